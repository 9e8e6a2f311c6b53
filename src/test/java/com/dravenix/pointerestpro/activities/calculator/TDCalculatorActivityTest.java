/*
 * Robolectric tests of the TD calculator screen, each run on a freshly started test app with
 * seeded rates. The term spinner chooses the term; positions 1, 2 and 3 give the two-, three- and
 * five-year terms, as the maturity dates and rates the tests check show. Picking a start date
 * fills the to-date at maturity and the rate from the table. A found rate locks the field; a
 * missing one opens it with an error. After Calculate, Screens.figures turns the result rows into
 * an ordered map of label to number, checked within 0.02. A test may also press the NSC or MIS
 * suggestion to start that calculator, or check that bad input opens nothing.
 */
package com.dravenix.pointerestpro.activities.calculator;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.TestApp;
import com.dravenix.pointerestpro.activities.InterestResultActivity;

import app.ads.InterestDatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
public class TDCalculatorActivityTest {

    private TDCalculatorActivity screen;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        Screens.seedRates();
        screen = Robolectric.buildActivity(TDCalculatorActivity.class).setup().get();
    }

    private void term(int position) {
        ((Spinner) screen.findViewById(R.id.termSpinner)).setSelection(position);
        // Idling the main looper lets the spinner's selection listener run before the next step
        // reads the dates or rate.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fiveYearDepositMaturedWithPostMaturityInterestYearRowsAndSuggestions() {
        // Position 3 is the five-year term: from 15-Jan-2019 the maturity is 15-Jan-2024.
        term(3);
        pickDate(screen.fromDateView, 15, 1, 2019);
        assertEquals("15-Jan-2024", screen.toDateView.getText().toString());
        assertEquals("7.8", screen.rateInput.getText().toString());
        // A rate found on the table locks the field against editing.
        assertFalse(screen.rateInput.isEnabled());
        // Closing six months after maturity produces the PMI row: 10000 x 4% x 6/12 = 200.
        pickDate(screen.toDateView, 15, 7, 2024);
        screen.amountInput.setText("10000");
        screen.findViewById(R.id.btnCalculate).performClick();

        InterestResultActivity result = result(screen);
        // The map keeps the rows' screen order, so the year labels can be checked as a run later.
        Map<String, Double> rows = figures(result);
        // a year at 7.8% compounded quarterly, paid out each of 5 years: 10000 (1.0195^4 - 1)
        assertEquals(803.11, rows.get("Interest @ rate 7.8% paid yearly"), 0.02);
        assertEquals(4015.57, rows.get("Total Interest @ rate 7.8%"), 0.02);
        // 6 months past maturity at 4% simple on the deposit
        assertEquals(200.00, rows.get("PMI @ rate 4.0% for 6 Months"), 0.02);
        // 10000 deposit + 4015.57 interest + 200 PMI = 14215.57.
        assertEquals(14215.57, rows.get("Total including PMI"), 0.02);
        assertEquals("5TD has been matured", result.txtNominee.getText().toString());
        // NSC of the start date: 8% yearly for 5 years; MIS: 7.7% a month for 60 months
        assertEquals(14693.28, rows.get("If you invested in NSC"), 0.02);
        // MIS pays 10000 x 7.7% / 12 = 64.17 for 60 months, 3850 in all, plus the deposit back:
        // 13850.
        assertEquals(13850.00, rows.get("If you invested in MIS"), 0.02);
        // a January start: 76 of the first year's 365 days fall before 31 March 2019
        assertEquals(167.22, rows.get("2018-2019"), 0.02);
        // The first year's row is 803.11 x 76 / 365 = 167.22.
        ArrayList<String> labels = new ArrayList<>(rows.keySet());
        // Six financial-year rows, from 2018-19 through 2023-24, followed by the Total row, end
        // the map.
        assertEquals(Arrays.asList("2018-2019", "2019-2020", "2020-2021", "2021-2022", "2022-2023", "2023-2024", "Total"),
                labels.subList(labels.indexOf("2018-2019"), labels.size()));
        assertEquals(4015.57, rows.get("Total"), 0.02);

        suggestion(result, "If you invested in NSC").performClick();
        // The suggestion button starts its activity from the result screen, so the intent is taken
        // from the result's shadow.
        Intent nsc = shadowOf(result).getNextStartedActivity();
        NSCCalculatorActivity nscScreen = Robolectric.buildActivity(NSCCalculatorActivity.class, nsc).setup().get();
        assertEquals(14693.28, figures(result(nscScreen)).get("Total Amount Payable"), 0.02);
        // Built with the suggestion's intent, the NSC screen calculates at once, starts its own
        // result for the same 14693.28 and finishes.
        assertTrue(nscScreen.isFinishing());
    }

    @Test
    public void earlyClosureUsesTheHeldYearsDepositRateLessOne() {
        // Position 2 is the three-year term, maturing 1-Apr-2026 from 1-Apr-2023.
        term(2);
        pickDate(screen.fromDateView, 1, 4, 2023);
        assertEquals("01-Apr-2026", screen.toDateView.getText().toString());
        screen.amountInput.setText("10000");

        // 2 years 4 months: the 2TD rate 6.9% less 1, two yearly payouts and 4 months' simple interest
        pickDate(screen.toDateView, 1, 8, 2025);
        screen.findViewById(R.id.btnCalculate).performClick();
        InterestResultActivity result = result(screen);
        Map<String, Double> rows = figures(result);
        // 10000 x 5.9% x 4/12 = 196.67 for the months past the two whole years.
        assertEquals(196.67, rows.get("PMI @ rate 5.9% for 4 Months"), 0.02);
        // the interest of the 2 whole years held, paid yearly: 10000 (1.01475^4 - 1)
        assertEquals(1206.36, rows.get("Total Interest @ rate 5.9%"), 0.02);
        assertEquals(603.18, rows.get("Interest @ rate 5.9% paid yearly"), 0.02);
        // 10000 + 1206.36 + 196.67 = 11403.03, with the two payouts being 2 x 603.18.
        assertEquals(11403.03, rows.get("Total including PMI"), 0.02);
        assertEquals("3TD is not matured", result.txtNominee.getText().toString());

        // under a year: 4% simple for the 244 days held
        pickDate(screen.toDateView, 1, 12, 2023);
        screen.findViewById(R.id.btnCalculate).performClick();
        // 1-Apr to 1-Dec-2023 is 244 days: 10000 x 4% x 244/365 = 267.40. The label carries a
        // trailing space.
        assertEquals(10267.40, figures(result(screen)).get("Total "), 0.02);

        pickDate(screen.toDateView, 1, 9, 2023);
        screen.findViewById(R.id.btnCalculate).performClick();
        // Five months held is under the six-month minimum, so a toast replaces the result.
        assertEquals("TD closure is not allowed before 6 Months", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aTermWithoutRatesOnTheTableTakesTheTypedRate() {
        // A table without 2TD rows: the 2TD rate is typed, and the other terms keep theirs.
        new InterestDatabaseHelper(RuntimeEnvironment.getApplication(), 1).getWritableDatabase()
                .delete("interests", "name = ?", new String[]{"2TD"});
        // The 2TD rows were deleted before this start date is picked, so the rate is typed; at 7%
        // the quarterly rate is 1.75%.
        term(1);
        pickDate(screen.fromDateView, 1, 4, 2023);
        screen.rateInput.setText("7");
        screen.amountInput.setText("10000");
        pickDate(screen.toDateView, 1, 4, 2025);
        screen.findViewById(R.id.btnCalculate).performClick();
        // a year at 7% compounded quarterly: 10000 (1.0175^4 - 1)
        assertEquals(718.59, figures(result(screen)).get("Interest @ rate 7.0% paid yearly"), 0.02);

        // 3TD closed after 2 years 4 months takes the 2TD rate less 1; with none, the 3TD rate 7.0 less 1.
        term(2);
        pickDate(screen.toDateView, 1, 8, 2025);
        screen.findViewById(R.id.btnCalculate).performClick();
        // 10000 x 6% x 4/12 = 200 for the four months past two years.
        assertEquals(200.00, figures(result(screen)).get("PMI @ rate 6.0% for 4 Months"), 0.02);
    }

    @Test
    public void aSuggestionWithNoRateOnTheTableIsLeftOut() {
        // 5TD at 11% from 1-Jan-1990: NSC rates begin in 2003, MIS rates in 1987.
        term(3);
        pickDate(screen.fromDateView, 1, 1, 1990);
        // 1990 still has a 5TD rate on the table, so the field is filled and the calculation can
        // run.
        assertEquals("11.0", screen.rateInput.getText().toString());
        screen.amountInput.setText("10000");
        screen.findViewById(R.id.btnCalculate).performClick();
        Map<String, Double> rows = figures(result(screen));
        assertFalse(rows.containsKey("If you invested in NSC"));
        // Only the suggestion whose scheme has a rate for the start date is added.
        assertTrue(rows.containsKey("If you invested in MIS"));
    }

    @Test
    public void aStartWithoutARateOpensTheFieldAndInvalidInputsOpenNoResult() {
        screen.amountInput.setText(".");
        screen.findViewById(R.id.btnCalculate).performClick();
        // A lone dot as amount gives only the general toast.
        assertEquals("Issue Occured", ShadowToast.getTextOfLatestToast());
        screen.amountInput.setText("50");
        screen.findViewById(R.id.btnCalculate).performClick();
        // Amounts under 100 are refused on the field itself.
        assertEquals("Amount should not be less than 100", screen.amountInput.getError().toString());

        screen.amountInput.setText("1000");
        pickDate(screen.fromDateView, 1, 1, 1950);
        // 1950 has no rate on the table, so the field is unlocked and marked for manual entry.
        assertTrue(screen.rateInput.isEnabled());
        assertEquals("No record found for these years, Enter interest rate manually", screen.rateInput.getError().toString());
        screen.findViewById(R.id.btnCalculate).performClick();
        assertEquals("Interest rate can't be empty", screen.rateInput.getError().toString());
        screen.rateInput.setText(".");
        // A lone dot as rate opens nothing; no message is checked for it.
        screen.findViewById(R.id.btnCalculate).performClick();

        screen.rateInput.setText("7");
        pickDate(screen.toDateView, 1, 1, 1950);
        screen.findViewById(R.id.btnCalculate).performClick();
        // A to date equal to the from date is refused: it must be strictly after.
        assertEquals("To date should be after from date", screen.toDateView.getError().toString());
        assertEquals("Issue Occured", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
