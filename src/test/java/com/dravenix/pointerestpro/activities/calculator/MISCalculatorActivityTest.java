package com.dravenix.pointerestpro.activities.calculator;

import android.content.DialogInterface;
import android.content.Intent;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.TestApp;
import com.dravenix.pointerestpro.activities.InterestResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MISCalculatorActivityTest {

    private MISCalculatorActivity mis;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        Screens.seedRates();
        mis = Robolectric.buildActivity(MISCalculatorActivity.class).setup().get();
    }

    /** Opens the screen as the result screen's suggestions do: amount and start date, no amount limits. */
    private void prefilled(String startDate) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MISCalculatorActivity.class)
                .putExtra("amount", 100000f).putExtra("startDate", startDate);
        mis = Robolectric.buildActivity(MISCalculatorActivity.class, intent).setup().get();
    }

    private InterestResultActivity calculate(String amount) {
        mis.amountInput.setText(amount);
        mis.findViewById(R.id.btnCalculate).performClick();
        return Screens.result(mis);
    }

    @Test
    public void aClosureAfterMaturityPaysTheMonthlyInterestFourPercentAfterAndBooksItPerFinancialYear() {
        // 7.4% from 15-Feb-2024: 616.67 a month, 7400 a year; held 66 months, 6 past the 5-year tenure.
        Screens.pickDate(mis.fromDateView, 15, 2, 2024);
        assertEquals("7.4", mis.interestRateInput.getText().toString());
        assertEquals("15-Feb-2029", mis.toDateView.getText().toString());
        Screens.pickDate(mis.toDateView, 15, 8, 2029);

        // A year's share by days to 31 March, the rest carried on: 46/366 x 7400 = 930.05 in 2023-24,
        // 6469.95 + 45/365 x 7400 in 2024-25, and the last 6469.95 in 2028-29.
        // The RD suggestion: 60 deposits of 616.67 at 6.2% quarterly (the RD rate of 1-Mar-2024), against
        // 4% yearly in SB.
        Screens.assertRows(calculate("100000"), "Monthly Interest @ rate 7.4% | 616.67",
                "PMI @ rate 4.0% for 6 Months | 2000.00", "Total Amount Payable on closing | 102000.00",
                "Total Interest Earned including PMI | 39000.00",
                "2023-2024 | 930.05 ₹", "2024-2025 | 7382.27 ₹", "2027-2028 | 7417.73 ₹", "2028-2029 | 6469.95 ₹", "Total | 37000.00 ₹",
                "RD has 2489.51₹ more return than depositing MIS monthly interest in the SB.",
                "If you invested in RD | 43433.51 ₹", "If invested in SB A/c   | 40944.00₹");
    }

    @Test
    public void earlyClosuresAreDiscountedAndAccountsBeforeDecember2011GetABonus() {
        Screens.pickDate(mis.fromDateView, 15, 2, 2024);
        Screens.pickDate(mis.toDateView, 15, 2, 2027);
        InterestResultActivity result = calculate("100000");
        Screens.assertRows(result, "Discounts at 1% | 1000.00", "Total Amount Payable on closing | 99000.00",
                "Total Interest Earned  | 22200.00");
        assertEquals("MIS closed before 60 months", result.txtNominee.getText().toString());

        // Opened at 8% on 1-Jan-2010: a 6-year tenure, and 5% bonus on closure after it; a year later
        // 4% on 105000 is 4200. The interest: the tenure's 72 months of 666.67, and that PMI.
        Screens.pickDate(mis.fromDateView, 1, 1, 2010);
        assertEquals("01-Jan-2016", mis.toDateView.getText().toString());
        Screens.pickDate(mis.toDateView, 1, 1, 2017);
        Screens.assertRows(calculate("100000"), "Monthly Interest @ rate 8.0% | 666.67", "Bonus ( 5%  ) | 5000.00",
                "PMI @ rate 4.0% for 12 Months | 4200.00", "Total Amount Payable on closing | 109200.00",
                "Total Interest Earned including PMI | 52200.00", "Total | 48000.00 ₹");

        // Opened with that start date, as a result screen's suggestion does, the screen takes its six-year tenure.
        prefilled("01-Jan-2010");
        assertEquals("01-Jan-2016", mis.toDateView.getText().toString());
        Screens.assertRows(Screens.result(mis), "Bonus ( 5%  ) | 5000.00", "Total | 48000.00 ₹");
    }

    @Test
    public void badAmountsEarlyClosuresAndSingleAccountsOverTheLimitOpenNoResult() {
        assertNull(calculate("."));
        assertEquals("Issue Occured", ShadowToast.getTextOfLatestToast());
        Screens.pickDate(mis.fromDateView, 15, 2, 2024);
        assertNull(calculate("150"));
        assertEquals("Amount should be multiple of Rs. 100", mis.amountInput.getError().toString());

        assertNull(calculate("1000000"));
        assertEquals("Is this MIS account is Joint account?", Screens.dialogMessage());
        Screens.answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Only MIS joint accounts can be more than Rs. 900000", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.result(mis));
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertNotNull(Screens.result(mis));

        Screens.pickDate(mis.toDateView, 14, 2, 2025);
        assertNull(calculate("1000"));
        assertEquals("MIS closure is not allowed within 1 Year", ShadowToast.getTextOfLatestToast());

        // MIS rates begin in 1987: opened with an earlier start date, the screen waits for a typed rate.
        prefilled("01-Jan-1980");
        assertEquals("No record found for these years, Enter interest rate manually", mis.interestRateInput.getError().toString());
        assertNull(Screens.result(mis));
    }
}
