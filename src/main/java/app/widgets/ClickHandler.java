/*
 * Single click listener whose kind, fixed at construction, picks the behaviour and decides how
 * target is cast: toggling a drawer, dispatching dialog button messages, collapsing a toolbar,
 * invoking a navigation menu item, posting a device registration or OTP verification request, or
 * opening the add-account screen. The network cases build a JSON body from the target activity's
 * fields and queue a Volley request whose listeners receive the activity and a numeric code. Any
 * kind not matched, including 3, falls to the default branch.
 */
package app.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.NavigationMenuPresenter;
import com.dravenix.pointerestpro.activities.server.RegisterActivity;
import com.dravenix.pointerestpro.activities.server.VerifyOTPActivity;
import com.dravenix.pointerestpro.activities.server.accounts.AddAccountActivity;
import com.dravenix.pointerestpro.activities.server.accounts.MyAccountsActivity;

import app.ads.model.TaskDispatcher;
import app.versions.MultiTypeHandler;
import app.data.BooleanValue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import network.RequestQueues;
import utils.AppUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClickHandler implements View.OnClickListener {
  /**
   * Selects the switch branch in onClick; the target must be of the type that branch casts to, or
   * a ClassCastException follows.
   */
  public final int kind;
  public final Object target;

  @Override
  public final void onClick(View v) {
    int kind = this.kind;
    // Starts at 1 and is cleared only by the navigation case when no menu refresh is needed.
    int i = 1;
    MenuItemImpl itemImpl = null;
    Message msg = null;
    switch (kind) {
      default:
        final MyAccountsActivity accountsActivity = ((MyAccountsActivity) this.target);
        accountsActivity.startActivity(new Intent(((MyAccountsActivity) this.target), AddAccountActivity.class));
        break;
      case 0:
        final DrawerLayout drawerLayout = ((DrawerLayout) this.target);
        // Closes the start drawer when it is visible and not locked open; otherwise opens it
        // unless it is locked closed, so a visible drawer that is locked open gets openDrawer
        // again.
        int lockMode = drawerLayout.getDrawerLockMode(Gravity.START);
        if (drawerLayout.isDrawerVisible(Gravity.START) && lockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
          drawerLayout.closeDrawer(Gravity.START);
        } else if (lockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
          drawerLayout.openDrawer(Gravity.START);
        }
        break;
      case 1:
        DialogHolder holder = (DialogHolder) this.target;
        // Sends a copy made by Message.obtain, so the stored button message stays usable for later
        // clicks; a button with no message sends nothing.
        if (v == holder.positiveButton && holder.positiveMessage != null) {
          msg = Message.obtain(holder.positiveMessage);
        } else if (v == holder.negativeButton && holder.negativeMessage != null) {
          msg = Message.obtain(holder.negativeMessage);
        } else if (v == holder.neutralButton && holder.neutralMessage != null) {
          msg = Message.obtain(holder.neutralMessage);
        }
        if (msg != null) {
          msg.sendToTarget();
        }
        holder = (DialogHolder) this.target;
        // Whichever button was clicked, the handler then receives what 1 with the dialog, even
        // when no button message was sent.
        holder.handler.obtainMessage(1, holder.dialog).sendToTarget();
        break;
      case 2:
        // The toolbar collapses its expanded item, when it has one.
        ((Toolbar) this.target).collapseActionView();
        break;
      case 4:
        final NavigationMenuItemView menuItemView = ((NavigationMenuItemView) v);
        ((NavigationMenuPresenter) this.target).setUpdateSuspended(true);
        MenuItemImpl item = menuItemView.getItemData();
        NavigationMenuPresenter navigationPresenter = ((NavigationMenuPresenter) this.target);
        boolean result = item != null && item.invoke();
        // The item becomes checked only when it exists, is checkable and invoke returned true; any
        // other outcome clears i and skips updateMenuView.
        if (item != null && item.isCheckable() && result) {
          ((NavigationMenuPresenter) this.target).setCheckedItem(item);
        } else {
          i = 0;
        }
        ((NavigationMenuPresenter) this.target).setUpdateSuspended(false);
        if (i != 0) {
          ((NavigationMenuPresenter) this.target).updateMenuView(false);
        }
        break;
      case 5:
        final RegisterActivity activity = (RegisterActivity) this.target;
        if (activity.selectedCountry == "") {
          Toast.makeText(activity.getApplicationContext(), "Please choose country.", Toast.LENGTH_SHORT).show();
        } else {
          // Reached only once a country is selected; hasInput false shows an error toast and sends
          // nothing.
          if (!activity.hasInput) {
            Toast.makeText(activity.getApplicationContext(), "There is some error on the view", Toast.LENGTH_SHORT).show();
          } else {
            String username = activity.lastEditedField.getText().toString();
            try {
              // Looked up first, so a missing package ends in the catch before the progress dialog
              // is shown.
              PackageInfo pinfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
              ((AlertDialog) activity.progressDialog.dialog).setCanceledOnTouchOutside(false);
              ((AlertDialog) activity.progressDialog.dialog).setCancelable(false);
              activity.progressDialog.show2();
              String URL = "https://backend.example/api/registerDevice";
              Log.d("PO_CALC_PRO", URL);
              JSONObject object = new JSONObject();
              // is_email and the email/mobile key both come from isEmail, so they always
              // agree.
              object.put("is_email", activity.isEmail ? "1" : "0");
              object.put("gcm_id", activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("TOKEN_KEY", ""));
              object.put(activity.isEmail ? "email" : "mobile", username);
              object.put("selected_country", activity.selectedCountry);
              BooleanValue ccode = (BooleanValue) activity.countryMap.get(activity.selectedCountry);
              // Throws NullPointerException when the selected country has no entry in countryMap,
              // and the catch below does not handle it.
              Objects.requireNonNull(ccode);
              object.put("isd", "91");
              object.put("os", "Android");
              object.put("os_version", AppUtils.getOsVersion());
              object.put("app_version", pinfo.versionName);
              object.put("device_id", Settings.Secure.getString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
              if (AppUtils.isEmulator()) {
                object.put("manufacturer", "Emulator " + AppUtils.getOsVersion());
              } else {
                object.put("manufacturer", Build.MANUFACTURER + " " + Build.MODEL);
              }
              // Volley's JsonObjectRequest takes the success listener third and the error listener
              // fourth; both get the activity and code 25.
              Request request = new JsonObjectRequest(URL, object, new TaskDispatcher(activity,25), new AlertErrorListener(activity,25));
              // 10-second first timeout with one retry; with a backoff multiplier of 1, the
              // retry's timeout doubles to 20 seconds.
              request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
              RequestQueues.getInstance(activity).add(request);
            } catch (JSONException | PackageManager.NameNotFoundException e) {
              e.printStackTrace();
            }
          }
        }
        break;
      case 6:
        final VerifyOTPActivity verifyOTPActivity = (VerifyOTPActivity) this.target;
        String otp = verifyOTPActivity.otpField.getText().toString();
        try {
          verifyOTPActivity.progressDialog.show2();
          String URL = "https://backend.example/api/verify/otp";
          JSONObject object = new JSONObject();
          object.put("otp", otp);
          object.put("session_id", verifyOTPActivity.sessionKey);
          // Here MultiTypeHandler with code 24 receives the response and TaskDispatcher with code
          // 26 receives errors, the reverse of registration, where TaskDispatcher handled success.
          Request request = new JsonObjectRequest(URL, object, new MultiTypeHandler(verifyOTPActivity, 24), new TaskDispatcher(verifyOTPActivity, 26));
          // Same retry policy as registration: one retry after a 10-second timeout.
          request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
          RequestQueues.getInstance(verifyOTPActivity).add(request);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
    }


  }

  public ClickHandler(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
