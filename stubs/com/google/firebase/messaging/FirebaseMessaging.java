// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging is not served).
// The registration token is made once on the device and kept in the app's SharedPreferences;
// topic subscriptions are recorded there too. Nothing is sent anywhere.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {

    static final String PREFS = "com.google.firebase.messaging";

    private static FirebaseMessaging instance;

    private final FirebaseApp app;

    FirebaseMessaging(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseMessaging getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        if (instance == null || instance.app != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return app.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The device's token: made on first call, then the stored one. */
    public Task<String> getToken() {
        String token = prefs().getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString("token", token).commit();
        }
        return Tasks.forResult(token);
    }

    /** Records the topic among the subscribed ones. */
    public Task<Void> subscribeToTopic(String topic) {
        Set<String> topics = new HashSet<>(prefs().getStringSet("topics", new HashSet<String>()));
        topics.add(topic);
        prefs().edit().putStringSet("topics", topics).commit();
        return Tasks.forResult(null);
    }
}
