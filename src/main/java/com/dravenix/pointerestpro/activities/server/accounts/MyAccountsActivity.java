/*
 * Lists the accounts stored in the local database and keeps that list current while the screen is
 * visible. onResume makes a fresh database helper, maps scheme ids to names, shows the stored
 * accounts through an adapter and registers a receiver for an update broadcast; onPause undoes the
 * registration and closes the database. fetchAccounts posts the stored session to the server to
 * request the account list. When no accounts are stored, a layout with an add button is shown.
 */
package com.dravenix.pointerestpro.activities.server.accounts;

import ads.AdRequestFactory;

import app.ads.InterestDatabaseHelper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.model.TaskDispatcher;

import com.google.android.gms.ads.AdView;
import com.dravenix.pointerestpro.R;

import app.widgets.MultiplexReceiver;
import app.widgets.AlertErrorListener;
import androidx.appcompat.app.AppCompatActivity;
import app.widgets.ClickHandler;

import com.android.volley.toolbox.JsonObjectRequest;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import accounts.AccountListAdapter;

import network.RequestQueues;

import com.google.android.gms.ads.AdRequest;

import app.data.Category;
import app.data.DeviceSession;

import app.database.DeviceTable;
import app.database.AccountDao;
import app.database.SchemeTable;

import app.misc.DateUtils;

import app.versions.MultiTypeHandler;

public class MyAccountsActivity extends AppCompatActivity {

    /**
     * Made anew in every onResume and closed in onPause.
     */
    public InterestDatabaseHelper dbHelper;

    public RecyclerView accountList = null;
    public AccountListAdapter accountAdapter = null;
    public MultiplexReceiver updateReceiver = null;
    public SwipeRefreshLayout refreshLayout = null;

    /**
     * Maps scheme id to scheme name, rebuilt from the local schemes table on each resume.
     */
    public HashMap schemeNames;
    public RelativeLayout emptyLayout = null;
    public boolean refreshing = false;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_accounts);
        getSupportActionBar().setTitle("My Accounts");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        emptyLayout = (RelativeLayout) findViewById(R.id.rlNotAccount);

        accountList = (RecyclerView) findViewById(R.id.rv);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        accountList.setLayoutManager(llm);


        // Made once here, then registered in each onResume and unregistered in each onPause.
        updateReceiver = new MultiplexReceiver(this,10);

        Bundle bd = getIntent().getExtras();
        if(bd!=null){
            int customerId = bd.getInt("customer_id");
        }

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(new AlertErrorListener(this,26));
        getSupportActionBar().setTitle("My Accounts");
    }

    @Override
    public final void onResume() {
        super.onResume();
        dbHelper = new InterestDatabaseHelper(this, 1);
        schemeNames = new HashMap();

        AdView mAdView = (AdView) findViewById(R.id.adViewCustom);
        TaskDispatcher adRequestObject = AdRequestFactory.create(11);
        mAdView.loadAd(new AdRequest(adRequestObject));

        // scheme id -> scheme name
        try {
        for (Category category : (ArrayList<Category>) new SchemeTable().queryAll(dbHelper)) {
            schemeNames.put(category.id, category.name);
        }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The adapter starts with an empty list; refreshAccountList supplies its items.
        accountAdapter = new AccountListAdapter(this, new ArrayList(), dbHelper);

        refreshAccountList();

        // Registered after the first local refresh. Unregistering a receiver that is not
        // registered throws IllegalArgumentException, so this must stay paired with onPause.
        // From Android 13 a receiver for the app's own broadcast is registered as not exported.
        if (Build.VERSION.SDK_INT >= 33)
            registerReceiver(updateReceiver, new IntentFilter("relicusglobal.com.pointerestcalculator.uiupdate"), Context.RECEIVER_NOT_EXPORTED);
        else
        registerReceiver(updateReceiver, new IntentFilter("relicusglobal.com.pointerestcalculator.uiupdate"));

    }



    /**
     * Needs a stored device session, because its fields are read without a null check; the reply
     * arrives later through the Volley queue.
     */
    public final void fetchAccounts() throws JSONException, ParseException {
        DeviceTable sessionTable = new DeviceTable();

        DeviceSession session = sessionTable.queryFirst(dbHelper);
        JSONObject params = new JSONObject();

        params.put("session_id" , session.sessionId);
        params.put("user_id" , session.userId);
        JsonObjectRequest jsonRequest = new JsonObjectRequest("https://backend.example/api/get/accounts", params, new MultiTypeHandler(this,25), new TaskDispatcher(this,27));
        RequestQueues.getQueue(this).add(jsonRequest);

    }

    /**
     * Reads every stored account and puts it into the adapter. The adapter is attached to the
     * RecyclerView only when there is at least one account. With none, the empty layout is shown
     * and its add button gets a listener. The items are replaced and the adapter notified in both
     * cases, so a list that becomes empty also empties the adapter.
     */
    public final void refreshAccountList() {

        ArrayList list = new AccountDao().getAll(dbHelper);

        DateUtils.log("Accounts "+String.valueOf(list.size()));

        if(list.size()>0) {
            emptyLayout.setVisibility(View.GONE);
            accountList.setAdapter(accountAdapter);
        }
        else{
            emptyLayout.setVisibility(View.VISIBLE);
            Button addNewBtn = (Button) findViewById(R.id.btnAddNew);
            addNewBtn.setOnClickListener(new ClickHandler(this,7));


        }

        accountAdapter.items = list;
        accountAdapter.notifyDataSetChanged();


    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_accounts_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home goes back. The add item opens AddAccountActivity without extras, so that screen
        // starts in add mode. Every item returns true.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                break;
            case R.id.menuAddAccount:
                startActivity(new Intent(this,AddAccountActivity.class));
                return true;

        }
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        unregisterReceiver(updateReceiver);
        // The database is closed after the receiver is unregistered; the next onResume makes a new
        // helper before refreshing.
        dbHelper.closeDatabase();
    }


}
