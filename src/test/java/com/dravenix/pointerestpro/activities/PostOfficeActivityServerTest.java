/*
 * Runs the dashboard's back-end calls with the server started by ServerTest. The scheme sync fills
 * an empty schemes table with the 11 types the server returns. The logout test first signs a user
 * in through the login screen and adds a subscription. Logout is then confirmed, and the test
 * checks the toast, the logged flag and three empty tables.
 */
package com.dravenix.pointerestpro.activities;

import android.app.Dialog;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.ServerTest;
import com.dravenix.pointerestpro.TestApp;
import com.dravenix.pointerestpro.activities.server.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The dashboard's calls to the back end: the scheme types sync and the logout. */
@RunWith(RobolectricTestRunner.class)
public class PostOfficeActivityServerTest extends ServerTest {

    @Test
    public void theDashboardFillsAnEmptySchemeTableFromTheServer() throws Exception {
        Robolectric.buildActivity(PostOfficeActivity.class).setup();
        // The rows arrive through a network reply, so the count is polled until it reaches 11.
        assertTrue(TestApp.waitFor(() -> query("SELECT count(*) FROM schemes").equals("11")));
    }

    @Test
    public void loggingOutClearsTheStoredUserSessionAndSubscription() throws Exception {
        // The login screen is opened with the intent returned by the sign-up helper, which
        // registers the address first.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                SignUpActivityTest.signUp(app, "asha@mail.example", "secret1")).setup().get();
        ((EditText) login.findViewById(R.id.txtPassword)).setText("secret1");
        login.findViewById(R.id.btnLogin).performClick();
        assertTrue(TestApp.waitFor(login::isFinishing));
        // Stored after login, so the subscription table holds a row that logout must clear.
        TestApp.subscribe(app, 5);

        PostOfficeActivity activity = Robolectric.buildActivity(PostOfficeActivity.class).setup().get();
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestApp.waitFor(() -> "You are successfully logged out".equals(ShadowToast.getTextOfLatestToast())));
        // The default is true, so the check passes only if logout wrote the flag as false.
        assertFalse(app.getSharedPreferences("user.prefrence", 0).getBoolean("logged", true));
        // The sum is 0 only when the users, devices and subscription tables are all empty.
        assertEquals("0", query("SELECT (SELECT count(*) FROM users) + (SELECT count(*) FROM devices) + (SELECT count(*) FROM subscription)"));
    }
}
