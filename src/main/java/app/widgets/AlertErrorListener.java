/*
 * Serves two roles chosen by how it is registered. As an error listener it dismisses the progress
 * dialog of the screen named by kind and logs the error. As a refresh listener it reloads the My
 * Accounts list. Every branch casts target, so the object passed in must match the kind it is
 * paired with.
 */
package app.widgets;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dravenix.pointerestpro.activities.server.PostOfficeFormActivity;
import com.dravenix.pointerestpro.activities.server.ProfileActivity;
import com.dravenix.pointerestpro.activities.server.RegisterActivity;
import com.dravenix.pointerestpro.activities.server.accounts.MyAccountsActivity;

import java.text.ParseException;

import org.json.JSONException;

import accounts.AccountActionListener;
import accounts.AccountItemClickListener;

/**
 * Request errors of the server screens (23 forms, 24 profile, 25 register, 27 close account):
 * the progress dialog goes and the error is logged. Kind 26 is the My Accounts pull to refresh,
 * which asks the server for the accounts.
 */
public final class AlertErrorListener implements Response.ErrorListener, SwipeRefreshLayout.OnRefreshListener {
    public final Object target;
    public final int kind;

    public AlertErrorListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 23:
                ((PostOfficeFormActivity) target).progressDialog.dismiss2();
                break;
            case 24:
                ((ProfileActivity) target).progressDialog.dismiss2();
                break;
            case 25:
                ((RegisterActivity) target).progressDialog.dismiss2();
                break;
            // Every kind other than 23, 24 and 25 lands here, so target must be an
            // AccountActionListener whose holder is an AccountItemClickListener.
            default:
                ((AccountItemClickListener) ((AccountActionListener) target).holder).adapter.progressDialog.dismiss2();
                break;
        }
        // The error is logged after the dialog is gone, whatever the kind.
        Log.d("PO_CALC_PRO", error.toString());
    }

    @Override
    public void onRefresh() {
        try {
            ((MyAccountsActivity) target).fetchAccounts();
        } catch (JSONException | ParseException e) {
            // The refresh spinner is stopped here only when fetchAccounts throws before it can
            // complete.
            e.printStackTrace();
            ((MyAccountsActivity) target).refreshLayout.setRefreshing(false);
        }
    }
}
