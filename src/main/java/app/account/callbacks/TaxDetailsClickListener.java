/*
 * Handles clicks on the tax details screen, with the index given at construction choosing the
 * action. Indexes 0 and 3 request the PDF, 1 goes back, 2 opens a financial year picker, and any
 * other index opens the add-account screen. The picker lists nine year ranges around the current
 * year and preselects the activity's financialYear.
 */
package app.account.callbacks;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.d2_2;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.activities.server.accounts.AddAccountActivity;
import com.dravenix.pointerestpro.activities.server.accounts.TaxDetailsActivity;

import app.misc.DateUtils;

import java.util.ArrayList;

import org.json.JSONException;

public final class TaxDetailsClickListener implements View.OnClickListener {
    public final TaxDetailsActivity activity;
    public final int index;

    public TaxDetailsClickListener(TaxDetailsActivity taxDetailsActivity, int i) {
        index = i;
        activity = taxDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                try {
                    // A JSONException from building the request is only logged; no message is
                    // shown.
                    TaxDetailsActivity.requestPdf(activity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                activity.onBackPressed();
                return;
            case 2:
                // Financial year picker dialog
                AlertDialog dialogObject = new AlertDialog.Builder(activity).create();
                // Inflated with no parent; the dialog takes the view through setView below.
                View dialogLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_change_finacial_year, null);
                GradientDrawable shape = (GradientDrawable) dialogLayout.getBackground();
                Spinner stringSpinner = (Spinner) dialogLayout.findViewById(R.id.calculatorTypeSpinner);
                stringSpinner.setOnItemSelectedListener(new d2_2(this, 7));
                ((Button) dialogLayout.findViewById(R.id.btnChooseYear)).setOnClickListener(new androidx.appcompat.widget.c_2(this, dialogObject, 3));
                ArrayList<String> stringArrayList = new ArrayList<>();
                // With current year Y, i starts at Y-2. Each pass appends i, increments it, then
                // appends the new i, so the first entry is (Y-2)-(Y-1). The loop ends once i
                // passes Y+6, giving nine entries, the last (Y+6)-(Y+7).
                for (int i = DateUtils.currentYear()-2; i <= DateUtils.currentYear() + 6; ) {
                    stringArrayList.add((i++)+"-"+i);
                }
                ArrayAdapter<String> stringAdapter = new ArrayAdapter<>(activity,  android.R.layout.select_dialog_item, stringArrayList);
                stringSpinner.setAdapter(stringAdapter);
                // indexOf gives -1 when financialYear is not written in the same year-year form as
                // these entries.
                stringSpinner.setSelection(stringArrayList.indexOf(activity.financialYear));
                dialogObject.setView(dialogLayout);
                dialogObject.show();
                return;
            case 3:
                try {
                    // Sends the same request as index 0.
                    TaxDetailsActivity.requestPdf(activity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            default:
                activity.startActivity(new Intent(activity, AddAccountActivity.class));
                return;
        }
    }
}
