/*
 * Holds a pair of values plus a kind and acts as a Volley listener that dispatches on the kind.
 * Kind 14 runs signIn, and every other kind treats the pair as an adapter and an account and
 * handles a delete reply. signIn replaces the local user, device and subscription tables, and the
 * account and scheme tables when present, through one helper, closes it, commits the logged flag
 * and opens the dashboard.
 */
package certificates;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.dravenix.pointerestpro.activities.PostOfficeActivity;
import com.dravenix.pointerestpro.activities.server.LoginActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;

import accounts.AccountListAdapter;
import app.ads.InterestDatabaseHelper;
import app.data.Category;
import app.data.DeviceSession;
import app.data.SavingsAccount;
import app.data.Subscription;
import app.data.User;
import app.database.AccountDao;
import app.database.DeviceTable;
import app.database.SchemeTable;
import app.database.SubscriptionDao;
import app.database.UserDao;
import utils.AppUtils;

/**
 * A pair of values whose kind says what they are. Kind 17 is a column of a table schema (first the
 * name, second the SQL type). Kind 14 answers the login request (first the LoginActivity, second
 * the password sent) and kind 16 the delete-account request (first the AccountListAdapter, second
 * the SavingsAccount).
 */
public final class AccountResponseListener implements Response.Listener<JSONObject> {
    public final Object first;
    public final Object second;
    /** The column name of a kind 17 pair, as the database helper reads it; the same as first. */
    public final Object t;
    public final int kind;
    /**
     * Null unless the four-argument constructor is used.
     */
    public final Object extra;

    public AccountResponseListener(Object first, Object second, int kind) {
        this(first, second, kind, null);
    }

    public AccountResponseListener(Object first, Object second, int kind, Object extra) {
        this.first = first;
        this.second = second;
        // t always holds the same reference as first.
        this.t = first;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void onResponse(JSONObject response) {
        switch (kind) {
            case 14:
                signIn(response);
                break;
            default:
                AccountListAdapter adapter = (AccountListAdapter) first;
                SavingsAccount account = (SavingsAccount) second;
                // The dialog is dismissed before success is checked, so both outcomes clear it.
                adapter.progressDialog.dismiss2();
                if (response.optBoolean("success")) {
                    // The local row is the one whose local_id the request sent.
                    SQLiteDatabase db = adapter.db.getWritableDatabase();
                    // Deletion is by local_id, the account's timestamp, and the database is closed
                    // before refreshItems reloads the list.
                    db.delete("my_accounts", "local_id = ?", new String[]{String.valueOf(account.timestamp)});
                    db.close();
                    adapter.refreshItems();
                } else {
                    AppUtils.showError((Activity) adapter.context, "Delete Account", response);
                }
                break;
        }
    }

    /**
     * Stores the user, device, subscription, accounts and scheme types the login reply carries,
     * as registration and OTP verification do, then opens the dashboard signed in.
     */
    private void signIn(JSONObject response) {
        LoginActivity activity = (LoginActivity) first;
        Log.d("PO_CALC_PRO", "login success=" + response.optBoolean("success"));
        try {
            // getBoolean throws when success is missing, unlike the optBoolean log above; the
            // catch then skips all storage and the finally block still dismisses the dialog.
            if (response.getBoolean("success")) {
                InterestDatabaseHelper helper = new InterestDatabaseHelper(activity, 1);
                JSONObject userJSON = response.getJSONObject("user");
                UserDao userDao = new UserDao();
                // Each table is cleared before its insert, so the reply's rows replace the old
                // ones rather than joining them.
                userDao.clearTable(helper);
                userDao.insert(helper, new User(userJSON));
                DeviceTable deviceTable = new DeviceTable();
                deviceTable.clearTable(helper);
                deviceTable.insert(helper, new DeviceSession(response.getJSONObject("device")));
                // Only the first subscription in the array is stored; a missing or empty array
                // leaves the subscription table empty.
                JSONArray subscriptions = userJSON.optJSONArray("current_subscription");
                SubscriptionDao subscriptionDao = new SubscriptionDao();
                subscriptionDao.clearTable(helper);
                if (subscriptions != null && subscriptions.length() > 0) {
                    subscriptionDao.insert(helper, new Subscription(subscriptions.getJSONObject(0)));
                }
                // The account table is cleared only when allschemes is present; without it the
                // previous accounts stay. scheme_types below works the same way.
                if (response.has("allschemes")) {
                    JSONArray accounts = response.getJSONArray("allschemes");
                    AccountDao accountDao = new AccountDao();
                    accountDao.clearTable(helper);
                    for (int i = 0; i < accounts.length(); i++) {
                        SavingsAccount account = new SavingsAccount(accounts.getJSONObject(i));
                        // enabled is set as the sync receiver sets it on an accepted upload.
                        account.enabled = true;
                        accountDao.insert(helper, account);
                    }
                }
                if (response.has("scheme_types")) {
                    JSONArray types = response.getJSONArray("scheme_types");
                    SchemeTable schemeTable = new SchemeTable();
                    schemeTable.clearTable(helper);
                    for (int i = 0; i < types.length(); i++) {
                        schemeTable.insert(helper, new Category(types.getJSONObject(i)));
                    }
                }
                helper.closeDatabase();
                SharedPreferences.Editor editor = activity.getSharedPreferences("user.prefrence", Context.MODE_PRIVATE).edit();
                editor.putBoolean("logged", true);
                // commit writes synchronously, so the logged flag is stored before the broadcast
                // and the dashboard start.
                editor.commit();
                activity.sendBroadcast(new Intent("relicusglobal.com.pointerestcalculator.uiupdate"));
                Toast.makeText(activity, "Logged In Successful", Toast.LENGTH_SHORT).show();
                Intent home = new Intent(activity, PostOfficeActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a dashboard already in the back stack and
                // removes the screens above it; finish then drops the login screen.
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(home);
                activity.finish();
            } else {
                AppUtils.showError(activity, "Login", response);
            }
        } catch (JSONException | ParseException e) {
            // Includes a reply whose dates or fields do not parse.
            e.printStackTrace();
        } finally {
            // Runs on success, on a failed reply and on a parse error alike.
            activity.progressDialog.dismiss2();
        }
    }
}
