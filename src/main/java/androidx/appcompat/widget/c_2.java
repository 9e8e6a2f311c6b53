package androidx.appcompat.widget;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.activities.InterestResultActivity;
import com.dravenix.pointerestpro.activities.server.accounts.TaxDetailsActivity;

import app.account.callbacks.TaxDetailsClickListener;

/**
 * Click listener. Kind 2 shares the result text of InterestResultActivity as plain text. Kind 3
 * is the "choose" button of the tax screen's financial-year dialog: the year picked in the
 * dialog's spinner becomes the screen's year, the accounts are summed again for it and the
 * dialog closes.
 */
public final class c_2 implements View.OnClickListener {
    public final Object owner;
    public final Object value;
    public final int kind;

    public c_2(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                InterestResultActivity activity = (InterestResultActivity) owner;
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, (String) value);
                activity.startActivity(Intent.createChooser(sendIntent, "Share via"));
                break;
            default:
                Dialog dialog = (Dialog) value;
                TaxDetailsActivity taxActivity = ((TaxDetailsClickListener) owner).activity;
                Spinner yearSpinner = (Spinner) dialog.findViewById(R.id.calculatorTypeSpinner);
                taxActivity.financialYear = yearSpinner.getSelectedItem().toString();
                taxActivity.yearText.setText("FY ( " + taxActivity.financialYear + " )");
                taxActivity.adapter.accountKey = taxActivity.financialYear;
                taxActivity.refreshAccounts();
                dialog.dismiss();
                break;
        }
    }
}
