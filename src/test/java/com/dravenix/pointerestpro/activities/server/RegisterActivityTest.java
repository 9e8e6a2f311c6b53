/*
 * Covers sign-up against the test backend. The register screen sends a mobile number and opens the
 * OTP screen, and the OTP screen then signs in on the right code or shows the server's error.
 * register() is public and static so other tests can reuse it to reach a freshly registered state,
 * and enterOtp() feeds its intent into VerifyOTPActivity. Server replies are awaited through
 * isFinishing, and local effects are checked with SQL through query().
 */
package com.dravenix.pointerestpro.activities.server;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.ServerTest;
import com.dravenix.pointerestpro.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends ServerTest {

    /** Registers a mobile number through the register screen (the server must run); gives the intent that opens the OTP screen. */
    public static Intent register(Application app, String mobile) throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.txtMobileEmail)).setText(mobile);
        activity.findViewById(R.id.btnRegister).performClick();
        // The register screen finishes once the server accepts the number, so isFinishing marks
        // the reply. The intent it started is then read from the application's shadow.
        assertTrue(TestApp.waitFor(activity::isFinishing));
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Builds the OTP screen from the register intent, so it carries the session extras. It types
     * the code and presses verify without waiting, leaving each caller to choose what to wait for.
     */
    private VerifyOTPActivity enterOtp(Intent verify, String otp) throws Exception {
        VerifyOTPActivity activity = Robolectric.buildActivity(VerifyOTPActivity.class, verify).setup().get();
        ((EditText) activity.findViewById(R.id.txtOTP)).setText(otp);
        activity.findViewById(R.id.btnVerifyOTP).performClick();
        return activity;
    }

    @Test
    public void registeringAMobileStoresTheUserAndDeviceAndOpensTheOtpScreen() throws Exception {
        Intent next = register(app, "9876543210");
        assertEquals(VerifyOTPActivity.class.getName(), next.getComponent().getClassName());
        // The OTP itself is not passed in the intent. Tests take it from BackendServer.lastOtp().
        assertNull(next.getStringExtra("otp"));
        // The stored mobile has the 91 prefix added to the ten digits typed.
        assertEquals("919876543210", query("SELECT mobile FROM users"));
        // The session key handed to the OTP screen must match the one stored with the device row,
        // which is the first device, with id 1.
        assertEquals(next.getStringExtra("session_key"), query("SELECT session_id FROM devices"));
        assertEquals("1", query("SELECT id FROM devices"));
        // The user and device lookups close their cursors.
        for (Throwable open : ShadowCloseGuard.getErrors())
            for (StackTraceElement frame : open.getStackTrace())
                assertFalse(frame.toString(), frame.getClassName().startsWith("app.database."));
    }

    @Test
    public void anEmptyFieldOrANumberTheServerRefusesOpensNothing() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // With the field empty, a toast reports the error.
        activity.findViewById(R.id.btnRegister).performClick();
        assertEquals("There is some error on the view", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.txtMobileEmail)).setText("98ab");
        activity.findViewById(R.id.btnRegister).performClick();
        assertEquals("The mobile is not valid.", shownMessage());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theRightOtpSignsInStoresTheSchemeTypesAndOpensTheProfile() throws Exception {
        Intent verify = register(app, "9876543210");
        VerifyOTPActivity activity = enterOtp(verify, BackendServer.lastOtp());
        assertTrue(TestApp.waitFor(activity::isFinishing));
        assertEquals(ProfileActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The sign-in flag is kept in the user.prefrence shared preferences under the key logged.
        assertTrue(app.getSharedPreferences("user.prefrence", 0).getBoolean("logged", false));
        // Signing in also stores the scheme types, and the server sends 11 of them.
        assertEquals("11", query("SELECT count(*) FROM schemes"));
    }

    @Test
    public void aWrongOtpShowsTheServersErrorAndStaysSignedOut() throws Exception {
        Intent verify = register(app, "9876543210");
        // Picks a code that cannot equal the issued one: 000000, unless that was issued, in which
        // case 111111.
        String wrong = BackendServer.lastOtp().equals("000000") ? "111111" : "000000";
        VerifyOTPActivity activity = enterOtp(verify, wrong);
        assertEquals("The OTP is not valid.", shownMessage());
        assertFalse(activity.isFinishing());
        assertFalse(app.getSharedPreferences("user.prefrence", 0).getBoolean("logged", false));
    }
}
