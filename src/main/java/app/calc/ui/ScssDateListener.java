/*
 * Receives a picked date for the SCSSCalculatorActivity screen. Mode 0 fills only the end field.
 * Any other mode fills the start field, adds the activity's tenureYears to the same Calendar to
 * fill the end field, and then reloads the interest rate.
 */
package app.calc.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import ads.AdRequestFactory;

import com.dravenix.pointerestpro.activities.calculator.SCSSCalculatorActivity;

import java.text.ParseException;
import java.util.Calendar;

public final class ScssDateListener implements DatePickerDialog.OnDateSetListener {

    // Selects which date field this listener fills.
    public final int mode;

    public final SCSSCalculatorActivity activity;
    public final Calendar calendar;

    public ScssDateListener(SCSSCalculatorActivity activity,
                            Calendar calendar, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        switch (mode) {
            case 0:
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                AdRequestFactory.setDateText(calendar, activity.toDateView);
                activity.toDateView.setError(null);
                break;
            default:
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                AdRequestFactory.setDateText(calendar, activity.fromDateView);
                activity.fromDateView.setError(null);
                // tenureYears is read at pick time. For example, a start in 2020 with tenureYears
                // 5 ends in 2025, and a value of 0 makes both fields show the same date.
                calendar.add(Calendar.YEAR, activity.tenureYears);
                AdRequestFactory.setDateText(calendar, activity.toDateView);
                activity.toDateView.setError(null);
                // A ParseException from loadInterestRate is only printed, and the fields written
                // above stay as set.
                try {
                    activity.loadInterestRate();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
        }
    }

}
