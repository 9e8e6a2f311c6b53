package androidx.fragment.app;

import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import app.listeners.ResetPasswordDialogListener;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dravenix.pointerestpro.activities.ResetPasswordActivity;

import org.json.JSONObject;

/**
 * The reply handler of the reset-password request (s is the ResetPasswordActivity); on the avatar
 * path it only carries the PostOfficeCallbackHandler in s to ImageDownloader.
 */
public final class n implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final Object s;

    public n(Object s) {
        this.s = s;
    }

    /** The reply holds success and message; on success the dialog offers the login screen. */
    @Override
    public void onResponse(JSONObject response) {
        ResetPasswordActivity activity = (ResetPasswordActivity) s;
        activity.progressDialog.dismiss2();
        Log.d("PO_CALC_PRO", response.toString());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Reset Password");
        builder.setMessage(response.optString("message"));
        if (response.optBoolean("success")) {
            builder.setPositiveButton("Login", new ResetPasswordDialogListener(this, 0));
            builder.setNegativeButton("Cancel", new ResetPasswordDialogListener(this, 1));
        } else {
            builder.setPositiveButton("Ok", new ResetPasswordDialogListener(this, 1));
        }
        builder.create().show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ((ResetPasswordActivity) s).progressDialog.dismiss2();
        Log.d("PO_CALC_PRO", error.toString());
    }
}
