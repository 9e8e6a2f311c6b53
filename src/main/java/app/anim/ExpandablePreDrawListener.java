/*
 * Runs once, on the anchor view's next pre-draw pass. It unregisters itself from that view's tree
 * observer and returns false, which cancels that frame's draw. The constructor stores the
 * behaviour, target state and widget in public final fields.
 */
package app.anim;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.expandable.ExpandableWidget;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandablePreDrawListener
  implements ViewTreeObserver.OnPreDrawListener
{
  public final View anchorView;
  public final ExpandableBehavior behavior;
  public final ExpandableWidget fabHolder;
  
  @Override
  public final boolean onPreDraw()
  {
	// Removing the listener first makes the callback one-shot; otherwise every pre-draw would be
	// cancelled.
	anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
	// Material keeps the behaviour's state and its state-change step to itself, so nothing more
	// is done here.
	return false;
  }
	
  public final int targetState;
  
  public ExpandablePreDrawListener(ExpandableBehavior behavior, View anchorView, int state, ExpandableWidget fabHolder)
  {
	this.behavior = behavior;
	this.anchorView = anchorView;
	this.targetState = state;
	this.fabHolder = fabHolder;
  }
}
