/*
 * Handles clicks on the add-account form, with the index given at construction choosing the
 * action. Indexes 0 and 1 open the date picker, and any other index saves the form. When the
 * device is connected, saving submits to the server, as a new account when accountId is -1 and as
 * an update otherwise. Offline, it writes the account to the local database with enabled false,
 * shows a confirmation and clears the form. Unreadable date, amount or rate text ends the save
 * with a toast.
 */
package app.account.callbacks;

import android.view.View;
import android.widget.Toast;

import com.dravenix.pointerestpro.activities.server.accounts.AddAccountActivity;

import app.data.SavingsAccount;
import app.database.AccountDao;
import app.misc.CalendarDate;
import app.misc.DateTime;

import dialogs.DialogClickListener;

import androidx.appcompat.app.AlertDialog;

import java.text.ParseException;

import org.json.JSONException;

import app.receivers.ConnectivityChecker;

public final class AccountSaveClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 are told apart; every other value takes the save path.
     */
    public final int index;
    public final AddAccountActivity activity;

    public AccountSaveClickListener(AddAccountActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                activity.showDatePicker();
                return;
            case 1:
                activity.showDatePicker();
                return;
            default:
                try {
                    if (ConnectivityChecker.isConnected(activity)) {
                        // An accountId of -1 takes the create path; any other value updates that
                        // account.
                        if (activity.accountId == -1) {
                            activity.submitNewAccount();
                        } else {
                            activity.submitAccountUpdate();
                        }

                    } else {
                        // Offline: store the account locally as not yet synced
                        CalendarDate lastDepositDate = new CalendarDate();
                        // The from date text must match "dd-MMM-yyyy". Otherwise ParseException
                        // aborts the save, and the form asks to be checked.
                        CalendarDate fromDate = new CalendarDate(activity.fromDateText.getText().toString(), "dd-MMM-yyyy");
                        // The local id is -1 and the from date fills both date slots. Empty or
                        // non-numeric amount or rate text throws NumberFormatException, caught
                        // below.
                        SavingsAccount accountData = new SavingsAccount(-1, activity.session.userId, activity.findSchemeId(activity.schemeName)
                                , activity.accountNumText.getText().toString(), Float.parseFloat(activity.amountText.getText().toString())
                                , Float.valueOf(Float.parseFloat(activity.interestRateInput.getText().toString())), "", 0, 0
                                , fromDate, fromDate, false, ""
                                , activity.session.userId, 1, "", lastDepositDate, new DateTime(), new DateTime());
                        // Accounts stored from server replies in the callbacks below get enabled
                        // true instead.
                        accountData.enabled = false;
                        // The row is written before the dialog and clearForm. Every form value was
                        // already read into accountData above, so clearing the fields afterwards
                        // does not change what is stored.
                        new AccountDao().insert(activity.dbHelper, accountData);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("CustomerAccount Added");
                        builder.setPositiveButton("Ok", new DialogClickListener(this, 5));
                        builder.create().show();
                        activity.clearForm();
                    }
                } catch (ParseException | JSONException | NumberFormatException e) {
                    // Nothing was saved or sent: an unreadable date, amount or rate.
                    e.printStackTrace();
                    // Dismissing the progress indicator here matches what the server callbacks do
                    // on their failure paths.
                    activity.progress.dismiss2();
                    Toast.makeText(activity, "Please check the date, amount and interest rate.", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
