/*
 * Runs the app's home screen: a navigation drawer plus a grid of scheme buttons, each handing a
 * fixed code to a shared click listener, with drawer entries that open account, profile,
 * registration and subscription screens. Login state comes from the boolean "logged" in the
 * "user.prefrence" preferences and decides which drawer items show and what the header displays.
 * onCreate builds the views, the half-day alarm and the broadcast receiver; onResume opens the
 * database, loads the user, syncs schemes from the server when none are stored and registers the
 * receiver; onPause closes and unregisters them again. The database helper and currentUser are set
 * in onResume and read by the header, avatar and subscription-gating code, so those run only after
 * a resume.
 */
package com.dravenix.pointerestpro.activities;

import app.ads.VersionCheck;

import app.ads.InterestDatabaseHelper;
import app.ads.SessionManager;
import app.data.Subscription;
import app.data.User;
import app.database.DeviceTable;
import app.database.SchemeTable;
import app.database.SubscriptionDao;
import app.database.UserDao;
import app.finance.FinanceUtils;
import app.listeners.AvatarUploadRequest;
import app.listeners.PostOfficeCallbackHandler;
import app.listeners.PostOfficeDialogListener;
import app.listeners.PostOfficeMenuClickListener;
import app.misc.AdManager;
import app.misc.BaseDate;
import app.misc.DateUtils;
import app.misc.ImageDownloader;
import app.receivers.ConnectivityChecker;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.activities.server.ProfileActivity;
import com.dravenix.pointerestpro.activities.server.RegisterActivity;
import com.dravenix.pointerestpro.activities.server.accounts.AddAccountActivity;
import com.dravenix.pointerestpro.activities.server.accounts.MyAccountsActivity;
import com.dravenix.pointerestpro.activities.server.accounts.TaxDetailsActivity;

import d3.c_2;

import com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.widgets.MultiplexReceiver;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.widgets.LatestVersionListener;
import androidx.appcompat.app.AppCompatActivity;

import ads.AdRequestFactory;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;

import network.RequestQueues;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PostOfficeActivity extends AppCompatActivity implements OnNavigationItemSelectedListener {

    /**
     * Static, so the count survives between instances of this activity; the interest entry tries
     * an interstitial when it is a multiple of 3.
     */
    public static int interestAdCount = 0;
    public static int secondaryAdCount = 0;

    public TextView appVersionText = null;

    public ImageDownloader loginProgressDialog;

    public AlarmManager alarmManager = null;
    public PendingIntent syncAlarmIntent;
    public ImageDownloader syncProgressDialog;
    public InterestDatabaseHelper dbHelper;
    /**
     * Filled from the scheme table on every resume; an empty map triggers a server sync of scheme
     * types.
     */
    public HashMap schemeMap;
    /**
     * Maps a permission name to its request code; both storage permissions share code 1, so
     * onRequestPermissionsResult matches either one.
     */
    public HashMap permissionRequestCodes = new HashMap();
    public User currentUser;
    public DrawerLayout drawerLayout = null;
    public NavigationView navigationView = null;
    public MultiplexReceiver uiUpdateReceiver = null;
    /**
     * Request code that onActivityResult must see before it treats the result as a picked image.
     */
    public int pickImageRequestCode = 111;
    public Bitmap selectedBitmap = null;
    /**
     * Scales each axis on its own, so aspect ratio is not kept: a 400x800 bitmap scaled to 200x200
     * gets width factor 0.5 and height factor 0.25. Note the argument order is height before
     * width.
     */
    public static Bitmap scaleBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map

        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        matrix.postScale(scaleWidth, scaleHeight);
        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
                matrix, true);
        return resizedBitmap;
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the image-pick request code is handled; cancelled picks and
        // other request codes fall through.
        if (requestCode == pickImageRequestCode && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri filePath = data.getData();
                try {
                    // The decoded bitmap is kept in a field before the upload request is built and
                    // queued.
                    selectedBitmap = MediaStore.Images.Media
                            .getBitmap(getContentResolver(), filePath);


                    AvatarUploadRequest avatarRequest = new AvatarUploadRequest(this, new
                            PostOfficeCallbackHandler(PostOfficeActivity.this, 4), new
                            PostOfficeCallbackHandler(PostOfficeActivity.this, 5));

                    // Volley policy: 20 s timeout, no retries, backoff multiplier 1, so a slow
                    // upload fails once rather than being sent again.
                    avatarRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
                    RequestQueues.getInstance(this).add(avatarRequest);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        AdManager.getInstance().init(this);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(this, ConnectivityChecker.class);
        // FLAG_MUTABLE states the intent's mutability, which newer Android versions require for
        // every PendingIntent.
        syncAlarmIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_MUTABLE);
        syncProgressDialog = new ImageDownloader(this);
        // ELAPSED_REALTIME does not wake the device; the first broadcast fires 12 hours from now
        // and then every 12 hours.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HALF_DAY, AlarmManager.INTERVAL_HALF_DAY, syncAlarmIntent);
        loginProgressDialog = new ImageDownloader(this, "Logging In");
        getSharedPreferences("user.prefrence", Context.MODE_PRIVATE).getString("gcm_id", "");
        DateUtils.setGcmId(getSharedPreferences("user.prefrence", Context.MODE_PRIVATE).getString("gcm_id", ""));
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, 2022);
            // Calendar months are zero-based, so 2 is March; the day is set to 1 and the time of
            // day keeps the current clock.
            calendar.set(Calendar.MONTH, 2);
            calendar.set(Calendar.DATE, 1);
            BaseDate baseDate = new BaseDate(calendar.getTime());

            BaseDate aprilBase = baseDate.clone().addMonths(5);
            ArrayList<ArrayList> array = new ArrayList<ArrayList>();


            HashMap resultMap = FinanceUtils.calculateAsHashMap(1000, (float) 5.8, baseDate, aprilBase, array);
            HashMap financialYearMap = new HashMap();

            // Sums the values of resultMap per financial year of each key, e.g. two dates in the
            // same year holding 10.0 and 12.0 give 22.0. A key that is not a BaseDate, or a value
            // that is not a Double, throws and is logged by the catch below.
            for (Object i : resultMap.keySet()) {

                BaseDate baseCalendar = (BaseDate) i;
                String financialYear = baseCalendar.getFinancialYear();

                Double value = financialYearMap.containsKey(financialYear) ? (Double) financialYearMap.get(financialYear) + (Double) resultMap.get(i) : (Double) resultMap.get(i);
                financialYearMap.put(financialYear, value);

            }
            DateUtils.log("Hello");

        } catch (Exception ex) {
            DateUtils.log(ex.getMessage());
        }


        FinanceUtils.calculateInterest(1000, 1);

        FinanceUtils.calculateInterest(2000, 1);

        DateUtils.compoundInterest(1000, (float) 5.8, 12, 1f / 12f);
        DateUtils.compoundInterest(2000, (float) 5.8, 12, 1f / 12f);


        DateUtils.log("Hello");
        Date willBeDate = DateUtils.getCurrentDate();
        Calendar willBeCal = Calendar.getInstance();
        willBeCal.setTime(willBeDate);
        // Calendar.add keeps the day where it can and clamps it otherwise, so 29 February plus
        // four years lands on 29 February again, since the year four later is normally also a leap
        // year.
        willBeCal.add(Calendar.YEAR, 4);
        willBeDate = willBeCal.getTime();
        appVersionText = (TextView) findViewById(R.id.appVersion);
        RelativeLayout parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);

        SharedPreferences pref = getApplicationContext().getSharedPreferences("Home", Context.MODE_PRIVATE);

        try {
            // The static flag makes the version check run at most once until something sets it
            // again, even when the activity is recreated.
            if (VersionCheck.pending) {
                checkLatestVersion();
                VersionCheck.pending = false;
            }

            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionCode = String.valueOf(pInfo.versionCode);
            // A missing stored code defaults to "1"; the comparison is done on the decimal string
            // of versionCode.
            String savedVersionCode = getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE).getString("app_version_code", "1");
            if (!savedVersionCode.equals(versionCode)) {
                String currentVersion = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Extras are acted on only on a fresh start, so a rotation or restore does not reopen the
        // Play Store or the link.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            String action = null;
            if (extras != null) {
                action = extras.getString("action");
                if (action != null && action.equals("update")) {
                    openPlayStore();
                }
                if (extras.keySet().contains("url")) {
                    // Any value under "url" is turned into a string and opened with ACTION_VIEW;
                    // onNewIntent does the same for intents delivered later.
                    String url = extras.get("url").toString();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                }
            }
        }

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            // Shows the versionName with a "v" prefix, e.g. "1.4" becomes "v1.4".
            appVersionText.setText("v" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        refreshLoginState();

        AdView adView = (AdView) findViewById(R.id.adViewCustom);
        adView.loadAd(new AdRequest(AdRequestFactory.create(11)));
        ((LinearLayout) findViewById(R.id.btnLayoutRD)).setOnClickListener(new PostOfficeMenuClickListener(this, 7));
        ((LinearLayout) findViewById(R.id.btnLayoutTD)).setOnClickListener(new PostOfficeMenuClickListener(this, 8));
        ((LinearLayout) findViewById(R.id.btnLayoutMIS)).setOnClickListener(new PostOfficeMenuClickListener(this, 9));
        ((LinearLayout) findViewById(R.id.btnLayoutSCSS)).setOnClickListener(new PostOfficeMenuClickListener(this, 10));
        ((LinearLayout) findViewById(R.id.btnLayoutSSA)).setOnClickListener(new PostOfficeMenuClickListener(this, 11));
        ((LinearLayout) findViewById(R.id.btnLayoutPPF)).setOnClickListener(new PostOfficeMenuClickListener(this, 12));
        ((LinearLayout) findViewById(R.id.btnLayoutMSSC)).setOnClickListener(new PostOfficeMenuClickListener(this, 13));
        ((LinearLayout) findViewById(R.id.btnLayoutNSC)).setOnClickListener(new PostOfficeMenuClickListener(this, 14));
        ((LinearLayout) findViewById(R.id.btnLayoutKVP)).setOnClickListener(new PostOfficeMenuClickListener(this, 15));

        ((LinearLayout) findViewById(R.id.btnLayoutCustom)).setOnClickListener(new PostOfficeMenuClickListener(this, 0));
        ((LinearLayout) findViewById(R.id.btnLayoutSb)).setOnClickListener(new PostOfficeMenuClickListener(this, 1));
        ((LinearLayout) findViewById(R.id.btnDownloadForm)).setOnClickListener(new PostOfficeMenuClickListener(this, 2));
        ((LinearLayout) findViewById(R.id.shareUs)).setOnClickListener(new PostOfficeMenuClickListener(this, 3));
        ((LinearLayout) findViewById(R.id.rateUs)).setOnClickListener(new PostOfficeMenuClickListener(this, 4));
        ((LinearLayout) findViewById(R.id.help)).setOnClickListener(new PostOfficeMenuClickListener(this, 5));

        // Header view 0 is the single drawer header that updateUserHeader and updateAvatarImage
        // also read.
        final View header = navigationView.getHeaderView(0);
        final TextView changeAvatar = (TextView) header.findViewById(R.id.changeAvatar);
        // The header layout may lack this view, so the listener is attached only when it is found.
        if (changeAvatar != null) {
            changeAvatar.setOnClickListener(new PostOfficeMenuClickListener(this, 6));
        }

        // receiver for UI update broadcasts, registered in onResume
        uiUpdateReceiver = new MultiplexReceiver(this, 9);

        // Codes must be in the map before the loop, since requestPermissions unboxes the looked-up
        // value.
        permissionRequestCodes.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1);
        permissionRequestCodes.put(Manifest.permission.READ_EXTERNAL_STORAGE, 1);
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Each missing permission is handled on its own: a rationale dialog when Android says one
        // should be shown, otherwise a direct request. Below API 23 no rationale is ever shown.
        for (String permission : permissions) {
            int hasPermission = ContextCompat.checkSelfPermission(this, permission);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                boolean showExplanation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ActivityCompat.shouldShowRequestPermissionRationale(this, permission) : false;
                if (showExplanation) {
                    // Show an explanation to the user *asynchronously* -- don't
                    // block this thread waiting for the user's
                    // response! After the user
                    // sees the explanation, try again to request the permission.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PostOfficeActivity.this);
                    alertDialogBuilder.setTitle("Permission needed");
                    alertDialogBuilder.setMessage("This permission is need because of saving user profile picture and PDF reports");
                    alertDialogBuilder.setPositiveButton("Ok", new c_2(PostOfficeActivity.this,
                            permission, 1));
                    alertDialogBuilder.setNegativeButton("Cancel", new PostOfficeDialogListener(this, 0));
                    alertDialogBuilder.create().show();
                } else {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(PostOfficeActivity.this, new String[]{permission}, (Integer) permissionRequestCodes.get(permission));

                }
            }
        }
        getSupportActionBar().setTitle("PO Interest Pro");
    }

    /**
     * Picks the header image in this order: a non-empty stored avatar path whose file exists is
     * decoded and scaled to 200x200; a path to a missing file shows the default user drawable; an
     * empty path defers to refreshAvatarIfLoggedIn when the user has an avatar URL, or shows the
     * default. refreshAvatarIfLoggedIn calls back here only for a non-empty path, so the
     * empty-path branch cannot loop.
     */
    public final void updateAvatarImage() {
        try {
            ImageView imageView = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.changeImage);
            SessionManager.getInstance().getAvatarPath(this);
            if (!SessionManager.getInstance().getAvatarPath(this).equals("")) {
                String imagePath = SessionManager.getInstance().getAvatarPath(this);
                File imgFile = new File(imagePath);

                if (imgFile.exists()) {
                    DateUtils.log("File exists");
                    // decodeFile returns null for an unreadable image; scaleBitmap then throws,
                    // and the catch below leaves the previous image in place.
                    Bitmap bm = BitmapFactory.decodeFile(imagePath);
                    bm = scaleBitmap(bm, 200, 200);
                    Uri myUri = Uri.fromFile(imgFile);
                    imageView.setImageBitmap(bm);
                } else {
                    imageView.setImageResource(R.drawable.user);
                }
            } else {
                if (currentUser != null && !currentUser.avatarUrl.equals(null) && !currentUser.avatarUrl.equals("")) {
                    refreshAvatarIfLoggedIn();
                } else {
                    imageView.setImageResource(R.drawable.user);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void refreshLoginState() {
        try {
            // A missing "logged" key counts as logged out.
            if (getSharedPreferences("user.prefrence", Context.MODE_PRIVATE).getBoolean("logged", false)) {
                setLoggedInMenuVisible(true);
            } else {
                setLoggedInMenuVisible(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Needs currentUser from onResume. When "logged" is true but no user was loaded, the flag is
     * cleared synchronously with commit and the method returns early, leaving the header texts as
     * they were. A guest gets "Guest" and an empty email.
     */
    public final void updateUserHeader() {
        View header = navigationView.getHeaderView(0);
        TextView username = (TextView) header.findViewById(R.id.username);
        TextView useremail = (TextView) header.findViewById(R.id.useremail);
        TextView changeAvatar = (TextView) header.findViewById(R.id.changeAvatar);
        String email = "";
        if (getSharedPreferences("user.prefrence", Context.MODE_PRIVATE).getBoolean("logged", false)) {
            changeAvatar.setVisibility(View.VISIBLE);
            if (currentUser != null) {
                username.setText(currentUser.firstName + " " + currentUser.lastName);
                email = currentUser.email;
            } else {
                SharedPreferences.Editor loginEditor = getSharedPreferences("user.prefrence", MODE_PRIVATE)
                        .edit();
                loginEditor.putBoolean("logged", false);
                loginEditor.commit();
                return;
            }
        } else {
            changeAvatar.setVisibility(View.GONE);
            username.setText("Guest");
        }

        useremail.setText(email);
    }

    /**
     * The six account items follow show, and the register item takes the opposite, so exactly one
     * of the two groups is visible.
     */
    public final void setLoggedInMenuVisible(boolean show) {
        android.view.Menu menuNav = navigationView.getMenu();
        menuNav.findItem(R.id.nav_logout).setVisible(show);
        menuNav.findItem(R.id.nav_accounts).setVisible(show);
        menuNav.findItem(R.id.nav_add_account).setVisible(show);
        menuNav.findItem(R.id.nav_profile).setVisible(show);
        menuNav.findItem(R.id.nav_interest).setVisible(show);
        menuNav.findItem(R.id.nav_subscription).setVisible(show);
        menuNav.findItem(R.id.nav_register).setVisible(!show);
    }

    /**
     * Plain entries open their screen or a dialog directly. Any other id, including ids not
     * listed, goes through the subscription check: only the first stored subscription is read, and
     * it must have at least one remaining day. The drawer is closed and true is returned in each
     * case that does not throw.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        Intent intent;
        int i = item.getItemId();
        if (i == R.id.nav_register) {
            intent = new Intent(PostOfficeActivity.this, RegisterActivity.class);
            startActivity(intent);
        } else if (i == R.id.nav_subscription) {
            intent = new Intent(PostOfficeActivity.this, SubscriptionActivity.class);
            startActivity(intent);
        } else if (i == R.id.nav_logout) {
            final AlertDialog.Builder floatingDialog = new AlertDialog.Builder(PostOfficeActivity.this);
            floatingDialog.setMessage("Are are really want to logout");
            floatingDialog.setPositiveButton("Yes", new PostOfficeDialogListener(this, 2));
            floatingDialog.setNegativeButton("No", new PostOfficeDialogListener(this, 1));
            floatingDialog.create().show();
        } else if (i == R.id.nav_profile) {
            intent = new Intent(PostOfficeActivity.this, ProfileActivity.class);
            startActivity(intent);
        } else if (i == R.id.nav_aboutus) {
            final AlertDialog.Builder floatingDialog = new AlertDialog.Builder(PostOfficeActivity.this);
            floatingDialog.setMessage("PO Interest Calculator Pro powered by Example Software Co ");
            floatingDialog.setPositiveButton("Ok", new PostOfficeDialogListener(this, 3));
            floatingDialog.create().show();
        } else {
            try {
                ArrayList<Subscription> subscriptions = new SubscriptionDao().getAll(dbHelper);
                Subscription subscription = subscriptions.size() > 0 ? subscriptions.get(0) : null;

                if (subscription != null && subscription.getRemainingDays() >= 1) {
                    if (i == R.id.nav_accounts) {
                        intent = new Intent(PostOfficeActivity.this, MyAccountsActivity.class);
                        startActivity(intent);
                    } else if (i == R.id.nav_add_account) {
                        intent = new Intent(PostOfficeActivity.this, AddAccountActivity.class);
                        startActivity(intent);
                    } else if (i == R.id.nav_interest) {
                        // Counts 0, 3, 6 and so on take the ad path. The count rises only when an
                        // ad is loaded, so with no ad loaded every selection keeps trying the ad
                        // path. Other counts just go up by one and open the screen.
                        if (interestAdCount % 3 == 0) {
                            if (AdManager.getInstance() != null) {
                                if (AdManager.getInstance().loaded) {
                                    interestAdCount++;

                                    if (AdManager.getInstance() != null) {
                                        if (AdManager.getInstance().loaded) {
                                            secondaryAdCount++;
                                            if (AdManager.getInstance().lock != null)
                                                ((InterstitialAd) AdManager.getInstance().lock).show(PostOfficeActivity.this);
                                            intent = new Intent(PostOfficeActivity.this, TaxDetailsActivity.class);
                                        } else {
                                            intent = new Intent(PostOfficeActivity.this, TaxDetailsActivity.class);
                                        }
                                        startActivity(intent);
                                    }

                                } else {
                                    intent = new Intent(PostOfficeActivity.this, TaxDetailsActivity.class);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            interestAdCount++;
                            intent = new Intent(PostOfficeActivity.this, TaxDetailsActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    final AlertDialog.Builder floatingDialog = new AlertDialog.Builder(PostOfficeActivity.this);
                    floatingDialog.setMessage("You don't have active subscription");
                    floatingDialog.setPositiveButton("Extend", new PostOfficeDialogListener(this, 5));
                    floatingDialog.setNegativeButton("Dismiss", new PostOfficeDialogListener(this, 4));
                    floatingDialog.create().show();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // A "url" extra on a reused activity is opened in a viewer before the base class handles
        // the intent.
        if (intent.getExtras() != null && intent.getExtras().keySet().contains("url")) {
            String url = intent.getExtras().get("url").toString();
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        }

        super.onNewIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new helper is made on each resume and closed in onPause, so database access is valid
        // only between the two.
        dbHelper = new InterestDatabaseHelper(this, 1);
        try {
            SchemeTable schemeTable = new SchemeTable();
            schemeMap = schemeTable.queryIdNames(dbHelper);

        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        try {
            DeviceTable deviceTable = new DeviceTable();
            deviceTable.queryFirst(dbHelper);
            // currentUser must be loaded before updateAvatarImage and updateUserHeader, which both
            // read it.
            currentUser = new UserDao().loadUser(dbHelper);

            updateAvatarImage();
        } catch (ParseException pe) {
            pe.printStackTrace();
        }


        // An empty scheme table means no local data yet, so scheme types are fetched; the progress
        // message is shown before the request is queued.
        if (schemeMap.size() == 0) {
            syncProgressDialog.showMessage("Syncing Schemes");
            JSONObject query = new JSONObject();
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                    "https://calc-api.example/api/getschemetypes", query, new PostOfficeCallbackHandler(this, 0), new PostOfficeCallbackHandler(this, 1));
            RequestQueues.getInstance(this).add(
                    jsObjRequest);
        }
        refreshLoginState();

        // From API 33 the receiver is registered as not exported, so only this app can deliver the
        // ui-update broadcast; older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(uiUpdateReceiver, new IntentFilter("relicusglobal.com.pointerestcalculator.uiupdate"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(uiUpdateReceiver, new IntentFilter("relicusglobal.com.pointerestcalculator.uiupdate"));
        }
        updateUserHeader();

        refreshAvatarIfLoggedIn();

    }

    /**
     * Re-runs updateAvatarImage only when a user row exists and an avatar path is stored; a
     * ParseException from the lookup is logged and the image is left alone.
     */
    public final void refreshAvatarIfLoggedIn() {
        try {
            if (UserDao.findUser(dbHelper) != null && !"".equals(SessionManager.getInstance().getAvatarPath(this))) {
                updateAvatarImage();
            }
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
    }

    /**
     * The stored avatar path is cleared and the header image refreshed before the request is sent,
     * so the default image shows whatever the server replies.
     */
    public final void logout() throws JSONException, ParseException {
        loginProgressDialog.showMessage("Logging out");

        JSONObject query = new JSONObject();

        SessionManager.getInstance().setAvatarPath(this, "");
        updateAvatarImage();
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                "https://calc-api.example/api/logout", query, new PostOfficeCallbackHandler(this, 2), new PostOfficeCallbackHandler(this, 3));

        RequestQueues.getInstance(this).add(
                jsObjRequest);
    }

    @Override
    public final void onPause() {
        // Mirrors onResume: the helper it created is closed and the receiver it registered is
        // removed, so the two must stay paired.
        dbHelper.closeDatabase();
        unregisterReceiver(uiUpdateReceiver);
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        // Android can deliver an empty result array when the request is interrupted, so it is
        // checked before indexing.
        if (grantResults.length > 0) {
            // Only the first permission is looked up, which works because each request here asks
            // for a single permission.
            if (requestCode == (Integer) permissionRequestCodes.get(permission[0])) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // nothing further is needed once granted
                }
            }
        }
    }

    /**
     * Reads the installed versionCode and gives it to the listener along with the server reply; a
     * NameNotFoundException goes to the caller, which onCreate catches.
     */
    public final void checkLatestVersion() throws PackageManager.NameNotFoundException {
        int appVersionCode = getPackageManager()
                .getPackageInfo(getPackageName(), 0).versionCode;
        JSONObject query = new JSONObject();
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                "https://calc-api.example/api/latestVersion", query,new LatestVersionListener(this,appVersionCode,16) ,new PostOfficeCallbackHandler(this,6));
        RequestQueues.getInstance(this).add(
                jsObjRequest);
    }


    /**
     * Opens this app's page in the Play Store.
     */
    public final void openPlayStore() {
        final String appPackageName = getPackageName();
        try {
            // The market scheme opens the store app; if no activity can handle it,
            // ActivityNotFoundException leads to the web page for the same package.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public final Intent buildPackageLinkIntent(String base) {
        String pkg = getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", base, pkg)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }
}
