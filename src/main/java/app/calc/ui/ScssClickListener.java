/*
 * Sends a click on the SCSSCalculatorActivity screen to one action, chosen by mode. Modes 0 and 2
 * open the start-date picker, 1 and 3 open the end-date picker, and any other value runs
 * calculate.
 */
package app.calc.ui;

import android.view.View;

import com.dravenix.pointerestpro.activities.calculator.SCSSCalculatorActivity;

public final class ScssClickListener implements View.OnClickListener {

    // Selects which action this listener performs.
    public final int mode;

    public final SCSSCalculatorActivity activity;

    public ScssClickListener(SCSSCalculatorActivity activity, int mode) {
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
            // Every mode from 4 up falls here, and so does every negative mode.
            default:
                activity.calculate();
        }
    }

}
