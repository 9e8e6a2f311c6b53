/*
 * Writes a picked date into a shared Calendar and shows it in the custom calculator's date fields.
 * Mode 0 handles the from date and also proposes a to date one year later; any other mode sets
 * only the to date.
 */
package app.calc.ui;

import android.widget.DatePicker;

import com.dravenix.pointerestpro.activities.calculator.CustomCalculatorActivity;

import java.util.Calendar;

import ads.AdRequestFactory;

final public class CustomDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final CustomCalculatorActivity activity;
    public final int mode;
    public CustomDateSetListener(CustomCalculatorActivity activity, Calendar calendar, int mode){
        this.mode=mode;
        this.activity=activity;
        this.calendar = calendar;
    }
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        switch(mode){
            case 0:
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                AdRequestFactory.setDateText(calendar, activity.fromDateView);

                // Clearing the error removes any validation message left from an earlier invalid
                // entry.
                activity.fromDateView.setError(null);
                // This mutates the shared calendar, so after a from pick it holds the proposed to
                // date. Only the year field moves up by one, while day and month stay as picked.
                calendar.add(Calendar.YEAR, 1); //add one year
                AdRequestFactory.setDateText(calendar, activity.toDateView);

                activity.toDateView.setError(null);
                break;
            default:
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                AdRequestFactory.setDateText(calendar, activity.toDateView);

                activity.toDateView.setError(null);
                break;
        }

    }
}
