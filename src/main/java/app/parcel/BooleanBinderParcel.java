package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.safeparcel.SafeParcelBase;
import app.util.RequestQueues;

/**
 * Parcelable holding a flag and a binder, written as fields 1 and 2 of one header block.
 */
public final class BooleanBinderParcel extends SafeParcelBase
{
	public static final Parcelable.Creator<BooleanBinderParcel> CREATOR = new android.support.v4.media.a_2(25);
	public final boolean enabled;
	public final IBinder binder;

	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		// Every field write must sit between beginHeader and finishHeader, which closes the block
		// opened at headerPosition.
		int headerPosition = RequestQueues.beginHeader(dest, 20293);
		RequestQueues.writeBoolean(dest, 1, enabled);
		RequestQueues.writeBinder(dest, 2, binder);
		RequestQueues.finishHeader(dest, headerPosition);
	}
	public BooleanBinderParcel(boolean enabled, IBinder iBinder)
	{
		this.enabled = enabled;
		binder = iBinder;
	}
}
