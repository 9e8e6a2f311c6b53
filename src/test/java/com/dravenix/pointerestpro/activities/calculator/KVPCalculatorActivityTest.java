/*
 * Robolectric tests that drive the KVP calculator screen and check what it shows. Each test builds
 * a fresh screen over seeded rate tables and picks a start date. That date fills the rate field
 * and the maturity date and raises a maturity dialog. The test then picks an end date, types an
 * amount and clicks Calculate through calculate. Rows of the opened result screen are compared,
 * and when validation stops the result screen from opening, calculate returns null and the field
 * error or toast is checked instead.
 */
package com.dravenix.pointerestpro.activities.calculator;

import android.widget.Button;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.TestApp;
import com.dravenix.pointerestpro.activities.InterestResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class KVPCalculatorActivityTest {

    /**
     * Rebuilt for every test in setUp, so no state carries over between tests.
     */
    private KVPCalculatorActivity kvp;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        Screens.seedRates();
        // setup() takes the activity through its full start-up, so its views and listeners exist
        // before any date is picked.
        kvp = Robolectric.buildActivity(KVPCalculatorActivity.class).setup().get();
    }

    /**
     * Types the amount, clicks Calculate and returns the result screen it opened, or null when
     * validation kept it from opening, which the refusal tests assert.
     */
    private InterestResultActivity calculate(String amount) {
        kvp.amountInput.setText(amount);
        ((Button) kvp.findViewById(R.id.btnCalculate)).performClick();
        return Screens.result(kvp);
    }

    @Test
    public void aCertificateHeldPastMaturityDoublesAndEarnsFourPercentAfter() {
        // 7.5% from 1-Apr-2023: ln 2 / ln 1.075 = 9.584 years, 115 months, so it matures on 1-Nov-2032.
        Screens.pickDate(kvp.fromDateView, 1, 4, 2023);
        // The start date alone fills the rate, so no rate is ever typed in this test.
        assertEquals("7.5", kvp.interestRateInput.getText().toString());
        // 115 months is 9 x 12 + 7, which gives the 9 Years, 7 Months in the dialog.
        assertEquals("KVP will mature in around 9 Years, 7 Months", Screens.dialogMessage());
        assertEquals("01-Nov-2032", kvp.toDateView.getText().toString());
        // One year past maturity, which gives the 12 months of PMI: 4% of 20000 is 800.
        Screens.pickDate(kvp.toDateView, 1, 11, 2033);

        // Twice the amount, then a year at 4% simple on 20000. Early closure rows at 6.5%:
        // 10000 x 1.065^2.5 = 11705.07; the maturity row doubles.
        Screens.assertRows(calculate("10000"), "Interest @ rate 7.5% | 10000.00", "PMI @ rate 4.0% for 12 Months | 800.00",
                "Total Amount Payable | 20800.00", "2Y 6M | 11705.07 ₹ | 1705.07 ₹", "9Y 7M | 20000.00 ₹ | 10000.00 ₹");
    }

    @Test
    public void anEarlyClosureEarnsOnePointBelowTheRateOnTheRowsToo() {
        Screens.pickDate(kvp.fromDateView, 1, 4, 2023);
        Screens.pickDate(kvp.toDateView, 1, 10, 2027);
        // 54 months held: 10000 x 1.065^4.5 = 13276.18, and the early closure rows at 6.5% as well.
        Screens.assertRows(calculate("10000"), "Interest @ rate 6.5% | 3276.18", "2Y 6M | 11705.07 ₹ | 1705.07 ₹");
    }

    @Test
    public void beforeOctober2016TheValueComesFromTheTableOfCompletedHalfYears() {
        // 1-Apr-2015 doubles in 8.33 years (100 months) at 8.675%.
        Screens.pickDate(kvp.fromDateView, 1, 4, 2015);
        assertEquals("KVP will mature in around 8 Years, 4 Months", Screens.dialogMessage());
        assertEquals("01-Aug-2023", kvp.toDateView.getText().toString());
        // 54 months held: 4.5 completed years, whose row pays 1390.91 per 1000.
        Screens.pickDate(kvp.toDateView, 1, 10, 2019);

        InterestResultActivity result = calculate("10000");
        // The table row of 1390.91 per 1000 on 10000 pays 13909.10, of which 3909.10 is interest.
        Screens.assertRows(result, "Interest @ rate 7.4% | 3909.10", "Total Amount Payable | 13909.10", "8Y 4M | 20000.00 ₹ | 10000.00 ₹");
        // Short of maturity, the note names the 4 years 6 months actually held from April 2015 to
        // October 2019.
        assertEquals("KVP is not matured, you will get amount calculated for 4 Years, 6 Months", result.txtNominee.getText().toString());
    }

    @Test
    public void anAmountNotInHundredsOrAClosureBeforeTwoAndAHalfYearsOpensNoResult() {
        Screens.pickDate(kvp.fromDateView, 1, 4, 2023);
        // 250 is not a multiple of 100, so no result opens and the amount field carries the error.
        assertNull(calculate("250"));
        assertEquals("Amount should be multiple of 100", kvp.amountInput.getError().toString());
        // An amount that is not a number also opens nothing.
        assertNull(calculate("."));

        // 1-Sep-2025 is 29 months after the start, one short of the 30 months in 2.5 years.
        Screens.pickDate(kvp.toDateView, 1, 9, 2025);
        assertNull(calculate("300"));
        assertEquals("KVP closure is not allowed before 2.5 Year(s)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startDatesWithoutARateLockTheRateFieldEmpty() {
        // Neither start date sets a rate; each only shows its dialog, so the rate field stays
        // empty.
        Screens.pickDate(kvp.fromDateView, 1, 1, 2013);
        assertEquals("KVP was discontinued for the specified start date", Screens.dialogMessage());
        Screens.pickDate(kvp.fromDateView, 1, 1, 1999);
        assertTrue(Screens.dialogMessage().startsWith("KVP Interest history not found"));
        Screens.pickDate(kvp.toDateView, 1, 1, 2009);
        // A valid amount and end date still open nothing while the rate is empty.
        assertNull(calculate("1000"));
        assertEquals("Interest rate can't be empty", kvp.interestRateInput.getError().toString());
    }
}
