package com.dravenix.pointerestpro.activities.calculator;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ads.InterestDatabaseHelper;

import com.dravenix.pointerestpro.R;

import com.dravenix.pointerestpro.activities.InterestResultActivity;
import com.dravenix.pointerestpro.activities.SplashScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the screen tests share: seeding the rate table, picking dates and answering dialogs as a user does, and reading the result screen. */
public final class Screens {

    /** Label and value ids of the result screen's rows: figures, suggestions and tax rows. */
    private static final int[][] ROWS = {{R.id.lblTitle, R.id.txtValue}, {R.id.header, R.id.amount}, {R.id.lblYears, R.id.lblWithout}};

    private Screens() {
    }

    /** Writes the rate table as the splash screen does on a first start. */
    public static void seedRates() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).get();
        splash.rateDatabase = new InterestDatabaseHelper(RuntimeEnvironment.getApplication(), 1);
        splash.populateRateTable();
        splash.rateDatabase.closeDatabase();
    }

    /** Clicks a date field, picks the day (month 1 to 12) in the date picker it opens and presses OK. */
    public static void pickDate(View field, int day, int month, int year) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the dialog shown last. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE or _NEGATIVE) of the alert dialog shown last. */
    public static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity of the given class that the screen started (others, like the splash's, are passed over), or null. */
    public static Intent started(Activity from, Class<? extends Activity> activity) {
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent().getClassName().equals(activity.getName())) {
                return next;
            }
        }
        return null;
    }

    /** Opens the result screen that the calculator started, or returns null when it started none. */
    public static InterestResultActivity result(Activity calculator) {
        Intent next = started(calculator, InterestResultActivity.class);
        return next == null ? null : Robolectric.buildActivity(InterestResultActivity.class, next).setup().get();
    }

    /** Fails, listing the rows shown, unless each expected row is among them. */
    public static void assertRows(InterestResultActivity result, String... expected) {
        List<String> rows = rows(result);
        for (String row : expected) {
            assertTrue(row + " not in " + rows, rows.contains(row));
        }
    }

    /** The texts of each row of the result screen, joined by " | ". */
    public static List<String> rows(InterestResultActivity result) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < result.resultLayout.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(result.resultLayout.getChildAt(i), texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            if (((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The result rows in order: label to the figure shown beside it. */
    public static Map<String, Double> figures(InterestResultActivity result) {
        Map<String, Double> rows = new LinkedHashMap<>();
        for (int i = 0; i < result.resultLayout.getChildCount(); i++) {
            View row = result.resultLayout.getChildAt(i);
            for (int[] ids : ROWS) {
                TextView label = row.findViewById(ids[0]);
                if (label != null) {
                    String value = ((TextView) row.findViewById(ids[1])).getText().toString();
                    rows.put(label.getText().toString(), Double.valueOf(value.replace("₹", "").trim()));
                }
            }
        }
        return rows;
    }

    /** The suggestion button beside a label. */
    public static View suggestion(InterestResultActivity result, String label) {
        for (int i = 0; i < result.resultLayout.getChildCount(); i++) {
            View row = result.resultLayout.getChildAt(i);
            TextView header = row.findViewById(R.id.header);
            if (header != null && header.getText().toString().equals(label)) {
                return row.findViewById(R.id.amount);
            }
        }
        throw new AssertionError("no suggestion " + label);
    }
}
