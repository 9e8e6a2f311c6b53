/*
 * Uploads locally pending accounts when a broadcast arrives, but only while a network is connected
 * and a DeviceSession row exists. onReceive reads the first session, then for each unsynced row
 * builds a JSON body: a row with id -1 gets the create body, any other gets the close body. It
 * queues one Volley request per row, and on a successful reply rewrites the local row found by its
 * timestamp. The helper created at the start is shared by the loop and every response callback,
 * which run later, after onReceive has returned.
 */
package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.InterestDatabaseHelper;
import app.data.DeviceSession;
import app.data.SavingsAccount;
import app.database.AccountDao;
import app.database.DeviceTable;
import app.misc.DateUtils2;
import network.RequestQueues;

/**
 * Receives the dashboard's 12-hour alarm. When the device is online and signed in, it sends the
 * accounts saved or closed offline (synced = 0) to the server and marks each row synced once the
 * server accepts it. The static checks are the app's online test.
 */
public final class ConnectivityChecker extends BroadcastReceiver {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager gives a null network, so the check answers false instead
        // of throwing.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Same answer as isConnected.
     */
    public static boolean isOnline(Context context) { return isConnected(context); }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Offline, the receiver returns before opening the database, so nothing is read or queued.
        if (!isConnected(context)) {
            return;
        }
        final InterestDatabaseHelper helper = new InterestDatabaseHelper(context, 1);
        DeviceSession session;
        try {
            // A session row that fails to parse ends the run with nothing sent.
            session = new DeviceTable().queryFirst(helper);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        // No session row means there is no session_id or user_id to send, so nothing is uploaded.
        if (session == null) {
            return;
        }
        // Rows come back as Object and are cast one by one; account is final so the response
        // callback can still read it after the loop moves on.
        for (Object row : new AccountDao().getUnsynced(helper)) {
            final SavingsAccount account = (SavingsAccount) row;
            JSONObject params = new JSONObject();
            String url;
            try {
                params.put("session_id", session.sessionId);
                params.put("user_id", session.userId);
                // Any id other than -1 takes the close path below.
                if (account.id == -1) {
                    // Saved offline: create it, with the fields the add screen sends.
                    url = "https://backend.example/api/add/account";
                    params.put("scheme_id", account.schemeId);
                    params.put("customer_id", account.customerId);
                    params.put("amount", account.amount);
                    // These four values are fixed constants, not read from the account.
                    params.put("deposit_frequency", 1);
                    params.put("enrolled_at", DateUtils2.formatDate(account.enrolledAt));
                    params.put("deposits", 0);
                    params.put("payment_mode", 0);
                    params.put("collection_day", 0);
                    params.put("account_no", account.accountNo);
                    // interest is sent as its string form, unlike amount, which goes in as the
                    // field itself.
                    params.put("interest", String.valueOf(account.interest));
                } else {
                    // Closed offline: send the closing, as the close dialog does.
                    url = "https://service.example/api/close/account";
                    params.put("account_id", String.valueOf(account.id));
                    params.put("local_id", String.valueOf(account.timestamp));
                    // A null summary is sent as an empty string, so closing_reason is always
                    // present.
                    params.put("closing_reason", account.summary == null ? "" : account.summary);
                    // closed_on is left out of the body entirely when the account has no closing
                    // date.
                    if (account.closedOn != null) {
                        params.put("closed_on", account.closedOn.toString());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A body that cannot be built skips only this account; the rest of the loop still
                // runs.
                continue;
            }
            RequestQueues.getInstance(context).add(new JsonObjectRequest(url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // A reply without success true leaves the row as it was, so a later run of the
                    // receiver sends it again.
                    if (!response.optBoolean("success")) {
                        return;
                    }
                    SavingsAccount synced = account;
                    try {
                        // When the reply carries the server's copy under "scheme", that copy
                        // replaces the local values written back to the row.
                        JSONObject created = response.optJSONObject("scheme");
                        if (created != null) {
                            synced = new SavingsAccount(created);
                        }
                    } catch (JSONException | ParseException e) {
                        e.printStackTrace();
                        return;
                    }
                    synced.enabled = true;
                    // The row is found by the original account's timestamp, since synced may be a
                    // new object built from the reply.
                    new AccountDao().updateByLocalId(helper, account.timestamp, synced);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(com.android.volley.VolleyError error) {
                    // Network errors are only logged; the row stays pending.
                    Log.d("PO_CALC_PRO", error.toString());
                }
            }));
        }
    }
}
