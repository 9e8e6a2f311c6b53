/*
 * Sends a click on the SSACalculatorActivity screen to an action, chosen by mode. Modes 0 and 2
 * open the start-date picker, 1 and 5 open the end-date picker, and 3 and 4 open the birth-date
 * picker. Any other mode calculates the results.
 */
package app.calc.ui;

import android.view.View;

import com.dravenix.pointerestpro.activities.calculator.SSACalculatorActivity;

import java.text.ParseException;

public final class SsaClickListener implements View.OnClickListener {
    public final SSACalculatorActivity activity;
    // Selects which action this listener performs.
    public final int mode;

    public SsaClickListener(SSACalculatorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // showFromDatePicker declares ParseException; a failure is only printed and the
                // click ends.
                try {
                    activity.showFromDatePicker();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                activity.showToDatePicker();
                break;
            case 2:
                try {
                    activity.showFromDatePicker();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                activity.showDobPicker();
                break;
            case 4:
                activity.showDobPicker();
                break;
            case 5:
                activity.showToDatePicker();
                break;
            // Mode 6 and above, and every negative mode, land here.
            default:
                activity.calculateResults();
        }
    }
}
