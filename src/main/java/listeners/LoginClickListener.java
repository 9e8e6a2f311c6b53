/*
 * Routes a login-screen click by kind. Kind 0 checks both fields before calling the activity's
 * login, and the other kinds start another screen.
 */
package listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.dravenix.pointerestpro.activities.ResetPasswordActivity;
import com.dravenix.pointerestpro.activities.SignUpActivity;
import com.dravenix.pointerestpro.activities.server.LoginActivity;

import org.json.JSONException;

/**
 * Login screen clicks: 0 logs in with the typed email and password, 1 opens sign-up and 2 opens
 * the password reset.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int kind;

    public LoginClickListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // The email is trimmed but the password is not, so surrounding spaces in a
                // password are sent as typed and a password of only spaces passes the empty check.
                String email = activity.emailField.getText().toString().trim();
                String password = activity.passwordField.getText().toString();
                // With either field empty, a toast is shown and no request is made.
                if (email.isEmpty() || password.isEmpty()) {
                    Toast.makeText(activity, "Please enter email and password.", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    activity.attemptLogin(email, password);
                } catch (PackageManager.NameNotFoundException | JSONException e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                activity.startActivity(new Intent(activity, SignUpActivity.class));
                return;
            // Every kind other than 0 and 1 opens the password reset screen.
            default:
                activity.startActivity(new Intent(activity, ResetPasswordActivity.class));
        }
    }
}
