/*
 * Shows a single email field and a reset button whose click is routed through a listener given
 * code 1. resetPassword sends the typed email to the reset endpoint, showing the progress dialog
 * first, and hands both the success and the error reply to instances of the same class built on
 * this activity.
 */
package com.dravenix.pointerestpro.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.n;

import app.listeners.ButtonClickListener;
import app.misc.ImageDownloader;

import com.dravenix.pointerestpro.R;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.JsonObjectRequest;

import network.RequestQueues;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity extends AppCompatActivity {
    public EditText emailField;
    public ImageDownloader progressDialog;
    public Button resetButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // The dialog is built once here and reused on every reset attempt.
        progressDialog = new ImageDownloader(this, "Reseting..");
        resetButton = (Button) findViewById(R.id.btnResetPassword);
        emailField = (EditText) findViewById(R.id.txtEmail);

        //register button listener
        resetButton.setOnClickListener(new ButtonClickListener(this, 1));
        getSupportActionBar().setTitle("Reset Password");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled; only the home arrow triggers back navigation.
        if (item.getItemId() != android.R.id.home)
            return true;

        onBackPressed();
        return true;
    }

    public final void resetPassword()
            throws JSONException {

        JSONObject query = new JSONObject();

        // The text is sent exactly as typed, with no trimming or check, so an empty string is sent
        // as an empty email.
        query.put("email", emailField.getText().toString());

        progressDialog.show2();
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                "https://calc-api.example/api/resetPassword", query,new n(this),new n(this));

        RequestQueues.getInstance(this).add(
                jsObjRequest);
    }
}
