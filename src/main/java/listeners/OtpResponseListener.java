package listeners;

import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dravenix.pointerestpro.activities.server.ProfileActivity;

import org.json.JSONObject;

/**
 * Answer to the profile's mobile OTP request. The outcome reaches the profile screen as its OTP
 * result (code 2 with "success" and "message"), which shows it in the "OTP Verification" alert.
 */
public final class OtpResponseListener implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final ProfileActivity activity;

    public OtpResponseListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.progressDialog.dismiss2();
        Intent result = new Intent();
        result.putExtra("success", response.optBoolean("success"));
        result.putExtra("message", response.optString("message"));
        activity.onActivityResult(0, 2, result);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss2();
        Log.d("PO_CALC_PRO", error.toString());
    }
}
