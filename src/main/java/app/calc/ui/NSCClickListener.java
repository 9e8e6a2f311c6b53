/*
 * Routes clicks on the NSC calculator screen by mode: 0 and 2 open the from-date picker, 1 and 3
 * open the to-date picker, and any other value calls calculateResult.
 */
package app.calc.ui;

import android.view.View;

import com.dravenix.pointerestpro.activities.calculator.NSCCalculatorActivity;

final public class NSCClickListener implements View.OnClickListener {
    public final NSCCalculatorActivity activity;
    public final int mode;

    public NSCClickListener(NSCCalculatorActivity activity, int mode){
        this.mode=mode;
        this.activity=activity;
    }
    public void onClick(View view) {
        switch(mode){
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
            default:
                // Every mode outside 0 to 3 reaches this call, negative ones included.
                activity.calculateResult();
        }
    }
}
