/*
 * Tests the tax screen, which totals interest on active accounts for a chosen financial year. A
 * swipe brings the accounts, and the options dialog picks the year. The tests check the total and
 * the per-card tax, the PDF made for the year, and a failed swipe keeping its rows. Y is two years
 * before the current year, so accounts enrolled in April of Y have a full first year behind them.
 * setUp signs in and stores the scheme list before each test.
 */
package com.dravenix.pointerestpro.activities.server.accounts;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.ServerTest;
import com.dravenix.pointerestpro.SignedIn;
import com.dravenix.pointerestpro.TestApp;
import com.dravenix.pointerestpro.activities.calculator.Screens;

import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import accounts.TaxCardViewHolder;
import app.data.SavingsAccount;
import app.misc.DateUtils;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaxDetailsActivityTest extends ServerTest {

    private static final int Y = DateUtils.currentYear() - 2;
    /**
     * Label of the financial year starting in Y, written Y-(Y+1), as both the year text and the
     * PDF show it.
     */
    private static final String FIRST_YEAR = Y + "-" + (Y + 1);

    private SignedIn me;
    private TaxDetailsActivity screen;

    @Before
    public void setUp() throws Exception {
        me = SignedIn.as(app, "ann@example.com", true);
        SignedIn.schemes(app);
    }

    /**
     * Opens the options dialog, selects the first entry of its year spinner and confirms. The
     * tests expect that entry to be the year starting in Y.
     */
    private void chooseFirstYear() {
        screen.findViewById(R.id.btnOptions).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.calculatorTypeSpinner)).setSelection(0);
        dialog.findViewById(R.id.btnChooseYear).performClick();
    }

    @Test
    public void aSwipeBringsTheActiveAccountsAndTheTotalIsTheChosenYearsInterest() throws Exception {
        me.account(5, 100000, Y + "-04-01", "7.5", "TD0000001111");
        me.account(10, 50000, Y + "-04-01", "7.7", "NS0000002222");
        me.account(9, 10000, Y + "-04-01", "8.2", "SS0000003333"); // SSA: no tax
        Screens.seedRates(); // for NSC's compounding
        // me.account returns the server's id, which is used to close this SCSS account so it no
        // longer counts as active.
        int closed = me.account(7, 100000, Y + "-04-01", "8.2", "SC0000004444");
        me.call("close/account", new JSONObject().put("account_id", closed));
        screen = Robolectric.buildActivity(TaxDetailsActivity.class).setup().get();
        // Before the swipe nothing is stored locally, so the empty layout and a zero total show.
        assertEquals(View.VISIBLE, screen.noAccountLayout.getVisibility());
        assertEquals("₹ 0.00", screen.amountText.getText().toString());

        assertTrue(SignedIn.pull(screen.swipeRefreshLayout));
        // Of the four accounts only 5TD and NSC are listed: the closed SCSS is dropped, and so is
        // SSA, since the total below is made of the 5TD and NSC figures alone.
        assertEquals(2, screen.adapter.getItemCount());
        chooseFirstYear();
        assertEquals("FY ( " + FIRST_YEAR + " )", screen.yearText.getText().toString());
        // 5TD: 100000 * (1.01875^4 - 1) = 7713.59 a year; NSC, compounded yearly: 50000 * 7.7% in its first year
        assertEquals("₹ 11563.59", screen.amountText.getText().toString());
    }

    @Test
    public void thePdfIsMadeFromTheChosenYearsRowsAndOpened() throws Exception {
        me.account(5, 100000, Y + "-04-01", "7.5", "TD0000001111");
        me.account(10, 50000, "2001-06-01", "9.5", "NS0000003333"); // long matured: no row for the year
        screen = Robolectric.buildActivity(TaxDetailsActivity.class).setup().get();
        assertTrue(SignedIn.pull(screen.swipeRefreshLayout));
        chooseFirstYear();

        screen.findViewById(R.id.btnDownloadPDF).performClick();
        // The PDF is written in the background, and the view intent appearing marks it done.
        assertTrue(TestApp.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // Reads the PDF the intent points to as ISO-8859-1, one char per byte, so its text can be
        // searched.
        String pdf = new String(new URL(view.getData().toString()).openStream().readAllBytes(), "ISO-8859-1");
        assertTrue(pdf.contains("A/c TD0000001111  enrolled " + Y + "-04-01  FY " + FIRST_YEAR));
        // Only the 5TD row counts: 100000 * (1.01875^4 - 1) = 7713.59, and the old NSC adds
        // nothing.
        assertTrue(pdf.contains("Total interest: Rs. 7713.59"));

        shadowOf(app).checkActivities(true); // a device with no app that views PDFs
        screen.findViewById(R.id.btnDownloadPDF).performClick();
        // With no PDF viewer installed, the screen shows this toast instead.
        assertTrue(TestApp.waitFor(() -> "No app to open the PDF".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void kvpAndOldNscRowsBoundWhereAnotherSchemesRowWasShowTheirOwnTax() throws Exception {
        me.account(5, 100000, Y + "-04-01", "7.5", "TD0000001111");
        me.account(11, 100000, Y + "-04-01", "7.5", "KV0000002222");
        me.account(10, 50000, "2001-06-01", "9.5", "NS0000003333"); // no NSC rate on record before March 2003
        screen = Robolectric.buildActivity(TaxDetailsActivity.class).setup().get();
        assertTrue(SignedIn.pull(screen.swipeRefreshLayout));
        chooseFirstYear();
        // The total equals the 5TD interest alone, so the KVP and the old NSC add nothing for this
        // year.
        assertEquals("₹ 7713.59", screen.amountText.getText().toString());
        // Maps scheme id to adapter position instead of assuming the row order.
        HashMap<Integer, Integer> at = new HashMap<>();
        for (int i = 0; i < 3; i++) {
            at.put(((SavingsAccount) screen.adapter.items.get(i)).schemeId, i);
        }
        // A detached holder is bound to each row in turn, so a value left over from the previous
        // bind would show.
        TaxCardViewHolder holder = (TaxCardViewHolder) screen.adapter.onCreateViewHolder(screen.recyclerView, 0);
        screen.adapter.onBindViewHolder(holder, at.get(5));
        assertEquals("₹ 7713.59", holder.taxPayable.getText().toString());
        screen.adapter.onBindViewHolder(holder, at.get(11));
        // KVP and the old NSC must reset the field to zero rather than keep the 5TD figure.
        assertEquals("₹ 0.00", holder.taxPayable.getText().toString());
        screen.adapter.onBindViewHolder(holder, at.get(10));
        assertEquals("₹ 0.00", holder.taxPayable.getText().toString());
    }

    @Test
    public void aFailedSwipeStopsTheSpinnerKeepsTheRowsAndTheNextSwipeAsksAgain() throws Exception {
        me.account(5, 100000, Y + "-04-01", "7.5", "TD0000001111");
        screen = Robolectric.buildActivity(TaxDetailsActivity.class).setup().get();
        assertTrue(SignedIn.pull(screen.swipeRefreshLayout));
        // Stopping the server after a good swipe makes the next swipes fail.
        BackendServer.stop();
        assertTrue(SignedIn.pull(screen.swipeRefreshLayout));
        assertTrue(SignedIn.pull(screen.swipeRefreshLayout)); // sent again: a swipe after a failed one is not ignored
        // The row from the first swipe is kept through both failures.
        assertEquals(1, screen.adapter.getItemCount());
    }
}
