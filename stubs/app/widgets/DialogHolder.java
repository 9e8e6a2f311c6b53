package app.widgets;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/**
 * Stand-in for appcompat's alert controller, which appcompat keeps package-private: the dialog,
 * its three buttons, the message each button sends, and the handler that closes the dialog.
 * ClickHandler's kind 1 reads these.
 */
public class DialogHolder {
    public DialogInterface dialog;
    public Handler handler;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;
}
