/*
 * Responds to the Yes/No buttons of the joint-account prompt shown for MIS amounts above 450000.
 * Index 0 launches MISCalculatorActivity with amount, checkAmountValidation false, a startDate
 * taken from the owner's Calendar and closeOnGoingFurther, then closes the result screen if that
 * flag asks for it. Every other index only displays the limit message.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import app.misc.DateUtils;

import com.dravenix.pointerestpro.activities.InterestResultActivity;
import com.dravenix.pointerestpro.activities.calculator.MISCalculatorActivity;

public final class JointAccountDialogListener
  implements DialogInterface.OnClickListener
{
  public final InterestResultClickListener owner;

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
	// paramInt is ignored; the Yes/No choice was set into index when the dialog was built.
	switch (index) {
		default:
		 DateUtils.showMessage(owner.activity, "Only MIS joint accounts can be more than Rs. 450000");
		 return;
		case 0:
		 Intent intent = new Intent(owner.activity, MISCalculatorActivity.class);
		 intent.putExtra("amount", owner.activity.amount);
		 intent.putExtra("checkAmountValidation", false);
		 intent.putExtra("startDate", DateUtils.formatDate(owner.calendar.getTime()));
		 intent.putExtra("closeOnGoingFurther", owner.activity.closeOnGoingFurther);
		 owner.activity.startActivity(intent);
		 InterestResultActivity interestResultActivity = owner.activity;
		 if (interestResultActivity.closeOnGoingFurther)
		  interestResultActivity.finish();
		 
		 return;
	}
  }
  
  public final int index;

  public JointAccountDialogListener(InterestResultClickListener paramInterestResultClickListener, int i)
  {
	index     =  i;
	owner 	  =  paramInterestResultClickListener;
  }
  
}
