/*
 * Works out what an amount held in a KVP certificate is worth between two dates and passes the
 * figures to InterestResultActivity. On creation the activity binds its views, fills both date
 * fields, and loadInterestRate picks a rate source by where the from date falls: a stored record,
 * a doubled-rate lookup that also fixes the maturity period and the to date, or a warning dialog.
 * calculate then validates the form, applies the 30-month minimum, and uses usesAlternateRate to
 * choose a factor-based launch or a formula-based launch. Both launches read the shared fields
 * fromDate, toDate, totalMonths and maturityYears, so validateInputs must refresh them from the
 * views first.
 */
package com.dravenix.pointerestpro.activities.calculator;

import ads.AdRequestFactory;

import app.ads.InterestDatabaseHelper;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.d3_2;
import androidx.appcompat.widget.x2_2;

import com.google.android.gms.ads.AdView;
import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.activities.InterestResultActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.misc.DateUtils;

import app.calc.ui.NoOpDialogListener;
import app.calc.ui.DateFieldParser;
import app.calc.ui.KVPClickListener;
import app.calc.ui.KVPDateSetListener;

import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.DateTime;
import org.joda.time.PeriodType;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.AdRequest;

import app.data.InterestRecord;
import app.data.RateLookup;
import app.data.Span;
import app.ads.model.TaskDispatcher;

public class KVPCalculatorActivity extends AppCompatActivity {
    /**
     * Parsed from the date views in loadDates and again in validateInputs. The rate lookups and
     * both launch methods read them, so they match the views only as of the last of those calls.
     */
    public Date fromDate, toDate;
    /**
     * The maturity period in years. It is set from lookup.years or rateToYears, and the launch
     * methods multiply it by 12. The default 2.6 gives Math.round(31.2) = 31 maturity months.
     */
    public float maturityYears = 2.6f;
    public TextView fromDateView, toDateView;
    public EditText amountInput, interestRateInput;
    /**
     * validateInputs sets this with DateUtils.monthsBetween, then calculate overwrites it with
     * DateUtils.countMonths. The second value is the one the launch methods compare with the
     * maturity months and send as total_months.
     */
    public int totalMonths;
    public ImageButton fromDateButton;
    /**
     * Set true only in loadInterestRate's middle branch, and only when a doubled-rate lookup is
     * found. calculate uses it to choose launchResultsFromTable over launchResultsFromFormula.
     */
    public boolean usesAlternateRate = false;

    /**
     * Opens a date picker on the date shown in the from field. KVPDateSetListener handles the date
     * the user picks.
     */
    public final void showFromDatePicker() {
        Calendar calendar = Calendar.getInstance();

        try {
            calendar.setTime(DateUtils.parseDate(this.fromDateView.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If the text does not parse, the picker opens on the current date. The listener gets 0 here
        // and 1 in showToDatePicker.
        DatePickerDialog dialog = new DatePickerDialog(this, new KVPDateSetListener(this, calendar, 0), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Clears the rate field and makes it editable again with an error prompt, so the user can type
     * a rate when no stored one matches. Both lookup branches of loadInterestRate call it when
     * their lookup returns null.
     */
    public final void showNoRecordFound() {
        this.interestRateInput.setText("");
        this.interestRateInput.setEnabled(true);
        this.interestRateInput.setError("No record found for these years, Enter interest rate manually");
        this.interestRateInput.setBackgroundColor(this.getResources().getColor(R.color.whiteColor));
        this.interestRateInput.setTextColor(this.getResources().getColor(R.color.greenColor));
    }

    /**
     * Counterpart of showFromDatePicker for the to field, with the same fallback when the text
     * does not parse.
     */
    public final void showToDatePicker() {
        Calendar calendar = Calendar.getInstance();

        try {
            calendar.setTime(DateUtils.parseDate(this.toDateView.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DatePickerDialog dialog = new DatePickerDialog(this, new KVPDateSetListener(this, calendar, 1), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * The order of steps matters. fromDate must be parsed before loadInterestRate compares it with
     * the cutoffs, and toDate is parsed last because loadInterestRate and applyRateForDate may
     * rewrite the to view as the from date plus the maturity months.
     */
    public final void loadDates() throws ParseException {
        DateUtils.ensureDateSettings();
        Calendar calendar = Calendar.getInstance();
        AdRequestFactory.setCalendarText(calendar, this.fromDateView);
        AdRequestFactory.setCalendarText(calendar, this.toDateView);
        this.fromDate = DateFieldParser.parse(this.fromDateView);
        this.loadInterestRate();
        this.applyRateForDate();
        this.toDate = DateFieldParser.parse(this.toDateView);
    }

    /**
     * Chooses the rate source by comparing fromDate with two cutoff dates. After the later cutoff,
     * the stored KVP record fills a locked rate field. Before the earlier cutoff, the field is
     * blanked and locked and a warning is shown. In between, findDoubledKvpInterest supplies the
     * rate, maturityYears and a new to date. The helper is closed once at the end for all three
     * branches.
     */
    public final void loadInterestRate() throws ParseException {
        InterestDatabaseHelper helper = new InterestDatabaseHelper(this, 1);
        if (this.fromDate.after(DateUtils.makeDate(30, 9, 2016))) {
            // The lookup date is parsed again from the view text instead of being taken from
            // fromDate.
            InterestRecord record = helper.findInterest("KVP", DateUtils.parseDate(this.fromDateView.getText().toString()));
            this.usesAlternateRate = false;
            if (record == null) {
                this.showNoRecordFound();
            } else {
                this.interestRateInput.setText(String.valueOf(record.rate));
                this.interestRateInput.setEnabled(false);
                this.interestRateInput.setError(null);
                this.interestRateInput.setBackgroundColor(this.getResources().getColor(R.color.disabledColor));
                this.interestRateInput.setTextColor(Color.rgb(255, 255, 255));
                // A stored rate of -1 takes the discontinued path. showDiscontinuedDialog then
                // blanks the field that was just filled, so applyRateForDate later finds empty
                // text and leaves the maturity unchanged.
                if (record.rate.floatValue() == -1.0F) {
                    this.showDiscontinuedDialog();
                }
            }
        } else if (this.fromDate.before(DateUtils.makeDate(15, 1, 2000))) {
            interestRateInput.setText("");
            interestRateInput.setEnabled(false);
            interestRateInput.setError(null);
            interestRateInput.setBackgroundColor(getResources().getColor(R.color.disabledColor));
            interestRateInput.setTextColor(Color.rgb(255, 255, 255));
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= 21) {
                builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(this);
            }

            builder.setTitle("KVP Details");
            builder.setMessage("KVP Interest history not found, We dont take any responsibility of the accuracy before 15-Jan-2000, Please choose another date");
            builder.setPositiveButton("OK", new NoOpDialogListener(2));
            builder.show();
        } else {
            // Set before the lookup and reset when nothing is found, so a missing record falls
            // back to the formula path with a rate the user types in.
            this.usesAlternateRate = true;
            RateLookup lookup = helper.findDoubledKvpInterest(this.fromDate);
            if (lookup == null) {
                this.showNoRecordFound();
                this.usesAlternateRate = false;
            } else if (lookup.interestRate >= 0.0F) {
                this.maturityYears = lookup.years;
                // Example: 8.6 years gives Math.round(103.2) = 103 months, which shows as 8 Years,
                // 7 Months.
                int months = Math.round(lookup.years.floatValue() * 12.0F);

                this.showMaturityDialog(months);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(this.fromDate);
                // The to date becomes the from date plus the maturity months.
                calendar.add(Calendar.MONTH, months);
                AdRequestFactory.setCalendarText(calendar, this.toDateView);
                this.toDateView.setError(null);
                // Shown with one decimal, while the record branch above uses String.valueOf of the
                // full value.
                this.interestRateInput.setText(String.format("%.1f", lookup.interestRate));
                this.interestRateInput.setEnabled(false);
                this.interestRateInput.setError(null);
            } else {
                this.showDiscontinuedDialog();
            }
        }

        helper.closeDatabase();
    }

    /**
     * Checks the fields in order and stops at the first failure, setting the error on that field
     * and returning false. Float.parseFloat throws NumberFormatException on text that is not a
     * number, and calculate catches it. The dates are read again from the views and totalMonths is
     * set only when every check passes.
     */
    public final boolean validateInputs() throws ParseException {
        String amountText = this.amountInput.getText().toString();
        TextView field;
        if (amountText.isEmpty()) {
            field = this.amountInput;
            field.setError("Amount can't be empty");
        } else {
            Float amount = Float.parseFloat(amountText);
            if (amount < 100.0F) {
                field = this.amountInput;
                field.setError("Amount should not be less than 100");
            } else if (amount.floatValue() % 100.0F != 0.0F) {
                field = this.amountInput;
                field.setError("Amount should be multiple of 100");
            } else {
                String rateText = this.interestRateInput.getText().toString();
                if (rateText.isEmpty()) {
                    field = this.interestRateInput;
                    field.setError("Interest rate can't be empty");
                } else {
                    Float rate = Float.parseFloat(rateText);
                    if (rate <= 0.0F) {
                        field = this.interestRateInput;
                        field.setError("Interest rate should not be less than equal to 0");
                    } else {
                        this.fromDate = DateFieldParser.parse(this.fromDateView);
                        this.toDate = DateFieldParser.parse(this.toDateView);
                        // Equal dates also fail, because after is strict.
                        if (this.toDate.after(this.fromDate)) {
                            this.totalMonths = DateUtils.monthsBetween(this.fromDate, this.toDate);
                            return true;
                        }

                        field = this.toDateView;
                        field.setError("To date should be after from date");
                    }
                }
            }
        }
        return false;
    }

    /**
     * Turns a month count into readable text and shows it in a dialog. Example: 31 splits into 2
     * years and 7 months, giving 2 Years, 7 Months. 12 gives 1 Year, and 1 gives 1 Month, with no
     * comma or plural.
     */
    public final void showMaturityDialog(int totalMonths) {
        int years = totalMonths / 12;
        int months = totalMonths % 12;
        String duration = "";
        if (years > 0) {
            StringBuilder yearsBuilder = new StringBuilder();
            String yearsText = years + " Year";
            if (years > 1) {
                yearsText = yearsText + "s";
            }

            duration = yearsBuilder.append(duration).append(yearsText).toString();
        }

        String withMonths = duration;
        if (months > 0) {
            // The comma is added only when a year part comes before the months.
            if (!duration.isEmpty()) {
                withMonths = duration + ", ";
            }

            StringBuilder monthsBuilder = new StringBuilder();
            withMonths = monthsBuilder.append(withMonths).append(months).append(" Month").toString();
            duration = withMonths;
            if (months > 1) {
                duration = withMonths + "s";
            }
        }

        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }

        builder.setTitle("KVP Maturity");
        builder.setMessage("KVP will mature in around " + duration);
        builder.setPositiveButton("OK", new NoOpDialogListener(1));
        builder.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Views must be bound before loadDates, which reads and writes the date and rate fields. A
        // ParseException from that first load is only printed, and the fields keep whatever they
        // hold.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_kvpcalculator);
        BaseAdView adView = (AdView)this.findViewById(R.id.adViewCustom);
        TaskDispatcher dispatcher = AdRequestFactory.createDispatcher(11);
        adView.loadAd(new AdRequest(dispatcher));
        ((RelativeLayout)this.findViewById(R.id.parentLayout)).
                setBackgroundColor(this.getResources().getColor(R.color.greenColor));
        this.amountInput = (EditText)this.findViewById(R.id.txtAmount);
        this.interestRateInput = (EditText)this.findViewById(R.id.txtInterestRate);
        this.fromDateView = (TextView)this.findViewById(R.id.fromDate);
        this.toDateView = (TextView)this.findViewById(R.id.toDate);
        this.fromDateButton = (ImageButton)this.findViewById(R.id.btnFromDate);
        ImageButton toDateButton = this.findViewById(R.id.btnToDate);
        this.amountInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.amountInput.setOnEditorActionListener(new d3_2(this, 2));
        this.interestRateInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.interestRateInput.setOnEditorActionListener(new d3_2(this, 2));

        try {
            this.loadDates();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Each clickable view gets its own KVPClickListener index, from 0 to 4.
        this.fromDateView.setOnClickListener(new KVPClickListener(this, 0));
        this.toDateView.setOnClickListener(new KVPClickListener(this, 1));
        this.fromDateButton.setOnClickListener(new KVPClickListener(this, 2));
        toDateButton.setOnClickListener(new KVPClickListener(this, 3));
        ((Button)this.findViewById(R.id.btnCalculate)).setOnClickListener(new KVPClickListener(this, 4));
        this.interestRateInput.addTextChangedListener(new x2_2(this, 2));
    }

    /**
     * Builds results from stored factors. If the term has reached maturity, the value is the
     * amount per thousand times the doubled-rate factor, and the months past maturity grow through
     * DateUtils.interestIncrement at rate 4. Otherwise the value comes from the factor for the
     * completed half-years. It then lists a value for each half-year stage and for maturity, and
     * starts InterestResultActivity.
     */
    public final void launchResultsFromTable() throws ParseException {
        float amount = Float.parseFloat(this.amountInput.getText().toString());
        float interest = Float.parseFloat(this.interestRateInput.getText().toString());
        double maturityYears = this.maturityYears;
        // Example: 9.4 years gives Math.round(112.8) = 113 maturity months.
        int maturityMonths = (int)Math.round(maturityYears * 12.0);
        float maturityMonthsValue = maturityMonths;
        new DateTime(this.fromDate);
        new DateTime(this.toDate);
        Period period = new Period(new LocalDate(this.fromDate), new LocalDate(this.toDate), PeriodType.yearMonthDay());
        int elapsedMonths = this.totalMonths;
        float pmiInterestRate = 4.0F;
        float totalAmount;
        float pmiDuration;
        float pmi;
        float actualTime;
        float paidYears;
        if (elapsedMonths >= maturityMonths) {
            InterestDatabaseHelper helper = new InterestDatabaseHelper(this, 1);
            RateLookup lookup = helper.findDoubledKvpInterest(this.fromDate);
            helper.closeDatabase();
            // The factor is applied per 1000 of the amount. Example: 5000 gives 5.0 times the
            // factor.
            totalAmount = amount / 1000.0F * lookup.factor;
            // Months past maturity come from a whole-month Joda period, not from totalMonths.
            // Example: 61 months with 31 to maturity gives 30.
            pmiDuration = new Period(new LocalDate(this.fromDate), new LocalDate(this.toDate), PeriodType.months()).getMonths() - maturityMonthsValue;
            float compounded = totalAmount;
            float remainingMonths;

            // Grow the matured amount year by year, then for the remaining part of a year
            for (remainingMonths = pmiDuration; remainingMonths / 12.0F >= 1.0; remainingMonths -= 12.0F) {
                compounded += DateUtils.interestIncrement(compounded, 4.0F, 1.0F);
            }

            // Example: 30 extra months runs the loop twice and leaves 6, so a final 0.5-year
            // increment is added. An exact multiple of 12 skips this step.
            if (remainingMonths % 12.0F != 0.0F) {
                // pmi holds only the growth: the compounded total minus the matured value.
                pmi = compounded + DateUtils.interestIncrement(compounded, 4.0F, remainingMonths / 12.0F) - totalAmount;
            } else {
                pmi = compounded - totalAmount;
            }

            actualTime = 0.0F;
            paidYears = 0.0F;
        } else {
            // Integer division rounds down to whole half-years. Example: 35 months gives 35 / 6 =
            // 5, which is 2.5 years.
            actualTime = elapsedMonths / 6 * 0.5F;
            InterestDatabaseHelper helper = new InterestDatabaseHelper(this, 1);
            RateLookup lookup = helper.findKvpInterest(actualTime, this.fromDate);
            helper.closeDatabase();
            totalAmount = amount / 1000.0F * lookup.factor;
            // The rate sent onward is replaced by the one stored for that half-year stage.
            interest = lookup.interestRate;
            paidYears = actualTime;
            pmiDuration = 0.0F;
            pmiInterestRate = 0.0F;
            pmi = 0.0F;
        }

        ArrayList<Span> details = new ArrayList<>();
        InterestDatabaseHelper helper = new InterestDatabaseHelper(this, 1);

        // Adds one stage per half-year, from 30 months up to but not including maturity. Example:
        // 31 maturity months give only the 30-month stage. Stages with no stored record are
        // skipped.
        for (int months = 30; months < maturityMonths; months += 6) {
            float years = (float)months / 12.0F;
            DateUtils.logDebug(String.valueOf(months));
            RateLookup lookup = helper.findKvpInterest(years, this.fromDate);
            if (lookup != null) {
                float factor = lookup.factor;
                details.add(new Span(years, factor * (amount / 1000.0F), amount));
            }
        }

        // The maturity stage is added last and labelled with maturityYears.
        RateLookup maturityLookup = helper.findDoubledKvpInterest(this.fromDate);
        if (maturityLookup != null) {
            details.add(new Span(this.maturityYears, amount / 1000.0F * maturityLookup.factor.floatValue(), amount));
        }

        helper.closeDatabase();
        Intent intent = new Intent(this, InterestResultActivity.class);
        // Both launch methods send this same set of keys, whichever path was taken.
        intent.putExtra("amount", amount);
        intent.putExtra("interest", interest);
        intent.putExtra("total_amount", totalAmount);
        intent.putExtra("pmi", pmi);
        intent.putExtra("pmi_interest", pmiInterestRate);
        intent.putExtra("pmi_duration", pmiDuration);
        // years, months and days come from the year-month-day period between the dates, while
        // total_months carries the count set in calculate.
        intent.putExtra("years", period.getYears());
        intent.putExtra("months", period.getMonths());
        intent.putExtra("total_months", this.totalMonths);
        intent.putExtra("days", period.getDays());
        intent.putExtra("discounts", 0.0F);
        intent.putExtra("paid_years", paidYears);
        intent.putExtra("type", "KVP");
        intent.putExtra("date_from", DateUtils.formatDate(this.fromDate));
        intent.putExtra("date_to", DateUtils.formatDate(this.toDate));
        intent.putExtra("actual_time", actualTime);
        intent.putExtra("kvp_details", details);
        this.startActivity(intent);
    }

    /**
     * For from dates past the same cutoff that loadInterestRate uses for stored records, this
     * derives the maturity period from the rate in the field and moves the to date to match. Empty
     * text, or a rate of 0 or less, changes nothing.
     */
    public final void applyRateForDate() {
        if (this.fromDate.after(DateUtils.makeDate(30, 9, 2016))) {
            if (!this.interestRateInput.getText().toString().isEmpty()) {
                Float rate = Float.parseFloat(this.interestRateInput.getText().toString());
                if (rate > 0.0F) {
                    this.maturityYears = DateUtils.rateToYears(rate.floatValue());
                    int months = Math.round(this.maturityYears * 12.0F);
                    // Inside this date window the period is one month shorter, and maturityYears
                    // is recomputed from the months. Example: 114 months becomes 113, so
                    // maturityYears is 113 / 12, about 9.42.
                    if (this.fromDate.after(DateUtils.makeDate(30, 6, 2019)) && this.fromDate.before(DateUtils.makeDate(30, 9, 2022))) {
                        months--;
                        this.maturityYears = (float)months / 12.0F;
                    }

                    this.showMaturityDialog(months);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(this.fromDate);
                    calendar.add(Calendar.MONTH, months);
                    DateUtils.formatDate(calendar.getTime());
                    AdRequestFactory.setCalendarText(calendar, this.toDateView);
                    this.toDateView.setError(null);
                }
            }
        }
    }

    /**
     * Blanks and locks the rate field before showing the dialog. Afterwards applyRateForDate skips
     * its work, and validateInputs reports an empty rate.
     */
    public final void showDiscontinuedDialog() {
        interestRateInput.setText("");
        interestRateInput.setEnabled(false);
        interestRateInput.setError(null);
        interestRateInput.setBackgroundColor(getResources().getColor(R.color.disabledColor));
        interestRateInput.setTextColor(Color.rgb(255, 255, 255));
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }

        builder.setTitle("KVP Maturity");
        builder.setMessage("KVP was discontinued for the specified start date");
        builder.setPositiveButton("OK", new NoOpDialogListener(0));
        builder.show();
    }

    /**
     * Builds results from the entered rate through DateUtils.maturityAmount. At maturity it uses
     * the full rate over maturityYears, or exactly twice the amount for from dates after the later
     * cutoff, and the extra months grow at rate 4 as in launchResultsFromTable. Before maturity,
     * one point is taken off the rate and applied over the completed half-years.
     */
    public final void launchResultsFromFormula() {
        float amount = Float.parseFloat(this.amountInput.getText().toString());
        float interest = Float.parseFloat(this.interestRateInput.getText().toString());
        // A separate copy is kept because the early-closure branch lowers interest by one, while
        // the stage list below needs the rate as entered.
        final float enteredRate = interest;
        double maturityYears = this.maturityYears;
        int maturityMonths = (int)Math.round(maturityYears * 12.0);
        new DateTime(this.fromDate);
        new DateTime(this.toDate);
        Period period = new Period(new LocalDate(this.fromDate), new LocalDate(this.toDate), PeriodType.yearMonthDay());
        int elapsedMonths = this.totalMonths;
        float pmi;
        float pmiDuration;
        float paidYears;
        float pmiInterestRate;
        float totalAmount;
        float actualTime;
        if (elapsedMonths >= maturityMonths) {
            totalAmount = DateUtils.maturityAmount(amount, interest, this.maturityYears);
            if (this.fromDate.after(DateUtils.makeDate(30, 6, 2019))) {
                // Example: 10000 invested from such a date matures at 20000, whatever
                // maturityAmount returned.
                totalAmount = amount * 2.0F;
            }

            pmiDuration = (float)new Period(new LocalDate(this.fromDate), new LocalDate(this.toDate), PeriodType.months()).getMonths() - maturityMonths;
            float compounded = totalAmount;
            float remainingMonths;

            // Grow the matured amount year by year, then for the remaining part of a year
            for (remainingMonths = pmiDuration; remainingMonths / 12.0F >= 1.0; remainingMonths -= 12.0F) {
                compounded += DateUtils.interestIncrement(compounded, 4.0F, 1.0F);
            }

            if (remainingMonths % 12.0F != 0.0F) {
                compounded += DateUtils.interestIncrement(compounded, 4.0F, remainingMonths / 12.0F);
            }

            // As in the table path, pmi is only the growth beyond the matured value.
            pmi = compounded - totalAmount;
            paidYears = 0.0F;
            pmiInterestRate = 4.0F;
            actualTime = 0.0F;
        } else {
            // Uses the same half-year rounding as the table path.
            actualTime = elapsedMonths / 6 * 0.5F;
            // Example: an entered 7.5 becomes 6.5, and the interest extra also carries this
            // lowered value.
            interest -= 1.0F;
            totalAmount = DateUtils.maturityAmount(amount, interest, actualTime);
            pmiInterestRate = 0.0F;
            pmiDuration = 0.0F;
            pmi = 0.0F;
            paidYears = actualTime;
        }

        ArrayList<Span> details = new ArrayList<>();
        new ArrayList<Span>();

        // Stages before maturity use the rate lowered by one, matching the early-closure branch
        // above.
        for (int months = 30; months < maturityMonths; months += 6) {
            float years = (float)months / 12.0F;
            DateUtils.logDebug(String.valueOf(months));
            float maturityAmount = DateUtils.maturityAmount(amount, enteredRate - 1.0F, years);
            details.add(new Span(years, maturityAmount, amount));
        }

        float finalAmount = DateUtils.maturityAmount(amount, enteredRate, this.maturityYears);
        // The final stage follows the same doubling rule as the matured value.
        float maturityValue = this.fromDate.after(DateUtils.makeDate(30, 6, 2019)) ? amount * 2.0F : finalAmount;
        details.add(new Span(this.maturityYears, maturityValue, amount));
        Intent intent = new Intent(this, InterestResultActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("interest", interest);
        intent.putExtra("total_amount", totalAmount);
        intent.putExtra("pmi", pmi);
        intent.putExtra("pmi_interest", pmiInterestRate);
        intent.putExtra("pmi_duration", pmiDuration);
        intent.putExtra("years", period.getYears());
        intent.putExtra("months", period.getMonths());
        intent.putExtra("total_months", this.totalMonths);
        intent.putExtra("days", period.getDays());
        intent.putExtra("discounts", 0.0F);
        intent.putExtra("paid_years", paidYears);
        intent.putExtra("type", "KVP");
        intent.putExtra("date_from", DateUtils.formatDate(this.fromDate));
        intent.putExtra("date_to", DateUtils.formatDate(this.toDate));
        intent.putExtra("actual_time", actualTime);
        intent.putExtra("kvp_details", details);
        this.startActivity(intent);
    }

    /**
     * Validates the form, then replaces totalMonths with DateUtils.countMonths before the
     * minimum-term check, so both launch methods work from that count.
     */
    public final void calculate() {
        try {
            if (!this.validateInputs()) {
                Toast.makeText(this, "Issue Occured", Toast.LENGTH_SHORT).show();
                return;
            }

            this.totalMonths = DateUtils.countMonths(this.fromDate, this.toDate);
            // Fewer than 30 months stops here with a message; 30 months is also where both stage
            // lists begin.
            if (this.totalMonths < 30) {
                DateUtils.showMessage(this, "KVP closure is not allowed before 2.5 Year(s)");
                return;
            }

            if (this.usesAlternateRate) {
                launchResultsFromTable();
            } else {
                launchResultsFromFormula();
            }
        } catch (ParseException | NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "Issue Occured", Toast.LENGTH_SHORT).show();
        }

    }
}
