package app.account.callbacks;

import android.util.Log;

import com.dravenix.pointerestpro.activities.server.accounts.AddAccountActivity;

import app.data.SavingsAccount;
import app.database.AccountDao;

import dialogs.DialogClickListener;

import e2.q_2;
import e2.r;
import e2.t_2;

import app.widgets.p_2;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to an account update request: q gets the parsed JSON reply, y the request
 * error.
 */
public final class AccountUpdateCallback implements q_2, r {

    public final AddAccountActivity activity;

    public AccountUpdateCallback(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void q(Object res) {
        JSONObject response = (JSONObject) res;
        try {
            Log.d("PO_CALC_PRO", response.toString());
            activity.progress.dismiss();
            // Only a reply with "success" true touches the local store. A missing key throws
            // JSONException, which is only logged.
            if(response.getBoolean("success")){
                JSONObject jsonObject = response.getJSONObject("account");
                SavingsAccount accountData = new SavingsAccount(jsonObject);
                // Records confirmed by the server are stored enabled. Offline saves are stored
                // disabled.
                accountData.enabled = true;
                new AccountDao().updateById(activity.dbHelper,accountData);

                p_2 builder = new p_2(activity);
                builder.o("Account Updated");
                builder.n("Ok", new DialogClickListener(this, 7));
                builder.i().show();
                activity.clearForm();
                try {
                    activity.populateSchemeSpinner();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        } finally {
            // The progress dialog closes on every path, including a reply that fails to parse.
            activity.progress.dismiss();
        }
        Log.d("PO_CALC_PRO", response.toString());
    }

    @Override
    public final void y(t_2 err) {
        activity.progress.dismiss();
        Log.d("PO_CALC_PRO", err.toString());
    }
}
