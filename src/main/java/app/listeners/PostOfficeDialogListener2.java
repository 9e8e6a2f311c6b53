package app.listeners;

import android.content.DialogInterface;

import com.dravenix.pointerestpro.activities.PostOfficeActivity;

/**
 * Mode 0 opens the Play Store through the PostOfficeActivity held in the builder's activity field.
 * Any other mode only cancels the dialog.
 */
public final class PostOfficeDialogListener2 implements DialogInterface.OnClickListener {

    public final app.widgets.LatestVersionListener builder;
    public final int mode;

    public PostOfficeDialogListener2(app.widgets.LatestVersionListener builder, int mode) {
        this.mode = mode;
        this.builder = builder;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (mode) {

            case 0:
                PostOfficeActivity postOfficeActivity = (PostOfficeActivity) builder.activity;
                postOfficeActivity.openPlayStore();

                break;

            default:

                dialog.cancel();
                break;

        }

    }
}
