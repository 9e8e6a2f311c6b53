/*
 * Shows how many days remain on the locally stored subscription, loads a banner ad and a rewarded
 * ad, and can post a reward claim to a server. onCreate only wires the subscribe button. Each
 * onResume reloads the user and the first device session through helper, which is inherited from
 * DatabaseActivity, then refreshes the status text, disables the button and starts the rewarded ad
 * load with a RewardedAdLoadCallback bound to this activity. giveReward sends ids taken from the
 * session that onResume stored, so it needs an earlier onResume to have set session.
 */
package com.dravenix.pointerestpro.activities;

import ads.AdRequestFactory;

import com.google.android.gms.ads.rewarded.RewardedAd;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.activities.server.DatabaseActivity;

import app.database.DeviceTable;
import app.database.SubscriptionDao;
import app.database.UserDao;

import com.android.volley.toolbox.JsonObjectRequest;

import java.text.ParseException;
import java.util.ArrayList;

import app.listeners.ButtonClickListener;
import app.listeners.RewardedAdLoadCallback;
import app.listeners.SubscriptionResponseHandler;

import app.data.DeviceSession;
import app.data.Subscription;

import org.json.JSONException;
import org.json.JSONObject;

import network.RequestQueues;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;

public class SubscriptionActivity extends DatabaseActivity {

    /**
     * Passed to ButtonClickListener as its integer code.
     */
    public static final int INITIAL_STATE = 0;
    public Button subscribeButton = null;
    public RewardedAd rewardAd = null;
    public TextView subscriptionText = null;
    public ArrayList<Subscription> subscriptions = null;
    public DeviceSession session = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);

        subscribeButton = findViewById(R.id.btnGetSubscription);
        subscribeButton.setOnClickListener(new ButtonClickListener(this, INITIAL_STATE));
    }

    @Override
    public final void onResume() {
        super.onResume();

        try {
            // The value returned by findUser is not kept.
            UserDao.findUser(helper);

            DeviceTable deviceTable = new DeviceTable();
            // If a ParseException is thrown before this line, session keeps its previous value,
            // which is null on the first resume.
            session = deviceTable.queryFirst(helper);

        } catch (ParseException e) {
            // The exception is only printed, and the ad and status steps below still run.
            e.printStackTrace();
        }

        final BaseAdView mAdView = findViewById(R.id.adViewCustom);
        // Create an ad request.
        AdRequest adRequest = new AdRequest(AdRequestFactory.create(11));
        mAdView.loadAd(adRequest);

        subscriptionText = findViewById(R.id.subcriptionText);
        // Runs again on every resume, so the text follows any change to the stored subscriptions.
        showSubscriptionStatus();

        subscribeButton.setText("Loading...");
        // Every resume resets the button to a disabled "Loading..." state, and nothing in this
        // class enables it again.
        subscribeButton.setEnabled(false);

        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback(this);
        //loadReward

        AdRequest adRequest2 = new AdRequest(AdRequestFactory.create(11));
        // The rewarded load uses its own AdRequest and the ad unit id from string resources, with
        // results delivered to adLoadCallback.
        RewardedAd.load(this, getString(R.string.reward_ad_unit_id),
                adRequest2, adLoadCallback);

    }

    public final void giveReward() throws JSONException {
        JSONObject params = new JSONObject();
        // If onResume never set session, this dereference throws a NullPointerException.
        params.put("session_id", session.sessionId);
        params.put("user_id", session.userId);

        // The request has a non-null body, so Volley sends it as POST; both outcomes go to
        // SubscriptionResponseHandler instances.
        JsonObjectRequest request = new JsonObjectRequest("https://app.example/api/giveReward", params, new SubscriptionResponseHandler(this), new SubscriptionResponseHandler(this));
        RequestQueues.getInstance(this).add(request);
    }

    @Override
    public final void onPause() {

        super.onPause();
    }

    public final void showSubscriptionStatus() {

        try {
            SubscriptionDao subscriptionDao = new SubscriptionDao();
            // On a ParseException, subscriptions keeps the list from the previous call.
            subscriptions = subscriptionDao.getAll(helper);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only the first element is checked, and zero still counts as active: 0 remaining days
        // shows "You have 0 days remaining", while -1 shows no subscription.
        if (subscriptions != null && subscriptions.size() > 0 && subscriptions.get(0).getRemainingDays() >= 0) {
            subscriptionText.setText("You have " + subscriptions.get(0).getRemainingDays() + " days remaining for your active subscription.");
        } else {
            subscriptionText.setText("You don't have any active subscription");
        }
    }

}
