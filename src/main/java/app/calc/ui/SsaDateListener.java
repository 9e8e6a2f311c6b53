/*
 * Receives a picked date for the SSACalculatorActivity screen. Mode 0 takes a start date and sets
 * the end 21 years later. Mode 1 takes a birth date and fills the end 21 years after it, then sets
 * the start to the birth date, or to 1 April 2014 if the birth date is earlier, in which case the
 * end is derived again from that start. Any other mode sets only the end field. Modes 0 and 1
 * finish by asking the activity to update its interest rate.
 */
package app.calc.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import ads.AdRequestFactory;

import app.misc.DateUtils;

import com.dravenix.pointerestpro.activities.calculator.SSACalculatorActivity;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public final class SsaDateListener implements DatePickerDialog.OnDateSetListener {

    // Selects which date field this listener fills.
    public final int mode;

    public final SSACalculatorActivity activity;
    public final Calendar calendar;

    public SsaDateListener(SSACalculatorActivity activity, Calendar calendar,
                           int mode) {
        this.mode = mode;
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        Date toDate;
        switch (mode) {
            case 0:
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                AdRequestFactory.setDateText(calendar, activity.fromDateView);
                activity.fromDateView.setError(null);
                calendar.add(Calendar.YEAR, 21);
                AdRequestFactory.setDateText(calendar, activity.toDateView);
                activity.toDateView.setError(null);
                try {
                    // startDate is parsed back from the field text; if that parse fails, startDate
                    // keeps its previous value while the fields show the new dates.
                    activity.startDate = DateUtils.parseDate(activity.fromDateView
                            .getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    activity.updateInterestRate();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                AdRequestFactory.setDateText(calendar, activity.dobView);
                activity.dobView.setError(null);
                // The end date is first derived from the birth date; the branch below replaces it
                // only when that date is before 1 April 2014.
                calendar.add(Calendar.YEAR, 21);
                AdRequestFactory.setDateText(calendar, activity.toDateView);
                activity.toDateView.setError(null);
                try {
                    Date date = DateUtils.parseDate(activity.dobView
                            .getText().toString());
                    // The calendar is set back to the parsed birth date so that the else branch
                    // can write it as the start date.
                    calendar.setTime(date);
                    // dates before 1 April 2014 start from 1 April 2014
                    if (date.before(DateUtils.createDate(1, 4, 2014))) {
                        // Example: a birth date in 2012 gives a start of 1 April 2014 and an end
                        // of 1 April 2035, while a birth date in 2016 keeps that date as the start
                        // and ends in 2037.
                        date = DateUtils.createDate(1, 4, 2014);
                        calendar.setTime(date);
                        calendar.add(Calendar.YEAR, 21);
                        toDate = calendar.getTime();
                        activity.toDateView.setText(DateUtils
                                .formatDate(toDate));
                        activity.toDateView.setError(null);
                        activity.fromDateView.setText(DateUtils
                                .formatDate(DateUtils.createDate(1, 4, 2014)));
                    } else {
                        activity.fromDateView.setText(DateUtils
                                .formatDate(calendar.getTime()));
                    }
                    activity.fromDateView.setError(null);
                    try {
                        activity.updateInterestRate();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            // End-date pick only: startDate, the start field and the interest rate are left as
            // they were.
            default:
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                AdRequestFactory.setDateText(calendar, activity.toDateView);
                activity.toDateView.setError(null);
        }
    }

}
