package widgets;

import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import ads.AdRequestFactory;

import app.calc.ui.DateFieldParser;
import app.misc.DateUtils;

import com.dravenix.pointerestpro.activities.calculator.SBAccountActivity;

import java.text.ParseException;
import java.util.Calendar;

/**
 * "Select" in the SB year picker: the picked year's financial year (1 April to 1 April of the
 * next year) becomes the period, as in SBAccountActivity.setDefaultDates. The SB rate is looked
 * up again, the monthly rows are rebuilt unless the account is dormant, and the dialog closes.
 */
public final class YearSelectListener implements View.OnClickListener {
    public final SBAccountActivity activity;
    public final Calendar calendar;
    public final NumberPicker picker;
    public final AlertDialog dialog;

    public YearSelectListener(SBAccountActivity activity, Calendar calendar, NumberPicker picker, AlertDialog dialog) {
        this.activity = activity;
        this.calendar = calendar;
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        calendar.set(picker.getValue(), Calendar.APRIL, 1);
        AdRequestFactory.setDateText(calendar, activity.fromDateView);
        activity.fromDateView.setError(null);
        calendar.add(Calendar.YEAR, 1);
        activity.toDateView.setText(DateUtils.formatDate(calendar.getTime()));
        activity.toDateView.setError(null);
        try {
            activity.loadInterestRate();
            activity.fromDate = DateFieldParser.readDate(activity.fromDateView);
            activity.toDate = DateFieldParser.readDate(activity.toDateView);
            if (!activity.dormantAccountCheck.isChecked())
                activity.buildMonthlyFields();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
