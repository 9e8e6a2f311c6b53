package app.misc;

import android.content.DialogInterface;

/**
 * Used where a click listener is required but no extra action is wanted.
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    // Il parametro non viene usato.
    public NoOpDialogListener(int type) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nessuna azione.
    }
}
