/*
 * Reacts to the custom calculator's two spinners. Mode 0 stores the chosen calculator type and
 * shows or hides the compounding-frequency row. Any other mode turns the chosen frequency label
 * into periods per year.
 */
package app.calc.ui;

import android.view.View;
import android.widget.AdapterView;

import com.dravenix.pointerestpro.activities.calculator.CustomCalculatorActivity;

final public class CustomSpinnerListener implements AdapterView.OnItemSelectedListener{
    public final CustomCalculatorActivity activity;
    public final int mode;
    public CustomSpinnerListener(CustomCalculatorActivity activity, int mode){
        this.mode=mode;
        this.activity=activity;
    }
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        switch(mode){
            case 0:
                activity.calculatorType = parent.getItemAtPosition(pos).toString();
                // Labels are compared exactly, and a type matching neither string leaves the row's
                // visibility unchanged.
                if (activity.calculatorType.equals("Simple Interest")) {
                    activity.frequencyLayout.setVisibility(View.GONE);
                }
                if (activity.calculatorType.equals("Compound Interest")) {

                    activity.frequencyLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                String compoundType = parent.getItemAtPosition(pos).toString();

                // compounding periods per year
                if (compoundType.equals("Monthly")) {
                    activity.compoundFrequency = 12;
                }
                // The label must match the spinner text exactly as spelled here; an unmatched
                // label keeps the previous compoundFrequency.
                if (compoundType.equals("Quaterly")) {
                    activity.compoundFrequency = 4;
                }
                if (compoundType.equals("Biyearly")) {
                    activity.compoundFrequency = 2;
                }
                if (compoundType.equals("Yearly")) {
                    activity.compoundFrequency = 1;
                }
                break;
        }

    }

    /**
     * Losing the selection keeps the last stored type and frequency.
     */
    public void onNothingSelected(AdapterView<?> adapterView) {
        return;
    }
}
