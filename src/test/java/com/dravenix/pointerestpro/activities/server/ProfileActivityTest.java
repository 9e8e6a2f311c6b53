/*
 * Drives the profile screen of a signed-in user against the test backend. Saving sends the form
 * fields, then stores and shows the user the server returns. A refused save shows the server's
 * message and leaves the stored user as it was. The mobile OTP prompt verifies the number at the
 * server. Each test signs in through SignedIn.as before building ProfileActivity, so setup sees
 * that session, and stored() reads the local user back to compare with the screen.
 */
package com.dravenix.pointerestpro.activities.server;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.ServerTest;
import com.dravenix.pointerestpro.SignedIn;
import com.dravenix.pointerestpro.TestApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads.InterestDatabaseHelper;
import app.data.User;
import app.database.UserDao;
import app.misc.DateUtils2;
import server.BackendServer;

import static com.dravenix.pointerestpro.activities.calculator.Screens.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends ServerTest {

    private ProfileActivity profile;

    /**
     * Signs in first and only then builds the activity, so the screen is set up with this user's
     * session.
     */
    private void open(String user) throws Exception {
        SignedIn.as(app, user, false);
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    private User stored() throws Exception {
        // Opens the app database helper with version 1 and returns the user that UserDao.findUser
        // finds there.
        return UserDao.findUser(new InterestDatabaseHelper(app, 1));
    }

    @Test
    public void savingSendsTheFormAndStoresAndShowsTheUserTheServerReturns() throws Exception {
        open("ann@example.com");
        assertEquals("ann@example.com", profile.emailField.getText().toString());
        assertEquals("User", profile.userTypeView.getText().toString());

        profile.findViewById(R.id.ibCalender).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 1990, 2, 5 is 5 March 1990, shown as
        // 05-Mar-1990.
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the posted date-set callback before the field's text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05-Mar-1990", profile.dobField.getText().toString());

        profile.firstNameField.setText("Ann");
        profile.lastNameField.setText("Lee");
        profile.mobileField.setText("9876543210");
        profile.saveButton.performClick();
        // Saving is asynchronous. userProfile taking the new first name marks that the server's
        // reply has been applied.
        assertTrue(TestApp.waitFor(() -> "Ann".equals(profile.userProfile.firstName)));

        User user = stored();
        assertEquals("Lee", user.lastName);
        // The stored mobile carries a 91 prefix (9876543210 becomes 919876543210), while the field
        // keeps showing the ten digits typed.
        assertEquals("919876543210", user.mobile);
        assertEquals("1990-03-05", DateUtils2.formatDate(user.dob));
        assertEquals("9876543210", profile.mobileField.getText().toString());
        assertEquals("Profile Updated Successfully", dialogMessage());
        // Packs year, month and day into one number so a single assertion checks all three. For
        // example, 1990 * 10000 + 2 * 100 + 5 = 19900205, with the month still zero-based.
        profile.calendarButton.performClick(); // the picker opens on the stored date
        DatePicker again = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertEquals(1990 * 10000 + 2 * 100 + 5, again.getYear() * 10000 + again.getMonth() * 100 + again.getDayOfMonth());
    }

    @Test
    public void aRefusedSaveShowsTheServersReasonAndKeepsTheStoredUser() throws Exception {
        open("bob@example.com");
        profile.firstNameField.setText("Bob");
        // 98-76 is a mobile the server refuses, so the save must end with its validation message.
        profile.mobileField.setText("98-76");
        profile.saveButton.performClick();
        // The progress dialog closing marks the end of the refused call.
        assertTrue(TestApp.waitFor(() -> !((android.app.AlertDialog) profile.progressDialog.dialog).isShowing()));

        assertEquals("The mobile is not valid.", dialogMessage());
        // The locally stored first name is still empty, so nothing from the refused form was
        // saved.
        assertEquals("", stored().firstName);
    }

    @Test
    public void theMobileOtpTypedInIsCheckedAndMarksTheMobileVerified() throws Exception {
        SignedIn me = SignedIn.as(app, "cat@example.com", false);
        // Setting a mobile through the API first gives the profile a number to verify. The reply
        // shows it starts unverified.
        JSONObject mobile = new JSONObject().put("mobile", "9876543210").put("dob", "1990-03-05");
        assertEquals(0, me.call("updateProfile", mobile).getJSONObject("user").getInt("is_mobile_verified"));
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        profile.findViewById(R.id.btnVerifyMobile).performClick();
        // The OTP prompt appears only after the send request returns, hence the wait.
        assertTrue(TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // BackendServer.lastOtp() gives the code the test server just issued. The prompt's input
        // field is found by walking its view tree.
        editText(ask.getWindow().getDecorView()).setText(BackendServer.lastOtp());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The result is a new AlertDialog, so the wait requires the latest dialog to differ from
        // the prompt.
        assertTrue(TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog() instanceof AlertDialog));
        assertEquals("OTP verified", dialogMessage());
        // Sending the same profile again returns the server's user, which must now be marked
        // verified.
        assertEquals(1, me.call("updateProfile", mobile).getJSONObject("user").getInt("is_mobile_verified"));
    }

    /**
     * Depth-first search for the first EditText in a view tree. A view that is not a ViewGroup
     * ends the loop at once, and null means no EditText was found.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
