package com.dravenix.pointerestpro;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.util.ReflectionHelpers;

import app.ads.InterestDatabaseHelper;
import app.data.Category;
import app.data.DeviceSession;
import app.data.SavingsAccount;
import app.data.Subscription;
import app.data.User;
import app.database.AccountDao;
import app.database.DeviceTable;
import app.database.SchemeTable;
import app.database.SubscriptionDao;
import app.database.UserDao;
import server.BackendServer;

/** A signed-in device: registered and verified at the stand-in back end, its rows stored as the app stores them. */
public final class SignedIn {
    public final DeviceSession session;
    private final Context context;

    private SignedIn(Context context, DeviceSession session) {
        this.context = context;
        this.session = session;
    }

    public static JSONObject post(String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://backend.example/api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** Registers by e-mail and verifies the OTP; stores the user and the device and marks the app signed in; with subscribed, the 3 days a reward gives. */
    public static SignedIn as(Context context, String email, boolean subscribed) throws Exception {
        JSONObject reply = post("registerDevice", new JSONObject().put("is_email", "1").put("email", email).put("os", "Android"));
        DeviceSession device = new DeviceSession(reply.getJSONObject("device"));
        post("verify/otp", new JSONObject().put("otp", BackendServer.lastOtp()).put("session_id", device.sessionId));
        InterestDatabaseHelper db = new InterestDatabaseHelper(context, 1);
        new UserDao().insert(db, new User(reply.getJSONObject("user")));
        new DeviceTable().insert(db, device);
        if (subscribed) {
            JSONObject sub = post("giveReward", new JSONObject().put("session_id", device.sessionId).put("user_id", device.userId));
            new SubscriptionDao().insert(db, new Subscription(sub.getJSONObject("subscription")));
        }
        db.close();
        context.getSharedPreferences("user.prefrence", Context.MODE_PRIVATE).edit().putBoolean("logged", true).commit();
        return new SignedIn(context, device);
    }

    /** Signs up and logs in "Test User" at the stand-in server and stores the reply's user and device rows; gives the device row. */
    public static DeviceSession signUpAndLogIn(Context context) throws Exception {
        JSONObject user = new JSONObject().put("email", "tester@mail.example").put("password", "secret")
                .put("password_confirmation", "secret").put("first_name", "Test").put("last_name", "User");
        post("register", user);
        JSONObject reply = post("auth", user);
        DeviceSession session = new DeviceSession(reply.getJSONObject("device"));
        InterestDatabaseHelper db = new InterestDatabaseHelper(context, 1);
        new DeviceTable().insert(db, session);
        new UserDao().insert(db, new User(reply.getJSONObject("user")));
        db.close();
        return session;
    }

    /** Stores the server's scheme types as the dashboard's sync does (RD is id 1, 5TD 5, SCSS 7, NSC 10). */
    public static void schemes(Context context) throws Exception {
        JSONArray schemes = post("getschemetypes", new JSONObject()).getJSONArray("schemes");
        InterestDatabaseHelper db = new InterestDatabaseHelper(context, 1);
        for (int i = 0; i < schemes.length(); i++) {
            new SchemeTable().insert(db, new Category(schemes.getJSONObject(i)));
        }
        db.close();
    }

    /** Adds an account at the server; gives its id there. */
    public int account(int schemeId, double amount, String enrolledAt, String rate, String number) throws Exception {
        return call("add/account", new JSONObject().put("scheme_id", schemeId).put("amount", amount).put("enrolled_at", enrolledAt)
                .put("interest", rate).put("account_no", number)).getJSONObject("scheme").getInt("id");
    }

    /** A pull on a list, as the swipe gesture starts it; true once the list's refresh has ended. */
    public static boolean pull(SwipeRefreshLayout list) throws InterruptedException {
        list.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(list, "mListener")).onRefresh();
        return TestApp.waitFor(() -> !list.isRefreshing());
    }

    /** The accounts stored on the device, as the list reads them. */
    public ArrayList<SavingsAccount> stored() {
        return new AccountDao().getAll(new InterestDatabaseHelper(context, 1));
    }

    /** This user's accounts at the server. */
    public JSONArray accounts() throws Exception {
        return call("get/accounts", new JSONObject()).getJSONArray("schemes");
    }

    /** Posts with this device's session and user ids added. */
    public JSONObject call(String path, JSONObject body) throws Exception {
        return post(path, body.put("session_id", session.sessionId).put("user_id", session.userId));
    }
}
