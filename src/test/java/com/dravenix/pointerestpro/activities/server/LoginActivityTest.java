/*
 * Robolectric tests of the login screen, built on ServerTest, which supplies the app, the query
 * helper that returns one SQL value as a string, and shownMessage. SignUpActivityTest.signUp
 * registers an account and returns the intent that opens the login screen for it. logIn builds the
 * screen with that intent, types only the password and presses Login. The success case waits until
 * the screen is finishing and then checks the started dashboard, the logged flag in preferences
 * and the stored user, device and scheme counts. Refusals leave the screen open and the flag
 * unset, and the two links start sign-up and password reset.
 */
package com.dravenix.pointerestpro.activities.server;

import android.content.Intent;
import android.widget.EditText;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.ServerTest;
import com.dravenix.pointerestpro.TestApp;
import com.dravenix.pointerestpro.activities.PostOfficeActivity;
import com.dravenix.pointerestpro.activities.ResetPasswordActivity;
import com.dravenix.pointerestpro.activities.SignUpActivity;
import com.dravenix.pointerestpro.activities.SignUpActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {

    /**
     * The email comes in through the intent, read from its email extra, so only the password field
     * is filled here.
     */
    private LoginActivity logIn(Intent login, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) activity.findViewById(R.id.txtPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    @Test
    public void loggingInStoresTheUserAndDeviceAndOpensTheDashboard() throws Exception {
        LoginActivity activity = logIn(SignUpActivityTest.signUp(app, "asha@mail.example", "secret1"), "secret1");
        // waitFor is given the finishing check as its condition; the rest of the test runs only
        // once the screen is finishing.
        assertTrue(TestApp.waitFor(activity::isFinishing));
        // Started activities are read from the application's shadow, not the login screen's.
        assertEquals(PostOfficeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(app.getSharedPreferences("user.prefrence", 0).getBoolean("logged", false));
        assertEquals("asha@mail.example", query("SELECT email FROM users"));
        assertEquals("1", query("SELECT count(*) FROM devices"));
        // A successful login leaves one user, one device and eleven scheme rows.
        assertEquals("11", query("SELECT count(*) FROM schemes"));
    }

    @Test
    public void anEmptyPasswordOrAWrongOneIsRefused() throws Exception {
        // The email arrives through the extra, so the empty password alone triggers this toast.
        logIn(new Intent().putExtra("email", "asha@mail.example"), "");
        assertEquals("Please enter email and password.", ShadowToast.getTextOfLatestToast());
        LoginActivity activity = logIn(SignUpActivityTest.signUp(app, "asha@mail.example", "secret1"), "secret2");
        // A wrong password is answered with a shown message rather than a toast, and the screen
        // stays open.
        assertEquals("These credentials do not match our records.", shownMessage());
        assertFalse(activity.isFinishing());
        assertFalse(app.getSharedPreferences("user.prefrence", 0).getBoolean("logged", false));
    }

    @Test
    public void theLinksOpenSignUpAndPasswordReset() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each link starts its screen through the application, so the next started activity is
        // taken from the app's shadow.
        activity.findViewById(R.id.linkSignup).performClick();
        assertEquals(SignUpActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.linkForgetPassword).performClick();
        assertEquals(ResetPasswordActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
