/*
 * Receives a picked date for one of three screens, chosen by mode, writing it first into the
 * shared Calendar and then into that screen's fields. Mode 0 takes an SBAccountActivity end date
 * and refuses spans over 120 months from the start field with a blocking dialog. Otherwise mode 0
 * stores the parsed end date and, when the dormant box is off, calls buildMonthlyFields. Mode 1
 * sets a profile birth-date field; any other mode fills an account's start date and asks that
 * screen to update its interest rate.
 */
package app.calc.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import ads.AdRequestFactory;

import app.misc.CalendarDate;
import app.misc.DateUtils;

import dialogs.DateDialogActionListener;
import dialogs.DialogActionListener;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dravenix.pointerestpro.activities.calculator.SBAccountActivity;
import com.dravenix.pointerestpro.activities.server.ProfileActivity;
import com.dravenix.pointerestpro.activities.server.accounts.AddAccountActivity;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Shared by several screens; the activity field is cast per mode. Mode 0 needs SBAccountActivity,
 * mode 1 needs ProfileActivity, and any other mode needs AddAccountActivity; a mismatch throws
 * ClassCastException.
 */
public final class SbDateListener implements DatePickerDialog.OnDateSetListener {

    // Selects which activity and date field this listener fills.
    public final int mode;

    public final AppCompatActivity activity;
    public final Calendar calendar;

    public SbDateListener(AppCompatActivity activity, Calendar calendar,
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
                try {
                    Date fromDate = DateUtils.parseDate(((SBAccountActivity) activity).fromDateView
                            .getText().toString());
                    Date toDate = calendar.getTime();
                    // more than ten years (120 months)
                    if (DateUtils.monthsBetween(fromDate, toDate) > 120) {
                        AlertDialog.Builder builder =
                                new AlertDialog.Builder(activity);
                        builder.setMessage("RD more than 10 years not allowed, To set to 10 years click Update..");
                        builder.setCancelable(false);
                        // Both buttons receive this listener, and the Update button also receives
                        // the parsed start date. Returning here leaves toDateView and toDate
                        // unchanged.
                        builder.setPositiveButton("Later", new DialogActionListener(this, 4));
                        builder.setNegativeButton("Update", new DateDialogActionListener(this, fromDate, 3));
                        builder.create().show();
                        return;
                    }
                } catch (ParseException e) {
                    // Without a start date the ten-year check cannot run, so the end is left as it
                    // was.
                    e.printStackTrace();
                    return;
                }
                AdRequestFactory.setDateText(calendar, ((SBAccountActivity) activity).toDateView);
                ((SBAccountActivity) activity).toDateView.setError(null);
                try {
                    ((SBAccountActivity) activity).toDate = DateUtils.parseDate(((SBAccountActivity) activity).toDateView
                            .getText().toString());
                    // buildMonthlyFields runs only when dormantAccountCheck is off, which matches
                    // the unchecked branch of the mode 4 toggle in SbClickListener.
                    if (!((SBAccountActivity) activity).dormantAccountCheck.isChecked())
                        ((SBAccountActivity) activity).buildMonthlyFields();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // Birth-date pick: only dobField changes, and no range check is applied.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                ((ProfileActivity) activity).dobField.setText(DateUtils
                        .formatDate(calendar.getTime()));
                break;
            default:
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                AdRequestFactory.setDateText(calendar, ((AddAccountActivity) activity).fromDateText);
                ((AddAccountActivity) activity).fromDateText.setError(null);
                // The calendar moves five years on, but no field is set from it, so it is left
                // holding a date five years past the start.
                calendar.add(Calendar.YEAR, 5);
                // A ParseException from either the CalendarDate built from the start text or
                // updateInterestRate ends this block and is only printed.
                try {
                    AddAccountActivity scpActivity =
                            (AddAccountActivity) activity;
                    String type = scpActivity.schemeName;
                    new CalendarDate(((AddAccountActivity) activity)
                            .fromDateText.getText().toString(),
                            "dd-MMM-yyyy");
                    scpActivity.updateInterestRate();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
        }
    }

}
