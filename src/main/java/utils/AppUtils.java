package utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import app.misc.CalendarDate;

import coroutine.context.CoroutineContext;
import coroutine.context.ContextFolder;
import coroutine.context.EmptyContext;

import model.DepositInput;
import model.MaturityResult;

/**
 * Device details sent with sign-in requests, the app's message dialogs, and the maturity figures
 * the account cards show for SSA, KVP and TD.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * The Android release, e.g. "14".
     */
    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersion() { return getDeviceVersion(); }

    public static void showMessage(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("Ok", null).show();
    }

    public static void showAlert(Activity activity, String title, String message) { showMessage(activity, title, message); }

    /**
     * Shows a refused reply: every message of its "errors" object, one a line, else its "message".
     */
    public static void showError(Activity activity, String title, JSONObject response) {
        StringBuilder text = new StringBuilder();
        JSONObject errors = response.optJSONObject("errors");
        if (errors != null) {
            for (Iterator<String> keys = errors.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONArray list = errors.optJSONArray(key);
                if (list == null) {
                    text.append(errors.optString(key)).append('\n');
                    continue;
                }
                for (int i = 0; i < list.length(); i++) {
                    text.append(list.optString(i)).append('\n');
                }
            }
        }
        if (text.length() == 0) {
            text.append(response.optString("message", "Something went wrong, please try again."));
        }
        showMessage(activity, title, text.toString().trim());
    }

    /**
     * Years of a TD scheme from its code, e.g. "5TD" gives 5. A code without a leading number
     * counts as 5 years, as in the TD calculator.
     */
    public static int tenureOf(String code) {
        int i = 0;
        while (i < code.length() && Character.isDigit(code.charAt(i))) {
            i++;
        }
        return i == 0 ? 5 : Integer.parseInt(code.substring(0, i));
    }

    public static int parseTenureYears(String code) { return tenureOf(code); }

    /**
     * TD: the deposit compounds input.compounding times a year for input.years years and is
     * paid out on the maturity date.
     */
    public static MaturityResult calculateTdMaturity(DepositInput input) {
        float rate = input.rate / (100.0f * input.compounding);
        float maturity = (float) (input.amount * Math.pow(1.0 + rate, input.compounding * input.years));
        return new MaturityResult(input.amount, maturity, input.end, input.end);
    }

    /**
     * KVP: the deposit doubles. At a yearly compounded rate that takes ln 2 / ln(1 + r) years, to
     * the nearest month, e.g. 115 months at 7.5%.
     */
    public static MaturityResult calculateKvpMaturity(DepositInput input) {
        CalendarDate closing = input.end;
        if (input.rate > 0) {
            int months = (int) Math.round(12.0 * Math.log(2.0) / Math.log(1.0 + input.rate / 100.0));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(input.start);
            calendar.add(Calendar.MONTH, months);
            closing = new CalendarDate(calendar.getTimeInMillis());
        }
        return new MaturityResult(input.amount, input.amount * 2.0f, closing, closing);
    }

    public static MaturityResult calculateKvpInterest(DepositInput input) { return calculateKvpMaturity(input); }

    /**
     * SSA: the yearly amount is paid in at the start of each of the first 15 years and compounds
     * yearly until the account matures on the end date, 21 years after opening.
     */
    public static MaturityResult calculateSsaMaturity(Context context, DepositInput input) throws ParseException {
        double rate = input.rate / 100.0;
        double maturity = 0;
        for (int year = 0; year < 15; year++) {
            maturity += input.amount * Math.pow(1.0 + rate, 21 - year);
        }
        return new MaturityResult(input.amount * 15, (float) maturity, input.end, input.end);
    }

    /**
     * A coroutine context plus another: each of context's elements replaces left's under the same
     * key, and the interceptor stays last. Nothing is added for the empty context.
     */
    public static CoroutineContext combine(CoroutineContext left, CoroutineContext context) {
        return context == EmptyContext.INSTANCE ? left : context.fold(left, ContextFolder.ADD_ELEMENT);
    }
}
