/*
 * Acts on a button in a dialog raised by RDCalculatorActivity, chosen by mode. Modes 0 and 2 set
 * closureNominee and let the activity open its result. The default mode shows how many months
 * remain before 36. Mode 1 builds a closure result itself from the amount, deposit-count and rate
 * inputs and the activity's dates, then sends it to InterestResultActivity as intent extras.
 */
package app.calc.ui;

import android.content.DialogInterface;
import android.content.Intent;

import app.misc.DateUtils;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import com.dravenix.pointerestpro.activities.InterestResultActivity;
import com.dravenix.pointerestpro.activities.calculator.RDCalculatorActivity;

import java.util.HashMap;

public final class RdDialogClickListener implements DialogInterface.OnClickListener {

    public final RDCalculatorActivity activity;
    // Selects which dialog button action this listener performs.
    public final int mode;

    public RdDialogClickListener(RDCalculatorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                activity.closureNominee = true;
                activity.openResult();
                break;
            case 1:
                activity.closureNominee = false;
                // Under 36 months only a message appears; nothing is computed or opened.
                if (activity.totalMonths < 36) {
                    DateUtils.showMessage(activity,
                            "RD closure is not allowed before 3 Years");
                } else {
                    // parseFloat and parseInt throw NumberFormatException on empty or non-numeric
                    // text, and this method does not catch it.
                    float amount = Float.parseFloat(activity.amountInput
                            .getText().toString());
                    int deposits = Integer.parseInt(activity.depositsInput
                            .getText().toString());
                    HashMap<String, Float> futureInterests = new HashMap<>();

                    float rdRate = Float
                            .parseFloat(activity.interestRateInput.getText()
                                    .toString());
                    // yearMonthDay splits the span into whole years, leftover months and days. For
                    // example, 3 years 7 months 10 days yields 3, 7 and 10, and all three go into
                    // the intent.
                    Period period = new Period(
                            new LocalDate(activity.fromDateValue),
                            new LocalDate(activity.toDateValue), PeriodType
                            .yearMonthDay());
                    // Only getYears() counts here, in steps of 12; getMonths() and getDays() are
                    // passed on separately.
                    int months = period.getYears() * 12;
                    // discounted is the maturity value over those whole years, with 4 passed as
                    // the last argument, and it is the base for each DISCONTINUE_ figure below.
                    float discounted = DateUtils.maturityValue(amount,
                            rdRate, activity.rateSlab, months, 4);
                    // Each year n from 5 to 10 writes two values. CONTINUE_n is maturityValue over
                    // n*12 months. DISCONTINUE_n is discounted compounded over n-4 years, for
                    // example 3 years when n is 7. The n-4 test holds on every pass of this loop.
                    for (int years = 5; years <= 10; years++) {
                        float continued = DateUtils.maturityValue(amount,
                                rdRate, activity.rateSlab, years * 12, years);
                        futureInterests.put("CONTINUE_" + String.valueOf(years),
                                continued);
                        if (years - 4 >= 1) {
                            float disc = DateUtils.compoundValue(discounted,
                                    rdRate, 4, years - 4);
                            futureInterests.put(
                                    "DISCONTINUE_" + String.valueOf(years), disc);
                        }
                        // For n = 5 the DISCONTINUE_5 value just stored is replaced by the
                        // five-year maturity value scaled by deposits/60. For example, 30 deposits
                        // give half of that value.
                        if (years == 5) {
                            float disc = deposits / 60.0F * DateUtils.maturityValue(amount,
                                    rdRate, activity.rateSlab, years * 12, years);
                            futureInterests.put(
                                    "DISCONTINUE_" + String.valueOf(years), disc);
                        }
                    }
                    // pmiTotal counts deposit-months of balance. While deposits are made it adds 1
                    // + 2 + ... + (deposits-1), which is exact in int because n(n-1) is even. Each
                    // month after the last deposit then adds the full deposits. Example: 4
                    // deposits of 100 over 6 months give 600 + 800 = 1400, so pmi is about 4.67.
                    float pmiTotal = deposits * (deposits - 1) / 2 * amount;
                    if (activity.totalMonths - deposits > 0) {
                        pmiTotal = pmiTotal + amount * deposits
                                * (activity.totalMonths - deposits);
                    }
                    // 4% a year on the monthly balances: 4 / (12 * 100) = 1 / 300
                    float pmi = pmiTotal / 300.0F;
                    float total = amount * deposits;
                    new DateTime(activity.fromDateValue);
                    new DateTime(activity.toDateValue);
                    float pmiMonths = activity.totalMonths;
                    // interest and discounts are sent as 0, and pmi_interest and startYear as 4;
                    // the other extras come from the figures above.
                    Intent intent = new Intent(activity, InterestResultActivity.class);
                    intent.putExtra("amount", amount);
                    intent.putExtra("interest", 0.0F);
                    intent.putExtra("pmi", pmi);
                    intent.putExtra("pmi_interest", 4.0F);
                    intent.putExtra("pmi_duration", pmiMonths);
                    intent.putExtra("deposits", deposits);
                    intent.putExtra("total_amount", total);
                    intent.putExtra("years", period.getYears());
                    intent.putExtra("months", period.getMonths());
                    intent.putExtra("total_months", activity.totalMonths);
                    intent.putExtra("days", period.getDays());
                    intent.putExtra("closureNominee", activity.closureNominee);
                    intent.putExtra("discounts", 0);
                    intent.putExtra("type", "RD");
                    intent.putExtra("date_from", DateUtils.formatDate(activity.fromDateValue));
                    intent.putExtra("date_to", DateUtils.formatDate(activity.toDateValue));
                    intent.putExtra("startYear", 4);
                    intent.putExtra("futureInterests", futureInterests);
                    intent.putExtra("closeOnGoingFurther", !activity.validateAmount);
                    activity.startActivity(intent);
                    // When validateAmount is false, the result screen is told closeOnGoingFurther
                    // and this activity finishes once that screen is started.
                    if (!activity.validateAmount) {
                        activity.finish();
                    }
                }
                break;
            case 2:
                activity.closureNominee = true;
                activity.openResult();
                break;
            default:
                // For example, 30 months elapsed gives 6 month(s).
                int monthsLeft = 36 - activity.totalMonths;
                activity.closureNominee = false;
                DateUtils.showMessage(
                        activity,
                        "RD closure is not allowed before 3 Years, You have to wait for "
                                + monthsLeft + " month(s) for closure!");
        }
    }

}
