/*
 * Serves several unrelated roles, chosen by kind and by the type of target: a holder of a set, map
 * or window-insets builder, a content-info wrapper, a swipe-dismiss setup, a Volley success and
 * error listener for the login, OTP and account screens, and an event dispatcher. Each method
 * casts target to the type its role needs, so an instance works only with the methods that match
 * how it was built, and a wrong pairing fails with ClassCastException. Replies arrive through
 * onResponse, which passes every kind to handleJsonResponse; there kind 24 finishes OTP sign-in
 * and other kinds rebuild the saved account list.
 */
package app.versions;

import app.ads.InterestDatabaseHelper;
import app.ads.h5_2;
import app.ads.j5_2;
import app.ads.ow;

import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.navigation.NavigationView;
import com.dravenix.pointerestpro.activities.server.LoginActivity;
import com.dravenix.pointerestpro.activities.server.ProfileActivity;
import com.dravenix.pointerestpro.activities.server.VerifyOTPActivity;
import com.dravenix.pointerestpro.activities.server.accounts.MyAccountsActivity;

import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import j4.b2_2;
import j4.e2_2;
import j4.s2_2;
import j4.u4_2;
import j4.y2_2;

import app.misc.DateUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import r3.j_2;

import accounts.AccountListAdapter;

import app.data.Category;
import app.data.SavingsAccount;

import app.database.AccountDao;
import app.database.SchemeTable;

import utils.AppUtils;

public final class MultiTypeHandler implements h5_2, j_2, u4_2, Response.ErrorListener, Response.Listener {
    /**
     * Its meaning depends on kind: a HashSet of LibraryVersion for most one-int kinds, a HashMap
     * for kind 7, a WindowInsetsCompat.Builder for kind 5, a content info for kind 6, null for
     * kinds 11 and 21, and otherwise whatever the two-argument constructor was given.
     */
    public Object target;
    // Selects which of the behaviours this instance provides.
    public final int kind;

    public static volatile MultiTypeHandler instance = null;

    public MultiTypeHandler(int kind) {
        this.kind = kind;
        // Kind 11 leaves target null, so any method that uses target for that kind throws
        // NullPointerException.
        if (kind != 5) {
            if (kind != 7) {
                if (kind != 11) {
                    target = new HashSet<LibraryVersion>();
                }
            } else {
                target = new HashMap<>();
            }
        } else {
            // The builder itself picks its implementation for the API level.
            target = new WindowInsetsCompat.Builder();
        }
    }

    /**
     * This constructor always gives kind 6. The content info picks its implementation for the API
     * level.
     */
    public MultiTypeHandler(Uri uri, ClipDescription description, Uri linkUri) {
        this.kind = 6;
        target = new InputContentInfoCompat(uri, description, linkUri);
    }

    public MultiTypeHandler(SwipeDismissBehavior behavior) {
        // Kind 21 keeps no target; its work is configuring the given behaviour, and a null
        // behaviour throws NullPointerException before any setting is applied.
        this.kind = 21;
        Objects.requireNonNull(behavior);
        // The view starts fading once dragged a tenth of its width and is fully faded at 0.6 of
        // it, and only start-to-end swipes dismiss it.
        behavior.setStartAlphaSwipeDistance(0.1F);
        behavior.setEndAlphaSwipeDistance(0.6F);
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
    }

    /**
     * The caller must pass a target whose type matches the casts made for the given kind, such as
     * a VerifyOTPActivity for kind 24.
     */
    public MultiTypeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A missing "success" key or an unreadable entry throws into the catch blocks, which only
     * print the trace, while the finally block still dismisses the progress dialog.
     */
    public void handleJsonResponse(JSONObject result) {
        switch (kind) {
            case 24:
                try {
                    DateUtils.log(result.toString());
                    boolean success = result.getBoolean("success");
                    if (success) {
                        InterestDatabaseHelper interestDBHelper = new InterestDatabaseHelper(((VerifyOTPActivity) target), 1);
                        // Saved accounts are replaced only when the reply carries "allschemes"; an
                        // empty array clears the table and inserts nothing.
                        if (result.has("allschemes")) {
                            JSONArray array = result.getJSONArray("allschemes");
                            DateUtils.log("Number of CustomerAccount : " + String.valueOf(array.length()));
                            AccountDao accountTable = new AccountDao();
                            accountTable.clearTable(interestDBHelper);
                            if (array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject AccountDetails = array.getJSONObject(i);
                                    SavingsAccount account = new SavingsAccount(AccountDetails);
                                    account.enabled = true;
                                    accountTable.insert(interestDBHelper, account);
                                }
                            }
                        }
                        if (result.has("scheme_types")) {
                            JSONArray typeArray = result.getJSONArray("scheme_types");
                            SQLiteDatabase db = interestDBHelper.getWritableDatabase();
                            // An empty where clause makes SQLiteDatabase delete every row, so the
                            // reply's list fully replaces the stored scheme types.
                            db.delete("schemes", "", null);
                            db.close();
                            for (int i = 0; i < typeArray.length(); i++) {
                                JSONObject schemeJson = typeArray.getJSONObject(i);
                                Category category = new Category(schemeJson);
                                SchemeTable st = new SchemeTable();
                                st.insert(interestDBHelper, category);
                            }
                            // This broadcast is sent only when the reply had "scheme_types".
                            Intent refreshAccountList = new Intent("relicusglobal.com.pointerestcalculator.uiupdate");
                            ((VerifyOTPActivity) target).sendBroadcast(refreshAccountList);
                        }
                        interestDBHelper.closeDatabase();
                        DateUtils.showMessage((VerifyOTPActivity) target, "Logged In Successful");
                        // commit writes synchronously, so the logged flag is stored before the
                        // profile screen starts.
                        SharedPreferences.Editor loginPreference = ((VerifyOTPActivity) target).getSharedPreferences("user.prefrence", Context.MODE_PRIVATE).edit();
                        loginPreference.putBoolean("logged", true);
                        loginPreference.commit();
                        Intent profile = new Intent(((VerifyOTPActivity) target), ProfileActivity.class);
                        profile.putExtra("nextActivity", "home");
                        ((VerifyOTPActivity) target).startActivity(profile);
                        ((VerifyOTPActivity) target).finish();

                    } else {
                        // The error is shown only when "success" is false; the dialog is still
                        // dismissed by the finally block.
                        AppUtils.showError((VerifyOTPActivity) target, "Verify OTP", result);
                    }
                } catch (JSONException | ParseException e) {
                    e.printStackTrace();
                } finally {
                    ((VerifyOTPActivity) target).progressDialog.dismiss2();
                }
                break;
            default:
                try {
                    // Kinds other than 24 expect a MyAccountsActivity target; a reply with success
                    // false changes nothing but still runs the finally block and the log below.
                    boolean success = result.getBoolean("success");
                    if (success) {
                        final SQLiteDatabase db = ((MyAccountsActivity) target).dbHelper.getWritableDatabase();
                        // Every saved account row is deleted before the "schemes" array is read,
                        // so a reply without that key leaves the table empty.
                        db.delete("my_accounts", "", null);
                        db.close();
                        JSONArray jsonArray = result.getJSONArray("schemes");
                        Log.d("PO_CALC_PRO", jsonArray.toString());
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject CustomerAccount = (JSONObject) jsonArray.get(i);
                                SavingsAccount account = new SavingsAccount(CustomerAccount);
                                account.enabled = true;
                                new AccountDao().insert(((MyAccountsActivity) target).dbHelper, account);
                                DateUtils.log("account");
                            }
                        } else {
                            // With an empty array the already cleared table is cleared again, so
                            // the list still ends up empty.
                            final SQLiteDatabase database = ((MyAccountsActivity) target).dbHelper.getWritableDatabase();
                            database.delete("my_accounts", "", null);
                            database.close();
                        }
                        ((MyAccountsActivity) target).refreshAccountList();
                        Toast.makeText((MyAccountsActivity) target, "Update View CustomerAccount List", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                } finally {
                    ((MyAccountsActivity) target).runOnUiThread(new androidx.activity.e(this, 27));
                }
                // Runs after the finally block, so it is skipped only when an exception that is
                // not caught escapes the try.
                Log.d("PO_CALC_PRO", result.toString());
                break;
        }
    }

    /**
     * Picks an event target through target and the code n, then emits string with up to three
     * arguments: n of 1 uses E and 4 uses F, 2 and 5 choose by the flags with isVer taking
     * priority over isBund, and any other n, including 3, uses D.
     */
    public void logEvent(int n, String string, List<Object> list, boolean isVer, boolean isBund) {
        b2_2 NextEvent;
        switch (n - 1) {
            case 0:
                NextEvent = ((y2_2) ((s2_2) target).s).j0().E;
                break;
            case 1:
                if (isVer) {
                    NextEvent = ((y2_2) ((s2_2) target).s).j0().y;
                } else if (isBund) {
                    NextEvent = ((y2_2) ((s2_2) target).s).j0().x;
                } else {
                    NextEvent = ((y2_2) ((s2_2) target).s).j0().z;
                }
                break;
            case 3:
                NextEvent = ((y2_2) ((s2_2) target).s).j0().F;
                break;
            case 4:
                e2_2 cloud = ((y2_2) ((s2_2) target).s).j0();
                if (isVer) {
                    NextEvent = cloud.B;
                } else {
                    if (isBund) {
                        NextEvent = cloud.A;
                    } else {
                        NextEvent = cloud.C;
                    }
                }
                break;
            default:
                NextEvent = ((y2_2) ((s2_2) target).s).j0().D;
                break;
        }
        // The list size picks the call: one, two or three items go to b, c or d, while any other
        // size, empty or over three, sends only the string and drops the items; for example, n 2
        // with isVer false, isBund true and two items calls x.c(string, item0, item1).
        int listSize = list.size();
        if (listSize != 1) {
            if (listSize != 2) {
                if (listSize != 3) {
                    NextEvent.a(string);
                } else {
                    NextEvent.d(string, list.get(0), list.get(1), list.get(2));
                }
            } else {
                NextEvent.c(string, list.get(0), list.get(1));
            }
        } else {
            NextEvent.b(string, list.get(0));
        }
    }

    /**
     * Forwards the subscriber to target, which must be an ow.
     */
    @Override
    public void f(j5_2 subscriber) {
        ((ow) target).c(subscriber);
    }


    /**
     * Every kind, 24 or not, goes to handleJsonResponse, so o must be a JSONObject.
     */
    @Override
    public void onResponse(Object o) {
        switch (kind) {
            case 24:
            default:
                this.handleJsonResponse((JSONObject) o);
        }
    }

    /**
     * Kind 23 expects a LoginActivity target and every other kind an AccountListAdapter; in both
     * cases the progress dialog is dismissed and the error is only logged.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        switch (kind) {
            case 23:
                ((LoginActivity) target).progressDialog.dismiss2();
                Log.d("PO_CALC_PRO", volleyError.toString());
                break;
            default:
                ((AccountListAdapter) target).progressDialog.dismiss2();
                Log.d("PO_CALC_PRO", volleyError.toString());
                break;
        }
    }

}
