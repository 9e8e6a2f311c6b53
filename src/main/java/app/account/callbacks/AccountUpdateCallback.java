/*
 * Takes the server's reply to an account update. On success it rebuilds the account from the
 * reply's "account" object, marks it enabled and overwrites the local row by id. It then confirms
 * with a dialog, clears the form and reloads the scheme spinner. A false flag or a request error
 * only dismisses the progress indicator and logs.
 */
package app.account.callbacks;

import android.util.Log;

import com.dravenix.pointerestpro.activities.server.accounts.AddAccountActivity;

import app.data.SavingsAccount;
import app.database.AccountDao;

import dialogs.DialogClickListener;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import androidx.appcompat.app.AlertDialog;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to an account update request: onResponse gets the parsed JSON reply,
 * onErrorResponse the request error.
 */
public final class AccountUpdateCallback implements ErrorListener, Listener {

    public final AddAccountActivity activity;

    public AccountUpdateCallback(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object res) {
        // The reply must be a JSONObject; any other type throws ClassCastException before the try,
        // so finally does not run.
        JSONObject response = (JSONObject) res;
        try {
            Log.d("PO_CALC_PRO", response.toString());
            activity.progress.dismiss2();
            // A missing success key throws JSONException; a false one skips straight to finally.
            if(response.getBoolean("success")){
                JSONObject jsonObject = response.getJSONObject("account");
                SavingsAccount accountData = new SavingsAccount(jsonObject);
                accountData.enabled = true;
                new AccountDao().updateById(activity.dbHelper,accountData);

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Account Updated");
                builder.setPositiveButton("Ok", new DialogClickListener(this, 7));
                builder.create().show();
                activity.clearForm();
                // A spinner ParseException is caught here, so the stored update and the dialog
                // stand. The outer ParseException catch covers only the earlier steps.
                try {
                    activity.populateSchemeSpinner();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path inside the try, so the indicator is dismissed even when parsing
            // fails.
            activity.progress.dismiss2();
        }
        Log.d("PO_CALC_PRO", response.toString());
    }

    @Override
    public final void onErrorResponse(VolleyError err) {
        activity.progress.dismiss2();
        Log.d("PO_CALC_PRO", err.toString());
    }
}
