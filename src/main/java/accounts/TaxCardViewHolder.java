/*
 * Holds the views of a card_tax_list row that TaxListAdapter writes to: title, masked account
 * number, amount, enrolment date, tax payable and the synced icon. Lookups are done once in the
 * constructor so binding does not repeat findViewById.
 */
package accounts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravenix.pointerestpro.R;

import androidx.recyclerview.widget.RecyclerView;

public final class TaxCardViewHolder extends RecyclerView.ViewHolder {
	
	public TextView amount = null;
	public TextView title = null;
	public TextView accountNumber = null;
	public TextView enrolledAt  = null;
	public TextView taxPayable = null;
	public ImageView syncedIcon = null;
	
	public TaxCardViewHolder(View v) {
      super(v);
		
		title = (TextView)v.findViewById(R.id.tvTitle);
		accountNumber  = (TextView)v.findViewById(R.id.tvAccountNum);
		amount = (TextView)v.findViewById(R.id.tvAmount);
		enrolledAt = (TextView)v.findViewById(R.id.tvEnrolledAt);
		taxPayable = (TextView)v.findViewById(R.id.tvTaxPayable);
		
		// These views are looked up into local variables rather than fields, so adapters can reach
		// only the views stored in the fields above.
		TextView maturityDate = (TextView)v.findViewById(R.id.tvMaturityDate);
		TextView payableTitle = (TextView)v.findViewById(R.id.tvTitlePayableAmt);
		syncedIcon = (ImageView)v.findViewById(R.id.isSynced);
		
		Button closeButton = (Button)v.findViewById(R.id.btnCloseAct);
		Button deleteButton = (Button)v.findViewById(R.id.btnDeleteAct);
		RelativeLayout headerLayout = (RelativeLayout)v.findViewById(R.id.topHeaderBG);
	}
}
