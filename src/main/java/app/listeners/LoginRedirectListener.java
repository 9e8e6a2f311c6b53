/*
 * Handles the buttons of the sign-up error dialog built by SignUpResponseHandler. Mode 0 opens
 * LoginActivity with the email typed on the sign-up screen as the "email" extra. Mode 1 adds
 * nothing beyond the dialog's own dismissal.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.dravenix.pointerestpro.activities.server.LoginActivity;

public final class LoginRedirectListener implements DialogInterface.OnClickListener {

    public final SignUpResponseHandler handler;
    public final int mode;

    public LoginRedirectListener(SignUpResponseHandler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (mode) {

            case 0:
                Intent intent = new Intent(handler.activity, LoginActivity.class);
                intent.putExtra("email", handler.activity.emailInput.getText().toString());
                handler.activity.startActivity(intent);
                break;

            case 1:

                // No action; the dialog closes on its own when its button is clicked.
                break;

        }

    }


}
