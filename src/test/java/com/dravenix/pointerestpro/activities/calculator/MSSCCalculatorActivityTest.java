/*
 * Robolectric tests of the MSSC calculator screen. Picking a start date fills the two-year
 * maturity date and, when the rate table has a rate for it, fills and locks the rate field.
 * Otherwise the field opens with an error for a typed rate. figures reads the result screen's rows
 * into a label-to-amount map whose key order the tests compare against the row order. Clicking a
 * suggestion row starts the TD calculator from the intent it sends, and that calculator computes
 * its own result on opening.
 */
package com.dravenix.pointerestpro.activities.calculator;

import android.content.Intent;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.TestApp;
import com.dravenix.pointerestpro.activities.InterestResultActivity;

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
import static com.dravenix.pointerestpro.activities.calculator.Screens.suggestion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MSSCCalculatorActivityTest {

    /**
     * A fresh screen per test, built in setUp over seeded rates.
     */
    private MSSCCalculatorActivity screen;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        Screens.seedRates();
        screen = Robolectric.buildActivity(MSSCCalculatorActivity.class).setup().get();
    }

    @Test
    public void twoYearsQuarterlyThenPostMaturityYearRowsAndTheTwoYearDepositSuggestion() {
        pickDate(screen.fromDateView, 15, 2, 2024);
        assertEquals("15-Feb-2026", screen.toDateView.getText().toString());
        assertEquals("7.5", screen.interestRateInput.getText().toString());
        // A disabled field shows that the rate came from the table and cannot be overtyped.
        assertFalse(screen.interestRateInput.isEnabled());
        // Six months past the two-year maturity, which gives the 6-month PMI row.
        pickDate(screen.toDateView, 15, 8, 2026);
        screen.amountInput.setText("200000");
        screen.findViewById(R.id.btnCalculate).performClick();

        InterestResultActivity result = result(screen);
        Map<String, Double> rows = figures(result);
        // 7.5% compounded quarterly for 2 years: 200000 * 1.01875^8
        assertEquals(32044.33, rows.get("Interest @ rate 7.5%"), 0.05);
        // half a year at 4% a year, compounded: 232044.33 (1.04^0.5 - 1)
        assertEquals(4595.38, rows.get("PMI @ rate 4.0% for 6 Months"), 0.05);
        // Principal plus interest plus PMI: 200000 + 32044.33 + 4595.38 = 236639.71, inside the
        // 0.05 tolerance.
        assertEquals(236639.72, rows.get("Total Amount Payable"), 0.05);
        // the 2TD rate of the start date (6.9%, quarterly), paid out twice
        assertEquals(228322.40, rows.get("If you invested in 2TD"), 0.05);
        // a February start: its last months fall in the year that ends with maturity
        ArrayList<String> labels = new ArrayList<>(rows.keySet());
        // Sliced from the first year row so that rows above it do not matter. The list stops at
        // 2025-2026, so the PMI months from February to August 2026 get no financial-year row.
        assertEquals(Arrays.asList("2023-2024", "2024-2025", "2025-2026", "Total"),
                labels.subList(labels.indexOf("2023-2024"), labels.size()));
        // The year rows add up to the deposit's own interest only; PMI is not spread over them.
        assertEquals(32044.33, rows.get("Total"), 0.05);

        suggestion(result, "If you invested in 2TD").performClick();
        // The suggestion click starts the TD screen through an intent. The test builds that screen
        // itself from the intent.
        Intent td = shadowOf(result).getNextStartedActivity();
        TDCalculatorActivity tdScreen = Robolectric.buildActivity(TDCalculatorActivity.class, td).setup().get();
        // The intent carries the MSSC maturity date as the TD end date.
        assertEquals("15-Feb-2026", tdScreen.toDateView.getText().toString());
        // The TD screen calculates on opening and its total matches the suggestion row; the key
        // "Total " has a trailing space.
        assertEquals(228322.40, figures(result(tdScreen)).get("Total "), 0.05);
        // Having opened its result, the TD screen finishes itself.
        assertTrue(tdScreen.isFinishing());
    }

    @Test
    public void theTwoYearDepositSuggestionIsLeftOutWithNoRateOnTheTable() {
        // MSSC at 7% typed from 1-Jan-1975: 2TD rates begin in 1978.
        pickDate(screen.fromDateView, 1, 1, 1975);
        // No MSSC rate exists for 1975, so the field is open and the typed 7 is used.
        screen.interestRateInput.setText("7");
        screen.amountInput.setText("10000");
        screen.findViewById(R.id.btnCalculate).performClick();
        Map<String, Double> rows = figures(result(screen));
        assertTrue(rows.containsKey("Total Amount Payable"));
        // The main result still opens; only the suggestion row is dropped.
        assertFalse(rows.containsKey("If you invested in 2TD"));
    }

    @Test
    public void aStartWithoutARateOpensTheFieldAndInvalidInputsOpenNoResult() {
        screen.amountInput.setText(".");
        screen.findViewById(R.id.btnCalculate).performClick();
        // An amount that is not a number gives a toast, not a field error.
        assertEquals("Issue Occured", ShadowToast.getTextOfLatestToast());
        screen.amountInput.setText("500");
        screen.findViewById(R.id.btnCalculate).performClick();
        // 500 is under the 1000 minimum.
        assertEquals("Amount should not be less than 1000", screen.amountInput.getError().toString());

        screen.amountInput.setText("10000");
        pickDate(screen.fromDateView, 1, 1, 2020);
        // 2020 has no rate on the table, so the field is enabled and marked.
        assertTrue(screen.interestRateInput.isEnabled());
        assertEquals("No record found for these years, Enter interest rate manually",
                screen.interestRateInput.getError().toString());
        screen.findViewById(R.id.btnCalculate).performClick();
        assertEquals("Interest rate can't be empty", screen.interestRateInput.getError().toString());
        screen.interestRateInput.setText(".");
        // A rate that is not a number is also refused; the final assertion covers it.
        screen.findViewById(R.id.btnCalculate).performClick();

        screen.interestRateInput.setText("7.5");
        // An end date equal to the start date counts as not after it.
        pickDate(screen.toDateView, 1, 1, 2020);
        screen.findViewById(R.id.btnCalculate).performClick();
        assertEquals("To date should be after from date", screen.toDateView.getError().toString());

        // January 2020 to December 2021 is 23 months, short of two years.
        pickDate(screen.toDateView, 1, 12, 2021);
        screen.findViewById(R.id.btnCalculate).performClick();
        assertEquals("MSSC closure is not allowed before 2 Year(s)", ShadowToast.getTextOfLatestToast());
        // Null means no click in this test opened any screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
