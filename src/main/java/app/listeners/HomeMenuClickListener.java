/*
 * Opens a screen from the home menu: index 0 starts PostOfficeActivity, and any other value,
 * negatives included, starts CustomCalculatorActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dravenix.pointerestpro.activities.HomeActivity;
import com.dravenix.pointerestpro.activities.PostOfficeActivity;
import com.dravenix.pointerestpro.activities.calculator.CustomCalculatorActivity;

public final class HomeMenuClickListener
  implements View.OnClickListener
{
  public final HomeActivity activity;

  @Override
  public final void onClick(View paramView)
  {
	// The target is fixed at construction; the clicked view is never consulted.
	switch (index) {
		default:
		 Intent intent2 = new Intent(activity, CustomCalculatorActivity.class);
		 activity.startActivity(intent2);
		 return;
		case 0:
		 Intent intent1 = new Intent(activity, PostOfficeActivity.class);
		 activity.startActivity(intent1);
		 return;
	}
  }
  
  /**
   * Set once per menu entry; 0 is the only value with its own branch.
   */
  public final int index;

  public HomeMenuClickListener(HomeActivity paramHomeActivity, int i)
  {
	index 		=  i;
	activity 	=  paramHomeActivity;
  }
}
