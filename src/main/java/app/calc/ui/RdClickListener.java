/*
 * Sends a click on the RDCalculatorActivity screen to one activity action, chosen by mode. Modes 0
 * and 2 open the start-date picker, 1 and 3 open the end-date picker, and 4 runs the calculation.
 * Any other mode, negative values included, refreshes the continued-account state.
 */
package app.calc.ui;

import android.view.View;

import com.dravenix.pointerestpro.activities.calculator.RDCalculatorActivity;

import java.text.ParseException;

public final class RdClickListener implements View.OnClickListener {

    // Selects which action this listener performs.
    public final int mode;

    public final RDCalculatorActivity activity;

    public RdClickListener(RDCalculatorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.showFromDatePicker();
                break;
            case 1:
                activity.showToDatePicker();
                break;
            case 2:
                activity.showFromDatePicker();
                break;
            case 3:
                activity.showToDatePicker();
                break;
            case 4:
                activity.onCalculate();
                break;
            default:
                // A ParseException from updateContinuedAccountState is only printed, and the click
                // has no other effect.
                try {
                    activity.updateContinuedAccountState();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

        }
    }

}
