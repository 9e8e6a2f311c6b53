/*
 * Drives the dashboard without a signed-in user unless a test adds one. It checks that the tiles
 * and the share, rate and help buttons start the expected intents, and it checks the drawer items.
 * Menu visibility is checked for a guest, after the UI update broadcast, and for a signed-in user.
 * Subscription gating, the one-time version check, the half-day sync alarm and the storage
 * permission requests are covered too. setUp resets the static version, ad and counter state so
 * one test cannot affect another.
 */
package com.dravenix.pointerestpro.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.TestApp;
import com.dravenix.pointerestpro.SignedIn;
import com.dravenix.pointerestpro.activities.calculator.CustomCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.KVPCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.MISCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.MSSCCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.NSCCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.PPFCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.RDCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.SBAccountActivity;
import com.dravenix.pointerestpro.activities.calculator.SCSSCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.SSACalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.TDCalculatorActivity;
import com.dravenix.pointerestpro.activities.server.PostOfficeFormActivity;
import com.dravenix.pointerestpro.activities.server.ProfileActivity;
import com.dravenix.pointerestpro.activities.server.RegisterActivity;
import com.dravenix.pointerestpro.activities.server.accounts.AddAccountActivity;
import com.dravenix.pointerestpro.activities.server.accounts.MyAccountsActivity;
import com.dravenix.pointerestpro.activities.server.accounts.TaxDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ads.InterestDatabaseHelper;
import app.ads.VersionCheck;
import app.database.SubscriptionDao;
import app.misc.AdManager;
import app.receivers.ConnectivityChecker;
import network.RequestQueues;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dravenix.pointerestpro.activities.calculator.Screens.answer;
import static com.dravenix.pointerestpro.activities.calculator.Screens.dialogMessage;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostOfficeActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Makes Robolectric check the export flag whenever a receiver is registered at runtime, so
        // registering the UI update receiver without one fails the test.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        app = TestApp.start();
        VersionCheck.pending = false;
        AdManager.instance = null;
        PostOfficeActivity.interestAdCount = 0;
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.validateReceiverExportFlags");
        // Stops the back end that some tests start.
        BackendServer.stop();
    }

    private PostOfficeActivity open() {
        return Robolectric.buildActivity(PostOfficeActivity.class).setup().get();
    }

    private String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started, so a test can assert that a tap opened no screen.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private void tap(PostOfficeActivity activity, int item) {
        activity.navigationView.getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void eachTileOpensItsScreen() {
        PostOfficeActivity activity = open();
        Object[][] tiles = {{R.id.btnLayoutRD, RDCalculatorActivity.class}, {R.id.btnLayoutTD, TDCalculatorActivity.class},
                {R.id.btnLayoutMIS, MISCalculatorActivity.class}, {R.id.btnLayoutSCSS, SCSSCalculatorActivity.class},
                {R.id.btnLayoutSSA, SSACalculatorActivity.class}, {R.id.btnLayoutPPF, PPFCalculatorActivity.class},
                {R.id.btnLayoutMSSC, MSSCCalculatorActivity.class}, {R.id.btnLayoutNSC, NSCCalculatorActivity.class},
                {R.id.btnLayoutKVP, KVPCalculatorActivity.class}, {R.id.btnLayoutCustom, CustomCalculatorActivity.class},
                {R.id.btnLayoutSb, SBAccountActivity.class}, {R.id.btnDownloadForm, PostOfficeFormActivity.class}};
        // Drops whatever the dashboard started during setup, so each click is matched against its
        // own start.
        shadowOf(activity).clearNextStartedActivities();
        // Each of the 12 tiles must start exactly its own screen, in order.
        for (Object[] tile : tiles) {
            activity.findViewById((Integer) tile[0]).performClick();
            assertEquals(((Class<?>) tile[1]).getName(), next(activity));
        }

        activity.findViewById(R.id.shareUs).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        // Share opens a chooser; the SEND intent sits inside it under EXTRA_INTENT.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text ends with the app's store page address.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.dravenix.pointerestpro"));

        activity.findViewById(R.id.rateUs).performClick();
        // With no restriction on which activities resolve, the store-scheme intent is started
        // as-is.
        assertEquals(Uri.parse("market://details?id=com.dravenix.pointerestpro"), shadowOf(activity).getNextStartedActivity().getData());
        activity.findViewById(R.id.help).performClick();
        assertEquals("https://www.youtube.com/playlist?list=PLAYLIST_ID", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateUsFallsBackToTheWebPageWithoutAStoreApp() {
        PostOfficeActivity activity = open();
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.dravenix.pointerestpro");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web page address gets a handler, so the store-scheme intent has nothing to
        // resolve to.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With this check on, starting an intent that resolves to no activity throws, which forces
        // the dashboard to use its web fallback.
        shadowOf(app).checkActivities(true);
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.rateUs).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    private boolean shown(PostOfficeActivity activity, int item) {
        // The drawer shows or hides items rather than removing them, so visibility is what tells
        // guest and member apart.
        return activity.navigationView.getMenu().findItem(item).isVisible();
    }

    @Test
    public void theDrawerShowsTheGuestItemsUntilTheUiUpdateBroadcast() {
        PostOfficeActivity activity = open();
        TextView name = activity.navigationView.getHeaderView(0).findViewById(R.id.username);
        assertEquals("Guest", name.getText().toString());
        assertTrue(shown(activity, R.id.nav_register));
        for (int item : new int[]{R.id.nav_logout, R.id.nav_accounts, R.id.nav_add_account, R.id.nav_profile,
                R.id.nav_interest, R.id.nav_subscription}) {
            assertFalse(shown(activity, item));
        }

        // The broadcast alone switches the menu to the signed-in set; idling delivers it to the
        // registered receiver.
        app.sendBroadcast(new Intent("relicusglobal.com.pointerestcalculator.uiupdate"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown(activity, R.id.nav_register));
        for (int item : new int[]{R.id.nav_logout, R.id.nav_accounts, R.id.nav_add_account, R.id.nav_profile,
                R.id.nav_interest, R.id.nav_subscription}) {
            assertTrue(shown(activity, item));
        }
    }

    @Test
    public void theUiUpdateReceiverIsRegisteredOnceWhileTheDashboardIsShown() {
        ActivityController<PostOfficeActivity> dashboard = Robolectric.buildActivity(PostOfficeActivity.class).setup();
        Intent update = new Intent("relicusglobal.com.pointerestcalculator.uiupdate");
        // A pause and resume must not leave a second registration, so the count stays at 1.
        dashboard.pause().resume();
        assertEquals(1, shadowOf(app).getReceiversForIntent(update).size());
        dashboard.pause().stop().destroy();
        // After destroy no receiver is left registered for the update action.
        assertEquals(0, shadowOf(app).getReceiversForIntent(update).size());
    }

    @Test
    public void aSignedInUserSeesTheirNameTheAccountItemsAndCanPickAnAvatar() throws Exception {
        BackendServer.start();
        // Stores the user and device rows that the drawer header reads.
        SignedIn.signUpAndLogIn(app);
        // The logged flag is set by hand, because signUpAndLogIn only stores rows.
        app.getSharedPreferences("user.prefrence", Context.MODE_PRIVATE).edit().putBoolean("logged", true).commit();
        PostOfficeActivity activity = open();
        View header = activity.navigationView.getHeaderView(0);
        assertEquals("Test User", ((TextView) header.findViewById(R.id.username)).getText().toString());
        assertEquals("tester@mail.example", ((TextView) header.findViewById(R.id.useremail)).getText().toString());
        assertFalse(shown(activity, R.id.nav_register));
        assertTrue(shown(activity, R.id.nav_accounts));

        header.findViewById(R.id.changeAvatar).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The avatar pick is started for a result under request code 111, which the result handler
        // needs in order to match the reply.
        assertEquals(111, pick.requestCode);
        // The pick is wrapped in a chooser; the inner intent asks for any image type.
        Intent picker = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals("image/*", picker.getType());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndDialogs() {
        PostOfficeActivity activity = open();
        shadowOf(activity).clearNextStartedActivities();
        tap(activity, R.id.nav_register);
        assertEquals(RegisterActivity.class.getName(), next(activity));
        tap(activity, R.id.nav_profile);
        assertEquals(ProfileActivity.class.getName(), next(activity));
        tap(activity, R.id.nav_subscription);
        assertEquals(SubscriptionActivity.class.getName(), next(activity));

        tap(activity, R.id.nav_aboutus);
        // The about item shows a dialog, not a screen.
        assertEquals("PO Interest Calculator Pro powered by Example Software Co ", dialogMessage());
        tap(activity, R.id.nav_logout);
        assertEquals("Are are really want to logout", dialogMessage());
        // Cancelling the logout prompt closes it and starts nothing.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(next(activity));
    }

    @Test
    public void accountItemsNeedADayOfSubscriptionLeft() {
        // A subscription that ends now counts as none left, so the account items are refused.
        TestApp.subscribe(app, 0);
        PostOfficeActivity activity = open();
        shadowOf(activity).clearNextStartedActivities();
        // Each of the three items shows the same refusal dialog and starts nothing.
        for (int item : new int[]{R.id.nav_accounts, R.id.nav_add_account, R.id.nav_interest}) {
            tap(activity, item);
            assertEquals("You don't have active subscription", dialogMessage());
            assertNull(next(activity));
        }
        // Answers the last refusal dialog; its positive button leads to the subscription screen.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(SubscriptionActivity.class.getName(), next(activity));

        // Clearing first leaves the one-day row as the only subscription, so the earlier zero-day
        // row cannot decide the result.
        new SubscriptionDao().clearTable(new InterestDatabaseHelper(app, 1));
        TestApp.subscribe(app, 1);
        tap(activity, R.id.nav_accounts);
        // With one day left, all three items open their screens directly.
        assertEquals(MyAccountsActivity.class.getName(), next(activity));
        tap(activity, R.id.nav_add_account);
        assertEquals(AddAccountActivity.class.getName(), next(activity));
        tap(activity, R.id.nav_interest);
        assertEquals(TaxDetailsActivity.class.getName(), next(activity));
    }

    private AlertDialog shownDialog(String message) {
        // Searches every dialog shown so far and returns the first one still showing with exactly
        // this message, or null if there is none.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && text != null && message.equals(text.getText().toString())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void theVersionCheckRunsOnceAndOffersOnlyANewerVersion() throws Exception {
        BackendServer.start();
        String update = "A new version of PO Interest Calculator Pro is available.";
        List<String> done = new ArrayList<>();
        // Records each finished request URL, so the test can wait for the version call even when
        // it leads to no dialog.
        RequestQueues.getInstance(app).queue.addRequestFinishedListener(request -> done.add(request.getUrl()));
        VersionCheck.pending = true;
        BackendServer.latestVersion = 1;
        open();
        // Waiting for the request to finish makes the check for a missing dialog meaningful.
        assertTrue(TestApp.waitFor(() -> done.contains("https://calc-api.example/api/latestVersion")));
        // The check clears the pending flag, so it runs once until the flag is set again.
        assertFalse(VersionCheck.pending);
        // A latest version of 1 must not offer an update.
        assertNull(shownDialog(update));

        VersionCheck.pending = true;
        // The flag is set again and the server now reports version 2, which must show the update
        // dialog.
        BackendServer.latestVersion = 2;
        PostOfficeActivity activity = open();
        assertTrue(TestApp.waitFor(() -> shownDialog(update) != null));
        shadowOf(activity).clearNextStartedActivities();
        shownDialog(update).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the update opens the app's store page.
        assertEquals("market://details?id=com.dravenix.pointerestpro", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void startUpSetsTheHalfDayAlarmTheVersionLabelTheTitleAndAsksForStorage() {
        // Tells the activity to show a rationale for the read permission, which makes it display
        // the explanation dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        long now = SystemClock.elapsedRealtime();
        PostOfficeActivity activity = open();
        // The dashboard is expected to schedule the ConnectivityChecker broadcast as a repeating
        // alarm.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.type);
        assertEquals(AlarmManager.INTERVAL_HALF_DAY, alarm.interval);
        // The exact equality relies on the clock not moving while the activity is set up; for
        // example, with now = 1000 the first trigger is 1000 plus INTERVAL_HALF_DAY.
        assertEquals(now + AlarmManager.INTERVAL_HALF_DAY, alarm.triggerAtTime);
        assertEquals(ConnectivityChecker.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals("v1.0", ((TextView) activity.findViewById(R.id.appVersion)).getText().toString());
        assertEquals("PO Interest Pro", activity.getSupportActionBar().getTitle().toString());

        // The write permission is requested first, during setup.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shownDialog("This permission is need because of saving user profile picture and PDF reports").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the rationale dialog leads to a request for the read permission with request
        // code 1.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
