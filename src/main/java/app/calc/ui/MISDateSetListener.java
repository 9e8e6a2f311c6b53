/*
 * Handles date picks for the MIS calculator. Mode 0 sets the to date. Any other mode sets the from
 * date, derives the to date from the tenure and refreshes the interest rate.
 */
package app.calc.ui;

import android.widget.DatePicker;

import com.dravenix.pointerestpro.activities.calculator.MISCalculatorActivity;

import java.text.ParseException;
import java.util.Calendar;

import ads.AdRequestFactory;
import app.misc.DateUtils;

final public class MISDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final MISCalculatorActivity activity;
    public final int mode;
    public MISDateSetListener(MISCalculatorActivity activity, Calendar calendar, int mode){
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
                    // Parsing the shown text keeps toDate in step with the field; on failure the
                    // old value remains.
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

                activity.fromDateView.setError(null);

                try{
                    activity.fromDate = DateUtils.parseDate(activity.fromDateView.getText().toString());
                    // updateTenure is called before tenureYears is read. The calendar still holds
                    // the from date, so a tenure of 5 moves only its year field up by five to give
                    // the to date.
                    activity.updateTenure();
                    calendar.add(Calendar.YEAR, activity.tenureYears);
                    activity.toDateView.setText(DateUtils.formatDate(calendar.getTime()));


                    activity.toDateView.setError(null);
                    // The to date is reparsed from the formatted text, so it carries only what
                    // formatDate writes.
                    activity.toDate = DateUtils.parseDate(activity.toDateView.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A separate try lets the interest-rate update run even when an earlier parse
                // failed.
                try {
                    activity.updateInterestRate();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
