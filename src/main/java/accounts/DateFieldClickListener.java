/*
 * Opens the adapter's date picker for the closing-date field of the close form, reaching the
 * adapter through the owning AccountItemClickListener. Action 0 is used for the text and 1 for the
 * icon, and both take the same path.
 */
package accounts;

import android.view.View;
import android.widget.TextView;

public final class DateFieldClickListener implements View.OnClickListener {

    public final int action;
    public final TextView field;
    public final AccountItemClickListener owner;

    public DateFieldClickListener(AccountItemClickListener accountItemClickListener, TextView textView, int action) {
        this.action = action;
        this.owner = accountItemClickListener;
        this.field = textView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                this.owner.adapter.showDatePicker(this.field);
                return;
            }
            default: {
                this.owner.adapter.showDatePicker(this.field);
                return;
            }
        }
    }
}
