/*
 * Dispatches post office menu taps by a fixed index. Indices 1, 2 and 7 to 14 each open a screen,
 * 3 shares a promotional text through a chooser, 4 opens the store listing, 5 opens a video
 * playlist and 6 asks for an image through a chooser. Index 0 opens CustomCalculatorActivity, and
 * any other value opens KVPCalculatorActivity.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dravenix.pointerestpro.activities.PostOfficeActivity;
import com.dravenix.pointerestpro.activities.calculator.CustomCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.KVPCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.MISCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.MSSCCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.NSCCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.PPFCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.RDCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.SBAccountActivity;
import com.dravenix.pointerestpro.activities.calculator.SCSSCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.SSACalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.TDCalculatorActivity;
import com.dravenix.pointerestpro.activities.server.PostOfficeFormActivity;

import java.util.Objects;

public final class PostOfficeMenuClickListener
  implements View.OnClickListener
{
  public final PostOfficeActivity activity;

  @Override
  public final void onClick(View paramView)
  {
	switch (index)
	{
	 // Catches 15 and above as well as negatives, so a new menu index needs its own case or it
	 // will open KVP.
	 default:
	  activity.startActivity(new Intent(activity, KVPCalculatorActivity.class));
	  return;
	 case 14:
	  activity.startActivity(new Intent(activity, NSCCalculatorActivity.class));
	  return;
	 case 13:
	  activity.startActivity(new Intent(activity, MSSCCalculatorActivity.class));
	  return;
	 case 12:
	  activity.startActivity(new Intent(activity, PPFCalculatorActivity.class));
	  return;
	 case 11:
	  activity.startActivity(new Intent(activity, SSACalculatorActivity.class));
	  return;
	 case 10:
	  activity.startActivity(new Intent(activity, SCSSCalculatorActivity.class));
	  return;
	 case 9:
	  activity.startActivity(new Intent(activity, MISCalculatorActivity.class));
	  return;
	 case 8:
	  activity.startActivity(new Intent(activity, TDCalculatorActivity.class));
	  return;
	 case 7:
	  activity.startActivity(new Intent(activity, RDCalculatorActivity.class));
	  return;
	 case 6:
	  Intent localIntent13 = new Intent();
	  localIntent13.setType("image/*");
	  // PICK with only a MIME type lets any app that can supply an image answer, and the chooser
	  // shows the list of apps on every tap.
	  localIntent13.setAction("android.intent.action.PICK");
	  // The picked image comes back through the activity's onActivityResult, tagged with
	  // pickImageRequestCode.
	  activity.startActivityForResult(Intent.createChooser(localIntent13, "Select Image"), activity.pickImageRequestCode);
	  return;
	 case 5:
	  Intent localIntent11 = new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/playlist?list=PLAYLIST_ID"));
	  activity.startActivity(localIntent11);
	  return;
	 case 4:
	  PostOfficeActivity localPostOfficeActivity2 = activity;
	  // Throws NullPointerException at once if the listener was built with a null activity.
	  Objects.requireNonNull(localPostOfficeActivity2);
	  try
	  {
		// buildPackageLinkIntent gets only the base address, and the same helper builds both
		// attempts.
		Intent localIntent10 = localPostOfficeActivity2.buildPackageLinkIntent("market://details");
		localPostOfficeActivity2.startActivity(localIntent10);
	  }
	  catch (ActivityNotFoundException localActivityNotFoundException)
	  {
		// no store app installed, fall back to the web page
		Intent localIntent9 = localPostOfficeActivity2.buildPackageLinkIntent("https://play.google.com/store/apps/details");
		localPostOfficeActivity2.startActivity(localIntent9);
	  }
	  return;
	case 3:
	  String str = "Please check and download the latest PO interest calculator app \n\nNow you can check your maturity value for any date\n\nDownload the app for more calculation from below link: \n" + "https://play.google.com/store/apps/details?id=com.dravenix.pointerestpro";
	  Intent localIntent8 = new Intent();
	  localIntent8.setAction("android.intent.action.SEND");
	  localIntent8.putExtra("android.intent.extra.TEXT", str);
	  // Sent as plain text through SEND; the chooser lets the user pick the sharing app each time.
	  localIntent8.setType("text/plain");
	  activity.startActivity(Intent.createChooser(localIntent8, "Share Using..."));
	  return;
	case 2:
	  Intent localIntent7 = new Intent(activity, PostOfficeFormActivity.class);
	  activity.startActivity(localIntent7);
	  return;
	case 1:
	  Intent localIntent6 = new Intent(activity, SBAccountActivity.class);
	  activity.startActivity(localIntent6);
	  return;
	// Case 0 has no statements, so it leaves the switch and reaches the launch below; every other
	// case returns before that point.
	case 0:
	}
	Intent localIntent5 = new Intent(activity, CustomCalculatorActivity.class);
	activity.startActivity(localIntent5);
  }

  /**
   * Chosen by the caller for each menu entry and never changed afterwards.
   */
  public final int index;

  public PostOfficeMenuClickListener(PostOfficeActivity paramPostOfficeActivity, int i)
  {
	index = i;
	activity = paramPostOfficeActivity;
  }
  
}
