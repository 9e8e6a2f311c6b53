/*
 * Parcels a boolean flag and a binder as safe-parcel fields 1 and 2 within one object header.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class BooleanBinderParcel extends AbstractSafeParcelable
{
	public static final Parcelable.Creator<BooleanBinderParcel> CREATOR = new android.support.v4.media.a_2(25);
	public final boolean enabled;
	public final IBinder binder;

	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		// finishObjectHeader records the length written since this position, so the header must be
		// begun before any field is written.
		int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
		SafeParcelWriter.writeBoolean(dest, 1, enabled);
		SafeParcelWriter.writeIBinder(dest, 2, binder, false);
		SafeParcelWriter.finishObjectHeader(dest, headerPosition);
	}
	public BooleanBinderParcel(boolean enabled, IBinder iBinder)
	{
		this.enabled = enabled;
		binder = iBinder;
	}
}
