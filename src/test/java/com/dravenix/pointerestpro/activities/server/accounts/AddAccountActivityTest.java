/*
 * Tests the add-account form for a signed-in user. Online, the server creates the account with the
 * rate in force for the scheme and start date, and its copy is stored locally. A refused or
 * incomplete form stores nothing. Offline, an unsynced row is stored and then sent by the next
 * connectivity sync. setUp signs in before each test, open() waits for all 11 schemes, and fill()
 * sets scheme, date, amount and a fixed account number. me.stored() and me.accounts() compare
 * local rows with the server's list.
 */
package com.dravenix.pointerestpro.activities.server.accounts;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dravenix.pointerestpro.ServerTest;
import com.dravenix.pointerestpro.SignedIn;
import com.dravenix.pointerestpro.TestApp;
import com.dravenix.pointerestpro.activities.calculator.Screens;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.SavingsAccount;
import app.misc.DateUtils2;
import app.receivers.ConnectivityChecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddAccountActivityTest extends ServerTest {

    private SignedIn me;
    private AddAccountActivity form;

    @Before
    public void setUp() throws Exception {
        me = SignedIn.as(app, "ann@example.com", true);
    }

    private void open() throws Exception {
        form = Robolectric.buildActivity(AddAccountActivity.class).setup().get();
        // The spinner fills asynchronously, possibly after a scheme sync, so a count of 11 marks
        // the form as ready.
        assertTrue(TestApp.waitFor(() -> form.schemeSpinner.getCount() == 11));
    }

    private void fill(String scheme, int year, int month, int day, String amount) {
        // Selects by name, using the name's index in the form's own scheme list.
        form.schemeSpinner.setSelection(form.loadSchemeNames().indexOf(scheme));
        form.fromDateButton.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so 2024, 3, 1 is 1 April 2024.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted date-set callback so the from-date text is set before the amount is
        // typed and the fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        form.amountText.setText(amount);
        form.accountNumText.setText("AC0000001111");
    }

    @Test
    public void addingOnlineTakesTheRateInForceAndStoresTheAccountTheServerMade() throws Exception {
        // Seeds rate records so the form can fill in the NSC rate for the chosen date.
        Screens.seedRates();
        open(); // with no local schemes it syncs them first
        fill("NSC", 2024, 3, 1, "50000");
        assertEquals("NSC", form.schemeName);
        assertEquals("01-Apr-2024", form.fromDateText.getText().toString());
        // The rate is taken from the records rather than typed, and the field is locked.
        assertEquals("7.7", form.interestRateInput.getText().toString());
        assertFalse(form.interestRateInput.isEnabled());

        form.addButton.performClick();
        assertTrue(TestApp.waitFor(() -> me.stored().size() == 1));
        SavingsAccount account = me.stored().get(0);
        JSONObject made = me.accounts().getJSONObject(0);
        // The local row takes the id the server assigned.
        assertEquals(made.getInt("id"), account.id);
        // NSC is scheme id 10.
        assertEquals(10, account.schemeId);
        assertEquals(50000.0, account.amount, 0);
        assertEquals(7.7f, account.interest, 0.001f);
        assertEquals("2024-04-01", DateUtils2.formatDate(account.enrolledAt));
        assertTrue(account.enabled);
        // A successful add clears the amount field for the next entry.
        assertEquals("", form.amountText.getText().toString());
    }

    @Test
    public void aRefusedAddStoresNothingAndKeepsTheForm() throws Exception {
        open();
        // Without seeded rates, the rate is typed by hand. An amount of 0 goes to the server and
        // is refused: the progress dialog opens and closes, nothing is stored, and the form keeps
        // what was typed.
        fill("RD", 2024, 3, 1, "0");
        form.interestRateInput.setText("6.7");
        form.addButton.performClick();
        assertTrue(TestApp.waitFor(() -> !((android.app.AlertDialog) form.progress.dialog).isShowing()));
        assertEquals(0, me.stored().size());
        assertEquals(0, me.accounts().length());
        assertEquals("0", form.amountText.getText().toString());
    }

    @Test
    public void aSaveWithNoAmountStoresNothingAndAsksToCheckTheForm() throws Exception {
        SignedIn.schemes(app);
        open();
        fill("RD", 2024, 3, 1, "");
        form.interestRateInput.setText("6.7");
        form.addButton.performClick(); // online
        // An empty amount is caught before any request: the progress dialog never shows, and a
        // toast asks the user to check the form.
        assertFalse(((android.app.AlertDialog) form.progress.dialog).isShowing());
        assertEquals("Please check the date, amount and interest rate.", ShadowToast.getTextOfLatestToast());

        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        // Clearing the active network takes the offline path. That path must refuse the same empty
        // amount with a second toast and store nothing.
        shadowOf(network).setActiveNetworkInfo(null);
        form.addButton.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, me.stored().size());
        assertEquals(0, me.accounts().length());
    }

    @Test
    public void addingOfflineStoresAnUnsyncedRowThatTheNextSyncSends() throws Exception {
        SignedIn.schemes(app);
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        // Keeps the current network info so it can be restored before the sync.
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        open();
        fill("RD", 2024, 3, 1, "1000");
        form.interestRateInput.setText("6.7");
        form.addButton.performClick();

        SavingsAccount offline = me.stored().get(0);
        // An offline row has id -1 and stays disabled until the server accepts it. RD is scheme id
        // 1.
        assertEquals(-1, offline.id);
        assertFalse(offline.enabled);
        assertEquals(1, offline.schemeId);
        assertEquals(0, me.accounts().length());

        shadowOf(network).setActiveNetworkInfo(online);
        // Calling the connectivity receiver directly starts the pending sync. The row then becomes
        // enabled and takes the server's id and amount.
        new ConnectivityChecker().onReceive(app, new Intent());
        assertTrue(TestApp.waitFor(() -> me.stored().get(0).enabled));
        assertEquals(me.accounts().getJSONObject(0).getInt("id"), me.stored().get(0).id);
        assertEquals(1000.0, me.accounts().getJSONObject(0).getDouble("amount"), 0);
    }
}
