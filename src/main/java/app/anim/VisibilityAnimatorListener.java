package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener
  extends AnimatorListenerAdapter
{
  public final boolean visible;
  public final View target;

  public VisibilityAnimatorListener(boolean paramBoolean, View paramView)
  {
	visible = paramBoolean;
	target  = paramView;
  }

  @Override
  public final void onAnimationEnd(Animator paramAnimator)
  {
	// Invisible (4) is set only when the animation ends, so the view stays on screen while it
	// animates out.
	if(!visible)
	 target.setVisibility(View.INVISIBLE);
  }

  @Override
  public final void onAnimationStart(Animator paramAnimator)
  {
	// Visible (0) is set at start so the animation can be seen.
	if(visible)
	 target.setVisibility(View.VISIBLE);
  }
}
