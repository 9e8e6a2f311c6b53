package n0;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import com.dravenix.pointerestpro.activities.SubscriptionActivity;

import app.listeners.ButtonClickListener;

import org.json.JSONException;

/**
 * Kind 14: the rewarded ad's reward listener on the subscription screen; the earned reward is
 * claimed from the server.
 */
public final class c_2 implements OnUserEarnedRewardListener {

    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        try {
            ((SubscriptionActivity) ((ButtonClickListener) target).host).giveReward();
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }
}
