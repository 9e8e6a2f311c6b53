/*
 * Ties a view's visibility to an animation: with visible true the view is shown as the animation
 * starts, otherwise it is hidden once the animation ends.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener
  extends AnimatorListenerAdapter
{
  public final boolean visible;
  public final View target;

  public VisibilityAnimatorListener(boolean visible, View target)
  {
	this.visible = visible;
	this.target  = target;
  }

  @Override
  public final void onAnimationEnd(Animator animation)
  {
	// INVISIBLE rather than GONE, so the hidden view keeps its layout space.
	if(!visible)
	 target.setVisibility(View.INVISIBLE);
  }

  @Override
  public final void onAnimationStart(Animator animation)
  {
	if(visible)
	 target.setVisibility(View.VISIBLE);
  }
}
