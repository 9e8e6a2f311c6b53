/*
 * Robolectric tests of the SSA calculator screen, each run on a freshly started test app with
 * seeded rates. Picking the girl's birth date fills the from date with that date and the to date
 * 21 years later. Picking another from date is checked against the age limit. A yearly deposit is
 * typed and Calculate pressed, and the result rows are compared in full. These include one row per
 * financial year with deposits, interest, closing balance, rates and whether a withdrawal is
 * allowed. Years without a stored rate take the typed one, and a girl over ten or an amount not in
 * hundreds opens no result.
 */
package com.dravenix.pointerestpro.activities.calculator;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.TestApp;
import com.dravenix.pointerestpro.activities.InterestResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SSACalculatorActivityTest {

    private SSACalculatorActivity ssa;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        Screens.seedRates();
        ssa = Robolectric.buildActivity(SSACalculatorActivity.class).setup().get();
    }

    private InterestResultActivity calculate(String amount) {
        // The deposit is typed just before Calculate, so the dates picked earlier in the test stay
        // in force.
        ssa.amountField.setText(amount);
        ssa.findViewById(R.id.btnCalculate).performClick();
        return Screens.result(ssa);
    }

    @Test
    public void fifteenYearlyDepositsEarnTheRatesOfEachPartOfEachFinancialYearToTheTwentyFirstYear() {
        // The first row splits 2016-17 at the rate change: 10000 x 8.6% x 122/365 = 287.45 for
        // June to September, and 10000 x 8.5% x 182/365 = 423.84 for October to March, making
        // 711.29. Deposits stop at 15 x 10000 = 150000. The 2035-36 withdrawal is half the
        // previous closing balance: 397364.25 / 2 = 198682.13 after rounding.
        Screens.pickDate(ssa.dobView, 1, 6, 2016);
        assertEquals("01-Jun-2016", ssa.fromDateView.getText().toString());
        assertEquals("01-Jun-2037", ssa.toDateView.getText().toString());

        // 2016-17: 122/365 of a year at 8.6% and 182/365 at 8.5% on 10000; later years split at each rate
        // change. The last year runs 1-Apr to 31-May-2037 (61/365 at 8%). Half the last balance may be
        // withdrawn from age 18 (1-Jun-2034). The totals are float sums, 5 paise over the exact 319682.36.
        Screens.assertRows(calculate("10000"), "Total deposits made by depositor | 150000.00",
                "Total interest earned | 319682.41", "Total Amount Payable | 469682.41",
                "Financial Year : 2016-2017 | Deposits till date | ₹ 10000.00 | Interest this year | ₹ 711.29"
                        + " | Total interest till date | ₹ 711.29 | Closing balance | ₹ 10711.29 | Interest rate | 8.6% 8.5% | Can withdraw | No",
                "Financial Year : 2034-2035 | Deposits till date | ₹ 150000.00 | Interest this year | ₹ 29434.39"
                        + " | Total interest till date | ₹ 247364.25 | Closing balance | ₹ 397364.25 | Interest rate | 8.0 % | Can withdraw | No",
                "Financial Year : 2035-2036 | Deposits till date | ₹ 150000.00 | Interest this year | ₹ 31789.14"
                        + " | Total interest till date | ₹ 279153.38 | Closing balance | ₹ 429153.38 | Interest rate | 8.0 % | Can withdraw | Yes (  198682.13 )",
                "Financial Year : 2037-2038 | Deposits till date | ₹ 150000.00 | Interest this year | ₹ 6196.74"
                        + " | Total interest till date | ₹ 319682.41 | Closing balance | ₹ 469682.41 | Interest rate | 8.0 % | Can withdraw | Yes (  469682.41 )");
    }

    @Test
    public void yearsWithoutAStoredRateEarnTheRateTyped() {
        Screens.pickDate(ssa.dobView, 1, 6, 2010);
        Screens.pickDate(ssa.fromDateView, 1, 6, 2011);
        // With no stored SSA rate for the year opened, the rate field stays empty until typed.
        assertEquals("", ssa.interestRateField.getText().toString());
        // 1-Jun-2011 to 31-Mar-2012 is 305 days of a leap year, so 10000 x 9% x 305/366 = 750.00.
        // The next year earns 9% on 10750 + 10000 = 20750, which is 1867.50.
        ssa.interestRateField.setText("9");
        // 2011-12 has no SSA row and 2012-14 rows of 0: 305/366 of a year at 9% on 10000, then 9% on 20750.
        Screens.assertRows(calculate("10000"),
                "Financial Year : 2011-2012 | Deposits till date | ₹ 10000.00 | Interest this year | ₹ 750.00 | Total interest till date"
                        + " | ₹ 750.00 | Closing balance | ₹ 10750.00 | Interest rate | 9.0 % | Can withdraw | No",
                "Financial Year : 2012-2013 | Deposits till date | ₹ 20000.00 | Interest this year | ₹ 1867.50 | Total interest till date"
                        + " | ₹ 2617.50 | Closing balance | ₹ 22617.50 | Interest rate | 9.0% | Can withdraw | No");
    }

    @Test
    public void aGirlOverTenOrAnAmountNotInHundredsOpensNoResult() {
        Screens.pickDate(ssa.dobView, 1, 6, 2014);
        // Born 1-Jun-2014, an opening on 2-Jun-2024 is one day past ten years; the error lands on
        // the from-date field.
        Screens.pickDate(ssa.fromDateView, 2, 6, 2024);
        assertNull(calculate("1000"));
        assertEquals("You can only open account for less than 10 years old girl.", ssa.fromDateView.getError().toString());
        // Opening on the tenth birthday itself is allowed, so the amount check is reached next.
        Screens.pickDate(ssa.fromDateView, 1, 6, 2024);
        assertNull(calculate("1050"));
        assertEquals("Amount should be multiple of 100", ssa.amountField.getError().toString());
        // A lone dot opens no result; no message is checked for it.
        assertNull(calculate("."));
    }
}
