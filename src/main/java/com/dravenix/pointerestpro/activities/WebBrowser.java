package com.dravenix.pointerestpro.activities;

import a1.a_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.dravenix.pointerestpro.R;

import app.widgets.l_2;
import app.widgets.p_2;
import app.widgets.q_2;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.WebViewTouchListener;

import v2.e;
import v2.h_2;

import web.CustomWebViewClient;

public class WebBrowser extends AppCompatActivity {


    public q_2 progressDialog;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);

        p_2 builder = new p_2(this);

// Get the layout inflater
        LayoutInflater inflater = this.getLayoutInflater();

        // Inflated with no parent, so layout params on the layout's root element are not applied.
        View progressView = (View)inflater.inflate(R.layout.progressbar, null);
        ((l_2) builder.u).o = progressView;
        progressDialog = builder.i();

        // This is the default page. Any "url" extra replaces it, and toString() accepts an extra
        // of any type.
        String url = "https://play.google.com/store/apps/details?id=com.example.app&hl=en";

        if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().keySet().contains("url")){
            url = getIntent().getExtras().get("url").toString();
        }

        loadBannerAd();

        WebView myWeb = findViewById(R.id.webView);
        // JavaScript is enabled before loadUrl, so it is already on for the first page load.
        myWeb.getSettings().setJavaScriptEnabled(true);
        myWeb.setWebViewClient(new CustomWebViewClient(this, 1));
        myWeb.setOnTouchListener(new WebViewTouchListener());
        myWeb.loadUrl(url);
    }



    public final void loadBannerAd() {

        final h_2 mAdView = findViewById(R.id.adViewCustom);
        // Create an ad request.
        e adRequest = new e(a_2.k(11));
        mAdView.a(adRequest);
    }


}
