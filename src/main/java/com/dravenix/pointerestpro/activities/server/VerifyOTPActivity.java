/*
 * OTP entry screen. onCreate loads a banner ad, binds the OTP field and the verify button, reads
 * "session_key" from the launching intent's extras, and attaches a ClickHandler that receives this
 * activity. It extends DatabaseActivity, so helper is built before these steps run.
 */
package com.dravenix.pointerestpro.activities.server;

import ads.AdRequestFactory;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;
import com.dravenix.pointerestpro.R;

import app.widgets.ClickHandler;

import app.misc.ImageDownloader;

import com.google.android.gms.ads.AdRequest;

public class VerifyOTPActivity extends DatabaseActivity {
    public EditText otpField = null;
    public ImageDownloader progressDialog;
    /**
     * Stays "" when the intent has no extras.
     */
    public String sessionKey = "";
    public Button verifyButton = null;

    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_verify_otp);
        Bundle bundle = getIntent().getExtras();
        ((AdView) findViewById(R.id.adViewCustom)).loadAd(new AdRequest(AdRequestFactory.create(11)));
        this.verifyButton = (Button) findViewById(R.id.btnVerifyOTP);
        this.otpField = (EditText) findViewById(R.id.txtOTP);
        this.progressDialog = new ImageDownloader(this, "Verifying OTP");
        if (bundle != null) {
            // If extras exist but lack "session_key", getString returns null and sessionKey
            // becomes null rather than staying "".
            this.sessionKey = bundle.getString("session_key");
            // The session key is a credential and is kept out of the log
            Log.d("PO_CALC_PRO", "session key received");
        }
        this.verifyButton.setOnClickListener(new ClickHandler(this, 6));
    }
}
