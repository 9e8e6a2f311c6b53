/*
 * Handles the reply to a close request. The progress dialog always goes first; a refusal shows the
 * server's errors, and an acceptance updates and saves the local row before the list reloads.
 */
package listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.android.volley.Response;

import java.text.ParseException;

import org.json.JSONObject;

import accounts.AccountActionListener;
import accounts.AccountItemClickListener;
import app.data.SavingsAccount;
import app.database.AccountDao;
import app.misc.CalendarDate;
import utils.AppUtils;

/**
 * Kind 1 answers the close-account request sent from the close dialog: the local row is marked
 * closed with the chosen date and reason, and the list is reloaded.
 */
public final class SuccessListener implements Response.Listener<JSONObject> {
    public final Object target;
    public final int kind;

    public SuccessListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The target must be the AccountActionListener that sent the request, and its holder must
        // be the list row; that row supplies the adapter, the database and the account.
        AccountActionListener listener = (AccountActionListener) target;
        AccountItemClickListener row = (AccountItemClickListener) listener.holder;
        row.adapter.progressDialog.dismiss2();
        // optBoolean gives false when "success" is missing or not a boolean, so such a reply
        // counts as refused and the close dialog stays open.
        if (!response.optBoolean("success")) {
            AppUtils.showError((Activity) row.adapter.context, "Close Account", response);
            return;
        }
        ((AlertDialog) listener.extra).dismiss();
        SavingsAccount account = row.account;
        account.closed = true;
        account.enabled = true;
        account.summary = row.adapter.filter;
        try {
            // The date is the text of the dialog's TextView in dd-MMM-yyyy form; text that fails
            // to parse falls back to the no-argument CalendarDate.
            account.closedOn = new CalendarDate(((TextView) listener.view).getText().toString(), "dd-MMM-yyyy");
        } catch (ParseException e) {
            account.closedOn = new CalendarDate();
        }
        // The account's timestamp is the local id that picks the row to update.
        new AccountDao().updateByLocalId(row.adapter.db, account.timestamp, account);
        row.adapter.refreshItems();
    }
}
