/*
 * An interest calculator for a span between two dates. The user enters a principal and an annual
 * percent rate, and calculate sends the result with a date breakdown to InterestResultActivity as
 * intent extras. onCreate binds the views, defaults the dates to today and one year later, fills
 * the type and frequency spinners, and attaches CustomSpinnerListener and CustomClickListener
 * instances with integer codes. calculatorType and compoundFrequency are only read in this class
 * and are never assigned beyond their defaults, so their values come from code outside it.
 * calculate runs validateInputs, which also parses fromDate and toDate and must succeed before any
 * math runs.
 */
package com.dravenix.pointerestpro.activities.calculator;

import ads.AdRequestFactory;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.d3_2;

import app.calc.ui.CustomClickListener;
import app.calc.ui.CustomDateSetListener;
import app.calc.ui.CustomSpinnerListener;
import app.calc.ui.DateFieldParser;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.activities.InterestResultActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import app.misc.DateUtils;

import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;

public class CustomCalculatorActivity extends AppCompatActivity {

    public EditText amountInput = null;
    public EditText interestRateInput = null;
    public TextView fromDateView = null;
    public TextView toDateView = null;
    public ImageButton fromDateButton = null;
    public Date fromDate = null;
    public Date toDate = null;
    public LinearLayout frequencyLayout = null;
    /**
     * Used as n, the number of compounding periods per year. At its default of 0 with a positive
     * rate, rate/0 is Infinity and the exponent is 0, so Math.pow returns 1 and the result equals
     * the amount.
     */
    public int compoundFrequency = 0;
    public int totalMonths = 0;
    /**
     * Must equal one of the calculatorTypes strings exactly. Any other value, including the
     * default "", leaves the result at 0.
     */
    public String calculatorType = "";

    /**
     * Spinner positions follow this order, so selection 1 below is "Quaterly".
     */
    public String[] frequencies = {"Monthly", "Quaterly", "Biyearly", "Yearly"};
    public String[] calculatorTypes = {"Simple Interest", "Compound Interest"};
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_calculator);

        final BaseAdView mAdView = findViewById(R.id.adViewCustom);
        // Create an ad request.
        AdRequest adRequest = new AdRequest(AdRequestFactory.create(11));
        mAdView.loadAd(adRequest);

        RelativeLayout parentLayout = findViewById(R.id.parentLayout);
        parentLayout.setBackgroundColor(getResources().getColor(R.color.greenColor));
        amountInput = findViewById(R.id.txtAmount);
        interestRateInput = findViewById(R.id.txtInterestRate);
        fromDateView = findViewById(R.id.fromDate);
        toDateView = findViewById(R.id.toDate);
        fromDateButton = findViewById(R.id.btnFromDate);
        ImageButton toDateButton = findViewById(R.id.btnToDate);
        frequencyLayout = findViewById(R.id.layoutFrequency);

        final EditText txtBoxAmount = amountInput;
        txtBoxAmount.setImeOptions(EditorInfo.IME_ACTION_DONE);
        txtBoxAmount.setOnEditorActionListener(new d3_2(this, 1));

        final EditText txtBoxInterest = interestRateInput;
        txtBoxInterest.setImeOptions(EditorInfo.IME_ACTION_DONE);
        txtBoxInterest.setOnEditorActionListener(new d3_2(this, 1));

        //set current 1 year compare date
        Date today = DateUtils.now();
        fromDateView.setText(DateUtils.formatDate(today));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        // Calendar.add pins the day to the month's end, so Feb 29 becomes Feb 28 of the next year.
        calendar.add(Calendar.YEAR, 1);
        today = calendar.getTime();
        toDateView.setText(DateUtils.formatDate(today));

        //setup type spinner
        Spinner spinnerType = findViewById(R.id.calculatorTypeSpinner);
        spinnerType.setOnItemSelectedListener(new CustomSpinnerListener(this, 0));
        ArrayAdapter<String> adapterCalculatorType = new ArrayAdapter<String>(this, R.layout.spinner_item_selected, calculatorTypes);

        adapterCalculatorType.setDropDownViewResource(R.layout.spinner_item);
        spinnerType.setAdapter(adapterCalculatorType);
        // Index 1 selects "Compound Interest".
        spinnerType.setSelection(1);

        // select frequency
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(new CustomSpinnerListener(this, 1));

        fromDateView.setOnClickListener(new CustomClickListener(this, 0));
        toDateView.setOnClickListener(new CustomClickListener(this, 1));

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item_selected, frequencies);

        adapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(1);

        fromDateButton.setOnClickListener(new CustomClickListener(this, 2));
        toDateButton.setOnClickListener(new CustomClickListener(this, 3));

        Button btnCalculate = findViewById(R.id.btnCalculate);
        btnCalculate.setOnClickListener(new CustomClickListener(this, 4));
    }

    public final boolean validateInputs() throws ParseException {

        // field is reused so each error attaches to the view being checked. In the date-order
        // branch it is toDateView, so that error appears on the to-date field.
        TextView field = amountInput;

        String amountStr = field.getText().toString();

        if (amountStr.isEmpty()) {
            field.setError("Amount can't be empty");
            return false;
        }

        // Non-numeric text such as "." throws an unchecked NumberFormatException, which the catch
        // in calculate handles.
        Float amountInFloat = Float.parseFloat(amountStr);
        // For example, 9.99 is rejected and 10 is accepted.
        if (amountInFloat < 10) {
            field.setError("Amount should not be less than 10");
            return false;
        }
        field = interestRateInput;
        String interestStr = field.getText().toString();

        if (interestStr.isEmpty()) {
            field.setError("Interest rate can't be empty");
            return false;
        }

        Float interestInFloat = Float.parseFloat(interestStr);
        // A rate of 0 is rejected; any positive value passes.
        if (interestInFloat <= 0) {
            field.setError("Interest rate should not be less than equal to 0");
            return false;
        }

        field = fromDateView;
        fromDate = DateFieldParser.parseField(field);

        field = toDateView;
        toDate = DateFieldParser.parseField(field);

        // The check is strict, so equal dates fail. The totalMonths set here is overwritten in
        // calculate by countMonthsExact.
        if (toDate.after(fromDate)) {
            totalMonths = DateUtils.countMonths(fromDate, toDate);
        } else {
            field.setError("To date should be after from date");
            return false;
        }

        return true;
    }

    public final void calculate() {

        Period pc = null;
        float amount = 0.0f;
        float interestRate = 0.0f;
        float result = 0.0f;


        try {
            if (validateInputs()) {
                totalMonths = DateUtils.countMonthsExact(fromDate, toDate);
                DateUtils.checkRange(fromDate, toDate);
                // The yearMonthDay type splits the span into parts. For example, 2020-01-01 to
                // 2021-03-15 gives 1 year, 2 months and 14 days.
                pc = new Period(new LocalDate(fromDate), new LocalDate(toDate), PeriodType.yearMonthDay());

                String amountStr = amountInput.getText().toString();
                amount = Float.parseFloat(amountStr);

                String interestRateStr = interestRateInput.getText().toString();
                interestRate = Float.parseFloat(interestRateStr);
                // Converts a percent to a fraction, so 8 becomes 0.08.
                float rate = interestRate / 100;

                // For example, 18 months with a pc.getDays() of 73 gives 1.5 + 73/365 = 1.7 years.
                float years = totalMonths / 12.0f;

                // Only the leftover days of pc are added, because the whole months are already
                // counted in totalMonths; pc's years and months would count twice.
                if (pc.getDays() > 0) {
                    years += pc.getDays() / 365.0f;
                }

                if (calculatorType.equals("Compound Interest")) {
                    float compoundCount = ((float) compoundFrequency);

                    // This is A = P(1 + r/n)^(n·t). For example, 1000 at 0.08 with n = 4 over 1
                    // year gives 1000 × 1.02^4 ≈ 1082.43.
                    result = (float) (amount * Math.pow((1 + rate / compoundCount), compoundCount * years));
                } else if (calculatorType.equals("Simple Interest")) {
                    // This is A = P + P·r·t. For example, 1000 at 0.08 over 1.5 years gives 1120.
                    result = (float) (amount + amount * rate * years);
                }
            } else {

                // The field error set by validateInputs stays visible, and this toast adds a
                // general notice.
                Toast.makeText(this, "Issue Occured", Toast.LENGTH_SHORT).show();
                return;
            }

        } catch (ParseException | NumberFormatException e) {
            // Both parse failures return before the intent is built. Every path that leaves pc
            // null returns early, so pc is non-null below.
            e.printStackTrace();
            Toast.makeText(this, "Issue Occured", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(this, InterestResultActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("interest", interestRate);
        // deposits, closureNominee and discounts are fixed values on this screen.
        intent.putExtra("deposits", 0);
        intent.putExtra("total_amount", result);
        // years, months and days come from the Period split, while total_months is the
        // countMonthsExact value.
        intent.putExtra("years", pc.getYears());
        intent.putExtra("months", pc.getMonths());
        intent.putExtra("total_months", totalMonths);
        intent.putExtra("days", pc.getDays());
        intent.putExtra("closureNominee", false);
        intent.putExtra("discounts", 0);
        intent.putExtra("type", "Custom");
        intent.putExtra("date_from", DateUtils.formatDate(fromDate));
        intent.putExtra("date_to", DateUtils.formatDate(toDate));
        intent.putExtra("calculator", calculatorType);

        this.startActivity(intent);
    }

    public final void showFromDatePicker() {

        // If the displayed text fails to parse, c stays at the current time, so the picker opens
        // on today.
        final Calendar c = Calendar.getInstance();
        try {
            c.setTime(DateUtils.parseDate(fromDateView.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The listener receives the same Calendar and code 0 for the from date; showToDatePicker
        // passes code 1.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new CustomDateSetListener(this, c, 0), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    public final void showToDatePicker() {

        final Calendar c = Calendar.getInstance();
        try {
            c.setTime(DateUtils.parseDate(toDateView.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new CustomDateSetListener(this, c, 1),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

}
