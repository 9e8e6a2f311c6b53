/*
 * Robolectric tests of the RD calculator screen, all starting from 1-Apr-2023, which setUp picks
 * and which fills the rate and the five-year maturity date. Ticking the continued-account box
 * fills the installment count with the months from start to end date. calculate types the amount
 * and, if given, the installment count, then clicks Calculate and returns the result screen or
 * null. Closures before 60 months raise a nominee dialog, and answering it through Screens opens a
 * result or gives a toast. End dates past ten years raise a dialog that resets the date.
 */
package com.dravenix.pointerestpro.activities.calculator;

import android.content.DialogInterface;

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

@RunWith(RobolectricTestRunner.class)
public class RDCalculatorActivityTest {

    /**
     * A fresh screen per test, built in setUp over seeded rates.
     */
    private RDCalculatorActivity rd;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        Screens.seedRates();
        rd = Robolectric.buildActivity(RDCalculatorActivity.class).setup().get();
        // 6.2% compounded quarterly from 1-Apr-2023.
        Screens.pickDate(rd.fromDate, 1, 4, 2023);
    }

    /**
     * A null count leaves the installment field as the checkbox filled it.
     */
    private InterestResultActivity calculate(String amount, String installments) {
        rd.amountInput.setText(amount);
        if (installments != null) {
            rd.depositsInput.setText(installments);
        }
        rd.findViewById(R.id.btnCalculate).performClick();
        return Screens.result(rd);
    }

    @Test
    public void aContinuedAccountMaturesWithQuarterlyCompoundingAndIsProjectedToYearTen() {
        assertEquals("6.2", rd.interestRateInput.getText().toString());
        assertEquals("01-Apr-2028", rd.toDate.getText().toString());
        rd.continuedAccountCheckBox.performClick();
        // April 2023 to April 2028 is 60 months, and the checkbox fills that count.
        assertEquals("60", rd.depositsInput.getText().toString());

        // Deposit k of 60 grows for 61-k months at (1 + 6.2/400)^(1/3) a month: 70432.72 in all.
        // Years 6 to 10: kept up, or the 5-year value left to compound (float sums, a paisa off the exact
        // 166234.37 and 95801.65 at year 10); then the interest per financial year.
        Screens.assertRows(calculate("1000", null), "Monthly Deposit | 1000.00", "Total deposits made by depositor | 60000.00",
                "Interest @ rate 6.2% | 10432.72", "Total Amount Payable | 70432.72",
                "6 | ₹ 87310.72 | ₹ 74902.13", "10 | ₹ 166234.36 | ₹ 95801.66",
                "2023-2024 | 408.59 ₹", "2027-2028 | 3870.89 ₹", "Total | 10432.72 ₹");
    }

    @Test
    public void theFinancialYearRowsOfALongerContinuedAccountAddUpToItsInterest() {
        // 90 months: the 84 deposits of the 7 whole years make 105259.73, 21259.73 of it interest, which
        // the financial-year rows of those years add up to.
        Screens.pickDate(rd.toDate, 1, 10, 2030);
        rd.continuedAccountCheckBox.performClick();
        // April 2023 to October 2030 is 90 months.
        assertEquals("90", rd.depositsInput.getText().toString());
        Screens.assertRows(calculate("1000", null), "Interest @ rate 6.2% | 21259.73", "Total | 21259.73 ₹");
    }

    @Test
    public void aDiscontinuedAccountGrowsTheDepositsMadeToTheEnd() {
        // The first 24 deposits grow until 1-Apr-2028.
        InterestResultActivity result = calculate("1000", "24");
        // 24000 of deposits plus 6794.76 of interest gives 30794.76.
        Screens.assertRows(result, "Total deposits made by depositor | 24000.00", "Interest @ rate 6.2% | 6794.76",
                "Total Amount Payable | 30794.76");

        // Six months more earn 4% on that for half a year, and no year's compounding besides.
        Screens.pickDate(rd.toDate, 1, 10, 2028);
        // 30794.76 x 4% x half a year = 615.90.
        Screens.assertRows(calculate("1000", "24"), "PMI @ rate 4.0% for 6 Months | 615.90");
    }

    @Test
    public void aHolderClosingInTheFourthYearGetsSavingsInterestAndANomineeTheRdInterest() {
        // 48 months: over three years but short of the 60-month maturity, so the screen asks
        // first.
        Screens.pickDate(rd.toDate, 1, 4, 2027);
        rd.continuedAccountCheckBox.performClick();
        // Nothing opens until the dialog is answered.
        assertNull(calculate("1000", null));
        assertEquals("Is this claim closure by legal heir or nominee?", Screens.dialogMessage());
        // 4% a year on the monthly balances 1000, 2000, ... 47000: 1128000 / 300.
        Screens.answer(DialogInterface.BUTTON_NEGATIVE);
        InterestResultActivity result = Screens.result(rd);
        // 48000 of deposits plus 3760 of savings interest gives 51760.
        Screens.assertRows(result, "Total deposits made by depositor | 48000.00", "PMI @ rate 4.0% for 48 Months | 3760.00",
                "Total Amount Payable | 51760.00");
        assertEquals("Withdrawl before 60 months", result.txtNominee.getText().toString());

        // The same dialog answered the other way opens a result with the nominee note.
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        result = Screens.result(rd);
        assertEquals("Amount claimed by legal heir or nominee", result.txtNominee.getText().toString());
    }

    @Test
    public void tooManyInstallmentsEarlyClosureAndTermsOverTenYearsAreRefused() {
        // 61 installments is more than the 60 months to maturity.
        assertNull(calculate("1000", "61"));
        assertEquals("Installments can not be more than number of months", rd.depositsInput.getError().toString());

        Screens.pickDate(rd.toDate, 1, 4, 2025);
        assertNull(calculate("1000", "24"));
        Screens.answer(DialogInterface.BUTTON_NEGATIVE);
        // 24 months held, so 12 more are needed to reach the three-year minimum.
        assertEquals("RD closure is not allowed before 3 Years, You have to wait for 12 month(s) for closure!",
                ShadowToast.getTextOfLatestToast());
        assertNull(Screens.result(rd));

        // 1-May-2033 is 121 months after the start, one past ten years; the dialog appears on the
        // date pick itself.
        Screens.pickDate(rd.toDate, 1, 5, 2033);
        assertEquals("RD more than 10 years not allowed, To set to 10 years click Update..", Screens.dialogMessage());
        Screens.answer(DialogInterface.BUTTON_NEGATIVE);
        // After the answer, the end date is reset to exactly ten years from the start.
        assertEquals("01-Apr-2033", rd.toDate.getText().toString());
    }
}
