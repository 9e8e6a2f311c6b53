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
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.u3_2;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.internal.NavigationMenuItemView;
import com.dravenix.pointerestpro.activities.server.RegisterActivity;
import com.dravenix.pointerestpro.activities.server.VerifyOTPActivity;
import com.dravenix.pointerestpro.activities.server.accounts.AddAccountActivity;
import com.dravenix.pointerestpro.activities.server.accounts.MyAccountsActivity;

import app.ads.model.TaskDispatcher;
import app.versions.MultiTypeHandler;
import menu.MenuItemImpl;
import app.data.BooleanValue;
import navigation.NavigationPresenter;
import network.ApiRequest;
import network.RetryPolicy;
import queue.RequestQueues;
import requests.JsonObjectRequest;
import utils.AppUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The meaning of target depends on kind: each case casts it to a different type, so a mismatched
 * pair fails with ClassCastException only when clicked.
 */
public final class ClickHandler implements View.OnClickListener {
  public final int kind;
  public final Object target;

  @Override
  public final void onClick(View v) {
    int kind = this.kind;
    int i = 1;
    MenuItemImpl itemImpl = null;
    Message msg = null;
    switch (kind) {
      default:
        final MyAccountsActivity dialogFragment = ((MyAccountsActivity) this.target);
        dialogFragment.startActivity(new Intent(((MyAccountsActivity) this.target), AddAccountActivity.class));
        break;
      case 0:
        final DrawerHolder drawerLayout = ((DrawerHolder) this.target);
        // 8388611 is Gravity.START; lock mode 2 is LOCK_MODE_LOCKED_OPEN and 1 is
        // LOCK_MODE_LOCKED_CLOSED, so the lock always takes precedence over the click.
        int lockMode = drawerLayout.drawer.getDrawerLockMode(8388611);
        DrawerLayout drawer = drawerLayout.drawer;
        View drawerView = drawer.findDrawerWithGravity(8388611);
        if ((drawerView != null ? drawer.r(drawerView) : false) && lockMode != 2) {
          drawerLayout.drawer.c();
        } else if (lockMode != 1) {
          DrawerLayout startDrawer = drawerLayout.drawer;
          View startView = startDrawer.findDrawerWithGravity(8388611);
          // A missing start drawer throws rather than being ignored, so a layout without one
          // crashes on this click.
          if (startView == null) {
            throw new IllegalArgumentException(android.support.v4.media.d_2.b("No drawer view found with gravity ")
                .append(DrawerLayout.gravityToString(8388611)).toString());
          }
          startDrawer.s(startView);
        }
        break;
      case 1:
        DialogHolder holder = (DialogHolder) this.target;
        // Message.obtain copies the stored template, so the template can be sent again on later
        // clicks. Only the button matching v with a non-null message sends anything.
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
        // The what=1 message carrying the dialog is posted on every click, even when no button
        // message was sent.
        holder = (DialogHolder) this.target;
        holder.handler.obtainMessage(1, holder.dialog).sendToTarget();
        break;
      case 2:
        u3_2 expandedMenuPresenter = ((Toolbar) this.target).h0;
        // Either the presenter or its item may be null; the collapse only happens when both are
        // set.
        if (expandedMenuPresenter != null) {
          itemImpl = expandedMenuPresenter.t;
        }
        if (itemImpl != null) {
          itemImpl.collapseActionView();
        }
        break;
      case 3:
        com.google.android.material.datepicker.m_2 datePickerFragment = ((com.google.android.material.datepicker.m_2) this.target);
        int inputMode = datePickerFragment.q0;
        // Passes the other of the values 1 and 2; any other value of q0 makes no call.
        if (inputMode == 2) {
          datePickerFragment.Y(1);
        } else if (inputMode == 1) {
          datePickerFragment.Y(2);
        }
        break;
      case 4:
        final NavigationMenuItemView menuItemView = ((NavigationMenuItemView) v);
        ((NavigationPresenter) this.target).setUpdateSuspended(true);
        MenuItemImpl item = menuItemView.getItemData();
        NavigationPresenter navigationPresenter = ((NavigationPresenter) this.target);
        boolean result = navigationPresenter.menu.performItemAction(item, navigationPresenter, 0);
        if (item != null && item.isCheckable() && result) {
          ((NavigationPresenter) this.target).adapter.setCheckedItem(item);
        } else {
          // i doubles as a flag: the menu view is refreshed only when a checkable item was
          // performed and marked checked.
          i = 0;
        }
        ((NavigationPresenter) this.target).setUpdateSuspended(false);
        if (i != 0) {
          ((NavigationPresenter) this.target).updateMenuView();
        }
        break;
      case 5:
        final RegisterActivity activity = (RegisterActivity) this.target;
        if (activity.selectedCountry == "") {
          Toast.makeText(activity.getApplicationContext(), "Please choose country.", Toast.LENGTH_SHORT).show();
        } else {
          if (!activity.termsAccepted) {
            Toast.makeText(activity.getApplicationContext(), "There is some error on the view", Toast.LENGTH_SHORT).show();
          } else {
            String username = activity.extraField.getText().toString();
            try {
              // getPackageInfo runs before the dialog is shown, so NameNotFoundException leaves no
              // dialog open and sends no request.
              PackageInfo pinfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
              ((AlertDialog) activity.progressDialog.dialog).setCanceledOnTouchOutside(false);
              ((AlertDialog) activity.progressDialog.dialog).setCancelable(false);
              activity.progressDialog.show();
              String URL = "https://backend.example/api/registerDevice";
              Log.d("PO_CALC_PRO", URL);
              JSONObject object = new JSONObject();
              // is_email and the email/mobile key both come from countryChanged, so they always
              // agree.
              object.put("is_email", activity.countryChanged ? "1" : "0");
              // Sends an empty string when no token has been stored.
              object.put("gcm_id", activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("TOKEN_KEY", ""));
              object.put(activity.countryChanged ? "email" : "mobile", username);
              object.put("selected_country", activity.selectedCountry);
              BooleanValue ccode = (BooleanValue) activity.countryMap.get(activity.selectedCountry);
              // Throws NullPointerException when the selected country is missing from countryMap;
              // the catch below does not handle it.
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
              ApiRequest request = new JsonObjectRequest(URL, object, new TaskDispatcher(activity,25), new AlertErrorListener(activity,25));
              request.retryPolicy = new RetryPolicy(10000, 1, 1f);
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
          verifyOTPActivity.progressDialog.show();
          String URL = "https://backend.example/api/verify/otp";
          JSONObject object = new JSONObject();
          object.put("otp", otp);
          object.put("session_id", verifyOTPActivity.sessionKey);
          ApiRequest request = new JsonObjectRequest(URL, object, new MultiTypeHandler(verifyOTPActivity, 24), new TaskDispatcher(verifyOTPActivity, 26));
          request.retryPolicy = new RetryPolicy(10000, 1, 1f);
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
