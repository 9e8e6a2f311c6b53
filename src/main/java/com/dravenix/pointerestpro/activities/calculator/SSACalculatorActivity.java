/*
 * Runs a savings-scheme calculator screen. The user enters a yearly deposit, an interest rate, a
 * date of birth and start and end dates, and the screen sends a year-by-year interest schedule to
 * InterestResultActivity. onCreate wires the views and listeners, then initDefaultDates fills in
 * the dates and takes the rate for the start date from the database. calculateResults first runs
 * validateInput, which stores the parsed dates in the startDate and endDate fields the loop reads.
 * The loop walks April-to-March years, adds deposits on its first 15 passes, compounds interest
 * once a year and splits a year at each stored rate change.
 */
package com.dravenix.pointerestpro.activities.calculator;

import app.ads.InterestDatabaseHelper;

import ads.AdRequestFactory;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.model.TaskDispatcher;

import com.google.android.gms.ads.AdView;
import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.activities.InterestResultActivity;

import app.data.InterestRecord;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.misc.BaseDate;
import app.misc.DateUtils;

import model.InterestEntry;

import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import app.calc.ui.DateFieldParser;
import app.calc.ui.SsaClickListener;
import app.calc.ui.SsaDateListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;

public class SSACalculatorActivity extends AppCompatActivity {
    public EditText amountField;
    public EditText interestRateField;
    /**
     * Set only by validateInput, from the from and to views. calculateResults reads them, so they
     * stay null until a validation succeeds.
     */
    public Date startDate;
    public Date endDate;
    public TextView fromDateView;
    public TextView toDateView;
    /**
     * onCreate selects index 3 and disables the spinner, so the schedule is always yearly whatever
     * these labels say.
     */
    public String[] periods = {"Monthly", "Quaterly", "Biyearly", "Yearly"};
    public ImageButton fromDateButton;
    public ImageButton dobButton;
    public TextView dobView;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Checks the fields in order and stops at the first failure, marking that field with an error.
     * The amount must be from 250 to 150000 and a multiple of 100, so 1250 fails and 1200 passes.
     * The rate must be above 0. A non-numeric entry makes parseFloat throw NumberFormatException,
     * which calculateResults catches.
     */
    public final boolean validateInput() throws ParseException {
        String amount = amountField.getText().toString();
        if (amount.isEmpty()) {
            amountField.setError("Amount can't be empty");
            return false;
        } else {
            Float amountF = Float.parseFloat(amount);
            if (amountF < 250) {
                amountField.setError("Yearly deposit should not be less than 250");
                return false;
            } else if (amountF > 150000) {
                amountField.setError("Yearly deposit should not be more than 150000");
                return false;
            } else if (amountF % 100 != 0) {
                amountField.setError("Amount should be multiple of 100");
                return false;
            }
        }

        String rate = interestRateField.getText().toString();
        if (rate.isEmpty()) {
            interestRateField.setError("Interest rate can't be empty");
            return false;
        } else {
            Float rateF = Float.parseFloat(rate);
            if (rateF <= 0) {
                interestRateField.setError("Interest rate should not be less than equal to 0");
                return false;
            }
        }
        // The local startDate shadows the field. The start may come at most ten years after birth
        // because after is strict: born 10 May 2020, with addYears(10) applied to dob, a start of
        // 10 May 2030 passes and 11 May 2030 fails.
        BaseDate dob = new BaseDate(DateFieldParser.parseDate(dobView));
        Date startDate = new BaseDate(DateFieldParser.parseDate(fromDateView));
        dob.addYears(10);
        if (startDate.after(dob)) {
            DateUtils.showMessage(this, "You can only open account for less than 10 years old girl");
            fromDateView.setError("You can only open account for less than 10 years old girl.");
            return false;
        }

        String toDate = toDateView.getText().toString();
        // The fields are set only once every check has passed, so a failed validation keeps the
        // previous dates.
        this.startDate = DateFieldParser.parseDate(fromDateView);
        this.endDate = DateFieldParser.parseDate(toDateView);
        DateUtils.parse(dobView.getText().toString());
        return true;
    }

    /**
     * Builds the form, attaches the handlers and fills the default dates, which also sets the
     * starting rate.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssacalculator);
        BaseAdView adView = (AdView) findViewById(R.id.adViewCustom);
        TaskDispatcher adRequestBuilder = AdRequestFactory.create(11);
        adView.loadAd(new AdRequest(adRequestBuilder));

        RelativeLayout parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);
        parentLayout.setBackgroundColor(getResources().getColor(R.color.greenColor));

        amountField = (EditText) findViewById(R.id.txtAmount);
        interestRateField = (EditText) findViewById(R.id.txtInterestRate);
        fromDateView = (TextView) findViewById(R.id.fromDate);
        toDateView = (TextView) findViewById(R.id.toDate);
        fromDateButton = (ImageButton) findViewById(R.id.btnFromDate);
        ImageButton toDateButton = (ImageButton) findViewById(R.id.btnToDate);
        dobButton = (ImageButton) findViewById(R.id.btnDOB);
        dobView = (TextView) findViewById(R.id.txtDOB);
        LinearLayout isAllowedLayout = (LinearLayout) findViewById(R.id.isAllowedLayout);
        LinearLayout fromDateLayout = (LinearLayout) findViewById(R.id.fromDateLayout);

        amountField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Pressing Done on either keyboard runs the full calculation. Returning false leaves the
        // event unconsumed.
        amountField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    calculateResults();
                }
                return false;
            }
        });
        interestRateField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        interestRateField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    calculateResults();
                }
                return false;
            }
        });
        // A parse failure here is only printed, so the screen still opens with whatever text the
        // views already hold.
        try {
            initDefaultDates();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Toast.makeText(SSACalculatorActivity.this, adapterView.getItemAtPosition(i).toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Each SsaClickListener gets this activity and a distinct code that selects what the click
        // does.
        fromDateView.setOnClickListener(new SsaClickListener(this, 0));
        toDateView.setOnClickListener(new SsaClickListener(this, 1));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(SSACalculatorActivity.this, R.layout.spinner_item_selected, periods);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(adapter);
        spinner.setEnabled(false);
        spinner.setSelection(3);

        fromDateButton.setOnClickListener(new SsaClickListener(this, 2));
        dobButton.setOnClickListener(new SsaClickListener(this, 3));
        dobView.setOnClickListener(new SsaClickListener(this, 4));

        toDateButton = (ImageButton) findViewById(R.id.btnToDate);
        toDateButton.setOnClickListener(new SsaClickListener(this, 5));
        Button calculateButton = (Button) findViewById(R.id.btnCalculate);
        calculateButton.setOnClickListener(new SsaClickListener(this, 6));
    }

    /**
     * Any failure, whether invalid input, a ParseException or a NumberFormatException, ends in the
     * same toast, and no result screen is started.
     */
    public final void calculateResults() {
        try {
            if (!validateInput()) {
                Toast.makeText(this, "Issue Occured", Toast.LENGTH_SHORT).show();
                return;
            }
            List<InterestEntry> entries = new ArrayList<InterestEntry>();
            float amount = Float.parseFloat(amountField.getText().toString());
            Date fromDate = this.startDate;
            // yearCount counts loop passes from 1. deposits and totalPrincipal grow together on
            // deposit, but interest is added only to totalPrincipal and totalInterest.
            int yearCount = 1;
            float deposits = 0;
            float totalPrincipal = 0;
            float totalInterest = 0;

            Calendar cal = Calendar.getInstance();
            cal.setTime(fromDate);
            int year = cal.get(Calendar.YEAR);
            fromDate.before(endDate);
            // Each pass covers one financial year, or the part of one that starts at fromDate.
            while (fromDate.before(endDate)) {
                Calendar start = Calendar.getInstance();
                start.setTime(fromDate);
                // The financial year runs from April to March
                int syear = start.get(Calendar.YEAR);
                // Calendar months start at 0, so 0 to 2 are January to March, which belong to the
                // year that began the April before. 15 Feb 2025 gives syear 2024, and 15 Jun 2025
                // gives 2025.
                if (start.get(Calendar.MONTH) <= 2) {
                    syear--;
                }
                int eyear = syear + 1;
                // The post-increment compares the old count, so passes 1 to 15 take a deposit. At
                // 1000 a year, deposits reach 15000 on the fifteenth pass, and later passes only
                // earn interest.
                if (yearCount++ <= 15) {
                    totalPrincipal += amount;
                    deposits += amount;
                }
                // end is 31 March of eyear and actualEnd is 1 April of syear, which bound the
                // whole financial year. Both keep the current time of day from getInstance.
                Calendar end = Calendar.getInstance();
                end.set(Calendar.YEAR, eyear);
                end.set(Calendar.MONTH, 2);
                end.set(Calendar.DAY_OF_MONTH, 31);
                Calendar actualEnd = Calendar.getInstance();
                actualEnd.set(Calendar.YEAR, syear);
                actualEnd.set(Calendar.MONTH, 3);
                actualEnd.set(Calendar.DAY_OF_MONTH, 1);
                String period = String.valueOf(syear) + "-" + String.valueOf(eyear);
                // Adding one counts both ends of the year, so a pass that covers the full year
                // gets a fraction of 1.
                float totalDays = DateUtils.daysBetween(actualEnd.getTime(), end.getTime()) + 1;
                // The last year ends the day before the end date, not on the 31 March after it.
                if (end.getTime().after(this.endDate)) end.setTime(new BaseDate(this.endDate).addDays(-1));
                // For a partial year, remainingDays over totalDays scales the year's rate. A pass
                // starting 1 October gets 182 of 365 days in a non-leap year.
                float remainingDays = DateUtils.daysBetween(fromDate, end.getTime()) + 1;
                // start becomes 1 April of eyear, which is the next pass's fromDate.
                start.set(Calendar.MONTH, 3);
                start.set(Calendar.DAY_OF_MONTH, 1);
                start.set(Calendar.YEAR, eyear);
                // This local endDate shadows the field and holds the last day of this pass.
                Date endDate = end.getTime();

                InterestDatabaseHelper helper = new InterestDatabaseHelper(this, 1);
                // The records returned for this pass's range decide whether the year is split.
                List<InterestRecord> interestRecords = helper.getInterestsBetween(fromDate, endDate);
                helper.closeDatabase();

                InterestEntry interestEntry;
                float periodFraction = remainingDays / totalDays;

                // With no records, one rate taken at fromDate covers the whole pass. The interest
                // joins the principal, so the next year earns on it.
                if (interestRecords.size() == 0) {
                    float interestRate = getInterestRate(fromDate);
                    float interest = DateUtils.computeInterest(totalPrincipal, interestRate, periodFraction);
                    totalInterest += interest;
                    totalPrincipal += interest;
                    interestEntry = new InterestEntry(interest, totalInterest, totalPrincipal, fromDate, deposits, period, String.valueOf(interestRate) + " %");
                } else {
                    Log.d("POST OFFICE", "Empty");
                    // dateList holds segment starts: fromDate when it comes before the first
                    // record, then each record date, then the day after end as the closing bound.
                    List<Date> dateList = new ArrayList<Date>();
                    for (int i = 0; i < interestRecords.size(); i++) {
                        InterestRecord record = interestRecords.get(i);
                        DateUtils.logDebug(String.valueOf(fromDate.compareTo(record.date)));
                        if (i == 0 && fromDate.compareTo(record.date) < 0) {
                            dateList.add(fromDate);
                        }
                        dateList.add(record.date);
                    }
                    if (dateList.size() > 0) {
                        BaseDate d = new BaseDate(end.getTime());
                        d.addDays(1);
                        dateList.add(d);
                    }

                    // Split the year at each rate change and sum the interest of each part
                    float periodInterest = 0;
                    List<String> periodStrings = new ArrayList<>();
                    // Each segment runs from one list date to the day before the next and uses the
                    // rate at its start, applied to the principal as it stood when the pass began.
                    // With fromDate 1 April and one record on 1 July, the list is 1 April, 1 July
                    // and the next 1 April, giving 91 and 274 days in a non-leap year.
                    for (int i = 0; i < dateList.size() - 1; i++) {
                        BaseDate segmentStart = new BaseDate(dateList.get(i));
                        BaseDate segmentEnd = new BaseDate(dateList.get(i + 1));
                        segmentEnd.addDays(-1);
                        float diff = DateUtils.daysBetween(segmentStart, segmentEnd) + 1;
                        periodFraction = (float) diff / totalDays;
                        float interestRate = getInterestRate(segmentStart);
                        float interest = DateUtils.computeInterest(totalPrincipal, interestRate, periodFraction);
                        periodInterest += interest;
                        periodStrings.add(String.valueOf(interestRate) + "% ");
                    }
                    // The segment interest is summed and compounded once for the pass.
                    totalInterest += periodInterest;
                    totalPrincipal += periodInterest;
                    interestEntry = new InterestEntry(periodInterest, totalInterest, totalPrincipal, fromDate, deposits, period, DateUtils.join(periodStrings));
                }
                entries.add(interestEntry);
                // Clamping to endDate ends the loop, because before is false for equal dates.
                fromDate = start.getTime();
                if (fromDate.after(this.endDate)) {
                    fromDate = this.endDate;
                }
            }
            // Flags the final year's entry for the result screen.
            if (entries.size() > 0) {
                InterestEntry entry = entries.get(entries.size() - 1);
                entry.last = true;
            }
            // Years, months and days between the validated dates, sent as separate extras.
            Period calculator = new Period(new LocalDate(this.startDate), new LocalDate(this.endDate), PeriodType.yearMonthDay());
            Intent intent = new Intent(this, InterestResultActivity.class);
            intent.putExtra("ssa_details", (ArrayList) entries);
            intent.putExtra("amount", amount);
            intent.putExtra("interest_earned", totalInterest);
            intent.putExtra("total_amount", totalPrincipal);
            intent.putExtra("total_deposits", deposits);
            intent.putExtra("type", "SSA");
            intent.putExtra("years", calculator.getYears());
            intent.putExtra("months", calculator.getMonths());
            intent.putExtra("days", calculator.getDays());
            intent.putExtra("date_from", DateUtils.format(this.startDate));
            intent.putExtra("date_to", DateUtils.format(this.endDate));
            intent.putExtra("dob",dobView.getText().toString());

            startActivity(intent);

        } catch (ParseException | NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "Issue Occured", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a picker at the date shown in the from view, or at today if that text does not parse.
     * Code 0 tells SsaDateListener which picker this is.
     */
    public final void showFromDatePicker() throws ParseException {
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = DateUtils.parse(fromDateView.getText().toString());
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SsaDateListener listener = new SsaDateListener(this, calendar, 0);
        DatePickerDialog dialog = new DatePickerDialog(this, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        Date dob = DateFieldParser.parseDate(dobView);
        Calendar cal = Calendar.getInstance();
        cal.setTime(dob);
        cal.add(Calendar.YEAR, 10);
        cal.add(Calendar.DATE, -1);
        Date d = cal.getTime();
        // setMinDate takes milliseconds, so no start before the date of birth can be picked.
        dialog.getDatePicker().setMinDate(dob.getTime());
        dialog.show();
    }

    /**
     * The calculation takes its rates from here. A date without an SSA record above 0 takes the
     * rate typed in the field, as updateInterestRate asks the user to enter one.
     */
    public final Float getInterestRate(Date date) throws ParseException {
        // The field is parsed before the lookup, so it must hold a number even when a record
        // exists. Otherwise NumberFormatException goes to the caller.
        float interestRate = Float.parseFloat(interestRateField.getText().toString());
        // Each call opens and closes its own helper, so the split loop opens one for every
        // segment.
        InterestDatabaseHelper helper = new InterestDatabaseHelper(this, 1);
        InterestRecord record = helper.findInterest("SSA", date);
        if (record != null && record.rate > 0) {
            interestRate = record.rate;
        }
        helper.closeDatabase();
        return interestRate;
    }

    /**
     * Looks up the record for the from date. If one is found, the field shows that rate and is
     * locked. If not, the field is cleared, unlocked and flagged so the user types a rate.
     */
    public final void updateInterestRate() throws ParseException {
        InterestDatabaseHelper helper = new InterestDatabaseHelper(this, 1);
        InterestRecord record = helper.findInterest("SSA", DateUtils.parse(fromDateView.getText().toString()));
        if (record != null && record.rate > 0) {
            interestRateField.setText(String.valueOf(record.rate));
            interestRateField.setEnabled(false);
            interestRateField.setError(null);
            interestRateField.setBackgroundColor(getResources().getColor(R.color.disabledColor));
            interestRateField.setTextColor(Color.rgb(255, 255, 255));
        } else {
            DateUtils.showMessage(this, "SSY was launched on 1 April 2014.");
            interestRateField.setText("");
            interestRateField.setEnabled(true);
            interestRateField.setError("No record found for these years, Enter interest rate manually");
            interestRateField.setBackgroundColor(getResources().getColor(R.color.whiteColor));
            interestRateField.setTextColor(getResources().getColor(R.color.greenColor));
        }
        helper.closeDatabase();
    }

    /**
     * Opens a picker at the shown date of birth, or at today if the text does not parse. Code 1
     * sets it apart from the from picker (0) and the to picker (2).
     */
    public final void showDobPicker() {
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = DateUtils.parse(dobView.getText().toString());
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SsaDateListener listener = new SsaDateListener(this, calendar, 1);
        DatePickerDialog dialog = new DatePickerDialog(this, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Same as the other pickers, but starts from the to view and passes code 2.
     */
    public final void showToDatePicker() {
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = DateUtils.parse(toDateView.getText().toString());
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SsaDateListener listener = new SsaDateListener(this, calendar, 2);
        DatePickerDialog dialog = new DatePickerDialog(this, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Defaults: birth is today, the start is tomorrow, and the end is 21 years after the start,
     * since both additions act on the same Calendar. Today 5 Jan 2025 gives 5 Jan 2025, 6 Jan 2025
     * and 6 Jan 2046.
     */
    public final void initDefaultDates() throws ParseException {
        Calendar cal = Calendar.getInstance();
        Date now = DateUtils.today();
        dobView.setText(DateUtils.format(now));
        cal.setTime(now);
        cal.add(Calendar.DATE, 1);
        Date tomorrow = cal.getTime();
        fromDateView.setText(DateUtils.format(tomorrow));
        cal.add(Calendar.YEAR, 21);
        Date twentyOneYearsLater = cal.getTime();
        toDateView.setText(DateUtils.format(twentyOneYearsLater));
        // Must run after the from view is filled, because it reads that text to find the rate.
        updateInterestRate();
    }

}
