/*
 * Fills in the custom interest calculator and submits it, either by its button or by the
 * keyboard's Done, then reads the figures the result screen shows. The Screens helpers set the
 * date views, find the result screen or the intent that starts it, and map result rows to numbers.
 * select changes a spinner and runs the looper so the screen reacts before the next step. Invalid
 * input must mark the field that is wrong and open no result.
 */
package com.dravenix.pointerestpro.activities.calculator;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Spinner;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.TestApp;
import com.dravenix.pointerestpro.activities.InterestResultActivity;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomCalculatorActivityTest {

    /**
     * A fresh screen is set up before each test, so the spinner choices and inputs of one test
     * never reach another.
     */
    private CustomCalculatorActivity screen;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        screen = Robolectric.buildActivity(CustomCalculatorActivity.class).setup().get();
    }

    /**
     * Runs the main looper after the selection so the spinner's listener has run, for example
     * hiding the frequency row, before the test goes on.
     */
    private void select(int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void compoundInterestByMonthShowsTheGrownAmountAndSharesIt() {
        select(R.id.spinner, 0);
        screen.amountInput.setText("1000");
        screen.interestRateInput.setText("8");
        // pickDate takes day, month, year, so this period runs from 1 January 2020 to 15 July
        // 2021, which is 1 year, 6 months and 14 days.
        pickDate(screen.fromDateView, 1, 1, 2020);
        pickDate(screen.toDateView, 15, 7, 2021);
        screen.findViewById(R.id.btnCalculate).performClick();

        InterestResultActivity result = result(screen);
        Map<String, Double> rows = figures(result);
        // 1000 (1 + 0.08/12)^(12 t), t = 18 months + 14 days = 1.5 + 14/365 years
        assertEquals(1130.50, rows.get("Total Amount Payable"), 0.02);
        // The interest is the total less the principal: 1130.50 - 1000 = 130.50.
        assertEquals(130.50, rows.get("Interest @ rate 8.0%"), 0.02);
        assertEquals("Interest details after 1 Year, 6 Months, 14 Days", result.txtDuration.getText().toString());

        result.findViewById(R.id.btnShare).performClick();
        // Sharing starts a chooser. The actual send intent is wrapped in its EXTRA_INTENT.
        Intent chooser = shadowOf(result).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Total Amount Payable : Rs.1130.50"));
    }

    @Test
    public void simpleInterestHidesTheFrequencyAndGrowsLinearlyOnTheKeyboardsDone() {
        // Position 0 of the calculator type is simple interest, which has no compounding
        // frequency, so the frequency row is hidden.
        select(R.id.calculatorTypeSpinner, 0);
        assertEquals(View.GONE, screen.frequencyLayout.getVisibility());
        screen.amountInput.setText("1000");
        screen.interestRateInput.setText("8");
        pickDate(screen.fromDateView, 1, 1, 2020);
        pickDate(screen.toDateView, 15, 7, 2021);
        // the keyboard's Done on the rate runs the calculation too
        screen.interestRateInput.onEditorAction(EditorInfo.IME_ACTION_DONE);

        // 1000 + 1000 * 0.08 * (1.5 + 14/365), shown again when a rotation creates the result screen anew
        Intent next = Screens.started(screen, InterestResultActivity.class);
        // recreate rebuilds the result screen, so the figures must come from its intent or saved
        // state, not from values set before the rebuild. For example, 1000 * 0.08 * 1.5384 =
        // 123.07, which gives the total of 1123.07.
        InterestResultActivity result = Robolectric.buildActivity(InterestResultActivity.class, next).setup().recreate().get();
        assertEquals(1123.07, figures(result).get("Total Amount Payable"), 0.02);
    }

    @Test
    public void eachInvalidInputShowsItsErrorAndOpensNoResult() {
        // "." cannot be read as a number, so the screen shows the general "Issue Occured" toast
        // rather than an error on the field.
        screen.amountInput.setText(".");
        screen.findViewById(R.id.btnCalculate).performClick();
        assertEquals("Issue Occured", ShadowToast.getTextOfLatestToast());
        // 5 is below the minimum amount of 10.
        screen.amountInput.setText("5");
        screen.interestRateInput.setText("8");
        screen.findViewById(R.id.btnCalculate).performClick();
        assertEquals("Amount should not be less than 10", screen.amountInput.getError().toString());

        screen.amountInput.setText("1000");
        screen.interestRateInput.setText("");
        screen.findViewById(R.id.btnCalculate).performClick();
        assertEquals("Interest rate can't be empty", screen.interestRateInput.getError().toString());

        screen.interestRateInput.setText("8");
        pickDate(screen.fromDateView, 1, 1, 2020);
        // Equal dates are refused, so the to-date must be strictly after the from-date.
        pickDate(screen.toDateView, 1, 1, 2020);
        screen.findViewById(R.id.btnCalculate).performClick();
        assertEquals("To date should be after from date", screen.toDateView.getError().toString());

        // The latest toast text is still that of the unreadable amount, so none of the later
        // checks showed a toast with different text.
        assertEquals("Issue Occured", ShadowToast.getTextOfLatestToast());
        // None of the attempts started the result screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
