/*
 * Checks how interstitials are paced on two paths: going Back from an interest result screen, and
 * opening tax details from the dashboard drawer. Each test starts from a clean state: no pending
 * version check, no AdManager singleton, both ad counters at zero, and ads set to fill. A shown ad
 * is detected by the preloaded ad no longer being loaded. After each step the main looper is idled
 * so the next ad can load before the next check. With no fill, the count must not move.
 */
package app.misc;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.TestApp;
import com.dravenix.pointerestpro.activities.InterestResultActivity;
import com.dravenix.pointerestpro.activities.PostOfficeActivity;
import com.dravenix.pointerestpro.activities.server.accounts.TaxDetailsActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.ads.VersionCheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The interstitial preloaded by AdManager, with the stand-in set to fill: a shown ad is dropped and the next one loads. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Creates the manifest's content providers so Firebase and the ad SDK see a started
        // process.
        app = TestApp.start();
        // Clears the pending flag so the dashboard sends no version request and shows no update
        // dialog while the tests count ads.
        VersionCheck.pending = false;
        // Dropping the singleton gives each test a new AdManager, so no loaded ad or state carries
        // over from an earlier test.
        AdManager.instance = null;
        // The counters are static and survive from one activity to the next, so each test zeroes
        // them to start its every-third cycle at the first step.
        PostOfficeActivity.interestAdCount = 0;
        PostOfficeActivity.secondaryAdCount = 0;
        InterstitialAd.setFill(true);
    }

    @After
    public void tearDown() {
        // Fill is a static switch, so it is turned off again for any test that runs after this
        // one.
        InterstitialAd.setFill(false);
    }

    private static void idle() {
        // Runs the tasks posted to the main thread, including the ad-load callbacks, so isLoaded
        // reflects the finished load.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses Back on a fresh result screen; true when the interstitial was shown. */
    private boolean backFromAResult() {
        Intent result = new Intent(app, InterestResultActivity.class).putExtra("type", "Custom")
                .putExtra("amount", 1000f).putExtra("total_amount", 1100f);
        InterestResultActivity activity = Robolectric.buildActivity(InterestResultActivity.class, result).setup().get();
        idle();
        // Confirms an ad was ready before Back; otherwise a false result could mean there was no
        // ad rather than that the ad was skipped.
        assertTrue(AdManager.getInstance().isLoaded());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        return !AdManager.getInstance().isLoaded();
    }

    @Test
    public void theResultScreenShowsTheInterstitialOnEveryThirdBack() {
        // Each call builds a new result screen, but the pacing count is static, so the cycle runs
        // across all seven screens.
        boolean[] shown = new boolean[7];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = backFromAResult();
        }
        // The ad shows on backs 1, 4 and 7 and is skipped on the two backs between each of them.
        assertEquals("[true, false, false, true, false, false, true]", Arrays.toString(shown));
    }

    @Test
    public void withNoAdToShowBackLeavesTheResultAndTheCountWaits() {
        // Turned off before the screen is built, so no interstitial is ever loaded.
        InterstitialAd.setFill(false);
        Intent result = new Intent(app, InterestResultActivity.class).putExtra("type", "Custom");
        InterestResultActivity activity = Robolectric.buildActivity(InterestResultActivity.class, result).setup().get();
        idle();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // A Back that shows no ad leaves secondaryAdCount at 0, so a missed ad does not use up a
        // turn in the cycle.
        assertEquals(0, PostOfficeActivity.secondaryAdCount);
    }

    @Test
    public void taxDetailsOpenBehindTheInterstitialOnEveryThirdVisit() {
        // Five days of subscription lets nav_interest open tax details instead of the "no
        // subscription" dialog.
        TestApp.subscribe(app, 5);
        PostOfficeActivity activity = Robolectric.buildActivity(PostOfficeActivity.class).setup().get();
        boolean[] shown = new boolean[4];
        for (int i = 0; i < shown.length; i++) {
            // Lets the ad dropped by the previous visit reload before the next tap.
            idle();
            // Clears earlier starts so getNextStartedActivity returns the start made by this tap.
            shadowOf(activity).clearNextStartedActivities();
            activity.navigationView.getMenu().performIdentifierAction(R.id.nav_interest, 0);
            shown[i] = !AdManager.getInstance().isLoaded();
            // Tax details must open on every visit, whether or not an ad is shown over it.
            assertEquals(TaxDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Of four visits, the ad shows on the first and the fourth.
        assertEquals("[true, false, false, true]", Arrays.toString(shown));
    }
}
