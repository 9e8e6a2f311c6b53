/*
 * Starts the splash screen on a fresh application and checks what it leaves behind. It seeds rate
 * tables in the "interestManager" database exactly once, without overlaps or gaps per scheme,
 * opens the home screen, whose post-office button leads on, and stores the messaging token in
 * shared preferences. TestApp.start prepares the application before each test, and count opens
 * that database to count the rows of a table.
 */
package com.dravenix.pointerestpro.activities;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * Set anew by setUp before each test, so every test starts from the application that
     * TestApp.start returns.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestApp.start();
    }

    /**
     * Opens the database under the same name the app writes to and counts the rows of the table.
     * It closes the handle in finally, so a failed query does not leave it open for the next
     * opening.
     */
    private long count(String table) {
        SQLiteDatabase db = app.openOrCreateDatabase("interestManager", Context.MODE_PRIVATE, null);
        try {
            return DatabaseUtils.queryNumEntries(db, table);
        } finally {
            db.close();
        }
    }

    @Test
    public void firstStartSeedsTheRateTablesAndASecondStartWritesNothing() {
        // create alone is enough for the seeding. The screen is not started or shown.
        Robolectric.buildActivity(SplashScreenActivity.class).create();
        long interests = count("interests");
        long kvp = count("kvp_interests");
        // Expected row counts of the seed data. Any change to the seeded rates changes them.
        assertEquals(239, interests);
        assertEquals(72, kvp);

        // A second splash on the same application must leave both counts unchanged, so seeding
        // must skip tables that already hold rows.
        Robolectric.buildActivity(SplashScreenActivity.class).create();
        assertEquals(interests, count("interests"));
        assertEquals(kvp, count("kvp_interests"));
    }

    @Test
    public void eachSchemeHasOneRateOnEachDayFromItsFirstRow() {
        Robolectric.buildActivity(SplashScreenActivity.class).create();
        SQLiteDatabase db = app.openOrCreateDatabase("interestManager", Context.MODE_PRIVATE, null);
        // Ranges [s1,e1] and [s2,e2] overlap exactly when s1<=e2 and s2<=e1, and a.id<b.id counts
        // each pair once. For example, a range ending 2020-03-31 and one starting 2020-04-01 fail
        // the test "2020-04-01 <= 2020-03-31", so they do not overlap. Comparing these dates as
        // text keeps their order because they are written year-month-day.
        try {
            // two rows of a scheme that share a day
            assertEquals(0, DatabaseUtils.longForQuery(db, "SELECT count(*) FROM interests a JOIN interests b ON a.name = b.name"
                    + " AND a.id < b.id AND a.start_date <= b.end_date AND b.start_date <= a.end_date", null));
            // a row that no row of its scheme follows on the next day (the last rows end on 31-Mar-2099)
            assertEquals(0, DatabaseUtils.longForQuery(db, "SELECT count(*) FROM interests a WHERE a.end_date < '2099-03-31' AND NOT EXISTS"
                    + " (SELECT 1 FROM interests b WHERE b.name = a.name AND b.start_date = date(a.end_date, '+1 day'))", null));
        } finally {
            // Closed in finally, so a failed assertion still releases the handle.
            db.close();
        }
    }

    @Test
    public void theSplashOpensHomeWhosePostOfficeButtonOpensTheDashboard() throws Exception {
        // setup runs the full lifecycle so the splash can hand over to the next screen. Because
        // the handover is not immediate, the test waits until the splash is finishing.
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertTrue(TestApp.waitFor(() -> splash.get().isFinishing()));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // Builds the home screen from the exact intent the splash sent, so any extras it carries
        // reach the home screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        home.findViewById(R.id.btnPostOffice).performClick();
        assertEquals(PostOfficeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStartHandsTheMessagingTokenToItsHandler() throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class).create();
        // The token arrives asynchronously, so the test waits for the key before it checks that
        // the stored value is non-null.
        assertTrue(TestApp.waitFor(() -> app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).contains("TOKEN_KEY")));
        assertNotNull(app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("TOKEN_KEY", null));
    }
}
