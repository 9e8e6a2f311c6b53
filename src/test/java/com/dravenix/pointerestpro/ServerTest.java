package com.dravenix.pointerestpro;

import android.app.Application;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

import static org.junit.Assert.assertTrue;

/** What the tests of jobs that talk to the back end share: the app and the stand-in server started, and looks at what was stored or shown. */
public abstract class ServerTest {

    protected Application app;

    @Before
    public void startAppAndServer() throws Exception {
        app = TestApp.start();
        BackendServer.start();
    }

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    /** The first column of the first row the query gives from the app's database. */
    protected String query(String sql) {
        SQLiteDatabase db = app.openOrCreateDatabase("interestManager", Context.MODE_PRIVATE, null);
        try {
            return DatabaseUtils.stringForQuery(db, sql, null);
        } finally {
            db.close();
        }
    }

    /** Waits for a message dialog (the app's replies show one) and gives its message. */
    protected static String shownMessage() throws Exception {
        assertTrue(TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).length() > 0));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().trim();
    }
}
