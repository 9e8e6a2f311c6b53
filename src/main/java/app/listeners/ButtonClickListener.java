/*
 * Click handler whose mode picks both the action and the activity type the host is cast to. Mode 0
 * shows the SubscriptionActivity's rewarded ad if one has loaded, and mode 1 asks
 * ResetPasswordActivity to reset the password. Any other mode checks the SignUpActivity form and
 * calls signUp() only when it passes. A host of the wrong type for its mode fails with a
 * ClassCastException.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dravenix.pointerestpro.activities.ResetPasswordActivity;
import com.dravenix.pointerestpro.activities.SignUpActivity;
import com.dravenix.pointerestpro.activities.SubscriptionActivity;

import org.json.JSONException;

public final class ButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity host;

    public ButtonClickListener(AppCompatActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onClick(View v) {

        switch (mode) {

            case 0:


                // rewardAd is null until an ad has loaded, and again after a load fails, so a
                // click before that only logs.
                if (((SubscriptionActivity) host).rewardAd != null) {
                    ((SubscriptionActivity) host).rewardAd.show((SubscriptionActivity) host, new n0.c_2(this, 14));
                } else {
                    Log.d("PO_CALC_PRO", "The rewarded ad wasn't ready yet.");
                }
                break;
            case 1:

                try {
                    ((ResetPasswordActivity) host).resetPassword();
                } catch (JSONException je) {
                    // A JSONException from resetPassword() is only printed, and the user sees
                    // nothing.
                    je.printStackTrace();
                }

                break;
            default:


                SignUpActivity signUpActivity = (SignUpActivity) host;

                String email = signUpActivity.emailInput.getText().toString();

                String errorMessage = "";

                boolean isValid = false;


                // Only the first failing check sets the message. Example: with email and password
                // both empty, the toast says only "Email cannot be empty".
                if (signUpActivity.emailInput.getText().toString().isEmpty()) {
                    errorMessage = "Email cannot be empty";
                } else if (signUpActivity.firstNameInput.getText().toString().isEmpty()) {
                    errorMessage = "FirstName cannot be empty";
                } else if (signUpActivity.passwordInput.getText().toString().isEmpty()) {
                    errorMessage = "Password cannot be empty";
                } else if (signUpActivity.confirmPasswordInput.getText().toString().isEmpty()) {
                    errorMessage = "Confirmation password cannot be empty";
                } else {

                    // The exact, case-sensitive match is checked only once all four fields are
                    // non-empty.
                    if (!signUpActivity.confirmPasswordInput.getText().toString().equals(signUpActivity.passwordInput.getText().toString())) {
                        errorMessage = "Password and Confirmation password should be same";
                    } else
                        isValid = true;
                }


                if (!isValid)
                    Toast.makeText(signUpActivity, errorMessage, Toast.LENGTH_SHORT).show();
                else {
                    try {
                        signUpActivity.signUp();
                    } catch (JSONException je) {
                        // A JSONException while signing up is printed, and no message is shown to
                        // the user.
                        je.printStackTrace();
                    }
                }


                break;


        }

    }
}
