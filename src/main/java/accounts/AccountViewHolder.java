/*
 * Holds the views of one account row, looked up once by id from the inflated row so the adapter
 * can fill them without searching again. The fields are public so that listeners can reach them;
 * AccountDialogListener, for example, clicks closeButton.
 */
package accounts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravenix.pointerestpro.R;

import androidx.recyclerview.widget.RecyclerView;

public final class AccountViewHolder extends RecyclerView.ViewHolder {

    public Button closeButton;
    public Button deleteButton;
    public TextView enrolledAtText;
    public TextView maturityDateText;
    public TextView payableAmountText;
    public TextView payableTitleText;
    public RelativeLayout headerLayout;
    public TextView accountNumText;
    public TextView amountText;
    public TextView titleText;
    public ImageView syncedIcon;
    public Button updateButton;

    public AccountViewHolder(View view) {
        super(view);
        // These null assignments are overwritten below. Each field ends as whatever findViewById
        // returns, which is null if the row layout lacks that id.
        this.amountText = null;
        this.titleText = null;
        this.accountNumText = null;
        this.enrolledAtText = null;
        this.payableAmountText = null;
        this.maturityDateText = null;
        this.payableTitleText = null;
        this.syncedIcon = null;
        this.closeButton = null;
        this.deleteButton = null;
        this.updateButton = null;
        this.headerLayout = null;
        this.titleText = (TextView)view.findViewById(R.id.tvTitle);
        this.accountNumText = (TextView)view.findViewById(R.id.tvAccountNum);
        this.amountText = (TextView)view.findViewById(R.id.tvAmount);
        this.enrolledAtText = (TextView)view.findViewById(R.id.tvEnrolledAt);
        this.payableAmountText = (TextView)view.findViewById(R.id.tvPayableAmt);
        this.maturityDateText = (TextView)view.findViewById(R.id.tvMaturityDate);
        this.payableTitleText = (TextView)view.findViewById(R.id.tvTitlePayableAmt);
        this.syncedIcon = (ImageView)view.findViewById(R.id.isSynced);
        // closeButton is also clicked from code by AccountDialogListener, which opens the close
        // form from the delete dialog.
        this.closeButton = (Button)view.findViewById(R.id.btnCloseAct);
        this.deleteButton = (Button)view.findViewById(R.id.btnDeleteAct);
        this.updateButton = (Button)view.findViewById(R.id.btnUpdateAct);
        this.headerLayout = (RelativeLayout)view.findViewById(R.id.topHeaderBG);
    }
}
