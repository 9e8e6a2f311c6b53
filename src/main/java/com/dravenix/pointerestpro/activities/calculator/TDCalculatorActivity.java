/*
 * Computes the payout of a term deposit from an amount, a rate and a from/to date range, then
 * sends the figures to InterestResultActivity. onCreate wires the views and fills default dates
 * (today and one year on). When launched with extras, it also pre-fills the amount, start date and
 * term, then runs applyRecordedRate and calculate at once. applyRecordedRate loads stored rates
 * into cachedRates and sets the rate field and compoundFrequency; calculate relies on these and on
 * validateInput having set selectedFromDate, selectedToDate and totalMonths. The interest is then
 * split across financial years ending 31 March, as a list of Product rows sent with the result.
 */
package com.dravenix.pointerestpro.activities.calculator;

import ads.AdRequestFactory;

import app.ads.InterestDatabaseHelper;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.d2_2;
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
import java.util.Map;
import java.util.Objects;

import app.misc.DateUtils;
import app.misc.BaseDate;

import app.calc.ui.DateFieldParser;
import app.calc.ui.FloatPair;
import app.calc.ui.TDDateSetListener;
import app.calc.ui.TdClickListener;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import com.google.android.gms.ads.AdRequest;

import app.data.InterestRecord;
import app.data.Product;

public class TDCalculatorActivity extends AppCompatActivity {

    public EditText amountInput, rateInput;
    public TextView fromDateView, toDateView;
    public ImageButton fromDateButton;
    public Date selectedFromDate, selectedToDate;
    /**
     * Whole months between the chosen dates; set by validateInput and again in calculate, where
     * anything under 6 is refused.
     */
    public int totalMonths;
    /**
     * One of the entries in terms, used as the key into termDays and cachedRates; onCreate only
     * assigns it from intent extras.
     */
    public String selectedTerm;
    /**
     * Term length in years (1, 2, 3 or 5); it marks the line between a matured deposit and an
     * early closure in calculate.
     */
    public int termYearCount;
    /**
     * Compounding periods per year taken from the stored record for the selected term, or 4 when
     * none exists.
     */
    public float compoundFrequency = 4F;
    /**
     * When true, the amount must be at least 100 and a multiple of 100. When false (set from
     * extras), the result screen gets closeOnGoingFurther and this activity finishes after
     * launching it.
     */
    public boolean checkAmountValidation = true;
    public String[] terms = { "1TD", "2TD", "3TD", "5TD" };
    /**
     * Term length in days at 365 per year, for example 1825 for "5TD".
     */
    public HashMap termDays = new HashMap();
    /**
     * Maps a term to a FloatPair of (rate, compounding) for each term that has a stored record at
     * the from date; rebuilt on every applyRecordedRate call.
     */
    public HashMap cachedRates = new HashMap();

    @Override
    public final void onCreate(Bundle savedInstanceStat) {
        super.onCreate(savedInstanceStat);
        setContentView(R.layout.activity_tdcalculator);

        AdView mAdView = findViewById(R.id.adViewCustom);
        TaskDispatcher adRequestBuilder = AdRequestFactory.newAdRequestBuilder(11);
        mAdView.loadAd(new AdRequest(adRequestBuilder));

        RelativeLayout parentLayout = findViewById(R.id.parentLayout);
        parentLayout.setBackgroundColor(getResources().getColor(R.color.greenColor));

        termDays.put("1TD", 365);
        termDays.put("2TD", 730);
        termDays.put("3TD", 1095);
        termDays.put("5TD", 1825);


        amountInput = findViewById(R.id.txtAmount);
        rateInput = findViewById(R.id.txtInterestRate);
        fromDateView = findViewById(R.id.fromDate);
        toDateView = findViewById(R.id.toDate);
        fromDateButton = findViewById(R.id.btnFromDate);
        ImageButton toDateButton = findViewById(R.id.btnToDate );

        amountInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        amountInput.setOnEditorActionListener(new d3_2(this, 11));

        rateInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        rateInput.setOnEditorActionListener(new d3_2(this, 11));

        // Set current date and one year later (default)
        try {
            // Default range is exactly one year, so a from date in year Y gives the same day and
            // month in year Y+1.
            Date currentDate = DateUtils.currentDate();
            fromDateView.setText(DateUtils.formatDate(currentDate));

            Calendar cal = Calendar.getInstance();
            cal.setTime(currentDate);
            // Calendar.add pins a 29 February start to 28 February in a non-leap target year.
            cal.add(Calendar.YEAR, 1);
            toDateView.setText(DateUtils.formatDate(cal.getTime()));
        } catch (ParseException e) {
                e.printStackTrace();
        }

        // Date picker listeners
        fromDateView.setOnClickListener(new TdClickListener(this, 0));
        toDateView.setOnClickListener(new TdClickListener(this, 1));
        fromDateButton.setOnClickListener(new TdClickListener(this, 2));
        toDateButton.setOnClickListener(new TdClickListener(this, 3));

        // Setup spinner
        Spinner termSpinner = findViewById(R.id.termSpinner);
        termSpinner.setOnItemSelectedListener(new d2_2(this, 3));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item_selected, terms);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        termSpinner.setAdapter(adapter);

        // Setup calculate button
        Button calculateButton = findViewById(R.id.btnCalculate);
        calculateButton.setOnClickListener(new TdClickListener(this, 4));

        // Handle incoming bundle (only when not recreating)
        if (savedInstanceStat == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                try {
                    // Bundle.getFloat yields 0 when the key is absent.
                    float amount = extras.getFloat("amount");
                    amountInput.setText(String.valueOf(amount));

                    checkAmountValidation = extras.getBoolean("checkAmountValidation");

                    Date date = DateUtils.parseDate(extras.getString("startDate"));
                    // td must be present, since both termYears and the switch below reject null.
                    String td = extras.getString("td");

                    fromDateView.setText(DateUtils.formatDate(date));

                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    // For example "3TD" puts the to date three years after the start date.
                    cal.add(Calendar.YEAR, termYears(td));  // Use termYears method to get the number of years

                    toDateView.setText(DateUtils.formatDate(cal.getTime()));

                    // Get the corresponding index for the td value
                    int spinnerPosition = 0;
                    // Any unknown term maps to position 3 ("5TD"), which matches termYears
                    // returning 5 by default.
                    switch (td) {
                        case("1TD"): spinnerPosition = 0;  break;
                        case("2TD"): spinnerPosition = 1;  break;
                        case("3TD"): spinnerPosition = 2;  break;
                        default: spinnerPosition = 3;  break;
                    }

                    termSpinner.setSelection(spinnerPosition);

                    // Both fields must be set before applyRecordedRate and calculate, because both
                    // methods read them.
                    selectedTerm = td;
                    termYearCount = termYears(td);
                    applyRecordedRate();
                    calculate();

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Looks up stored interest records by term and the from date shown on screen. When the
     * selected term has a record, the rate field is locked to it; otherwise the field is cleared
     * and the user is asked to type a rate.
     */
    public final void applyRecordedRate() throws ParseException {
        InterestDatabaseHelper interestDatabaseHelper = new InterestDatabaseHelper(this, 1);
        cachedRates.clear();

        // All four terms are cached, not only the selected one, because an early closure in
        // calculate uses the rate of a shorter completed term.
        for (int i = 0; i < terms.length; i++) {
            InterestRecord record = interestDatabaseHelper.findInterest(terms[i], DateUtils.parseDate(fromDateView.getText().toString()));

            if (record != null) {
                cachedRates.put(terms[i], new FloatPair(record.interestRate, record.compoundingFrequency));
            }
        }

        // This needs selectedTerm to be set; it repeats the lookup for that term to drive the rate
        // field.
        InterestRecord record  = interestDatabaseHelper.findInterest(selectedTerm, DateUtils.parseDate(fromDateView.getText().toString()));

        float compounding = 4;

        // The field is disabled so a database rate cannot be edited, and any earlier error is
        // cleared.
        if (record != null) {
            rateInput.setText(String.valueOf(record.interestRate));
            rateInput.setEnabled(false);
            rateInput.setError(null);
            rateInput.setBackgroundColor(getResources().getColor(R.color.disabledColor));
            rateInput.setTextColor(Color.rgb(255, 255, 255));
            compounding = record.compoundingFrequency;
        } else {

            // Without a record the rate must be typed in, and compounding falls back to 4 per
            // year.
            rateInput.setText("");
            rateInput.setEnabled(true);
            rateInput.setError("No record found for these years, Enter interest rate manually");
            rateInput.setBackgroundColor(getResources().getColor(R.color.whiteColor));
            rateInput.setTextColor(getResources().getColor(R.color.greenColor));
            compounding = 4;
        }

        compoundFrequency = compounding;
        // The helper is opened per call and closed here, after both lookups.
        interestDatabaseHelper.closeDatabase();
    }


    /**
     * Moves the to date to the from date plus the selected term's years and keeps termYearCount in
     * step. If selectedTerm matches no branch, the to date is set to the from date and
     * termYearCount keeps its old value.
     */
    public final void updateEndDate() throws ParseException {
        Date fromDate = DateFieldParser.readDate(fromDateView);
        Calendar cal = Calendar.getInstance();
        cal.setTime(fromDate);

        // Add the selected term's years


        if (selectedTerm.equals("1TD")) {
            cal.add(Calendar.YEAR, 1);
            termYearCount = 1;
        } else if (selectedTerm.equals("2TD")) {
            cal.add(Calendar.YEAR, 2);
            termYearCount = 2;
        } else if (selectedTerm.equals("3TD")) {
            cal.add(Calendar.YEAR, 3);
            termYearCount = 3;
        } else if (selectedTerm.equals("5TD")) {
            cal.add(Calendar.YEAR, 5);
            termYearCount = 5;
        }

        AdRequestFactory.setDateText(cal, toDateView);
        // Clears any earlier error on the to date, since a fresh end date now follows the from
        // date.
        toDateView.setError(null);

    }

    public final void calculate() {
        try {
            // validateInput must run first, because it fills selectedFromDate and selectedToDate,
            // which are used below.
            if (!validateInput()) {
                Toast.makeText(this, "Issue Occured", Toast.LENGTH_SHORT).show();
                return;
            }

            float f_amount = Float.parseFloat(amountInput.getText().toString());
            float f_rate = Float.parseFloat(rateInput.getText().toString());
            float nCmpPerYear = compoundFrequency;
            totalMonths = DateUtils.monthsBetween(selectedFromDate, selectedToDate);

            DateTime fromDate = new DateTime(selectedFromDate);
            DateTime toDate = new DateTime(selectedToDate);

            // Splits the range into whole years, months and days. For example 2 years 7 months 3
            // days gives getYears 2 and getMonths 7.
            Period result = new Period(new LocalDate( selectedFromDate), new LocalDate( selectedToDate), PeriodType.yearMonthDay());


            if(totalMonths < 6){
                DateUtils.showMessage(this, "TD closure is not allowed before 6 Months");
                return;
            }

            // Counts days between the displayed dates; this count is only used for the
            // under-one-year simple interest below.
            int n_days = DateUtils.daysBetween(DateUtils.parseDate(fromDateView.getText().toString()), DateUtils.parseDate(toDateView.getText().toString()));

            int mn = result.getYears();

            float f_total = 0, p_total = 0, pmi = 0, pmiInterest = 4;
            int pmiDuration = 0;
            boolean bComplete = false;

            // Determine early closure / completion based on the term length and termDays

            if(mn >= termYearCount){
                int yearInDays = (int) termDays.get(selectedTerm);
                // Months beyond the term, so a 3TD held 40 months has 40 - 36 = 4 extra months.
                int extraMonths = (int) (Months.monthsBetween(fromDate, toDate).getMonths() - (termYearCount * 12));

                String f_subtype =  selectedTerm;

                // A term with no cached rate takes the rate typed in.
                if(cachedRates.get(f_subtype) == null) {
                    f_rate = Float.parseFloat(rateInput.getText().toString());
                    compoundFrequency = 4;
                }else{
                    f_rate = ((FloatPair) cachedRates.get(f_subtype)).first;
                    nCmpPerYear = ((FloatPair) cachedRates.get(f_subtype)).second;
                }

                bComplete = true;
                f_total = 0;
                // Each year adds one year's compound interest on the original amount, so a 2TD
                // adds the same one-year interest twice.
                for(int yr=1;yr<=termYearCount;yr++){
                    f_total+= ((DateUtils.compoundAmount(f_amount,f_rate,(int)nCmpPerYear, 1)) - f_amount);
                }

                f_total += f_amount;

                // Extra months earn simple interest at a fixed 4 percent; 4 extra months give a
                // time of 4/12 years.
                if(extraMonths >= 1) {
                    double finalpmi = DateUtils.simpleInterest(f_amount,4, (float) extraMonths/12);
                    pmiDuration = extraMonths;
                    pmi = (float) finalpmi;
                    pmiInterest = 4;
                }
            }

            // Early closure: fewer whole years than the term.
            if(mn < termYearCount){
                bComplete = false;
                p_total = 0;
                pmi = 0;
                pmiDuration = 0;
                pmiInterest = 4;
                f_total = 0;

                String subtype = "";

                // Picks the longest term fully completed, so 4 whole years fall back to the 3TD
                // rate.
                if(mn > 0) {
                    if (mn == 1) {
                        subtype = "1TD";
                    } else if (mn == 2) {
                        subtype = "2TD";
                    } else if (mn == 3 || mn == 4) {
                        subtype = "3TD";
                    } else if (mn == 5 || mn > 5) {
                        subtype = "5TD";
                    }
                }

                if(subtype == ""){

                    // Under one whole year the deposit earns 4 percent simple interest on actual
                    // days, so 200 days use a time of 200/365.
                    if(mn < 1) {
                        f_rate = 4;
                        double interest = DateUtils.simpleInterest(f_amount,f_rate, (float) n_days/365);
                        f_total = f_amount + (float) interest;
                    }

                }else {

                    if(cachedRates.get(subtype) == null) {
                        // Early closure pays one point below the completed term's rate, so 7.0
                        // becomes 6.0.
                        f_rate = Float.parseFloat(rateInput.getText().toString())-1; // 1% less interest
                        nCmpPerYear = compoundFrequency;
                    }else{
                        f_rate = ((FloatPair) cachedRates.get(subtype)).first - 1; // 1% less interest
                        nCmpPerYear = ((FloatPair) cachedRates.get(subtype)).second;
                    }

                    p_total = 0;

                    // Adds one year's interest at the reduced rate for each completed year.
                    for (int yr = 1; yr <= mn; yr++) {
                        p_total += ((DateUtils.compoundAmount(f_amount, f_rate, (int)nCmpPerYear,  1)) - f_amount);
                    }

                    // Leftover months after the whole years earn simple interest at the reduced
                    // rate, reported as pmi and not added to f_total. For example 2 years 5 months
                    // gives 5/12 of a year.
                    int payablePenaltyInterestMonths = result.getMonths();
                    float pn = payablePenaltyInterestMonths, pr = f_rate;
                    //penalty calc
                    double penal = DateUtils.simpleInterest(f_amount, pr, (float) pn / 12);

                    pmi = (float) penal;
                    pmiDuration = payablePenaltyInterestMonths;
                    pmiInterest = f_rate;
                    f_total = f_amount + p_total;
                }
            }



            // Tax details per financial year

            ArrayList<Product> taxDetails = new ArrayList<>();

            Map<String, Double> financialDetails = new HashMap<>();

            BaseDate fromDateWrapper = new BaseDate(selectedFromDate.getTime());
            // The schedule runs from the from date to from date plus termYearCount years, whatever
            // the chosen to date is.
            BaseDate toDateWrapper =  fromDateWrapper.clone().addYears(termYearCount);

            float remainingInterest = 0;
            BaseDate startDate = fromDateWrapper.clone();

            while (startDate.before(toDateWrapper)) {
                Calendar c = DateUtils.toCalendar(startDate);
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH) + 1;
                int fy_yr = year; // financial year start (April) base year
                int nextYear = year + 1;

                // 31 March ending this financial year
                Date _31mar = DateUtils.createDate(31, 3, nextYear);

                // Determine financial year range label and boundary date
                int start_fy;
                Date _31end_mar;
                BaseDate calc_date = startDate;
                // January to March belong to the financial year that began the previous April, so
                // month 2 of year Y ends on 31 March Y and is labelled (Y-1)-Y.
                if (month >= 1 && month <= 3) {
                    _31end_mar = DateUtils.createDate(31, 3, year);
                    start_fy = fy_yr - 1;
                } else {
                    _31end_mar = _31mar;
                    start_fy = fy_yr;
                }

                // cap at the end of the term
                if (toDateWrapper.before(_31end_mar)) {
                    _31end_mar = toDateWrapper;
                }

                // days between calc_date and _31end_mar (+1 to include both endpoints)
                int _31end_mar_formated = DateUtils.daysBetween(calc_date, _31end_mar) + 1;

                // interest earned on the amount in one year
                float yearInterest;
                yearInterest =  DateUtils.compoundAmount(f_amount, f_rate, (int) nCmpPerYear, 1);
                yearInterest = yearInterest - f_amount;

                // leap-year check uses the calendar year in which the financial year ends
                int daysInYear = ((start_fy + 1) % 4 == 0) ? 366 : 365;

                // Prorates a year's interest by days held; 100 days of 365 with 73 of yearly
                // interest gives 20.
                float int_amount = (float) _31end_mar_formated / daysInYear * yearInterest;

                // The row gets this share plus whatever was carried from the previous year.
                remainingInterest += int_amount;

                Product tdTax = new Product(fy_yr, String.valueOf(start_fy) + "-" + (start_fy + 1), _31end_mar_formated, remainingInterest);
                // The unearned rest of this year's interest carries into the next row, so 73 - 20
                // = 53 moves forward.
                remainingInterest = yearInterest - int_amount;
                taxDetails.add(tdTax);

                // move startDate to next year and continue
                startDate.addYears(1);
                // The loop stops when the next anniversary reaches the term end; startDate is
                // stepped back to the last anniversary inside the term.
                if (!startDate.before(toDateWrapper) || startDate.equals(toDateWrapper)) {
                    startDate = startDate.addYears(-1);
                    break;
                }
            }


            // next year partial period
            startDate = startDate.addYears(1);
            int financialYear = DateUtils.financialYearStart(startDate);
            int c_fy = financialYear;
            int next_c_fy = financialYear + 1 ;
            Date fy_start = DateUtils.createDate( 1, 4, c_fy);
            // This day count includes both ends, like the rows above.
            int fy_end_formated = DateUtils.daysBetween(fy_start, startDate) + 1;

            Product tdTax = new Product(c_fy, String.valueOf(c_fy) + "-" + (next_c_fy), fy_end_formated, remainingInterest);
            taxDetails.add(tdTax);

            Intent intent = new Intent( this, InterestResultActivity.class);

            intent.putExtra("amount", f_amount);
            intent.putExtra("interest", f_rate);
            intent.putExtra("total_amount", f_total);
            // Years, months and days come from the actual date range, not from the term.
            intent.putExtra("years", result.getYears());
            intent.putExtra("months", result.getMonths());
            intent.putExtra("total_months", totalMonths);
            intent.putExtra("days", result.getDays());
            intent.putExtra("discounts", (float)0);
            intent.putExtra("type", "TD");
            intent.putExtra("subtype", selectedTerm);
            intent.putExtra("pmi", pmi);
            intent.putExtra("pmi_duration", (float)pmiDuration);
            intent.putExtra("pmi_interest", pmiInterest);
            intent.putExtra("date_from", DateUtils.formatDate(selectedFromDate));
            intent.putExtra("date_to", DateUtils.formatDate(selectedToDate));
            intent.putExtra("isCompleted", bComplete);
            intent.putExtra("tax_details", taxDetails);
            // Finishing here when validation is off means going back from the result screen does
            // not return to this form.
            intent.putExtra("closeOnGoingFurther", !checkAmountValidation);
            startActivity(intent);
            if(!checkAmountValidation){
                finish();
            }

        }catch (ParseException | NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "Issue Occured", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps a term label to its years; any other label returns 5, and null throws from
     * requireNonNull.
     */
    public final int termYears(String TD) {
        Objects.requireNonNull(TD);
        switch (TD) {
            case "1TD": return 1;
            case "2TD": return 2;
            case "3TD": return 3;
            case "5TD": return 5;
            default: return 5;
        }
    }

    /**
     * Checks the amount, then the rate, then the dates, and stops at the first failure with an
     * error on that field. With validation on, 50 fails the minimum and 250 fails the
     * multiple-of-100 check. A non-numeric entry throws NumberFormatException, which calculate
     * catches.
     */
    public final boolean validateInput() throws ParseException {

        String amt = amountInput.getText().toString();

        if (amt.isEmpty()) {
            amountInput.setError("Amount can't be empty");
            return false;
        }

        Float amount = Float.parseFloat(amt);

        if (checkAmountValidation && amount < 100) {
            amountInput.setError("Amount should not be less than 100");
            return false;
        }

        if (checkAmountValidation && amount % 100 != 0) {
            amountInput.setError("Amount should be multiple of 100");
            return false;
        }

        String r = rateInput.getText().toString();
        if (r.isEmpty() ) {
            rateInput.setError("Interest rate can't be empty");
            return false;
        }

        Float rate = Float.parseFloat(r);

        if (rate <= 0) {
            rateInput.setError("Interest rate should not be less than equal to 0");
            return false;
        }

        // Reads both dates into the fields as a side effect; equal dates are rejected, because the
        // to date must be strictly later.
        selectedFromDate = DateFieldParser.readDate(fromDateView);
        selectedToDate = DateFieldParser.readDate(toDateView);

        if(!selectedToDate.after(selectedFromDate)) {
            toDateView.setError("To date should be after from date");
            return false;

        }
        totalMonths = DateUtils.monthsBetween(selectedFromDate, selectedToDate);
        return true;
    }

    /**
     * Opens the picker at the displayed from date; if that text does not parse, the calendar stays
     * on the current date.
     */
    public final void showFromDatePicker() {
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(DateUtils.parseDate(fromDateView.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DatePickerDialog dialog = new DatePickerDialog(
                this,
                new TDDateSetListener(this, cal, 1),
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
        );
        dialog.show();
    }

    /**
     * Mirrors showFromDatePicker for the to date, passing code 0 to TDDateSetListener where the
     * from picker passes 1.
     */
    public final void showToDatePicker() {
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(DateUtils.parseDate(toDateView.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DatePickerDialog dialog = new DatePickerDialog(
                this,
                new TDDateSetListener(this, cal, 0),
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
        );
        dialog.show();
    }
}
