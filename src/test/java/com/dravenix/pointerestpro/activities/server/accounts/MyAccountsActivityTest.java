/*
 * Tests the accounts list. The drawer opens it, and a pull-to-refresh brings the server's accounts
 * into local storage and the cards. Each card shows its scheme's payable figure and maturity date,
 * and the row buttons close, delete and edit an account both locally and at the server. Accounts
 * are created at the server through me.account(scheme, amount, enrolled date, rate, number) and
 * reach the screen only after SignedIn.pull on its refresh layout. Failure paths stop the server
 * or break the stored session, then check that local rows stay as they were.
 */
package com.dravenix.pointerestpro.activities.server.accounts;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.ServerTest;
import com.dravenix.pointerestpro.SignedIn;
import com.dravenix.pointerestpro.TestApp;
import com.dravenix.pointerestpro.activities.PostOfficeActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import accounts.AccountViewHolder;
import app.data.SavingsAccount;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAccountsActivityTest extends ServerTest {

    private SignedIn me;
    private MyAccountsActivity screen;

    @Before
    public void setUp() throws Exception {
        me = SignedIn.as(app, "ann@example.com", true);
    }

    /**
     * Idles the main looper so the RecyclerView has laid out the latest data before a row is read.
     * getChildAt gives null for a position that is not laid out.
     */
    private View row(int i) {
        shadowOf(Looper.getMainLooper()).idle();
        return screen.accountList.getChildAt(i);
    }

    /**
     * Reads the text of a TextView inside a card, looked up by id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Creates an RD account (scheme 1) and an SCSS account (scheme 7) at the server, opens the
     * screen and pulls, so both are stored and listed. The tests below expect the RD card in row
     * 0.
     */
    private void openWithTwoAccounts() throws Exception {
        SignedIn.schemes(app);
        me.account(1, 1000, "2024-04-01", "6.7", "RD0012345678");
        me.account(7, 200000, "2023-06-15", "8.2", "SC0000009876");
        screen = Robolectric.buildActivity(MyAccountsActivity.class).setup().get();
        assertTrue(SignedIn.pull(screen.refreshLayout));
    }

    @Test
    public void theDrawerOpensTheListAndAPullBringsTheServersAccountsWithTheirFigures() throws Exception {
        me.account(1, 1000, "2024-04-01", "6.7", "RD0012345678");
        PostOfficeActivity home = Robolectric.buildActivity(PostOfficeActivity.class).setup().get();
        assertTrue(TestApp.waitFor(() -> !((AlertDialog) home.syncProgressDialog.dialog).isShowing())); // schemes synced
        // Choosing the accounts item starts MyAccountsActivity, and the screen is built from that
        // started intent.
        home.onNavigationItemSelected(home.navigationView.getMenu().findItem(R.id.nav_accounts));
        Intent next = shadowOf(home).getNextStartedActivity();
        screen = Robolectric.buildActivity(MyAccountsActivity.class, next).setup().get();
        // Before a pull nothing is stored locally, so the empty layout shows even though the
        // server holds an account.
        assertEquals(View.VISIBLE, screen.emptyLayout.getVisibility());

        assertTrue(SignedIn.pull(screen.refreshLayout));
        assertEquals(View.GONE, screen.emptyLayout.getVisibility());
        SavingsAccount account = me.stored().get(0);
        assertEquals("RD0012345678", account.accountNo);
        assertTrue(account.enabled);
        View card = row(0);
        assertEquals("RD", text(card, R.id.tvTitle));
        // Only the last four digits of the account number show; the rest are masked with
        // asterisks.
        assertEquals("*************5678", text(card, R.id.tvAccountNum));
        // The RD card's maturity date is five years after enrolment, from 01-Apr-2024 to
        // 01-Apr-2029.
        assertEquals("01-Apr-2029", text(card, R.id.tvMaturityDate));
        // 60 deposits of 1000, each compounded quarterly at 6.7% to the end: sum of 1000 * 1.01675^(k/3), k = 1..60
        assertTrue(text(card, R.id.tvPayableAmt).startsWith("₹ 71365.8"));
        // The menu's add item opens the add-account form.
        shadowOf(screen).clickMenuItem(R.id.menuAddAccount);
        assertEquals(AddAccountActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h2000dp") // room for every card
    public void eachSchemesCardShowsItsOwnPayableFigureAndMaturityDate() throws Exception {
        SignedIn.schemes(app);
        for (int scheme : new int[]{5, 6, 7, 8, 11}) { // 5TD, MIS, SCSS, PPF, KVP
            // Every account has the same amount, start and rate, so the cards differ by scheme
            // alone. Account numbers are AC plus the scheme id.
            me.account(scheme, 100000, "2024-04-01", "7.5", "AC" + scheme);
        }
        screen = Robolectric.buildActivity(MyAccountsActivity.class).setup().get();
        assertTrue(SignedIn.pull(screen.refreshLayout));
        HashMap<String, String> cards = new HashMap<>();
        // Cards are collected by title, so the test does not rely on the row order.
        for (int i = 0; i < 5; i++) {
            View card = row(i);
            cards.put(text(card, R.id.tvTitle), text(card, R.id.tvTitlePayableAmt) + " " + text(card, R.id.tvPayableAmt)
                    + " " + text(card, R.id.tvMaturityDate));
        }
        // 100000 * 1.01875^20, quarterly compounding for five years
        assertEquals("Amount payable on maturity ₹ 144994.81 01-Apr-2029", cards.get("5TD"));
        // MIS pays monthly: 100000 * 7.5% / 12 = 625.0.
        assertEquals("Amount payable Monthly ₹ 625.0 01-Apr-2029", cards.get("MIS"));
        // SCSS pays quarterly: 100000 * 7.5% / 4 = 1875.0.
        assertEquals("Amount payable Quaterly ₹ 1875.0 01-Apr-2029", cards.get("SCSS"));
        // 15 yearly deposits at the start of each year: 100000 * (1.075^15 - 1) / 0.075 * 1.075
        assertEquals("Total Amount payable  ₹ 2807724.2 01-Apr-2039", cards.get("PPF"));
        // doubles in 115 months at 7.5%
        assertEquals("Amount payable on maturity ₹ 200000.0 01-Nov-2033", cards.get("KVP"));
    }

    @Test
    public void aRecycledCardTakesTheLabelOfItsOwnScheme() throws Exception {
        SignedIn.schemes(app);
        me.account(6, 100000, "2024-04-01", "7.4", "MI0000000001");
        me.account(1, 1000, "2024-04-01", "6.7", "RD0000000002");
        me.account(10, 50000, "2001-06-01", "9.5", "NS0000000003"); // no NSC rate on record before March 2003
        screen = Robolectric.buildActivity(MyAccountsActivity.class).setup().get();
        assertTrue(SignedIn.pull(screen.refreshLayout));
        // A holder of its own, outside the list, so successive binds to it behave like a recycled
        // view.
        AccountViewHolder holder = (AccountViewHolder) screen.accountAdapter.onCreateViewHolder(screen.accountList, 0);
        HashMap<String, String> labels = new HashMap<>();
        int mis = 0;
        // Finds the MIS account's position instead of assuming the item order.
        while (((SavingsAccount) screen.accountAdapter.items.get(mis)).schemeId != 6) {
            mis++;
        }
        for (int i = 0; i < 3; i++) {
            // Binding MIS first leaves its Monthly label on the holder. The next bind must replace
            // it with the label of that row's own scheme.
            screen.accountAdapter.onBindViewHolder(holder, mis); // the card showed the MIS account before
            screen.accountAdapter.onBindViewHolder(holder, i);
            labels.put(holder.titleText.getText().toString(), holder.payableTitleText.getText().toString());
        }
        assertEquals("Amount payable Monthly", labels.get("MIS"));
        assertEquals("Amount payable on maturity", labels.get("RD"));
        assertEquals("Amount payable on maturity", labels.get("NSC"));
    }

    @Test
    public void anUnreadableSessionLeavesDeleteAndCloseUndoneWithoutACrash() throws Exception {
        openWithTwoAccounts();
        // Opens the app's database directly and writes an expired_on value that is not a date, so
        // the stored session can't be read.
        SQLiteDatabase db = app.openOrCreateDatabase("interestManager", Context.MODE_PRIVATE, null);
        db.execSQL("UPDATE devices SET expired_on = 'next year'");
        db.close();
        // Both delete and close are checked against the adapter's progress dialog.
        AlertDialog progress = (AlertDialog) screen.accountAdapter.progressDialog.dialog;

        row(0).findViewById(R.id.btnDeleteAct).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirm button before checking that no progress dialog was
        // left open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        row(0).findViewById(R.id.btnCloseAct).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancelAccount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        // Both accounts remain, locally and at the server, and the first is still not closed.
        assertEquals(2, me.stored().size());
        assertFalse(me.stored().get(0).closed);
        assertEquals(2, me.accounts().length());
    }

    @Test
    public void aFailedPullStopsTheSpinnerAndKeepsTheStoredAccounts() throws Exception {
        openWithTwoAccounts();
        // With the server stopped, the pull must still end. The stored accounts and the adapter
        // rows both stay at two.
        BackendServer.stop();
        assertTrue(SignedIn.pull(screen.refreshLayout));
        assertEquals(2, me.stored().size());
        assertEquals(2, screen.accountAdapter.getItemCount());
    }

    @Test
    public void closingSendsTheChosenReasonAndDateAndMarksTheAccountClosed() throws Exception {
        openWithTwoAccounts();
        View card = row(0);
        assertEquals("RD", text(card, R.id.tvTitle));
        card.findViewById(R.id.btnCloseAct).performClick();
        // The close form is the newest dialog. Its reason spinner is set to index 1, which is
        // stored below as the summary Others.
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) form.findViewById(R.id.calculatorTypeSpinner)).setSelection(1);
        form.findViewById(R.id.btnClosingDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, so this is 20 January 2025.
        picker.updateDate(2025, 0, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20-Jan-2025", ((TextView) form.findViewById(R.id.closingDate)).getText().toString());
        form.findViewById(R.id.btnCancelAccount).performClick();
        // The close form is dismissed once the request is done, so its hiding marks the end of the
        // call.
        assertTrue(TestApp.waitFor(() -> !form.isShowing()));

        SavingsAccount closed = me.stored().get(0);
        assertTrue(closed.closed);
        assertEquals("2025-01-20", closed.closedOn.toString());
        assertEquals("Others", closed.summary);
        // A closed account's card hides its close button.
        assertEquals(View.GONE, row(0).findViewById(R.id.btnCloseAct).getVisibility());
        JSONObject atServer = me.accounts().getJSONObject(0);
        // At the server the account is flagged is_closed = 1 and carries the same closing date.
        assertEquals(1, atServer.getInt("is_closed"));
        assertEquals("2025-01-20", atServer.getString("closed_on"));
    }

    @Test
    public void deletingRemovesTheAccountHereAndAtTheServer() throws Exception {
        openWithTwoAccounts();
        row(0).findViewById(R.id.btnDeleteAct).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting runs asynchronously, and a single stored row left marks its end.
        assertTrue(TestApp.waitFor(() -> me.stored().size() == 1));

        assertEquals("SC0000009876", me.stored().get(0).accountNo);
        assertEquals(1, screen.accountAdapter.getItemCount());
        JSONArray atServer = me.accounts();
        assertEquals(1, atServer.length());
        assertEquals("SC0000009876", atServer.getJSONObject(0).getString("account_no"));
        // The screen stays open after a delete.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void editingFromARowUpdatesTheAccountHereAndAtTheServer() throws Exception {
        openWithTwoAccounts();
        // The edit button starts AddAccountActivity with the row's data, and the form is built
        // from that started intent.
        row(0).findViewById(R.id.btnUpdateAct).performClick();
        AddAccountActivity form = Robolectric.buildActivity(AddAccountActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("RD", form.schemeSpinner.getSelectedItem());
        // In edit mode the scheme can't be changed, so the spinner is disabled.
        assertFalse(form.schemeSpinner.isEnabled());
        assertEquals("01-Apr-2024", form.fromDateText.getText().toString());
        // The stored amount is shown as a double: 1000 becomes 1000.0.
        assertEquals("1000.0", form.amountText.getText().toString());

        form.amountText.setText("1500");
        form.interestRateInput.setText("6.7");
        form.addButton.performClick();
        assertTrue(TestApp.waitFor(() -> me.stored().get(0).amount == 1500));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing OK on the success dialog finishes the form.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
        // An edit updates the existing row rather than adding another.
        assertEquals(2, me.stored().size());
        JSONObject atServer = me.accounts().getJSONObject(0);
        assertEquals(1500.0, atServer.getDouble("amount"), 0);
        // The server keeps the original enrolment date.
        assertEquals("2024-04-01", atServer.getString("enrolled_at"));
    }
}
