package dialogs;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import ads.AdRequestFactory;

import app.calc.ui.RdDateListener;
import app.calc.ui.SbDateListener;
import app.misc.DateUtils;

import com.dravenix.pointerestpro.activities.calculator.RDCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.SBAccountActivity;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * The "Update" button of the ten-year limit dialog: the to date is set to the from date plus 10
 * years. Code 2 is the RD screen (its continued-account state is refreshed), code 3 the SB screen
 * (its monthly rows are rebuilt unless the account is dormant).
 */
public final class DateDialogActionListener implements DialogInterface.OnClickListener {
    public final DatePickerDialog.OnDateSetListener owner;
    public final Date fromDate;
    public final int code;

    public DateDialogActionListener(DatePickerDialog.OnDateSetListener owner, Date fromDate, int code) {
        this.owner = owner;
        this.fromDate = fromDate;
        this.code = code;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(fromDate);
        calendar.add(Calendar.YEAR, 10);
        try {
            if (code == 2) {
                RDCalculatorActivity activity = ((RdDateListener) owner).activity;
                AdRequestFactory.setDateText(calendar, activity.toDate);
                activity.toDate.setError(null);
                activity.toDateValue = DateUtils.parseDate(activity.toDate.getText().toString());
                activity.updateContinuedAccountState();
            } else {
                SBAccountActivity activity = (SBAccountActivity) ((SbDateListener) owner).activity;
                AdRequestFactory.setDateText(calendar, activity.toDateView);
                activity.toDateView.setError(null);
                activity.toDate = DateUtils.parseDate(activity.toDateView.getText().toString());
                if (!activity.dormantAccountCheck.isChecked())
                    activity.buildMonthlyFields();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
