package dialogs;

import android.content.DialogInterface;

import app.account.callbacks.AccountUpdateCallback;

/**
 * "Ok" of the add-account screen's dialogs: 5 saved offline, 6 added online and 7 updated. Each
 * closes the dialog; after an update the edit screen is done and closes too, so the list it came
 * from shows the change.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 7) {
            ((AccountUpdateCallback) target).activity.finish();
        }
    }
}
