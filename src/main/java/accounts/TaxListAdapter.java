/*
 * Binds each SavingsAccount to a tax card and shows the tax for the period named by accountKey.
 * For RD, SCSS, MIS, NSC and any scheme name containing "TD", a DateUtils schedule map is built
 * from the account's inputs and the entry under accountKey supplies the tax through its weight;
 * KVP always shows zero. Each shown tax is added to totalTax, which resets when position 0 is
 * bound. accountKey must be set before binding: while it is null the lookups find no entry and
 * every tax is 0.
 */
package accounts;

import app.ads.InterestDatabaseHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravenix.pointerestpro.R;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.data.InterestRecord;
import app.data.Product;
import app.data.SavingsAccount;
import app.database.SchemeTable;
import app.misc.DateUtils;
import app.misc.DateUtils2;

import model.DepositInput;
import model.MaturityResult;
import model.RdInterestParams;

import utils.AppUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

public final class TaxListAdapter extends RecyclerView.Adapter<ViewHolder> {
	
	public Context context;
	public ArrayList items;
	public HashMap schemeCodes;
	/**
	 * Running sum of the tax values added during binding; totalTextView is not written by the
	 * methods here.
	 */
	public float totalTax = 0; public TextView totalTextView = null;
	public String accountKey;
	public InterestDatabaseHelper db;
	/**
	 * Keyed by account timestamp as text, holding each TD account's full schedule map.
	 */
	public HashMap taxesByAccount = new HashMap();
	
	/**
	 * Unlike AccountListAdapter, a ParseException from the scheme query propagates to the caller
	 * instead of falling back to an empty map.
	 */
	public TaxListAdapter(Context context, ArrayList items, InterestDatabaseHelper db) throws ParseException {
		this.context = context;
		this.items = items;
		this.db = db;
		this.schemeCodes = new SchemeTable().queryIdNames(db);
		
		  Activity activity = (Activity)context;
		  AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		  LayoutInflater inflater = activity.getLayoutInflater();
		  
		  View view = inflater.inflate(R.layout.progress_dialog, null);
		  TextView progressText = (TextView)view.findViewById(R.id.progressText);
		  progressText.setText("Closing CustomerAccount");
		  builder.setView(view);
		  final AlertDialog alert = builder.create();
		  // setLayout takes pixel sizes, so the window is 120 by 120 pixels whatever the screen
		  // density.
		  alert.getWindow().setLayout(120, 120);	
	}
	
	
	
	@Override
	public int getItemCount() {
		return items.size();
	}
	
	
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		LayoutInflater li = (LayoutInflater) context
										.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view =	li.inflate(R.layout.card_tax_list, null);
	
		return new TaxCardViewHolder(view);
	}
	
	@Override
	 public void onBindViewHolder(ViewHolder genericHolder, int position) {
			// The total is reset only when the first row binds, so it reflects the rows bound
			// since position 0 was last bound.
			if(position == 0){
				totalTax = 0;
			}
			
			TaxCardViewHolder holder = (TaxCardViewHolder) genericHolder;
			SavingsAccount item = (SavingsAccount)this.items.get(position);
			
			Log.d("PO_CALC_PRO", this.items.toString());
			// Same masking as the account list: the last four characters are kept, e.g.
			// "123456789" becomes "*************6789".
			if(item.accountNo.isEmpty() || item.accountNo.equals("null")){
				holder.accountNumber.setText("A/C *****************");
			}else{
			    String ono = "";
			    if(item.accountNo.length() >= 4)
			       ono = "*************" + item.accountNo.substring(item.accountNo.length()-4);
			    else ono = "*************" + item.accountNo;
	            holder.accountNumber.setText(ono);
			}
			
			holder.title.setText((String)this.schemeCodes.get(item.schemeId));
			holder.amount.setText("₹ "+String.valueOf(item.amount));
			holder.enrolledAt.setText(DateUtils2.formatDateLong(item.enrolledAt));	
			
			if(item.enabled){
				holder.syncedIcon.setImageResource(R.drawable.done_all);
			}else{
				holder.syncedIcon.setImageResource(R.drawable.done_single);
			}
			
			//RD
			if(((String)this.schemeCodes.get(item.schemeId)).equals("RD")){
				 float tax = 0;
				 RdInterestParams rd = new RdInterestParams((float)item.amount, item.interest, item.enrolledAt, item.enrolledAt.plusYearsAsDate(5));
				 HashMap rdSchedule = DateUtils.rdSchedule(rd);
				 // Only the schedule entry under accountKey counts; if that period has no entry,
				 // tax stays 0 and the total is unchanged.
				 if(rdSchedule.containsKey(this.accountKey))
					 tax +=  ((Product) rdSchedule.get(this.accountKey)).weight;
				 totalTax += tax;		
				 holder.taxPayable.setText("₹ "+String.format("%.02f", tax));
			}
			
			//SCSS
			if(((String)this.schemeCodes.get(item.schemeId)).equals("SCSS")){
						float tax = 0;
					    DepositInput input = new DepositInput((float)item.amount, item.interest, item.enrolledAt, item.enrolledAt.plusYearsAsDate(5), 4, 5);
						HashMap scssSchedule = DateUtils.scssSchedule(input);
						if(scssSchedule.containsKey(this.accountKey))
							tax  +=  ((Product) scssSchedule.get(this.accountKey)).weight;
						totalTax += tax;
						holder.taxPayable.setText("₹ "+String.format("%.02f", tax));
			}
			
			//MIS
			if(((String)this.schemeCodes.get(item.schemeId)).equals("MIS")){
				      float tax = 0;
				      DepositInput input = new DepositInput((float)item.amount, item.interest, item.enrolledAt, item.enrolledAt.plusYearsAsDate(5), 4, 5);
				      HashMap misSchedule = DateUtils.misSchedule(input);
				      if(misSchedule.containsKey(this.accountKey)){
					     // Plain assignment here has the same effect as the += used for RD and
					     // SCSS, because tax starts at 0.
					     tax = ((Product)misSchedule.get(this.accountKey)).weight;
				      }
				      	totalTax += tax;
				    	holder.taxPayable.setText("₹ "+String.format("%.02f", tax));
			}
			
			//KVP
			if(((String)this.schemeCodes.get(item.schemeId)).equals("KVP")){
              DepositInput input = new DepositInput((float)item.amount, item.interest, item.enrolledAt, item.enrolledAt.plusYearsAsDate(12), 4, 5);
	          MaturityResult result = AppUtils.calculateKvpMaturity(input);
	          // KVP always shows zero tax and adds nothing to totalTax; the computed maturity is
	          // not used for the display.
	          holder.taxPayable.setText("₹ 0.00");
			}
						
			//NSC  
			if(((String)this.schemeCodes.get(item.schemeId)).equals("NSC")){
						// Defaults to 2 when the lookup throws ParseException or finds no rate. It is
						// passed in the slot where the other schemes pass 4.
						int t = 2;
						try {
							InterestRecord nscRate = this.db.findInterestOn("NSC", item.enrolledAt);
							if (nscRate != null)
								t = nscRate.years;
						} catch (ParseException e) {
							 e.printStackTrace();
						}
						DepositInput input = new DepositInput((float)item.amount, item.interest, item.enrolledAt, item.enrolledAt.plusYearsAsDate(5), t, 5);  
						HashMap nscSchedule = DateUtils.nscSchedule(input);
						  float tax = 0;
					      if(nscSchedule.containsKey(this.accountKey))
						      tax = ((Product) nscSchedule.get(this.accountKey)).weight;
					      totalTax += tax;
					      holder.taxPayable.setText("₹ "+String.format("%.02f", tax));
			}
			
			//TD
			String selectedScheme = (String)this.schemeCodes.get(item.schemeId);
			if(((String)this.schemeCodes.get(item.schemeId)).contains("TD")){
                 int tenure = AppUtils.tenureOf((String)this.schemeCodes.get(item.schemeId));
                 
				 // The tenure parsed from the scheme name sets both the end date and the last
				 // argument, as in the account list.
				 DepositInput dt = new DepositInput((float)item.amount, item.interest, item.enrolledAt, item.enrolledAt.plusYearsAsDate(tenure), 4, tenure);
				 HashMap tdSchedule = DateUtils.tdSchedule(dt);
				 
				 float tax = 0;
				  if(tdSchedule.containsKey(this.accountKey))
					  tax =  ((Product)tdSchedule.get(accountKey)).weight;
				  totalTax += tax;
				  holder.taxPayable.setText("₹ "+String.format("%.02f", tax));
				  
				  // Accounts with the same timestamp share a key, so a later bind replaces the
				  // earlier schedule.
				  taxesByAccount.put(String.valueOf(item.timestamp), tdSchedule);
				  MaturityResult result = AppUtils.calculateTdMaturity(dt);
			}
		}
	}
