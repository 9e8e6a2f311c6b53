/*
 * Shows how much interest each active saved account earns in the current financial year, adds
 * these amounts into a total in the action bar, and can send the per-account figures to a server
 * to build a PDF. onCreate wires the custom action bar, the list and the button listeners.
 * onResume opens the database, reads the device session and scheme names, builds a fresh adapter
 * and calls refreshAccounts, and onPause undoes the receiver registration and the database
 * opening. refreshAccounts and requestPdf run the same per-scheme calculation: the first sums the
 * yearly amounts, the second collects each year's entry and posts it. Both rely on databaseHelper,
 * adapter and session being set by onResume first.
 */
package com.dravenix.pointerestpro.activities.server.accounts;

import android.content.IntentFilter;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.dravenix.pointerestpro.R;

import ads.AdRequestFactory;

import app.account.callbacks.AccountRequest;
import app.account.callbacks.TaxDetailsCallback;
import app.account.callbacks.TaxDetailsClickListener;
import app.ads.InterestDatabaseHelper;
import app.ads.model.TaskDispatcher;
import app.data.Category;
import app.data.DeviceSession;
import app.data.InterestRecord;
import app.data.Product;
import app.data.SavingsAccount;
import app.database.AccountDao;
import app.database.DeviceTable;
import app.database.SchemeTable;
import app.database.UserDao;
import app.misc.CalendarDate;
import app.misc.DateUtils;
import androidx.appcompat.app.AppCompatActivity;
import app.widgets.MultiplexReceiver;

import accounts.TaxListAdapter;

import com.android.volley.toolbox.JsonObjectRequest;

import network.RequestQueues;

import model.DepositInput;
import model.RdInterestParams;

import utils.AppUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaxDetailsActivity extends AppCompatActivity {
    public RecyclerView recyclerView = null;
    public TaxListAdapter adapter = null;
    /**
     * Created once in onCreate, registered in every onResume and unregistered in every onPause, so
     * registrations stay paired across resume and pause cycles.
     */
    public MultiplexReceiver uiUpdateReceiver = null;
    public TextView yearText = null;
    public TextView amountText = null;
    /**
     * Set once in onCreate. It is the key looked up in every per-year result map, and it is copied
     * into adapter.accountKey so that refreshAccounts uses the same year.
     */
    public String financialYear = "";
    public SwipeRefreshLayout swipeRefreshLayout = null;
    public RelativeLayout noAccountLayout = null;
    public boolean isLoading = false;
    /**
     * A new helper is created in each onResume and closed in onPause, so every database read in
     * this class is only valid while the activity is resumed.
     */
    public InterestDatabaseHelper databaseHelper;
    /**
     * The first DeviceTable row, read in onResume. requestPdf sends its sessionId. It stays null
     * if that read throws ParseException.
     */
    public DeviceSession session;
    /**
     * Maps scheme id to scheme name and is rebuilt on each resume. The shown code only fills this
     * map and never reads it.
     */
    public HashMap schemeNames;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the available financial year
        financialYear = new CalendarDate().getFinancialYear();
        setContentView(R.layout.activity_tax_details);
        // Get the custom view view layout from the actionbar controller
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.action_bar_tax_details);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View actionView = getSupportActionBar().getCustomView();
        // Initialize the referenced views of the custom view
        yearText = actionView.findViewById(R.id.tvYear);
        amountText = actionView.findViewById(R.id.tvAmount);
        ImageView btnSettings = actionView.findViewById(R.id.btnOptions);
        Button btnDownloadPdf = actionView.findViewById(R.id.btnDownloadPDF);
        // Each TaxDetailsClickListener gets this activity and its own integer per button (0 to 4
        // in this class), so one listener class serves all the buttons.
        btnDownloadPdf.setOnClickListener(new TaxDetailsClickListener(TaxDetailsActivity.this, 0));
        ImageView btnBack = actionView.findViewById(R.id.btnBack);
        yearText.setText("FY ( " + financialYear + " )");
        btnBack.setOnClickListener(new TaxDetailsClickListener(TaxDetailsActivity.this, 1));
        btnSettings.setOnClickListener(new TaxDetailsClickListener(TaxDetailsActivity.this, 2));
        noAccountLayout = findViewById(R.id.rlNotAccount);
        recyclerView = findViewById(R.id.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        Button btnCreatePdf = findViewById(R.id.btnCreatePDF);
        btnCreatePdf.setOnClickListener(new TaxDetailsClickListener(TaxDetailsActivity.this, 3));
        // The integer 11 is passed to the shared receiver class. The receiver is only registered
        // later, in onResume, against the uiupdate action.
        uiUpdateReceiver = new MultiplexReceiver(TaxDetailsActivity.this, 11);
        swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        // setOnRefreshListener takes an OnRefreshListener, so this TaskDispatcher, given code 28,
        // must be usable as one.
        swipeRefreshLayout.setOnRefreshListener(new TaskDispatcher(TaxDetailsActivity.this, 28));
    }

    @Override
    public final void onResume() {
        super.onResume();
        final AdView mAdView = (AdView) findViewById(R.id.adViewCustom);
        // The factory returns a TaskDispatcher, which is passed straight to the AdRequest
        // constructor as its builder.
        TaskDispatcher adRequestBuilder = AdRequestFactory.create(11);
        mAdView.loadAd(new com.google.android.gms.ads.AdRequest(adRequestBuilder));
        // Opened here and closed in onPause. Every later step in onResume and refreshAccounts
        // reads through this helper.
        databaseHelper = new InterestDatabaseHelper(TaxDetailsActivity.this, 1);
        try {
            // The result is discarded. Only a ParseException from this call, caught below, changes
            // what happens next, because session is then left unset.
            UserDao.findUser(databaseHelper);
            session = new DeviceTable().queryFirst(databaseHelper);
            DateUtils.log("onResume");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Rebuilt on each resume as scheme id to scheme name. refreshAccounts reads
        // adapter.schemeCodes, not this map.
        schemeNames = new HashMap<>();
        try {
            ArrayList<Category> list = new SchemeTable().queryAll(databaseHelper);
            for(Category c : list){
                schemeNames.put(c.id, c.name);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            // The adapter starts with an empty list and is rebuilt on every resume, so items and
            // totalTax start over. refreshAccounts fills them.
            adapter = new TaxListAdapter(TaxDetailsActivity.this, new ArrayList<SavingsAccount>(),databaseHelper);
            adapter.totalTextView = amountText;
            adapter.accountKey = financialYear;
        } catch (ParseException e){
            e.printStackTrace();
        }
        // Must run after the adapter setup above. refreshAccounts writes adapter.items and reads
        // adapter.schemeCodes, accountKey and totalTextView.
        refreshAccounts();
        final IntentFilter uiUpdateIntent = new IntentFilter(
                "relicusglobal.com.pointerestcalculator.uiupdate");
        // From API 33 the three-argument form takes an export flag. RECEIVER_NOT_EXPORTED means
        // only broadcasts from this app reach the receiver.
        if (Build.VERSION.SDK_INT >= 33)
            registerReceiver(uiUpdateReceiver, uiUpdateIntent, Context.RECEIVER_NOT_EXPORTED);
        else
        registerReceiver(uiUpdateReceiver, uiUpdateIntent);

        getSupportActionBar().setTitle("FY ( " + financialYear + " )");
    }
    /**
     * Reads a fresh device row instead of the session field. It posts the session and user ids,
     * and TaxDetailsCallback mode 0 handles both the success and the error response.
     */
    public final void fetchActiveAccounts() throws JSONException, ParseException {
        DeviceTable deviceTable = new DeviceTable();
        DeviceSession session = deviceTable.queryFirst(databaseHelper);
        JSONObject params = new JSONObject();
        params.put("session_id", session.sessionId);
        params.put("user_id", session.userId);
        // Volley's JsonObjectRequest sends a POST when it is given a non-null body, as here.
        JsonObjectRequest req = new JsonObjectRequest("https://service.example/api/get/active/accounts", params,
                new TaxDetailsCallback(TaxDetailsActivity.this, 0), new TaxDetailsCallback(TaxDetailsActivity.this, 0));
        RequestQueues.getInstance(TaxDetailsActivity.this).add(req);
    }
    /**
     * Loads the active accounts into the adapter, then computes this year's interest for each
     * account by scheme code and shows the total to two decimals.
     */
    public final void refreshAccounts() {
        ArrayList<SavingsAccount> accounts = null;
        try {
             accounts = new AccountDao().getActive(databaseHelper);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DateUtils.log("Accounts " + String.valueOf(accounts.size()));
        // The adapter is attached only when there are accounts. Otherwise the empty-state layout
        // is shown, and its add button is wired with listener code 4.
        if(accounts.size() > 0){
            noAccountLayout.setVisibility(View.GONE);
            recyclerView.setAdapter(adapter);
        } else {
            noAccountLayout.setVisibility(View.VISIBLE);
            Button btnAddAccount = findViewById(R.id.btnAddNew);
            btnAddAccount.setOnClickListener(new TaxDetailsClickListener(TaxDetailsActivity.this, 4));
        }
        // notifyDataSetChanged redraws the list from the new items before the totals are computed.
        adapter.items = accounts;
        adapter.notifyDataSetChanged();
        // Sum the interest earned in the selected financial year over all accounts
        adapter.totalTax = 0.0f;
        // Every account's schemeId needs an entry in adapter.schemeCodes. A missing entry gives
        // null, and the equals call on it throws.
        for (int index = 0; index < adapter.items.size(); index++) {
            SavingsAccount savAccount = (SavingsAccount) adapter.items.get(index);
            HashMap<String, Product> matchedResult;
            // The scheme checks have no else. Each code is compared again, so a code that contains
            // "TD" is picked up by that later test whatever the earlier tests found.
            if(((String)adapter.schemeCodes.get(savAccount.schemeId)).equals("RD")){
                // For RD, maturity is taken as five years after the enrolment date.
                RdInterestParams params = new RdInterestParams((float) savAccount.amount,
                        savAccount.interest, savAccount.enrolledAt,
                        savAccount.enrolledAt.plusYearsAsDate(5));
                matchedResult = DateUtils.getRdProducts(params);
                // Result maps are keyed by financial-year label. If this year has no entry, for
                // example because the account falls outside the five-year span, the account adds
                // 0.
                float interestAmount = matchedResult.containsKey(adapter.accountKey)
                        ? matchedResult.get(adapter.accountKey).weight : 0.0f;
                adapter.totalTax += interestAmount;
            }
            if(((String)adapter.schemeCodes.get(savAccount.schemeId)).equals("SCSS")){
                // SCSS and MIS build the same DepositInput, with 4 and a five-year tenure. Only
                // the calculator they are passed to differs.
                DepositInput params = new DepositInput((float) savAccount.amount,
                        savAccount.interest, savAccount.enrolledAt,
                        savAccount.enrolledAt.plusYearsAsDate(5),4, 5);
                matchedResult = DateUtils.getScssProducts(params);
                float interestAmount = matchedResult.containsKey(adapter.accountKey)
                        ? matchedResult.get(adapter.accountKey).weight : 0.0f;
                adapter.totalTax += interestAmount;
            }
            if(((String)adapter.schemeCodes.get(savAccount.schemeId)).equals("MIS")){
                DepositInput params = new DepositInput((float) savAccount.amount,
                        savAccount.interest, savAccount.enrolledAt,
                        savAccount.enrolledAt.plusYearsAsDate(5),4, 5);
                matchedResult = DateUtils.getMisProducts(params);
                float interestAmount = matchedResult.containsKey(adapter.accountKey)
                        ? matchedResult.get(adapter.accountKey).weight : 0.0f;
                adapter.totalTax += interestAmount;
            }
            if(((String)adapter.schemeCodes.get(savAccount.schemeId)).equals("KVP")){
                DepositInput params = new DepositInput((float) savAccount.amount,
                        savAccount.interest, savAccount.enrolledAt,
                        savAccount.enrolledAt.plusYearsAsDate(12),4, 5);
                // The KVP result is not stored, so KVP accounts add nothing to totalTax.
                AppUtils.calculateKvpInterest(params);
            }
            if(((String)adapter.schemeCodes.get(savAccount.schemeId)).equals("NSC")){
                // 2 is used only when the rate lookup throws or finds no rate. Otherwise the NSC
                // rate in force on the enrolment date is used.
                int interest = 2;
                try{
                    // The rate is looked up through the adapter's db handle, using the NSC rate
                    // for the enrolment date.
                    InterestRecord nscRate = adapter.db.findInterestOn("NSC", savAccount.enrolledAt);
                    if (nscRate != null)
                        interest = nscRate.value;
                } catch (ParseException e){
                    e.printStackTrace();
                }
                DepositInput params = new DepositInput((float) savAccount.amount,
                        savAccount.interest, savAccount.enrolledAt,
                        savAccount.enrolledAt.plusYearsAsDate(5),interest, 5);
                matchedResult = DateUtils.getNscProducts(params);
                float interestAmount = matchedResult.containsKey(adapter.accountKey)
                        ? matchedResult.get(adapter.accountKey).weight : 0.0f;
                adapter.totalTax += interestAmount;
            }
            String currentSchemeCode = (String)adapter.schemeCodes.get(savAccount.schemeId);
            // This uses contains, not equals, so every code with "TD" anywhere in it takes this
            // branch.
            if(((String)adapter.schemeCodes.get(savAccount.schemeId)).contains("TD")){
                // The tenure in years is parsed from the code text. It sets both the maturity date
                // and the last DepositInput argument, where the other schemes pass 5.
                int duration = AppUtils.parseTenureYears((String)adapter.schemeCodes.get(savAccount.schemeId));
                DepositInput params = new DepositInput((float) savAccount.amount,
                        savAccount.interest, savAccount.enrolledAt,
                        savAccount.enrolledAt.plusYearsAsDate(duration),4, duration);
                matchedResult = DateUtils.getTdProducts(params);
                float interestAmount = matchedResult.containsKey(adapter.accountKey)
                        ? matchedResult.get(adapter.accountKey).weight : 0.0f;
                adapter.totalTax += interestAmount;
            }
            if (index == adapter.items.size() - 1) {
                TextView totalView = adapter.totalTextView;
                if (totalView != null) {
                    totalView.setText("\u20b9 " + String.valueOf(adapter.totalTax));
                }
            }
        }
        // Example: RD adds 1200.5 and NSC adds 300, so totalTax is 1500.5 and this line shows "₹
        // 1500.50". With no accounts the loop never runs and "₹ 0.00" is shown.
        adapter.totalTextView.setText("\u20b9 " + String.format("%.02f", Float.valueOf(adapter.totalTax)));
    }
    /**
     * Static and driven by the activity passed in. It recomputes each active account's entry for
     * activity.financialYear from the database and posts the accounts that have one, as a list,
     * for the PDF.
     */
    public static  void requestPdf(TaxDetailsActivity activity) throws JSONException {
        ArrayList<SavingsAccount> accounts = null;
        HashMap schemeCodes = null;
        try {
            accounts = new AccountDao().getActive(activity.databaseHelper);
            // Scheme codes are read straight from the database here, not from the adapter, so this
            // method does not depend on refreshAccounts having run.
            schemeCodes = new SchemeTable().queryIdNames(activity.databaseHelper);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SavingsAccount savAccount;
        ArrayList<AccountRequest> accountRequests = new ArrayList<>();
        for (int index = 0; index < accounts.size(); index++) {
            savAccount = accounts.get(index);
            String last4Digits = "";

            if (!savAccount.accountNo.isEmpty() && !savAccount.accountNo.equals("null") &&
                    savAccount.accountNo.length() >= 4)
                last4Digits = savAccount.accountNo.substring(
                        savAccount.accountNo.length() - 4, (savAccount.accountNo.length() - 1));
            String currentSchemeCode = (String)schemeCodes.get(savAccount.schemeId);
            Product detail = null;

            HashMap<String, Product> matchedResult;
            if(((String)schemeCodes.get(savAccount.schemeId)).equals("RD")){
                RdInterestParams params = new RdInterestParams((float) savAccount.amount,
                        savAccount.interest, savAccount.enrolledAt,
                        savAccount.enrolledAt.plusYearsAsDate(5));
                matchedResult = DateUtils.getRdProducts(params);
                if(matchedResult.containsKey(activity.financialYear)) {
                    detail = matchedResult.get(activity.financialYear);
                }
            }
            if(((String)schemeCodes.get(savAccount.schemeId)).equals("SCSS")){
                DepositInput params = new DepositInput((float) savAccount.amount,
                        savAccount.interest, savAccount.enrolledAt,
                        savAccount.enrolledAt.plusYearsAsDate(5),4, 5);
                matchedResult = DateUtils.getScssProducts(params);
                if(matchedResult.containsKey(activity.financialYear)) {
                    detail = matchedResult.get(activity.financialYear);
                }
            }
            if(((String)schemeCodes.get(savAccount.schemeId)).equals("MIS")){
                DepositInput params = new DepositInput((float) savAccount.amount,
                        savAccount.interest, savAccount.enrolledAt,
                        savAccount.enrolledAt.plusYearsAsDate(5),4, 5);
                matchedResult = DateUtils.getMisProducts(params);
                if(matchedResult.containsKey(activity.financialYear)) {
                    detail = matchedResult.get(activity.financialYear);
                }
            }
            if(((String)schemeCodes.get(savAccount.schemeId)).equals("KVP")){
                DepositInput params = new DepositInput((float) savAccount.amount,
                        savAccount.interest, savAccount.enrolledAt,
                        savAccount.enrolledAt.plusYearsAsDate(12),4, 5);
                AppUtils.calculateKvpInterest(params);

            }
            if(((String)schemeCodes.get(savAccount.schemeId)).equals("NSC")){
                int interest = 2;
                try{
                    // Same NSC rate lookup as in refreshAccounts, but through the activity's
                    // helper, so it works without the adapter.
                    InterestRecord nscRate = activity.databaseHelper.findInterestOn("NSC", savAccount.enrolledAt);
                    if (nscRate != null)
                        interest = nscRate.value;
                } catch (ParseException e){
                    e.printStackTrace();
                }
                DepositInput params = new DepositInput((float) savAccount.amount,
                        savAccount.interest, savAccount.enrolledAt,
                        savAccount.enrolledAt.plusYearsAsDate(5),interest, 5);
                matchedResult = DateUtils.getNscProducts(params);
                if(matchedResult.containsKey(activity.financialYear)) {
                    detail = matchedResult.get(activity.financialYear);
                }
            }
            if(((String)schemeCodes.get(savAccount.schemeId)).contains("TD")){
                int duration = AppUtils.parseTenureYears((String)schemeCodes.get(savAccount.schemeId));
                DepositInput params = new DepositInput((float) savAccount.amount,
                        savAccount.interest, savAccount.enrolledAt,
                        savAccount.enrolledAt.plusYearsAsDate(duration),4, duration);
                matchedResult = DateUtils.getTdProducts(params);
                if(matchedResult.containsKey(activity.financialYear)) {
                    detail = matchedResult.get(activity.financialYear);
                }

            }
            // Only accounts with an entry for this year go into the request. If none qualify, an
            // empty accounts array is still sent.
            if(detail!=null)
                accountRequests.add(new AccountRequest(savAccount, detail));

        }

        // Each element pairs an "account" object (ids, number, scheme, enrolment date as text)
        // with a "taxDetails" object built from the year's Product.
        JSONArray jsonRequests = new JSONArray();
        for (int index = 0; index < accountRequests.size(); index++) {
            JSONObject taxRequest = new JSONObject();
            AccountRequest taxData = accountRequests.get(index);
            SavingsAccount account = taxData.account;
            JSONObject accountData = new JSONObject();
            accountData.put("id", account.id);
            accountData.put("account_no", account.accountNo);
            accountData.put("customer_id", account.customerId);
            accountData.put("scheme_id", account.schemeId);
            accountData.put("enrolled_at", account.enrolledAt.toString());
            taxRequest.put("account", accountData);
            Product tax = taxData.detail;
            JSONObject taxDetail = new JSONObject();
            // The Product fields are mapped to request keys: id to startYear, label to the year
            // key, quantity to days and weight to interestAmount.
            taxDetail.put("startYear", tax.id);
            taxDetail.put("finacialYear", tax.label);
            taxDetail.put("days", tax.quantity);
            taxDetail.put("interestAmount", tax.weight);
            taxRequest.put("taxDetails", taxDetail);
            // Index-based put fills the array in the same order as accountRequests.
            jsonRequests.put(index, taxRequest);
        }
        DateUtils.log("Hello");
        try {
            JSONObject params = new JSONObject();
            // activity.session must have been set by onResume. TaxDetailsCallback mode 1 handles
            // both the reply and the error.
            params.put("session_id", activity.session.sessionId);
            params.put("accounts", jsonRequests);
            JsonObjectRequest req = new JsonObjectRequest("https://service.example/api/create/pdf", params,
                    new TaxDetailsCallback(activity, 1), new TaxDetailsCallback(activity, 1));
            // Volley DefaultRetryPolicy: 10 s initial timeout, one retry, multiplier 1.0. The
            // retry's timeout becomes 10 s + 10 s × 1.0 = 20 s.
            req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10 * 1000, 1,1.0f));
            RequestQueues.getInstance(activity).add(req);
        } catch (JSONException e){
            e.printStackTrace();
        }
    }


     @Override
     public final void onPause() {
          super.onPause();
          // Pairs with the registration in onResume. Unregistering a receiver that is not
          // registered throws IllegalArgumentException, so the two calls must stay balanced.
          unregisterReceiver(uiUpdateReceiver);
          // Closes the helper opened in onResume. Any database call after this needs the next
          // onResume to create a new helper.
          databaseHelper.closeDatabase();
     }
}
