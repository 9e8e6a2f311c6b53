package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.dravenix.pointerestpro.activities.calculator.KVPCalculatorActivity;

/**
 * Text watcher on the KVP rate field (kind 2): a changed rate re-derives the maturity term and
 * moves the to date through applyRateForDate.
 */
public final class x2_2 implements TextWatcher {
    public final Object target;
    public final int kind;

    public x2_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (kind) {
            default:
                ((KVPCalculatorActivity) target).applyRateForDate();
                break;
        }
    }
}
