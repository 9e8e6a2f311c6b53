/*
 * Single broadcast receiver that routes each intent by kind, fixed at construction, to a different
 * target: running a sync, passing the intent on, reporting connectivity, fanning out to registered
 * receivers, tracking screen interactivity, driving ads, or refreshing activity screens. Kind 8
 * manages itself: registerConnectivityReceiver registers it for connectivity broadcasts, and
 * onReceive unregisters it once syncing is possible.
 */
package app.widgets;

import app.ads.AdContainer;
import app.ads.AdLoader;
import app.ads.AdState;
import app.ads.AdTask;
import app.ads.SyncState;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.dravenix.pointerestpro.activities.PostOfficeActivity;
import com.dravenix.pointerestpro.activities.server.accounts.MyAccountsActivity;
import com.dravenix.pointerestpro.activities.server.accounts.TaxDetailsActivity;

import logging.Logger;
import monitor.ConnectivityMonitor;
import monitor.IntentHandler;
import receivers.ReceiverRegistry;
import receivers.ScreenState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MultiplexReceiver extends BroadcastReceiver {
  public final int kind;
  /**
   * Not final because the connectivity-sync kind clears it after unregistering.
   */
  public Object target;

  @Override
  public final void onReceive(Context context, Intent intent) {
    int kind = this.kind;
    int i = 0;
    switch (kind) {
      case 0:
        ((SyncWorker) this.target).performSync();
        break;
      case 1:
        if (intent != null) {
          ((IntentHandler) this.target).handleIntent(intent);
        }
        break;
      case 2:
        // Ignores any broadcast whose action is not a connectivity change, including a null intent
        // or action.
        if (intent != null && intent.getAction() != null && intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
          Logger.getInstance().info(ConnectivityMonitor.TAG, "Network broadcast received");
          final ConnectivityMonitor monitor = ((ConnectivityMonitor) this.target);
          monitor.onConnectivityChanged(((ConnectivityMonitor) this.target).isConnected());
        }
        break;
      case 3:
        ReceiverRegistry receiverRegistry = ((ReceiverRegistry) this.target);
        synchronized (receiverRegistry) {
          // Matches are collected first and dispatched afterwards, so a receiver that edits the
          // registry from onReceive on the same thread (the lock is reentrant) cannot disturb the
          // map iteration; dispatch still runs under the lock.
          List<BroadcastReceiver> matchingReceivers = new ArrayList<>();
          for (Map.Entry<BroadcastReceiver, IntentFilter> entry : receiverRegistry.receivers.entrySet()) {
            if (entry.getValue().hasAction(intent.getAction())) {
              matchingReceivers.add(entry.getKey());
            }
          }
          for (int size = matchingReceivers.size(); i < size; i++) {
            matchingReceivers.get(i).onReceive(context, intent);
          }
        }
        break;
      case 4:
        // User-present sets interactive to true and screen-off sets it to false; any other action
        // leaves it unchanged.
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
          ((ScreenState) this.target).interactive = true;
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
          ((ScreenState) this.target).interactive = false;
        }
        break;
      case 5:
        ((AdLoader) this.target).load();
        break;
      case 6:
        ((AdState) this.target).setState(3);
        break;
      case 7:
        ((AdContainer) this.target).handler.post(new AdTask(((AdContainer) this.target),14));
        break;
      case 8:
        SyncState syncState = (SyncState) target;
        // Acts on any intent without checking its action, relying on the connectivity filter set
        // at registration; once target is cleared, later calls do nothing.
        if (syncState != null && syncState.canSync()) {
          if (SyncState.isDebugLogging()) {
            Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
          }
          ((SyncState) target).getContext().unregisterReceiver(this);
          target = null;
        }
        break;
      case 9:
        // A failure in setLoggedInMenuVisible is printed, and the avatar update still runs.
        try {
          ((PostOfficeActivity) this.target).setLoggedInMenuVisible(true);
        } catch (Exception e) {
          e.printStackTrace();
        }
        ((PostOfficeActivity) this.target).updateAvatarImage();
        break;
      case 10:
        ((MyAccountsActivity) this.target).refreshAccountList();
        break;
      // Kind 11 and any other unmatched value land here.
      default:
        final TaxDetailsActivity taxDetailsActivity = (TaxDetailsActivity) this.target;
        taxDetailsActivity.refreshAccounts();
        break;
    }

  }

  public MultiplexReceiver(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  public MultiplexReceiver(Object target, Object attachedStrings, int kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Requires target to still be a SyncState, so call this before onReceive has unregistered the
   * receiver and cleared target.
   */
  public final void registerConnectivityReceiver() {
    if (SyncState.isDebugLogging()) {
      Log.d("FirebaseMessaging", "Connectivity change received registered");
    }
    IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    ((SyncState) target).getContext().registerReceiver(this, filter);
  }

  /**
   * Fixes kind to 8, the branch that unregisters once syncing is possible.
   */
  public MultiplexReceiver(SyncState connectivityReceiver) {
    this.kind = 8;
    this.target = connectivityReceiver;
  }
}
