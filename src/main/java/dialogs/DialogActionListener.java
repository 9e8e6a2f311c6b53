package dialogs;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

/**
 * The "Later" button of the RD (code 3) and SB (code 4) ten-year limit dialog: the picked to date
 * is dropped and the dialog closes.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final DatePickerDialog.OnDateSetListener owner;
    public final int code;

    public DialogActionListener(DatePickerDialog.OnDateSetListener owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
