package accounts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenix.pointerestpro.R;

import recycler.BaseViewHolder;

/**
 * Holds the name label and view button of one card_post_office_form row.
 */
public final class PostOfficeFormViewHolder extends BaseViewHolder {
	public TextView formName = null;
	public LinearLayout viewFormButton = null;
	
	public PostOfficeFormViewHolder(View v) {
		super(v);
		
		this.formName = (TextView)v.findViewById(R.id.tvFormName);
		this.viewFormButton = (LinearLayout)v.findViewById(R.id.btnViewForm);
		
	}
}
