/*
 * Screen that lists forms fetched from the server in a RecyclerView. onCreate sets up the list, a
 * banner ad and the progress dialog. Each onResume installs a new, empty PostOfficeFormAdapter and
 * then calls loadForms. loadForms shows a dialog that cannot be cancelled, reads from the database
 * through helper, and queues a Volley request whose result goes to TaskDispatcher or
 * AlertErrorListener. Because the adapter is replaced on every resume, the list is empty until the
 * new response is applied.
 */
package com.dravenix.pointerestpro.activities.server;

import ads.AdRequestFactory;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.model.TaskDispatcher;

import com.google.android.gms.ads.AdView;
import com.dravenix.pointerestpro.R;

import app.widgets.AlertErrorListener;

import java.text.ParseException;
import java.util.ArrayList;

import app.misc.ImageDownloader;

import org.json.JSONException;
import org.json.JSONObject;

import accounts.PostOfficeFormAdapter;

import network.RequestQueues;

import com.google.android.gms.ads.AdRequest;

import app.database.DeviceTable;

import com.android.volley.toolbox.JsonObjectRequest;

public class PostOfficeFormActivity extends DatabaseActivity {
    public PostOfficeFormAdapter formAdapter = null;
    public RecyclerView formList = null;
    public ImageDownloader progressDialog;

    public final void loadForms() throws ParseException {
        ((AlertDialog) this.progressDialog.dialog).setCanceledOnTouchOutside(false);
        ((AlertDialog) this.progressDialog.dialog).setCancelable(false);
        // The dialog is shown before queryFirst runs. If queryFirst throws ParseException, no
        // request is queued and the dialog remains open.
        this.progressDialog.show2();
        new DeviceTable().queryFirst(this.helper);
        // The body is an empty JSONObject rather than null, so Volley sends this request as a
        // POST.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest("https://service.example/api/get/forms", new JSONObject(), new TaskDispatcher(this, 23), new AlertErrorListener(this, 23));
        RequestQueues.getInstance(this).add(jsonObjectRequest);

    }

    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_post_office_form);
        ((AdView) findViewById(R.id.adViewCustom)).loadAd(new AdRequest(AdRequestFactory.create(11)));
        this.formList = (RecyclerView) findViewById(R.id.rv);
        this.formList.setLayoutManager(new LinearLayoutManager(this));
        Button button = (Button) findViewById(R.id.btnVerifyOTP);
        EditText editText = (EditText) findViewById(R.id.txtOTP);
        this.progressDialog = new ImageDownloader(this, "Loading");
    }

    public final void onResume() {
        super.onResume();
        try {
            try {
                // This inner catch covers only creating the adapter. If the constructor throws,
                // formAdapter keeps its earlier value (null on the first resume), and loadForms
                // still runs.
                this.formAdapter = new PostOfficeFormAdapter(this, new ArrayList<>());
                this.formList.setAdapter(this.formAdapter);
            } catch (ParseException parseException) {
                parseException.printStackTrace();
            }

            // A JSONException or ParseException from loadForms is printed and swallowed, so the
            // activity stays open.
            loadForms();
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        }


    }
}
