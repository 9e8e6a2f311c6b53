/*
 * Handles the version-check reply by logging it and, when the server reports a newer build,
 * showing an update dialog. Both of the dialog's buttons get an UpdateDialogListener built from
 * this object.
 */
package app.widgets;

import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import app.listeners.UpdateDialogListener;

import com.android.volley.Response;
import com.dravenix.pointerestpro.activities.PostOfficeActivity;

import org.json.JSONObject;

/**
 * Kind 16: the reply of the latest-version request. The reply holds success and version_code; a
 * version newer than the installed one brings up the update dialog.
 */
public final class LatestVersionListener implements Response.Listener<JSONObject> {

    public final Object activity;
    public final int versionCode;
    public final int kind;

    public LatestVersionListener(Object activity, int versionCode, int kind) {
        this.activity = activity;
        this.versionCode = versionCode;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d("PO_CALC_PRO", response.toString());
        // optInt gives 0 for a missing version_code, so a reply without one never passes. For
        // example, with installed 12, a reply of 13 shows the dialog and a reply of 12 does not.
        if (response.optBoolean("success") && response.optInt("version_code") > versionCode) {
            // The activity field must be a PostOfficeActivity for this cast to succeed.
            AlertDialog.Builder builder = new AlertDialog.Builder((PostOfficeActivity) activity);
            builder.setTitle("Update Available");
            builder.setMessage("A new version of PO Interest Calculator Pro is available.");
            // The second argument, 0 for Update and 1 for Cancel, tells the shared listener class
            // which button was pressed.
            builder.setPositiveButton("Update", new UpdateDialogListener(this, 0));
            builder.setNegativeButton("Cancel", new UpdateDialogListener(this, 1));
            builder.create().show();
        }
    }
}
