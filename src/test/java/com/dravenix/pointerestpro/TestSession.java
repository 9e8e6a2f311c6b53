package com.dravenix.pointerestpro;

import android.content.Context;

import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import app.ads.InterestDatabaseHelper;
import app.data.DeviceSession;
import app.database.DeviceTable;

/** A signed-in device for tests that start behind the sign-in: a user made on the stand-in server, its session row stored as the app stores it. */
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

    /** Registers and signs in a user on the running stand-in server and stores its device row; gives that row. */
    public static DeviceSession signIn(Context context) throws Exception {
        JSONObject user = new JSONObject().put("email", "tester@mail.example").put("password", "secret")
                .put("password_confirmation", "secret").put("first_name", "Test").put("last_name", "User");
        post("/api/register", user);
        DeviceSession session = new DeviceSession(post("/api/auth", user).getJSONObject("device"));
        new DeviceTable().insert(new InterestDatabaseHelper(context, 1), session);
        return session;
    }
}
