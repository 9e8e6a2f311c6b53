/*
 * Robolectric tests of the PPF calculator screen. A picked start date fills the fifteen-year
 * maturity date and, when the rate table has a rate for it, fills and locks the rate field. For a
 * start before the table, the field opens empty with an error, and the typed rate is what the
 * calculation then uses. Invalid amounts, missing rates and an end date not after the start date
 * each open no result screen.
 */
package com.dravenix.pointerestpro.activities.calculator;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.TestApp;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dravenix.pointerestpro.activities.calculator.Screens.pickDate;
import static com.dravenix.pointerestpro.activities.calculator.Screens.result;
import static com.dravenix.pointerestpro.activities.calculator.Screens.figures;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PPFCalculatorActivityTest {

    /**
     * A fresh screen per test, built in setUp over seeded rates.
     */
    private PPFCalculatorActivity screen;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        Screens.seedRates();
        screen = Robolectric.buildActivity(PPFCalculatorActivity.class).setup().get();
    }

    @Test
    public void yearlyDepositsOverFifteenYearsAtTheRateOfTheStartDate() {
        pickDate(screen.fromDateView, 1, 4, 2012);
        // Fifteen years after the April 2012 start.
        assertEquals("01-Apr-2027", screen.toDateView.getText().toString());
        assertEquals("8.8", screen.rateInput.getText().toString());
        assertFalse(screen.rateInput.isEnabled());
        screen.amountInput.setText("1000");
        screen.findViewById(R.id.btnCalculate).performClick();

        Map<String, Double> rows = figures(result(screen));
        // 1000 paid at the start of each of 15 years at 8.8% a year: 1000 ((1.088^15 - 1) / 0.088) 1.088
        assertEquals(15000.00, rows.get("Total deposits made by depositor"), 0.01);
        assertEquals(31447.01, rows.get("Total Amount in your PPF Account"), 0.05);
        // The interest row is total less deposits: 31447.01 - 15000 = 16447.01.
        assertEquals(16447.01, rows.get("Interest @ rate 8.8%"), 0.05);
    }

    @Test
    public void aStartWithoutARateOpensTheFieldAndInvalidInputsOpenNoResult() {
        pickDate(screen.fromDateView, 1, 1, 1975);
        // A 1975 start is before the table, so the field opens empty and unlocked.
        assertTrue(screen.rateInput.isEnabled());
        assertEquals("", screen.rateInput.getText().toString());
        assertEquals("No record found for these years, Enter interest rate manually", screen.rateInput.getError().toString());

        screen.amountInput.setText("1000");
        screen.findViewById(R.id.btnCalculate).performClick();
        // The amount is valid, so the empty rate is what stops the calculation.
        assertEquals("Interest rate can't be empty", screen.rateInput.getError().toString());

        screen.rateInput.setText("8");
        screen.amountInput.setText("400");
        screen.findViewById(R.id.btnCalculate).performClick();
        // 400 is under the 500 minimum.
        assertEquals("Amount should not be less than 500", screen.amountInput.getError().toString());
        screen.amountInput.setText(".");
        // An amount that is not a number opens nothing either.
        screen.findViewById(R.id.btnCalculate).performClick();

        screen.amountInput.setText("1000");
        pickDate(screen.toDateView, 1, 1, 1975);
        screen.findViewById(R.id.btnCalculate).performClick();
        assertEquals("To date should be after from date", screen.toDateView.getError().toString());
        // Null means no earlier click opened a result screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // the rate typed by hand is the one used: 2 whole years at 8%
        pickDate(screen.toDateView, 1, 7, 1977);
        screen.findViewById(R.id.btnCalculate).performClick();
        // The first deposit grows two years and the second one: 1080 + 1166.40 = 2246.40. The half
        // year after that adds nothing.
        assertEquals(1000 * 1.08 + 1000 * 1.08 * 1.08, figures(result(screen)).get("Total Amount in your PPF Account"), 0.01);
    }
}
