/*
 * Dialog click listener that ignores its constructor argument and does nothing on clicks.
 */
package app.calc.ui;

import android.content.DialogInterface;

final public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(int i){

    }
    public void onClick(DialogInterface dialog, int whichButton) {

    }
}
