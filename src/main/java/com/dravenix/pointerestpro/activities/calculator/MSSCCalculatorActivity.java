/*
 * Computes the figures for closing an MSSC deposit and launches InterestResultActivity with them.
 * onCreate fills today and today plus tenureYears into the date views, looks up a stored rate, and
 * wires the listeners. Unlike the MIS screen, calculate runs validateInputs itself, and
 * validateInputs re-reads fromDate and toDate from the views each time. calculate grows the
 * deposit to maturity, compounds any months past it at 4%, splits the tenure's interest into
 * financial-year tax rows, and sends everything as extras.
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
import app.calc.ui.MSSCClickListener;
import app.calc.ui.MSSCDateSetListener;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;

import app.data.InterestRecord;
import app.data.Product;

/**
 * Calculator for MSSC closure with a 2-year tenure. compoundFrequency takes the record's
 * frequency value, or 4 when there is no record, and is passed to maturityAmount.
 */
public class MSSCCalculatorActivity extends AppCompatActivity {
	public EditText amountInput, interestRateInput;
	public TextView fromDateView, toDateView;
	public ImageButton fromDateButton;
	/**
	 * fromDate is set to today in onCreate, while toDate stays null until validateInputs reads
	 * both dates from the views.
	 */
	public Date fromDate, toDate;
	/**
	 * Whole months between the dates, written by validateInputs and again by calculate.
	 */
	public int totalMonths;
	public int compoundFrequency = 4;
	/**
	 * Nothing in this class changes it, so both the minimum holding and the default to date are 2
	 * years.
	 */
	public int tenureYears = 2;
	/**
	 * When false, the amount limits are skipped and this screen finishes after the result screen
	 * starts.
	 */
	public boolean checkAmountValidation = true;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mssscalculator);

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
		fromDate = DateUtils.getToday();
		amountInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		amountInput.setOnEditorActionListener(new d3_2(this, 4));
		interestRateInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		interestRateInput.setOnEditorActionListener(new d3_2(this, 4));
		try {
			// Set initial date to current date and calculate the default "to date" (2 years later)
			Date date = DateUtils.getToday();
			fromDateView.setText(DateUtils.formatDate(date));

			Calendar cal = Calendar.getInstance();
			cal.setTime(date);

			cal.add(Calendar.YEAR, tenureYears);
			toDateView.setText(DateUtils.formatDate(cal.getTime()));
			// Must follow the setText above, because updateInterestRate parses the from-date view
			// rather than fromDate.
			updateInterestRate();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Set up click listeners
		fromDateView.setOnClickListener(new MSSCClickListener(this, 0));
		toDateView.setOnClickListener(new MSSCClickListener(this, 1));
		fromDateButton.setOnClickListener(new MSSCClickListener(this, 2));
		toDateButton.setOnClickListener(new MSSCClickListener(this, 3));
		findViewById(R.id.btnCalculate).setOnClickListener(new MSSCClickListener(this, 4));


		// On first creation only, extras prefill the amount and from date and calculate runs at
		// once. A missing "checkAmountValidation" key reads as false.
		if (savedInstanceState == null) {
			// Populate fields from intent extras if available
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				try {
					float amount = extras.getFloat("amount");
					amountInput.setText(String.valueOf(amount));

					checkAmountValidation = extras.getBoolean("checkAmountValidation");

					Date date = DateUtils.parseDate(extras.getString("startDate"));
					fromDateView.setText(DateUtils.formatDate(date));

					Calendar cal = Calendar.getInstance();
					cal.setTime(date);
					cal.add(Calendar.YEAR, tenureYears);
					toDateView.setText(DateUtils.formatDate(cal.getTime()));
					updateInterestRate();
					// calculate validates first, so a prefilled run with no stored rate stops at
					// the "Issue Occured" toast.
					calculate();
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * Looks up an "MSSC" record for the from-date view's date. A found record locks the rate field
	 * and supplies compoundFrequency; with no record the field is opened for manual entry and the
	 * frequency falls back to 4.
	 */
	public final void updateInterestRate() throws ParseException {
		InterestDatabaseHelper db = new InterestDatabaseHelper(this, 1);
		Date date = DateUtils.parseDate(fromDateView.getText().toString());

		InterestRecord interestRecord = db.findInterest("MSSC", date);

		if (interestRecord != null) {
			interestRateInput.setText(String.valueOf(interestRecord.rate));
			interestRateInput.setEnabled(false);
			interestRateInput.setError(null);
			interestRateInput.setBackgroundColor(getResources().getColor(R.color.disabledColor));
			interestRateInput.setTextColor(Color.rgb(255, 255, 255));

			compoundFrequency = interestRecord.frequency;
		} else {
			interestRateInput.setText("");
			interestRateInput.setEnabled(true);
			interestRateInput.setError("No record found for these years, Enter interest rate manually");
			interestRateInput.setBackgroundColor(getResources().getColor(R.color.whiteColor));
			interestRateInput.setTextColor(getResources().getColor(R.color.greenColor));
			compoundFrequency = 4;
			DateUtils.log(String.valueOf(4));
		}
		db.closeDatabase();
	}

	/**
	 * The checks run in order, and the first failure sets an error and returns false.
	 * NumberFormatException and ParseException propagate to calculate's catch.
	 */
	public final boolean validateInputs() throws ParseException {
		final String amountText = amountInput.getText().toString();
		if (amountText.isEmpty()) {
			amountInput.setError("Amount can't be empty");
			return false;
		}

		final Float amount = Float.parseFloat(amountText);
		// The amount must be at least 1000, a multiple of 100 and at most 200000, checked in that
		// order. For example, 1050 passes the minimum and fails the multiple check.
		if (checkAmountValidation) {
			float minAmount = 1000.0f;
			if (amount < minAmount) {
				amountInput.setError("Amount should not be less than 1000");
				return false;
			}
			if (amount % 100 != 0) {
				amountInput.setError("Amount should be multiple of 100");
				return false;
			}
			if (amount > 200000) {
				amountInput.setError("Amount should not exceed of 200000");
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


		// Refreshes both date fields from the views, so picker changes take effect here.
		fromDate = DateFieldParser.readDate(fromDateView);
		toDate = DateFieldParser.readDate(toDateView);
		if (toDate.after(fromDate)) {
			totalMonths = DateUtils.monthsBetween(fromDate, toDate);
			return true;
		} else {
			toDateView.setError("To date should be after from date");
			return false;
		}
	}


	public final void calculate() {
		try {
			if (!validateInputs()) {
				Toast.makeText(this, "Issue Occured", Toast.LENGTH_SHORT).show();
				return;
			}

			float amount = Float.parseFloat(amountInput.getText().toString());
			float interestRate = Float.parseFloat(interestRateInput.getText().toString());

			totalMonths = DateUtils.monthsBetween(fromDate, toDate);

			// Fewer than 24 months shows a message and returns without a result.
			if (totalMonths < (tenureYears * 12)) {
				DateUtils.showMessage(this, "MSSC closure is not allowed before " + tenureYears + " Year(s)");
				return;
			}

			new DateTime(fromDate);
			new DateTime(toDate);

			// Used only to send the years, months and days split for display.
			Period pPUGOScheme = new Period(
					new LocalDate(fromDate),
					new LocalDate(toDate),
					PeriodType.yearMonthDay()
			);

			Period pmiPUGOScheme = new Period(
					new LocalDate(fromDate),
					new LocalDate(toDate),
					PeriodType.months()
			);
			Calendar calendar;
			// The maturity value after the full tenure at the stored or fallback frequency.
			// Post-maturity growth starts from here.
			float amountWithInterest = DateUtils.maturityAmount(amount, interestRate, compoundFrequency, tenureYears);

			// This is pmiPUGOScheme.getMonths() minus the tenure in months, and the loop below treats it
			// as months.
			float total_pmi_months = pmiPUGOScheme.getMonths() - (tenureYears * 12);
			float pmiInterestRate = 4;
			float totalAmountAtMonth = amountWithInterest;
			float remainingPmiMonths = total_pmi_months;

			// Compound the maturity amount at 4% for each full year after maturity, then for the remainder
			while (remainingPmiMonths / 12 >= 1) {
				totalAmountAtMonth += DateUtils.compoundInterest(totalAmountAtMonth, pmiInterestRate, 1f);
				remainingPmiMonths -= 12;
			}
			// For example, 30 months past maturity gives two full-year steps that leave 6, then
			// one step with 0.5 years. An exact multiple of 12 skips this step.
			if (remainingPmiMonths % 12 != 0) {
				totalAmountAtMonth += DateUtils.compoundInterest(totalAmountAtMonth, pmiInterestRate, remainingPmiMonths / 12);
			}

			// Only the growth past maturity is reported as pmi.
			float pmi = totalAmountAtMonth - amountWithInterest;


			ArrayList<Product> taxRows = new ArrayList<>();
			new HashMap<>();

			BaseDate currentDate = new BaseDate(fromDate.getTime()).clone();
			// The rows cover the tenure from fromDate, not the chosen toDate.
			Date toDate2 = currentDate.clone().addYears(tenureYears);
			float balance = amount, carriedInterest = 0f;

			while (currentDate.before(toDate2)) {
				calendar = DateUtils.toCalendar(currentDate);

				int calendarYear = calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH) + 1;
				int endYear = calendarYear + 1;

				Date endOfFinancialYear = DateUtils.createDate(31, 3, endYear);
				int beginYear;
				// January to March dates fall in the financial year ending 31 March of the same
				// calendar year.
				if (month >= 1 && month <= 3) {
					endOfFinancialYear = DateUtils.createDate(31, 3, calendarYear);
					beginYear = calendarYear - 1;
				} else {
					beginYear = calendarYear;
				}

				if (toDate2.before(endOfFinancialYear)) {
					endOfFinancialYear = toDate2;
				}

				// The +1 counts both end dates. Days over 365 or 366 (by the year the row's FY ends)
				// gives this period's share of the year's interest.
				int days = DateUtils.daysBetween(currentDate, endOfFinancialYear) + 1;
				// Each year's interest is the one-year growth of the running balance, so later
				// rows draw on a compounded balance.
				float nextBalance = DateUtils.maturityAmount(balance, interestRate, compoundFrequency, 1.0f);
				int daysInYear = (beginYear + 1) % 4 == 0 ? 366 : 365;
				float interestPerYear = nextBalance - balance;
				float interestForPeriod = (float) days / daysInYear * interestPerYear; // Calculate interest for each financial year

				float cumulative = carriedInterest + interestForPeriod;
				carriedInterest = interestPerYear - interestForPeriod;

				currentDate.addYears(1);
				// The pre-increment makes the label read "beginYear-(beginYear+1)". It only
				// changes this loop's local copy.
				taxRows.add(new Product(calendarYear, beginYear + "-" + (++beginYear), days, cumulative));

				// On reaching the tenure end, this steps back to the last anniversary and leaves
				// before balance advances, so carriedInterest belongs to the last year computed.
				// For example, from 1 Jul 2022 the second row is 2023-2024, and then the loop
				// breaks at 1 Jul 2023.
				if (!currentDate.before(toDate2) || currentDate.equals(toDate2)) {
					currentDate = currentDate.addYears(-1);
					break;
				}
				balance = nextBalance;
			}

			// Moves from the last anniversary processed to the next one. The closing row spans
			// from the 1 April before it up to it and holds the carried interest.
			currentDate.addYears(1);
			int beginYear = DateUtils.financialYearStart(currentDate);
			Date financialYearStartDate = DateUtils.createDate(1, 4, beginYear);
			int days = DateUtils.daysBetween(financialYearStartDate, currentDate) + 1;
			taxRows.add(new Product(beginYear, beginYear + "-" + (beginYear + 1), days, carriedInterest));

			// Prepare and start the result activity
			Intent intent = new Intent(MSSCCalculatorActivity.this, InterestResultActivity.class);
			intent.putExtra("amount", amount);
			intent.putExtra("interest", interestRate);
			intent.putExtra("total_amount", amountWithInterest);
			intent.putExtra("pmi", pmi);
			intent.putExtra("pmi_interest", pmiInterestRate);
			intent.putExtra("pmi_duration", total_pmi_months);
			intent.putExtra("years", pPUGOScheme.getYears());
			intent.putExtra("months", pPUGOScheme.getMonths());
			intent.putExtra("total_months", totalMonths);
			intent.putExtra("days", pPUGOScheme.getDays());
			// MSSC has no early-closure charge, so the discount is sent as zero.
			intent.putExtra("discounts", 0.0f);
			intent.putExtra("type", "MSSC");
			intent.putExtra("date_from", DateUtils.formatDate(fromDate));
			intent.putExtra("date_to", DateUtils.formatDate(toDate));
			intent.putExtra("tax_details", taxRows);
			// Prefilled runs mark the result screen with closeOnGoingFurther and close this
			// calculator after launching.
			intent.putExtra("closeOnGoingFurther", !checkAmountValidation);
			startActivity(intent);
			if (!checkAmountValidation)
				finish();
		} catch (ParseException | NumberFormatException e) {
			e.printStackTrace();
			Toast.makeText(this, "Issue Occured", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Opens at the from-view date, or today if it does not parse. The listener gets flag 1 here
	 * and 0 in the to-date picker.
	 */
	public final void showFromDatePicker() {
		final Calendar c = Calendar.getInstance();
		try {
			c.setTime(DateUtils.parseDate(fromDateView.getText().toString()));
		} catch (ParseException e) { e.printStackTrace(); }
		DatePickerDialog dlg = new DatePickerDialog(this,
				new MSSCDateSetListener(this, c, 1), c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		dlg.show();
	}
	public final void showToDatePicker() {
		final Calendar c = Calendar.getInstance();
		try {
			c.setTime(DateUtils.parseDate(toDateView.getText().toString()));
		} catch (ParseException e) { e.printStackTrace(); }
		DatePickerDialog dlg = new DatePickerDialog(this,
				new MSSCDateSetListener(this, c, 0), c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		dlg.show();
	}
}
