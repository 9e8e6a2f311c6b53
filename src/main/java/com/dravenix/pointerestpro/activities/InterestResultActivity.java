/*
 * Shows the result of a post office savings calculation. onCreate reads the figures from the
 * intent extras into fields. It then lets the one block whose string matches type add rows to
 * resultLayout, such as deposits, interest, premature-closure discount, PMI, bonus and totals. The
 * same block appends a plain-text summary to s, which is handed to the share button. For some
 * schemes, rates looked up by start date in InterestDatabaseHelper add clickable "what if"
 * suggestion rows. A tax table from tax_details is added last for any scheme. Back presses share
 * the static counter PostOfficeActivity.secondaryAdCount with the interstitial shown by AdManager.
 */
package com.dravenix.pointerestpro.activities;

import app.ads.model.TaskDispatcher;
import com.google.android.gms.ads.BaseAdView;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dravenix.pointerestpro.R;

import app.ads.InterestDatabaseHelper;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.listeners.InterestResultClickListener;

import app.misc.AdManager;
import app.misc.BaseDate;
import app.misc.DateUtils;

import app.data.InterestRecord;
import app.data.Span;
import app.data.Product;

import org.joda.time.Period;

import model.InterestEntry;

/**
 * Every value shown is computed before this screen opens and arrives as an intent extra. This
 * class only formats, sums and subtracts those numbers. The exception is the suggestion rows,
 * which look up rates and call DateUtils helpers.
 */
public class InterestResultActivity extends AppCompatActivity {
    /**
     * Starts as "Account is closed after …" and is replaced by the RD-continued, SSA, SB and
     * Custom blocks.
     */
    public TextView txtDuration;
    public TextView txtInterestRate;
    /**
     * Single status line below the duration. Several conditions in one block may each set it, so
     * the last assignment in that block wins.
     */
    public TextView txtNominee;
    /**
     * Container that every result, suggestion, future-interest, SSA and tax row is appended to, in
     * the order the blocks run.
     */
    public LinearLayout resultLayout;
    public ScrollView scrollView;
    /**
     * years, months and days are shown through formatDuration. For example, 5, 0, 0 gives "5
     * Years".
     */
    public int years;
    public int months;
    public int days;
    /**
     * For RD this is the monthly deposit and is multiplied by deposits. For the other schemes it
     * is the principal, and interest is shown as totalAmount - amount.
     */
    public float amount;
    /**
     * Rate in percent, printed by formatInterestRate as given, with no rounding.
     */
    public float interest;
    public float totalAmount;
    /**
     * deposits gives the RD total deposited. fullDeposits below is used only to derive RD interest
     * from totalAmount.
     */
    public int deposits;
    /**
     * Subtracted from amount or totalAmount in the payable figures. The MIS and SCSS blocks show
     * it as a row only when their month count falls in a discount band.
     */
    public float discounts;
    /**
     * Paid-out interest per period. MIS labels it monthly and multiplies it by months; SCSS labels
     * it quarterly and multiplies it by quarters.
     */
    public float monthlyInterest;
    /**
     * Drives the premature-closure thresholds (24 and 60 months) and the MIS and SCSS discount
     * bands.
     */
    public int totalMonths;
    /**
     * Compared with exact strings such as "RD", "MIS" or "KVP". Each block is a separate if, so a
     * value that matches none adds no scheme rows.
     */
    public String type;
    /**
     * dateFrom is parsed with DateUtils.parseDate for the suggestion lookups and the tax header.
     * Both dates are also printed into the share text as received.
     */
    public String dateFrom;
    public String dateTo;
    /**
     * Read only to derive matyears and matmonths in the KVP block.
     */
    public float paidYears;
    // set from the "closureNominee" extra: the amount is claimed by a legal heir or nominee
    public boolean claimedByNominee;
    // date of birth, as passed in the "dob" extra
    public String dateOfBirth;
    /**
     * Keyed "CONTINUE_n" and "DISCONTINUE_n" for year n, and read only when type is RD.
     */
    public HashMap futureInterests;
    /**
     * TD variant such as "1TD", "2TD", "3TD" or "5TD". It picks the tenure and whether the 5TD
     * suggestions appear.
     */
    public String subtype;
    /**
     * A value above zero adds a "Bonus ( 5% )" row in the MIS block and is included in the MIS
     * closing total.
     */
    public float bonus = 0.0F;
    /**
     * TD only: selects the matured message and the yearly interest divisor.
     */
    public boolean isCompleted = false;
    /**
     * RD only: replaces the duration text with "RD Account is continued for …".
     */
    public boolean isContinuedAccount = false;
    /**
     * pmi, pmiInterest and pmiDuration drive the PMI row; pmi is added to totals only when above
     * zero. pmiInterest starts at 4.0F but is replaced by getFloat, which gives 0 when extras
     * exist without "pmi_interest".
     */
    public float pmi = 0.0F;
    public float pmiInterest = 4.0F;
    public float pmiDuration = 0.0F;
    public int fullDeposits = 0;
    /**
     * RD only: the future-interest table is built when this is from 4 to 9.
     */
    public int startYear = 0;
    /**
     * Fractional years for KVP. For example, 3.75 is rounded to 45 months and shown as "3 Years, 9
     * Months".
     */
    public float actualTime = 0.0F;
    /**
     * interestEarned and totalDeposits are shown only by the SSA block.
     */
    public float interestEarned = 0.0F;
    public float totalDeposits = 0.0F;
    /**
     * List of Product read in onCreate's final section. Rows with a zero weight are skipped, and
     * the weights are summed.
     */
    public ArrayList taxDetails = null;
    /**
     * List of InterestEntry, one per financial year, read only in the SSA block.
     */
    public List ssaDetails = null;
    /**
     * Prefixed or suffixed to formatted amounts on screen. The share text writes "Rs." instead.
     */
    public String currencySymbol = "₹";
    /**
     * Kept so the KVP block can read the "kvp_details" extra after the general extras have been
     * copied.
     */
    public Bundle extrasBundle = null;
    public boolean closeOnGoingFurther = false;

    @Override
    public final void onBackPressed() {
        // every third back press shows the interstitial when one is ready
        int adCount = PostOfficeActivity.secondaryAdCount;
        // Trace of the counter: at 1 it becomes 2 and the screen goes back; at 2 it becomes 3 and
        // goes back. At 3, if an ad is loaded, it becomes 4, the ad is shown and the screen
        // finishes. If no ad is loaded, the counter stays at 3 and the next press tries again.
        if (adCount % 3 == 0) {
            // With no AdManager instance the method returns before super.onBackPressed, so that
            // press leaves the screen open.
            if (AdManager.getInstance() == null) {
                return;
            }
            if (AdManager.getInstance().loaded) {
                PostOfficeActivity.secondaryAdCount++;
                // The loaded ad is held in the manager's lock field and cast to InterstitialAd. A
                // null value skips show() but the screen still finishes.
                InterstitialAd aAd = (InterstitialAd) AdManager.getInstance().lock;
                if (aAd != null) {
                    aAd.show(this);
                }
                // finish() closes this screen directly while the ad is on top, and the return
                // keeps super.onBackPressed from running as well.
                finish();
                return;
            }
        } else {
            adCount++;
            PostOfficeActivity.secondaryAdCount = adCount;
        }
        // Reached on every press that was not counted as an ad turn, and when the ad turn found no
        // loaded ad.
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_interest_result_actvity);
        AdManager adManager = AdManager.getInstance();
        // Loading starts here, so an interstitial may be ready by the time onBackPressed checks
        // loaded.
        adManager.loadInterstitial(this);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        DateUtils.logAdStatus(adManager.isLoaded() ? "Ad Loaded" : "Ad not Loaded");

        BaseAdView adViewBase = (AdView) findViewById(R.id.adViewCustom);
        TaskDispatcher adModel = new TaskDispatcher(11);
        adModel.setTemplateName();

        // The banner request comes from a TaskDispatcher built with 11 and given setTemplateName()
        // first. The banner loads independently of the result rows below.
        adViewBase.loadAd(adModel.newRequestBuilder());

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.parentLayout);
        relativeLayout.setBackgroundColor(getResources().getColor(R.color.greenColor));
        // Extras are read on every creation, also when the screen is re-created after a rotation or
        // a restore, since the intent keeps them. None of these fields are written to or read from
        // the bundle.
        {
            Bundle extras = getIntent().getExtras();
            // If the intent has no extras, every field keeps its default and type stays null, so
            // the type.equals calls that follow need a non-null type.
            if (extras != null) {
                extrasBundle = extras;
                // Bundle getters give 0, 0.0f, false or null for absent keys, so a missing figure
                // shows as zero instead of failing.
                years = extras.getInt("years");
                months = extras.getInt("months");
                days = extras.getInt("days");
                amount = extras.getFloat("amount");
                interest = extras.getFloat("interest");
                deposits = extras.getInt("deposits");
                fullDeposits = extras.getInt("full_deposits");
                totalAmount = extras.getFloat("total_amount");
                discounts = extras.getFloat("discounts");
                claimedByNominee = extras.getBoolean("closureNominee");
                totalMonths = extras.getInt("total_months");
                type = extras.getString("type");
                monthlyInterest = extras.getFloat("monthlyInterest");
                paidYears = extras.getFloat("paid_years");
                isCompleted = extras.getBoolean("isCompleted");
                subtype = extras.getString("subtype");
                pmi = extras.getFloat("pmi");
                pmiInterest = extras.getFloat("pmi_interest");
                pmiDuration = extras.getFloat("pmi_duration");
                isContinuedAccount = extras.getBoolean("isContinuedAccount");
                dateFrom = extras.getString("date_from");
                dateTo = extras.getString("date_to");
                actualTime = extras.getFloat("actual_time");
                bonus = extras.getFloat("bonus");
                interestEarned = extras.getFloat("interest_earned");
                totalDeposits = extras.getFloat("total_deposits");
                dateOfBirth = extras.getString("dob");
                closeOnGoingFurther = extras.getBoolean("closeOnGoingFurther");
                DateUtils.logScheme(type);
                // futureInterests and startYear are read only for RD, which is the only block that
                // uses them.
                if (type.equals("RD")) {
                    futureInterests = (HashMap) extras.getSerializable("futureInterests");
                    startYear = extras.getInt("startYear");
                }
                // Both lists are optional and guarded by containsKey. The SSA block still calls
                // ssaDetails.size() directly, so SSA callers must supply "ssa_details".
                if (extras.containsKey("tax_details")) {
                    taxDetails = (ArrayList) extras.getSerializable("tax_details");
                }
                if (extras.containsKey("ssa_details")) {
                    ssaDetails = (List) extras.getSerializable("ssa_details");
                }
            }
        }

        TextView tv = (TextView) findViewById(R.id.topheader);
        // Appends the scheme to the header text already in the layout, for example "-RD".
        tv.setText(tv.getText() + "-" + type);
        txtDuration = (TextView) findViewById(R.id.txtDuration);
        txtInterestRate = (TextView) findViewById(R.id.txtInterestRate);
        txtNominee = (TextView) findViewById(R.id.txtNominee);
        resultLayout = (LinearLayout) findViewById(R.id.resultLayout);
        txtNominee.setVisibility(View.GONE);
        // Default duration line for all schemes. Later blocks may overwrite it.
        String s = "Account is closed after " + formatDuration(years, months, days);
        txtDuration.setText(s);
        txtInterestRate.setText("Efffective Interest Rate " + interest + "%");
        // The rate line is filled in but hidden; the rate is shown in the result rows instead.
        txtInterestRate.setVisibility(View.GONE);
        // text shared through the share button
        s = "PO Interest Calculator \n\n";
        if (type.equals("RD")) {
            txtNominee.setVisibility(View.GONE);
            if (isContinuedAccount) {
                txtDuration.setText("RD Account is continued for " + formatDuration(years, months, days));
            }
            // RD builds its share text from its own header string instead of appending to s, then
            // assigns s at the end.
            String rdText = "PO Interest Calculator \n\n" + "Scheme : RD \n\n" + "Start Date : " + dateFrom + "\n\n"
                    + "End Date : " + dateTo + "\n\n";
            resultLayout.addView(createResultRow("Monthly Deposit", String.format("%.02f", amount), false));
            rdText = rdText + "Amount Per Month : Rs " + amount + "\n\n";
            resultLayout.addView(createResultRow("Total deposits made by depositor",
                    String.format("%.02f", amount * deposits), false));
            rdText = rdText + "Total Amount Deposit  : Rs. " + deposits * amount + "\n\n";
            float interestAmount;
            if (interest > 0.0F) {
                String withRate = rdText + formatInterestRate(interest) + "\n\n";
                // Interest is the maturity total less the fully paid deposits. For example, 1000 a
                // month with fullDeposits 60 and totalAmount 69000 gives 9000.
                interestAmount = totalAmount - amount * fullDeposits;
                resultLayout.addView(createResultRow(formatInterestRate(interest),
                        String.format("%.02f", totalAmount - amount * fullDeposits), false));
                rdText = withRate + "Interest  Earned : Rs."
                        + String.format("%.02f", totalAmount - amount * fullDeposits) + "\n\n";
            } else {
                // With no rate the interest row is skipped and interest counts as 0 in the payable
                // total.
                interestAmount = 0.0F;
            }
            if (pmi > 0.0F) {
                String pmiLabel = "PMI @ rate " + pmiInterest + "% for " + formatMonths((int) pmiDuration);
                resultLayout.addView(createResultRow(pmiLabel, String.format("%.02f", pmi), false));
                rdText = rdText + "PMI  : Rs. " + String.format("%.02f", pmi) + "\n\n";
            }
            // Payable is amount × deposits + interestAmount + pmi. With the numbers above and no
            // PMI: 60000 + 9000 = 69000.
            resultLayout.addView(createResultRow("Total Amount Payable",
                    String.format("%.02f", amount * deposits + interestAmount + pmi), false));
            s = rdText + "Total Amount Payable : Rs."
                    + String.format("%.02f", amount * deposits + interestAmount + pmi) + "\n\n";
            // A nominee claim shows its own message. The under-60-month warning below excludes it,
            // so the nominee text is not overwritten.
            if (claimedByNominee) {
                txtNominee.setText("Amount claimed by legal heir or nominee");
                s = s + "Amount claimed by legal heir or nominee\n\n";
                txtNominee.setVisibility(View.VISIBLE);
            } else {
                txtNominee.setVisibility(View.GONE);
            }
            // Early withdrawal is judged by totalMonths alone. For example, 59 shows the warning
            // and 60 does not.
            if (totalMonths < 60 && !claimedByNominee) {
                s = s + "Withdrawl before 60 months\n\n";
                txtNominee.setText("Withdrawl before 60 months");
                txtNominee.setVisibility(View.VISIBLE);
            }
            if (futureInterests != null) {
                int start = startYear;
                // Only start years 4 to 9 get the table, with one row for each later year up to
                // 10. For example, a startYear of 6 gives rows 7, 8, 9 and 10.
                if (start >= 4 && start < 10) {
                    View header = ((LayoutInflater) getApplicationContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.future_interest_header, null);
                    resultLayout.addView(header);
                    for (int year = startYear + 1; year <= 10; year++) {
                        // A new row view is inflated for each year. One view cannot be added to
                        // resultLayout twice.
                        View view = ((LayoutInflater) getApplicationContext()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                .inflate(R.layout.future_interest_content, null);
                        ((TextView) view.findViewById(R.id.lblYears)).setText(String.valueOf(year));
                        ((TextView) view.findViewById(R.id.lblWith)).setText(currencySymbol + " "
                                + String.format("%.02f", futureInterests.get("CONTINUE_" + String.valueOf(year))));
                        ((TextView) view.findViewById(R.id.lblWithout)).setText(currencySymbol + " "
                                + String.format("%.02f", futureInterests.get("DISCONTINUE_" + String.valueOf(year))));
                        resultLayout.addView(view);
                    }
                }
            }
        }
        if (type.equals("MIS")) {
            txtNominee.setVisibility(View.GONE);
            int monthCount = totalMonths;
            boolean discounted;
            String label;
            // Discount bands by months held: 12–35 shows "at 2%", 36–59 shows "at 1%", and under
            // 12 or from 60 up shows no discount rows. For example, 40 months falls in the 1%
            // band.
            if (monthCount >= 12 && monthCount < 36) {
                label = "Discounts at 2%";
                discounted = true;
            } else if (monthCount < 36 || monthCount >= 60) {
                label = "Discounts";
                discounted = false;
            } else {
                label = "Discounts at 1%";
                discounted = true;
            }
            s = s + "Scheme : MIS \n\n" + "Start Date : " + dateFrom + "\n\n" + "End Date : " + dateTo + "\n\n"
                    + "Total deposits : Rs." + String.format("%.02f", amount) + "\n\n"
                    + formatInterestRate(interest) + "\n\n"
                    + "Monthly Interest : Rs." + String.format("%.02f", monthlyInterest) + "\n\n";
            // the tenure's months of interest plus PMI, else interest for the months held
            float monthlyInterestEarned = (pmi > 0.0F ? monthlyInterest * (totalMonths - pmiDuration) + pmi : monthlyInterest * totalMonths) + 0.0F;
            // With PMI, the interest total counts monthlyInterest for totalMonths - pmiDuration
            // months and then adds pmi. For example, 500 × (65 - 5) + 120 = 30120.
            resultLayout.addView(createResultRow("Total deposits made by depositor", String.format("%.02f", amount), false));
            resultLayout.addView(createResultRow("Monthly " + formatInterestRate(interest),
                    String.format("%.02f", monthlyInterest), false));
            // The discount row is passed true, so its label is also drawn in red bold.
            if (discounted) {
                resultLayout.addView(createResultRow(label, String.format("%.02f", discounts), true));
                s = s + "Discount : Rs." + String.format("%.02f", discounts) + "\n\n"
                        + "Total Amount Payable on closing : Rs." + String.format("%.02f", amount - discounts) + "\n\n";
                resultLayout.addView(createResultRow("Total Amount Payable on closing",
                        String.format("%.02f", amount - discounts), false));
            }
            if (pmi > 0.0F) {
                String pmiLabel = "PMI @ rate " + pmiInterest + "% for " + formatMonths((int) pmiDuration);
                resultLayout.addView(createResultRow(pmiLabel, String.format("%.02f", pmi), false));
                s = s + "PMI  : Rs. " + String.format("%.02f", pmi) + "\n\n";
            }
            if (bonus > 0.0F) {
                resultLayout.addView(createResultRow("Bonus ( 5%  )", String.format("%.02f", bonus), false));
                s = s + "Bonus  : Rs. " + String.format("%.02f", bonus) + "\n\n";
            }
            // A second closing total, amount + pmi + bonus, is added when either extra applies. It
            // can follow the discounted total from the block above.
            if (pmi > 0.0F || bonus > 0.0F) {
                resultLayout.addView(createResultRow("Total Amount Payable on closing",
                        String.format("%.02f", amount + pmi + bonus), false));
                s = s + "Total Amount Payable on closing Rs. " + String.format("%.02f", amount + pmi + bonus) + "\n\n";
            }
            // Unlike RD and NSC, this warning is not skipped for nominee claims.
            if (totalMonths < 60) {
                s = s + "MIS closed before 60 months\n\n";
                txtNominee.setText("MIS closed before 60 months");
                txtNominee.setVisibility(View.VISIBLE);
            }
            String totalLabel = pmi > 0.0 ? "Total Interest Earned including PMI" : "Total Interest Earned ";
            resultLayout.addView(createResultRow(totalLabel, String.format("%.02f", monthlyInterestEarned), false));
            Date startDate;
            try {
                startDate = DateUtils.parseDate(dateFrom);
            } catch (ParseException e2) {
                e2.printStackTrace();
                startDate = null;
            }
            // The RD comparison starts on the first day of the month after the MIS start. For
            // example, a start on the 15th of March gives the 1st of April.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            calendar.add(Calendar.MONTH, 1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            DateUtils.logDate(calendar.getTime());
            InterestDatabaseHelper db = new InterestDatabaseHelper(this, 1);
            try {
                // The RD rate in effect on that date is looked up. A ParseException from the
                // lookup skips the whole suggestion section, headers included.
                InterestRecord record = db.findInterest("RD", calendar.getTime());
                // Both outcomes come from DateUtils.computeFutureValue on the monthly payout: one
                // with the RD rate and 4, the other with a fixed 4.0F and 1.
                float rdTotal = DateUtils.computeFutureValue(monthlyInterest, record.getRate(), 4);
                float sbTotal = DateUtils.computeFutureValue(monthlyInterest, 4.0F, 1);
                // The tax_header layout is reused as a titled banner. Hiding taxheader2 leaves
                // only the title.
                View suggestionHeader = ((LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tax_header, null);
                View taxHeader2 = suggestionHeader.findViewById(R.id.taxheader2);
                if (taxHeader2 != null) {
                    taxHeader2.setVisibility(View.GONE);
                }
                try {
                    new BaseDate(DateUtils.parseDate(dateFrom)).clone().addYears(5);
                    TextView title = (TextView) suggestionHeader.findViewById(R.id.title);
                    title.setTextColor(getResources().getColor(R.color.whiteColor));
                    title.setTypeface(null, Typeface.BOLD);
                    title.setTextSize(23.0F);
                    title.setText("Investment Suggestion ( beta )");
                } catch (ParseException e3) {
                    e3.printStackTrace();
                }
                resultLayout.addView(suggestionHeader);
                View comparisonHeader = ((LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tax_header, null);
                View comparisonHeader2 = comparisonHeader.findViewById(R.id.taxheader2);
                if (comparisonHeader2 != null) {
                    comparisonHeader2.setVisibility(View.GONE);
                }
                try {
                    TextView title = (TextView) comparisonHeader.findViewById(R.id.title);
                    title.setTextColor(getResources().getColor(R.color.mangoRed));
                    title.setTypeface(null, Typeface.BOLD);
                    String comparison = "RD has " + String.format("%.02f", rdTotal - sbTotal) + currencySymbol
                            + " more return than depositing MIS monthly interest in the SB.";
                    // The message names whichever outcome is larger and shows the positive
                    // difference. When the two are equal the RD wording is kept with 0.00.
                    if (sbTotal > rdTotal) {
                        comparison = "SB has Rs. " + String.format("%.02f", sbTotal - rdTotal) + currencySymbol
                                + " more return than depositing MIS monthly interest in the RD.";
                    }
                    title.setText(comparison);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                resultLayout.addView(comparisonHeader);
                // The row's button gets an InterestResultClickListener with the activity, this
                // month-shifted calendar and 0. Other suggestions pass 1 to 5.
                resultLayout.addView(createSuggestionRow("If you invested in RD", String.format("%.02f", rdTotal),
                        new InterestResultClickListener(this, calendar, 0)));
                resultLayout.addView(createResultRow("If invested in SB A/c  ",
                        String.format("%.02f", sbTotal) + currencySymbol, false));
            } catch (ParseException e3) {
                e3.printStackTrace();
            }
        }
        if (type.equals("SCSS")) {
            // From here on the scheme blocks append to s, which still holds the header set before
            // the RD block.
            String scssText = s + "Scheme : SCSS \n\n" + "Start Date : " + dateFrom + "\n\n" + "End Date : " + dateTo + "\n\n";
            int monthCount = totalMonths;
            boolean discounted;
            String label;
            // SCSS bands: 12–23 months shows "at 1.5%", 24–35 shows "at 1%", and under 12 or from
            // 36 up shows no discount rows.
            if (monthCount >= 12 && monthCount < 24) {
                label = "Discounts at 1.5%";
                discounted = true;
            } else if (monthCount < 24 || monthCount >= 36) {
                label = "Discounts";
                discounted = false;
            } else {
                label = "Discounts at 1%";
                discounted = true;
            }
            txtNominee.setVisibility(View.GONE);
            s = scssText + "Total deposits : Rs." + String.format("%.02f", amount) + "\n\n"
                    + formatInterestRate(interest) + "\n\n"
                    + "Quaterly Interest Paid: Rs." + String.format("%.02f", monthlyInterest) + "\n\n";
            resultLayout.addView(createResultRow("Total deposits made by depositor", String.format("%.02f", amount), false));
            resultLayout.addView(createResultRow(formatInterestRate(interest) + " paid quaterly",
                    String.format("%.02f", monthlyInterest), false));
            // The discounted payable is amount - discounts. It is shown before any PMI rows, which
            // then show amount + pmi without the discount.
            if (discounted) {
                String discountText = s + "Discount : Rs." + String.format("%.02f", discounts) + "\n\n";
                resultLayout.addView(createResultRow(label, String.format("%.02f", discounts), true));
                s = discountText + "Total Amount Payable : Rs." + String.format("%.02f", amount - discounts) + "\n\n";
                resultLayout.addView(createResultRow("Total Amount Payable", String.format("%.02f", amount - discounts), false));
            }
            if (pmi > 0.0F) {
                String pmiLabel = "PMI @ rate " + pmiInterest + "% for " + formatMonths((int) pmiDuration);
                resultLayout.addView(createResultRow(pmiLabel, String.format("%.02f", pmi), false));
                String pmiText = s + "PMI  : Rs. " + String.format("%.02f", pmi) + "\n\n";
                resultLayout.addView(createResultRow("Total Amount Payable on closing",
                        String.format("%.02f", amount + pmi), false));
                s = pmiText + "Total Amount Payable on closing Rs. " + String.format("%.02f", amount + pmi) + "\n\n";
            }
            // quarterly interest for the quarters held, at most the five years' twenty
            float interestTotal = monthlyInterest * Math.min(totalMonths / 3, 20);
            // The interest above counts whole quarters, capped at 20. For example, 50 months gives
            // 16 quarters and 70 months gives min(23, 20) = 20. PMI is added after that.
            String message;
            if (pmi > 0.0) {
                interestTotal += pmi;
                message = "Total Interest Earned including PMI";
            } else {
                message = "Total Interest Earned ";
            }
            resultLayout.addView(createResultRow(message, String.format("%.02f", interestTotal), false));
        }
        if (type.equals("KVP")) {
            txtNominee.setVisibility(View.GONE);
            String kvpText = s + "Scheme : KVP \n\n" + "Start Date : " + dateFrom + "\n\n" + "End Date : " + dateTo + "\n\n";
            resultLayout.addView(createResultRow("Total deposits made by depositor", String.format("%.02f", amount), false));
            // KVP interest is totalAmount - amount. The payable below subtracts discounts and adds
            // pmi.
            resultLayout.addView(createResultRow(formatInterestRate(interest),
                    String.format("%.02f", totalAmount - amount), false));
            kvpText = kvpText + "Total deposits : Rs." + String.format("%.02f", amount) + "\n\n"
                    + formatInterestRate(interest) + "\n\n"
                    + "Interest Earned : Rs." + String.format("%.02f", totalAmount - amount) + "\n\n";
            if (pmi > 0.0F) {
                String pmiLabel = "PMI @ rate " + pmiInterest + "% for " + formatMonths((int) pmiDuration);
                resultLayout.addView(createResultRow(pmiLabel, String.format("%.02f", pmi), false));
                kvpText = kvpText + "PMI  : Rs. " + String.format("%.02f", pmi) + "\n\n";
            }
            s = kvpText + "Total Amount Payable : Rs." + String.format("%.02f", totalAmount - discounts + pmi) + "\n\n";
            resultLayout.addView(createResultRow("Total Amount Payable",
                    String.format("%.02f", totalAmount - discounts + pmi), false));
            // Only matyears and matmonths are derived from paidYears. They do not feed the
            // messages below.
            int latestValue = Math.round(paidYears * 12.0F);
            int matyears = latestValue / 12;
            int matmonths = latestValue % 12;
            float deposit = amount;
            // The deposit is compared with the rounded interest plus PMI to decide if the sum has
            // doubled. For example, 1000 with totalAmount 2000 and no PMI gives 1000 == 1000.
            if (deposit == Math.round(totalAmount - deposit + pmi)) {
                txtNominee.setVisibility(View.VISIBLE);
                txtNominee.setText("KVP will matured ( doubled ) in around " + formatDuration(years, months, days));
                s = s + "KVP will matured ( doubled ) in around " + formatDuration(years, months, days) + "\n\n";
            } else {
                float earned = totalAmount - amount + pmi;
                String note;
                // Otherwise, interest above the deposit means matured with PMI, and below means
                // the shorter actualTime is shown. If the two are equal only as floats but not
                // after rounding, neither message is set.
                if (earned > amount) {
                    txtNominee.setVisibility(View.VISIBLE);
                    note = "KVP has been matured, you will get PMI for extra months";
                    txtNominee.setText("KVP has been matured, you will get PMI for extra months");
                    s = s + note + "\n\n";
                } else if (amount > earned) {
                    txtNominee.setVisibility(View.VISIBLE);
                    int totalActualMonths = Math.round(actualTime * 12.0F);
                    int actualYears = totalActualMonths / 12;
                    int actualMonths = totalActualMonths % 12;
                    note = "KVP is not matured, you will get amount calculated for "
                            + formatDuration(actualYears, actualMonths, 0);
                    txtNominee.setText(note);
                    s = s + note + "\n\n";
                }
            }
            // The optional detail table re-labels the future-interest header columns. Each Span
            // gives one row: getMin() as years and months, getMax() in the middle column and
            // getAvailable() in the last.
            if (extrasBundle.containsKey("kvp_details")) {
                View header = ((LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.future_interest_header, null);
                // The title and column labels are overwritten on the inflated header, so the
                // layout's defaults for these views do not appear.
                TextView title = (TextView) header.findViewById(R.id.title);
                TextView tv2 = (TextView) header.findViewById(R.id.header1);
                TextView tv3 = (TextView) header.findViewById(R.id.header2);
                TextView tv4 = (TextView) header.findViewById(R.id.header3);
                title.setText("KVP Interest Details");
                tv2.setText("Duration");
                tv3.setText("Total Amount");
                tv4.setText("Interest");
                resultLayout.addView(header);
                for (Span span : (ArrayList<Span>) extrasBundle.getSerializable("kvp_details")) {
                    View view = ((LayoutInflater) getApplicationContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.future_interest_content, null);
                    ((TextView) view.findViewById(R.id.lblYears)).setText(formatYearsMonths(span.getMin()));
                    ((TextView) view.findViewById(R.id.lblWith))
                            .setText(String.format("%.02f", span.getMax()) + " " + currencySymbol);
                    ((TextView) view.findViewById(R.id.lblWithout))
                            .setText(String.format("%.02f", span.getAvailable()) + " " + currencySymbol);
                    resultLayout.addView(view);
                }
            }
        }

        if (type.equals("NSC")) {
            txtNominee.setVisibility(View.GONE);
            String nscText = s + "Scheme : NSC \n\n" + "Start Date : " + dateFrom + "\n\n" + "End Date : " + dateTo + "\n\n";
            resultLayout.addView(createResultRow("Total deposits made by depositor", String.format("%.02f", amount), false));
            nscText = nscText + "Total deposits : Rs." + String.format("%.02f", amount) + "\n\n";
            resultLayout.addView(createResultRow(formatInterestRate(interest),
                    String.format("%.02f", totalAmount - amount), false));
            nscText = nscText + formatInterestRate(interest) + "\n\n"
                    + "Interest Earned : Rs." + String.format("%.02f", totalAmount - amount) + "\n\n";
            if (pmi > 0.0F) {
                String pmiLabel = "PMI @ rate " + pmiInterest + "% for " + formatMonths((int) pmiDuration);
                resultLayout.addView(createResultRow(pmiLabel, String.format("%.02f", pmi), false));
                nscText = nscText + "PMI : Rs." + String.format("%.02f", pmi) + "\n\n";
            }
            resultLayout.addView(createResultRow("Total Amount Payable",
                    String.format("%.02f", totalAmount - discounts + pmi), false));
            s = nscText + "Total Amount Payable : Rs." + String.format("%.02f", totalAmount - discounts + pmi) + "\n\n";

            // Withdrawal under 60 months is flagged unless the amount is claimed by a nominee.
            if (totalMonths < 60 && !claimedByNominee) {
                txtNominee.setText("Withdrawl before 60 months");
                s = s + "Withdrawl before 60 months\n\n";
                txtNominee.setVisibility(View.VISIBLE);
            }
            View view = ((LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tax_header, null);
            View view2 = view.findViewById(R.id.taxheader2);
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
            try {
                TextView title = (TextView) view.findViewById(R.id.title);
                title.setTextColor(getResources().getColor(R.color.whiteColor));
                title.setTypeface(null, Typeface.BOLD);
                title.setTextSize(23.0F);
                title.setText("Investment Suggestion ( beta )");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // The banner is added before the rate lookups, so it stays even when a lookup throws
            // or returns no rate.
            resultLayout.addView(view);

            Date startDate;
            try {
                startDate = DateUtils.parseDate(dateFrom);
            } catch (ParseException e2) {
                e2.printStackTrace();
                startDate = null;
            }
            // Unlike MIS, the lookup date here is the start date itself, not the following month.
            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate);
            InterestDatabaseHelper db = new InterestDatabaseHelper(this, 1);
            try {
                InterestRecord tdRecord = db.findInterest("5TD", cal.getTime());
                float rate = tdRecord == null ? 0.0F : tdRecord.getRate();
                float tdInterest = 0.0F;
                // The same difference, DateUtils.accrue(amount, rate) - amount, is added five
                // times, because amount does not change between rounds. For example, if accrue
                // returned 1070 for 1000, tdInterest would be 350 and the row would show 1350.
                for (int i = 1; i <= 5; i++) {
                    tdInterest += DateUtils.accrue(amount, rate) - amount;
                }
                InterestRecord misRecord = db.findInterest("MIS", cal.getTime());
                // The MIS total multiplies the DateUtils.computeSeries result by 60 and adds back
                // the principal. With no MIS rate it is 0 and the row is not shown.
                float misTotal = misRecord == null ? 0.0F : DateUtils.computeSeries(amount, misRecord.getRate()) * 60.0F + amount;
                // A suggestion whose scheme has no rate on the table for the start date is left out.
                if (tdRecord != null) {
                    resultLayout.addView(createSuggestionRow("If you invested in 5TD", String.format("%.02f", amount + tdInterest),
                            new InterestResultClickListener(this, cal, 1)));
                }
                // The MIS suggestion is shown only for amounts up to 900000.
                if (amount <= 900000.0F && misRecord != null) {
                    resultLayout.addView(createSuggestionRow("If you invested in MIS", String.format("%.02f", misTotal),
                            new InterestResultClickListener(this, cal, 2)));
                }
            } catch (ParseException e3) {
                e3.printStackTrace();
            }
        }

        if (type.equals("MSSC")) {
            txtNominee.setVisibility(View.GONE);
            String msscText = s + "Scheme : MSSC \n\n" + "Start Date : " + dateFrom + "\n\n" + "End Date : " + dateTo + "\n\n";
            resultLayout.addView(createResultRow("Total deposits made by depositor", String.format("%.02f", amount), false));
            msscText = msscText + "Total deposits : Rs." + String.format("%.02f", amount) + "\n\n";
            resultLayout.addView(createResultRow(formatInterestRate(interest),
                    String.format("%.02f", totalAmount - amount), false));
            msscText = msscText + formatInterestRate(interest) + "\n\n"
                    + "Interest Earned : Rs." + String.format("%.02f", totalAmount - amount) + "\n\n";
            if (pmi > 0.0F) {
                String pmiLabel = "PMI @ rate " + pmiInterest + "% for " + formatMonths((int) pmiDuration);
                resultLayout.addView(createResultRow(pmiLabel, String.format("%.02f", pmi), false));
                msscText = msscText + "PMI : Rs." + String.format("%.02f", pmi) + "\n\n";
            }
            resultLayout.addView(createResultRow("Total Amount Payable",
                    String.format("%.02f", totalAmount - discounts + pmi), false));
            s = msscText + "Total Amount Payable : Rs." + String.format("%.02f", totalAmount - discounts + pmi) + "\n\n";

            // MSSC uses a two-year threshold: 23 months shows the warning and 24 does not.
            if (totalMonths < 24 && !claimedByNominee) {
                txtNominee.setText("Withdrawl before 2 Years");
                s = s + "Withdrawl before 2 Years\n\n";
                txtNominee.setVisibility(View.VISIBLE);
            }
            View view = ((LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tax_header, null);
            View view2 = view.findViewById(R.id.taxheader2);
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
            try {
                TextView title = (TextView) view.findViewById(R.id.title);
                title.setTextColor(getResources().getColor(R.color.whiteColor));
                title.setTypeface(null, Typeface.BOLD);
                title.setTextSize(23.0F);
                title.setText("Investment Suggestion ( beta )");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            resultLayout.addView(view);
            Date startDate;
            try {
                startDate = DateUtils.parseDate(dateFrom);
            } catch (ParseException e2) {
                e2.printStackTrace();
                startDate = null;
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate);
            InterestDatabaseHelper db = new InterestDatabaseHelper(this, 1);
            try {
                InterestRecord tdRecord = db.findInterest("2TD", cal.getTime());
                float rate = tdRecord == null ? 0.0F : tdRecord.getRate();
                float tdInterest = 0.0F;
                // Two rounds of the same DateUtils.accrue difference are added, as in NSC's five.
                // For example, if accrue returned 1075 for 1000, the row would show 1150.
                for (int i = 1; i <= 2; i++) {
                    tdInterest += DateUtils.accrue(amount, rate) - amount;
                }
                // The suggestion is left out when the table has no 2TD rate for the start date.
                if (tdRecord != null) {
                    resultLayout.addView(createSuggestionRow("If you invested in 2TD", String.format("%.02f", amount + tdInterest),
                            new InterestResultClickListener(this, cal, 3)));
                }
            } catch (ParseException pe) {
                pe.printStackTrace();
            }
        }

        if (type.equals("SSA")) {
            txtNominee.setVisibility(View.GONE);
            String ssaText = s + "Sukanya Samriddhi Yojna \n\n" + "Start Date : " + dateFrom + "\n\n"
                    + "End Date : " + dateTo + "\n\n";
            // A failed parse leaves birthDate null, and it is still passed to monthsBetween for
            // every row.
            Date birthDate;
            try {
                birthDate = DateUtils.parseDate(dateOfBirth);
            } catch (ParseException e) {
                e.printStackTrace();
                birthDate = null;
            }
            Period.days(days);
            // For SSA the duration counts to maturity, not to closure.
            txtDuration.setText("SSY will mature after " + formatDuration(years, months, days));
            resultLayout.addView(createResultRow("Total deposits made by depositor",
                    String.format("%.02f", totalDeposits), false));
            resultLayout.addView(createResultRow("Total interest earned", String.format("%.02f", interestEarned), false));
            resultLayout.addView(createResultRow("Total Amount Payable", String.format("%.02f", totalAmount), false));
            s = ssaText + "Total deposits : Rs." + String.format("%.02f", totalDeposits) + "\n\n"
                    + "Interest Earned : Rs." + String.format("%.02f", interestEarned) + "\n\n"
                    + "Total Amount Payable : Rs." + String.format("%.02f", totalAmount) + "\n\n";
            // The column header is added only when there is at least one yearly row.
            if (ssaDetails.size() > 0) {
                LinearLayout ssaHeader = (LinearLayout) ((LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ssa_header, null);
                resultLayout.addView(ssaHeader);
            }
            // Holds the last row's closing balance, so each withdrawal figure comes from the year
            // before. It starts at 0, so an eligible first row would show 0.00.
            float prevClosingBalance = 0.0F;
            for (InterestEntry info : (List<InterestEntry>) ssaDetails) {
                // This is the number of months from the "dob" date to this row's date. Rows under
                // 216 (18 years) show "No" in the withdraw column.
                int monthsFromBirth = DateUtils.monthsBetween(birthDate, info.getDate());
                // Each row is inflated with a null parent, which drops the root's layout
                // attributes. That is why margins are set through the params below.
                LinearLayout detailView = (LinearLayout) ((LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ssa_details, null);
                boolean canWithdraw = monthsFromBirth >= 216;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = 20;
                params.leftMargin = 10;
                params.rightMargin = 10;
                detailView.setLayoutParams(params);
                TextView financialYear = (TextView) detailView.findViewById(R.id.finacialYear);
                TextView valAmount = (TextView) detailView.findViewById(R.id.valAmount);
                TextView valCurrentYearInterest = (TextView) detailView.findViewById(R.id.valCurrentYearInterest);
                TextView valTotalInterestTillToday = (TextView) detailView.findViewById(R.id.valTotalInterestTillToday);
                TextView valClosingBalance = (TextView) detailView.findViewById(R.id.valClosingBalance);
                TextView valCanWithdraw = (TextView) detailView.findViewById(R.id.valCanWithdraw);
                TextView valInterestRate = (TextView) detailView.findViewById(R.id.valInterestRate);
                financialYear.setText("Financial Year : " + String.valueOf(info.getFinancialYear()));
                valAmount.setText(currencySymbol + String.format(" %.02f", info.getAmount()));
                valCurrentYearInterest.setText(currencySymbol + String.format(" %.02f", info.getCurrentYearInterest()));
                valTotalInterestTillToday.setText(currencySymbol + String.format(" %.02f", info.getTotalInterest()));
                valClosingBalance.setText(currencySymbol + String.format(" %.02f", info.getClosingBalance()));
                // The rate is shown as the entry's own string, without formatting.
                valInterestRate.setText(info.getInterestRate());
                String withdrawText;
                if (!canWithdraw) {
                    withdrawText = "No";
                } else {
                    // half of the previous year's closing balance can be withdrawn
                    withdrawText = "Yes ( " + String.format(" %.02f", prevClosingBalance / 2.0F) + " )";
                    // A matured row offers the full closing balance instead of half of the
                    // previous one.
                    if (info.isMatured()) {
                        withdrawText = "Yes ( " + String.format(" %.02f", info.getClosingBalance()) + " )";
                    }
                }
                valCanWithdraw.setText(withdrawText);
                // Updated only after the row is written, so the next row sees this year's balance.
                prevClosingBalance = info.getClosingBalance();
                resultLayout.addView(detailView);
            }
        }
        if (type.equals("SB")) {
            txtNominee.setVisibility(View.GONE);
            String sbText = s + "Saving Account Interest \n\n" + "Start Date : " + dateFrom + "\n\n"
                    + "End Date : " + dateTo + "\n\n";
            Period data = Period.days(days);
            txtDuration.setText("Interest details after "
                    + formatDuration(data.getYears(), data.getMonths(), data.getDays()));
            resultLayout.addView(createResultRow("Total deposits made by depositor", String.format("%.02f", amount), false));
            resultLayout.addView(createResultRow(formatInterestRate(interest),
                    String.format("%.02f", totalAmount - amount), false));
            sbText = sbText + formatInterestRate(interest) + "\n\n";
            // SB payable is totalAmount - discounts, with no PMI term.
            resultLayout.addView(createResultRow("Total Amount Payable", String.format("%.02f", totalAmount - discounts), false));
            s = sbText + "Total deposits : Rs." + String.format("%.02f", amount) + "\n\n"
                    + "Interest Earned : Rs." + String.format("%.02f", totalAmount - amount) + "\n\n"
                    + "Total Amount Payable : Rs." + String.format("%.02f", totalAmount - discounts) + "\n\n";
        }
        if (type.equals("Custom")) {
            txtNominee.setVisibility(View.GONE);
            String customText = s + "Custom Compound Interest \n\n" + "Start Date : " + dateFrom + "\n\n"
                    + "End Date : " + dateTo + "\n\n";
            txtDuration.setText("Interest details after " + formatDuration(years, months, days));
            resultLayout.addView(createResultRow("Total deposits made by depositor", String.format("%.02f", amount), false));
            resultLayout.addView(createResultRow(formatInterestRate(interest),
                    String.format("%.02f", totalAmount - amount), false));
            customText = customText + formatInterestRate(interest) + "\n\n";
            // Custom repeats the SB layout but keeps the years, months and days given for the
            // duration.
            resultLayout.addView(createResultRow("Total Amount Payable", String.format("%.02f", totalAmount - discounts), false));
            s = customText + "Total deposits : Rs." + String.format("%.02f", amount) + "\n\n"
                    + "Interest Earned : Rs." + String.format("%.02f", totalAmount - amount) + "\n\n"
                    + "Total Amount Payable : Rs." + String.format("%.02f", totalAmount - discounts) + "\n\n";
        }
        if (type.equals("TD")) {
            txtNominee.setVisibility(View.GONE);
            String tdText = s + "Scheme : " + subtype + " \n\n" + "Start Date : " + dateFrom + "\n\n"
                    + "End Date : " + dateTo + "\n\n";
            int tenureYears;
            // Any subtype not listed falls back to a one-year tenure.
            if (subtype.equals("1TD")) {
                tenureYears = 1;
            } else if (subtype.equals("2TD")) {
                tenureYears = 2;
            } else if (subtype.equals("3TD")) {
                tenureYears = 3;
            } else if (subtype.equals("5TD")) {
                tenureYears = 5;
            } else {
                tenureYears = 1;
            }
            resultLayout.addView(createResultRow("Total deposits made by depositor", String.format("%.02f", amount), false));
            float total = totalAmount;
            float interestTotal = total - amount;
            // Total payable for TD is totalAmount plus pmi when pmi is above zero.
            float payable = (pmi > 0.0F ? total + pmi : total) + 0.0F;
            // Interest is spread over the tenure, capped at five years, or over the whole years held
            // (at least one) when closed early. For example, 5TD interest of 7500 shows 1500 per year.
            resultLayout.addView(createResultRow(formatInterestRate(interest) + " paid yearly",
                    String.format("%.02f", interestTotal / (isCompleted ? Math.min(5, tenureYears) : Math.max(1, years))), false));
            // Dividing by a one-year tenure leaves the value unchanged, and zero stays zero. So
            // the extra total row appears only for multi-year tenures with nonzero interest, for
            // example 2TD with 1500.
            if (interestTotal != interestTotal / tenureYears) {
                resultLayout.addView(createResultRow("Total " + formatInterestRate(interest) + "",
                        String.format("%.02f", interestTotal), false));
            }
            s = tdText + "Total deposits : Rs." + String.format("%.02f", amount) + "\n\n"
                    + formatInterestRate(interest) + "\n\n"
                    + "Interest Earned : Rs." + String.format("%.02f", totalAmount - amount) + "\n\n";
            if (pmi > 0.0F) {
                String pmiLabel = "PMI @ rate " + pmiInterest + "% for " + formatMonths((int) pmiDuration);
                resultLayout.addView(createResultRow(pmiLabel, String.format("%.02f", pmi), false));
                s = s + "PMI  : Rs. " + String.format("%.02f", pmi) + "\n\n";
            }
            // The TD share text ends with the interest line and PMI. The payable total appears
            // only on screen.
            String totalLabel = pmi > 0.0 ? "Total including PMI" : "Total ";
            resultLayout.addView(createResultRow(totalLabel, String.format("%.02f", payable), false));
            // The matured message below replaces this text. When not matured, the text changes but
            // visibility stays as set here, so it shows only if this warning fired.
            if (totalMonths < 60 && !claimedByNominee) {
                txtNominee.setText("Withdrawl before 60 months");
                txtNominee.setVisibility(View.VISIBLE);
            }
            if (isCompleted) {
                txtNominee.setText(subtype + " has been matured");
                txtNominee.setVisibility(View.VISIBLE);
            } else {
                txtNominee.setText(subtype + " is not matured");
            }
            // Only 5TD results get the NSC and MIS comparisons.
            if (subtype.equals("5TD")) {
                View suggestionHeader = ((LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tax_header, null);
                View view2 = suggestionHeader.findViewById(R.id.taxheader2);
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                try {
                    TextView title = (TextView) suggestionHeader.findViewById(R.id.title);
                    title.setTextColor(getResources().getColor(R.color.whiteColor));
                    title.setTypeface(null, Typeface.BOLD);
                    title.setTextSize(23.0F);
                    title.setText("Investment Suggestion ( beta )");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                resultLayout.addView(suggestionHeader);
                Date createdDate2;
                try {
                    createdDate2 = DateUtils.parseDate(dateFrom);
                } catch (ParseException pe) {
                    pe.printStackTrace();
                    createdDate2 = null;
                }
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(createdDate2);
                InterestDatabaseHelper db2 = new InterestDatabaseHelper(this, 1);
                try {
                    InterestRecord nscRecord = db2.findInterest("NSC", calendar2.getTime());
                    // NSC maturity comes from DateUtils.computeMaturity with the amount, the NSC
                    // rate, 5.0F and the record's tenure.
                    float nscTotal = nscRecord == null ? 0.0F : DateUtils.computeMaturity(amount, nscRecord.getRate(), 5.0F, nscRecord.getTenure());
                    InterestRecord misRecord = db2.findInterest("MIS", calendar2.getTime());
                    float misTotal = misRecord == null ? 0.0F : DateUtils.computeSeries(amount, misRecord.getRate()) * 60.0F + amount;
                    // A suggestion whose scheme has no rate on the table for the start date is left out.
                    if (nscRecord != null) {
                        resultLayout.addView(createSuggestionRow("If you invested in NSC", String.format("%.02f", nscTotal),
                                new InterestResultClickListener(this, calendar2, 4)));
                    }
                    // Same cap as in the NSC block: the MIS suggestion appears only up to 900000.
                    if (amount <= 900000.0F && misRecord != null) {
                        resultLayout.addView(createSuggestionRow("If you invested in MIS", String.format("%.02f", misTotal),
                                new InterestResultClickListener(this, calendar2, 5)));
                    }
                } catch (ParseException pe) {
                    pe.printStackTrace();
                }
            }
        }
        if (type.equals("PPF")) {
            String ppfText = s + "Scheme : PPF \n\n";
            txtNominee.setVisibility(View.GONE);
            ppfText = ppfText + "Start Date : " + dateFrom + "\n\n" + "End Date : " + dateTo + "\n\n";
            resultLayout.addView(createResultRow("Total deposits made by depositor", String.format("%.02f", amount), false));
            resultLayout.addView(createResultRow(formatInterestRate(interest),
                    String.format("%.02f", totalAmount - amount), false));
            s = ppfText + "Total deposits : Rs." + String.format("%.02f", amount) + "\n\n"
                    + formatInterestRate(interest) + "\n\n"
                    + "Interest Earned : Rs." + String.format("%.02f", totalAmount - amount) + "\n\n"
                    + "Total Amount Payable : Rs." + String.format("%.02f", totalAmount - discounts) + "\n\n";
            // The balance row adds pmi, while the PPF share text shows totalAmount - discounts.
            resultLayout.addView(createResultRow("Total Amount in your PPF Account",
                    String.format("%.02f", totalAmount + pmi - discounts), false));
        }
        // The download note is appended after whichever scheme text was built, so it always comes
        // last.
        s = s + "\nDownload the app for more calculation from below link: \n"
                + "https://play.google.com/store/apps/details?id=com.example.pointerestcalculator";
        FloatingActionButton button = (FloatingActionButton) findViewById(R.id.btnShare);
        // s is passed here as it stands. The tax rows added afterwards are not part of the shared
        // text.
        button.setOnClickListener(new androidx.appcompat.widget.c_2(this, s, 2));

        // Runs for any scheme whose caller supplied "tax_details", after the scheme block's rows.
        if (taxDetails != null) {
            View taxHeader = ((LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tax_header, null);
            try {
                BaseDate startDate = new BaseDate(DateUtils.parseDate(dateFrom));
                // The title spans the start date to five years later. If dateFrom fails to parse,
                // the layout's own title text stays.
                BaseDate cannotWithdrawBeforeDate = startDate.clone().addYears(5);
                ((TextView) taxHeader.findViewById(R.id.title)).setText("Taxable Interest excluding PMI ( "
                        + DateUtils.formatDate(startDate) + " to "
                        + DateUtils.formatDate(cannotWithdrawBeforeDate) + " )");
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
            resultLayout.addView(taxHeader);
            float taxTotal = 0.0F;
            for (Product object : (ArrayList<Product>) taxDetails) {
                // Zero-weight entries get no row and add nothing to the total.
                if (object.getWeight() == 0.0F) {
                    continue;
                }
                View taxRow = ((LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tax_contents, null);
                ((TextView) taxRow.findViewById(R.id.lblYears)).setText(String.valueOf(object.getLabel()));
                ((TextView) taxRow.findViewById(R.id.lblWithout))
                        .setText(String.format("%.02f", object.getWeight()) + " " + currencySymbol);
                // For example, weights 0, 1200.5 and 1300 give two rows and a total of 2500.50.
                taxTotal += object.getWeight();
                resultLayout.addView(taxRow);
            }
            // The yellow total row is added only when at least one nonzero weight was summed.
            if (taxTotal > 0.0F) {
                LinearLayout totalRow = (LinearLayout) ((LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tax_contents, null);
                TextView lblYears = (TextView) totalRow.findViewById(R.id.lblYears);
                lblYears.setText("Total");
                lblYears.setTextColor(getResources().getColor(R.color.yellowColor));
                TextView lblWithout = (TextView) totalRow.findViewById(R.id.lblWithout);
                lblWithout.setText(String.format("%.02f", taxTotal) + " " + currencySymbol);
                lblWithout.setTextColor(getResources().getColor(R.color.yellowColor));
                resultLayout.addView(totalRow);
            }
        }
        // After all rows are appended, the three containers are asked to redraw and measure again.
        LinearLayout contents = (LinearLayout) findViewById(R.id.contents);
        contents.invalidate();
        contents.requestLayout();
        resultLayout.invalidate();
        resultLayout.requestLayout();
        scrollView.invalidate();
        scrollView.requestLayout();
    }

    /**
     * Builds a count with "Month" or "Months". For example, 1 gives "1 Month", 5 gives "5 Months",
     * and 0 or a negative number stays singular.
     */
    public final String formatMonths(int n) {
        String in = n + " Month";

        if (n > 1) {
            return in + "s";
        }
        return in;
    }

    /**
     * Joins only the positive parts with ", ". For example, 1, 0, 3 gives "1 Year, 3 Days", and
     * all zeros gives an empty string.
     */
    public final String formatDuration(int years, int months, int days) {
        String result = "";
        if (years > 0) {
            String in = years + " Year";

            if (years > 1) {
                in += "s";
            }
            result += in;
        }
        if (months > 0) {
            if (!result.isEmpty()) {
                result += ", ";
            }
            result += formatMonths(months);
        }
        if (days > 0) {
            if (!result.isEmpty()) {
                result += ", ";
            }
            result += days + " Day";
            if (days > 1) {
                result += "s";
            }
        }

        return result;
    }

    /**
     * Rounds fractional years to whole months, then splits them. For example, 2.5 gives 30 months,
     * "2Y 6M", and 7.4 gives 88.8, rounded to 89, "7Y 5M".
     */
    public final String formatYearsMonths(float years) {
        return Math.round(years * 12.0F) / 12 + "Y " + Math.round(years * 12.0F) % 12 + "M";
    }

    /**
     * For example, 7.5 gives "Interest @ rate 7.5%", using float's default string form.
     */
    public final String formatInterestRate(float interestRate) {
        String rate = "Interest @ rate ";
        return rate + interestRate + "%";
    }

    /**
     * Inflates one label and value row, with no parent, for the caller to add to resultLayout.
     */
    public final View createResultRow(String label, String value, boolean isBold) {
        View inflateResultRoot = ((LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.result_text, null);
        TextView dataLabel = (TextView) inflateResultRoot.findViewById(R.id.lblTitle);

        dataLabel.setText(label);
        TextView dataValue = (TextView) inflateResultRoot.findViewById(R.id.txtValue);
        dataValue.setText(value);
        // isBold also turns the label red and bold. The value gets that style on every call, so
        // the flag only changes the label.
        if (isBold) {
            dataLabel.setTextColor(getResources().getColor(R.color.mangoRed));
            dataLabel.setTypeface(null, Typeface.BOLD);
            dataValue.setTextColor(getResources().getColor(R.color.mangoRed));
            dataValue.setTypeface(null, Typeface.BOLD);
        }

        dataValue.setTextColor(getResources().getColor(R.color.mangoRed));
        dataValue.setTypeface(null, Typeface.BOLD);

        return inflateResultRoot;
    }

    /**
     * Like createResultRow, but the value is a Button that shows the amount followed by the
     * currency symbol and runs the given listener when tapped.
     */
    public final View createSuggestionRow(String label, String value, View.OnClickListener click) {
        View inflateResult = ((LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.suggestion_result_layout, null);
        TextView dataLabel = (TextView) inflateResult.findViewById(R.id.header);

        dataLabel.setTypeface(null, Typeface.BOLD);
        dataLabel.setText(label);
        Button dataValue = (Button) inflateResult.findViewById(R.id.amount);
        dataValue.setTypeface(null, Typeface.BOLD);
        dataValue.setText(value + " " + currencySymbol);
        dataValue.setOnClickListener(click);

        return inflateResult;
    }
}
