package app.parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import app.ads.bridge.AppEventListener;
import app.ads.bridge.AppEventListenerProxy;
import app.ads.bridge.AppEventListenerStub;

import app.safeparcel.SafeParcelBase;
import app.util.RequestQueues;

/**
 * Parcelable carrying a flag, an app event listener and a second binder as fields 1 to 3.
 */
public final class AppEventParcel extends SafeParcelBase
{
	public static final Parcelable.Creator<AppEventParcel> CREATOR = new android.support.v4.media.a_2(26);
	public final boolean enabled;
	public final AppEventListener listener;
	public final IBinder extraBinder;
	public AppEventParcel(boolean enabled, IBinder listenerBinder, IBinder extraBinder)
	{
		AppEventListener appEventListener;
		this.enabled = enabled;
		if(listenerBinder != null)
		{
			int marker = AppEventListenerStub.marker;
			// A binder from this process returns its own listener here; any other binder is
			// wrapped in a proxy that forwards calls.
			IInterface queryLocalInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
			appEventListener = queryLocalInterface instanceof AppEventListener ? (AppEventListener)queryLocalInterface : new AppEventListenerProxy(listenerBinder);
		}
		else
		{
			// A null binder gives a null listener, and writeToParcel writes null back for it.
			appEventListener = null;
		}
		this.listener = appEventListener;
		this.extraBinder = extraBinder;
	}
	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		int headerPosition = RequestQueues.beginHeader(dest, 20293);
		RequestQueues.writeBoolean(dest, 1, this.enabled);
		// The listener goes back to a binder so it can cross the process boundary; null stays
		// null.
		RequestQueues.writeBinder(dest, 2, this.listener == null ? null : this.listener.asBinder());
		RequestQueues.writeBinder(dest, 3, this.extraBinder);
		RequestQueues.finishHeader(dest, headerPosition);
	}
}
