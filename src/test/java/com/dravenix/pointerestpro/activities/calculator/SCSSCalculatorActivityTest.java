/*
 * Robolectric tests of the SCSS calculator screen, each run on a freshly started test app with
 * seeded rates. Picking a start date fills the stored rate and a to-date on the fifth anniversary.
 * A test may move the closing date, then types an amount and presses Calculate. The checks read
 * either the rows of the result screen or the tax_details list carried by the started intent. The
 * cases are closure past the tenure with PMI, the per-financial-year rows, discounted closures in
 * the second and third years, and inputs that open no result.
 */
package com.dravenix.pointerestpro.activities.calculator;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.TestApp;
import com.dravenix.pointerestpro.activities.InterestResultActivity;

import app.data.Product;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SCSSCalculatorActivityTest {

    private SCSSCalculatorActivity scss;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        Screens.seedRates();
        scss = Robolectric.buildActivity(SCSSCalculatorActivity.class).setup().get();
    }

    private InterestResultActivity calculate(String amount) {
        // The amount is typed just before Calculate, so each call reuses the dates already picked
        // on the screen.
        scss.amountInput.setText(amount);
        scss.findViewById(R.id.btnCalculate).performClick();
        return Screens.result(scss);
    }

    @Test
    public void aClosureAfterFiveYearsPaysQuarterlyInterestFourPercentAfterAndBooksItPerFinancialYear() {
        // 8.2% from 15-Jun-2023: 2050 a quarter, 8200 a year; held 66 months, 6 past the tenure.
        Screens.pickDate(scss.fromDateView, 15, 6, 2023);
        assertEquals("8.2", scss.interestRateInput.getText().toString());
        assertEquals("15-Jun-2028", scss.toDateView.getText().toString());
        // Moving the closing date six months past the tenure adds a PMI row of 100000 x 4% x 6/12
        // = 2000. Payable is the deposit plus PMI, 102000, since the quarterly interest was paid
        // out. The interest total is 5 x 8200 = 41000, and with PMI it is 43000.
        Screens.pickDate(scss.toDateView, 15, 12, 2028);
        // 291/366 x 8200 = 6519.67 in 2023-24, the carried 1680.33 in 2028-29 (1-Apr to 15-Jun-2028).
        Screens.assertRows(calculate("100000"), "Interest @ rate 8.2% paid quaterly | 2050.00",
                "PMI @ rate 4.0% for 6 Months | 2000.00", "Total Amount Payable on closing | 102000.00",
                "Total Interest Earned including PMI | 43000.00",
                "2023-2024 | 6519.67 ₹", "2024-2025 | 8195.40 ₹", "2027-2028 | 8204.60 ₹", "2028-2029 | 1680.33 ₹", "Total | 41000.00 ₹");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFebruaryStartClosesItsYearRowsWithTheDaysFromTheLastFirstOfApril() {
        Screens.pickDate(scss.fromDateView, 15, 2, 2023);
        scss.amountInput.setText("100000");
        scss.findViewById(R.id.btnCalculate).performClick();
        // The yearly rows are read from the intent's serializable tax_details extra rather than
        // from the screen, so the cast to a list of Product is unchecked.
        List<Product> rows = (List<Product>) Screens.started(scss, InterestResultActivity.class).getSerializableExtra("tax_details");
        // 1-Apr-2027 to the fifth anniversary, 15-Feb-2028, both counted.
        Product last = rows.get(rows.size() - 1);
        assertEquals("2027-2028", last.label);
        // quantity holds the day count: 30+31+30+31+31+30+31+30+31+31 days for April to January,
        // plus 15 of February, makes 321.
        assertEquals(321, last.quantity);
    }

    @Test
    public void closuresInTheSecondAndThirdYearAreDiscounted() {
        Screens.pickDate(scss.fromDateView, 15, 6, 2023);
        // Closing 18 months in falls in the second year and costs 1.5% of 100000.
        Screens.pickDate(scss.toDateView, 15, 12, 2024);
        // Interest is paid for the 6 quarters held: 6 x 2050.
        Screens.assertRows(calculate("100000"), "Discounts at 1.5% | 1500.00", "Total Amount Payable | 98500.00",
                "Total Interest Earned  | 12300.00");
        // On the second anniversary the third-year rate of 1% applies, leaving 99000 payable.
        Screens.pickDate(scss.toDateView, 15, 6, 2025);
        Screens.assertRows(calculate("100000"), "Discounts at 1% | 1000.00", "Total Amount Payable | 99000.00");
    }

    @Test
    public void anAmountNotInThousandsOrAClosureWithinAYearOpensNoResult() {
        // A lone dot gives only the general toast, with no field error checked.
        assertNull(calculate("."));
        assertEquals("Issue Occured", ShadowToast.getTextOfLatestToast());
        Screens.pickDate(scss.fromDateView, 15, 6, 2023);
        // 1500 is not a multiple of 1000, so the amount field carries the error.
        assertNull(calculate("1500"));
        assertEquals("Amount should be multiple of 1000", scss.amountInput.getError().toString());
        Screens.pickDate(scss.toDateView, 14, 6, 2024);
        // 14-Jun-2024 is one day short of a year; 2000 passes the amount check, so the closure
        // date is what refuses it.
        assertNull(calculate("2000"));
        assertEquals("SCSS closure is not allowed within 1 Year", ShadowToast.getTextOfLatestToast());
    }
}
