/*
 * Lets a framework PreferenceActivity use AppCompat by routing its content-view, menu, title,
 * configuration and lifecycle calls to one AppCompatDelegate. The delegate is created lazily on
 * first use and then reused, so every forwarded call reaches the same instance. onCreate and
 * setContentView(View) can still be overridden; the other forwarded methods are final.
 */
package app.listeners;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class DelegatingPreferenceActivity
  extends PreferenceActivity
{
  /**
   * Holds the lazily created delegate and stays null until getDelegate first runs.
   */
  public AppCompatDelegate delegate;

  public final AppCompatDelegate getDelegate()
  {
	if(delegate == null)
	{
	 // A null callback means no AppCompatCallback is told when a support action mode starts or
	 // ends.
	 delegate = AppCompatDelegate.create(this, null);
	}
	return delegate;
  }

  @Override
  public final void onPostResume()
  {
	super.onPostResume();
	AppCompatDelegate delegateImpl = getDelegate();
	ActionBar actionBar = delegateImpl.getSupportActionBar();
	// The action bar can be null, so it is set only when present.
	if(actionBar != null)
	 actionBar.setShowHideAnimationEnabled(true);
  }

  @Override
  public final void addContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
	getDelegate().addContentView(paramView, paramLayoutParams);
  }

  @Override
  public final MenuInflater getMenuInflater()
  {
	return getDelegate().getMenuInflater();
  }

  @Override
  public final void invalidateOptionsMenu()
  {
	getDelegate().invalidateOptionsMenu();
  }

  @Override
  public final void onConfigurationChanged(Configuration paramConfiguration)
  {
	super.onConfigurationChanged(paramConfiguration);
	getDelegate().onConfigurationChanged(paramConfiguration);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
	// AppCompat needs its view factory installed before super.onCreate so it can substitute its
	// widgets when the layout is inflated; the delegate's own onCreate also runs ahead of the
	// framework call.
	getDelegate().installViewFactory();
	getDelegate().onCreate(paramBundle);
	super.onCreate(paramBundle);
  }

  @Override
  public final void onDestroy()
  {
	super.onDestroy();
	getDelegate().onDestroy();
  }

  @Override
  public final void onPostCreate(Bundle paramBundle)
  {
	super.onPostCreate(paramBundle);
	getDelegate().onPostCreate(paramBundle);
  }

  @Override
  public final void onStop()
  {
	super.onStop();
	getDelegate().onStop();
  }

  @Override
  public final void onTitleChanged(CharSequence paramCharSequence, int paramInt)
  {
	super.onTitleChanged(paramCharSequence, paramInt);
	// Forwarding the title keeps the AppCompat action bar in step with the framework title.
	getDelegate().setTitle(paramCharSequence);
  }

  @Override
  public final void setContentView(int paramInt)
  {
	getDelegate().setContentView(paramInt);
  }

  @Override
  public void setContentView(View paramView)
  {
	getDelegate().setContentView(paramView);
  }

  @Override
  public final void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
	getDelegate().setContentView(paramView, paramLayoutParams);
  }
}
