/*
 * Handles the server's reply to a sign-up request. On success it shows a toast and opens
 * LoginActivity with the entered email. On failure it joins every message in the errors object
 * into one dialog, with buttons that either close it or go to login. The progress dialog is
 * dismissed on every path.
 */
package app.listeners;

import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.dravenix.pointerestpro.activities.SignUpActivity;
import com.dravenix.pointerestpro.activities.server.LoginActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class SignUpResponseHandler implements Response.Listener, Response.ErrorListener {
    public final SignUpActivity activity;

    public SignUpResponseHandler(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // A network failure only closes the progress dialog and logs; the user gets no message.
        this.activity.progressDialog.dismiss2();
        Log.d("PO_CALC_PRO", error.toString());

    }

    @Override
    public void onResponse(Object response) {

        JSONObject jsonObject = (JSONObject) response;

        // Dismissed before parsing, so the dialog closes even when the JSON is malformed.
        activity.progressDialog.dismiss2();
        try {
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                Toast.makeText(activity, "Signint Up Successful", Toast.LENGTH_LONG).show();

                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("email", activity.emailInput.getText().toString());
                activity.startActivity(intent);

            } else {

                // The messages under every field of errors are shown, each followed by a blank
                // line.
                JSONObject errors = jsonObject.getJSONObject("errors");

                String message = "";

                // Example: errors {"email":["taken"],"password":["short"]} gives
                // "taken\n\nshort\n\n". The order of fields follows errors.keys().
                for (Iterator<String> fields = errors.keys(); fields.hasNext(); ) {


                    JSONArray fieldErrors = errors.getJSONArray(fields.next());
                    for (int i = 0; i < fieldErrors.length(); i++) {
                        String txt = fieldErrors.get(i).toString() + "\n\n";
                        message += txt;
                    }

                }


                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.setMessage(message);
                alertDialogBuilder.setTitle("Sign Up Error");
                alertDialogBuilder.setPositiveButton("Ok",
                        new LoginRedirectListener(this, 1));
                // Mode 0 sends the user to login with the email already filled in, and mode 1 only
                // closes the dialog.
                alertDialogBuilder.setNegativeButton("Login In",
                        new LoginRedirectListener(this, 0));

                alertDialogBuilder.create().show();

            }
        } catch (JSONException je) {
            // A reply without "success" or with a malformed "errors" is only printed, and no
            // dialog is shown.
            je.printStackTrace();

        } finally {

            // Runs even after a JSONException, so no path leaves the progress dialog open.
            activity.progressDialog.dismiss2();

        }

        Log.d("PO_CALC_PRO", jsonObject.toString());


    }
}
