/*
 * Calculates the SCSS deposit result and passes it to InterestResultActivity. onCreate sets the
 * period from today to tenureYears later and looks up the rate for the from date. calculate first
 * calls validateInputs, which also parses fromDate and toDate into the fields that calculate then
 * uses. It then works out the early-closure discount and extra interest at a fixed 4% for months
 * past the tenure. It also builds Product rows that split the interest across financial years
 * ending on 31 March.
 */
package com.dravenix.pointerestpro.activities.calculator;

import ads.AdRequestFactory;

import app.ads.InterestDatabaseHelper;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.d3_2;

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
import app.calc.ui.ScssClickListener;
import app.calc.ui.ScssDateListener;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import com.google.android.gms.ads.AdRequest;

import app.data.InterestRecord;
import app.data.Product;

public class SCSSCalculatorActivity extends AppCompatActivity {
    public EditText amountInput;
    public EditText interestRateInput;
    public TextView fromDateView;
    public TextView toDateView;
    public Date fromDate;
    public Date toDate;
    public ImageButton fromDateButton;
    /**
     * Tenure in years: sets the default to date and the month count past which pmi applies, 5 × 12
     * = 60 months.
     */
    public int tenureYears = 5;
    /**
     * Set by validateInputs and recomputed in calculate, both times from
     * DateUtils.totalMonthsBetween.
     */
    public int totalMonths;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scsscalculator);
        ((AdView) findViewById(R.id.adViewCustom)).loadAd(new AdRequest(AdRequestFactory.createDispatcher(11)));
        ((RelativeLayout) findViewById(R.id.parentLayout)).setBackgroundColor(getResources().getColor(R.color.greenColor));
        amountInput = (EditText) findViewById(R.id.txtAmount);
        interestRateInput = (EditText) findViewById(R.id.txtInterestRate);
        fromDateView = (TextView) findViewById(R.id.fromDate);
        toDateView = (TextView) findViewById(R.id.toDate);
        fromDateButton = (ImageButton) findViewById(R.id.btnFromDate);
        ImageButton toDateButton = (ImageButton) findViewById(R.id.btnToDate);
        amountInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        amountInput.setOnEditorActionListener(new d3_2(this, 9));
        interestRateInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        interestRateInput.setOnEditorActionListener(new d3_2(this, 9));
        // The from-date text is written before loadInterestRate, which reads it; on a
        // ParseException the screen still opens with whatever was set so far.
        try {
            Date today = DateUtils.today();
            fromDateView.setText(DateUtils.formatDate(today));
            Calendar cal = Calendar.getInstance();
            cal.setTime(today);
            cal.add(Calendar.YEAR, tenureYears);
            toDateView.setText(DateUtils.formatDate(cal.getTime()));
            loadInterestRate();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        fromDateView.setOnClickListener(new ScssClickListener(this, 0));
        toDateView.setOnClickListener(new ScssClickListener(this, 1));
        fromDateButton.setOnClickListener(new ScssClickListener(this, 2));
        ((ImageButton) findViewById(R.id.btnToDate)).setOnClickListener(new ScssClickListener(this, 3));
        ((Button) findViewById(R.id.btnCalculate)).setOnClickListener(new ScssClickListener(this, 4));
    }

    /**
     * Looks up the SCSS rate for the from date. A hit fills and locks the field; a miss clears and
     * unlocks it and asks for a manual rate. The helper is closed after both branches.
     */
    public final void loadInterestRate() throws ParseException {
        InterestDatabaseHelper dbInterest = new InterestDatabaseHelper(this, 1);
        InterestRecord interest = dbInterest.findInterest("SCSS", DateUtils.parseDate(this.fromDateView.getText().toString()));
        if (interest != null) {
            this.interestRateInput.setText(String.valueOf(interest.rate));
            this.interestRateInput.setEnabled(false);
            this.interestRateInput.setError(null);
            this.interestRateInput.setBackgroundColor(getResources().getColor(R.color.disabledColor));
            this.interestRateInput.setTextColor(Color.rgb(255, 255, 255));
        } else {
            this.interestRateInput.setText("");
            this.interestRateInput.setEnabled(true);
            this.interestRateInput.setError("No record found for these years, Enter interest rate manually");
            this.interestRateInput.setBackgroundColor(getResources().getColor(R.color.whiteColor));
            this.interestRateInput.setTextColor(getResources().getColor(R.color.greenColor));
        }
        dbInterest.closeDatabase();
    }

    /**
     * Checks run in order, and the first failure sets that field's error and returns false. The
     * amount must lie between 1000 and 2000000 and be a multiple of 1000: 1500 fails because 1500
     * % 1000 is 500, while 25000 passes.
     */
    public final boolean validateInputs() throws ParseException {
        String strAmount = this.amountInput.getText().toString();
        if (strAmount.isEmpty()) {
            this.amountInput.setError("Amount can't be empty");
            return false;
        } else if (Float.parseFloat(strAmount) < 1000.0f) {
            this.amountInput.setError("Amount should not be less than 1000");
            return false;
        } else if (Float.parseFloat(strAmount) > 2000000.0f) {
            this.amountInput.setError("Individual can not depost more than 2000000");
            return false;
        } else if (Float.parseFloat(strAmount) % 1000.0f != 0.0f) {
            this.amountInput.setError("Amount should be multiple of 1000");
            return false;
        } else {
            String strInterest = this.interestRateInput.getText().toString();
            if (strInterest.isEmpty()) {
                this.interestRateInput.setError("Interest rate can't be empty");
                return false;
            } else if (Float.valueOf(Float.parseFloat(strInterest)).floatValue() <= 0.0f) {
                this.interestRateInput.setError("Interest rate should not be less than equal to 0");
                return false;
            } else {
                // fromDate and toDate are parsed into the fields only once the amount and rate
                // pass; calculate relies on this side effect.
                this.fromDate = DateFieldParser.readDate(this.fromDateView);
                this.toDate = DateFieldParser.readDate(this.toDateView);
                if (this.toDate.after(this.fromDate)) {
                    this.totalMonths = DateUtils.totalMonthsBetween(this.fromDate, this.toDate);
                    return true;
                }
                this.toDateView.setError("To date should be after from date");
                return false;
            }
        }
    }

    public final void calculate() {
        float discount;
        try {
            if (validateInputs()) {
                float amount = Float.parseFloat(this.amountInput.getText().toString());
                float interestRate = Float.parseFloat(this.interestRateInput.getText().toString());
                this.totalMonths = DateUtils.totalMonthsBetween(this.fromDate, this.toDate);
                // Under a year, the message is shown and the method returns without the toast.
                if (this.totalMonths < 12) {
                    DateUtils.showMessage(this, "SCSS closure is not allowed within 1 Year");
                    return;
                } else if (this.totalMonths < 12 || this.totalMonths >= 24) {
                    discount = 0.0f;
                } else {
                    double d = (double) amount;
                    discount = (float) ((d * (1.0d * 1.5d)) / 100.0d);
                }
                // Replaces the 0 above with 1% for 24–35 months, so 100000 gives 1000; from 36
                // months on the discount stays 0.
                if (this.totalMonths >= 24 && this.totalMonths < 36) {
                    discount = (1.0f * amount) / 100.0f;
                }
                // Months past the tenure: 66 months gives 66 − 60 = 6, so pmi is
                // DateUtils.interestForYears(amount, 4, 0.5). For shorter periods pmi stays 0, but
                // the negative duration is still sent.
                float pmiDuration = this.totalMonths - (this.tenureYears * 12);
                float pmi = 0.0f;
                if (pmiDuration >= 0.0f) {
                    pmi = DateUtils.interestForYears(amount, 4.0f, pmiDuration / 12.0f);
                }
                new DateTime(this.fromDate);
                new DateTime(this.toDate);
                // A days-only PeriodType leaves getYears and getMonths at 0 in Joda; getDays
                // carries the whole span.
                Period periodCalculator = new Period(new LocalDate(this.fromDate), new LocalDate(this.toDate), PeriodType.days());
                float monthlyInterest = DateUtils.quarterlyPayable(amount, interestRate);
                ArrayList<Product> taxDetails = new ArrayList<>();
                new HashMap<>();
                // The anniversary comes from a separate clone because the loop moves startDate by
                // calling addYears on it.
                BaseDate startDate = new BaseDate(this.fromDate.getTime()).clone();
                Date anniversaryDate = startDate.clone().addYears(5);
                float lastUnfunded = 0.0f;
                // Split the interest across financial years ending on 31 March
                while (startDate.before(anniversaryDate)) {
                    Calendar currentStartDateCal = DateUtils.toCalendar(startDate);
                    int startYear = currentStartDateCal.get(Calendar.YEAR);
                    int startMonth = currentStartDateCal.get(Calendar.MONTH) + 1;
                    int endYear = startYear + 1;
                    Date endDate = DateUtils.createDate(31, 3, endYear);
                    int fiscalStartYear;
                    // A start in January to March ends on 31 March of the same calendar year,
                    // whose financial year began the year before; any other month runs to 31 March
                    // of the next year.
                    if (startMonth >= 1 && startMonth <= 3) {
                        endDate = DateUtils.createDate(31, 3, startYear);
                        fiscalStartYear = startYear - 1;
                    } else {
                        fiscalStartYear = startYear;
                    }
                    if (anniversaryDate.before(endDate)) {
                        endDate = anniversaryDate;
                    }
                    // Inclusive day count: a start on 1 October runs to 31 March, 182 days in a
                    // non-leap span.
                    int numberOfDays = DateUtils.daysBetween(startDate, endDate) + 1;
                    float yearlyInterest = DateUtils.quarterlyPayable(amount, interestRate) * 4.0f;
                    // Year length comes from the year the row's financial year ends in. Every
                    // fourth year counts as 366 days.
                    float interestDays = ((float) numberOfDays) / ((float) ((fiscalStartYear + 1) % 4 == 0 ? 366 : 365));
                    float subTotal = interestDays * yearlyInterest;
                    // Each row gets its own share plus the part of the previous year's interest
                    // that fell past its 31 March. With yearlyInterest of 8000 and 182 days over
                    // 365, subTotal is about 3989 and about 4011 carries to the next row.
                    float unfunded = lastUnfunded + subTotal;
                    lastUnfunded = yearlyInterest - subTotal;
                    startDate.addYears(1);
                    taxDetails.add(new Product(startYear, String.valueOf(fiscalStartYear) + "-" + String.valueOf(fiscalStartYear + 1), numberOfDays, unfunded));
                    // Once stepping puts startDate at or past the anniversary, it is moved back a
                    // year and the loop ends, so startDate is left on the start of the last row
                    // written.
                    if (!startDate.before(anniversaryDate) || startDate.equals(anniversaryDate)) {
                        startDate = startDate.addYears(-1);
                        break;
                    }
                }
                // The closing row, counted from the 1 April before the fifth anniversary to it, takes
                // the last carried amount.
                int startYear = DateUtils.financialYearStart(startDate.addYears(1));
                // The addYears(1) call just above moves startDate back onto the anniversary, so
                // this inclusive count ends on the anniversary itself.
                int numberOfDays = DateUtils.daysBetween(DateUtils.createDate(1, 4, startYear), startDate) + 1;
                taxDetails.add(new Product(startYear, String.valueOf(startYear) + "-" + String.valueOf(startYear + 1), numberOfDays, lastUnfunded));
                Intent intent = new Intent(this, InterestResultActivity.class);
                intent.putExtra("amount", amount);
                intent.putExtra("interest", interestRate);
                intent.putExtra("monthlyInterest", monthlyInterest);
                intent.putExtra("years", periodCalculator.getYears());
                intent.putExtra("months", periodCalculator.getMonths());
                intent.putExtra("total_months", this.totalMonths);
                intent.putExtra("days", periodCalculator.getDays());
                intent.putExtra("discounts", discount);
                intent.putExtra("type", "SCSS");
                intent.putExtra("date_from", DateUtils.formatDate(this.fromDate));
                intent.putExtra("date_to", DateUtils.formatDate(this.toDate));
                intent.putExtra("pmi", pmi);
                intent.putExtra("pmi_duration", pmiDuration);
                intent.putExtra("pmi_interest", 4.0f);
                intent.putExtra("tax_details", taxDetails);
                startActivity(intent);
                return;
            }
            Toast.makeText(this, "Issue Occured", Toast.LENGTH_SHORT).show();
        } catch (ParseException | NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "Issue Occured", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * If the text can't be parsed, the calendar keeps the current time, so the dialog opens on
     * today.
     */
    public final void showFromDatePicker() {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(DateUtils.parseDate(this.fromDateView.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        new DatePickerDialog(this, new ScssDateListener(this, calendar, 1), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }


    /**
     * Works like showFromDatePicker, but is seeded from toDateView and passes listener code 0
     * instead of 1.
     */
    public final void showToDatePicker() {
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(DateUtils.parseDate(this.toDateView.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        new DatePickerDialog(this, new ScssDateListener(this, cal, 0), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
    }
}
