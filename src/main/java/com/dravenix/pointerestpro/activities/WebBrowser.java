/*
 * Displays a web page in a WebView with JavaScript enabled. It uses a fixed store page unless the
 * launching intent carries a "url" extra, and it also loads a banner ad. onCreate builds an
 * AlertDialog from the progressbar layout and stores it in the public progressDialog field without
 * showing it. The view is then given a CustomWebViewClient, built with this activity and code 1,
 * plus a WebViewTouchListener, before the URL is loaded.
 */
package com.dravenix.pointerestpro.activities;

import ads.AdRequestFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.dravenix.pointerestpro.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.WebViewTouchListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;

import web.CustomWebViewClient;

public class WebBrowser extends AppCompatActivity {


    public AlertDialog progressDialog;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

// Get the layout inflater
        LayoutInflater inflater = this.getLayoutInflater();

        // A null root means the layout's root layout params are ignored; the dialog builder hosts
        // the view.
        View progressView = inflater.inflate(R.layout.progressbar, null);
        builder.setView(progressView);
        progressDialog = builder.create();

        String url = "https://play.google.com/store/apps/details?id=com.example.app&hl=en";

        // Extras are checked for null before keySet is read, so a plain launch with no extras
        // keeps the default URL.
        if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().keySet().contains("url")){
            // toString turns a non-string extra into its text form, and a null value stored under
            // "url" throws here.
            url = getIntent().getExtras().get("url").toString();
        }

        loadBannerAd();

        WebView myWeb = findViewById(R.id.webView);
        // Set before loadUrl so that scripts run on the first page load.
        myWeb.getSettings().setJavaScriptEnabled(true);
        myWeb.setWebViewClient(new CustomWebViewClient(this, 1));
        myWeb.setOnTouchListener(new WebViewTouchListener());
        myWeb.loadUrl(url);
    }



    public final void loadBannerAd() {

        final BaseAdView mAdView = findViewById(R.id.adViewCustom);
        // Create an ad request.
        AdRequest adRequest = new AdRequest(AdRequestFactory.create(11));
        mAdView.loadAd(adRequest);
    }


}
