/*
 * Profile screen. It reads the stored user and session through helper, shows them in form fields,
 * and sends profile updates or OTP requests to the server. onCreate binds the views, enables
 * editing and fills a country spinner that has one entry. onResume loads userProfile and
 * userSession, refills the fields and attaches the date listeners. requestOtp and saveProfile both
 * depend on userSession from onResume. Both show progressDialog before queuing a Volley request,
 * whose responses go to OtpResponseListener, or to TaskDispatcher and AlertErrorListener.
 */
package com.dravenix.pointerestpro.activities.server;

import ads.AdRequestFactory;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.d2_2;

import app.ads.model.TaskDispatcher;

import com.google.android.gms.ads.AdView;
import com.dravenix.pointerestpro.R;

import app.widgets.AlertErrorListener;

import com.android.volley.toolbox.JsonObjectRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

import app.misc.ImageDownloader;

import org.json.JSONException;
import org.json.JSONObject;

import app.calc.ui.SbDateListener;

import listeners.ActivityClickListener;

import listeners.OtpResponseListener;

import network.RequestQueues;

import com.google.android.gms.ads.AdRequest;

import app.data.DeviceSession;
import app.data.User;
import app.data.BooleanValue;

import app.database.DeviceTable;
import app.database.UserDao;

import utils.AppUtils;

import app.misc.DateUtils;
import app.misc.DateUtils2;

public class ProfileActivity extends DatabaseActivity {
    public Button saveButton;
    public EditText dobField;

    public EditText emailField;
    public DeviceSession userSession;
    public User userProfile;
    public EditText firstNameField;
    public EditText lastNameField;
    public EditText mobileField;
    public ImageButton calendarButton;
    public ImageDownloader progressDialog;
    public TextView userTypeView = null;
    public Spinner countrySpinner = null;
    /**
     * Set to true in onCreate when the "nextActivity" extra equals "home".
     */
    public boolean openedFromHome = false;
    /**
     * Maps a country name to a BooleanValue. Keys must match the names in countryList, because
     * saveProfile looks up selectedCountry here.
     */
    public HashMap countryMap = new HashMap();
    public ArrayList countryList = new ArrayList();
    /**
     * Starts as "", which is not a key of countryMap, so lookups return null until a listed name
     * is assigned.
     */
    public String selectedCountry = "";

    public final void onResume() {
        super.onResume();
        try {
            // A ParseException from either lookup skips the rest of this try block. populateFields
            // still runs after it, with userProfile or userSession left as before.
            this.userProfile = UserDao.findUser(this.helper);
            this.userSession = new DeviceTable().queryFirst(this.helper);
            DateUtils.log("onResume");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This runs on every resume, so unsaved edits are overwritten with the stored values when
        // the user comes back to the screen.
        populateFields();
        ((AdView) findViewById(R.id.adViewCustom)).loadAd(new AdRequest(AdRequestFactory.create(11)));
        // These listeners are attached in onResume, so each resume replaces them with new
        // instances.
        this.dobField.setOnClickListener(new ActivityClickListener(this, 2));

        this.calendarButton.setOnClickListener(new ActivityClickListener(this, 3));
    }

    /**
     * Uses userSession, so it must run after onResume has loaded it. Only the session and user ids
     * are sent; the mobile number typed into the field is not included.
     */
    public final void requestOtp() throws JSONException {
        ((AlertDialog) this.progressDialog.dialog).setCanceledOnTouchOutside(false);
        ((AlertDialog) this.progressDialog.dialog).setCancelable(false);
        this.progressDialog.showMessage("Verifying Mobile");
        BooleanValue booleanValue = (BooleanValue) this.countryMap.get(this.selectedCountry);
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("session_id", this.userSession.sessionId);
        jSONObject.put("user_id", this.userSession.userId);
        // Success and error are both handled by OtpResponseListener instances built on this
        // activity.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest("https://service.example/api/generate/otp", jSONObject, new OtpResponseListener(this), new OtpResponseListener(this));
        RequestQueues.getInstance(this).add(jsonObjectRequest);
    }

    public final void populateFields() {
        Objects.requireNonNull(this.userProfile);
        this.emailField.setText(this.userProfile.email);
        this.firstNameField.setText(this.userProfile.firstName);
        this.lastNameField.setText(this.userProfile.lastName);
        // The stored mobile starts with the ISD code, which is cut off by its length. For example,
        // mobile "911234567890" with isdCode "91" shows "1234567890". isdCode must be no longer
        // than mobile, or substring throws.
        this.mobileField.setText(this.userProfile.mobile.substring(this.userProfile.isdCode.length(), this.userProfile.mobile.length()));
        this.dobField.setText(DateUtils2.formatDateLong(this.userProfile.dob));
        // The DOB text is shown but cannot be edited directly. setFieldsEnabled never re-enables
        // it.
        this.dobField.setEnabled(false);
        this.userTypeView.setText(this.userProfile.getRoleName());
        DateUtils.log(this.userProfile.getRoleName());
    }

    /**
     * The DOB text must match dd-MMM-yyyy, for example "05-Mar-1990". It is parsed, then
     * reformatted by DateUtils2.formatDate before being sent. A ParseException propagates to the
     * caller after the dialog is already showing.
     */
    public final void saveProfile() throws ParseException, JSONException {
        ((AlertDialog) this.progressDialog.dialog).setCanceledOnTouchOutside(false);
        ((AlertDialog) this.progressDialog.dialog).setCancelable(false);
        this.progressDialog.show2();
        BooleanValue booleanValue = (BooleanValue) this.countryMap.get(this.selectedCountry);
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("session_id", this.userSession.sessionId);
        jSONObject.put("user_id", this.userSession.userId);
        jSONObject.put("mobile", this.mobileField.getText().toString());
        // If selectedCountry is not a key of countryMap, this throws NullPointerException and
        // stops the save before the request is queued.
        Objects.requireNonNull(booleanValue);
        jSONObject.put("isd", "91");
        jSONObject.put("first_name", this.firstNameField.getText().toString());
        jSONObject.put("last_name", this.lastNameField.getText().toString());
        String str = this.dobField.getText().toString();
        jSONObject.put("dob", DateUtils2.formatDate(new SimpleDateFormat("dd-MMM-yyyy").parse(str)));
        // The body is non-null, so Volley sends this request as a POST. TaskDispatcher and
        // AlertErrorListener receive the result.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest("https://service.example/api/updateProfile", jSONObject, new TaskDispatcher(this, 24), new AlertErrorListener(this, 24));
        RequestQueues.getInstance(this).add(jsonObjectRequest);
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An alert is shown only when resultCode is 2 and the result has success set to true. data
        // is read directly, so a result with code 2 must carry an intent.
        if (resultCode == 2 && data.getBooleanExtra("success", false))
            AppUtils.showAlert(this, "OTP Verification", data.getStringExtra("message"));
    }

    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_profile);
        this.emailField = (EditText) findViewById(R.id.etEmail);
        this.firstNameField = (EditText) findViewById(R.id.etFirstName);
        this.lastNameField = (EditText) findViewById(R.id.etLastName);
        this.mobileField = (EditText) findViewById(R.id.etMobile);
        this.dobField = (EditText) findViewById(R.id.etDOB);
        this.calendarButton = (ImageButton) findViewById(R.id.ibCalender);
        this.countrySpinner = (Spinner) findViewById(R.id.dropdownCountries);
        this.userTypeView = (TextView) findViewById(R.id.tvUserType);
        Bundle bundle = getIntent().getExtras();
        // When any extras are present, they must include "nextActivity", because its value is
        // compared without a null check.
        if (bundle != null && bundle.getString("nextActivity").equals("home"))
            this.openedFromHome = true;
        this.saveButton = (Button) findViewById(R.id.btnSave);
        ((Button) findViewById(R.id.btnVerifyMobile)).setOnClickListener(new ActivityClickListener(this, 0));

        this.saveButton.setOnClickListener(new ActivityClickListener(this, 1));
        // The fields start out enabled. The Edit menu item calls the same method and also makes
        // saveButton visible.
        setFieldsEnabled();
        // India is the only country. Its BooleanValue holds true here, while RegisterActivity
        // stores false under the same key.
        this.countryMap.put("India", new BooleanValue(Boolean.valueOf(true)));
        this.countryList.addAll(0, Arrays.asList("India"));
        // The adapter shows countryList directly, so the spinner's entries follow that list.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_profile, this.countryList);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_account);
        this.countrySpinner.setAdapter(arrayAdapter);
        this.countrySpinner.setOnItemSelectedListener(new d2_2(this, 4));
        // Index 0 is the only entry, so India starts selected.
        this.countrySpinner.setSelection(0);
        this.progressDialog = new ImageDownloader(this, "Updating Profile");
        getSupportActionBar().setTitle("Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public final boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The home (up) item goes back. Edit enables the fields and shows saveButton. Any other
        // item is consumed with no action.
        if (i != android.R.id.home) {
            if (i != R.id.Edit)
                return true;
            setFieldsEnabled();
            this.saveButton.setVisibility(View.VISIBLE);
            return true;
        }
        onBackPressed();
        return true;
    }

    public final void onPause() {
        super.onPause();
    }

    /**
     * Enables the name fields, the mobile field and calendarButton. dobField keeps the state
     * populateFields gave it.
     */
    public final void setFieldsEnabled() {
        this.firstNameField.setEnabled(true);
        this.lastNameField.setEnabled(true);
        this.mobileField.setEnabled(true);
        this.calendarButton.setEnabled(true);
    }

    public final void showDatePicker() {
        // Falls back to the current date when the field text does not parse. MONTH is zero-based,
        // as the picker takes it.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(DateUtils.parseDate(this.dobField.getText().toString()));
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }
        (new DatePickerDialog(this, new SbDateListener(this, calendar, 1), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))).show();
    }
}
