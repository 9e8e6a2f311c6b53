/*
 * Prepares the app while the splash layout is on screen: onCreate opens the interest-rate database
 * helper, asks Firebase Messaging for the device token, seeds the rate tables when the interest
 * table is empty, closes the helper and then starts AppPropertiesRunnable. The seeding is
 * populateRateTable, a fixed list of InterestRecord rows with one run of date ranges per code,
 * followed by RateLookup rows that are written only while the KVP lookup table is empty. The
 * rateDatabase field carries the helper between the two methods, so populateRateTable works only
 * between the helper's creation and the closeDatabase call in onCreate. registerGcm is a separate
 * public entry point that posts a session id and the token kept in shared preferences through
 * Volley. FcmTokenHandler receives the token task's completion and also the HTTP success and error
 * callbacks.
 */
package com.dravenix.pointerestpro.activities;

import app.ads.InterestDatabaseHelper;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.dravenix.pointerestpro.R;

import app.misc.DateUtils;

import app.listeners.FcmTokenHandler;

import app.tasks.AppPropertiesRunnable;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.util.ArrayList;

import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.FirebaseApp;

import network.RequestQueues;

import app.data.InterestRecord;
import app.data.RateLookup;

/**
 * A Splash Screen Activity to perform resource pre-loading:
 * it seeds the interest rate tables on first run and requests the FCM token.
 */
public class SplashScreenActivity extends AppCompatActivity
{

    /**
     * Holds the helper that onCreate creates and later closes. populateRateTable writes through
     * this field, so it works only while onCreate is between creating the helper and calling
     * closeDatabase. The field is public and not final, so other code holding the activity can
     * reach or replace it.
     */
    public InterestDatabaseHelper rateDatabase;

    /**
     * Instantiation routine.
     * @param savedInstanceState usual Android parcelable.
     * @see Bundle
     */
    @Override
    public final void onCreate(Bundle savedInstanceState){
        // The superclass call must run before any layout or resource work; Android throws
        // SuperNotCalledException when an activity's onCreate leaves it out.
        super.onCreate(savedInstanceState);
        // The splash layout is set before the token and database work, but everything in onCreate
        // runs on the main thread, so the screen is drawn only after onCreate returns, seeding
        // included.
        setContentView(R.layout.activity_splash_screen);

        // Built from the application context, which outlives this activity. One helper serves the
        // count, the read and any seeding below, and it is closed before onCreate ends.
        rateDatabase = new InterestDatabaseHelper(getApplicationContext(), 1);

        /* Request the FCM registration token and hand it to FcmTokenHandler. */
        FirebaseMessaging messaging;
        // FirebaseApp.getInstance() returns the default app and throws IllegalStateException if
        // that app was never initialised, which would end onCreate here before any seeding. The
        // lock covers only this instance lookup, not the token request.
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        // getToken returns a Task at once; the token arrives later, after onCreate has moved on,
        // so nothing further down in this method can use it. The task finishes either with a token
        // or with an exception.
        Task<String> tokenTask = messaging.getToken();
        // A complete listener runs on success and on failure alike, so FcmTokenHandler has to
        // check the task's outcome itself. The same class is handed to Volley in registerGcm as
        // both response and error listener, each time as a new instance bound to this activity.
        tokenTask.addOnCompleteListener(new FcmTokenHandler(this));

        rateDatabase.countKvpInterests();

        // Code to initiate application resources.
        try {
            // ParseException is a checked exception and populateRateTable declares none, so inside
            // this try only getAllInterests can throw it. The cast requires that method to return
            // an ArrayList.
            ArrayList<InterestRecord> newInterestList = (ArrayList<InterestRecord>) rateDatabase.getAllInterests();

            // Seeding depends only on the interest table being empty: on first run every row is
            // written, and once any row exists nothing is added or replaced, so edits to
            // populateRateTable reach only installs whose table is still empty.
            if (newInterestList.size() == 0){
                // Runs synchronously; all interest rows, and the lookup rows when their table is
                // empty, are written before closeDatabase below.
                populateRateTable();
            }

        } catch (ParseException e) {
            // A failed read prints the trace and skips seeding for this launch only; the helper is
            // still closed, AppPropertiesRunnable still starts, and the next launch tries the read
            // again.
            e.printStackTrace();
        }
        // Every read and write through rateDatabase, populateRateTable's included, has to happen
        // before this call.
        rateDatabase.closeDatabase();
        // Started only after the helper is closed, so it does not overlap the seeding above. A new
        // instance is made on every onCreate, so a recreated activity, for example after rotation,
        // starts it again and also requests the token again.
        new AppPropertiesRunnable(this).start();
    }

    /**
     * Sends the device token to the back-end server.
     * @param sessionId the device's session id; the stored token goes with it.
     */
    public final void registerGcm(final String sessionId) {

        // Uses the same PO_CALC_PRO tag as the endpoint and update logs below, so one logcat
        // filter shows the whole call.
        Log.d("PO_CALC_PRO", "Register User");
        try {
            PackageManager manager = this.getPackageManager();
            manager.getPackageInfo(
                    this.getPackageName(), 0);
            String apiName = "https://backend.example/api/update/gcm";
            // The endpoint is logged before the body is built, so even a put that throws leaves it
            // in the log.
            Log.d("PO_CALC_PRO", apiName);
            // Request body; gcm_id is filled from preferences below and session_id from the
            // argument, so at most two keys are sent.
            JSONObject jsonParams = new JSONObject();
            // The session id is sent under the session_id key. With org.json, putting a null value
            // removes the key rather than failing, so a null sessionId gives a body without
            // session_id.
            jsonParams.put("session_id", sessionId);
            // The token is read from the private MyPrefs file under TOKEN_KEY instead of being
            // passed in, so it must have been saved there before this runs. When nothing is saved,
            // getString returns its empty default and the request still goes out with an empty
            // gcm_id.
            jsonParams.put("gcm_id", getSharedPreferences("MyPrefs", MODE_PRIVATE).getString("TOKEN_KEY", ""));
            // Logged once the body is built without a JSONException; it marks the request as
            // prepared, not as sent or answered.
            Log.d("PO_CALC_PRO",
                    "Update GCM");
            // With a non-null body this Volley constructor sends a POST, and jsonParams is never
            // null here, so the call is always a POST of the keys above. Success and failure go to
            // two separate FcmTokenHandler instances, one receiving the JSONObject reply and the
            // other the VolleyError.
            Request request = new JsonObjectRequest(
                    apiName,
                    jsonParams,
                    new FcmTokenHandler(this),
                    new FcmTokenHandler(this));

            // 15000 ms timeout, one retry, backoff multiplier 1.0. Volley's DefaultRetryPolicy
            // adds timeout times multiplier before each retry, so the retry waits up to 15000 +
            // 15000 = 30000 ms; a server that never answers reaches the error listener after about
            // 45 seconds.
            request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));

            // add returns at once and the reply or error arrives later through the listeners
            // above, so registerGcm hands its caller no result. Calling it twice queues two
            // independent requests.
            RequestQueues.getInstance(this).add(request);

        } catch (JSONException | PackageManager.NameNotFoundException ex) {
            // A JSONException from put or a NameNotFoundException from getPackageInfo is printed
            // and the method returns without queueing, so neither listener runs and nothing is
            // retried.
            ex.printStackTrace();
        }
    }

    /**
     * Writes the seed rows in one synchronous pass: InterestRecord rows grouped by code (SB, RD,
     * 1TD, 2TD, 3TD, 5TD, MIS, PPF, SSA, SCSS, KVP, NSC, MSSC), then RateLookup rows when that
     * table is empty. Dates are given day, month, year, as values such as 31 in the first slot
     * show. Within each code the ranges follow in time order, each starting the day after the
     * previous one ends, with no overlap, and every code's last row ends on 31/3/2099. Interest
     * rows have no guard here, so a second call adds duplicates; onCreate calls it only on an
     * empty table.
     */
    public final void populateRateTable(){

        /*************   SBAB  INTEREST RATES ***********/
        rateDatabase.insertInterest(new InterestRecord(
                "SB",
                DateUtils.getDate(1, 4, 2012),
                DateUtils.getDate(31, 3, 2099),
                4.0F));

        /************** END OF RATES FOR SBAB **************/
        /*************   RECURRING DEPOSITS INTEREST RATES ***********/

        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(1, 4, 1970),
                DateUtils.getDate(14, 1, 1971),
                6.25F, 1));
        // Each RD row starts the day after the previous one ends, here 15/1/1971 after 14/1/1971,
        // so any date from 1/4/1970 to 31/3/2099 lies in one RD range and no other. These early
        // rows use the five-argument constructor with a trailing 1.
        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(15, 1, 1971),
                DateUtils.getDate(31, 3, 1974),
                6.75F, 1));
        // A short range, 1/4/1974 to 22/7/1974, about four months; range length varies freely
        // between rows, from months here to nearly nine years in the 2003 to 2011 row.
        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(1, 4, 1974),
                DateUtils.getDate(22, 7, 1974),
                7.25F, 1));
        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(23, 7, 1974),
                DateUtils.getDate(30, 9, 1979),
                9.25F, 1));
        // From here the trailing constructor argument changes from 1 to 2 while the code stays RD;
        // the value is passed as written and is not derived from the dates.
        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(1, 10, 1979),
                DateUtils.getDate(28, 2, 1983),
                10.5F, 2));
        // 11.5 from 1/3/1983 to 31/3/1987 with trailing 2; the next row starts on 1/4/1987, a
        // boundary that 2TD and 5TD also use.
        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(1, 3, 1983),
                DateUtils.getDate(31, 3, 1987),
                11.5F, 2));
        // The trailing argument is 4 for this RD range and the rate drops from 11.5 to 11, so
        // rates do not only rise along a code's history.
        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(1, 4, 1987),
                DateUtils.getDate(31, 3, 1991),
                11f, 4));
        // From 1/4/1991 RD rows use the four-argument constructor with no trailing integer; the
        // field that form leaves to InterestRecord's own default applies to every later RD row.
        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(1, 4, 1991),
                DateUtils.getDate(30, 9, 1991),
                11.5F));
        // Ends on 1/9/1993 and the next row starts on 2/9/1993, a mid-month boundary; the same
        // 1/9/1993 and 2/9/1993 split recurs in every deposit code and in MIS, so those codes
        // change rate together on that date.
        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(1, 10, 1991),
                DateUtils.getDate(1, 9, 1993),
                13.5F));
        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(2, 9, 1993),
                DateUtils.getDate(31, 12, 1998),
                12.5F));
        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(1, 1, 1999),
                DateUtils.getDate(14, 1, 2000),
                11.5F));
        // 15/1/2000 is another mid-month boundary; RD, the deposit codes, MIS and PPF all start a
        // range on it.
        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(15, 1, 2000),
                DateUtils.getDate(28, 2, 2001),
                10.5F));
        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(1, 3, 2001),
                DateUtils.getDate(28, 2, 2002),
                9F));
        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(1, 3, 2002),
                DateUtils.getDate(28, 2, 2003),
                8.5F));
        // The longest RD range, 1/3/2003 to 30/11/2011, holds one rate for 8 years and 9 months; a
        // date such as 15/6/2007 lies in it and in no other RD row.
        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(1, 3, 2003),
                DateUtils.getDate(30, 11, 2011),
                7.5F));
        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(1, 12, 2011),
                DateUtils.getDate(31, 3, 2012),
                8.0F));
        // RD moves 8.4, then 8.3, then back to 8.4 across three consecutive rows; neighbouring
        // ranges are never merged, and each keeps its own dates.
        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(1, 4, 2012),
                DateUtils.getDate(31, 3, 2013),
                8.4F));
        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(1, 4, 2013),
                DateUtils.getDate(31, 3, 2014),
                8.3F));

        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(1, 4, 2014),
                DateUtils.getDate(31, 3, 2016),
                8.4F));
        // From 1/4/2016 most ranges are half-year or quarter-year spans, and the boundaries
        // 1/4/2016, 1/10/2016, 1/4/2017, 1/7/2017 and 1/1/2018 recur in RD, every deposit code,
        // MIS, PPF, SSA, SCSS, KVP and NSC.
        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(1, 4, 2016),
                DateUtils.getDate(30, 9, 2016),
                7.4F));

        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(1, 10, 2016),
                DateUtils.getDate(31, 3, 2017),
                7.3F));

        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(1, 4, 2017),
                DateUtils.getDate(30, 6, 2017),
                7.2F));

        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(1, 7, 2017),
                DateUtils.getDate(31, 12, 2017),
                7.1F));

        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(1, 1, 2018),
                DateUtils.getDate(30, 9, 2018),
                6.9F));
        // 7.3F is the float nearest to 7.3, not 7.3 exactly; comparing it with the double literal
        // 7.3 gives false, while 7.3F == 7.3F holds.
        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(1, 10, 2018),
                DateUtils.getDate(30, 6, 2019),
                7.3F));
        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(1, 7, 2019),
                DateUtils.getDate(31, 3, 2020),
                7.2F));
        // A three-year range, 1/4/2020 to 31/3/2023, at 5.8; RD has no split at 1/10/2022 or
        // 1/1/2023, unlike several codes below.
        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(1, 4, 2020),
                DateUtils.getDate(31, 3, 2023),
                5.8F));
        // Last RD row, open-ended to 31/3/2099 like every code's last row, so any date up to then
        // lies in some range once a code has started, and a date after it lies in none.
        rateDatabase.insertInterest(new InterestRecord(
                "RD",
                DateUtils.getDate(1, 4, 2023),
                DateUtils.getDate(31, 3, 2099),
                6.2F));

        /*************   END OF RDs *******************/
        /*************   1 YEAR TIME DEPOSITS *********/

        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(1, 3, 1978),
                DateUtils.getDate(30, 9, 1979),
                7F, 2));
        // The 1TD history starts on 1/3/1978, later than RD's 1/4/1970, so a date in 1975 lies in
        // an RD range but in no 1TD range.
        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(1, 10, 1979),
                DateUtils.getDate(1, 3, 1981),
                8.0F, 2));
        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(2, 3, 1981),
                DateUtils.getDate(31, 3, 1982),
                8.5F, 2));
        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(1, 4, 1982),
                DateUtils.getDate(9, 5, 1985),
                9F, 2));
        // 9.5 from 10/5/1985 to 30/9/1991; a range starting on 10/5/1985 appears only in 1TD and
        // 2TD.
        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(10, 5, 1985),
                DateUtils.getDate(30, 9, 1991),
                9.5f, 2));
        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(1, 10, 1991),
                DateUtils.getDate(23, 4, 1992),
                10F, 2));
        // 1TD changes from the five-argument form with trailing 2 to the four-argument form at
        // 24/4/1992, while RD changed at 1/4/1991; each code changes form on its own date.
        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(24, 4, 1992),
                DateUtils.getDate(1, 9, 1993),
                12F));
        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(2, 9, 1993),
                DateUtils.getDate(31, 12, 1998),
                10.5F));
        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(1, 1, 1999),
                DateUtils.getDate(14, 1, 2000),
                9F));
        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(15, 1, 2000),
                DateUtils.getDate(28, 2, 2001),
                8F));
        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(1, 3, 2001),
                DateUtils.getDate(28, 2, 2002),
                7.5F));
        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(1, 3, 2002),
                DateUtils.getDate(28, 2, 2003),
                7.25F));
        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(1, 3, 2003),
                DateUtils.getDate(30, 11, 2011),
                6.25F));
        // The 1/12/2011 boundary after the long 2003 to 2011 range is shared by RD, every deposit
        // code, MIS, PPF, SCSS, KVP and NSC.
        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(1, 12, 2011),
                DateUtils.getDate(31, 3, 2012),
                7.7F));
        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(1, 4, 2012),
                DateUtils.getDate(31, 3, 2014),
                8.2F));
        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(1, 4, 2014),
                DateUtils.getDate(31, 3, 2016),
                8.4F));
        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(1, 4, 2016),
                DateUtils.getDate(30, 9, 2016),
                7.1F));

        // This row and the next both carry 7 and meet at 1/1/2017; 31/12/2016 lies in this one and
        // 1/1/2017 in the next, so the split changes no rate, but deleting either row would leave
        // a quarter with no 1TD range.
        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(1, 10, 2016),
                DateUtils.getDate(31, 12, 2016),
                7F));

        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(1, 1, 2017),
                DateUtils.getDate(31, 3, 2017),
                7F));

        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(1, 4, 2017),
                DateUtils.getDate(30, 6, 2017),
                6.9F));
        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(1, 7, 2017),
                DateUtils.getDate(31, 12, 2017),
                6.8F));
        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(1, 1, 2018),
                DateUtils.getDate(30, 9, 2018),
                6.6F));

        // 1TD splits 1/10/2018 to 30/6/2019 into two rows, 6.9 to 31/12/2018 and 7.0 from
        // 1/1/2019, while RD and 2TD keep one row for that span; codes do not share every
        // boundary.
        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(1, 10, 2018),
                DateUtils.getDate(31, 12, 2018),
                6.9F));
        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(1, 1, 2019),
                DateUtils.getDate(30, 6, 2019),
                7.0F));

        // 6.9 from 1/7/2019 to 31/3/2020; the next range, from 1/4/2020, starts on a date used by
        // RD, every deposit code, MIS, PPF, SSA, SCSS, KVP and NSC.
        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(1, 7, 2019),
                DateUtils.getDate(31, 3, 2020),
                6.9F));

        // 1TD keeps 5.5 from 1/4/2020 to 31/12/2022 in one row, while 2TD and 3TD split that span
        // at 1/10/2022.
        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(1, 4, 2020),
                DateUtils.getDate(31, 12, 2022),
                5.5F));

        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(1, 1, 2023),
                DateUtils.getDate(31, 3, 2023),
                6.6F));

        // Last 1TD row, 6.8 from 1/4/2023 to 31/3/2099.
        rateDatabase.insertInterest(new InterestRecord(
                "1TD",
                DateUtils.getDate(1, 4, 2023),
                DateUtils.getDate(31, 3, 2099),
                6.8F));

        /*************************   TERM DEPOSITS *********/
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 3, 1978),
                DateUtils.getDate(30, 9, 1979),
                7.5F, 2));
        // 2TD shares 1TD's early boundaries, 1/10/1979, 2/3/1981 and 1/4/1982, but with higher
        // rates, 8.5 here against 8.0 for 1TD.
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 10, 1979),
                DateUtils.getDate(1, 3, 1981),
                8.5F, 2));
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(2, 3, 1981),
                DateUtils.getDate(31, 3, 1982),
                9.5F, 2));
        // This row and the next both carry 9.75, split at 1/3/1983; as with the 1TD pair above,
        // equal neighbours stay separate rows.
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 4, 1982),
                DateUtils.getDate(28, 2, 1983),
                9.75F, 2));
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 3, 1983),
                DateUtils.getDate(9, 5, 1985),
                9.75F, 2));
        // Another equal pair: 10 from 10/5/1985 to 31/3/1987 and 10 again to 30/9/1991, split at
        // 1/4/1987.
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(10, 5, 1985),
                DateUtils.getDate(31, 3, 1987),
                10F, 2));
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 4, 1987),
                DateUtils.getDate(30, 9, 1991),
                10F, 2));
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 10, 1991),
                DateUtils.getDate(23, 4, 1992),
                11F, 2));
        // 2TD changes to the four-argument form at 24/4/1992, the same date as 1TD.
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(24, 4, 1992),
                DateUtils.getDate(1, 9, 1993),
                12F));
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(2, 9, 1993),
                DateUtils.getDate(31, 12, 1998),
                11F));
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 1, 1999),
                DateUtils.getDate(14, 1, 2000),
                10F));
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(15, 1, 2000),
                DateUtils.getDate(28, 2, 2001),
                9F));
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 3, 2001),
                DateUtils.getDate(28, 2, 2002),
                8.0F));
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 3, 2002),
                DateUtils.getDate(28, 2, 2003),
                7.5F));
        // 6.5 from 1/3/2003 to 30/11/2011, a span shared by RD, the deposit codes, MIS, SCSS, KVP
        // and NSC; PPF's range covering these years began on 1/3/2001.
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 3, 2003),
                DateUtils.getDate(30, 11, 2011),
                6.5F));
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 12, 2011),
                DateUtils.getDate(31, 3, 2012),
                7.8F));
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 4, 2012),
                DateUtils.getDate(31, 3, 2013),
                8.3F));
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 4, 2013),
                DateUtils.getDate(31, 3, 2014),
                8.2F));
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 4, 2014),
                DateUtils.getDate(31, 3, 2016),
                8.4F));
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 4, 2016),
                DateUtils.getDate(30, 9, 2016),
                7.2F));
        // The rate sits on the same source line as the end date; the argument order is still code,
        // start, end, rate.
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 10, 2016),
                DateUtils.getDate(31, 3, 2017), 7.1F));
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 4, 2017),
                DateUtils.getDate(30, 6, 2017),
                7F));
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 7, 2017),
                DateUtils.getDate(31, 12, 2017),
                6.9F));
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 1, 2018),
                DateUtils.getDate(30, 9, 2018),
                6.7F));
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 10, 2018),
                DateUtils.getDate(30, 6, 2019),
                7F));
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 7, 2019),
                DateUtils.getDate(31, 3, 2020),
                6.9F));
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 4, 2020),
                DateUtils.getDate(30, 9, 2022),
                5.5F));
        // A single quarter, 1/10/2022 to 31/12/2022, at 5.7, between the 5.5 before and the 6.8
        // after.
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 10, 2022),
                DateUtils.getDate(31, 12, 2022),
                5.7F));
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 1, 2023),
                DateUtils.getDate(31, 3, 2023),
                6.8F));

        // Last 2TD row, 6.9 to 31/3/2099.
        rateDatabase.insertInterest(new InterestRecord(
                "2TD",
                DateUtils.getDate(1, 4, 2023),
                DateUtils.getDate(31, 3, 2099),
                6.9F));


        // 3TD starts on 1/3/1978 like 1TD and 2TD and uses the five-argument form with trailing 2
        // until 24/4/1992.
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(1, 3, 1978),
                DateUtils.getDate(30, 9, 1979),
                8.0F, 2));
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(1, 10, 1979),
                DateUtils.getDate(1, 3, 1981),
                9F, 2));
        // One 3TD range spans 2/3/1981 to 31/3/1991, a decade at 10.5, where 1TD and 2TD change
        // several times.
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(2, 3, 1981),
                DateUtils.getDate(31, 3, 1991),
                10.5F, 2));
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(1, 4, 1991),
                DateUtils.getDate(30, 9, 1991),
                11F, 2));
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(1, 10, 1991),
                DateUtils.getDate(23, 4, 1992),
                13F, 2));
        // 13 again, equal to the row before, but now in the four-argument form; only the
        // constructor form changes at 24/4/1992.
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(24, 4, 1992),
                DateUtils.getDate(1, 9, 1993),
                13F));
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(2, 9, 1993),
                DateUtils.getDate(31, 12, 1998),
                12F));
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(1, 1, 1999),
                DateUtils.getDate(14, 1, 2000),
                11F));
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(15, 1, 2000),
                DateUtils.getDate(28, 2, 2001),
                10F));
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(1, 3, 2001),
                DateUtils.getDate(28, 2, 2002),
                9F));
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(1, 3, 2002),
                DateUtils.getDate(28, 2, 2003),
                8.25F));
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(1, 3, 2003),
                DateUtils.getDate(30, 11, 2011),
                7.25F));
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(1, 12, 2011),
                DateUtils.getDate(31, 3, 2012),
                8.0F));
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(1, 4, 2012),
                DateUtils.getDate(31, 3, 2013),
                8.4F));
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(1, 4, 2013),
                DateUtils.getDate(31, 3, 2014),
                8.2F));
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(1, 4, 2014),
                DateUtils.getDate(31, 3, 2016),
                8.4F));
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(1, 4, 2016),
                DateUtils.getDate(30, 9, 2016),
                7.4F));
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(1, 10, 2016),
                DateUtils.getDate(31, 3, 2017),
                7.3F));
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(1, 4, 2017),
                DateUtils.getDate(30, 6, 2017),
                7.2F));
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(1, 7, 2017),
                DateUtils.getDate(31, 12, 2017),
                7.1F));
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(1, 1, 2018),
                DateUtils.getDate(30, 9, 2018),
                6.9F));
        // 3TD splits late 2018 from early 2019 like 1TD, 7.2 to 31/12/2018 then 7 to 30/6/2019,
        // unlike 2TD's single row at 7.
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(1, 10, 2018),
                DateUtils.getDate(31, 12, 2018),
                7.2F));
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(1, 1, 2019),
                DateUtils.getDate(30, 6, 2019),
                7F));
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(1, 7, 2019),
                DateUtils.getDate(31, 3, 2020),
                6.9F));
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(1, 4, 2020),
                DateUtils.getDate(30, 9, 2022),
                5.5F));
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(1, 10, 2022),
                DateUtils.getDate(31, 12, 2022),
                5.8F));
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(1, 1, 2023),
                DateUtils.getDate(31, 3, 2023),
                6.9F));

        // Last 3TD row, 7.0 to 31/3/2099.
        rateDatabase.insertInterest(new InterestRecord(
                "3TD",
                DateUtils.getDate(1, 4, 2023),
                DateUtils.getDate(31, 3, 2099),
                7.0F));

        // 5TD starts on 1/3/1978 at 10, above the other deposit codes on that date: 1TD 7, 2TD
        // 7.5, 3TD 8.0.
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(1, 3, 1978),
                DateUtils.getDate(30, 9, 1979),
                10F, 2));
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(1, 10, 1979),
                DateUtils.getDate(28, 2, 1983),
                10.5F, 2));
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(1, 3, 1983),
                DateUtils.getDate(31, 3, 1987),
                11.5F, 2));
        // 5TD keeps trailing 2 for 1/4/1987 to 31/3/1991 at 11, where RD has the same dates and
        // rate with trailing 4; equal dates and rates still carry per-code trailing values.
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(1, 4, 1987),
                DateUtils.getDate(31, 3, 1991),
                11F, 2));
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(1, 4, 1991),
                DateUtils.getDate(30, 9, 1991),
                11.5F, 2));
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(1, 10, 1991),
                DateUtils.getDate(23, 4, 1992),
                13.5F, 2));
        // 13.5 continues across 24/4/1992, the form-change date; the row before had the same 13.5
        // with trailing 2.
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(24, 4, 1992),
                DateUtils.getDate(1, 9, 1993),
                13.5F));
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(2, 9, 1993),
                DateUtils.getDate(31, 12, 1998),
                12.5F));
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(1, 1, 1999),
                DateUtils.getDate(14, 1, 2000),
                11.5F));
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(15, 1, 2000),
                DateUtils.getDate(28, 2, 2001),
                10.5F));
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(1, 3, 2001),
                DateUtils.getDate(28, 2, 2002),
                9F));
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(1, 3, 2002),
                DateUtils.getDate(28, 2, 2003),
                8.5F));
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(1, 3, 2003),
                DateUtils.getDate(30, 11, 2011),
                7.5F));
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(1, 12, 2011),
                DateUtils.getDate(31, 3, 2012),
                8.3F));
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(1, 4, 2012),
                DateUtils.getDate(31, 3, 2013),
                8.5F));
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(1, 4, 2013),
                DateUtils.getDate(31, 3, 2014),
                8.4F));
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(1, 4, 2014),
                DateUtils.getDate(31, 3, 2016),
                8.5F));
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(1, 4, 2016),
                DateUtils.getDate(30, 9, 2016),
                7.9F));
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(1, 10, 2016),
                DateUtils.getDate(31, 3, 2017),
                7.8F));
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(1, 4, 2017),
                DateUtils.getDate(30, 6, 2017),
                7.7F));
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(1, 7, 2017),
                DateUtils.getDate(31, 12, 2017),
                7.6F));
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(1, 1, 2018),
                DateUtils.getDate(30, 9, 2018),
                7.4F));
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(1, 10, 2018),
                DateUtils.getDate(30, 6, 2019),
                7.8F));
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(1, 7, 2019),
                DateUtils.getDate(31, 3, 2020),
                7.7F));
        // 5TD holds 6.7 from 1/4/2020 to 31/12/2022 in one row, followed by 7.0 and then 7.5.
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(1, 4, 2020),
                DateUtils.getDate(31, 12, 2022),
                6.7F));
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(1, 1, 2023),
                DateUtils.getDate(31, 3, 2023),
                7.0F));
        // Last 5TD row, 7.5 to 31/3/2099.
        rateDatabase.insertInterest(new InterestRecord(
                "5TD",
                DateUtils.getDate(1, 4, 2023),
                DateUtils.getDate(31, 3, 2099),
                7.5F));

        /************ END OF TIME DEPOSITS *************/
        /** BEGIN INFO: MIS *************/
        rateDatabase.insertInterest(new InterestRecord(
                "MIS",
                DateUtils.getDate(15, 8, 1987),
                DateUtils.getDate(23, 4, 1992),
                12F));
        // MIS starts later, on 15/8/1987; its first range runs to 23/4/1992, so it joins the
        // deposit codes' 24/4/1992 boundary from this second row on.
        rateDatabase.insertInterest(new InterestRecord(
                "MIS",
                DateUtils.getDate(24, 4, 1992),
                DateUtils.getDate(1, 9, 1993),
                14F));
        rateDatabase.insertInterest(new InterestRecord(
                "MIS",
                DateUtils.getDate(2, 9, 1993),
                DateUtils.getDate(31, 12, 1998),
                13F));
        rateDatabase.insertInterest(new InterestRecord(
                "MIS",
                DateUtils.getDate(1, 1, 1999),
                DateUtils.getDate(14, 1, 2000),
                12F));
        rateDatabase.insertInterest(new InterestRecord(
                "MIS",
                DateUtils.getDate(15, 1, 2000),
                DateUtils.getDate(28, 2, 2001),
                11F));
        rateDatabase.insertInterest(new InterestRecord(
                "MIS",
                DateUtils.getDate(1, 3, 2001),
                DateUtils.getDate(28, 2, 2002),
                9.5F));
        rateDatabase.insertInterest(new InterestRecord(
                "MIS",
                DateUtils.getDate(1, 3, 2002),
                DateUtils.getDate(28, 2, 2003),
                9F));
        rateDatabase.insertInterest(new InterestRecord(
                "MIS",
                DateUtils.getDate(1, 3, 2003),
                DateUtils.getDate(30, 11, 2011),
                8F));
        rateDatabase.insertInterest(new InterestRecord(
                "MIS",
                DateUtils.getDate(1, 12, 2011),
                DateUtils.getDate(31, 3, 2012),
                8.2F));
        rateDatabase.insertInterest(new InterestRecord(
                "MIS",
                DateUtils.getDate(1, 4, 2012),
                DateUtils.getDate(31, 3, 2013),
                8.5F));
        // MIS covers 1/4/2013 to 31/3/2016 in one row at 8.4, where RD splits at 1/4/2014.
        rateDatabase.insertInterest(new InterestRecord(
                "MIS",
                DateUtils.getDate(1, 4, 2013),
                DateUtils.getDate(31, 3, 2016),
                8.4F));
        rateDatabase.insertInterest(new InterestRecord(
                "MIS",
                DateUtils.getDate(1, 4, 2016),
                DateUtils.getDate(30, 9, 2016),
                7.8F));
        rateDatabase.insertInterest(new InterestRecord(
                "MIS",
                DateUtils.getDate(1, 10, 2016),
                DateUtils.getDate(31, 3, 2017),
                7.7F));
        rateDatabase.insertInterest(new InterestRecord(
                "MIS",
                DateUtils.getDate(1, 4, 2017),
                DateUtils.getDate(30, 6, 2017),
                7.6F));
        rateDatabase.insertInterest(new InterestRecord(
                "MIS",
                DateUtils.getDate(1, 7, 2017),
                DateUtils.getDate(31, 12, 2017),
                7.5F));
        rateDatabase.insertInterest(new InterestRecord(
                "MIS",
                DateUtils.getDate(1, 1, 2018),
                DateUtils.getDate(30, 9, 2018),
                7.3F));
        rateDatabase.insertInterest(new InterestRecord(
                "MIS",
                DateUtils.getDate(1, 10, 2018),
                DateUtils.getDate(30, 6, 2019),
                7.7F));
        rateDatabase.insertInterest(new InterestRecord(
                "MIS",
                DateUtils.getDate(1, 7, 2019),
                DateUtils.getDate(31, 3, 2020),
                7.6F));
        // MIS splits at 1/10/2022 like 2TD and 3TD.
        rateDatabase.insertInterest(new InterestRecord(
                "MIS",
                DateUtils.getDate(1, 4, 2020),
                DateUtils.getDate(30, 9, 2022),
                6.6F));
        rateDatabase.insertInterest(new InterestRecord(
                "MIS",
                DateUtils.getDate(1, 10, 2022),
                DateUtils.getDate(31, 12, 2022),
                6.7F));
        rateDatabase.insertInterest(new InterestRecord(
                "MIS",
                DateUtils.getDate(1, 1, 2023),
                DateUtils.getDate(31, 3, 2023),
                7.1F));
        // Last MIS row, 7.4 to 31/3/2099.
        rateDatabase.insertInterest(new InterestRecord(
                "MIS",
                DateUtils.getDate(1, 4, 2023),
                DateUtils.getDate(31, 3, 2099),
                7.4F));


        /************ END OF INFO: MIS *****************/
        /*************** BEGIN PPF RATES ******************/

        rateDatabase.insertInterest(new InterestRecord(
                "PPF",
                DateUtils.getDate(1, 4, 1980),
                DateUtils.getDate(31, 3, 1981),
                8F));
        // 8.60F and 8.6F are the same float; the trailing zero in the literal changes nothing.
        rateDatabase.insertInterest(new InterestRecord(
                "PPF",
                DateUtils.getDate(1, 4, 1981),
                DateUtils.getDate(31, 3, 1983),
                8.60F));
        rateDatabase.insertInterest(new InterestRecord(
                "PPF",
                DateUtils.getDate(1, 4, 1983),
                DateUtils.getDate(31, 3, 1984),
                8.8F));
        // PPF holds 8.70 from 1/4/1984 to 14/1/2000, its longest range at nearly 16 years.
        rateDatabase.insertInterest(new InterestRecord(
                "PPF",
                DateUtils.getDate(1, 4, 1984),
                DateUtils.getDate(14, 1, 2000),
                8.70F));
        rateDatabase.insertInterest(new InterestRecord(
                "PPF",
                DateUtils.getDate(15, 1, 2000),
                DateUtils.getDate(28, 2, 2001),
                8.10F));
        // This PPF range runs 1/3/2001 to 30/11/2011, so PPF has none of the 1/3/2002 or 1/3/2003
        // boundaries the deposit codes have.
        rateDatabase.insertInterest(new InterestRecord(
                "PPF",
                DateUtils.getDate(1, 3, 2001),
                DateUtils.getDate(30, 11, 2011),
                8F));
        rateDatabase.insertInterest(new InterestRecord(
                "PPF",
                DateUtils.getDate(1, 12, 2011),
                DateUtils.getDate(31, 3, 2012),
                8.6F));
        rateDatabase.insertInterest(new InterestRecord(
                "PPF",
                DateUtils.getDate(1, 4, 2012),
                DateUtils.getDate(31, 3, 2013),
                8.8F));
        rateDatabase.insertInterest(new InterestRecord(
                "PPF",
                DateUtils.getDate(1, 4, 2013),
                DateUtils.getDate(31, 3, 2016),
                8.7F));
        rateDatabase.insertInterest(new InterestRecord(
                "PPF",
                DateUtils.getDate(1, 4, 2016),
                DateUtils.getDate(30, 9, 2016),
                8.1F));

        rateDatabase.insertInterest(new InterestRecord(
                "PPF",
                DateUtils.getDate(1, 10, 2016),
                DateUtils.getDate(31, 3, 2017),
                8F));

        rateDatabase.insertInterest(new InterestRecord(
                "PPF",
                DateUtils.getDate(1, 4, 2017),
                DateUtils.getDate(30, 6, 2017),
                7.9F));

        rateDatabase.insertInterest(new InterestRecord(
                "PPF",
                DateUtils.getDate(1, 7, 2017),
                DateUtils.getDate(31, 12, 2017),
                7.8F));

        rateDatabase.insertInterest(new InterestRecord(
                "PPF",
                DateUtils.getDate(1, 1, 2018),
                DateUtils.getDate(30, 9, 2018),
                7.6F));

        rateDatabase.insertInterest(new InterestRecord(
                "PPF",
                DateUtils.getDate(1, 10, 2018),
                DateUtils.getDate(30, 6, 2019),
                8F));

        rateDatabase.insertInterest(new InterestRecord(
                "PPF",
                DateUtils.getDate(1, 7, 2019),
                DateUtils.getDate(31, 3, 2020),
                7.9F));

        // From 1/4/2020 PPF has a single open-ended row at 7.1, with no split in 2022 or 2023,
        // unlike most codes.
        rateDatabase.insertInterest(new InterestRecord(
                "PPF",
                DateUtils.getDate(1, 4, 2020),
                DateUtils.getDate(31, 3, 2099),
                7.1F));

        /************ SSA ****************/
        rateDatabase.insertInterest(new InterestRecord(
                "SSA",
                DateUtils.getDate(1, 4, 2012),
                DateUtils.getDate(31, 3, 2013),
                0.0F));

        // SSA's first two ranges both carry 0.0: a date in 2012 or 2013 lies in an SSA range whose
        // value is zero, while a date before 1/4/2012 lies in no SSA range at all.
        rateDatabase.insertInterest(new InterestRecord(
                "SSA",
                DateUtils.getDate(1, 4, 2013),
                DateUtils.getDate(31, 3, 2014),
                0.0F));
        // SSA changes only on 1 April until 2016, with yearly ranges at 9.10 and then 9.20.
        rateDatabase.insertInterest(new InterestRecord(
                "SSA",
                DateUtils.getDate(1, 4, 2014),
                DateUtils.getDate(31, 3, 2015),
                9.10F));
        rateDatabase.insertInterest(new InterestRecord(
                "SSA",
                DateUtils.getDate(1, 4, 2015),
                DateUtils.getDate(31, 3, 2016),
                9.20F));
        rateDatabase.insertInterest(new InterestRecord(
                "SSA",
                DateUtils.getDate(1, 4, 2016),
                DateUtils.getDate(30, 9, 2016),
                8.6F));

        rateDatabase.insertInterest(new InterestRecord(
                "SSA",
                DateUtils.getDate(1, 10, 2016),
                DateUtils.getDate(31, 3, 2017),
                8.5F));

        rateDatabase.insertInterest(new InterestRecord(
                "SSA",
                DateUtils.getDate(1, 4, 2017),
                DateUtils.getDate(30, 6, 2017),
                8.40F));

        rateDatabase.insertInterest(new InterestRecord(
                "SSA",
                DateUtils.getDate(1, 7, 2017),
                DateUtils.getDate(31, 12, 2017),
                8.30F));

        rateDatabase.insertInterest(new InterestRecord(
                "SSA",
                DateUtils.getDate(1, 1, 2018),
                DateUtils.getDate(30, 9, 2018),
                8.10F));

        rateDatabase.insertInterest(new InterestRecord(
                "SSA",
                DateUtils.getDate(1, 10, 2018),
                DateUtils.getDate(30, 6, 2019),
                8.5F));

        rateDatabase.insertInterest(new InterestRecord(
                "SSA",
                DateUtils.getDate(1, 7, 2019),
                DateUtils.getDate(31, 3, 2020),
                8.40F));

        // SSA holds 7.6 for three years, 1/4/2020 to 31/3/2023, with no 2022 split.
        rateDatabase.insertInterest(new InterestRecord(
                "SSA",
                DateUtils.getDate(1, 4, 2020),
                DateUtils.getDate(31, 3, 2023),
                7.6F));
        // Last SSA row, 8 to 31/3/2099.
        rateDatabase.insertInterest(new InterestRecord(
                "SSA",
                DateUtils.getDate(1, 4, 2023),
                DateUtils.getDate(31, 3, 2099),
                8F));

        /*************  END INFO: SSA ******************/
        /******************** SCSS ******************/
        rateDatabase.insertInterest(new InterestRecord(
                "SCSS",
                DateUtils.getDate(1, 3, 2003),
                DateUtils.getDate(30, 11, 2011),
                9F));
        // SCSS keeps 9 on both sides of 1/12/2011; the boundary stays even though the rate does
        // not change.
        rateDatabase.insertInterest(new InterestRecord(
                "SCSS",
                DateUtils.getDate(1, 12, 2011),
                DateUtils.getDate(31, 3, 2012),
                9F));
        rateDatabase.insertInterest(new InterestRecord(
                "SCSS",
                DateUtils.getDate(1, 4, 2012),
                DateUtils.getDate(31, 3, 2013),
                9.3F));
        // SCSS spans two years here, 1/4/2013 to 31/3/2015, then goes back to yearly ranges from
        // 1/4/2015.
        rateDatabase.insertInterest(new InterestRecord(
                "SCSS",
                DateUtils.getDate(1, 4, 2013),
                DateUtils.getDate(31, 3, 2015),
                9.2F));
        rateDatabase.insertInterest(new InterestRecord(
                "SCSS",
                DateUtils.getDate(1, 4, 2015),
                DateUtils.getDate(31, 3, 2016),
                9.3F));
        rateDatabase.insertInterest(new InterestRecord(
                "SCSS",
                DateUtils.getDate(1, 4, 2016),
                DateUtils.getDate(30, 9, 2016),
                8.6F));

        rateDatabase.insertInterest(new InterestRecord(
                "SCSS",
                DateUtils.getDate(1, 10, 2016),
                DateUtils.getDate(31, 3, 2017),
                8.5F));

        rateDatabase.insertInterest(new InterestRecord(
                "SCSS",
                DateUtils.getDate(1, 4, 2017),
                DateUtils.getDate(30, 6, 2017),
                8.40F));

        rateDatabase.insertInterest(new InterestRecord(
                "SCSS",
                DateUtils.getDate(1, 7, 2017),
                DateUtils.getDate(31, 12, 2017),
                8.30F));

        // 8.30 again, equal to the row before; both rows remain.
        rateDatabase.insertInterest(new InterestRecord(
                "SCSS",
                DateUtils.getDate(1, 1, 2018),
                DateUtils.getDate(30, 9, 2018),
                8.30F));

        rateDatabase.insertInterest(new InterestRecord(
                "SCSS",
                DateUtils.getDate(1, 10, 2018),
                DateUtils.getDate(30, 6, 2019),
                8.7F));

        rateDatabase.insertInterest(new InterestRecord(
                "SCSS",
                DateUtils.getDate(1, 7, 2019),
                DateUtils.getDate(31, 3, 2020),
                8.6F));

        rateDatabase.insertInterest(new InterestRecord(
                "SCSS",
                DateUtils.getDate(1, 4, 2020),
                DateUtils.getDate(30, 9, 2022),
                7.4F));
        rateDatabase.insertInterest(new InterestRecord(
                "SCSS",
                DateUtils.getDate(1, 10, 2022),
                DateUtils.getDate(31, 12, 2022),
                7.6F));

        rateDatabase.insertInterest(new InterestRecord(
                "SCSS",
                DateUtils.getDate(1, 1, 2023),
                DateUtils.getDate(31, 3, 2023),
                8F));
        // Last SCSS row, 8.2 to 31/3/2099.
        rateDatabase.insertInterest(new InterestRecord(
                "SCSS",
                DateUtils.getDate(1, 4, 2023),
                DateUtils.getDate(31, 3, 2099),
                8.2F));
        /* BEGIN INFO: KVP ***********/

        rateDatabase.insertInterest(new InterestRecord(
                "KVP",
                DateUtils.getDate(1, 3, 2003),
                DateUtils.getDate(30, 11, 2011),
                8F));
        // A -1 rate for 1/12/2011 to 15/11/2014; the same dates get an all -1 RateLookup row below
        // under the KVP_NOT_INTEREST_BEARING marker, so both tables hold the negative value for
        // this range.
        rateDatabase.insertInterest(new InterestRecord(
                "KVP",
                DateUtils.getDate(1, 12, 2011),
                DateUtils.getDate(15, 11, 2014),
                -1F));
        // Back to 8.70 from 16/11/2014, the day after the -1 range ends; the RateLookup group for
        // these dates closes with a 2000 row whose first value is 8.675.
        rateDatabase.insertInterest(new InterestRecord(
                "KVP",
                DateUtils.getDate(16, 11, 2014),
                DateUtils.getDate(31, 3, 2016),
                8.70F));
        rateDatabase.insertInterest(new InterestRecord(
                "KVP",
                DateUtils.getDate(1, 4, 2016),
                DateUtils.getDate(30, 9, 2016),
                7.80F));
        rateDatabase.insertInterest(new InterestRecord(
                "KVP",
                DateUtils.getDate(1, 10, 2016),
                DateUtils.getDate(31, 3, 2017),
                7.7F));
        rateDatabase.insertInterest(new InterestRecord(
                "KVP",
                DateUtils.getDate(1, 4, 2017),
                DateUtils.getDate(30, 6, 2017),
                7.6F));
        rateDatabase.insertInterest(new InterestRecord(
                "KVP",
                DateUtils.getDate(1, 7, 2017),
                DateUtils.getDate(31, 12, 2017),
                7.5F));
        // From 1/1/2018 KVP rows use the five-argument form with trailing 1, the reverse of the
        // deposit codes, which dropped the trailing value in 1992.
        rateDatabase.insertInterest(new InterestRecord(
                "KVP",
                DateUtils.getDate(1, 1, 2018),
                DateUtils.getDate(30, 9, 2018),
                7.3F, 1));
        rateDatabase.insertInterest(new InterestRecord(
                "KVP",
                DateUtils.getDate(1, 10, 2018),
                DateUtils.getDate(30, 6, 2019),
                7.7F, 1));
        rateDatabase.insertInterest(new InterestRecord(
                "KVP",
                DateUtils.getDate(1, 7, 2019),
                DateUtils.getDate(31, 3, 2020),
                7.6F, 1));
        // KVP 6.9 for 1/4/2020 to 30/9/2022, split at 1/10/2022 like MIS and SCSS.
        rateDatabase.insertInterest(new InterestRecord(
                "KVP",
                DateUtils.getDate(1, 4, 2020),
                DateUtils.getDate(30, 9, 2022),
                6.9F, 1));
        rateDatabase.insertInterest(new InterestRecord(
                "KVP",
                DateUtils.getDate(1, 10, 2022),
                DateUtils.getDate(31, 12, 2022),
                7.0F, 1));
        rateDatabase.insertInterest(new InterestRecord(
                "KVP",
                DateUtils.getDate(1, 1, 2023),
                DateUtils.getDate(31, 3, 2023),
                7.2F, 1));
        // Last KVP row, 7.5 to 31/3/2099 with trailing 1.
        rateDatabase.insertInterest(new InterestRecord(
                "KVP",
                DateUtils.getDate(1, 4, 2023),
                DateUtils.getDate(31, 3, 2099),
                7.5F, 1));

        /************* END INFO: KVP ***************/
        /* NSC */
        rateDatabase.insertInterest(new InterestRecord(
                "NSC",
                DateUtils.getDate(1, 3, 2003),
                DateUtils.getDate(30, 11, 2011),
                8F, 2));
        // NSC uses trailing 2 up to 31/3/2016 and trailing 1 from 1/4/2016.
        rateDatabase.insertInterest(new InterestRecord(
                "NSC",
                DateUtils.getDate(1, 12, 2011),
                DateUtils.getDate(31, 3, 2012),
                8.40F, 2));
        rateDatabase.insertInterest(new InterestRecord(
                "NSC",
                DateUtils.getDate(1, 4, 2012),
                DateUtils.getDate(31, 3, 2013),
                8.60F, 2));
        rateDatabase.insertInterest(new InterestRecord(
                "NSC",
                DateUtils.getDate(1, 4, 2013),
                DateUtils.getDate(31, 3, 2016),
                8.50F, 2));
        // First NSC row with trailing 1.
        rateDatabase.insertInterest(new InterestRecord(
                "NSC",
                DateUtils.getDate(1, 4, 2016),
                DateUtils.getDate(30, 9, 2016),
                8.10F, 1));
        rateDatabase.insertInterest(new InterestRecord(
                "NSC",
                DateUtils.getDate(1, 10, 2016),
                DateUtils.getDate(31, 3, 2017),
                8F, 1));
        rateDatabase.insertInterest(new InterestRecord(
                "NSC",
                DateUtils.getDate(1, 4, 2017),
                DateUtils.getDate(30, 6, 2017),
                7.9F, 1));
        rateDatabase.insertInterest(new InterestRecord(
                "NSC",
                DateUtils.getDate(1, 7, 2017),
                DateUtils.getDate(31, 12, 2017),
                7.8F, 1));
        rateDatabase.insertInterest(new InterestRecord(
                "NSC",
                DateUtils.getDate(1, 1, 2018),
                DateUtils.getDate(30, 9, 2018),
                7.6F, 1));
        rateDatabase.insertInterest(new InterestRecord(
                "NSC",
                DateUtils.getDate(1, 10, 2018),
                DateUtils.getDate(30, 6, 2019),
                8F, 1));
        rateDatabase.insertInterest(new InterestRecord(
                "NSC",
                DateUtils.getDate(1, 7, 2019),
                DateUtils.getDate(31, 3, 2020),
                7.9F, 1));
        // NSC holds 6.8 to 31/12/2022 without the 1/10/2022 split that KVP has.
        rateDatabase.insertInterest(new InterestRecord(
                "NSC",
                DateUtils.getDate(1, 4, 2020),
                DateUtils.getDate(31, 12, 2022),
                6.8F, 1));
        rateDatabase.insertInterest(new InterestRecord(
                "NSC",
                DateUtils.getDate(1, 1, 2023),
                DateUtils.getDate(31, 3, 2023),
                7F, 1));
        // Last NSC row, 7.7 to 31/3/2099.
        rateDatabase.insertInterest(new InterestRecord(
                "NSC",
                DateUtils.getDate(1, 4, 2023),
                DateUtils.getDate(31, 3, 2099),
                7.7F, 1));

        /**************  MSSC *****/
        rateDatabase.insertInterest(new InterestRecord(
                "MSSC",
                DateUtils.getDate(1, 4, 2023),
                DateUtils.getDate(31, 3, 2099),
                7.5F, 4));

        /****** BEGIN KVP LOOKUP TABLE DATA INSERTION ***********/
        //Check if KVP lookup table has entries
        if (rateDatabase.countKvpInterests() <= 0){
            // Reached only when countKvpInterests returns zero or less, so these rows are written
            // once even if the interest rows are seeded again. First group: nine rows dated
            // 15/1/2000 to 28/2/2001 with trailing integer 2; the second value steps 2.5, 3, and
            // so on up to 6.5, and the third rises with it from 1246.18.
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(15, 1, 2000),
                    DateUtils.getDate(28, 2, 2001),
                    9F, 2.5F, 1246.18F, 2, false
            ));

            // Within a group the first value repeats in pairs, 9 and 9 here, then 10 and 10, while
            // the second keeps stepping by 0.5, so each row still differs in its second and third
            // values.
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(15, 1, 2000),
                    DateUtils.getDate(28, 2, 2001),
                    9F, 3F, 1302.26F, 2, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(15, 1, 2000),
                    DateUtils.getDate(28, 2, 2001),
                    10F, 3.5F, 1407.10F, 2, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(15, 1, 2000),
                    DateUtils.getDate(28, 2, 2001),
                    10F, 4F, 1477.46F, 2, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(15, 1, 2000),
                    DateUtils.getDate(28, 2, 2001),
                    10.5F, 4.5F, 1584.89F, 2, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(15, 1, 2000),
                    DateUtils.getDate(28, 2, 2001),
                    10.5F, 5F, 1668.1F, 2, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(15, 1, 2000),
                    DateUtils.getDate(28, 2, 2001),
                    10.75F, 5.5F, 1778.74F, 2, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(15, 1, 2000),
                    DateUtils.getDate(28, 2, 2001),
                    10.75F, 6F, 1874.35F, 2, false
            ));
            // Each group ends with a row whose third value is 2000 and whose flag is true; every
            // other row in a group has false. Here the second value is 6.5, one step after the
            // previous 6, and the first value is 10.95.
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(15, 1, 2000),
                    DateUtils.getDate(28, 2, 2001),
                    10.95F, 6.5F, 2000F, 2, true
            ));


            // Second group, 1/3/2001 to 28/2/2002, starts the day after the first ends; it has ten
            // rows, because its steps run to 6.5 before the flag row at 7.25.
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2001),
                    DateUtils.getDate(28, 2, 2002),
                    7.75F, 2.5F, 1209.36F, 2, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2001),
                    DateUtils.getDate(28, 2, 2002),
                    8.25F, 3F, 1274.47F, 2, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2001),
                    DateUtils.getDate(28, 2, 2002),
                    8.25F, 3.5F, 1327.04F, 2, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2001),
                    DateUtils.getDate(28, 2, 2002),
                    8.75F, 4F, 1408.55F, 2, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2001),
                    DateUtils.getDate(28, 2, 2002),
                    8.75F, 4.5F, 1470.17F, 2, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2001),
                    DateUtils.getDate(28, 2, 2002),
                    9.25F, 5F, 1571.65F, 2, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2001),
                    DateUtils.getDate(28, 2, 2002),
                    9.25F, 5.5F, 1644.33F, 2, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2001),
                    DateUtils.getDate(28, 2, 2002),
                    9.75F, 6F, 1770.37F, 2, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2001),
                    DateUtils.getDate(28, 2, 2002),
                    9.75F, 6.5F, 1856.67F, 2, false
            ));
            // The flag row here has second value 7.25, not a 0.5 step from 6.5, and a first value
            // with three decimals, 9.793.
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2001),
                    DateUtils.getDate(28, 2, 2002),
                    9.793F, 7.25F, 2000F, 2, true
            ));

            /** 1-03-2002 to 28-2-2003 **/
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2002),
                    DateUtils.getDate(28, 2, 2003),
                    7.20F, 2.5F, 1194.67F, 3, false
            ));
            // Third group, 1/3/2002 to 28/2/2003, uses trailing 3 on every row including the flag
            // row; its steps run from 2.5 to 7, eleven rows in all.
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2002),
                    DateUtils.getDate(28, 2, 2003),
                    7.70F, 3F, 1256.19F, 3, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2002),
                    DateUtils.getDate(28, 2, 2003),
                    7.70F, 3.5F, 1304.86F, 3, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2002),
                    DateUtils.getDate(28, 2, 2003),
                    8.20F, 4F, 1382.09F, 3, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2002),
                    DateUtils.getDate(28, 2, 2003),
                    8.20F, 4.5F, 1439.14F, 3, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2002),
                    DateUtils.getDate(28, 2, 2003),
                    8.70F, 5F, 1535.43F, 3, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2002),
                    DateUtils.getDate(28, 2, 2003),
                    8.70F, 5.5F, 1602.71F, 3, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2002),
                    DateUtils.getDate(28, 2, 2003),
                    8.70F, 6F, 1672.93F, 3, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2002),
                    DateUtils.getDate(28, 2, 2003),
                    9.20F, 6.5F, 1802.21F, 3, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2002),
                    DateUtils.getDate(28, 2, 2003),
                    9.20F, 7F, 1885.74F, 3, false
            ));
            // Flag row of the 2002 to 2003 group; its second value, 7.6666665, is off the 0.5 grid
            // of the rows above.
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2002),
                    DateUtils.getDate(28, 2, 2003),
                    9.179F, 7.6666665F, 2000F, 3, true
            ));

            /** 1-03-2003 till 2011 - 30-11-2011 ***/
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2003),
                    DateUtils.getDate(30, 11, 2011),
                    6.5F, 2.5F, 1170.51F, 1, false
            ));
            // Fourth group, 1/3/2003 to 30/11/2011, trailing 1 throughout; its steps run from 2.5
            // to 8 before the flag row, thirteen rows in all.
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2003),
                    DateUtils.getDate(30, 11, 2011),
                    6.5F, 3F, 1207.95F, 1, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2003),
                    DateUtils.getDate(30, 11, 2011),
                    7F, 3.5F, 1267.19F, 1, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2003),
                    DateUtils.getDate(30, 11, 2011),
                    7F, 4F, 1310.80F, 1, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2003),
                    DateUtils.getDate(30, 11, 2011),
                    7F, 4.5F, 1355.9F, 1, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2003),
                    DateUtils.getDate(30, 11, 2011),
                    7.5F, 5F, 1435.63F, 1, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2003),
                    DateUtils.getDate(30, 11, 2011),
                    7.5F, 5.5F, 1488.49F, 1, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2003),
                    DateUtils.getDate(30, 11, 2011),
                    7.5F, 6F, 1543.3F, 1, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2003),
                    DateUtils.getDate(30, 11, 2011),
                    8F, 6.5F, 1649.13F, 1, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2003),
                    DateUtils.getDate(30, 11, 2011),
                    8F, 7F, 1713.82F, 1, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2003),
                    DateUtils.getDate(30, 11, 2011),
                    8F, 7.5F, 1781.06F, 1, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2003),
                    DateUtils.getDate(30, 11, 2011),
                    8F, 8F, 1850.93F, 1, false
            ));
            // Flag row of the 2003 to 2011 group, with first value 8.411 and second 8.583333, both
            // off the grid above. The all -1 row for 1/12/2011 to 15/11/2014 follows with no gap
            // in dates.
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 3, 2003),
                    DateUtils.getDate(30, 11, 2011),
                    8.411F, 8.583333F, 2000F, 1, true
            ));

            /*******
             * KVP rate from: - 01/12/2011
             ******* */
            //====== KVP_NOT_INTEREST_BEARING
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 12, 2011),
                    DateUtils.getDate(15, 11, 2014),
                    -1F, -1F, -1F, -1, true
            ));

            //====== KVP_INTEREST_BEARING
            /** 2014 - Nov - 16th to 31st March 2016 **/
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(16, 11, 2014),
                    DateUtils.getDate(31, 3, 2016),
                    7.4F, 2.5F, 1201.19F, 4, false
            ));
            // Sixth group, 16/11/2014 to 31/3/2016: every stepped row has first value 7.4 and
            // trailing 4, and the third value rises by a larger amount each step, 1201.19 to
            // 1246.04 to 1292.57, gains of 44.85 and then 46.53.
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(16, 11, 2014),
                    DateUtils.getDate(31, 3, 2016),
                    7.4F, 3F, 1246.04F, 4, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(16, 11, 2014),
                    DateUtils.getDate(31, 3, 2016),
                    7.4F, 3.5F, 1292.57F, 4, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(16, 11, 2014),
                    DateUtils.getDate(31, 3, 2016),
                    7.4F, 4F, 1340.84F, 4, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(16, 11, 2014),
                    DateUtils.getDate(31, 3, 2016),
                    7.4F, 4.5F, 1390.91F, 4, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(16, 11, 2014),
                    DateUtils.getDate(31, 3, 2016),
                    7.4F, 5F, 1442.85F, 4, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(16, 11, 2014),
                    DateUtils.getDate(31, 3, 2016),
                    7.4F, 5.5F, 1496.73F, 4, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(16, 11, 2014),
                    DateUtils.getDate(31, 3, 2016),
                    7.4F, 6F, 1552.62F, 4, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(16, 11, 2014),
                    DateUtils.getDate(31, 3, 2016),
                    7.4F, 6.5F, 1610.60F, 4, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(16, 11, 2014),
                    DateUtils.getDate(31, 3, 2016),
                    7.4F, 7F, 1670.74F, 4, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(16, 11, 2014),
                    DateUtils.getDate(31, 3, 2016),
                    7.4F, 7.5F, 1733.13F, 4, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(16, 11, 2014),
                    DateUtils.getDate(31, 3, 2016),
                    7.4F, 8F, 1797.85F, 4, false
            ));
            // This flag row has trailing 1 while the twelve stepped rows above use 4, so the
            // trailing value is not constant within a group; its first value 8.675 differs from
            // the 8.70 KVP InterestRecord for the same dates.
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(16, 11, 2014),
                    DateUtils.getDate(31, 3, 2016),
                    8.675F, 8.333333F, 2000F, 1, true
            ));

            /*** KVP 1/4/2016 to 30/09/2016 **/
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 4, 2016),
                    DateUtils.getDate(30, 9, 2016),
                    6.7F, 2.5F, 1180.17F, 3, false
            ));
            // Seventh group, 1/4/2016 to 30/9/2016: first value 6.7 and trailing 3 on every
            // stepped row, steps from 2.5 to 9, fifteen rows counting the flag row.
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 4, 2016),
                    DateUtils.getDate(30, 9, 2016),
                    6.7F, 3F, 1219.92F, 3, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 4, 2016),
                    DateUtils.getDate(30, 9, 2016),
                    6.7F, 3.5F, 1261.02F, 3, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 4, 2016),
                    DateUtils.getDate(30, 9, 2016),
                    6.7F, 4F, 1303.5F, 3, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 4, 2016),
                    DateUtils.getDate(30, 9, 2016),
                    6.7F, 4.5F, 1347.41F, 3, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 4, 2016),
                    DateUtils.getDate(30, 9, 2016),
                    6.7F, 5F, 1392.8F, 3, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 4, 2016),
                    DateUtils.getDate(30, 9, 2016),
                    6.7F, 5.5F, 1439.72F, 3, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 4, 2016),
                    DateUtils.getDate(30, 9, 2016),
                    6.7F, 6F, 1488.21F, 3, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 4, 2016),
                    DateUtils.getDate(30, 9, 2016),
                    6.7F, 6.5F, 1538.35F, 3, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 4, 2016),
                    DateUtils.getDate(30, 9, 2016),
                    6.7F, 7F, 1590.17F, 3, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 4, 2016),
                    DateUtils.getDate(30, 9, 2016),
                    6.7F, 7.5F, 1643.73F, 3, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 4, 2016),
                    DateUtils.getDate(30, 9, 2016),
                    6.7F, 8F, 1699.11F, 3, false
            ));
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 4, 2016),
                    DateUtils.getDate(30, 9, 2016),
                    6.7F, 8.5F, 1756.34F, 3, false
            ));
            // Last stepped row at 9, third value 1815.51; the flag row's 2000 is 184.49 above it.
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 4, 2016),
                    DateUtils.getDate(30, 9, 2016),
                    6.7F, 9F, 1815.51F, 3, false
            ));
            // Flag row for 1/4/2016 to 30/9/2016, trailing 1, with first value 7.8 equal to the
            // 7.80 KVP InterestRecord for these dates. It is the last lookup row: no RateLookup
            // range reaches past 30/9/2016, while KVP InterestRecords continue to 31/3/2099.
            rateDatabase.insertKvpInterest(new RateLookup(
                    DateUtils.getDate(1, 4, 2016),
                    DateUtils.getDate(30, 9, 2016),
                    7.8F, 9.166667F, 2000F, 1, true
            ));
        }
    }
}
