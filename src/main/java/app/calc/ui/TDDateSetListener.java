/*
 * Writes a picked date into a shared Calendar and shows it in the TD calculator's fields. Mode 0
 * sets only the to date. Any other mode sets the from date and then asks the activity to update
 * the end date and apply a recorded rate.
 */
package app.calc.ui;

import android.widget.DatePicker;

import com.dravenix.pointerestpro.activities.calculator.TDCalculatorActivity;

import java.text.ParseException;
import java.util.Calendar;

import ads.AdRequestFactory;

final public class TDDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final TDCalculatorActivity activity;
    public final int mode;

    public TDDateSetListener(TDCalculatorActivity activity, Calendar calendar, int mode){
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

                AdRequestFactory.setDateText(calendar, activity.toDateView);

                // Mode 0 changes only the field text and leaves the activity's other values
                // untouched.
                activity.toDateView.setError(null);
                break;
            default:
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                AdRequestFactory.setDateText(calendar, activity.fromDateView);

                activity.fromDateView.setError(null);
                // Each call has its own try, so applyRecordedRate still runs when updateEndDate
                // throws a ParseException. The end date is updated before the rate is applied.
                try {
                    activity.updateEndDate();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    activity.applyRecordedRate();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }

    }
}
