/*
 * Stores a picked date in a shared Calendar and mirrors it to the NSC calculator's fields and date
 * values. Mode 0 sets only the to date. Any other mode sets the from date, picks a term of 6 or 5
 * years by comparing it with a fixed cutoff, places the to date that many years later and loads
 * the interest rate.
 */
package app.calc.ui;

import android.widget.DatePicker;

import com.dravenix.pointerestpro.activities.calculator.NSCCalculatorActivity;

import java.text.ParseException;
import java.util.Calendar;

import ads.AdRequestFactory;
import app.misc.DateUtils;

final public class NSCDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final NSCCalculatorActivity activity;
    public final int mode;
    public NSCDateSetListener(NSCCalculatorActivity activity, Calendar calendar, int mode){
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


                    // before is strict, so a from date equal to the cutoff gets 5 years; only
                    // earlier dates get 6.
                    if(activity.fromDate.before(DateUtils.dateOf(30,11,2011))){
                        activity.years=6;
                    }
                    else{
                        activity.years=5;
                    }
                    // The calendar still holds the from date here, so with years at 6 its year
                    // field moves up by six and the to date follows.
                    calendar.add(Calendar.YEAR, activity.years);
                    activity.toDateView.setText(DateUtils.formatDate(calendar.getTime()));

                    activity.toDateView.setError(null);
                    activity.toDate = DateUtils.parseDate(activity.toDateView.getText().toString());
                    // Any parse failure in this block skips the rate load and only prints a stack
                    // trace.
                    activity.loadInterestRate();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;

        }

    }
}
