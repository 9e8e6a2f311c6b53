/*
 * Base activity that builds an InterestDatabaseHelper in onCreate and keeps it in helper, so
 * subclasses can use it after calling super.onCreate.
 */
package com.dravenix.pointerestpro.activities.server;

import app.ads.InterestDatabaseHelper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DatabaseActivity extends AppCompatActivity {
    public InterestDatabaseHelper helper = null;

    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        this.helper = new InterestDatabaseHelper(this, 1);
    }
}
