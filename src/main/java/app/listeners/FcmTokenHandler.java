package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dravenix.pointerestpro.activities.SplashScreenActivity;

import app.data.DeviceSession;
import app.database.DeviceTable;
import app.misc.DateUtils;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the FCM token task and also the response and error of the token registration request.
 */
public final class FcmTokenHandler implements OnCompleteListener, Response.Listener, Response.ErrorListener {

    public final SplashScreenActivity activity;

    public FcmTokenHandler(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        // A failed task is only logged. There is no topic subscription and nothing is stored.
        if (!task.isSuccessful()) {
            Log.w("POInterestCalculatorPro", "Fetching FCM registration token failed", task.getException());
            return;
        }

        // Get new FCM registration token
        String token = (String) task.getResult();

        // Log the token
        DateUtils.logInfo(token);

        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        // The topic subscription runs on every successful fetch, even when the token is unchanged.
        firebaseMessaging.subscribeToTopic("updates");


        SharedPreferences getPrefs = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String loadedToken = getPrefs.getString("TOKEN_KEY", "");
        String isSameString = (loadedToken.equals(token)) ? "Same" : "Not Same";
        DateUtils.logDebug(isSameString);

        // A changed token, or one the server has not yet confirmed, is stored and sent to the server.
        // commit() writes synchronously, so the new token is saved before registration starts.
        if (!loadedToken.equals(token) || !getPrefs.getBoolean("IS_TOKEN_UPDATE", false)) {
            SharedPreferences savePrefs = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = savePrefs.edit();
            editor.putString("TOKEN_KEY", token);
            editor.putBoolean("IS_TOKEN_UPDATE", false);
            editor.commit();

            try {
                DeviceTable deviceTable = new DeviceTable();
                DeviceSession deviceSession = deviceTable.queryFirst(activity.rateDatabase);

                // With no stored session the token is still saved, unconfirmed, so a later run with
                // a session registers it.
                if (deviceSession != null) {
                    activity.registerGcm(deviceSession.sessionId);
                }
            } catch (ParseException pe) {
                pe.printStackTrace();
            }


        }

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("PO_CALC_PRO", error.toString());
    }

    @Override
    public void onResponse(Object response) {


        JSONObject jsonObject = (JSONObject) response;

        Log.d("PO_CALC_PRO", jsonObject.toString());

        try {
            boolean success = jsonObject.getBoolean("success");
            // IS_TOKEN_UPDATE is set to true only here. An unsuccessful reply is just logged, and the
            // next start sends the token again.
            if (success) {
                SharedPreferences savePrefs = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = savePrefs.edit();
                editor.putBoolean("IS_TOKEN_UPDATE", true);
                editor.commit();
            } else
                DateUtils.logDebug(jsonObject.toString());

        } catch (JSONException je) {
            // JSON errors are only logged.
            Log.d("RegisterApp", "JSON Error");
            je.printStackTrace();
        }

    }
}
