/*
 * Registration screen setup. onCreate loads a banner ad and binds the email, mobile-or-email and
 * country views. It fills the country spinner with a single India entry and attaches
 * FieldTextWatcher instances to both text fields and a ClickHandler to the register button. Each
 * of these receives this activity. The public state fields lastEditedField, isEmail, hasInput and
 * selectedCountry are only given their starting values in this class.
 */
package com.dravenix.pointerestpro.activities.server;

import ads.AdRequestFactory;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.d2_2;

import com.google.android.gms.ads.AdView;
import com.dravenix.pointerestpro.R;

import app.widgets.ClickHandler;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.misc.ImageDownloader;

import com.google.android.gms.ads.AdRequest;

import app.data.BooleanValue;

import listeners.FieldTextWatcher;

public class RegisterActivity extends AppCompatActivity {
    public Button registerButton = null;

    public EditText emailField = null;
    public EditText lastEditedField = null;
    public ImageDownloader progressDialog;
    public Spinner countrySpinner = null;

    public EditText mobileEmailField = null;

    /**
     * Maps a country name to a BooleanValue. Keys should match the names in countryList that the
     * spinner shows.
     */
    public HashMap countryMap = new HashMap();
    public ArrayList countryList = new ArrayList();
    /**
     * Starts empty, which is not a key of countryMap. Nothing in this class sets it.
     */
    public String selectedCountry = "";
    public boolean isEmail = false;
    public boolean hasInput = false;

    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_register);
        ((AdView) findViewById(R.id.adViewCustom)).loadAd(new AdRequest(AdRequestFactory.create(11)));
        this.emailField = (EditText) findViewById(R.id.txtEmail);
        this.mobileEmailField = (EditText) findViewById(R.id.txtMobileEmail);
        this.countrySpinner = (Spinner) findViewById(R.id.countries);
        this.registerButton = (Button) findViewById(R.id.btnRegister);
        this.progressDialog = new ImageDownloader(this, "Registering");
        // India is the only entry, and its BooleanValue holds false, unlike the true stored by
        // ProfileActivity.
        this.countryMap.put("India", new BooleanValue(Boolean.valueOf(false)));
        this.countryList.addAll(0, Arrays.asList("India"));
        // ArrayAdapter reads countryList itself. Names added to the list later show up once the
        // adapter is told the data changed.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_account, this.countryList);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_account);
        this.countrySpinner.setAdapter(arrayAdapter);
        this.countrySpinner.setOnItemSelectedListener(new d2_2(this, 5));
        this.countrySpinner.setSelection(0);
        // Both fields use the same watcher class. The ints 0 and 1 keep the two instances apart.
        this.mobileEmailField.addTextChangedListener(new FieldTextWatcher(this, 0));

        this.emailField.addTextChangedListener(new FieldTextWatcher(this, 1));

        this.registerButton.setOnClickListener(new ClickHandler(this, 5));
    }
}
