/*
 * Shows a recurring deposit calculator that takes an amount, a rate, a number of installments and
 * a date range, then sends computed maturity figures to InterestResultActivity. onCreate fills in
 * default dates and calls loadInterestRate, which calls updateContinuedAccountState to parse both
 * date fields into fromDateValue and toDateValue. onCalculate runs validateInputs, which sets
 * installments and totalMonths, then either shows a nominee question or calls openResult.
 * openResult reads the shared fields rateSlab, totalMonths, isContinuedAccount and both Date
 * fields, so they must already be set. onResume resets the per-calculation flags.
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
import android.widget.CheckBox;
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
import androidx.appcompat.app.AlertDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.misc.DateUtils;
import app.misc.BaseDate;

import app.calc.ui.DateFieldParser;
import app.calc.ui.RdDialogClickListener;
import app.calc.ui.RdDateListener;
import app.calc.ui.RdClickListener;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import schedule.TransactionSchedule;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;

import app.data.Product;
import app.data.InterestRecord;

public class RDCalculatorActivity extends AppCompatActivity {
    public EditText amountInput;
    public EditText interestRateInput;
    public EditText depositsInput;
    public TextView fromDate;
    public TextView toDate;
    public ImageButton fromDateButton;
    /**
     * Set by loadInterestRate from the matching rate record, or 4 when none is found, and passed
     * to every DateUtils.maturityAmount call.
     */
    public int rateSlab;
    /**
     * Written by validateInputs (monthsBetween) and then overwritten by onCalculate
     * (installmentsBetween), so openResult sees the onCalculate value.
     */
    public int totalMonths;
    public boolean closureNominee = false;
    public boolean isContinuedAccount = false;
    public int installments;
    public Date fromDateValue, toDateValue;
    /**
     * Read from the launching intent; when false the amount checks in validateInputs are skipped
     * and openResult closes this screen after starting the result screen.
     */
    public boolean validateAmount = true;
    public CheckBox continuedAccountCheckBox;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rdcalculator);

        final BaseAdView adView = (AdView) findViewById(R.id.adViewCustom);
        // The ad request is built from a dispatcher made by AdRequestFactory with code 11 and
        // loaded into the custom ad view.
        final TaskDispatcher adConfig = AdRequestFactory.create(11);
        adView.loadAd(new AdRequest(adConfig));

        ((RelativeLayout) findViewById(R.id.parentLayout)).setBackgroundColor(getResources().getColor(R.color.greenColor));

        amountInput = (EditText) findViewById(R.id.txtAmount);
        interestRateInput = (EditText) findViewById(R.id.txtInterestRate);
        depositsInput = (EditText) findViewById(R.id.txtDeposits);
        fromDate = (TextView) findViewById(R.id.fromDate);
        toDate = (TextView) findViewById(R.id.toDate);
        fromDateButton=(ImageButton) findViewById(R.id.btnFromDate);
        ImageButton toDateButton = (ImageButton) findViewById(R.id.btnToDate);
        continuedAccountCheckBox = (CheckBox) findViewById(R.id.radioContinuedAccount);

        // All three numeric fields get the same Done keyboard action and editor listener.
        configureInputField(amountInput);
        configureInputField(interestRateInput);
        configureInputField(depositsInput);

        fromDate.setOnClickListener(new RdClickListener(this, 0));
        toDate.setOnClickListener(new RdClickListener(this, 1));

        // Default range is the current date to the same day five years later. loadInterestRate
        // must run after fromDate has its text, because it reads that text to look up the rate.
        try {
            Date from = DateUtils.currentDate();
            String dateFrom = DateUtils.formatDate(from);
            fromDate.setText(dateFrom);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(from);
            calendar.add(Calendar.YEAR, 5);
            String dateTo = DateUtils.formatDate(calendar.getTime());
            toDate.setText(dateTo);
            loadInterestRate();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        fromDateButton.setOnClickListener(new RdClickListener(this, 2));
        toDateButton.setOnClickListener(new RdClickListener(this, 3));

        Button calculateButton = (Button) findViewById(R.id.btnCalculate);
        calculateButton.setOnClickListener(new RdClickListener(this, 4));

        continuedAccountCheckBox.setOnClickListener(new RdClickListener(this, 5));

        // Only on a fresh launch, so a restored activity does not rerun the calculation.
        // Bundle.getFloat and getBoolean return 0 and false when a key is missing, so extras
        // without checkAmountValidation turn the amount checks off.
        if(savedInstanceState == null) {
            final Bundle extras = getIntent().getExtras();
            if (extras != null) {
                try {
                    final float amount = extras.getFloat("amount");
                    amountInput.setText(String.valueOf(amount));
                    validateAmount = extras.getBoolean("checkAmountValidation");

                    Date from = DateUtils.parseDate(extras.getString("startDate"));
                    String dateFrom = DateUtils.formatDate(from);
                    fromDate.setText(dateFrom);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(from);
                    calendar.add(Calendar.YEAR, 5);
                    String dateTo = DateUtils.formatDate(calendar.getTime());
                    toDate.setText(dateTo);
                    loadInterestRate();
                    // loadInterestRate already ran updateContinuedAccountState while the box was
                    // unchecked. Checking the box and running it again locks the deposits field
                    // and fills it with the installment count before onCalculate validates.
                    continuedAccountCheckBox.setChecked(true);
                    updateContinuedAccountState();
                    onCalculate();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    public final void openResult(){
		// Parses the field text directly and relies on validateInputs having passed. A non-numeric
		// value throws here.
		float calcAmount = Float.parseFloat(amountInput.getText().toString());
		int calcDeposits = Integer.parseInt(depositsInput.getText().toString());
		float interestRate = Float.parseFloat(interestRateInput.getText().toString());

        new DateTime(fromDateValue);
        new DateTime(toDateValue);
        Map<BaseDate, Double> totalTransactionsPerMonth;
        float totalAmount;
        int fullDeposits = 0, startYear = 0;
        Map<String, Float> futureInterests = new HashMap<>();
        ArrayList<Product> recentTransactions = new ArrayList<>();

        int pmiMonths = 0;
        float pmiDuration = 0;
        // Fixed rate passed to simpleInterest for the extra months in both branches, and sent to
        // the result screen as pmi_interest.
        float interestRateDuringPMI = 4;

        float totalPMI = 0;
        float monthSimpleInterest;

        // With yearMonthDay, a range of five years, two months and fourteen days gives years 5,
        // months 2 and days 14. Months are always 0 to 11.
        Period dateCalculator = new Period(new LocalDate(fromDateValue),
                new LocalDate(toDateValue), PeriodType.yearMonthDay());
        int potentialYears = dateCalculator.getYears();
        int remainingMonths =  dateCalculator.getMonths();

        // Paying one installment for every month counts as a continued account, even when the
        // checkbox is unchecked.
        if (totalMonths == calcDeposits){
            isContinuedAccount = true;
        }

        if(isContinuedAccount){
            //Continuous account
            fullDeposits = dateCalculator.getYears() * 12;

            totalAmount = DateUtils.maturityAmount(calcAmount, interestRate,
                    rateSlab, fullDeposits, dateCalculator.getYears());

            // Because getMonths is below 12, pmiMonths equals the leftover months. With 2 months,
            // the loop adds one installment, takes simple interest for 1/12 of a year at rate 4,
            // then adds another installment and repeats, summing both interests into totalPMI.
            if (dateCalculator.getMonths() % 12 != 0) {
                pmiMonths = dateCalculator.getMonths() % 12;
                // Running balance for the extra months; the total amount itself stays unchanged
                float runningAmount = totalAmount;
                for (int i = 1; i <= pmiMonths; i++) {
                    runningAmount += calcAmount;
                    monthSimpleInterest = DateUtils.simpleInterest(runningAmount, interestRateDuringPMI, ((float) 1 / 12));
                    totalPMI = totalPMI + monthSimpleInterest;
                }
                pmiDuration = (float) pmiMonths;
            }

             int defaultYears;
            // Terms under five years project from year 4, so the loop below starts at year 5.
            // Longer terms project from their own year count.
            if (dateCalculator.getYears() >= 5){
                defaultYears = dateCalculator.getYears();
            }else {
                defaultYears = 4;
            }
            startYear = defaultYears;

             // Base amount that the DISCONTINUE projections compound from, using the full deposits
             // of the whole years.
             float totalDiscontinuedAmount= DateUtils.maturityAmount(calcAmount, interestRate,
                    rateSlab, fullDeposits, defaultYears);

            // Builds CONTINUE_n and DISCONTINUE_n values for each year after defaultYears up to
            // 10. With defaultYears 5, n runs 6 to 10. At 10 or more the map stays empty.
            for(int i=defaultYears+1; i<=10; i++){
                float continued_value= DateUtils.maturityAmount(calcAmount,
                        interestRate, rateSlab, i*12, i);
                futureInterests.put("CONTINUE_"+String.valueOf(i), continued_value);

                int yearDiff = i-defaultYears;
                if(yearDiff >= 1) {
                    // Compounds the base amount for yearDiff more years, with 4 as the third
                    // argument.
                    float discontinued_value = DateUtils.compoundAmount(totalDiscontinuedAmount,
                            interestRate, 4, yearDiff);
                    futureInterests.put("DISCONTINUE_" + String.valueOf(i), discontinued_value);
                }
                // Only reached when defaultYears is 4. It replaces DISCONTINUE_5 with a pro-rata
                // share of the five-year maturity. For example, 30 deposits gives 30/60, which is
                // half.
                if(i == 5) {
                    float monthly_value = ((float) calcDeposits / 60) * DateUtils.maturityAmount(calcAmount,
                            interestRate, rateSlab, i * 12, i);
                    futureInterests.put("DISCONTINUE_" + String.valueOf(i), monthly_value);
                }
            }

            // These locals shadow the date view fields. The schedule spans only the whole years,
            // so leftover months are not part of it.
            BaseDate fromDate=new BaseDate(fromDateValue.getTime()).clone();
            BaseDate toDate=fromDate.clone().addYears(dateCalculator.getYears());

            //Month keys of the schedule, in order
            ArrayList<String> pmiDateArray = new ArrayList<>();
            // The schedule map is keyed by month dates, and pmiDateArray receives the ordered keys
            // that are read below.
            totalTransactionsPerMonth = TransactionSchedule.buildMonthlyTransactions(calcAmount, interestRate, fromDate, toDate, pmiDateArray);
            Map<String, Double> amountPerMonth = new HashMap<>();
            // Adds the monthly amounts into one total per getFinancialYear string. A key seen
            // again adds its month's amount to the stored sum.
            for (BaseDate rdDate : totalTransactionsPerMonth.keySet()){
                String key =  rdDate.getFinancialYear();

                if (!amountPerMonth.containsKey(key))
                {
                    amountPerMonth.put(key, totalTransactionsPerMonth.get(rdDate));
                }
                else{
                    Double interestFromMap = amountPerMonth.get(key);
                    Double interestFromMonthly = totalTransactionsPerMonth.get(rdDate);
                    amountPerMonth.put(key, interestFromMap+interestFromMonthly);
                }
            }
            float totalSum = 0;
            // Each string in pmiDateArray must exist as a financial-year key in amountPerMonth.
            // Otherwise get returns null and floatValue throws. One Product is added per entry, in
            // the order of pmiDateArray.
            for (String date : pmiDateArray) {
                totalSum += amountPerMonth.get(date).floatValue();
                Product product = new Product(0, date, 0, amountPerMonth.get(date).floatValue());
                recentTransactions.add(product);
            }

            if(recentTransactions.size()>0) {
                //Add the remaining difference to the last month so the monthly amounts add up to the total interest
                double difference = totalAmount - fullDeposits * calcAmount;
                float diff_amount = (float) (difference - totalSum);
                Product product = recentTransactions.get(recentTransactions.size() - 1);
                float oldVal = product.weight;
                product.weight = oldVal + diff_amount;
                recentTransactions.set(recentTransactions.size() - 1, product);
            }
        }
        else{
            //Discontinued Account
            int totalYears = potentialYears, discountYears;
            // Caps the deposit term at five years and moves the extra years into remainingMonths.
            // For example, 7 years 3 months gives totalYears 5 and remainingMonths 27.
            if(potentialYears> 5){
               totalYears = 5;
               remainingMonths = remainingMonths + (potentialYears- 5)*12;
            }
            // Uses the number of installments typed in, not years times 12.
            totalAmount = DateUtils.maturityAmount(calcAmount, interestRate,
                    rateSlab, calcDeposits, totalYears);

			// Whole years only: 27/12 and 30/12 both give 2, and the months left are added below.
			discountYears = remainingMonths /12;

			// Only when at least a full year is left over. With 27 months this compounds for 2
			// years; with a term of five years or less, remainingMonths is under 12 and this is
			// skipped.
			if (discountYears >= 1){
                totalAmount = DateUtils.compoundAmount(totalAmount, interestRate,
                        4, discountYears);
			}

			// Simple interest at rate 4 on the already compounded total for the leftover months.
			// For example, 3 months gives a duration of 0.25.
			if (remainingMonths % 12 != 0) {
				pmiMonths = remainingMonths % 12;
				pmiDuration = (float) pmiMonths;
                totalPMI =  DateUtils.simpleInterest(totalAmount,
						interestRateDuringPMI, pmiDuration / 12);
			}
            fullDeposits = calcDeposits;
        }

        String current_date = DateUtils.formatDate(fromDateValue);

        // The years, months and days sent are those of the whole range, not the capped values. The
        // cast of futureInterests holds because it was created as a HashMap.
        Intent intent = new Intent(RDCalculatorActivity.this, InterestResultActivity.class);
        intent.putExtra("amount", calcAmount);
        intent.putExtra("interest", interestRate);
        intent.putExtra("pmi", totalPMI);
        intent.putExtra("pmi_interest", interestRateDuringPMI);
        intent.putExtra("pmi_duration", pmiDuration);
        intent.putExtra("deposits", calcDeposits);
        intent.putExtra("full_deposits", fullDeposits);
        intent.putExtra("total_amount", totalAmount);
        intent.putExtra("years", dateCalculator.getYears());
        intent.putExtra("months", dateCalculator.getMonths());
        intent.putExtra("total_months", totalMonths);
        intent.putExtra("isContinuedAccount", isContinuedAccount);
        intent.putExtra("days", dateCalculator.getDays());
        intent.putExtra("closureNominee", closureNominee);
        intent.putExtra("discounts", 0);
        intent.putExtra("type", "RD");
        intent.putExtra("date_from", DateUtils.formatDate(fromDateValue));
        intent.putExtra("date_to", DateUtils.formatDate(toDateValue));
        intent.putExtra("startYear", startYear);
        intent.putExtra("closeOnGoingFurther", !validateAmount);
        intent.putExtra("tax_details", recentTransactions);
        intent.putExtra("futureInterests", (HashMap<String , Float>) futureInterests);
        startActivity(intent);

        // When the amount checks were turned off by the caller, this screen closes once the result
        // screen starts.
        if(!validateAmount){
            finish();
        }
    }
    /**
     * Parses both date texts into the shared Date fields before anything else. validateInputs and
     * openResult depend on these values, and a parse failure throws before the deposits field
     * changes.
     */
    public final void updateContinuedAccountState() throws ParseException {
        fromDateValue = DateFieldParser.parse(fromDate);
        toDateValue = DateFieldParser.parse(toDate);
        // Checked: the deposits field is locked in grey and filled with the installment count for
        // the range.
        if (continuedAccountCheckBox.isChecked()) {
            depositsInput.setEnabled(false);
            depositsInput.setBackgroundColor(Color.rgb(120, 120, 120));
            depositsInput.setTextColor(Color.rgb(255,255,255));
            int months = DateUtils.installmentsBetween(fromDateValue, toDateValue);
            depositsInput.setText(String.valueOf(months));
            isContinuedAccount = true;
        } else {
            // Clears the field only if it was locked, which means its value was filled in
            // automatically. A number the user typed is kept.
            if(!depositsInput.isEnabled()) {
                depositsInput.setText("");
            }
            depositsInput.setEnabled(true);
            depositsInput.setBackgroundColor(getResources().getColor(R.color.whiteColor));
            depositsInput.setTextColor(getResources().getColor(R.color.greenColor));
            isContinuedAccount = false;
        }
    }

    /**
     * Looks up the RD rate record that applies on the start date. If one is found, the rate field
     * is locked to its rate and rateSlab is set from it. If none is found, the field becomes
     * editable with an error and rateSlab falls back to 4.
     */
    public final void loadInterestRate() throws ParseException {
        InterestDatabaseHelper helper=new InterestDatabaseHelper(RDCalculatorActivity.this, 1);
        String date = fromDate.getText().toString();
        // This local Date shadows the fromDate view field for the rest of the method.
        Date fromDate = DateUtils.parseDate(date);
        InterestRecord data = helper.findInterest("RD", fromDate);
        if(data != null){
            interestRateInput.setText(String.valueOf(data.rate));
            interestRateInput.setEnabled(false);
            interestRateInput.setError(null);
            interestRateInput.setBackgroundColor(getResources().getColor(R.color.disabledColor));
            interestRateInput.setTextColor(Color.rgb(255,255,255));
            rateSlab = data.slab;
        }
        else{
            interestRateInput.setText("");
            interestRateInput.setEnabled(true);
            interestRateInput.setError("No record found for these years, Enter interest rate manually");
            interestRateInput.setBackgroundColor(getResources().getColor(R.color.whiteColor));
            interestRateInput.setTextColor(getResources().getColor(R.color.greenColor));
            rateSlab = 4;
        }

        // Re-parses the date fields so a change to the start date also refreshes the Date fields
        // and the auto-filled deposits. The helper is closed after this step.
        updateContinuedAccountState();
        helper.closeDatabase();
    }

    /**
     * Checks each field in order and stops at the first failure, which is shown as an error on
     * that field. Returns true only when every check passes. Non-numeric text throws
     * NumberFormatException, and unparsed dates throw NullPointerException; both reach the caller.
     */
    public final boolean validateInputs(){
        CharSequence error = null;
        TextView errorField = null;
        int months;
        if(amountInput.getText().toString().isEmpty()){
            error="Amount can't be empty";
            errorField = amountInput;
        }
        else{
            Float amount = Float.parseFloat(amountInput.getText().toString());
            if(validateAmount){
                if(amount < 5){
                    error="Amount should not be less than 5";
                    errorField = amountInput;
                }
                else if(amount % 5 != 0){
                    error="Amount should be multiple of 5";
                    errorField = amountInput;
                }
            }

            if(error == null && interestRateInput.getText().toString().isEmpty()){
                error="Interest rate can't be empty";
                errorField = interestRateInput;
            }
            else if(error == null){
                Float interestRate = Float.parseFloat(interestRateInput.getText().toString());
                if(interestRate <= 0){
                    error="Interest rate should not be less than equal to 0";
                    errorField = interestRateInput;
                } else if(depositsInput.getText().toString().isEmpty()){
                    error="Installments rate can't be empty";
                    errorField = depositsInput;
                    }
                    else{
                    installments = Integer.parseInt(depositsInput.getText().toString());
                    if(installments <= 0){
                        error="Installments cann't be zero";
                        errorField = depositsInput;
                    }
                    else if (toDateValue.after(fromDateValue)){
                        months = DateUtils.monthsBetween(fromDateValue, toDateValue);
                        totalMonths = months;
                        // For example, 13 installments over a 12-month range fail here.
                        if(installments > months){
                            error="Installments can not be more than number of months";
                            errorField = depositsInput;
                        }
                    }
                    else{
                        error="To date should be after from date";
                        errorField = toDate;
                    }
                }
            }
        }

        if(error != null) {
            errorField.setError(error);
            return false;
        }

        return true;
    }

    /**
     * Runs each time the screen returns to the front, such as after the result screen. The
     * previous calculation's continued, nominee and installment state is reset.
     */
    @Override public final void onResume() {
        super.onResume();
        isContinuedAccount = false;
        closureNominee = false;
        installments = 0;
    }

    //Validates the input and, for closures before 5 years, asks whether it is a nominee claim
    public final void onCalculate() {
        try {
            boolean isValid = validateInputs();
            if(isValid){
                // The month count from installmentsBetween picks exactly one path, because the
                // three ranges do not overlap. For example, 24 months shows the three-year
                // warning, 48 months shows the nominee question, and 60 or more opens the result
                // directly.
                int months = DateUtils.installmentsBetween(fromDateValue, toDateValue);
                totalMonths = months;
                if (months < 36) {
                    // The dialog buttons get listener codes 3 and 2. The next dialog uses 1 and 0.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(RDCalculatorActivity.this);
                    alertDialog.setMessage("RD closure is not allowed before 3 Years, Is this claim closure by legal heir or nominee?");
                    alertDialog.setNegativeButton("No", new RdDialogClickListener(this, 3));
                    alertDialog.setPositiveButton("Yes", new RdDialogClickListener(this, 2));
                    alertDialog.create().show();
                }

                if(totalMonths >=36 && totalMonths < 60) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(RDCalculatorActivity.this);
                    alertDialog.setMessage("Is this claim closure by legal heir or nominee?");
                    alertDialog.setNegativeButton("No", new RdDialogClickListener(this, 1));
                    alertDialog.setPositiveButton("Yes", new RdDialogClickListener(this, 0));
                    alertDialog.create().show();
                }

                if(totalMonths >= 60) {
                    openResult();
                }
            }
            else{
                Toast.makeText(this, "Issue Occured", Toast.LENGTH_SHORT).show();
            }
        }
    catch(Exception e){
            Toast.makeText(this, "Issue Occured", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the picker on the date currently in the field. If that text fails to parse, the
     * Calendar keeps the current time.
     */
    public final void showFromDatePicker() {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(DateUtils.parseDate(fromDate.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The listener gets the Calendar and code 1. showToDatePicker passes code 0.
        DatePickerDialog dialog = new DatePickerDialog(this, new RdDateListener(this, calendar, 1),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    public final void configureInputField(TextView input) {
        // Shows a Done key on the soft keyboard and attaches a d3_2 editor listener created with
        // this activity and code 7.
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setOnEditorActionListener(new d3_2(this, 7));
    }

    /**
     * Same as showFromDatePicker, but uses the toDate field and code 0.
     */
    public final void showToDatePicker() {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(DateUtils.parseDate(toDate.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DatePickerDialog dialog = new DatePickerDialog(this, new RdDateListener(this, calendar, 0),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
}
