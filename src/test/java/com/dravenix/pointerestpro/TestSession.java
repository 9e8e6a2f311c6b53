package com.dravenix.pointerestpro;

import android.content.Context;

import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import app.ads.InterestDatabaseHelper;
import app.data.DeviceSession;
import app.data.User;
import app.database.DeviceTable;
import app.database.UserDao;

/** A signed-in device for tests that start behind the sign-in: a user made on the stand-in server, its rows stored as the app stores them. */
public final class TestSession {

    private TestSession() {
    }

    static JSONObject post(String path, JSONObject body) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://app.example" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Registers and signs in a user on the running stand-in server and stores its user and device rows; gives the device row. */
    public static DeviceSession signIn(Context context) throws Exception {
        JSONObject user = new JSONObject().put("email", "tester@mail.example").put("password", "secret")
                .put("password_confirmation", "secret").put("first_name", "Test").put("last_name", "User");
        post("/api/register", user);
        JSONObject reply = post("/api/auth", user);
        DeviceSession session = new DeviceSession(reply.getJSONObject("device"));
        new DeviceTable().insert(new InterestDatabaseHelper(context, 1), session);
        new UserDao().insert(new InterestDatabaseHelper(context, 1), new User(reply.getJSONObject("user")));
        return session;
    }
}
