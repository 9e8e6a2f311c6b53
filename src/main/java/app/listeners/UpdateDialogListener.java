package app.listeners;

import android.content.DialogInterface;

import com.dravenix.pointerestpro.activities.PostOfficeActivity;

/**
 * Mode 0 opens the Play Store through the PostOfficeActivity held in the versionListener's activity field.
 * Any other mode only cancels the dialog.
 */
public final class UpdateDialogListener implements DialogInterface.OnClickListener {

    public final app.widgets.LatestVersionListener versionListener;
    public final int mode;

    public UpdateDialogListener(app.widgets.LatestVersionListener versionListener, int mode) {
        this.mode = mode;
        this.versionListener = versionListener;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (mode) {

            case 0:
                PostOfficeActivity postOfficeActivity = (PostOfficeActivity) versionListener.activity;
                postOfficeActivity.openPlayStore();

                break;

            default:

                dialog.cancel();
                break;

        }

    }
}
