/*
 * Stores a picked date in a shared Calendar and mirrors it to the MSSC calculator's fields and
 * date values. Mode 0 sets only the to date. Any other mode sets the from date, places the to date
 * tenureYears later and then refreshes the interest rate.
 */
package app.calc.ui;

import android.widget.DatePicker;

import com.dravenix.pointerestpro.activities.calculator.MSSCCalculatorActivity;

import java.text.ParseException;
import java.util.Calendar;

import ads.AdRequestFactory;
import app.misc.DateUtils;

final public class MSSCDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final MSSCCalculatorActivity activity;
    public final int mode;
    public MSSCDateSetListener(MSSCCalculatorActivity activity, Calendar calendar, int mode){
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

                activity.toDateView.setError(null);
                try {
                    // On a parse failure toDate keeps its previous value.
                    activity.toDate = DateUtils.parseDate(activity.toDateView.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            default:
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                AdRequestFactory.setDateText(calendar, activity.fromDateView);

                // Clearing the error drops any stale validation message on the field.
                activity.fromDateView.setError(null);

                try{
                    activity.fromDate = DateUtils.parseDate(activity.fromDateView.getText().toString());

                    // tenureYears is read as the activity currently holds it. With 2, the
                    // calendar's year moves up by two while day and month stay.
                    calendar.add(Calendar.YEAR, activity.tenureYears);
                    activity.toDateView.setText(DateUtils.formatDate(calendar.getTime()));


                    activity.toDateView.setError(null);
                    activity.toDate = DateUtils.parseDate(activity.toDateView.getText().toString());
                    // updateInterestRate sits inside the same try, so a parse failure above skips
                    // it.
                    activity.updateInterestRate();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
