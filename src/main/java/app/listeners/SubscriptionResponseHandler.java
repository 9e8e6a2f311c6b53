/*
 * Handles the server's reply to a free-days subscription request. A successful reply's
 * "subscription" object is built into a Subscription and stored through SubscriptionDao after the
 * table is cleared. The user is then told and the activity's status display is refreshed. Failures
 * are only logged.
 */
package app.listeners;

import android.util.Log;
import android.widget.Toast;

import com.dravenix.pointerestpro.activities.SubscriptionActivity;

import app.data.Subscription;
import app.database.SubscriptionDao;
import app.misc.DateUtils;

import java.text.ParseException;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public final class SubscriptionResponseHandler implements Response.Listener, Response.ErrorListener {
    public final SubscriptionActivity activity;

    public SubscriptionResponseHandler(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        JSONObject jsonObject = (JSONObject) response;
        try {

            DateUtils.logDebug(jsonObject.toString());
            boolean success = jsonObject.getBoolean("success");
            // A reply with success false is left alone apart from the debug log above.
            if (success) {
                JSONObject subscriptionJSON = jsonObject.getJSONObject("subscription");
                Subscription subscription = new Subscription(subscriptionJSON);
                SubscriptionDao subscriptionDao = new SubscriptionDao();
                // clearTable runs before insert, so the newly received subscription is written
                // after the clear.
                subscriptionDao.clearTable(this.activity.helper);
                subscriptionDao.insert(this.activity.helper, subscription);
                Toast.makeText(this.activity, "Your have received 3 days.",
                        Toast.LENGTH_LONG).show();
                this.activity.showSubscriptionStatus();
            }

        } catch (ParseException | JSONException je) {
            // A ParseException or JSONException stops storage midway and is only printed, with no
            // toast or status refresh.
            je.printStackTrace();
        }


    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("PO_CALC_PRO", error.toString());
    }
}
