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
    public final void onDateSet(DatePicker datePicker, int n, int n2, int n3) {
        // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The picker's month is zero-based
        // like Calendar's, so it is stored unchanged.
        this.calendar.set(1, n);
        this.calendar.set(2, n2);
        this.calendar.set(5, n3);
        AdRequestFactory.bindDate(this.calendar, this.dateView);
        // Choosing a date clears any validation error shown on the field.
        this.dateView.setError(null);
    }
}
