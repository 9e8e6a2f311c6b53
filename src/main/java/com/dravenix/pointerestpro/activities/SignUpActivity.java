/*
 * Builds a registration request from a sign-up form and sends it to a remote endpoint as JSON.
 * onCreate binds the button and the five text inputs, creates an ImageDownloader labelled "Signing
 * Up" in progressDialog, and gives the button a ButtonClickListener built with this activity and
 * code 2. signUp reads the inputs at the moment it is called, calls show2 on progressDialog and
 * queues a Volley request. It depends on onCreate having run first, because it dereferences the
 * input fields that onCreate assigns.
 */
package com.dravenix.pointerestpro.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import com.dravenix.pointerestpro.R;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.JsonObjectRequest;

import app.listeners.ButtonClickListener;
import app.listeners.SignUpResponseHandler;

import app.misc.ImageDownloader;

import org.json.JSONException;
import org.json.JSONObject;

import network.RequestQueues;

public class SignUpActivity extends AppCompatActivity {

    public Button signUpButton;
    public ImageDownloader progressDialog;
    public EditText firstNameInput, lastNameInput,
            passwordInput, confirmPasswordInput, emailInput;

    //lifecyle Methods
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_up);

        signUpButton = findViewById(R.id.btnSignUp);

        // text
        firstNameInput = findViewById(R.id.txtFirstName);
        lastNameInput = findViewById(R.id.txtLastName);
        passwordInput = findViewById(R.id.txtPassword);
        confirmPasswordInput = findViewById(R.id.txtConfirmPassword);
        emailInput = findViewById(R.id.txtEmail);

        progressDialog = new ImageDownloader(this, "Signing Up");

        signUpButton.setOnClickListener(new ButtonClickListener(this, 2));

        getSupportActionBar().setTitle("Sign Up");
        // The up arrow enabled here is delivered to onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {

        // Only the home item triggers back navigation, but the method returns true for every item,
        // so each selection counts as handled.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return true;
    }

    //Helper Methods
    public final void signUp() throws JSONException {

        // Values are the raw text of each field as typed, with no trimming, so an empty field is
        // sent as an empty string.
        JSONObject params = new JSONObject();
        params.put("email", emailInput.getText().toString());
        params.put("password", passwordInput.getText().toString());
        params.put("password_confirmation", confirmPasswordInput.getText().toString());
        params.put("first_name", firstNameInput.getText().toString());
        params.put("last_name", lastNameInput.getText().toString());

        progressDialog.show2();

        // Volley sends a JsonObjectRequest with a non-null body as POST. Success and error go to
        // two separate SignUpResponseHandler instances bound to this activity.
        JsonObjectRequest request = new JsonObjectRequest("https://app.example/api/register", params, new SignUpResponseHandler(this), new SignUpResponseHandler(this));
        // The call returns at once, and the outcome arrives later on the handlers.
        RequestQueues.getInstance(this).add(request);
    }

}
