/*
 * Handles two kinds of click on an account row, chosen by the action code. Code 0 opens a delete
 * confirmation whose three buttons are wired to AccountDialogListener, and any other code submits
 * the close-account form built by AccountItemClickListener. Closing reads the date from the form's
 * date field and the reason from the adapter's filter field. When online, it posts both with the
 * device session through the shared request queue. When offline, it marks the SavingsAccount
 * closed, saves it by its local id and refreshes the list. The meaning of holder, view and extra
 * depends on the action, so they are kept as Object and cast where used.
 */
package accounts;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dravenix.pointerestpro.R;

import app.data.DeviceSession;
import app.data.SavingsAccount;
import app.database.AccountDao;
import app.database.DeviceTable;
import app.misc.CalendarDate;
import app.widgets.AlertErrorListener;
import com.android.volley.toolbox.JsonObjectRequest;
import listeners.SuccessListener;
import app.receivers.ConnectivityChecker;
import network.RequestQueues;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountActionListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 shows the delete confirmation, and any other value submits
     * the close form.
     */
    public final int action;
    /**
     * In the close branch this is the form's AlertDialog, dismissed after an offline save;
     * AccountDialogListener reads it as the row's AccountViewHolder so it can click its close
     * button.
     */
    public final Object extra;
    /**
     * For action 0 this is the AccountListAdapter. Otherwise it is the AccountItemClickListener
     * that built the close form, which gives access to both the account and the adapter.
     */
    public final Object holder;
    /**
     * AccountDialogListener reads this as the SavingsAccount to delete, while the close branch
     * reads it as the TextView holding the closing date.
     */
    public final Object view;

    public AccountActionListener(Object holder, Object view, Object extra, int action) {
        this.action = action;
        this.holder = holder;
        this.view = view;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view2) {
        switch (this.action) {
            case 0: {
                AlertDialog.Builder builder = new AlertDialog.Builder(((AccountListAdapter)this.holder).context);
                builder.setTitle("Delete CustomerAccount");
                builder.setIcon(R.drawable.po_logo_100);
                builder.setMessage("Are you sure to delete the account?");
                // Button codes 0, 1 and 2 mean delete, open the close form, and plain cancel in
                // AccountDialogListener; 2 reaches its default branch.
                builder.setPositiveButton("Yes", new AccountDialogListener(this, 0));
                builder.setNeutralButton("Close CustomerAccount", new AccountDialogListener(this, 1));
                builder.setNegativeButton("No", new AccountDialogListener(this, 2));
                builder.create().show();
                return;
            }
            default: 
        }
        // Online, the closing data is sent to the server. Offline, the account is marked closed
        // locally with the date and reason chosen in the dialog.
        if (ConnectivityChecker.isOnline(((AccountItemClickListener)this.holder).adapter.context)) {
            ((AlertDialog)((AccountItemClickListener)this.holder).adapter.progressDialog.dialog).setCanceledOnTouchOutside(false);
            ((AlertDialog)((AccountItemClickListener)this.holder).adapter.progressDialog.dialog).setCancelable(false);
            ((AccountItemClickListener)this.holder).adapter.progressDialog.show2();
            // The first row of the device table supplies the session and user ids that the request
            // needs.
            DeviceSession deviceSession = null;
            try {
                DeviceTable deviceTable = new DeviceTable();
                deviceSession = deviceTable.queryFirst(((AccountItemClickListener)this.holder).adapter.db);
            }
            catch (ParseException parseException) {
                // Without the session nothing can be sent; the form stays open.
                parseException.printStackTrace();
                ((AccountItemClickListener)this.holder).adapter.progressDialog.dismiss2();
                return;
            }
            JSONObject jSONObject = new JSONObject();
            try {
                // Ids are sent as strings, and local_id is the account's timestamp, the same key
                // used for local updates.
                jSONObject.put("account_id", String.valueOf(((AccountItemClickListener)this.holder).account.id));
                jSONObject.put("local_id", String.valueOf(((AccountItemClickListener)this.holder).account.timestamp));
                jSONObject.put("session_id", deviceSession.sessionId);
                jSONObject.put("user_id", deviceSession.userId);
                // The reason comes from the adapter's filter field, not from the form's spinner
                // directly.
                jSONObject.put("closing_reason", ((AccountItemClickListener)this.holder).adapter.filter);
                // The date text is parsed with the dd-MMM-yyyy pattern. If parsing fails, only
                // this key is skipped and the request is still sent with the keys already put.
                jSONObject.put("closed_on", new CalendarDate(((TextView)this.view).getText().toString(), "dd-MMM-yyyy"));
            }
            catch (ParseException parseException) {
                parseException.printStackTrace();
            }
            catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
            // The reply goes to SuccessListener and errors go to AlertErrorListener, each given
            // this listener and its own code. On this path the method dismisses neither the
            // progress dialog nor the form.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest("https://service.example/api/close/account", jSONObject, new SuccessListener(this, 1), new AlertErrorListener(this, 27));
            RequestQueues.getInstance(((AccountItemClickListener)this.holder).adapter.context).add(jsonObjectRequest);
            return;
        }
        // Offline path: the in-memory account is disabled and flagged closed first, then written
        // to the database.
        SavingsAccount savingsAccount = ((AccountItemClickListener)this.holder).account;
        savingsAccount.enabled = false;
        savingsAccount.closed = true;
        // The close date defaults to now, so a date text that fails to parse still leaves a value.
        savingsAccount.closedOn = new CalendarDate();
        try {
            savingsAccount.closedOn = new CalendarDate(((TextView)this.view).getText().toString(), "dd-MMM-yyyy");
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }
        SavingsAccount savingsAccount2 = ((AccountItemClickListener)this.holder).account;
        // The chosen closing reason is kept in the account's summary field.
        savingsAccount2.summary = ((AccountItemClickListener)this.holder).adapter.filter;
        AccountDao accountDao = new AccountDao();
        // Rows are matched by the timestamp used as local id, so the object edited above replaces
        // the stored record.
        accountDao.updateByLocalId(((AccountItemClickListener)this.holder).adapter.db, savingsAccount2.timestamp, savingsAccount2);
        ((AlertDialog)this.extra).dismiss();
        ((AccountItemClickListener)this.holder).adapter.refreshItems();
    }
}
