package listeners;

import android.view.View;

import com.dravenix.pointerestpro.activities.server.ProfileActivity;

import java.text.ParseException;

import org.json.JSONException;

/**
 * Profile screen clicks: 0 asks for a mobile OTP, 1 saves the profile, 2 and 3 (the date field
 * and its calendar button) open the date picker.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final int kind;

    public ActivityClickListener(ProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        try {
            switch (kind) {
                case 0:
                    activity.requestOtp();
                    return;
                case 1:
                    activity.saveProfile();
                    return;
                default:
                    activity.showDatePicker();
            }
        } catch (ParseException | JSONException e) {
            // Nothing was sent, so the progress dialog the request showed must go.
            e.printStackTrace();
            activity.progressDialog.dismiss2();
        }
    }
}
