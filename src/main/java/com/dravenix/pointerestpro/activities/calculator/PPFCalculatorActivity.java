/*
 * Drives a PPF calculator screen. The from date defaults to today and the to date to fifteen years
 * later, and the rate in force on the from date is looked up in the interest database. On
 * calculate the inputs are validated and the maturity value is computed from the yearly amount,
 * the rate and the whole years between the two dates. validateInputs sets fromDate, toDate and
 * totalMonths, which calculateResult then reads, and results go to InterestResultActivity as
 * intent extras. Unlike the NSC screen, there is no compounding factor, minimum term, tax schedule
 * or prefill from intent extras.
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
import java.util.Calendar;
import java.util.Date;

import app.misc.DateUtils;

import app.calc.ui.DateFieldParser;
import app.calc.ui.PPFClickListener;
import app.calc.ui.PpfDateListener;

import org.joda.time.LocalDate;
import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import com.google.android.gms.ads.AdRequest;

import app.data.InterestRecord;

public class PPFCalculatorActivity extends AppCompatActivity {

    public EditText amountInput;
    public EditText rateInput;
    public TextView fromDateView;
    public TextView toDateView;
    public ImageButton fromDateButton;
    /**
     * fromDate, toDate and totalMonths are set by validateInputs and read by calculateResult only
     * after validation succeeds.
     */
    public Date fromDate;
    public Date toDate;
    public int totalMonths;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ppfcalculator);
        AdView mAdView = (AdView) findViewById(R.id.adViewCustom);

        AdRequest adRequest = new AdRequest(AdRequestFactory.create(11));

        mAdView.loadAd(adRequest);

        RelativeLayout parentLayout = findViewById(R.id.parentLayout);
        parentLayout.setBackgroundColor(getResources().getColor(R.color.greenColor));

        amountInput = (EditText) findViewById(R.id.txtAmount);
        rateInput = (EditText) findViewById(R.id.txtInterestRate);
        fromDateView = (TextView) findViewById(R.id.fromDate);
        toDateView = (TextView) findViewById(R.id.toDate);
        fromDateButton = (ImageButton) findViewById(R.id.btnFromDate);
        ImageButton toDateButton = (ImageButton) findViewById(R.id.btnToDate);

        amountInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        amountInput.setOnEditorActionListener(new d3_2(this, 6));

        rateInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        rateInput.setOnEditorActionListener(new d3_2(this, 6));

        // The default span is 15 years; loadInterestRate reads the from-date text, so it runs
        // after setText.
        try {
            Date startDate = DateUtils.currentDate();
            fromDateView.setText(DateUtils.formatDate(startDate));

            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate);
            cal.add(Calendar.YEAR, 15);
            toDateView.setText(DateUtils.formatDate(cal.getTime()));

            loadInterestRate();

        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Each view gets its own listener that holds this activity and a distinct index; the
        // calculate button uses 4.
        fromDateView.setOnClickListener(new PPFClickListener(this, 0));

        toDateView.setOnClickListener(new PPFClickListener(this, 1));

        fromDateButton.setOnClickListener(new PPFClickListener(this, 2));

        toDateButton.setOnClickListener(new PPFClickListener(this, 3));

        Button calculateButton = (Button) findViewById(R.id.btnCalculate);

        calculateButton.setOnClickListener(new PPFClickListener(this, 4));


    }

    /**
     * Only the rate comes from the PPF record for the from date. A hit locks it into a disabled
     * field, and a miss clears the field and opens it for manual entry. Callers handle
     * ParseException from reading the date text.
     */
    public final void loadInterestRate() throws ParseException {

        InterestDatabaseHelper databaseHelper = new InterestDatabaseHelper(this, 1);

        InterestRecord interestRecord = databaseHelper.findInterest("PPF", DateUtils.parseDate(fromDateView.getText().toString()));

        if(interestRecord != null) {
            rateInput.setText(String.valueOf(interestRecord.rate));
            rateInput.setEnabled(false);
            rateInput.setError(null);
            rateInput.setBackgroundColor(getResources().getColor(R.color.disabledColor));
            rateInput.setTextColor(Color.rgb(255,255,255));
        } else{
            rateInput.setText("");
            rateInput.setEnabled(true);
            rateInput.setError("No record found for these years, Enter interest rate manually");
            rateInput.setBackgroundColor(getResources().getColor(R.color.whiteColor));
            rateInput.setTextColor(getResources().getColor(R.color.greenColor));
        }

        databaseHelper.closeDatabase();
    }

    /**
     * Checks the amount, then the rate, then the dates, stopping at the first failure with an
     * error on that field. Text that is not a number throws NumberFormatException, which
     * calculateResult catches.
     */
    public final boolean validateInputs() throws ParseException {
        String amountStr = amountInput.getText().toString();
        if (amountStr.isEmpty()) {
            amountInput.setError("Amount can't be empty");
            return false;
        } else {
            Float amount = Float.valueOf(Float.parseFloat(amountStr));

            // Only the minimum applies: 499.5 fails, while 750 passes because there is no multiple
            // rule.
            if (amount.floatValue() < 500) {
                amountInput.setError("Amount should not be less than 500");
                return false;
            }

        }

        String rateStr = rateInput.getText().toString();
        if (rateStr.isEmpty()) {
            rateInput.setError("Interest rate can't be empty");
            return false;
        } else {
            Float rate = Float.valueOf(Float.parseFloat(rateStr));

            if (rate.floatValue() <= 0.0F) {
                rateInput.setError("Interest rate should not be less than equal to 0");
                return false;
            }
        }

        fromDate = DateFieldParser.readDate(fromDateView);
        toDate = DateFieldParser.readDate(toDateView);

        // Date.after is strict, so equal dates are rejected.
        if (!toDate.after(fromDate)) {
            toDateView.setError("To date should be after from date");
            return false;
        }

        totalMonths = DateUtils.monthsBetween(fromDate, toDate);


        return true;
    }

    /**
     * Validates the inputs, computes the maturity value from whole years only, and opens the
     * result screen; any failure shows the generic toast and launches nothing.
     */
    public final void calculateResult() {
        try {
            if (!validateInputs()) {
                Toast.makeText(this, "Issue Occured", Toast.LENGTH_SHORT).show();
                return;
            }

            float amount = Float.parseFloat(amountInput.getText().toString());
            float rate = Float.parseFloat(rateInput.getText().toString());

            totalMonths = DateUtils.monthsBetween(fromDate, toDate);


            DateTime startDateWrapper = new DateTime(fromDate);
            DateTime endDateWrapper = new DateTime(toDate);

            // 1 Jan 2020 to 15 Mar 2035 gives 15 years, 2 months and 14 days; only the 15 whole
            // years feed the maturity value.
            Period periodCalculator = new Period(new LocalDate(fromDate), new LocalDate(toDate), PeriodType.yearMonthDay());

            // A span under one year passes 0 years here.
            float totalAmount = DateUtils.annualDepositAmount(amount, rate, periodCalculator.getYears());

            Intent intent = new Intent(PPFCalculatorActivity.this, InterestResultActivity.class);
            // amount is the yearly deposit, so the total deposited is amount times whole years,
            // e.g. 1000 over 15 years reports 15000.
            intent.putExtra("amount", amount * periodCalculator.getYears());
            intent.putExtra("interest", rate);
            intent.putExtra("total_amount", totalAmount);
            intent.putExtra("years", periodCalculator.getYears());
            intent.putExtra("months", periodCalculator.getMonths());
            // total_months is the full span from DateUtils.monthsBetween, while years, months and
            // days come from the Joda period.
            intent.putExtra("total_months", totalMonths);
            intent.putExtra("days", periodCalculator.getDays());
            intent.putExtra("discounts", 0f);
            intent.putExtra("type", "PPF");

            intent.putExtra("date_from",DateUtils.formatDate(fromDate));
            intent.putExtra("date_to", DateUtils.formatDate(toDate));

            startActivity(intent);

        } catch (ParseException | NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "Issue Occured", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Opens a picker set to the from-date text, falling back to today if the text cannot be
     * parsed. The listener gets that calendar and index 1, while the to-date picker passes 0.
     */
    public final void showFromDatePicker() {
        Calendar calendar = Calendar.getInstance();

        try {
            calendar.setTime(DateUtils.parseDate(fromDateView.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(PPFCalculatorActivity.this, new PpfDateListener(this, calendar, 1),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        datePickerDialog.show();
    }

    public final void showToDatePicker() {
        Calendar calendar = Calendar.getInstance();

        try {
            calendar.setTime(DateUtils.parseDate(toDateView.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(PPFCalculatorActivity.this, new PpfDateListener(this, calendar, 0),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        datePickerDialog.show();
    }

}
