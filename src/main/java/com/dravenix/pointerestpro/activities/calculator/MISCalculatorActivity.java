/*
 * Computes the figures for closing an MIS deposit between two dates and passes them to
 * InterestResultActivity. onCreate wires the views and then calls initDates, which fills today as
 * the from date and a to date tenureYears later, and updateInterestRate, which looks up a stored
 * rate for the from date. The Calculate button leads to onCalculateClicked, then validateInputs,
 * then calculate. The fields fromDate, toDate, tenureYears and totalMonths are shared state, so
 * updateTenure must run after fromDate is set and before the to date is derived from it. Intent
 * extras can prefill the inputs and run calculate straight away.
 */
package com.dravenix.pointerestpro.activities.calculator;

import ads.AdRequestFactory;

import app.ads.InterestDatabaseHelper;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.d3_2;

import app.ads.model.TaskDispatcher;

import com.google.android.gms.ads.AdView;
import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.activities.InterestResultActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import app.misc.DateUtils;
import app.misc.BaseDate;

import app.calc.ui.DateFieldParser;
import app.calc.ui.MISClickListener;
import app.calc.ui.MISDateSetListener;
import app.calc.ui.MISDialogListener;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;

import app.data.InterestRecord;
import app.data.Product;

public class MISCalculatorActivity extends AppCompatActivity {
	public EditText amountInput, interestRateInput;
	/**
	 * These hold parsed copies of the two date views. validateInputs and calculate read these
	 * fields, not the view text, so they must be kept in step with the views.
	 */
	public Date fromDate, toDate;
	public TextView fromDateView, toDateView;
	public ImageButton fromDateButton;
	/**
	 * Whole months between fromDate and toDate, written by both validateInputs and calculate.
	 */
	public int totalMonths;
	/**
	 * When false, the amount limits in validateInputs are skipped, the result screen gets
	 * closeOnGoingFurther set, and this screen finishes after launching it.
	 */
	public boolean checkAmountValidation = true;
	/**
	 * Set by updateTenure: 5 years by default, or 6 when the from date is before 30-11-2011. It
	 * fixes the default to date, the maturity point and the span of the tax rows.
	 */
	public int tenureYears = 5;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_misinterest);

		// Load an ad into the AdView
		BaseAdView adView = (AdView) findViewById(R.id.adViewCustom);
		TaskDispatcher adRequestBuilder = AdRequestFactory.newRequestBuilder(11);
		adView.loadAd(new AdRequest(adRequestBuilder));

		// Set the background color
		RelativeLayout layout = findViewById(R.id.parentLayout);
		layout.setBackgroundColor(getResources().getColor(R.color.greenColor));

		// Initialize UI components
		amountInput = findViewById(R.id.txtAmount);
		interestRateInput = findViewById(R.id.txtInterestRate);
		fromDateView = findViewById(R.id.fromDate);
		toDateView = findViewById(R.id.toDate);
		fromDateButton = findViewById(R.id.btnFromDate);
		ImageButton toDateButton = findViewById(R.id.btnToDate);

		// Set up IME action listeners for input fields
		amountInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		amountInput.setOnEditorActionListener(new d3_2(this, 3));
		interestRateInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		interestRateInput.setOnEditorActionListener(new d3_2(this, 3));

		// A ParseException is only printed, so the fields set before the failure keep their values
		// and the rest stay unset.
		try {
			// Initialize date fields
			initDates();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Set up click listeners
		fromDateView.setOnClickListener(new MISClickListener(this, 0));
		toDateView.setOnClickListener(new MISClickListener(this, 1));
		fromDateButton.setOnClickListener(new MISClickListener(this, 2));
		toDateButton.setOnClickListener(new MISClickListener(this, 3));
		findViewById(R.id.btnCalculate).setOnClickListener(new MISClickListener(this, 4));

		// Only on first creation do the extras prefill the amount and from date and run the
		// calculation at once. A missing "checkAmountValidation" key reads as false, which skips
		// the amount limits. A from date with no rate leaves the screen open for the rate to be typed.
		if (savedInstanceState == null) {
			// Populate fields from intent extras if available
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				try {
					// A missing "amount" key reads as 0, which then shows as "0.0".
					float amount = extras.getFloat("amount");
					amountInput.setText(String.valueOf(amount));

					checkAmountValidation = extras.getBoolean("checkAmountValidation");

					// If this parse fails, the catch skips the remaining steps, but the amount and
					// the validation flag have already been applied.
					Date date = DateUtils.parseDate(extras.getString("startDate"));
					fromDateView.setText(DateUtils.formatDate(date));
					fromDate = DateFieldParser.readDate(fromDateView);
					// Runs before the year addition below, so the prefilled to date uses the
					// tenure that matches this from date.
					updateTenure();

					Calendar cal = Calendar.getInstance();
					cal.setTime(date);
					cal.add(Calendar.YEAR, tenureYears);
					toDateView.setText(DateUtils.formatDate(cal.getTime()));
					toDate = DateFieldParser.readDate(toDateView);
					updateInterestRate();
					// Runs without validateInputs, so none of the amount, rate or date checks
					// apply to prefilled values.
					calculate();
				} catch (ParseException | NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The order matters: fromDate is read from the view first, updateTenure then picks 5 or 6
	 * years, and only after that is the to date derived and read back into toDate. The rate lookup
	 * runs last because it parses the from-date view.
	 */
	public final void initDates() throws ParseException {
		// Set initial date to current date and calculate the default "to date" (tenure years later)
		Date date = DateUtils.getToday();
		fromDateView.setText(DateUtils.formatDate(date));

		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		fromDate = DateFieldParser.readDate(fromDateView);
		updateTenure();
		cal.add(Calendar.YEAR, tenureYears);
		AdRequestFactory.setDateText(cal, toDateView);
		toDate = DateFieldParser.readDate(toDateView);
		updateInterestRate();
	}

	/**
	 * Queries the database for an "MIS" record at the date parsed from the from-date view. A found
	 * rate is shown and the field is locked; otherwise the field is cleared, made editable and
	 * flagged so the user types a rate.
	 */
	public final void updateInterestRate() throws ParseException {
		// Get interest rate from the database based on the selected date
		InterestDatabaseHelper db = new InterestDatabaseHelper(this, 1);
		Date date = DateUtils.parseDate(fromDateView.getText().toString());
		InterestRecord interestRecord = db.findInterest("MIS", date);

		if (interestRecord != null) {
			interestRateInput.setText(String.valueOf(interestRecord.rate));
			interestRateInput.setEnabled(false);
			interestRateInput.setError(null);
			interestRateInput.setBackgroundColor(getResources().getColor(R.color.disabledColor));
			interestRateInput.setTextColor(Color.rgb(255, 255, 255));
		} else {
			interestRateInput.setText("");
			interestRateInput.setEnabled(true);
			interestRateInput.setError("No record found for these years, Enter interest rate manually");
			interestRateInput.setBackgroundColor(getResources().getColor(R.color.whiteColor));
			interestRateInput.setTextColor(getResources().getColor(R.color.greenColor));
		}
		db.closeDatabase();
	}

	/**
	 * The checks run in order, and the first failure puts an error on its field and returns false.
	 * A non-numeric amount or rate throws NumberFormatException out of this method to
	 * onCalculateClicked.
	 */
	public final boolean validateInputs() {
		// Validate user inputs
		final String amountText = amountInput.getText().toString();
		if (amountText.isEmpty()) {
			amountInput.setError("Amount can't be empty");
			return false;
		}
		final Float amount = Float.parseFloat(amountText);
		// The amount must lie between 100 and 1500000 and be a multiple of 100. For example, 1550
		// leaves 50 as remainder and fails.
		if (checkAmountValidation) {
			float hundred = (float) 100.0;
			if (amount < hundred) {
				amountInput.setError("Amount should not be less than Rs. 100");
				return false;
			}
			if (amount > 1500000) {
				amountInput.setError("Amount deposit cannot be more than Rs. 1500000");
				return false;
			}
			if (amount % hundred != 0) {
				amountInput.setError("Amount should be multiple of Rs. 100");
				return false;
			}
		}

		final String interestText = interestRateInput.getText().toString();
		if (interestText.isEmpty()) {
			interestRateInput.setError("Interest rate can't be empty");
			return false;
		}
		Float interest = Float.valueOf(Float.parseFloat(interestText));
		if (interest <= 0f) {
			interestRateInput.setError("Interest rate should not be less than equal to 0");
			return false;
		}

		// Equal dates fail this check. On success, totalMonths is stored for later use.
		if (toDate.after(fromDate)) {
			totalMonths = DateUtils.monthsBetween(fromDate, toDate);
			return true;
		} else {
			toDateView.setError("To date should be after from date");
			return false;
		}
	}

	public final void calculate() {
		// Get user inputs and calculate interest
		float principal = Float.parseFloat(amountInput.getText().toString());
		float interestRate = Float.parseFloat(interestRateInput.getText().toString());

		// Fewer than 12 months shows a message and returns without launching the result screen.
		totalMonths = DateUtils.monthsBetween(fromDate, toDate);
		if (totalMonths < 12) {
			DateUtils.showMessage(this, "MIS closure is not allowed within 1 Year");
			return;
		}

		// Calculate discount based on the duration
		float discountPercentage = 0f;
		// Early closure is charged 2% of the principal from 12 to 35 months and 1% from 36 to 59
		// months; 60 months or more gives 0. For example, 10000 closed at 24 months gives a
		// discount of 200.
		if (totalMonths >= 12 && totalMonths < 36) {
			discountPercentage = 2f;
		}
		if (totalMonths >= 36 && totalMonths < 60) {
			discountPercentage = 1f;
		}
		float discount = discountPercentage * principal / 100;

		// Calculate interest
		new DateTime(fromDate);
		new DateTime(toDate);

		// The years, months and days split of the span is sent as extras for display.
		Period periodCalculator = new Period(
				new LocalDate(fromDate),
				new LocalDate(toDate),
				PeriodType.yearMonthDay()
		);

		float monthlyInterest = DateUtils.monthlyInterest(principal, interestRate);
		// Months held past the tenure. This is negative before maturity, in which case pmi stays 0
		// while the negative count is still sent as "pmi_duration". For example, 66 months on a
		// 5-year tenure gives 6, so simple interest runs at 4% for 0.5 years.
		float additionalMonths = totalMonths - (tenureYears * 12);
		float interestPostMaturity = 0f, pmiInterestRate = 4f;
		float bonus = 0f;
		if (additionalMonths >= 0f) {
			// Closure after maturity: interest at 4% for the extra months,
			// plus a 5% bonus for accounts opened before 30-11-2011.
			if (fromDate.before(DateUtils.createDate(30, 11, 2011))) {
				// For example, a principal of 10000 gets a bonus of 500, so post-maturity interest
				// is computed on 10500.
				bonus = 0.05f * principal;
			}
			float pmi = principal + bonus;
			interestPostMaturity = DateUtils.simpleInterest(pmi, pmiInterestRate, additionalMonths / 12);
		}
		ArrayList<Product> taxRows = new ArrayList<>();
		new HashMap<>();

		// Split the interest across financial years (April to March)
		BaseDate currentDate = new BaseDate(fromDate.getTime()).clone();
		// The rows span the tenure from fromDate, not the chosen toDate.
		Date toDate2 = currentDate.clone().addYears(tenureYears);
		float carriedInterest = 0f;

		while (currentDate.before(toDate2)) {
			Calendar calendar = DateUtils.toCalendar(currentDate);
			int calendarYear = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH) + 1;
			int endYear = calendarYear + 1;
			Date endOfFinancialYear = DateUtils.createDate(31, 3, endYear);
			int beginYear;
			// Dates from January to March belong to the financial year that ends on 31 March of
			// the same calendar year.
			if (month >= 1 && month <= 3) {
				endOfFinancialYear = DateUtils.createDate(31, 3, calendarYear);
				beginYear = calendarYear - 1;
			} else {
				beginYear = calendarYear;
			}

			// A row never runs past the tenure end.
			if (toDate2.before(endOfFinancialYear)) {
				endOfFinancialYear = toDate2;
			}

			// The +1 counts both end dates.
			int days = DateUtils.daysBetween(currentDate, endOfFinancialYear) + 1;
			float interest = DateUtils.monthlyInterest(principal, interestRate) * 12.0f; // Annual interest
			// The year length is 366 when the ending year of the financial year (beginYear + 1) is
			// divisible by 4, otherwise 365.
			float interestForPeriod = (float) days / ((beginYear + 1) % 4 == 0 ? 366 : 365) * interest;

			// The row holds the carry from the previous year plus this period's share, and the
			// rest of this year's interest carries into the next row. For example, with 90 days
			// and 6000 a year, the share is about 1479.45 and the carry is about 4520.55.
			float cumulative = carriedInterest + interestForPeriod;
			carriedInterest = interest - interestForPeriod;

			currentDate.addYears(1);
			taxRows.add(new Product(calendarYear, beginYear + "-" + (beginYear + 1), days, cumulative));

			// The loop stops once the next anniversary reaches the tenure end, stepping back so
			// that currentDate is the last anniversary processed.
			if (!currentDate.before(toDate2) || currentDate.equals(toDate2)) {
				currentDate = currentDate.addYears(-1);
				break;
			}
		}

		// The closing row runs from the 1 April before the tenure's last anniversary up to it and
		// holds the interest still carried.
		BaseDate lastDate = currentDate.addYears(1);
		int beginYear = DateUtils.financialYearStart(lastDate);
		Date financialYearStartDate = DateUtils.createDate(1, 4, beginYear);
		int days = DateUtils.daysBetween(financialYearStartDate, lastDate) + 1;

		// The closing row holds the final carry with its own day count.
		taxRows.add(new Product(beginYear, beginYear + "-" + (beginYear + 1), days, carriedInterest));
		// Prepare and start the result activity
		Intent intent = new Intent(MISCalculatorActivity.this, InterestResultActivity.class);
		intent.putExtra("amount", principal);
		intent.putExtra("interest", interestRate);
		intent.putExtra("monthlyInterest", monthlyInterest);
		intent.putExtra("years", periodCalculator.getYears());
		intent.putExtra("months", periodCalculator.getMonths());
		intent.putExtra("total_months", totalMonths);
		intent.putExtra("days", periodCalculator.getDays());
		intent.putExtra("discounts", discount);
		intent.putExtra("type", "MIS");
		intent.putExtra("date_from", DateUtils.formatDate(fromDate));
		intent.putExtra("date_to", DateUtils.formatDate(toDate));
		intent.putExtra("pmi", interestPostMaturity);
		intent.putExtra("pmi_duration", additionalMonths);
		intent.putExtra("pmi_interest", pmiInterestRate);
		intent.putExtra("bonus", bonus);
		intent.putExtra("tax_details", taxRows);
		// The result screen and this finish call follow the same flag, so prefilled runs leave no
		// calculator behind.
		intent.putExtra("closeOnGoingFurther", !checkAmountValidation);
		startActivity(intent);
		if (!checkAmountValidation)
			finish();
	}

	/**
	 * A valid amount above 900000 opens a joint-account question whose answer is left to the
	 * dialog listeners, while smaller amounts calculate at once. Parse errors and failed checks
	 * both end in the same toast.
	 */
	public final void onCalculateClicked() {
		try {
			if (validateInputs()) {
				float amount = Float.parseFloat(amountInput.getText().toString());
				if (amount > 900000) {
					androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
					alertDialog.setMessage("Is this MIS account is Joint account?");
					alertDialog.setNegativeButton("No", new MISDialogListener(this, 1));
					alertDialog.setPositiveButton("Yes", new MISDialogListener(this, 0));
					alertDialog.create().show();

				} else {
					calculate();
				}
			} else {
				Toast.makeText(this, "Issue Occured", Toast.LENGTH_SHORT).show();
			}
		} catch (NumberFormatException e) {
			Toast.makeText(this, "Issue Occured", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Opens a picker at the date in the from-date view, or at today if that text does not parse.
	 * The listener gets the calendar and the flag 1; the to-date picker passes 0.
	 */
	public final void showFromDatePicker() {
		final Calendar c = Calendar.getInstance();
		try {
			c.setTime(DateUtils.parseDate(fromDateView.getText().toString()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		DatePickerDialog dlg = new DatePickerDialog(this,
				new MISDateSetListener(this, c, 1), c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		dlg.show();
	}

	public final void showToDatePicker() {
		final Calendar c = Calendar.getInstance();
		try {
			c.setTime(DateUtils.parseDate(toDateView.getText().toString()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		DatePickerDialog dlg = new DatePickerDialog(this,
				new MISDateSetListener(this, c, 0), c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		dlg.show();
	}

	/**
	 * Needs fromDate to be set; it resets to 5 each time, so moving the date forward again
	 * restores the shorter tenure.
	 */
	public final void updateTenure() {
		tenureYears = 5;
		if (fromDate.before(DateUtils.createDate(30, 11, 2011))) {
			tenureYears = 6;
		}
	}
}
