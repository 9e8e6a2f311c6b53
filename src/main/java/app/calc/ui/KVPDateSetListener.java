/*
 * Stores a picked date in a shared Calendar, shows it in the KVP calculator's fields and parses
 * the text back into the activity's date values. Mode 0 treats the pick as the from date and also
 * loads an interest rate; any other mode updates only the to date.
 */
package app.calc.ui;

import android.widget.DatePicker;

import com.dravenix.pointerestpro.activities.calculator.KVPCalculatorActivity;

import java.text.ParseException;
import java.util.Calendar;

import ads.AdRequestFactory;
import app.misc.DateUtils;

final public class KVPDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final KVPCalculatorActivity activity;
    public final int mode;
    public KVPDateSetListener(KVPCalculatorActivity activity, Calendar calendar, int mode){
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

                activity.fromDateView.setError(null);
                // The to field receives the same date as the from field, with no period added.
                AdRequestFactory.setDateText(calendar, activity.toDateView);

                activity.toDateView.setError(null);
                try{
                    // Both dates are parsed from the field text before loadInterestRate runs. If a
                    // parse throws, the remaining steps are skipped and any value not yet assigned
                    // keeps its earlier content.
                    activity.fromDate = DateUtils.parseDate(activity.fromDateView.getText().toString());
                    activity.toDate = DateUtils.parseDate(activity.toDateView.getText().toString());
                    activity.loadInterestRate();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            default:
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                AdRequestFactory.setDateText(calendar, activity.toDateView);

                activity.toDateView.setError(null);
                try {
                    // A parse failure only prints a stack trace and leaves toDate as it was.
                    activity.toDate = DateUtils.parseDate(activity.toDateView.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                break;

        }

    }
}
