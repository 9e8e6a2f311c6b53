package com.dravenix.pointerestpro.activities.calculator;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.activities.InterestResultActivity;
import com.dravenix.pointerestpro.activities.SplashScreenActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ads.InterestDatabaseHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the calculator tests share: the seeded rates, a screen's own date picker, and the result screen it opens. */
final class CalculatorScreens {

    /** Label and value ids of the result screen's rows: figures, suggestions and tax rows. */
    private static final int[][] ROWS = {{R.id.lblTitle, R.id.txtValue}, {R.id.header, R.id.amount}, {R.id.lblYears, R.id.lblWithout}};

    private CalculatorScreens() {
    }

    /** Writes the rate table as the splash screen does on a first start. */
    static void seedRates() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).get();
        splash.rateDatabase = new InterestDatabaseHelper(RuntimeEnvironment.getApplication(), 1);
        splash.populateRateTable();
        splash.rateDatabase.closeDatabase();
    }

    /** Clicks a date field and sets the day (month 1 to 12) in the picker it opens. */
    static void pickDate(View field, int day, int month, int year) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The result screen that the calculator started, opened from the calculator's own intent. */
    static InterestResultActivity result(Activity calculator) {
        Intent next = shadowOf(calculator).getNextStartedActivity();
        assertNotNull("no result opened", next);
        assertEquals(InterestResultActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(InterestResultActivity.class, next).setup().get();
    }

    /** The result rows in order: label to the figure shown beside it. */
    static Map<String, Double> rows(InterestResultActivity result) {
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
    static View suggestion(InterestResultActivity result, String label) {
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
