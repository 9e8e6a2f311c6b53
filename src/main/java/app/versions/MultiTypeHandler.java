package app.versions;

import app.ads.InterestDatabaseHelper;
import app.ads.h5_2;
import app.ads.j5_2;
import app.ads.ow;

import android.content.ClipDescription;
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
import androidx.appcompat.widget.q_2;
import androidx.appcompat.widget.w3_2;

import c5.t_2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.navigation.NavigationView;
import com.dravenix.pointerestpro.activities.server.LoginActivity;
import com.dravenix.pointerestpro.activities.server.ProfileActivity;
import com.dravenix.pointerestpro.activities.server.VerifyOTPActivity;
import com.dravenix.pointerestpro.activities.server.accounts.MyAccountsActivity;

import e2.r;

import app.widgets.p0_2;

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

import k0.f0_2;
import k0.l1;
import k0.m1_2;
import k0.n1_2;
import k0.o1_2;
import k0.v_2;
import k0.w0;
import k0.w1_2;

import n0.f_2;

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

import z3.AppUtils;

/**
 * One class serves many callback interfaces. The kind picks the behaviour, and target holds the
 * object that behaviour casts to. A method called on an instance of the wrong kind fails with
 * ClassCastException.
 */
public final class MultiTypeHandler implements w3_2, q_2, h5_2, j_2, u4_2, v_2, e2.q_2, r {
    public Object target;
    // Selects which of the behaviours this instance provides.
    public final int kind;

    public static volatile MultiTypeHandler instance = null;

    /**
     * Kind 5 and kind 7 get their own targets, and kind 11 leaves target null. Every other kind
     * starts with an empty HashSet of LibraryVersion, which LibraryVersionSet reads.
     */
    public MultiTypeHandler(int kind) {
        this.kind = kind;
        if (kind != 5) {
            if (kind != 7) {
                if (kind != 11) {
                    target = new HashSet<LibraryVersion>();
                }
            } else {
                target = new HashMap<>();
            }
        } else {
            // A different target class is chosen for API 30 and up, 29, 20 to 28, and below 20.
            int n = Build.VERSION.SDK_INT;
            if (n >= 30) {
                target = new n1_2();
            } else if (n >= 29) {
                target = new m1_2();
            } else if (n >= 20) {
                target = new l1();
            } else {
                target = new o1_2();
            }
        }
    }

    /**
     * This constructor always gives kind 6. Builds below API 25 use the older class, which takes
     * two extra constructor arguments.
     */
    public MultiTypeHandler(Uri uri, ClipDescription description, Uri linkUri) {
        this.kind = 6;
        target = Build.VERSION.SDK_INT >= 25 ? new f_2(uri, description, linkUri)
                : new f.g_2(uri, description, linkUri, 8, null);
    }

    /**
     * Kind 21 leaves target null and only adjusts the given behaviour. A null behaviour throws
     * before any of its fields change.
     */
    public MultiTypeHandler(SwipeDismissBehavior behavior) {
        this.kind = 21;
        Objects.requireNonNull(behavior);
        behavior.e = SwipeDismissBehavior.t(0.1F);
        behavior.f = SwipeDismissBehavior.t(0.6F);
        behavior.c = 0;
    }

    public MultiTypeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 1 forwards to p0_2's Q. Every other kind treats target as a Toolbar: it tries b0 first,
     * then the toolbar's d0 listener. A missing listener yields false, and d0 must be a
     * MultiTypeHandler or the cast fails.
     */
    public boolean handleMenuItem(MenuItem menuItem) {
        boolean booleanValue;
        switch (kind) {
            case 1:
                return ((p0_2) target).Q.onMenuItemSelected(0, menuItem);
            default:
                Toolbar toolbar = (Toolbar) target;
                if (toolbar.b0.Q(menuItem)) {
                    booleanValue = true;
                } else {
                    w3_2 listener = toolbar.d0;
                    booleanValue = listener != null && ((MultiTypeHandler) listener).handleMenuItem(menuItem);
                }
                return booleanValue;
        }
    }

    /**
     * Kind 24 needs a VerifyOTPActivity target; every other kind needs a MyAccountsActivity.
     */
    public void handleJsonResponse(JSONObject result) {
        switch (kind) {
            case 24:
                try {
                    DateUtils.log(result.toString());
                    boolean success = result.getBoolean("success");
                    if (success) {
                        InterestDatabaseHelper interestDBHelper = new InterestDatabaseHelper(((VerifyOTPActivity) target), 1);
                        if (result.has("allschemes")) {
                            JSONArray array = result.getJSONArray("allschemes");
                            DateUtils.log("Number of CustomerAccount : " + String.valueOf(array.length()));
                            AccountDao accountTable = new AccountDao();
                            // The table is cleared before the loop, so an empty "allschemes" array
                            // leaves no stored accounts. When the key is absent, stored accounts
                            // stay untouched.
                            accountTable.clear(interestDBHelper);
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
                            // An empty where clause removes every row before the new types are
                            // inserted. The broadcast goes out only when "scheme_types" was
                            // present.
                            db.delete("schemes", "", null);
                            db.close();
                            for (int i = 0; i < typeArray.length(); i++) {
                                JSONObject schemeJson = typeArray.getJSONObject(i);
                                Category category = new Category(schemeJson);
                                SchemeTable st = new SchemeTable();
                                st.insert(interestDBHelper, category);
                            }
                            Intent refreshAccountList = new Intent("relicusglobal.com.pointerestcalculator.uiupdate");
                            ((VerifyOTPActivity) target).sendBroadcast(refreshAccountList);
                        }
                        interestDBHelper.release();
                        DateUtils.showMessage("Logged In Successful");
                        // commit writes synchronously, so the logged flag is stored before
                        // ProfileActivity starts.
                        SharedPreferences.Editor loginPreference = ((VerifyOTPActivity) target).getSharedPreferences("user.prefrence", 0).edit();
                        loginPreference.putBoolean("logged", true);
                        loginPreference.commit();
                        Intent profile = new Intent(((VerifyOTPActivity) target), ProfileActivity.class);
                        profile.putExtra("nextActivity", "home");
                        ((VerifyOTPActivity) target).startActivity(profile);
                        ((VerifyOTPActivity) target).finish();

                    } else {
                        // When "success" is false, the server's error is shown and nothing stored
                        // is changed.
                        AppUtils.showError((VerifyOTPActivity) target, "Verify OTP", result);
                    }
                } catch (JSONException | ParseException e) {
                    // Parse failures are only logged. The finally block still dismisses the dialog
                    // on every path.
                    e.printStackTrace();
                } finally {
                    ((VerifyOTPActivity) target).progressDialog.dismiss();
                }
                break;
            default:
                try {
                    boolean success = result.getBoolean("success");
                    if (success) {
                        final SQLiteDatabase db = ((MyAccountsActivity) target).dbHelper.getWritableDatabase();
                        // Stored accounts are deleted before "schemes" is read. If that key is
                        // missing, a JSONException leaves the table empty.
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
                            final SQLiteDatabase id = ((MyAccountsActivity) target).dbHelper.getWritableDatabase();
                            id.delete("my_accounts", "", null);
                            id.close();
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
                // Reached only after the finally block, so exceptions other than JSON and parse
                // errors skip this log.
                Log.d("PO_CALC_PRO", result.toString());
                break;
        }
    }

    /**
     * n counts from 1: 1 picks E, 2 picks y, x or z, 4 picks B, A or C, and 3 or anything else
     * picks D. isVer is checked before isBund.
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
        // The list size chooses the call. One, two or three items are passed through; an empty
        // list or more than three items uses the string-only call and drops the items.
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

    @Override
    public void f(j5_2 subscriber) {
        ((ow) target).c(subscriber);
    }


    @Override
    public w1_2 k(View v, w1_2 insets) {
        // Kind 18 needs an AppBarLayout target. Every other kind needs a target that is both a t_2
        // and a NavigationView.
        switch (kind) {
            case 18:
                AppBarLayout view = (AppBarLayout) target;
                Objects.requireNonNull(view);
                WeakHashMap weakHashMap = w0.a;
                // The insets are kept only when f0_2.b(view) is true; otherwise null is stored.
                w1_2 insets2 = f0_2.b(view) ? insets : null;
                // Relayout runs only when the stored insets change. The original insets are always
                // returned.
                if (!j0.b_2.a(view.y, insets2)) {
                    view.y = insets2;
                    view.setWillNotDraw(!(view.I != null && view.getTopInset() > 0));
                    view.requestLayout();
                }
                return insets;
            default:
                t_2 scrimLayout = (t_2) target;
                if (scrimLayout.t == null) {
                    scrimLayout.t = new Rect();
                }
                ((t_2) target).t.set(insets.e(), insets.g(), insets.f(), insets.d());
                c5.q_2 presenter = ((NavigationView) target).y;
                Objects.requireNonNull(presenter);
                int g = insets.g();
                // g is the value given as the Rect's top. k() runs only when it differs from the
                // stored value.
                if (presenter.P != g) {
                    presenter.P = g;
                    presenter.k();
                }
                View view2 = presenter.s;
                view2.setPadding(0, view2.getPaddingTop(), 0, insets.d());
                w0.e(presenter.t, insets);
                ((t_2) target).setWillNotDraw(!(!insets.a.j().equals(c0.c_2.e) && ((t_2) target).s != null));
                f0_2.k((t_2) target);
                // Unlike kind 18, this branch returns insets.a() rather than the insets it
                // received.
                return insets.a();
        }
    }

    @Override
    public void q(Object o) {
        // Every kind goes to handleJsonResponse, which does the per-kind split. o must be a
        // JSONObject.
        switch (kind) {
            case 24:
            default:
                this.handleJsonResponse((JSONObject) o);
        }
    }

    @Override
    public void y(e2.t_2 volleyError) {
        // Kind 23 needs a LoginActivity target, and every other kind an AccountListAdapter. Both
        // only dismiss the dialog and log the error.
        switch (kind) {
            case 23:
                ((LoginActivity) target).progressDialog.dismiss();
                Log.d("PO_CALC_PRO", volleyError.toString());
                break;
            default:
                ((AccountListAdapter) target).progressDialog.dismiss();
                Log.d("PO_CALC_PRO", volleyError.toString());
                break;
        }
    }

}
