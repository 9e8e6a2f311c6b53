/*
 * Sends a spinner selection to the screen or listener held in target, choosing by the kind fixed
 * at construction. Each case stores the picked item as a string in a field of that object. In the
 * TD and add-account cases, a recompute call then reads that field, so the field has to be set
 * before the call.
 */
package androidx.appcompat.widget;

import android.view.View;
import android.widget.AdapterView;

import com.dravenix.pointerestpro.activities.calculator.TDCalculatorActivity;
import com.dravenix.pointerestpro.activities.server.ProfileActivity;
import com.dravenix.pointerestpro.activities.server.RegisterActivity;
import com.dravenix.pointerestpro.activities.server.accounts.AddAccountActivity;

import java.text.ParseException;

import accounts.AccountItemClickListener;

/**
 * The app's spinner selections, told apart by kind: 3 TD term, 4 profile country, 5 register
 * country, 6 add-account scheme, 7 tax-details financial year, 8 closing reason.
 */
public final class d2_2 implements AdapterView.OnItemSelectedListener {
    public final Object target;
    public final int kind;

    public d2_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // String.valueOf turns a null item into the text "null" instead of throwing, so every case
        // receives a non-null string.
        String selected = String.valueOf(parent.getItemAtPosition(position));
        switch (kind) {
            case 3:
                TDCalculatorActivity td = (TDCalculatorActivity) target;
                td.selectedTerm = selected;
                // If updateEndDate throws, applyRecordedRate is skipped and the exception is only
                // printed, while selectedTerm keeps the new value.
                try {
                    td.updateEndDate();
                    td.applyRecordedRate();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                ((ProfileActivity) target).selectedCountry = selected;
                break;
            case 5:
                ((RegisterActivity) target).selectedCountry = selected;
                break;
            case 6:
                AddAccountActivity addAccount = (AddAccountActivity) target;
                addAccount.schemeName = selected;
                addAccount.updateInterestRate();
                break;
            case 7:
                // The year is read from this spinner when the dialog's choose button is pressed.
                break;
            // Any kind not listed above also lands here, so for such a kind the target must be an
            // AccountItemClickListener.
            default:
                ((AccountItemClickListener) target).adapter.filter = selected;
                break;
        }
    }

    /**
     * Clearing the selection leaves every stored value as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
