/*
 * Handles both steps of mobile verification, told apart by the checking flag. An instance with
 * checking false handles the OTP request's reply by prompting for the code. check then queues the
 * verification with a second instance that has checking true. Every reply and error first
 * dismisses the profile's progress dialog, and a reply without success true shows the error alert
 * instead of either step. Each instance is handed to Volley as both its response and its error
 * listener.
 */
package listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dravenix.pointerestpro.activities.server.ProfileActivity;

import org.json.JSONException;
import org.json.JSONObject;

import network.RequestQueues;
import utils.AppUtils;

/**
 * The profile's mobile verification. The answer to the OTP request asks for the OTP sent to the
 * mobile and posts it to the OTP check; the check's answer reaches the profile screen as its OTP
 * result (code 2 with "success" and "message"), which shows the "OTP Verification" alert.
 */
public final class OtpResponseListener implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final ProfileActivity activity;
    public final boolean checking;

    /**
     * Defaults to the first step, the reply to the OTP request.
     */
    public OtpResponseListener(ProfileActivity activity) {
        this(activity, false);
    }

    public OtpResponseListener(ProfileActivity activity, boolean checking) {
        this.activity = activity;
        this.checking = checking;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.progressDialog.dismiss2();
        if (!response.optBoolean("success")) {
            AppUtils.showError(activity, "OTP Verification", response);
        } else if (checking) {
            Intent result = new Intent();
            result.putExtra("success", true);
            // The server's message is used when present, otherwise the fixed default text.
            result.putExtra("message", response.optString("message", "Mobile number verified"));
            // onActivityResult is called directly with request code 0 and result code 2, so the
            // profile handles it as a returned result.
            activity.onActivityResult(0, 2, result);
        } else {
            askForOtp(response.optString("message", "Enter the OTP sent to your mobile"));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss2();
        Log.d("PO_CALC_PRO", error.toString());
    }

    private void askForOtp(String message) {
        final EditText otpField = new EditText(activity);
        // A number input type brings up the numeric keyboard for the code.
        otpField.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpField.setHint("OTP");
        new AlertDialog.Builder(activity).setTitle("Verify Mobile").setMessage(message).setView(otpField)
                .setPositiveButton("Verify", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is sent as typed, even when empty; nothing checks it here.
                        check(otpField.getText().toString());
                    }
                })
                .setNegativeButton("Cancel", null).show();
    }

    private void check(String otp) {
        JSONObject body = new JSONObject();
        try {
            body.put("otp", otp);
            // The session id comes from the profile screen's userSession.
            body.put("session_id", activity.userSession.sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning before showProgress means a body that cannot be built leaves no dialog
            // open.
            return;
        }
        // The progress dialog shown here is dismissed by the new listener, on either a reply or an
        // error.
        activity.progressDialog.showMessage("Verifying OTP");
        OtpResponseListener listener = new OtpResponseListener(activity, true);
        RequestQueues.getInstance(activity).add(new JsonObjectRequest("https://backend.example/api/verify/otp", body, listener, listener));
    }
}
