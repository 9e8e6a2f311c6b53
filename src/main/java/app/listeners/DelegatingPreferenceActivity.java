package app.listeners;

import app.ads.i71;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import app.widgets.i0_2;
import app.widgets.v_2;

public abstract class DelegatingPreferenceActivity
  extends PreferenceActivity
{
  public i0_2 delegate;

  public final v_2 getDelegate()
  {
	// The delegate is created lazily on first use. Every lifecycle and content call then goes
	// through this one instance.
	if(delegate == null)
	{
	 p.c_2 mode = v_2.s;
	 delegate = new i0_2(this, null, null, this);
	}
	return delegate;
  }

  @Override
  public final void onPostResume()
  {
	super.onPostResume();
	// This cast holds because getDelegate only ever assigns an i0_2.
	i0_2 delegateImpl = (i0_2)getDelegate();
	delegateImpl.H();
	i71 bottomSheet = delegateImpl.z_3;
	// The field can be null, so H0 runs only when it is set.
	if(bottomSheet != null)
	 bottomSheet.H0(true);
  }

  @Override
  public final void addContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
	// All content and menu calls go to the delegate instead of the framework's own window
	// handling.
	getDelegate().a(paramView, paramLayoutParams);
  }

  @Override
  public final MenuInflater getMenuInflater()
  {
	return getDelegate().b();
  }

  @Override
  public final void invalidateOptionsMenu()
  {
	getDelegate().d();
  }

  @Override
  public final void onConfigurationChanged(Configuration paramConfiguration)
  {
	super.onConfigurationChanged(paramConfiguration);
	getDelegate().e(paramConfiguration);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
	// Delegate setup runs before super.onCreate, so it happens before the framework's creation
	// work.
	getDelegate().c();
	getDelegate().f();
	super.onCreate(paramBundle);
  }

  @Override
  public final void onDestroy()
  {
	// super runs first here, then the delegate is told.
	super.onDestroy();
	getDelegate().i();
  }

  @Override
  public final void onPostCreate(Bundle paramBundle)
  {
	super.onPostCreate(paramBundle);
	((i0_2)getDelegate()).A();
  }

  @Override
  public final void onStop()
  {
	super.onStop();
	getDelegate().j();
  }

  @Override
  public final void onTitleChanged(CharSequence paramCharSequence, int paramInt)
  {
	super.onTitleChanged(paramCharSequence, paramInt);
	getDelegate().p(paramCharSequence);
  }

  @Override
  public final void setContentView(int paramInt)
  {
	getDelegate().m(paramInt);
  }

  @Override
  public void setContentView(View paramView)
  {
	getDelegate().n(paramView);
  }

  @Override
  public final void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
	getDelegate().o(paramView, paramLayoutParams);
  }
}
