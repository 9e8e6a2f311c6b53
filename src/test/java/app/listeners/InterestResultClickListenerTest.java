/*
 * Tests the suggestion buttons on the interest result screen. Clicking a figure shows what the
 * same money would give in another scheme and opens that calculator prefilled. A result screen
 * comes from resultOf's extras or from a real calculator. Robolectric does not launch started
 * activities, so opened builds each calculator from its intent.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.TestApp;
import com.dravenix.pointerestpro.activities.InterestResultActivity;
import com.dravenix.pointerestpro.activities.calculator.MISCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.NSCCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.RDCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.Screens;
import com.dravenix.pointerestpro.activities.calculator.TDCalculatorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InterestResultClickListenerTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts from a started app and the same seeded rate
        // tables that the figures depend on.
        TestApp.start();
        Screens.seedRates();
    }

    /** A result screen of the given scheme, with the extras its calculator sends. */
    private static InterestResultActivity resultOf(String type, String subtype, float amount) {
        // total_amount is set equal to amount, and the period is fixed at five years, from
        // 01-Apr-2024 to 01-Apr-2029.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterestResultActivity.class)
                .putExtra("type", type).putExtra("subtype", subtype).putExtra("amount", amount)
                .putExtra("total_amount", amount).putExtra("date_from", "01-Apr-2024").putExtra("date_to", "01-Apr-2029");
        return Robolectric.buildActivity(InterestResultActivity.class, intent).setup().get();
    }

    /** Clicks the figure of the suggestion with the given title; returns the figure. */
    private static String click(InterestResultActivity result, String title) {
        // The figure is read after the click, so the returned text is what the button shows once
        // it has been clicked.
        Button figure = (Button) Screens.suggestion(result, title);
        figure.performClick();
        return figure.getText().toString();
    }

    /** Starts the calculator the screen opened, as Android does with the intent. */
    private static <T extends Activity> T opened(Activity from, Class<T> calculator) {
        // Robolectric records a started intent without creating its activity, so the calculator is
        // built here from that intent, as a real launch would do.
        Intent intent = Screens.started(from, calculator);
        return Robolectric.buildActivity(calculator, intent).setup().get();
    }

    @Test
    public void theRdSuggestionOfAnMisResultOpensTheRdCalculatorWithTheMonthlyInterestAndGivesTheSameFigure() {
        MISCalculatorActivity mis = Robolectric.buildActivity(MISCalculatorActivity.class).setup().get();
        Screens.pickDate(mis.fromDateView, 15, 2, 2024);
        mis.amountInput.setText("100000");
        mis.findViewById(R.id.btnCalculate).performClick();
        InterestResultActivity misResult = Screens.result(mis);

        assertEquals("43433.51 ₹", click(misResult, "If you invested in RD"));
        RDCalculatorActivity rd = opened(misResult, RDCalculatorActivity.class);
        // The monthly MIS interest becomes the RD installment: 100000 × 7.4% / 12 = 616.6667.
        assertEquals("616.6667", rd.amountInput.getText().toString());
        // The RD period starts on the first of the month of the MIS start date rather than on the
        // picked day, and it runs for five years.
        assertEquals("01-Mar-2024", rd.fromDate.getText().toString());
        assertEquals("01-Mar-2029", rd.toDate.getText().toString());
        // Five years of monthly deposits: 5 × 12 = 60.
        assertEquals("60", rd.depositsInput.getText().toString());
        // 60 deposits of the 616.67 monthly interest at 6.2%, as the suggestion said; the prefilled
        // calculator closes behind its result.
        Screens.assertRows(Screens.result(rd), "Total Amount Payable | 43433.51");
        assertTrue(rd.isFinishing());
    }

    @Test
    public void anNscResultSuggestsFiveYearTdAndMisAskingWhetherALargeMisAccountIsJoint() {
        InterestResultActivity nsc = resultOf("NSC", null, 600000);
        // Five years of one year's 7.5% quarterly-compounded TD interest (float sums: 10 paise under the
        // exact 831407.60); MIS: 60 months of 3700.
        assertEquals("831407.50 ₹", click(nsc, "If you invested in 5TD"));
        TDCalculatorActivity td = opened(nsc, TDCalculatorActivity.class);
        // The float amount extra is shown in Java's float text form, hence 600000.0.
        assertEquals("600000.0", td.amountInput.getText().toString());
        assertEquals("01-Apr-2024", td.fromDateView.getText().toString());
        assertEquals("5TD", td.selectedTerm);

        // MIS figure: 600000 + 60 × 3700 = 822000, the deposit back plus five years of monthly
        // interest.
        assertEquals("822000.00 ₹", click(nsc, "If you invested in MIS"));
        // The calculator does not open at once: 600000 is above the 450000 limit named in the
        // toast, so the app first asks about a joint account.
        assertEquals("Is this MIS account is Joint account?", Screens.dialogMessage());
        Screens.answer(DialogInterface.BUTTON_NEGATIVE);
        // A no answer shows the limit and starts no calculator.
        assertEquals("Only MIS joint accounts can be more than Rs. 450000", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.started(nsc, MISCalculatorActivity.class));
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        // Only after a yes does the MIS calculator open, with the NSC start date.
        MISCalculatorActivity mis = opened(nsc, MISCalculatorActivity.class);
        assertEquals("01-Apr-2024", mis.fromDateView.getText().toString());
        Screens.assertRows(Screens.result(mis), "Total deposits made by depositor | 600000.00", "Monthly Interest @ rate 7.4% | 3700.00");
    }

    @Test
    public void aFiveYearTdResultSuggestsNscAndOpensItsCalculator() {
        InterestResultActivity td = resultOf("TD", "5TD", 600000);
        // 600000 x 1.077^5 = 869420.28 at the NSC rate of 1-Apr-2024 (in floats 869420.25).
        assertEquals("869420.25 ₹", click(td, "If you invested in NSC"));
        NSCCalculatorActivity nsc = opened(td, NSCCalculatorActivity.class);
        assertEquals("600000.0", nsc.amountInput.getText().toString());
        assertEquals("01-Apr-2024", nsc.fromDateView.getText().toString());
    }
}
