/*
 * Starts the interest calculator that matches a result row. It hands that calculator the result
 * screen's amount, a start date formatted from the shared Calendar, checkAmountValidation set to
 * false and the closeOnGoingFurther flag. The index picks the target: 0 RD, 1 TD tagged 5TD, 3 TD
 * tagged 2TD, 4 NSC, and 2 or any other value MIS. For MIS, an amount above 450000 first asks
 * whether the account is joint, and the dialog's listeners finish the navigation. After each
 * start, the result screen finishes itself when closeOnGoingFurther is set.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.misc.DateUtils;

import com.dravenix.pointerestpro.activities.InterestResultActivity;
import com.dravenix.pointerestpro.activities.calculator.MISCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.NSCCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.RDCalculatorActivity;
import com.dravenix.pointerestpro.activities.calculator.TDCalculatorActivity;

import androidx.appcompat.app.AlertDialog;

import java.util.Calendar;

public final class InterestResultClickListener implements View.OnClickListener
{
  public final InterestResultActivity activity;
  /**
   * Read at click time through getTime, so a later change to this Calendar shows up in startDate.
   */
  public final Calendar calendar;

  @Override
  public final void onClick(View view)
  {
	switch (index) {
		default:
		 // The test is strictly greater: 450000 goes straight to MIS, while 450001 shows the
		 // joint-account question first.
		 if(activity.amount > 450000.0F) {
		  AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		  builder.setMessage("Is this MIS account is Joint account?");
		  // No maps to listener index 1, which shows the limit message, and Yes maps to index 0,
		  // which opens MIS.
		  builder.setNegativeButton("No", new JointAccountDialogListener(this, 1));
		  builder.setPositiveButton("Yes", new JointAccountDialogListener(this, 0));
		  builder.create().show();
		  return;
		 }
		 Intent intent2 = new Intent(activity, MISCalculatorActivity.class);
		 intent2.putExtra("amount", activity.amount);
		 intent2.putExtra("checkAmountValidation", false);
		 intent2.putExtra("startDate", DateUtils.formatDate(calendar.getTime()));
		 intent2.putExtra("closeOnGoingFurther", activity.closeOnGoingFurther);
		 activity.startActivity(intent2);
		 // Finishing after the start takes the result screen off the back stack, so Back skips it.
		 if (activity.closeOnGoingFurther)
		  activity.finish();
		 
		 return;
		case 4:
		 Intent intent9 = new Intent(activity, NSCCalculatorActivity.class);
		 intent9.putExtra("amount", activity.amount);
		 intent9.putExtra("checkAmountValidation", false);
		 intent9.putExtra("startDate", DateUtils.formatDate(calendar.getTime()));
		 intent9.putExtra("closeOnGoingFurther", activity.closeOnGoingFurther);
		 activity.startActivity(intent9);
		 if (activity.closeOnGoingFurther)
		  activity.finish();
		 
		 return;
		case 3:
		 Intent intent8 = new Intent(activity, TDCalculatorActivity.class);
		 intent8.putExtra("amount", activity.amount);
		 intent8.putExtra("checkAmountValidation", false);
		 intent8.putExtra("startDate", DateUtils.formatDate(calendar.getTime()));
		 intent8.putExtra("closeOnGoingFurther", activity.closeOnGoingFurther);
		 // The td extra is the only difference from index 1, which sends 5TD.
		 intent8.putExtra("td", "2TD");
		 activity.startActivity(intent8);
		 if (activity.closeOnGoingFurther)
		  activity.finish();
		 
		 return;
		case 2:
		 if(activity.amount > 450000.0F) { 
		  AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		  builder.setMessage("Is this MIS account is Joint account?");
		  // Uses JointAccountConfirmListener, whose two choices behave like those of the dialog
		  // listener in the default branch.
		  builder.setNegativeButton("No", new JointAccountConfirmListener(this, 1));
		  builder.setPositiveButton("Yes", new JointAccountConfirmListener(this, 0));
		  builder.create().show();
		  return;
		 }

		 Intent intent7 = new Intent(activity, MISCalculatorActivity.class);
		 intent7.putExtra("amount", activity.amount);
		 intent7.putExtra("checkAmountValidation", false);
		 intent7.putExtra("startDate", DateUtils.formatDate(calendar.getTime()));
		 intent7.putExtra("closeOnGoingFurther", activity.closeOnGoingFurther);
		 activity.startActivity(intent7);
		 if (activity.closeOnGoingFurther)
		  activity.finish();
		 
		 return;
		case 1:
		 Intent intent3 = new Intent(activity, TDCalculatorActivity.class);
		 intent3.putExtra("amount", activity.amount);
		 intent3.putExtra("checkAmountValidation", false);
		 intent3.putExtra("startDate", DateUtils.formatDate(calendar.getTime()));
		 intent3.putExtra("closeOnGoingFurther", activity.closeOnGoingFurther);
		 intent3.putExtra("td", "5TD");
		 activity.startActivity(intent3);
		 if (activity.closeOnGoingFurther)
		  activity.finish();
		 
		 return;
		case 0:
		 Intent intent1 = new Intent(activity, RDCalculatorActivity.class);
		 // RD alone receives monthlyInterest rather than amount under the amount key.
		 intent1.putExtra("amount", activity.monthlyInterest);
		 intent1.putExtra("checkAmountValidation", false);
		 intent1.putExtra("startDate", DateUtils.formatDate(calendar.getTime()));
		 intent1.putExtra("closeOnGoingFurther", activity.closeOnGoingFurther);
		 activity.startActivity(intent1);
		 if (activity.closeOnGoingFurther)
		  activity.finish();
		 
		 return;
	}
  }
  
  public final int index;

  public InterestResultClickListener(InterestResultActivity paramInterestResultActivity, Calendar paramCalendar, int i)
  {
	index 		=  i;
	activity 	=  paramInterestResultActivity;
	calendar    = paramCalendar;
  }
  
}
