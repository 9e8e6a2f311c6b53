/*
 * Handles dialog button presses on the post office screen by index: 0, 3 and 4 just dismiss, 2
 * runs the activity's logout, 1 does nothing, and any other value opens SubscriptionActivity and
 * then dismisses.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.dravenix.pointerestpro.activities.PostOfficeActivity;
import com.dravenix.pointerestpro.activities.SubscriptionActivity;

import java.text.ParseException;

import org.json.JSONException;

public final class PostOfficeDialogListener
  implements DialogInterface.OnClickListener
{
  public final PostOfficeActivity activity;
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
		 switch (index) {
			default:
			 activity.startActivity(new Intent(activity, SubscriptionActivity.class));
			 paramDialogInterface.dismiss();
			 return;
			case 4:
			case 3:
			case 0:
			 paramDialogInterface.dismiss();
			 return;
			case 2:
			 try
			 {
			  // Failures are printed and control then falls into the empty case 1, so this branch
			  // never calls dismiss itself.
			  activity.logout();
			 }
			 catch (JSONException localJSONException)
			 {
			  localJSONException.printStackTrace();
			 }
			 catch (ParseException localParseException)
			 {
			  localParseException.printStackTrace();
			 }
			case 1:
		 }
  }

  public final int index;

  public PostOfficeDialogListener(PostOfficeActivity paramPostOfficeActivity, int i)
  {
	index     = i;
	activity  = paramPostOfficeActivity;
  }
  
}
