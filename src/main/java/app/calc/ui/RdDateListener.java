/*
 * Handles a date picked for the RDCalculatorActivity screen. Mode 0 takes an end date and checks
 * the span from the start field against 120 months; a longer span gets a blocking dialog in place
 * of the date. Otherwise it fills the end field, stores the parsed end date on the activity and
 * refreshes the continued-account state. Any other mode takes a start date, derives an end five
 * years later on the same Calendar, reloads the interest rate and stores both parsed dates.
 */
package app.calc.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import ads.AdRequestFactory;

import app.misc.DateUtils;

import dialogs.DateDialogActionListener;
import dialogs.DialogActionListener;

import androidx.appcompat.app.AlertDialog;

import com.dravenix.pointerestpro.activities.calculator.RDCalculatorActivity;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public final class RdDateListener implements DatePickerDialog.OnDateSetListener {

    // Selects which date field this listener fills.
    public final int mode;

    public final RDCalculatorActivity activity;
    public final Calendar calendar;

    /**
     * calendar is held by reference, so the dates set here stay in the caller's Calendar after the
     * callback.
     */
    public RdDateListener(RDCalculatorActivity activity, Calendar calendar,
                          int mode) {
        this.mode = mode;
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        switch (mode) {
            case 0:
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The start date is read back from the field text, not from the calendar, because
                // the calendar now holds the end date just picked.
                try {
                    Date fromDate = DateUtils.parseDate(activity.fromDate.getText()
                            .toString());
                    Date toDate = calendar.getTime();
                    // more than ten years (120 months)
                    if (DateUtils.monthsBetween(fromDate, toDate) > 120) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage("RD more than 10 years not allowed, To set to 10 years click Update..");
                        builder.setCancelable(false);
                        // The dialog cannot be cancelled, so one of its two buttons must be
                        // pressed. Both buttons receive this listener, and the Update button also
                        // receives the parsed start date. The return leaves the end field and
                        // toDateValue as they were.
                        builder.setPositiveButton("Later", new DialogActionListener(this, 3));
                        builder.setNegativeButton("Update", new DateDialogActionListener(this, fromDate, 2));
                        builder.create().show();
                        return;
                    }
                } catch (ParseException e) {
                    // If the start field does not parse, the span check is skipped and the picked
                    // end date is accepted as it is.
                    e.printStackTrace();
                }
                AdRequestFactory.setDateText(calendar, activity.toDate);
                activity.toDate.setError(null);
                try {
                    activity.toDateValue = DateUtils.parseDate(activity.toDate
                            .getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    activity.updateContinuedAccountState();
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                break;
            default:
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                AdRequestFactory.setDateText(calendar, activity.fromDate);
                activity.fromDate.setError(null);
                calendar.add(Calendar.YEAR, 5);
                AdRequestFactory.setDateText(calendar, activity.toDate);
                activity.toDate.setError(null);
                try {
                    activity.loadInterestRate();
                    activity.fromDateValue = DateUtils.parseDate(activity.fromDate
                            .getText().toString());
                    activity.toDateValue = DateUtils.parseDate(activity.toDate
                            .getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
        }
    }

}
