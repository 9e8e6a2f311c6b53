package androidx.activity;

import com.dravenix.pointerestpro.activities.server.PostOfficeFormActivity;
import com.dravenix.pointerestpro.activities.server.accounts.MyAccountsActivity;
import com.dravenix.pointerestpro.activities.server.accounts.TaxDetailsActivity;

import app.account.callbacks.TaxDetailsCallback;
import app.ads.InitCallback;
import app.ads.model.TaskDispatcher;
import app.versions.MultiTypeHandler;

/**
 * The UI-thread steps that end a server refresh, told apart by kind: 26 redraws the forms list,
 * 27 stops the My Accounts pull to refresh, 28 stops the Tax Details one and lets the next swipe
 * load again. Kind 15 is the ads SDK's: a lightweight ad service fails its load callback (error 1).
 */
public final class e implements Runnable {
    public final Object target;
    public final int kind;

    public e(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
                ((InitCallback) target).onAdFailedToLoad(1);
                break;
            case 26:
                ((PostOfficeFormActivity) ((TaskDispatcher) target).target).formAdapter.notifyDataSetChanged();
                break;
            case 27:
                MyAccountsActivity accounts = (MyAccountsActivity) ((MultiTypeHandler) target).target;
                accounts.refreshLayout.setRefreshing(false);
                accounts.refreshing = false;
                break;
            default:
                TaxDetailsActivity tax = ((TaxDetailsCallback) target).activity;
                tax.swipeRefreshLayout.setRefreshing(false);
                tax.isLoading = false;
                break;
        }
    }
}
