package app.anim;

import android.view.View;
import android.view.ViewTreeObserver;

import a5.a_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandablePreDrawListener
  implements ViewTreeObserver.OnPreDrawListener
{
  public final View anchorView;
  public final ExpandableBehavior behavior;
  public final a_2 fabHolder;
  
  @Override
  public final boolean onPreDraw()
  {
	// The listener removes itself first, so it fires on one pre-draw pass only. Returning false
	// cancels drawing of the current frame.
	anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
	// This acts only when the behaviour's value still matches the state captured at construction.
	if(behavior.a == targetState) 
	 behavior.s((View)fabHolder, anchorView, ((FloatingActionButton)fabHolder).H.a, false);
	return false;
  }
	
  public final int targetState;
  
  public ExpandablePreDrawListener(ExpandableBehavior behavior, View anchorView, int state, a_2 fabHolder)
  {
	this.behavior = behavior;
	this.anchorView = anchorView;
	this.targetState = state;
	this.fabHolder = fabHolder;
  }
}
