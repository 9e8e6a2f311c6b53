/*
 * Robolectric tests of the NSC calculator screen. A picked start date fills the maturity date:
 * five years on for the October 2012 start, six for January 2010. When the rate table has a rate,
 * it fills and locks the rate field; when it has none, it opens the field with an error. Each
 * Calculate click either opens a result screen, whose rows figures reads into an ordered
 * label-to-amount map, or stops with a field error or toast. The rows include interest, PMI, TD
 * and MIS suggestions, and financial-year splits of the interest.
 */
package com.dravenix.pointerestpro.activities.calculator;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.TestApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dravenix.pointerestpro.activities.calculator.Screens.pickDate;
import static com.dravenix.pointerestpro.activities.calculator.Screens.result;
import static com.dravenix.pointerestpro.activities.calculator.Screens.figures;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NSCCalculatorActivityTest {

    /**
     * A fresh screen per test, built in setUp over seeded rates.
     */
    private NSCCalculatorActivity screen;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        Screens.seedRates();
        screen = Robolectric.buildActivity(NSCCalculatorActivity.class).setup().get();
    }

    @Test
    public void maturityPostMaturityInterestYearRowsAndSuggestions() {
        pickDate(screen.fromDateView, 1, 10, 2012);
        assertEquals("01-Oct-2017", screen.toDateView.getText().toString());
        assertEquals("8.6", screen.rateInput.getText().toString());
        // The table supplied 8.6%, so the field is locked.
        assertFalse(screen.rateInput.isEnabled());
        // 18 months past the October 2017 maturity.
        pickDate(screen.toDateView, 1, 4, 2019);
        screen.amountInput.setText("10000");
        screen.findViewById(R.id.btnCalculate).performClick();

        Map<String, Double> rows = figures(result(screen));
        // 8.6% compounded twice a year for 5 years: 10000 * 1.043^10
        assertEquals(5235.02, rows.get("Interest @ rate 8.6%"), 0.02);
        // 18 months after maturity at 4% simple: a whole year on 15235.02, then half a year on that
        assertEquals(926.29, rows.get("PMI @ rate 4.0% for 18 Months"), 0.02);
        // 10000 + 5235.02 + 926.29 = 16161.31: principal, interest and PMI.
        assertEquals(16161.31, rows.get("Total Amount Payable"), 0.02);
        // the 5TD rate (8.5%, quarterly) of the start date paid out 5 times; MIS 8.5% a month for 60 months
        assertEquals(14387.40, rows.get("If you invested in 5TD"), 0.02);
        // 10000 x 8.5% over 5 years is 4250 of monthly payouts, plus the 10000 returned.
        assertEquals(14250.00, rows.get("If you invested in MIS"), 0.02);
        // the first year's interest 10000 (1.043^2 - 1), 182 of its 365 days before 31 March
        assertEquals(438.04, rows.get("2012-2013"), 0.02);
        // The year rows add up to the interest alone, without PMI.
        assertEquals(5235.02, rows.get("Total"), 0.02);
        ArrayList<String> labels = new ArrayList<>(rows.keySet());
        // The rows end at 2017-2018, which holds the October 2017 maturity; the PMI months into
        // 2019 get no row.
        assertEquals(Arrays.asList("2012-2013", "2013-2014", "2014-2015", "2015-2016", "2016-2017", "2017-2018", "Total"),
                labels.subList(labels.indexOf("2012-2013"), labels.size()));
    }

    @Test
    public void aStartBeforeDecember2011IsLockedInForSixYearsAndItsYearRowsEndWithMaturity() {
        pickDate(screen.fromDateView, 1, 1, 2010);
        assertEquals("01-Jan-2016", screen.toDateView.getText().toString());
        screen.amountInput.setText("10000");
        // 1-Dec-2015 is one month short of the six-year lock-in.
        pickDate(screen.toDateView, 1, 12, 2015);
        screen.findViewById(R.id.btnCalculate).performClick();
        assertEquals("NSC closure is not allowed before 6 Year(s)", ShadowToast.getTextOfLatestToast());
        // The refusal opened no result screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Closing exactly on maturity is allowed.
        pickDate(screen.toDateView, 1, 1, 2016);
        screen.findViewById(R.id.btnCalculate).performClick();
        Map<String, Double> rows = figures(result(screen));
        // 8% compounded twice a year for 6 years: 10000 * 1.04^12
        assertEquals(16010.32, rows.get("Total Amount Payable"), 0.02);
        // a January start: the last months fall in the year that ends with maturity
        ArrayList<String> labels = new ArrayList<>(rows.keySet());
        // The first row is 2009-2010 because January to March 2010 belong to that financial year.
        assertEquals(Arrays.asList("2009-2010", "2010-2011", "2011-2012", "2012-2013", "2013-2014", "2014-2015", "2015-2016", "Total"),
                labels.subList(labels.indexOf("2009-2010"), labels.size()));
    }

    @Test
    public void aSuggestionWithNoRateOnTheTableIsLeftOut() {
        // NSC at 9% typed from 1-Jan-1985: 5TD rates go back to 1978, MIS rates begin in 1987.
        pickDate(screen.fromDateView, 1, 1, 1985);
        // The rate is typed for a start that the rate table does not cover.
        screen.rateInput.setText("9");
        screen.amountInput.setText("10000");
        screen.findViewById(R.id.btnCalculate).performClick();
        Map<String, Double> rows = figures(result(screen));
        assertTrue(rows.containsKey("If you invested in 5TD"));
        // Each suggestion is kept or dropped on its own: the 5TD row stays while the MIS row goes.
        assertFalse(rows.containsKey("If you invested in MIS"));
    }

    @Test
    public void aStartWithoutARateOpensTheFieldAndInvalidInputsOpenNoResult() {
        screen.amountInput.setText(".");
        screen.findViewById(R.id.btnCalculate).performClick();
        // An amount that is not a number gives only a toast.
        assertEquals("Issue Occured", ShadowToast.getTextOfLatestToast());
        screen.amountInput.setText("50");
        screen.findViewById(R.id.btnCalculate).performClick();
        // 50 is under the 100 minimum.
        assertEquals("Amount should not be less than 100", screen.amountInput.getError().toString());

        screen.amountInput.setText("1000");
        pickDate(screen.fromDateView, 1, 1, 2000);
        // A 2000 start has no rate on the table, so the field opens for typing.
        assertTrue(screen.rateInput.isEnabled());
        assertEquals("No record found for these years, Enter interest rate manually", screen.rateInput.getError().toString());
        screen.findViewById(R.id.btnCalculate).performClick();
        assertEquals("Interest rate can't be empty", screen.rateInput.getError().toString());
        screen.rateInput.setText(".");
        // A rate that is not a number is refused too; the final assertion covers it.
        screen.findViewById(R.id.btnCalculate).performClick();

        screen.rateInput.setText("8");
        // An end date equal to the start date is refused.
        pickDate(screen.toDateView, 1, 1, 2000);
        screen.findViewById(R.id.btnCalculate).performClick();
        assertEquals("To date should be after from date", screen.toDateView.getError().toString());
        // That refusal also raises the general toast.
        assertEquals("Issue Occured", ShadowToast.getTextOfLatestToast());
        // Null means none of the clicks in this test opened a result screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
