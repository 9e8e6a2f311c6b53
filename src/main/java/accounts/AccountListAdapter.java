/*
 * Binds each SavingsAccount in items to an account card showing a masked account number, the
 * scheme name found in schemeCodes by schemeId, the amount and the enrolment date, then a payable
 * amount and maturity date for that scheme. The scheme name picks the branch: exact matches for
 * RD, SCSS, SSA, PPF, MIS, KVP and NSC, plus any name containing "TD". Each branch works out its
 * figures through DateUtils, AppUtils or the interest database and writes them into the payable
 * views. The context must be an Activity because the constructor casts it, and refreshItems
 * further needs it to be a MyAccountsActivity.
 */
package accounts;

import app.ads.InterestDatabaseHelper;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.activities.server.accounts.MyAccountsActivity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.data.InterestRecord;
import app.data.SavingsAccount;
import app.database.SchemeTable;
import app.misc.CalendarDate;
import app.misc.DateUtils;
import app.misc.DateUtils2;
import app.misc.ImageDownloader;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import model.DepositInput;
import model.MaturityResult;

import utils.AppUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public final class AccountListAdapter extends RecyclerView.Adapter<ViewHolder> {
	
	public String filter = "";
	public Context context;
	public ArrayList items;
	/**
	 * Maps scheme id to scheme name; every scheme branch in onBindViewHolder keys off the name
	 * looked up here.
	 */
	public HashMap schemeCodes;
	public ImageDownloader progressDialog = null;
	public InterestDatabaseHelper db;
	
	/**
	 * schemeCodes is read once here, so binding uses this snapshot of the scheme table; a
	 * ParseException from the query leaves an empty map, which makes every name lookup return
	 * null.
	 */
	public AccountListAdapter(Context context, ArrayList items, InterestDatabaseHelper db) {
		this.context = context;
		this.items = items;
		this.db = db;
		try {
		this.schemeCodes = new SchemeTable().queryIdNames(db);
		} catch (ParseException e) {
			e.printStackTrace();
			this.schemeCodes = new HashMap();
		}
		
		// The cast requires context to be an Activity; any other Context throws ClassCastException
		// while the adapter is being built.
		progressDialog = new ImageDownloader((Activity)this.context,"Closing CustomerAccount");
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		LayoutInflater li = (LayoutInflater) context
										.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent means the layout_ attributes on the item's root view are
		// not applied.
		View view =	li.inflate(R.layout.account_list_item, null);
		
	   	return new AccountViewHolder(view);
	}
	
	@Override
	 public void onBindViewHolder(final ViewHolder genericHolder, final int position) {
		
		// The cast holds because onCreateViewHolder only ever creates AccountViewHolder instances.
		final AccountViewHolder holder = (AccountViewHolder) genericHolder;
		final SavingsAccount item = (SavingsAccount)this.items.get(position);
		Log.d("PO_CALC_PRO", this.items.toString());
		
		// An empty number or the literal text "null" gets a fixed placeholder; otherwise only the
		// last four characters are kept, e.g. "123456789" becomes "*************6789", and a
		// shorter number such as "12" is appended whole.
		if(item.accountNo.isEmpty() || item.accountNo.equals("null")){
			holder.accountNumText.setText("A/C *****************");
		}else{
			String ono = "";
			if(item.accountNo.length() >= 4)
			    ono = "*************" + item.accountNo.substring(item.accountNo.length()-4);
			else ono = "*************" + item.accountNo;
			holder.accountNumText.setText(ono);
		}
		
		// A schemeId missing from schemeCodes puts a null title here, and the checks below call
		// equals or contains on that same value, so every account's schemeId must be present in
		// the map.
		holder.titleText.setText((String)this.schemeCodes.get(item.schemeId));
		holder.amountText.setText("₹ "+String.valueOf(item.amount));
		holder.enrolledAtText.setText(DateUtils2.formatDateLong(item.enrolledAt));
        
		// Both branches set the button and background because holders are recycled; setting only
		// one state would leave the previous row's look on the card.
		if(item.closed){
			holder.closeButton.setVisibility(View.GONE);
			holder.headerLayout.setBackgroundResource(R.drawable.top_rounded_border_closed);
		}else{
			holder.closeButton.setVisibility(View.VISIBLE);
			holder.headerLayout.setBackgroundResource(R.drawable.top_rounded_border);
		}
		
		if(item.enabled){
			holder.syncedIcon.setImageResource(R.drawable.done_all);
		}else{
			holder.syncedIcon.setImageResource(R.drawable.done_single);
		}
	
		// RD 
		int tenure;
		if(((String)this.schemeCodes.get(item.schemeId)).equals("RD")){
			float amount = (float)item.amount;
			float interestRate = item.interest;
			CalendarDate openingDate = item.enrolledAt;
			// The RD term is fixed at five years from enrolment, so the month count below is taken
			// over that span.
			CalendarDate closingDate = openingDate.plusYearsAsDate(5);
			
			DateTime amfd = new DateTime(openingDate);
 			DateTime mtfd = new DateTime(closingDate);
 			Period pc1 = new Period(
				    new LocalDate(openingDate),
				    new LocalDate(closingDate),
				    PeriodType.yearMonthDay());
 			
			MaturityResult result;
			tenure = DateUtils.monthsBetween(openingDate, closingDate);
			
			int _years = pc1.getYears();
 			int _months = pc1.getMonths();
 			// Under 60 months no interest is applied: the result carries the deposit itself as the
 			// maturity amount.
 			if(tenure < 60){
 				DateUtils.monthsBetween(openingDate, closingDate);
			    
 				DateTime amfdd = new DateTime(openingDate);
 	 			DateTime mtfdd = new DateTime(closingDate);
 	 			Period pcc1 = new Period(
 					    new LocalDate(openingDate),
 					    new LocalDate(closingDate),
 					    PeriodType.yearMonthDay());
 	 			
			    result = new MaturityResult(amount, amount, closingDate, closingDate);
			  
			}else{
				boolean isExactly5Yrs = (tenure == 60);
				HashMap<String, Float> discountedSchedule = new HashMap<String, Float>();
				float maturityAmount;
			    //exactly five years
				if(isExactly5Yrs){
				    float initialPay = amount;
				    int n = 4;
					
				    int numQuarters = pc1.getYears() * 12;
				    // compoundAmount gets n = 4, years * 12 periods and the year count; for a span
				    // of exactly five years that is 60 periods and 5.
				    maturityAmount = DateUtils.compoundAmount(initialPay, interestRate, 4, numQuarters, pc1.getYears());
				    if(pc1.getMonths() % 12 != 0){
				          int compoundMonths = pc1.getMonths() % 12;
				          for(int i = 1; i <= compoundMonths; i++){
				          }
				    }
				    
				    // m is the whole-year count, with 4 used when fewer than five years have
				    // passed.
				    int m = (pc1.getYears() >= 5) ? pc1.getYears() : 4;
				    float fiveYearsMaturity = DateUtils.compoundAmount(initialPay, interestRate, n, numQuarters, m);		    
				    // For each year t from m + 1 to 10, CONTINUE_t holds compoundAmount over t *
				    // 12 periods and t years, and DISCONTINUE_t holds the m-year amount grown for
				    // t - m periods by computeAmount; with m = 5 the keys run from 6 to 10.
				    for (int t = m + 1; t <= 10; t++) {
				    	float amt = DateUtils.compoundAmount(initialPay, interestRate, n, t * 12, t);
				    	discountedSchedule.put("CONTINUE_"+String.valueOf(t), amt);
				    	if(t -m >= 1){
				    		int months = t - m;
				    		float amt1 = DateUtils.computeAmount(fiveYearsMaturity, interestRate, n, months);
				    		discountedSchedule.put("DISCONTINUE_"+String.valueOf(t), amt1);
				    	}
				    	if(t == 5){
				    	    int compoundingMonths = 60;
				    	    float discontinueMonthAmt = ((float)compoundingMonths / 60) * DateUtils.compoundAmount(initialPay, interestRate, n, t * 12, t);
				    	    discountedSchedule.put("DISCONTINUE_"+String.valueOf(t), discontinueMonthAmt);		    	      
				    	}		    	
		    		}
				}else{
					
						 int mYears = _years;
						 int mMonths = _months;
						
						// Years beyond five are carried over as extra months
						if(mYears > 5){
						    int amt = (mYears - 5);
						    mYears = 5;
						    mMonths += amt * 12;
						  }
						  
						
						  float initialPay = amount;
						  float rate = interestRate;
						  int n = 4;
						  // The base maturity always uses 60 periods, with mYears capped at 5 by
						  // the step above.
						  maturityAmount = DateUtils.compoundAmount(initialPay, rate, 4, 5 * 12, mYears);
						  
						  int extraYears = 0;
						  int months = mMonths;
						  // Math.round rounds half up, so 15 months gives round(1.25) = 1 extra
						  // year, while 6 months gives round(0.5) = 1 and 5 months gives 0.
						  extraYears = Math.round(months / 12.0f);
						  
						  float amt = maturityAmount;
						  if(extraYears >= 1){
						     amt = DateUtils.computeAmount(amt, rate, n, extraYears);
						  }
						  int months_remaining = months % 12;
						  maturityAmount = amt;
				}
				
				// The invested amount is the raw deposit, and closingDate is passed in both date
				// slots.
				result = new MaturityResult(amount, maturityAmount, closingDate, closingDate);
			}
			holder.payableAmountText.setText("₹ "+String.valueOf(result.maturityAmount));
			holder.payableTitleText.setText("Amount payable on maturity");
			// This is the same date as closingDate, recomputed from enrolledAt and formatted like
			// "05-Jan-2020".
			holder.maturityDateText.setText(item.enrolledAt.plusYearsAsDate(5).formatWith("dd-MMM-yyyy"));
		}

		// SCSS
		if(((String)this.schemeCodes.get(item.schemeId)).equals("SCSS")){
			  float amount = (float)item.amount;
			  float interestRate = item.interest;
			  CalendarDate openingDate = item.enrolledAt;
			  CalendarDate matDate = openingDate.plusYearsAsDate(5);
	 			
			  Period pc1 = new Period(
			      new LocalDate(openingDate),
			      new LocalDate(matDate),
			      PeriodType.yearMonthDay());
			  // The payout is computed from amount and rate alone, so the figure shown is a
			  // per-quarter amount and not a total.
			  float cap = DateUtils.quarterlyPayable(amount, interestRate);
			  tenure = DateUtils.monthsBetween(openingDate, matDate);
				
			  holder.payableAmountText.setText("₹ "+String.valueOf(cap));
			  holder.payableTitleText.setText("Amount payable Quaterly");
			  holder.maturityDateText.setText(item.enrolledAt.plusYearsAsDate(5).formatWith("dd-MMM-yyyy"));

		}
		
		// SSA
		if(((String)this.schemeCodes.get(item.schemeId)).equals("SSA")){
			try {
				   // The SSA term runs 21 years from enrolment, and 4 and 5 are passed as the last
				   // two inputs.
				   DepositInput input = new DepositInput((float)item.amount, item.interest, item.enrolledAt, item.enrolledAt.plusYearsAsDate(21), 4, 5);
	               MaturityResult result = AppUtils.calculateSsaMaturity(context, input);
	      	       // The amount view set above is overwritten with the invested total from the
	      	       // result, so SSA cards show that total rather than item.amount.
	      	       holder.amountText.setText("₹ "+String.valueOf(result.invested));
		           holder.payableAmountText.setText("₹ "+String.valueOf(result.maturityAmount));
		           holder.payableTitleText.setText("Total Amount payable ");
		           holder.maturityDateText.setText(result.maturityDate.formatWith("dd-MMM-yyyy"));
		    } catch (ParseException e) {
			      e.printStackTrace();
		    }

		}
		
		// PPF
		if(((String)this.schemeCodes.get(item.schemeId)).equals("PPF")){
             float amount = (float)item.amount;
             float interestRate = item.interest;
             CalendarDate openingDate = item.enrolledAt;
			
			 // The PPF term is 15 years, so pc1.getYears() below is 15 whenever the period between
			 // the two dates is exactly 15 years.
			 CalendarDate matDate = openingDate.plusYearsAsDate(15);
			  
			 tenure = DateUtils.monthsBetween(openingDate, matDate);
    		 
    		 DateTime amfd = new DateTime(openingDate);
    		 DateTime mtfd = new DateTime(matDate);
    			
			 Period pc1 = new Period(
				    new LocalDate(openingDate),
				    new LocalDate(matDate),
				    PeriodType.yearMonthDay());
    		 
    		 float cap = DateUtils.ppfMaturity(amount, interestRate, pc1.getYears());
    		 // Principal is the yearly amount times the year count, e.g. 1000 over 15 years shows
    		 // 15000, and it replaces the amount set earlier.
    		 float principalAmount = amount * pc1.getYears();
    		 CalendarDate depSDate = new CalendarDate(openingDate.getTime());
    		 CalendarDate dueDate = new CalendarDate(matDate.getTime());
    		 CalendarDate extDate = new CalendarDate(matDate.getTime());

    		 holder.amountText.setText("₹ "+String.valueOf(principalAmount));
			 holder.payableAmountText.setText("₹ "+String.valueOf(cap));
			 holder.payableTitleText.setText("Total Amount payable ");
			 holder.maturityDateText.setText(dueDate.formatWith("dd-MMM-yyyy"));
		}
		
		// MIS
		if(((String)this.schemeCodes.get(item.schemeId)).equals("MIS")){
	               float amount = (float)item.amount;
	               float interestRate = item.interest;
	               CalendarDate openingDate = item.enrolledAt;
	 			 
				   CalendarDate matDate = openingDate.plusYearsAsDate(5);
					 
				   if(DateUtils.monthsBetween(openingDate, matDate) >= 12 && DateUtils.monthsBetween(openingDate, matDate) < 36){
					  int rate = 2 * DateUtils.monthsBetween(openingDate, matDate) / 100;
				   }
			
				   if(DateUtils.monthsBetween(openingDate, matDate) >= 36 && DateUtils.monthsBetween(openingDate, matDate) < 60){
					 int rate = 1 * DateUtils.monthsBetween(openingDate, matDate) / 100;
				   }
			
    			  Period pc1 = new Period(
    				    new LocalDate(openingDate),
    				    new LocalDate(matDate),
    				    PeriodType.yearMonthDay());
    			
    			  // The value shown is the monthly payout from amount and rate, not a maturity
    			  // total; the maturity date stays five years from enrolment.
    			  float cap = DateUtils.monthlyPayout(amount, interestRate);
    			  if((DateUtils.monthsBetween(openingDate, matDate) - 60) >= 0){
    				  CalendarDate deadline = DateUtils.dateOf(30, 11, 2011);
    				  if(openingDate.before(deadline)){
    				   }
    			   }
    			  tenure = DateUtils.monthsBetween(openingDate, matDate);
				  
				  holder.payableAmountText.setText("₹ "+String.valueOf(cap));
				  holder.payableTitleText.setText("Amount payable Monthly");
				  holder.maturityDateText.setText(item.enrolledAt.plusYearsAsDate(5).formatWith("dd-MMM-yyyy"));
		}
		
		//KVP
		if(((String)this.schemeCodes.get(item.schemeId)).equals("KVP")){
    		  // KVP uses a 12-year end date, but the date shown is result.closingDate from
    		  // calculateKvpMaturity rather than that end date.
    		  DepositInput input = new DepositInput((float)item.amount, item.interest, item.enrolledAt, item.enrolledAt.plusYearsAsDate(12), 4, 5);
 	         
    		  MaturityResult result = AppUtils.calculateKvpMaturity(input);
    		  
    		  holder.payableAmountText.setText("₹ "+String.valueOf(result.maturityAmount));
    		  holder.payableTitleText.setText("Amount payable on maturity");
    		  holder.maturityDateText.setText(result.closingDate.formatWith("dd-MMM-yyyy"));
		}
	
		//NSC
		if(((String)this.schemeCodes.get(item.schemeId)).equals("NSC")){
			// Falls back to 2 years when the interest lookup throws ParseException or finds no
			// rate (before March 2003).
			int years = 2;
		    try {
		           InterestRecord nscRate = this.db.findInterestOn("NSC", item.enrolledAt);
		           if (nscRate != null)
		               years = nscRate.years;
		    } catch (ParseException e) {
		    	   e.printStackTrace();
		    }  
    		  float amount = (float)item.amount;
    		  float interestRate = item.interest;
    		  CalendarDate openingDate = item.enrolledAt;
	    	   
	    	   CalendarDate matDate = openingDate.plusYearsAsDate(5);
	    	
	    	   Period pc1 = new Period(
				    new LocalDate(openingDate),
				    new LocalDate(matDate),
				    PeriodType.yearMonthDay());
	    	   
	    	   // years comes from the interest record in force on the enrolment date, or stays 2
	    	   // as the comment above says, and is passed after the fixed term of 5.
	    	   float cap = DateUtils.nscAmount(amount, interestRate, 5, years);
	    	   
	    	   Period pc2 = new Period(
				    new LocalDate(openingDate),
				    new LocalDate(matDate),
				    PeriodType.months());
		    	
	    	   int months = pc2.getMonths(); int _years = 0;
	    	   // Months past the five-year mark are counted off as whole years; for an exact
	    	   // 60-month span months becomes 0 and the loop does not run.
	    	   months -=  5 * 12; //Five Years from Investment (i.e. Maturity)
	    	   while(months / 12 >= 1){
	    		   _years += 1;
	    		   months -= 12;
	    		   
	    	   }
	    	   
	    	   tenure = DateUtils.monthsBetween(openingDate, matDate);
						  
	    	   holder.payableAmountText.setText("₹ "+String.valueOf(cap));
			   holder.payableTitleText.setText("Amount payable on maturity");
			   holder.maturityDateText.setText(item.enrolledAt.plusYearsAsDate(5).formatWith("dd-MMM-yyyy"));
		}
			
		
		String selectedScheme = (String)this.schemeCodes.get(item.schemeId);
		// TD
		if(((String)this.schemeCodes.get(item.schemeId)).contains("TD")){
			  // The term in years comes from the scheme name, and it sets both the end date and
			  // the last DepositInput argument.
			  int td_tenure = AppUtils.tenureOf((String)this.schemeCodes.get(item.schemeId));
			  DepositInput dt = new DepositInput((float)item.amount, item.interest, item.enrolledAt, item.enrolledAt.plusYearsAsDate(td_tenure), 4, td_tenure);
			  MaturityResult result = AppUtils.calculateTdMaturity(dt);
			  holder.payableAmountText.setText("₹ "+String.valueOf(result.maturityAmount));
			  holder.payableTitleText.setText("Amount payable on maturity");
			  // dt.years is the tenure passed in, so the shown date agrees with the end date given
			  // to calculateTdMaturity.
			  holder.maturityDateText.setText(item.enrolledAt.plusYearsAsDate(dt.years).formatWith("dd-MMM-yyyy"));
			}
		
		
		// Listeners are replaced on every bind so a recycled card acts on its current account;
		// AccountItemClickListener gets 0 for the close button and 1 for the update button.
		holder.deleteButton.setOnClickListener(new AccountActionListener(this,item,holder,0));
		holder.closeButton.setOnClickListener(new AccountItemClickListener(this,item,0));
		holder.updateButton.setOnClickListener(new AccountItemClickListener(this, item, 1));
	}

	/**
	 * Reloads the list through the screen, which also shows the empty view when no account is left.
	 */
	public void refreshItems() {
		((MyAccountsActivity) context).refreshAccountList();
	}

	/**
	 * Opens a date picker preset to the date written in tv, and hands the Calendar and the view to
	 * DatePickerCallback to handle the choice.
	 */
	public void showDatePicker(TextView tv){
	    Calendar c = Calendar.getInstance();
	    try {
			// If the text does not parse, the Calendar keeps the current time, so the picker opens
			// at today.
			c.setTime(DateUtils.parseDate(tv.getText().toString()));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
	    int year = c.get(Calendar.YEAR);
	    // Calendar.MONTH is zero-based, which matches what DatePickerDialog expects, so no
	    // adjustment is needed.
	    int month = c.get(Calendar.MONTH);
	    int day = c.get(Calendar.DAY_OF_MONTH);
	    // Show a picker starting at the date from the text view
	    DatePickerDialog pickerDialog = new DatePickerDialog(context, new DatePickerCallback(c, tv), year, month, day);
	    pickerDialog.show();
  	}
  }
