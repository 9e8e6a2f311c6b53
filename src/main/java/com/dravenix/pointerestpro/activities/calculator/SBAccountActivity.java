/*
 * Calculates savings-account interest over a period and passes the figures to
 * InterestResultActivity. onCreate binds the views. setDefaultDates then fills the date views with
 * the current financial year, looks up the rate for the from date and builds the monthly IBB rows.
 * With the dormant box ticked, calculate compounds one entered amount year by year; unticked, it
 * takes the principal and interest from the monthly rows. fromDate and toDate are shared state:
 * setDefaultDates parses them from the date views, and buildMonthlyFields and calculate read them,
 * so they must be set before either runs.
 */
package com.dravenix.pointerestpro.activities.calculator;

import ads.AdRequestFactory;

import app.ads.InterestDatabaseHelper;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.d3_2;

import com.google.android.gms.ads.AdView;
import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.activities.InterestResultActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import widgets.YearSelectListener;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import app.misc.DateUtils;

import app.calc.ui.DateFieldParser;
import app.calc.ui.SbClickListener;
import app.calc.ui.SbDateListener;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import com.google.android.gms.ads.AdRequest;

import app.data.InterestRecord;

public class SBAccountActivity extends AppCompatActivity {
    public EditText amountInput;
    public EditText interestRateInput;
    /**
     * Parsed from the date views in setDefaultDates; calculate and buildMonthlyFields read these
     * fields rather than the view text.
     */
    public Date fromDate;
    public Date toDate;
    public TextView fromDateView;
    public TextView toDateView;
    public ImageButton fromDateButton;
    public ImageButton toDateButton;
    /**
     * Chooses the branch in calculate: ticked uses amountInput with yearly compounding, unticked
     * uses the monthly IBB rows.
     */
    public CheckBox dormantAccountCheck;
    public LinearLayout extraInputsLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sbaccount);
        ((AdView) findViewById(R.id.adViewCustom)).loadAd(new AdRequest(AdRequestFactory.createDispatcher(11)));
        ((RelativeLayout) findViewById(R.id.parentLayout)).setBackgroundColor(getResources().getColor(R.color.greenColor));
        fromDateView = (TextView) findViewById(R.id.fromDate);
        toDateView = (TextView) findViewById(R.id.toDate);
        interestRateInput = (EditText) findViewById(R.id.txtInterestRate);
        amountInput = (EditText) findViewById(R.id.txtAmount);
        dormantAccountCheck = (CheckBox) findViewById(R.id.chkDormantAccount);
        fromDateButton = (ImageButton) findViewById(R.id.btnFromDate);
        toDateButton = (ImageButton) findViewById(R.id.btnToDate);
        extraInputsLayout = (LinearLayout) findViewById(R.id.layoutToDate);
        fromDateView.setOnClickListener(new SbClickListener(this, 0));
        toDateView.setOnClickListener(new SbClickListener(this, 1));
        configureInput(amountInput);
        configureInput(interestRateInput);
        // setDefaultDates must run after every view above is bound, because it writes the date
        // views, the rate field and the monthly rows; a ParseException is only printed and the
        // screen still opens.
        try {
            setDefaultDates();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The to-date controls start greyed and disabled, leaving the default to date on screen: 1
        // April, one year after the from date.
        toDateButton.setBackgroundColor(getResources().getColor(R.color.darkGrayColor));
        toDateView.setBackgroundColor(getResources().getColor(R.color.darkGrayColor));
        toDateView.setEnabled(false);
        toDateButton.setEnabled(false);
        fromDateButton.setOnClickListener(new SbClickListener(this, 2));
        toDateButton = (ImageButton) findViewById(R.id.btnToDate);
        toDateButton.setOnClickListener(new SbClickListener(this, 3));
        dormantAccountCheck.setOnClickListener(new SbClickListener(this, 4));
        ((Button) findViewById(R.id.btnCalculate)).setOnClickListener(new SbClickListener(this, 5));
    }

    /**
     * Checks the inputs for the chosen mode and stops with a toast on the first failure. Otherwise
     * it works out the principal and total and starts InterestResultActivity with them as extras.
     */
    public final void calculate() {
        boolean validationResult = true;
        // Unticked: every monthly IBB field must be filled and at least 5; the loop stops at the
        // first bad row, so only that row shows an error.
        if (!dormantAccountCheck.isChecked()) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearDetails);
            for (int lineNumber = 0; lineNumber < linearLayout.getChildCount(); ++lineNumber) {
                // Each row is a LinearLayout whose child at index 1 is the amount field, matching
                // the rows inflated in buildMonthlyFields.
                EditText ibbEdit = (EditText) ((LinearLayout) linearLayout.getChildAt(lineNumber)).getChildAt(1);
                String value = ibbEdit.getText().toString();
                if (value.isEmpty()) {
                    validationResult = false;
                    ibbEdit.setError("Amount can't be empty");
                    break;
                } else if (Float.valueOf(Float.parseFloat(value)).floatValue() < 5.0f) {
                    validationResult = false;
                    ibbEdit.setError("Amount should not be less than 5");
                    break;
                }
            }
        } else {
            String totalAmount = amountInput.getText().toString();
            if (totalAmount.isEmpty()) {
                amountInput.setError("Amount can't be empty");
                validationResult = false;
            } else if (Float.valueOf(Float.parseFloat(totalAmount)).floatValue() < 1.0f) {
                amountInput.setError("Amount should not be less than 1");
                validationResult = false;
            }
        }
        // Rate and date checks run only if the amount checks passed, so at most one field gets an
        // error per attempt.
        if (validationResult) {
            String rate = interestRateInput.getText().toString();
            if (rate.isEmpty()) {
                interestRateInput.setError("Interest rate can't be empty");
                validationResult = false;
            } else if (Float.valueOf(Float.parseFloat(rate)).floatValue() <= 0.0f) {
                interestRateInput.setError("Interest rate should not be less than equal to 0");
                validationResult = false;
            } else if (!toDate.after(fromDate)) {
                toDateView.setError("To date should be after from date");
                validationResult = false;
            }
        }
        if (!validationResult) {
            Toast.makeText(this, "Issue Occured", Toast.LENGTH_SHORT).show();
            return;
        }

        float interestRate = Float.parseFloat(interestRateInput.getText().toString());
        new DateTime(this.fromDate);
        new DateTime(this.toDate);
        LocalDate fromValue = new LocalDate(this.fromDate);
        LocalDate toValue = new LocalDate(this.toDate);
        // The shared days-only period type
        PeriodType daysType = PeriodType.days();
        // With a days-only PeriodType, Joda keeps the whole span in days, so getYears and
        // getMonths return 0 and only getDays carries the length; a full 1 April to 1 April year
        // gives 365 or 366.
        Period periodCalculator = new Period(fromValue, toValue, daysType);
        // Whole-month count from DateUtils, used for the dormant year fraction and sent on as
        // total_months.
        int totalMonths = DateUtils.monthsBetween(this.fromDate, this.toDate);
        float amount;
        float total;
        // Dormant: each whole year's interest is added to the balance before the next year. The
        // leftover fraction of a year then earns interest once on that balance. For 30 months,
        // years is 2.5: two compounding steps, then 0.5 of a year. total ends as that balance
        // plus the last part.
        if (dormantAccountCheck.isChecked()) {
            amount = Float.parseFloat(amountInput.getText().toString());
            float years = totalMonths / 12.0f;
            // The cast truncates, so totalYears counts only complete years and the remainder goes
            // to the single partial step after the loop.
            int totalYears = (int) years;
            float carriedInterest = amount;
            for (int year = 1; year <= totalYears; ++year) {
                carriedInterest += DateUtils.periodInterest(carriedInterest, interestRate, 1.0f);
            }
            total = DateUtils.periodInterest(carriedInterest, interestRate, years - totalYears) + carriedInterest;
            periodCalculator.getMonths();
        } else {
            // Non-dormant: the result comes from the IBB values, with a month's interest at the
            // entered rate on each.
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearDetails);
            int childLength = linearLayout.getChildCount();
            amount = 0.0f;
            float totalIBB = 0.0f;
            float totalBalance = 0.0f;
            float previousInterestBalance = 0.0f;
            for (int i = 0; i < childLength; i = i + 1) {
                if (i > 0 && i % 12 == 0) {
                    // Reached only with more than twelve rows: the previous year's interest is
                    // then folded into the balance that the next year's interest is worked on.
                    totalBalance += totalIBB;
                }
                String value = ((EditText) ((LinearLayout) linearLayout.getChildAt(i)).getChildAt(1)).getText().toString();
                if (!value.isEmpty()) {
                    float ibb = Float.parseFloat(value);
                    // The differences telescope, so amount ends as the last non-empty IBB value:
                    // rows of 1000, 1200 and an empty one give 1000 + 200 = 1200.
                    amount += ibb - previousInterestBalance;
                    totalBalance += ibb;
                    previousInterestBalance = ibb;
                } else {
                    // An empty row adds nothing and leaves previousInterestBalance at the last
                    // filled row.
                    totalBalance += 0.0f;
                }
                // totalIBB is set only on every twelfth row, as the running balance total times
                // the rate over 1200. Twelve rows of 1000 at 4% give 12000 x 4 / 1200 = 40, so the
                // total is 1000 + 40 = 1040. With fewer than 12 rows it stays 0.
                if (i % 12 == 11) {
                    totalIBB = totalBalance * interestRate / 1200.0f;
                }
            }
            total = amount + totalIBB;
        }
        // The result screen gets the principal in amount and the principal plus interest in
        // total_amount; discounts is fixed at 0 here and type marks the SB calculation.
        Intent intent = new Intent(this, InterestResultActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("interest", interestRate);
        intent.putExtra("total_amount", total);
        intent.putExtra("years", periodCalculator.getYears());
        intent.putExtra("months", periodCalculator.getMonths());
        intent.putExtra("total_months", totalMonths);
        intent.putExtra("chkDormantAccount", this.dormantAccountCheck.isChecked());
        intent.putExtra("days", periodCalculator.getDays());
        intent.putExtra("discounts", 0);
        intent.putExtra("type", "SB");
        intent.putExtra("date_from", DateUtils.formatDate(this.fromDate));
        intent.putExtra("date_to", DateUtils.formatDate(this.toDate));
        startActivity(intent);
    }

    /**
     * Always builds exactly 12 rows, one per month from the from date, whatever the period length.
     * The 0-based MONTH indexes the name array directly. Adding one month rolls into the next year
     * after December.
     */
    public final void buildMonthlyFields() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearDetails);
        // Clearing first makes a repeat call replace the rows instead of adding a second set.
        linearLayout.removeAllViews();
        DateUtils.monthsBetween(this.fromDate, this.toDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.fromDate);
        for (int i = 1; i <= 12; i++) {
            // Child 1 of each inflated row is the amount field that calculate reads by position,
            // so the row layout's child order must stay as it is.
            LinearLayout linearLayout1 = (LinearLayout) getLayoutInflater().inflate(R.layout.sb_monthly_acc, null);
            TextView monthView = (TextView) linearLayout1.findViewById(R.id.txtMonthName);
            EditText edit = (EditText) linearLayout1.getChildAt(1);
            configureInput(edit);
            int monthIndex;
            String[] month = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
            monthIndex = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            // For a from date in April of year Y, the labels run from "IBB for Apr Y" to "IBB for
            // Mar Y+1".
            monthView.setText("IBB for " + month[monthIndex] + " " + year);
            linearLayout.addView(linearLayout1);
            calendar.add(Calendar.MONTH, 1);
        }
    }

    /**
     * The year choices run from 1984 to the current year, starting at the current year.
     */
    public final void showYearPicker() {
        // The calendar, picker and dialog go to YearSelectListener, attached to the select button;
        // the dialog is shown only after that wiring.
        Calendar calendar = Calendar.getInstance();
        AlertDialog.Builder yearPickerDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View numberPickerView = inflater.inflate(R.layout.number_picker_dialog_layout, null);
        NumberPicker yearPicker = (NumberPicker) numberPickerView.findViewById(R.id.numberPicker);
        yearPicker.setMinValue(1984);
        yearPicker.setMaxValue(calendar.get(Calendar.YEAR));
        yearPicker.setValue(calendar.get(Calendar.YEAR));
        yearPickerDialogBuilder.setView(numberPickerView);
        AlertDialog dialog = yearPickerDialogBuilder.create();
        ((Button) numberPickerView.findViewById(R.id.btnSelect)).setOnClickListener(new YearSelectListener(this, calendar, yearPicker, dialog));
        dialog.show();
    }

    /**
     * Sets the default period to one financial year. For a day in February of year Y, the month is
     * at or before March, so from becomes 1 April of Y-1 and to becomes 1 April of Y. For a day in
     * May of Y, from is 1 April of Y and to is 1 April of Y+1.
     */
    public final void setDefaultDates() throws ParseException {
        Date date = DateUtils.today();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        // Financial year starts on 1 April
        if (cal.get(Calendar.MONTH) <= Calendar.MARCH) {
            year--;
        }
        cal.set(Calendar.MONTH, Calendar.APRIL);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        AdRequestFactory.setDateText(cal, this.fromDateView);
        this.dormantAccountCheck.isChecked();
        // Moves the same calendar on one year, so the to date is the following 1 April.
        cal.add(Calendar.YEAR, 1);
        this.toDateView.setText(DateUtils.formatDate(cal.getTime()));
        // loadInterestRate must follow the from-date text, since it reads the date from
        // fromDateView. The fields are parsed back from the views so they match what is shown, and
        // buildMonthlyFields needs fromDate already set.
        loadInterestRate();
        this.fromDate = DateFieldParser.readDate(this.fromDateView);
        this.toDate = DateFieldParser.readDate(this.toDateView);
        buildMonthlyFields();
    }

    /**
     * Looks up the SB rate for the from date. A found rate is written into the field and locked;
     * otherwise the field is cleared, unlocked and flagged so the user enters a rate. The database
     * helper is closed after either branch.
     */
    public final void loadInterestRate() throws ParseException {
        InterestDatabaseHelper dbInterest = new InterestDatabaseHelper(this, 1);
        InterestRecord interest = dbInterest.findInterest("SB", DateUtils.parseDate(this.fromDateView.getText().toString()));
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

    public final void configureInput(TextView inputView) {
        // The same setup is shared by the amount, rate and monthly fields.
        inputView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inputView.setOnEditorActionListener(new d3_2(this, 8));
    }

    /**
     * If the text can't be parsed, the calendar keeps the current time, so the dialog opens on
     * today.
     */
    public final void showToDatePicker() {
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(DateUtils.parseDate(this.toDateView.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        new DatePickerDialog(this, new SbDateListener(this, cal, 0), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
    }
}
