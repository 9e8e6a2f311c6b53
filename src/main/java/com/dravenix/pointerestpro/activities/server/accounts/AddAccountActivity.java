/*
 * Shows a form for adding an account or editing an existing one, and sends it to a backend as JSON
 * through a shared Volley request queue. onResume finds the views and makes a fresh database
 * helper. It then loads the local scheme list, or asks the server for the list when none is
 * stored. When the launching intent carries extras, it switches to update mode and fills the
 * fields from them. The public fields hold the state the submit methods read: the session,
 * schemeName, accountId and the form views. The interest field is filled from a stored rate for
 * the chosen scheme and start date when such a rate exists, and is left open for typing when it
 * does not.
 */
package com.dravenix.pointerestpro.activities.server.accounts;

import app.ads.InterestDatabaseHelper;

import android.app.DatePickerDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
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

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.JsonObjectRequest;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import app.misc.CalendarDate;
import app.misc.ImageDownloader;
import app.misc.DateUtils;
import app.misc.DateUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import app.calc.ui.DateFieldParser;
import app.calc.ui.SbDateListener;

import app.account.callbacks.AccountSaveClickListener;
import app.account.callbacks.AccountUpdateCallback;
import app.account.callbacks.SchemeSaveCallback;
import app.account.callbacks.SchemesSyncCallback;

import network.RequestQueues;

import com.google.android.gms.ads.AdRequest;

import ads.AdRequestFactory;

import app.data.Category;
import app.data.DeviceSession;
import app.data.InterestRecord;

import app.database.DeviceTable;
import app.database.SchemeTable;
import app.database.UserDao;

public class AddAccountActivity extends AppCompatActivity {
    public InterestDatabaseHelper dbHelper = null;
    public Spinner schemeSpinner = null;
    public TextView fromDateText;

    public DeviceSession session;

    public Button addButton;
    public TextView amountText;

    public ImageDownloader progress;
    public EditText interestRateInput;
    public ImageButton fromDateButton;

    /**
     * Scheme used for the rate lookup and for finding the scheme row on save; in update mode it is
     * replaced by the "scheme" extra.
     */
    public String schemeName = "RD";
    /**
     * Becomes "Update" when the intent has extras; it sets the button text and the action bar
     * title, for example "Update Accounts".
     */
    public String actionLabel = "Add";

    public TextView accountNumText;

    public Date enrolledDate;

    /**
     * Maps scheme id to scheme name, filled from the local schemes table in onResume; findSchemeId
     * searches its values.
     */
    public HashMap schemeMap;

    /**
     * -1 means no existing account, and only in that case is account_id left out of the update
     * request.
     */
    public int accountId = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account);
    }


    @Override
    public final void onResume() {
        // A new helper is made on every resume because onPause closes the database of the previous
        // one.
        dbHelper = new InterestDatabaseHelper(this, 1);
        schemeSpinner = (Spinner) findViewById(R.id.isd);
        fromDateText = (TextView) findViewById(R.id.fromDate);
        addButton = (Button) findViewById(R.id.btnAdd);

        amountText = (TextView) findViewById(R.id.txtAmount);
        accountNumText = (TextView) findViewById(R.id.txtAccountNum);

        progress = new ImageDownloader(this);

        interestRateInput = (EditText) findViewById(R.id.etInterestRate);
        fromDateButton = (ImageButton) findViewById(R.id.btnFromDate);

        Bundle bd = getIntent().getExtras();


        AdView mAdView = (AdView) findViewById(R.id.adViewCustom);
        TaskDispatcher adRequest = AdRequestFactory.create(11);
        mAdView.loadAd(new AdRequest(adRequest));

        fromDateText.setOnClickListener(new AccountSaveClickListener(this,0));
        fromDateButton.setOnClickListener(new AccountSaveClickListener(this,1));

        // A stored row that does not parse leaves the screen without a session or schemes.
        try {
        DeviceTable instance = new DeviceTable();
        session = instance.queryFirst(dbHelper);
        UserDao.findUser(dbHelper);

        SchemeTable schemeTable = new SchemeTable();
        schemeMap = schemeTable.queryIdNames(dbHelper);

        if(schemeMap.size()==0){
            // no schemes stored locally yet, fetch them from the server
            progress.showMessage("Syncing Schemes");
            JSONObject params = new JSONObject();
            JsonObjectRequest jsonRequest = new JsonObjectRequest(
                    "https://backend.example/api/getschemetypes", params, new SchemesSyncCallback(this),new AccountUpdateCallback(this));
            RequestQueues.getQueue(this).add(jsonRequest);

        }else{
            populateSchemeSpinner();
        }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The date field defaults to today; update mode overwrites it below with the stored
        // enrolment date.
        java.util.Date fromDate = DateUtils.today();

        fromDateText.setText(DateUtils.format(fromDate));
        java.util.Calendar cal = Calendar.getInstance();
        cal.setTime(fromDate);
        cal.add(Calendar.YEAR,5);

        addButton.setOnClickListener(new AccountSaveClickListener(this,2));

        schemeSpinner.setOnItemSelectedListener(new d2_2(this,6));
        schemeSpinner.setEnabled(true);
        // Extras mark update mode: the fields take the caller's values, and the scheme spinner is
        // disabled so schemeName keeps the value from the extras.
        if(bd!=null) {
            actionLabel = "Update";
            fromDateText.setText(bd.getString("enrolled_at"));
            try {
                // checks that the date can be parsed before looking up the rate
                CalendarDate fromCal = new CalendarDate(fromDateText.getText().toString(), "dd-MMM-yyyy");
                updateInterestRate();

            } catch (ParseException e) {
                e.printStackTrace();
            }
            accountNumText.setText(bd.getString("account_num"));
            amountText.setText(String.valueOf(bd.getDouble("amount")));
            schemeName = bd.getString("scheme");
            accountId = bd.getInt("account_id");

            schemeSpinner.setEnabled(false);
            // This is the same query that populateSchemeSpinner uses, so a name's index here
            // matches its position in the spinner.
            ArrayList schemeList = loadSchemeNames();

            if (schemeList!=null) {
                int position = schemeList.indexOf(schemeName);
                schemeSpinner.setSelection(position);
            }
        }
        addButton.setText(actionLabel);
        getSupportActionBar().setTitle(actionLabel+" Accounts");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onResume();
        }


    @Override
    public final void onPause() {
        // Closes the helper's database; onResume makes a new helper before the database is used
        // again.
        dbHelper.closeDatabase();
        super.onPause();
    }

    /**
     * Builds the add request from the form and the stored session. It needs onResume to have set
     * session, and schemeName must match a row in the schemes table, because scheme.id is read
     * without a check. Integer.parseInt throws NumberFormatException for an empty amount or for
     * one such as 12.5, whereas the update path parses a double.
     */
    public final void submitNewAccount() throws ParseException, JSONException {
        progress.showMessage("Adding CustomerAccount");

        // If the date text does not parse, ParseException reaches the caller here, before any
        // request is built.
        enrolledDate = DateFieldParser.parse(fromDateText);

        SchemeTable schemeTable = new SchemeTable();

        Category scheme = schemeTable.queryByName(dbHelper,schemeName);


        JSONObject params = new JSONObject();
        params.put("scheme_id", scheme.id);
        params.put("customer_id" , session.userId);
        params.put("amount", Integer.parseInt(amountText.getText().toString()));
        // Deposit frequency, deposit count, payment mode and collection day are always sent as
        // fixed values.
        params.put("deposit_frequency", 1);
        params.put("enrolled_at" , DateUtils2.formatDate(enrolledDate ));
        params.put("deposits" , 0);
        params.put("payment_mode" , 0);
        params.put("collection_day" , 0);
        params.put("session_id" , session.sessionId);
        params.put("user_id" , session.userId);
        params.put("account_no" , accountNumText.getText().toString());
        // The rate is sent as the field's text, whether it came from a stored record or was typed
        // in.
        params.put("interest" , interestRateInput.getText().toString());


        JsonObjectRequest jsonRequest = new JsonObjectRequest("https://backend.example/api/add/account", params, new SchemeSaveCallback(this), new SchemesSyncCallback(this));

        RequestQueues.getQueue(this).add(jsonRequest);
    }

    /**
     * Sends the same payload as submitNewAccount with two differences: the amount is parsed as a
     * double, so 12.5 is accepted, and account_id is added when the screen was opened for an
     * existing account.
     */
    public final void submitAccountUpdate() throws ParseException, JSONException {
        progress.showMessage("Updating Account");

        enrolledDate = DateFieldParser.parse(fromDateText);

        SchemeTable schemeTable = new SchemeTable();

        Category scheme = schemeTable.queryByName(dbHelper,schemeName);


        JSONObject params = new JSONObject();
        params.put("scheme_id", scheme.id);
        if(accountId!=-1) {
            params.put("account_id", accountId);
        }
        params.put("customer_id" , session.userId);
        params.put("amount", Double.parseDouble(amountText.getText().toString()));
        params.put("deposit_frequency", 1);
        params.put("enrolled_at" , DateUtils2.formatDate(enrolledDate ));
        params.put("deposits" , 0);
        params.put("payment_mode" , 0);
        params.put("collection_day" , 0);
        params.put("session_id" , session.sessionId);
        params.put("user_id" , session.userId);
        params.put("account_no" , accountNumText.getText().toString());
        params.put("interest" , interestRateInput.getText().toString());


        JsonObjectRequest jsonRequest = new JsonObjectRequest("https://backend.example/api/update/account", params, new AccountUpdateCallback(this),new SchemeSaveCallback(this));

        RequestQueues.getQueue(this).add(jsonRequest);
    }


    /**
     * Opens a date picker at the date currently in the field. If that text does not parse, the
     * calendar keeps the current date. Calendar months are 0-based, which is the form
     * DatePickerDialog takes.
     */
    public final void showDatePicker(){
        final Calendar calendar;
        calendar = Calendar.getInstance();
        try {
            Date d1 = DateUtils.parse(fromDateText.getText().toString());
            calendar.setTime(d1);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        DatePickerDialog picker = new DatePickerDialog(AddAccountActivity.this,
                new SbDateListener(this,calendar,2),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        picker.show();

            }


    /**
     * Reads every scheme name from the local schemes table in the order the query returns them. It
     * returns an empty list, not null, when there are no rows, and it closes the database it
     * opened.
     */
    public final ArrayList loadSchemeNames(){
        ArrayList<String> list = new ArrayList<String>();

        String selectQuery = "SELECT  name FROM " + "schemes";
        Log.d("PO_CALC_PRO",selectQuery);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                list.add(c.getString(c.getColumnIndex("name")));
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return list;
    }



    /**
     * Builds the spinner adapter from loadSchemeNames, so spinner positions follow that list's
     * order.
     */
    public final void populateSchemeSpinner() throws ParseException {
        ArrayList list = loadSchemeNames();
        ArrayAdapter adapter = new ArrayAdapter(this,
        R.layout.spinner_item_selected, list);

        adapter.setDropDownViewResource(R.layout.spinner_item);
        schemeSpinner.setAdapter(adapter);
    }
    /**
     * Every item returns true to mark it handled, but only the home button does anything.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;

            default:
                return true;
        }


    }

    /**
     * Looks up a stored rate for schemeName on the date in the field, parsed with the pattern
     * dd-MMM-yyyy. A found rate fills the field and locks it with the disabled colour. No record,
     * or a date that fails to parse, clears the field, unlocks it for manual entry and shows an
     * error on it.
     */
    public final void updateInterestRate(){
        InterestRecord interestRecord = null;
        try {
            interestRecord = dbHelper.findInterestOn(schemeName,new CalendarDate(fromDateText.getText().toString(),"dd-MMM-yyyy"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(interestRecord!=null) {
            interestRateInput.setText(String.valueOf(interestRecord.rate));
            interestRateInput.setEnabled(false);
            interestRateInput.setError(null);
            interestRateInput.setBackgroundColor(getResources().getColor(R.color.disabledColor));
            interestRateInput.setTextColor(Color.WHITE);
        } else{
            interestRateInput.setText("");
            interestRateInput.setEnabled(true);
            interestRateInput.setError("No record found for these years, Enter interest rate manually");
            interestRateInput.setBackgroundColor(getResources().getColor(R.color.whiteColor));
            interestRateInput.setTextColor(getResources().getColor(R.color.greenColor));
        }
    }

    /**
     * Resets the form to an empty account number and amount, today's date and the first scheme,
     * then repeats the rate lookup for that date.
     */
    public final void clearForm() throws ParseException {
        accountNumText.setText("");
        amountText.setText("");
        fromDateText.setText(new CalendarDate().formatWith("dd-MMM-yyyy"));
        schemeSpinner.setSelection(0);
        // A date text that fails to parse throws ParseException to the caller before the lookup.
        CalendarDate fromCal = new CalendarDate(fromDateText.getText().toString(),"dd-MMM-yyyy");
        updateInterestRate();


    }

    /**
     * Searches the schemeMap values one by one for an equal name and returns that entry's id, or
     * -1 when none matches. For a map {4=RD, 7=FD}, "FD" returns 7 and "TD" returns -1.
     */
    public final int findSchemeId(String schemeName){
        Set<Integer> keys = schemeMap.keySet();
        for(Integer i : keys){
            Object value = schemeMap.get(i);
            if(schemeName.equals(value)){
                return i.intValue();
            }
        }
        return -1;

    }
}
