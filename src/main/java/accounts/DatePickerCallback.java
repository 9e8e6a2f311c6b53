/*
 * Receives the date chosen in a date picker, stores it into the shared Calendar and has
 * AdRequestFactory.bindDate display it in the target TextView.
 */
package accounts;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

import ads.AdRequestFactory;

public final class DatePickerCallback implements DatePickerDialog.OnDateSetListener {

    public final Calendar calendar;
    public final TextView dateView;

    public DatePickerCallback(Calendar calendar, TextView textView) {
        this.calendar = calendar;
        this.dateView = textView;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based like Calendar's, so it is stored unchanged.
        this.calendar.set(Calendar.YEAR, year);
        this.calendar.set(Calendar.MONTH, month);
        this.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The Calendar is updated before binding so the view shows the new date; its other fields,
        // such as the time, stay as they were.
        AdRequestFactory.bindDate(this.calendar, this.dateView);
        // Clears any error left on the field, since a date has now been chosen.
        this.dateView.setError(null);
    }
}
