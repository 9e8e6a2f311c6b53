/*
 * Looks up the form name text and the view-form button in a card_post_office_form row once, so the
 * adapter can fill them on each bind.
 */
package accounts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenix.pointerestpro.R;

import androidx.recyclerview.widget.RecyclerView;

public final class PostOfficeFormViewHolder extends RecyclerView.ViewHolder {
	public TextView formName = null;
	public LinearLayout viewFormButton = null;
	
	public PostOfficeFormViewHolder(View v) {
		super(v);
		
		this.formName = (TextView)v.findViewById(R.id.tvFormName);
		this.viewFormButton = (LinearLayout)v.findViewById(R.id.btnViewForm);
		
	}
}
