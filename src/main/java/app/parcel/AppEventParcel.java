/*
 * Carries an enabled flag, an app event listener and a second binder across a parcel. The
 * constructor turns the listener binder into a RemoteAppEventListener. writeToParcel turns it back
 * into a binder and writes the three values as safe-parcel fields 1 to 3 inside one object header.
 */
package app.parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import app.ads.bridge.RemoteAppEventListener;
import app.ads.bridge.AppEventListenerProxy;
import app.ads.bridge.AppEventListenerStub;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AppEventParcel extends AbstractSafeParcelable
{
	public static final Parcelable.Creator<AppEventParcel> CREATOR = new android.support.v4.media.a_2(26);
	public final boolean enabled;
	public final RemoteAppEventListener listener;
	public final IBinder extraBinder;
	public AppEventParcel(boolean enabled, IBinder listenerBinder, IBinder extraBinder)
	{
		RemoteAppEventListener appEventListener;
		this.enabled = enabled;
		if(listenerBinder != null)
		{
			int marker = AppEventListenerStub.DEFAULT_FLAGS;
			// If the binder lives in this process, queryLocalInterface returns the local object
			// and it is used directly; otherwise the binder is wrapped in an
			// AppEventListenerProxy.
			IInterface queryLocalInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
			appEventListener = queryLocalInterface instanceof RemoteAppEventListener ? (RemoteAppEventListener)queryLocalInterface : new AppEventListenerProxy(listenerBinder);
		}
		else
		{
			appEventListener = null;
		}
		this.listener = appEventListener;
		this.extraBinder = extraBinder;
	}
	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
		SafeParcelWriter.writeBoolean(dest, 1, this.enabled);
		// Passing false means a null binder is left out of the parcel instead of being written as
		// an explicit null.
		SafeParcelWriter.writeIBinder(dest, 2, this.listener == null ? null : this.listener.asBinder(), false);
		SafeParcelWriter.writeIBinder(dest, 3, this.extraBinder, false);
		SafeParcelWriter.finishObjectHeader(dest, headerPosition);
	}
}
