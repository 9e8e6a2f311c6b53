/*
 * Handles replies for the tax details screen, with the index given at construction picking the
 * request type. Index 0 replaces the local my_accounts table with the reply's activeschemes list,
 * storing each entry as enabled, then refreshes the account list. Any other index opens the
 * reply's pdf link in a PDF viewer. onResponse passes every reply to handleResponse, and
 * onErrorResponse ends the refresh state only for index 0.
 */
package app.account.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.dravenix.pointerestpro.activities.server.accounts.TaxDetailsActivity;

import app.data.SavingsAccount;
import app.database.AccountDao;
import app.misc.DateUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles two different requests. The index given at construction decides how both onResponse
 * (success) and onErrorResponse (error) are treated.
 */
public final class TaxDetailsCallback implements Listener, ErrorListener {

    public final TaxDetailsActivity activity;
    public final int index;

    public TaxDetailsCallback(TaxDetailsActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    // index 0: refresh the local account list; otherwise open the returned PDF
    public void handleResponse(JSONObject object) {
        // Only 0 is told apart; every other index is handled as a PDF reply.
        switch (index) {
            case 0:
                try {
                    if (object.getBoolean("success")) {
                        // The table is emptied before activeschemes is read, so a missing array
                        // leaves it empty.
                        final SQLiteDatabase db = activity.databaseHelper.getWritableDatabase();
                        db.delete("my_accounts", "", null);
                        db.close();
                        JSONArray detailsArray = object.getJSONArray("activeschemes");
                        Log.d("PO_CALC_PRO", detailsArray.toString());
                        // With an empty list the table is cleared a second time, and
                        // refreshAccounts still runs, showing no accounts.
                        if (detailsArray.length() > 0) {
                            for (int i = 0; i < detailsArray.length(); i++) {
                                JSONObject accountObject = (JSONObject) detailsArray.get(i);
                                SavingsAccount mCustomer = new SavingsAccount(accountObject);
                                mCustomer.enabled = true;
                                new AccountDao().insert(activity.databaseHelper,mCustomer);
                                DateUtils.log("account");
                            }
                        } else {
                            final SQLiteDatabase db2 = activity.databaseHelper.getWritableDatabase();
                            db2.delete("my_accounts", "", null);
                            db2.close();
                        }
                        // Runs only after a true success flag; a false flag skips both the refresh
                        // and the toast.
                        activity.refreshAccounts();
                        Toast.makeText(activity, "Update View CustomerAccount List", Toast.LENGTH_LONG).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after every index 0 reply: success, false flag, or JSON or parse
                    // failure.
                    activity.runOnUiThread(new androidx.activity.e(this, 28));
                }
                // Index 0 logs the reply after finally; the PDF path does not.
                Log.d("PO_CALC_PRO", object.toString());
                break;
            default:
                try {
                    DateUtils.log(object.toString());
                    DateUtils.log(object.getString("pdf"));
                    String path = object.getString("pdf");
                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                    // The pdf value becomes the intent's data as given. A missing key throws
                    // JSONException, which is only logged.
                    Uri pdfData = Uri.parse(object.getString("pdf"));
                    pdfIntent.setDataAndType(pdfData, "application/pdf");
                    activity.startActivity(pdfIntent);
                    DateUtils.log(object.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "No app to open the PDF", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public final void onResponse(Object so) {
        // The switch has only a default, so every index reaches handleResponse. A reply that is
        // not a JSONObject throws ClassCastException.
        switch(index)
        {
          default:
            handleResponse((JSONObject) so);
            break;
        }

    }

    @Override
    public void onErrorResponse(VolleyError err) {
        switch (index) {
            case 0:
                Log.d("PO_CALC_PRO", err.toString());
                // Only the index 0 request stops the swipe refresh indicator and lets the next swipe
                // load again. Errors for other indexes are only logged.
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.isLoading = false;
                break;
            default:
                Log.d("PO_CALC_PRO", err.toString());
                break;
        }
    }
}
