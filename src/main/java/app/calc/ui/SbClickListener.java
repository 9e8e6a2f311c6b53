/*
 * Sends a click on the SBAccountActivity screen to an action, chosen by mode. Modes 0 and 2 open
 * the year picker, 1 and 3 open the end-date picker, and any mode above 4 runs the calculation.
 * Mode 4 switches the screen between the dormant-account layout and the monthly-field layout,
 * according to dormantAccountCheck at the moment of the click.
 */
package app.calc.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.activities.calculator.SBAccountActivity;

public final class SbClickListener implements View.OnClickListener {

    // Selects which action this listener performs.
    public final int mode;

    public final SBAccountActivity activity;

    public SbClickListener(SBAccountActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.showYearPicker();
                break;
            case 1:
                activity.showToDatePicker();
                break;
            case 2:
                activity.showYearPicker();
                break;
            case 3:
                activity.showToDatePicker();
                break;
            case 4:
                // Checked: the extra inputs become visible, the linearDetails container is
                // emptied, and the end-date button and field are coloured and enabled.
                if (activity.dormantAccountCheck.isChecked()) {
                    activity.extraInputsLayout.setVisibility(View.VISIBLE);
                    LinearLayout layout = (LinearLayout) activity
                            .findViewById(R.id.linearDetails);
                    layout.removeAllViews();
                    activity.toDateButton
                            .setBackgroundColor(activity.getResources().getColor(
                                    R.color.yellowColor));
                    activity.toDateView
                            .setBackgroundColor(activity.getResources().getColor(
                                    R.color.disabledColor));
                    activity.toDateView.setEnabled(true);
                    activity.toDateButton.setEnabled(true);
                } else {
                    activity.extraInputsLayout.setVisibility(View.GONE);
                    activity.toDateButton.setBackgroundColor(activity.getResources()
                            .getColor(R.color.darkGrayColor));
                    activity.toDateView.setBackgroundColor(activity.getResources()
                            .getColor(R.color.darkGrayColor));
                    activity.toDateView.setEnabled(false);
                    activity.toDateButton.setEnabled(false);
                    activity.buildMonthlyFields();
                }
                break;
            default:
                // A number that does not parse, such as a lone ".", shows the screen's error toast.
                try {
                    activity.calculate();
                } catch (NumberFormatException e) {
                    // Only NumberFormatException is caught; any other exception from calculate
                    // propagates to the caller.
                    Toast.makeText(activity, "Issue Occured", Toast.LENGTH_SHORT).show();
                }

        }
    }

}
