/*
 * Reacts to the three buttons of the delete confirmation built by AccountActionListener, taking
 * the adapter and the account from that listener's fields. Code 0 deletes: online, it posts the
 * account ids and session id and hands the outcome to AccountResponseListener or MultiTypeHandler.
 * Offline, it marks the account disabled and closed with today's date and an empty summary, saves
 * it by local id and refreshes the list. Code 1 cancels the dialog and clicks the row's close
 * button so the close form opens. Any other code only cancels.
 */
package accounts;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import app.data.DeviceSession;
import app.data.SavingsAccount;
import app.database.AccountDao;
import app.database.DeviceTable;
import app.misc.CalendarDate;
import app.versions.MultiTypeHandler;
import certificates.AccountResponseListener;
import com.android.volley.toolbox.JsonObjectRequest;
import app.receivers.ConnectivityChecker;
import network.RequestQueues;

public final class AccountDialogListener implements DialogInterface.OnClickListener {

    public final int action;
    public final AccountActionListener listener;
    public AccountDialogListener(AccountActionListener accountActionListener, int action) {
        this.action = action;
        this.listener = accountActionListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // The default branch is listed first but only handles codes other than 0 and 1; code 1
        // leaves the switch and runs the lines at the end.
        switch (action) {
            default: {
                dialogInterface.cancel();
                return;
            }
            case 0: {
                dialogInterface.cancel();
                AccountActionListener accountActionListener = this.listener;
                AccountListAdapter adapter = (AccountListAdapter)accountActionListener.holder;
                SavingsAccount data = (SavingsAccount)accountActionListener.view;
                if (ConnectivityChecker.isOnline(adapter.context)) {
                    ((AlertDialog)adapter.progressDialog.dialog).setCanceledOnTouchOutside(false);
                    ((AlertDialog)adapter.progressDialog.dialog).setCancelable(false);
                    // The progress dialog was made non-cancellable just before this, so a tap
                    // outside or the back key cannot hide it while the request runs.
                    adapter.progressDialog.showMessage("Deleting CustomerAccount");
                    DeviceSession deviceSession = null;
                    try {
                        DeviceTable deviceTable = new DeviceTable();
                        deviceSession = deviceTable.queryFirst(adapter.db);
                    }
                    catch (ParseException parseException) {
                        // Without the session nothing can be sent, and the account stays.
                        parseException.printStackTrace();
                        adapter.progressDialog.dismiss2();
                        return;
                    }
                    JSONObject jSONObject = new JSONObject();
                    try {
                        // A JSON failure leaves the object partly filled, and the request is still
                        // sent.
                        jSONObject.put("account_id", String.valueOf(data.id));
                        jSONObject.put("local_id", String.valueOf(data.timestamp));
                        jSONObject.put("session_id", deviceSession.sessionId);
                    }
                    catch (JSONException jSONException) {
                        jSONException.printStackTrace();
                    }
                    // The response listener receives the adapter and the account with code 16, and
                    // the error handler receives the adapter with code 26.
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest("https://service.example/api/delete/account", jSONObject, new AccountResponseListener(adapter, data, 16, null), new MultiTypeHandler(adapter, 26));
                    RequestQueues.getInstance(adapter.context).add(jsonObjectRequest);
                } else {
                    // When offline the row is not removed. It is stored disabled and closed with
                    // today's date, the same flags the close form sets.
                    data.enabled = false;
                    data.closed = true;
                    data.closedOn = new CalendarDate();
                    // The summary is cleared here, whereas the close form stores its reason in
                    // this field.
                    data.summary = "";
                    AccountDao accountDao = new AccountDao();
                    accountDao.updateByLocalId(adapter.db, data.timestamp, data);
                    adapter.refreshItems();
                }
                return;
            }
            case 1: 
        }
        // For code 1 the row's close button is clicked from code, so the close flow runs through
        // that button's own listener.
        dialogInterface.cancel();
        ((AccountViewHolder)this.listener.extra).closeButton.performClick();
    }
}
