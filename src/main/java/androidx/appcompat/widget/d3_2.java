/*
 * Passes the soft keyboard's Done action to the calculation method of the calculator screen held
 * in activity, choosing the screen by the kind given at construction. Any other editor action
 * returns false at once and runs nothing. After the calculation it also returns false, so the
 * framework's own Done handling still takes place.
 */
package androidx.appcompat.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dravenix.pointerestpro.activities.calculator.CustomCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.KVPCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.MISCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.MSSCCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.NSCCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.PPFCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.RDCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.SBAccountActivity;
import com.dravenix.pointerestpro.activities.calculator.SCSSCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.TDCalculatorActivity;

/**
 * Keyboard "Done" on a calculator field runs that screen's calculation. The kind tells the
 * screens apart. The action is left unconsumed, as in SSACalculatorActivity's own listeners.
 */
public final class d3_2 implements TextView.OnEditorActionListener {
    public final Object activity;
    public final int kind;

    /**
     * The kind must match the runtime type of activity, because each case casts it without a
     * check.
     */
    public d3_2(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Next, Go and a hardware Enter key (IME_NULL) end here without any calculation.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        switch (kind) {
            case 1:
                ((CustomCalculatorActivity) activity).calculate();
                break;
            case 2:
                ((KVPCalculatorActivity) activity).calculate();
                break;
            case 3:
                ((MISCalculatorActivity) activity).onCalculateClicked();
                break;
            case 4:
                ((MSSCCalculatorActivity) activity).calculate();
                break;
            case 5:
                ((NSCCalculatorActivity) activity).calculateResult();
                break;
            case 6:
                ((PPFCalculatorActivity) activity).calculateResult();
                break;
            case 7:
                ((RDCalculatorActivity) activity).onCalculate();
                break;
            case 8:
                ((SBAccountActivity) activity).calculate();
                break;
            case 9:
                ((SCSSCalculatorActivity) activity).calculate();
                break;
            // Kind 10 and any kind without its own case reach the TD calculator, so a new screen
            // needs its own case here.
            default:
                ((TDCalculatorActivity) activity).calculate();
                break;
        }
        return false;
    }
}
