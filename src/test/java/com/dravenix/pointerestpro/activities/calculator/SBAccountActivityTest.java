/*
 * Robolectric tests of the savings-account calculator screen, run against a freshly started test
 * app with the rate table seeded before the activity is built. Setup picks the 2023 financial
 * year, so every test begins with dates of 1 April 2023 to 1 April 2024 and the rate stored for
 * that year. A test fills the twelve monthly balance rows, or the single amount of a dormant
 * account, and presses Calculate. It then reads the result screen that Screens.result builds from
 * the started intent, or gets null when validation stopped the screen. The cases are the table
 * rate, a typed rate for a year without one, dormant compounding and refused balances.
 */
package com.dravenix.pointerestpro.activities.calculator;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.TestApp;
import com.dravenix.pointerestpro.activities.InterestResultActivity;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SBAccountActivityTest {

    private SBAccountActivity sb;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        // The rates are written before the screen is built so that picking a year can find a rate
        // on the table; 2023 must come back as 4.0.
        Screens.seedRates();
        sb = Robolectric.buildActivity(SBAccountActivity.class).setup().get();
        // Tests needing another year pick again, which replaces both dates and the rate shown.
        pickYear(2023);
    }

    /** The year picker: the financial year from April of that year. */
    private void pickYear(int year) {
        // The from-date field opens a dialog holding a number picker, not a date picker; the
        // latest dialog shown is taken to be that one.
        sb.fromDateView.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.numberPicker)).setValue(year);
        // Select applies the chosen year, giving 1 April of it as the from date and 1 April of the
        // next year as the to date.
        picker.findViewById(R.id.btnSelect).performClick();
    }

    private EditText month(int index) {
        // Each child of the details layout is one month's row, index 0 for April and 11 for March;
        // the row's second child is the balance field.
        return (EditText) ((LinearLayout) ((LinearLayout) sb.findViewById(R.id.linearDetails)).getChildAt(index)).getChildAt(1);
    }

    private InterestResultActivity calculate() {
        sb.findViewById(R.id.btnCalculate).performClick();
        // Null when validation kept the screen from starting the result activity.
        return Screens.result(sb);
    }

    @Test
    public void theYearsInterestIsFourPercentOfTheMonthlyBalances() {
        assertEquals("01-Apr-2023", sb.fromDateView.getText().toString());
        assertEquals("01-Apr-2024", sb.toDateView.getText().toString());
        assertEquals("4.0", sb.interestRateInput.getText().toString());
        assertEquals("IBB for Mar 2024", ((TextView) ((LinearLayout) sb.findViewById(R.id.linearDetails)).getChildAt(11)
                .findViewById(R.id.txtMonthName)).getText().toString());
        // Six months at 10000 and six at 20000: 180000 x 4 / 1200 = 600 on the last balance.
        for (int i = 0; i < 12; i++) {
            month(i).setText(i < 6 ? "10000" : "20000");
        }
        // The deposits row shows the last month's balance, 20000, not the sum of the twelve;
        // payable is 20000 + 600 = 20600.
        InterestResultActivity result = calculate();
        Screens.assertRows(result, "Total deposits made by depositor | 20000.00", "Interest @ rate 4.0% | 600.00",
                "Total Amount Payable | 20600.00");
        // 1 April 2023 to 1 April 2024 counts 366 days because 29 February 2024 falls inside.
        assertEquals("Interest details after 366 Days", result.txtDuration.getText().toString());
    }

    @Test
    public void theYearPickerReachesTheCurrentYear() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // A NumberPicker does not keep a value outside its range, so the from date matches only if
        // the picker's maximum reaches the current year.
        pickYear(year);
        assertEquals("01-Apr-" + year, sb.fromDateView.getText().toString());
    }

    @Test
    public void aYearWithNoRateOnTheTableEarnsTheRateTyped() {
        pickYear(2010);
        // With no 2010 rate on the table, the rate field is left empty for the user to type.
        assertEquals("", sb.interestRateInput.getText().toString());
        sb.interestRateInput.setText("3.5");
        for (int i = 0; i < 12; i++) {
            month(i).setText("10000");
        }
        // A month's 3.5% a year on each balance: 120000 x 3.5 / 1200 = 350.
        Screens.assertRows(calculate(), "Interest @ rate 3.5% | 350.00", "Total Amount Payable | 10350.00");
    }

    @Test
    public void aDormantAccountCompoundsYearlyThenAddsThePartYear() {
        sb.dormantAccountCheck.performClick();
        // From 1-Apr-2023 to 1-Oct-2025 is two whole years and six months, which gives the two
        // compoundings and the half year below.
        Screens.pickDate(sb.toDateView, 1, 10, 2025);
        sb.amountInput.setText("10000");
        // 10000 x 1.04 x 1.04 = 10816, and half a year at 4% on it: 11032.32.
        Screens.assertRows(calculate(), "Interest @ rate 4.0% | 1032.32", "Total Amount Payable | 11032.32");
    }

    @Test
    public void anEmptyOrTinyMonthlyBalanceOpensNoResult() {
        for (int i = 0; i < 12; i++) {
            month(i).setText(i == 4 ? "" : "1000");
        }
        // The empty fifth month puts an error on that field and shows a toast.
        assertNull(calculate());
        assertEquals("Amount can't be empty", month(4).getError().toString());
        assertEquals("Issue Occured", ShadowToast.getTextOfLatestToast());
        month(4).setText("4");
        assertNull(calculate());
        // A balance below 5 is refused by a separate check from the empty one.
        assertEquals("Amount should not be less than 5", month(4).getError().toString());
        month(4).setText(".");
        // A lone dot is not a number; only the absence of a result is checked for it.
        assertNull(calculate());
    }
}
