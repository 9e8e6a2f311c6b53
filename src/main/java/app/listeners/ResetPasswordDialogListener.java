/*
 * Handles a dialog button for the password reset screen, which it reaches by casting the host's s
 * field to ResetPasswordActivity. Mode 0 opens LoginActivity with the entered email as the "email"
 * extra and then finishes the reset activity, so it is no longer on the back stack. Mode 1 does
 * nothing.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.dravenix.pointerestpro.activities.ResetPasswordActivity;
import com.dravenix.pointerestpro.activities.server.LoginActivity;

public final class ResetPasswordDialogListener implements DialogInterface.OnClickListener {

    public final androidx.fragment.app.n host;
    public final int mode;

    public ResetPasswordDialogListener(androidx.fragment.app.n host, int mode) {

        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (mode) {

            case 0:
                Intent intent = new Intent((ResetPasswordActivity) host.s, LoginActivity.class);
                intent.putExtra("email", ((ResetPasswordActivity) host.s).emailField.getText().toString());
                ((ResetPasswordActivity) host.s).startActivity(intent);
                ((ResetPasswordActivity) host.s).finish();
                break;

            case 1:

                // Any mode other than 0 leaves everything as it is.
                break;

        }

    }


}
