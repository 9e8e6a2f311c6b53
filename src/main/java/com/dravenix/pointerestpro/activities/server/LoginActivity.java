/*
 * Login screen. onCreate binds the email and password fields, prefills the email from an intent
 * extra and gives the login, sign-up and forgot-password views LoginClickListener instances told
 * apart by an int. attemptLogin collects the credentials and device details into a JSON body,
 * shows a progress dialog that cannot be cancelled, and queues a Volley request.
 * AccountResponseListener handles the success result and MultiTypeHandler handles the error.
 * attemptLogin itself never closes the dialog.
 */
package com.dravenix.pointerestpro.activities.server;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravenix.pointerestpro.R;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.JsonObjectRequest;

import androidx.appcompat.app.AppCompatActivity;

import app.versions.MultiTypeHandler;

import app.misc.ImageDownloader;

import org.json.JSONException;
import org.json.JSONObject;

import listeners.LoginClickListener;

import certificates.AccountResponseListener;

import network.RequestQueues;

import app.data.User;

import utils.AppUtils;

public class LoginActivity extends AppCompatActivity {
    public EditText emailField = null;
    public EditText passwordField = null;
    public User authRequestHolder = null;
    public ImageDownloader progressDialog;

    /**
     * Needs onCreate to have run first, because that is where progressDialog is created. The
     * package lookup comes before the dialog is shown, so if it throws NameNotFoundException no
     * dialog appears. A JSONException from put propagates before anything is queued.
     */
    public final void attemptLogin(String email, String password) throws PackageManager.NameNotFoundException, JSONException {
        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        ((AlertDialog) this.progressDialog.dialog).setCanceledOnTouchOutside(false);
        ((AlertDialog) this.progressDialog.dialog).setCancelable(false);
        this.progressDialog.show2();
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("email", email);
        jSONObject.put("password", password);
        jSONObject.put("os", "Android");
        jSONObject.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        StringBuilder manufacturer;
        String model;
        // manufacturer is a prefix followed by a model. On an emulator it is "Emulator " plus the
        // device version. On a device with MANUFACTURER "M" and MODEL "X" it is "M X".
        if (AppUtils.isEmulator()) {
            manufacturer = new StringBuilder("Emulator ");
            model = String.valueOf(AppUtils.getDeviceVersion());
        } else {
            manufacturer = new StringBuilder();
            manufacturer.append(Build.MANUFACTURER);
            manufacturer.append(" ");
            model = Build.MODEL;
        }
        jSONObject.put("manufacturer", manufacturer.append(model).toString());
        // The push token, kept where the token handler stores it; empty until one arrives.
        jSONObject.put("gcm_id", getSharedPreferences("MyPrefs", MODE_PRIVATE).getString("TOKEN_KEY", ""));
        jSONObject.put("device_version", AppUtils.getDeviceVersion());
        jSONObject.put("app_version", packageInfo.versionName);
        // The body is non-null, so Volley sends this request as a POST. The plain password is
        // handed to AccountResponseListener together with the activity.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest("https://service.example/api/auth", jSONObject, new AccountResponseListener(this, password, 14, null), new MultiTypeHandler(this, 23));

        // Initial timeout is 10000 ms with one retry. The backoff multiplier of 1.0 grows the
        // second attempt's timeout to 10000 + 10000 × 1.0 = 20000 ms. After both attempts fail,
        // the error handler runs.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        RequestQueues.getInstance(this).add(jsonObjectRequest);

    }

    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_login_activities);
        Intent intent = getIntent();
        // The dialog is created before the click listeners are attached. This way it exists by the
        // time any click can reach attemptLogin.
        this.progressDialog = new ImageDownloader(this, "Logging In");
        this.emailField = (EditText) findViewById(R.id.txtEmail);
        this.passwordField = (EditText) findViewById(R.id.txtPassword);
        // Only the email is prefilled, and only when the launching intent carries an "email"
        // extra.
        if (intent.hasExtra("email"))
            this.emailField.setText(intent.getStringExtra("email"));
        ((Button) findViewById(R.id.btnLogin)).setOnClickListener(new LoginClickListener(this, 0));
        ((TextView) findViewById(R.id.linkSignup)).setOnClickListener(new LoginClickListener(this, 1));

        ((TextView) findViewById(R.id.linkForgetPassword)).setOnClickListener(new LoginClickListener(this, 2));
        getSupportActionBar().setTitle("Login");
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home and is handled there
        // as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }


    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item goes back. Every other item is still reported as handled.
        if (item.getItemId() != android.R.id.home)
            return true;
        onBackPressed();
        return true;
    }
}
