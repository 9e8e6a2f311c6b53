/*
 * Handles a dialog button for the MIS calculator. Mode 0 proceeds with the calculation; any other
 * mode shows a message about the joint-account limit instead.
 */
package app.calc.ui;

import android.content.DialogInterface;

import com.dravenix.pointerestpro.activities.calculator.MISCalculatorActivity;

import app.misc.DateUtils;

final public class MISDialogListener implements DialogInterface.OnClickListener {
    public final MISCalculatorActivity activity;
    public final int mode;

    public MISDialogListener(MISCalculatorActivity activity, int mode){
        this.mode=mode;
        this.activity=activity;
    }
    public void onClick(DialogInterface dialog, int whichButton) {
        switch(mode){
            case 0:
                // The pressed button is not checked, so every button of the dialog acts the same.
                activity.calculate();
                break;
            default:
                DateUtils.showMessage(activity, "Only MIS joint accounts can be more than Rs. 900000");
                break;
        }
    }
}
