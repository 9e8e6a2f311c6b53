package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's AdRequest (the SDK is not served). A request carries
 * nothing here: no ad is fetched from anywhere. The app's own builder (TaskDispatcher kind 11)
 * extends Builder and is handed to the constructor, as the app's screens do.
 */
public class AdRequest {

    public AdRequest(AdRequest.Builder builder) {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
