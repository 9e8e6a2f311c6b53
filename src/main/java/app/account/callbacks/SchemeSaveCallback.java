/*
 * Takes the server's reply to a save from the add-account screen. On success it builds an account
 * from the reply's "scheme" object, marks it enabled and inserts it as a new local row. It then
 * confirms with a dialog, clears the form and reloads the scheme spinner. Failures only dismiss
 * the progress indicator and log.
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
 * Handles the reply to a save request: onResponse gets the parsed JSON reply, onErrorResponse
 * the request error.
 */
public final class SchemeSaveCallback implements Listener, ErrorListener {

    public final AddAccountActivity activity;

    public SchemeSaveCallback(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object res) {
        // A reply that is not a JSONObject throws ClassCastException outside the try, so finally
        // does not run.
        JSONObject response = (JSONObject) res;
        try {
            Log.d("PO_CALC_PRO", response.toString());
            activity.progress.dismiss2();
            if(response.getBoolean("success")){
                JSONObject jsonObject = response.getJSONObject("scheme");
                SavingsAccount accountData = new SavingsAccount(jsonObject);
                accountData.enabled = true;
                // Unlike the update callback, this adds a row rather than replacing one by id.
                new AccountDao().insert(activity.dbHelper,accountData);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("CustomerAccount Added");
                builder.setPositiveButton("Ok", new DialogClickListener(this, 6));
                builder.create().show();
                activity.clearForm();
                // A ParseException from reloading the spinner leaves the inserted row and the
                // dialog in place.
                try {
                    activity.populateSchemeSpinner();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        } finally {
            activity.progress.dismiss2();
        }
        Log.d("PO_CALC_PRO", response.toString());
    }

    @Override
    public final void onErrorResponse(VolleyError err) {
        // The form is left filled on error, so its values are still there for another attempt.
        activity.progress.dismiss2();
        Log.d("PO_CALC_PRO", err.toString());
    }
}
