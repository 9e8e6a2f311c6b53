/*
 * Wraps a remote IBinder as an IObjectWrapper, handing RemoteProxyBase the binder and that
 * interface's descriptor string.
 */
package app.dynamic;

import app.ads.RemoteProxyBase;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IBinder;

public final class ObjectWrapperProxy extends RemoteProxyBase implements IObjectWrapper
{
	public ObjectWrapperProxy(IBinder iBinder)
	{
		super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper", 2);
	}
}
