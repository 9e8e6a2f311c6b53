/*
 * Checks that starting the splash screen on an already registered device sends its messaging token
 * to the server. The test waits for IS_TOKEN_UPDATE in MyPrefs, then checks that the stored token
 * matches the one the server holds for the session and that the "updates" topic is subscribed.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;

import com.dravenix.pointerestpro.ServerTest;
import com.dravenix.pointerestpro.TestApp;
import com.dravenix.pointerestpro.activities.SplashScreenActivity;
import com.dravenix.pointerestpro.activities.server.RegisterActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FcmTokenHandlerTest extends ServerTest {

    @Test
    public void atStartARegisteredDeviceSendsItsNewTokenToTheServer() throws Exception {
        // The returned intent carries the session_key that the server files the token under.
        Intent verify = RegisterActivityTest.register(app, "9876543210");
        Robolectric.buildActivity(SplashScreenActivity.class).create();
        SharedPreferences prefs = app.getSharedPreferences("MyPrefs", 0);
        assertTrue(TestApp.waitFor(() -> prefs.getBoolean("IS_TOKEN_UPDATE", false)));
        assertEquals(prefs.getString("TOKEN_KEY", null), BackendServer.gcmId(verify.getStringExtra("session_key")));
        assertTrue(app.getSharedPreferences("com.google.firebase.messaging", 0).getStringSet("topics", null).contains("updates"));
    }
}
