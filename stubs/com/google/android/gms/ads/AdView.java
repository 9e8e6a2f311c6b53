package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the Google Mobile Ads SDK's banner AdView (the SDK is not served): the "Ad"
 * placeholder of BaseAdView, inflated from the app's layouts.
 */
public final class AdView extends BaseAdView {

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
