/*
 * Fills in and submits the sign-up form, either against the server from ServerTest or before any
 * request is sent. fillIn only submits. signUp also waits for the login screen the server reply
 * leads to, and other test classes call it to create an account. Server errors are read from the
 * dialog through shownMessage, form errors from the latest toast, and the screen opened next from
 * the application's started intents.
 */
package com.dravenix.pointerestpro.activities;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest extends ServerTest {

    /**
     * Each call builds a new activity, so no text from an earlier attempt stays in the fields. It
     * clicks submit and returns without waiting.
     */
    private static SignUpActivity fillIn(String email, String first, String password, String confirmation) {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.txtEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.txtFirstName)).setText(first);
        ((EditText) activity.findViewById(R.id.txtPassword)).setText(password);
        ((EditText) activity.findViewById(R.id.txtConfirmPassword)).setText(confirmation);
        activity.findViewById(R.id.btnSignUp).performClick();
        return activity;
    }

    /** Signs up through the sign-up screen (the server must run); gives the intent that opens the login screen. */
    public static Intent signUp(Application app, String email, String password) throws Exception {
        fillIn(email, "Asha", password, password);
        // A one-element array lets the lambda store the intent it polls for, because a local
        // variable captured by a lambda must be effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue. A later check in the same test
        // therefore sees only intents started after this one.
        assertTrue(TestApp.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        return next[0];
    }

    @Test
    public void signingUpOpensTheLoginWithTheEmail() throws Exception {
        Intent login = signUp(app, "asha@mail.example", "secret1");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("asha@mail.example", login.getStringExtra("email"));
    }

    @Test
    public void anEmailAlreadyTakenShowsTheErrorAndItsLoginButtonOpensTheLogin() throws Exception {
        // signUp has already taken the first login intent, so the intent read further down can
        // only come from the error dialog.
        signUp(app, "asha@mail.example", "secret1");
        fillIn("asha@mail.example", "Asha", "other22", "other22");
        assertEquals("The email has already been taken.", shownMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        assertTrue(TestApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("asha@mail.example", login.getStringExtra("email"));
    }

    @Test
    public void theFormChecksStopTheRequestWithTheirToast() throws Exception {
        // Each call leaves exactly one field wrong, so every toast belongs to the single check
        // that failed. For example, the last call has matching non-empty fields except "secret1"
        // against "secret2".
        fillIn("", "Asha", "secret1", "secret1");
        assertEquals("Email cannot be empty", ShadowToast.getTextOfLatestToast());
        fillIn("asha@mail.example", "", "secret1", "secret1");
        assertEquals("FirstName cannot be empty", ShadowToast.getTextOfLatestToast());
        fillIn("asha@mail.example", "Asha", "", "secret1");
        assertEquals("Password cannot be empty", ShadowToast.getTextOfLatestToast());
        fillIn("asha@mail.example", "Asha", "secret1", "");
        assertEquals("Confirmation password cannot be empty", ShadowToast.getTextOfLatestToast());
        fillIn("asha@mail.example", "Asha", "secret1", "secret2");
        assertEquals("Password and Confirmation password should be same", ShadowToast.getTextOfLatestToast());
        // A condition that never holds makes waitFor use its full wait, which gives any request
        // that slipped through time to start a screen. The result is ignored because it can only
        // be false.
        TestApp.waitFor(() -> false);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
