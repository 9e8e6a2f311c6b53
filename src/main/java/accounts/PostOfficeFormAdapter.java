/*
 * Shows each Location in items as a form card with its name and a button that opens the entry's
 * file through Constants.showPdf, using the entry's name and path. Rows are created by
 * onCreateViewHolder as PostOfficeFormViewHolder and filled in onBindViewHolder.
 */
package accounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravenix.pointerestpro.R;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.data.Location;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;

public final class PostOfficeFormAdapter extends RecyclerView.Adapter<ViewHolder> {
	 public ArrayList items;
	 public Context context;
	 
	 /**
	  * The checked exceptions are declared but nothing in the body throws them; callers must still
	  * catch them.
	  */
	 public PostOfficeFormAdapter(Context context,ArrayList items) throws JSONException, ParseException {
		 this.context =  context;
		 this.items = items;
	 }
	 
	 @Override
	 public void onBindViewHolder(final ViewHolder genericHolder, int position){
		 final PostOfficeFormViewHolder holder = (PostOfficeFormViewHolder)genericHolder;
		 final Location entry = (Location)this.items.get(position);
		 
		 holder.formName.setText(entry.name);
		 // The listener captures this bind's entry, and rebinding a recycled holder replaces it,
		 // so a click always opens the current row's file.
		 holder.viewFormButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Constants.showPdf(context, entry.name, entry.path);
				}
		});
	}
	 
	 @Override
	 public int getItemCount(){
		return items.size();
	 }
	 @Override
	 public ViewHolder onCreateViewHolder(ViewGroup parent, int type){
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.card_post_office_form, null);
			return new PostOfficeFormViewHolder(v);
	 }  
	 
}
