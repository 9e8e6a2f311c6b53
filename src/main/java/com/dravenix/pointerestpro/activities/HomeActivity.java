/*
 * Shows the home screen: a banner ad loaded with a request from AdRequestFactory.create(11), and
 * two buttons. Both buttons share HomeMenuClickListener and differ only in the int they pass, 0 or
 * 1. onCreateOptionsMenu returns true but adds no items, and item selection is left to the default
 * handling.
 */
package com.dravenix.pointerestpro.activities;

import ads.AdRequestFactory;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import app.listeners.HomeMenuClickListener;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.dravenix.pointerestpro.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;

public class HomeActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        BaseAdView adView1 = (AdView) findViewById(R.id.adViewHome);
        AdRequest adRequest = new AdRequest(AdRequestFactory.create(11));
        adView1.loadAd(adRequest);

        Button btnPostOffice = (Button) findViewById(R.id.btnPostOffice);
        // The second argument tells the shared listener class which button it serves: 0 here and 1
        // for the calculator button.
        btnPostOffice.setOnClickListener(new HomeMenuClickListener(this, 0));

        Button btnCustomCalculator = (Button) findViewById(R.id.btnCustomCalculator);
        btnCustomCalculator.setOnClickListener(new HomeMenuClickListener(this, 1));

    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }
}
