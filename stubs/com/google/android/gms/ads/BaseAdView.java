package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads SDK's BaseAdView (the SDK is not served). The view shows a
 * plain grey placeholder with the word "Ad", one banner high; loadAd completes with nothing to
 * show, so the placeholder stays.
 */
public class BaseAdView extends FrameLayout {

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.DKGRAY);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.LTGRAY);
        int height = (int) (50 * context.getResources().getDisplayMetrics().density); // a standard 320x50 dp banner
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public void loadAd(AdRequest adRequest) {
    }
}
