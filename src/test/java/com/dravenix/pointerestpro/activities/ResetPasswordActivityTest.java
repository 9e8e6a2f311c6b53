/*
 * Drives the password-reset screen against the server that the ServerTest base provides, then
 * checks the dialog that the screen shows. The reset helper sends the request from a freshly
 * set-up activity. For a known address, an account must first be created through the sign-up
 * helper. Each test reads the dialog's text through the base's shownMessage and finds the screen
 * that opens next among the intents started on the application.
 */
package com.dravenix.pointerestpro.activities;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest extends ServerTest {

    /**
     * Builds a new activity through its whole start-up lifecycle, types the address and clicks the
     * reset button. It returns right after the click and waits for nothing, so callers must wait
     * for any reply themselves.
     */
    private ResetPasswordActivity reset(String email) {
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.txtEmail)).setText(email);
        activity.findViewById(R.id.btnResetPassword).performClick();
        return activity;
    }

    @Test
    public void aResetForAKnownEmailSaysSoAndItsLoginButtonOpensTheLogin() throws Exception {
        // Without this account the server would take the unknown-address path that the second test
        // checks.
        SignUpActivityTest.signUp(app, "asha@mail.example", "secret1");
        ResetPasswordActivity activity = reset("asha@mail.example");
        assertEquals("We have e-mailed a password reset link to asha@mail.example.", shownMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Waits until an intent is queued. Peeking leaves it in the queue for the next line to
        // take.
        assertTrue(TestApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("asha@mail.example", login.getStringExtra("email"));
        // Opening the login also closes the reset screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownEmailIsRefusedWithOnlyAnOkButton() throws Exception {
        reset("nobody@mail.example");
        assertEquals("We can't find a user with that e-mail address.", shownMessage());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A hidden negative button shows that the refusal offers only OK.
        assertEquals(android.view.View.GONE, dialog.getButton(Dialog.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Pressing OK on the refusal only dismisses it and starts no screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
