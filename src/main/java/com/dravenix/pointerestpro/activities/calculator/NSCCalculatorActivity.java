/*
 * Drives an NSC calculator screen. On open it sets the from date to today and the to date to five
 * years later, then looks up the rate and compounding factor in force on the from date in the
 * interest database. On calculate it validates the inputs, compounds the amount over the five-year
 * term, adds simple interest at 4 for months past maturity, and splits the accrued interest across
 * April-to-March financial years. validateInputs sets fromDate, toDate and totalMonths, which
 * calculateResult then reads, and the results go to InterestResultActivity as intent extras. When
 * started with extras, the screen fills in the form and calculates at once.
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

import app.misc.BaseDate;
import app.misc.DateUtils;

import app.calc.ui.DateFieldParser;
import app.calc.ui.NSCClickListener;
import app.calc.ui.NSCDateSetListener;

import org.joda.time.LocalDate;
import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import com.google.android.gms.ads.AdRequest;

import app.data.InterestRecord;
import app.data.Product;

public class NSCCalculatorActivity extends AppCompatActivity {

    public EditText amountInput;
    public EditText rateInput;
    public TextView fromDateView;
    public TextView toDateView;
    public ImageButton fromDateButton;
    /**
     * fromDate, toDate and totalMonths are set by validateInputs and are read by calculateResult
     * only after validation succeeds.
     */
    public Date fromDate;
    public Date toDate;
    public int totalMonths;

    /**
     * Compounding periods per year passed to compoundAmount; 2 unless the database record for the
     * from date gives its own factor, and reset to 2 whenever no record is found.
     */
    public float compoundFrequency = 2;

    /**
     * The term in years sets the default to date, the 60-month minimum span, the compounding term
     * and the length of the tax schedule.
     */
    public int years = 5;
    /**
     * When false, amounts need not be at least 100 or a multiple of 100, and this activity
     * finishes after opening the result screen; it comes from the checkAmountValidation extra.
     */
    public boolean checkAmount = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_nsccalculator);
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
        // validateInputs overwrites this from the from-date view before any calculation reads it.
        fromDate = DateUtils.getCurrentDate();

        amountInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        amountInput.setOnEditorActionListener(new d3_2(this, 5));

        rateInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        rateInput.setOnEditorActionListener(new d3_2(this, 5));

        // loadInterestRate reads the from-date text set here, so it must run after setText; the
        // default span equals the minimum term.
        try {
            Date startDate = DateUtils.currentDate();
            fromDateView.setText(DateUtils.formatDate(startDate));

            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate);
            cal.add(Calendar.YEAR, years);
            toDateView.setText(DateUtils.formatDate(cal.getTime()));

            loadInterestRate();

        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Each view gets its own listener that holds this activity and a distinct index; the
        // calculate button uses 4.
        fromDateView.setOnClickListener(new NSCClickListener(this, 0));

        toDateView.setOnClickListener(new NSCClickListener(this, 1));

        fromDateButton.setOnClickListener(new NSCClickListener(this, 2));

        toDateButton.setOnClickListener(new NSCClickListener(this, 3));

        Button calculateButton = (Button) findViewById(R.id.btnCalculate);

        calculateButton.setOnClickListener(new NSCClickListener(this, 4));

        // Extras are applied only on first creation, so a recreated activity does not fill in the
        // form and recalculate again.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                try {

                    float amount = extras.getFloat("amount");
                    amountInput.setText(String.valueOf(amount));
                    // Bundle.getBoolean returns false for an absent key, which turns amount
                    // validation off.
                    checkAmount = extras.getBoolean("checkAmountValidation");

                    Date startDate = DateUtils.parseDate(extras.getString("startDate"));
                    fromDateView.setText(DateUtils.formatDate(startDate));

                    Calendar cal = Calendar.getInstance();
                    cal.setTime(startDate);
                    cal.add(Calendar.YEAR, years);
                    toDateView.setText(DateUtils.formatDate(cal.getTime()));

                    loadInterestRate();
                    // The calculation runs at once, so a caller reaches the result screen without
                    // pressing calculate.
                    calculateResult();

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Finds the NSC record in effect on the from date shown in the view. A hit locks its rate into
     * a disabled field and adopts its compounding factor; a miss clears the field, enables it and
     * flags it for manual entry. Callers handle ParseException from reading the date text.
     */
    public final void loadInterestRate() throws ParseException {

        InterestDatabaseHelper databaseHelper = new InterestDatabaseHelper(this, 1);

        InterestRecord interestRecord = databaseHelper.findInterest("NSC", DateUtils.parseDate(fromDateView.getText().toString()));

        if(interestRecord != null) {
            rateInput.setText(String.valueOf(interestRecord.rate));
            rateInput.setEnabled(false);
            rateInput.setError(null);
            rateInput.setBackgroundColor(getResources().getColor(R.color.disabledColor));
            rateInput.setTextColor(Color.rgb(255,255,255));
            compoundFrequency = interestRecord.compoundingFactor;
        } else{
            rateInput.setText("");
            rateInput.setEnabled(true);
            rateInput.setError("No record found for these years, Enter interest rate manually");
            rateInput.setBackgroundColor(getResources().getColor(R.color.whiteColor));
            rateInput.setTextColor(getResources().getColor(R.color.greenColor));

            // Without this reset, a factor from an earlier lookup would apply to a rate entered by
            // hand.
            compoundFrequency = 2;
            DateUtils.log(String.valueOf(compoundFrequency));
        }

        databaseHelper.closeDatabase();
    }

    /**
     * Checks the amount, then the rate, then the dates, stopping at the first failure with an
     * error on that field. Text that is not a number makes parseFloat throw NumberFormatException,
     * which calculateResult catches.
     */
    public final boolean validateInputs() throws ParseException {
        String amountStr = amountInput.getText().toString();
        if (amountStr.isEmpty()) {
            amountInput.setError("Amount can't be empty");
            return false;
        } else {
            Float amount = Float.parseFloat(amountStr);

            if(checkAmount) {

                // Examples: 50 fails the minimum; 250 fails the multiple check because 250 % 100 =
                // 50; 1000 passes.
                if (amount < 100) {
                    amountInput.setError("Amount should not be less than 100");
                    return false;
                } else if (amount % 100 != 0) {
                    amountInput.setError("Amount should be multiple of 100");
                    return false;
                }

            }
        }

        String rateStr = rateInput.getText().toString();
        if (rateStr.isEmpty()) {
            rateInput.setError("Interest rate can't be empty");
            return false;
        } else {
            Float rate = Float.valueOf(Float.parseFloat(rateStr));

            if (rate <= 0) {
                rateInput.setError("Interest rate should not be less than equal to 0");
                return false;
            }
        }


        fromDate = DateFieldParser.readDate(fromDateView);
        toDate = DateFieldParser.readDate(toDateView);

        // Date.after is strict, so equal dates fail too.
        if (!toDate.after(fromDate)) {
            toDateView.setError("To date should be after from date");
            return false;
        }

        totalMonths = DateUtils.monthsBetween(fromDate, toDate);


        return true;
    }

    /**
     * Validates the inputs, enforces the minimum term, computes the maturity and post-maturity
     * values, builds the financial-year tax schedule, then opens the result screen. Any failure is
     * shown as a toast or message and nothing is launched.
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

            // Spans shorter than years * 12 = 60 months get a specific message instead of the
            // generic toast.
            if(totalMonths < (years * 12)){
                DateUtils.showMessage(this, "NSC closure is not allowed before " + years + " Year(s)");
                return;
            }


            DateTime startDateWrapper = new DateTime(fromDate);
            DateTime endDateWrapper = new DateTime(toDate);

            Period periodCalculator = new Period(new LocalDate(fromDate), new LocalDate(toDate), PeriodType.yearMonthDay());

            // The maturity value always uses the five-year term, not the chosen span; months
            // beyond the term earn post-maturity interest below.
            float totalAmount = DateUtils.compoundAmount(amount, rate, years, compoundFrequency);

            Period pmiCalculator = new Period(new LocalDate(fromDate), new LocalDate(toDate), PeriodType.months());
            // Post-maturity months, e.g. a span of 78 months gives 78 - 60 = 18.
            float pmiDuration = pmiCalculator.getMonths() - (years * 12);
            float tempTotalAmount = totalAmount;
            float remainingMonths = pmiDuration;

            // Each whole year adds simple interest at 4 on the running total, so later years earn
            // on earlier additions. For 18 months: 1.5 adds a year and leaves 6; 0.5 ends the
            // loop; the remaining 6 months then add interest for 0.5 year.
            while (remainingMonths / 12 >= 1) {
                tempTotalAmount += DateUtils.simpleInterest(tempTotalAmount , 4, 1);
                remainingMonths-= 12;
            }

            if(remainingMonths % 12 != 0){
                tempTotalAmount += DateUtils.simpleInterest(tempTotalAmount , 4, remainingMonths / 12);
            }

            // pmi holds only the post-maturity gain, while totalAmount keeps the five-year
            // maturity value.
            float pmi = tempTotalAmount - totalAmount;

            ArrayList<Product> taxDetailsList = new ArrayList<>();
            HashMap<Integer, ArrayList<Product>> taxDetailsMap = new HashMap<>();
            // amountDm steps from the from date in one-year steps toward futureDate (from date
            // plus the term). btm is the balance at the start of each step, and interest carries
            // the part of a year's interest that falls into the next financial year.
            BaseDate amountDm = new BaseDate(fromDate.getTime());
            amountDm = amountDm.clone();

            float btm = amount;

            Date futureDate = amountDm.clone().addYears(years);
            float interest = 0;

            // Splits the accrued interest across financial years (April to March)
            while (amountDm.before(futureDate)) {

                Calendar cal = DateUtils.toCalendar(amountDm);

                int currentYear = cal.get(Calendar.YEAR);
                int currentMonth = cal.get(Calendar.MONTH) + 1;
                int fromYear = currentYear;
                int toYear = currentYear + 1;
                Date calendarFrom = DateUtils.dateOf(31, 3, currentYear + 1);
                // January to March belong to the financial year ending 31 March of the same
                // calendar year, and other months to the one ending next 31 March. For example, 15
                // Feb 2021 gives 2020-2021 and 15 Jun 2021 gives 2021-2022.
                if(currentMonth >= 1 && currentMonth <= 3){
                    calendarFrom = DateUtils.dateOf(31, 3, currentYear);
                    fromYear = currentYear - 1;
                    toYear = currentYear;
                }
                // The last slice stops at maturity when that comes before the financial year ends.
                Date periodEnd = futureDate.before(calendarFrom) ? futureDate : calendarFrom;

                // Adding 1 counts both end dates.
                int days = DateUtils.daysBetween(amountDm, periodEnd) + 1;

                // One year of compounding on the running balance; psi - btm is that year's
                // interest.
                float psi = DateUtils.compoundAmount(btm, rate, 1, compoundFrequency);

                int length = toYear % 4 == 0 ? 366 : 365; // Leap year check
                float taxValue = psi - btm;
                // The share of the year's interest that falls before the financial year end is
                // booked now. With 290 days of 365 and yearly interest 80, about 63.56 is added to
                // the carried amount and about 16.44 is carried forward.
                float taxRatio = ((float) days) / ((float) length);
                taxRatio *= taxValue;
                interest += taxRatio;

                taxValue -= taxRatio;
                btm = psi;

                Product product = new Product(currentYear, String.valueOf(fromYear) + "-" + String.valueOf(toYear), days, interest);

                amountDm.addYears(1);
                taxDetailsList.add(product);
                interest = taxValue;
                btm = psi;

                // The loop continues only while the next anniversary is before futureDate. On exit
                // the cursor steps back a year, and the step after the loop moves it forward again
                // to the first anniversary not before futureDate.
                if(amountDm.before(futureDate) && !amountDm.equals(futureDate)){
                    continue;
                }

                amountDm = amountDm.addYears(-1);
                break;
            }



            amountDm = amountDm.addYears(1);

            // The closing slice runs from 1 April of the financial year holding the cursor up to
            // the cursor, both days included, and books the interest carried from the last step.
            int currentYear = DateUtils.financialYearStart(amountDm);


            int days = DateUtils.daysBetween(DateUtils.dateOf(1, 4, currentYear), amountDm) + 1;
            Product product = new Product(currentYear, String.valueOf(currentYear)+"-"+String.valueOf(currentYear+1), days, interest);

            taxDetailsList.add(product);

            Intent intent = new Intent(NSCCalculatorActivity.this, InterestResultActivity.class);
            intent.putExtra("amount", amount);
            intent.putExtra("interest", rate);
            intent.putExtra("total_amount", totalAmount);
            intent.putExtra("pmi", pmi);
            intent.putExtra("pmi_interest", 4f);
            intent.putExtra("pmi_duration", pmiDuration);
            // years, months and days describe the real span, while total_amount reflects only the
            // five-year term.
            intent.putExtra("years", periodCalculator.getYears());
            intent.putExtra("months", periodCalculator.getMonths());
            intent.putExtra("total_months", totalMonths);
            intent.putExtra("days", periodCalculator.getDays());
            intent.putExtra("discounts", 0f);
            intent.putExtra("type", "NSC");

            intent.putExtra("date_from",DateUtils.formatDate(fromDate));
            intent.putExtra("date_to", DateUtils.formatDate(toDate));

            intent.putExtra("tax_details", taxDetailsList);

            // With amount validation off, the result screen gets closeOnGoingFurther true and this
            // activity finishes, so Back does not return here.
            intent.putExtra("closeOnGoingFurther", !checkAmount);
            startActivity(intent);

            if(!checkAmount) finish();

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

        DatePickerDialog datePickerDialog = new DatePickerDialog(NSCCalculatorActivity.this, new NSCDateSetListener(this, calendar, 1),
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

        DatePickerDialog datePickerDialog = new DatePickerDialog(NSCCalculatorActivity.this, new NSCDateSetListener(this, calendar, 0),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        datePickerDialog.show();
    }

}
