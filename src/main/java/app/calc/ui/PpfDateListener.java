/*
 * Receives a date picked on the PPFCalculatorActivity screen and writes it into one of two date
 * fields, chosen by mode. Mode 0 sets only the end field. Any other mode sets the start field,
 * derives the end date on the same Calendar and then asks the activity to reload its interest
 * rate.
 */
package app.calc.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import ads.AdRequestFactory;

import com.dravenix.pointerestpro.activities.calculator.PPFCalculatorActivity;

import java.text.ParseException;
import java.util.Calendar;

public final class PpfDateListener implements DatePickerDialog.OnDateSetListener {

    // Selects which date field this listener fills.
    public final int mode;

    public final PPFCalculatorActivity activity;
    public final Calendar calendar;

    /**
     * calendar is stored by reference, not copied, so each set and add below also changes the
     * caller's Calendar.
     */
    public PpfDateListener(PPFCalculatorActivity activity, Calendar calendar,
                           int mode) {
        this.mode = mode;
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        switch (mode) {
            // The three set calls replace only year, month and day, so the calendar keeps its time
            // of day.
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
                // The shared calendar moves on 15 years, so after this call it holds the derived
                // end date, not the picked start date. For example, a start in 2020 gives an end
                // in 2035.
                calendar.add(Calendar.YEAR, 15);
                AdRequestFactory.setDateText(calendar, activity.toDateView);
                activity.toDateView.setError(null);
                // A ParseException here is only printed, and both fields keep the dates written
                // above.
                try {
                    activity.loadInterestRate();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
        }
    }

}
