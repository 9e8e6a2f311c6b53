/*
 * Checks that the ConnectivityChecker broadcast uploads accounts saved offline. The setup signs a
 * user in at the back end and stores one account with id -1. When online, the row is sent, stops
 * counting as unsynced and takes the server's id. When there is no active network, the row stays
 * unsynced.
 */
package app.receivers;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dravenix.pointerestpro.TestApp;
import com.dravenix.pointerestpro.ServerTest;
import com.dravenix.pointerestpro.SignedIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.InterestDatabaseHelper;
import app.data.DeviceSession;
import app.data.SavingsAccount;
import app.database.AccountDao;
import app.misc.CalendarDate;
import app.misc.DateTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityCheckerTest extends ServerTest {

    private InterestDatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        db = new InterestDatabaseHelper(app, 1);
        DeviceSession session = SignedIn.signUpAndLogIn(app);
        // The id of -1 marks a row that the server has not numbered yet; the synced test expects a
        // real id to replace it.
        SavingsAccount account = new SavingsAccount(-1, session.userId, 1, "RD-7", 5000, 7.1f, "", 0, 0,
                new CalendarDate("01-Apr-2024", "dd-MMM-yyyy"), new CalendarDate("01-Apr-2024", "dd-MMM-yyyy"), false, "",
                session.userId, 1, "", new CalendarDate(), new DateTime(), new DateTime());
        account.enabled = false;
        new AccountDao().insert(db, account);
    }

    @Test
    public void theAlarmSendsTheAccountSavedOfflineAndMarksItSynced() throws Exception {
        // An explicit intent to the receiver, matching what the half-day alarm delivers.
        app.sendBroadcast(new Intent(app, ConnectivityChecker.class));
        // The upload and its reply happen away from the main looper, so the test polls until no
        // unsynced rows are left.
        assertTrue(TestApp.waitFor(() -> new AccountDao().getUnsynced(db).isEmpty()));
        SavingsAccount synced = (SavingsAccount) new AccountDao().getAll(db).get(0);
        // A changed id shows the stored row now carries the id the server assigned.
        assertNotEquals(-1, synced.id);
        assertEquals("RD-7", synced.accountNo);
    }

    @Test
    public void offlineTheAlarmLeavesTheRowUnsynced() throws Exception {
        // A null active network is how the shadow ConnectivityManager reports being offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(app, ConnectivityChecker.class));
        shadowOf(Looper.getMainLooper()).idle();
        // Idling, sleeping, then idling again gives any background work and its posted results
        // time to run, so an unsynced row here is not just a sync that had not finished yet.
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, new AccountDao().getUnsynced(db).size());
    }
}
