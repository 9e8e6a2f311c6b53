/*
 * Handles clicks for one account row. Action 0 builds and shows the close-account form: a reason
 * spinner, a closing-date field prefilled with today, two triggers that open the date picker, and
 * a submit button. The submit button is wired to AccountActionListener with this listener, the
 * date field and the dialog. Any other action opens AddAccountActivity with the account's amount,
 * scheme name, number, id and enrolment date as extras.
 */
package accounts;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.d2_2;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.activities.server.accounts.AddAccountActivity;

import java.util.Calendar;

import app.data.SavingsAccount;
import app.misc.DateUtils;

public final class AccountItemClickListener implements View.OnClickListener {

    /**
     * A value of 0 opens the close form, and any other value opens the edit screen.
     */
    public final int action;
    public final AccountListAdapter adapter;
    public final SavingsAccount account;

    public AccountItemClickListener(AccountListAdapter accountListAdapter, SavingsAccount savingsAccount, int action) {
        this.action = action;
        this.adapter = accountListAdapter;
        this.account = savingsAccount;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                AlertDialog alertDialog = new AlertDialog.Builder(this.adapter.context).create();
                View view2 = LayoutInflater.from(this.adapter.context).inflate(R.layout.dialog_cancel_account, null);
                // The cast requires the layout's background to be a GradientDrawable, otherwise a
                // ClassCastException is thrown.
                GradientDrawable gradientDrawable = (GradientDrawable)view2.getBackground();
                Spinner spinner = (Spinner)view2.findViewById(R.id.calculatorTypeSpinner);
                // The selection listener receives this listener, through which it can reach the
                // adapter and the account.
                spinner.setOnItemSelectedListener(new d2_2(this, 8));
                TextView textView = (TextView)view2.findViewById(R.id.closingDate);
                // The field is prefilled via DateUtils.formatDate, and AccountActionListener later
                // parses it as dd-MMM-yyyy, so the two formats must agree.
                textView.setText(DateUtils.formatDate(Calendar.getInstance().getTime()));
                ImageButton imageButton = (ImageButton)view2.findViewById(R.id.btnClosingDate);
                // Both the text and the icon open the same picker; the codes differ, but
                // DateFieldClickListener treats them alike.
                textView.setOnClickListener(new DateFieldClickListener(this, textView, 0));
                imageButton.setOnClickListener(new DateFieldClickListener(this, textView, 1));
                ((Button)view2.findViewById(R.id.btnCancelAccount)).setOnClickListener(new AccountActionListener(this, textView, alertDialog, 1));
                // Only two reasons are offered, and position 0 is selected by default.
                String[] arrstring = new String[]{"Deceased", "Others"};
                spinner.setAdapter(new ArrayAdapter(this.adapter.context, android.R.layout.select_dialog_item, arrstring));
                spinner.setSelection(0);
                alertDialog.setView(view2);
                alertDialog.show();
                return;
            }
            default: {
                Intent intent = new Intent(this.adapter.context, AddAccountActivity.class);
                intent.putExtra("amount", this.account.amount);
                // The scheme id is looked up in the adapter's map to pass the name; an id missing
                // from the map gives a null extra.
                intent.putExtra("scheme", (String)this.adapter.schemeCodes.get(Integer.valueOf(this.account.schemeId)));
                intent.putExtra("account_num", this.account.accountNo);
                intent.putExtra("account_id", this.account.id);
                // The enrolment date is passed as text in dd-MMM-yyyy form.
                intent.putExtra("enrolled_at", this.account.enrolledAt.formatWith("dd-MMM-yyyy"));
                this.adapter.context.startActivity(intent);
                return;
            }
        }
    }
}
