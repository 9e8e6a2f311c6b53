package app.tasks;

import android.app.Activity;
import android.content.Intent;

import com.dravenix.pointerestpro.activities.HomeActivity;

/**
 * The splash screen's thread: after a short pause it opens the Home screen and ends the splash.
 */
public final class AppPropertiesRunnable extends Thread {

    public final Activity activity;

    public AppPropertiesRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            sleep(1000);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
            }
        });
    }
}
