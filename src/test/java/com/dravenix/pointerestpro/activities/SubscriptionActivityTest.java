/*
 * Checks the subscription screen for a signed-in user who watches a rewarded ad, and for a stored
 * subscription when no ad is available. RewardedAd here has static setFill and setReward controls.
 * The test sets them before the screen opens, and tearDown clears them so no other test inherits
 * an available ad. open sets up the activity and runs the main looper's pending work before the
 * test reads its views.
 */
package com.dravenix.pointerestpro.activities;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.ServerTest;
import com.dravenix.pointerestpro.TestApp;
import com.dravenix.pointerestpro.SignedIn;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.InterestDatabaseHelper;
import app.data.Subscription;
import app.database.SubscriptionDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest extends ServerTest {

    @After
    public void tearDown() {
        // The ad settings are static, so without this reset they would carry over into the next
        // test.
        RewardedAd.setFill(false);
        RewardedAd.setReward(null);
    }

    /**
     * Idling the main looper runs the work the screen posted while starting, so the status text
     * and button state are final before assertions read them.
     */
    private SubscriptionActivity open() {
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aWatchedAdAddsThreeFreeDaysFromTheServer() throws Exception {
        // An account that is signed in and known to the server, which credits the reward.
        SignedIn.signUpAndLogIn(app);
        RewardedAd.setFill(true);
        // A reward of 3 in "days", which the button label and the credited days both reflect.
        RewardedAd.setReward(new RewardItem() {
            public int getAmount() {
                return 3;
            }

            public String getType() {
                return "days";
            }
        });
        SubscriptionActivity activity = open();
        TextView status = activity.findViewById(R.id.subcriptionText);
        Button button = activity.findViewById(R.id.btnGetSubscription);
        assertEquals("You don't have any active subscription", status.getText().toString());
        assertEquals("Get Free 3 Days", button.getText().toString());
        assertTrue(button.isEnabled());

        button.performClick();
        // The status changes only after the server answers, so the test waits for the new text
        // before comparing it.
        assertTrue(TestApp.waitFor(() -> status.getText().toString().startsWith("You have ")));
        assertEquals("You have 3 days remaining for your active subscription.", status.getText().toString());
        // Reads back the first stored subscription, which shows that the reward was also saved
        // locally.
        Subscription stored = (Subscription) new SubscriptionDao().getAll(new InterestDatabaseHelper(app, 1)).get(0);
        assertEquals(3, stored.getRemainingDays());
    }

    @Test
    public void withoutAnAdTheButtonWaitsAndTheStoredDaysShow() throws Exception {
        // Stores 5 days locally. No ad fill is set here, so clicking can only put the button into
        // its loading state.
        TestApp.subscribe(app, 5);
        SubscriptionActivity activity = open();
        Button button = activity.findViewById(R.id.btnGetSubscription);
        button.performClick();
        assertEquals("Loading...", button.getText().toString());
        assertFalse(button.isEnabled());
        assertEquals("You have 5 days remaining for your active subscription.",
                ((TextView) activity.findViewById(R.id.subcriptionText)).getText().toString());
    }
}
