/*
 * Refreshes the local scheme list from the server. On a successful reply it clears the schemes
 * table, inserts one Category for each entry of the reply's "schemes" array, then reloads the
 * scheme spinner. A false success flag or a request error leaves the table untouched and only
 * dismisses the progress indicator and logs.
 */
package app.account.callbacks;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dravenix.pointerestpro.activities.server.accounts.AddAccountActivity;

import app.data.Category;
import app.database.SchemeTable;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SchemesSyncCallback implements ErrorListener, Listener {

    public final AddAccountActivity activity;

    public SchemesSyncCallback(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object res) {
        JSONObject response = (JSONObject) res;
        Log.d("PO_CALC_PRO", response.toString());
        try {
            activity.progress.dismiss2();
            if (response.getBoolean("success")) {
                // Replace the local schemes with the server's list
                final SQLiteDatabase db2 = activity.dbHelper.getWritableDatabase();
                // The table is cleared before the array is read, so a reply without a schemes
                // array leaves it empty.
                db2.delete("schemes", "", null);
                // SchemeTable.insert below is given the helper, not this closed handle.
                db2.close();
                JSONArray detailsArray = response.getJSONArray("schemes");
                SchemeTable mSchemeTable = new SchemeTable();
                // An entry that fails to parse stops the loop: earlier entries stay stored and the
                // spinner is not reloaded.
                for (int i = 0; i < detailsArray.length(); i++) {
                    JSONObject current = (JSONObject) detailsArray.get(i);
                    Category mObject = new Category(current);
                    mSchemeTable.insert(activity.dbHelper,mObject);
                }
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
        activity.progress.dismiss2();
        Log.d("PO_CALC_PRO", err.toString());
    }
}
