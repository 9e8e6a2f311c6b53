/*
 * Content frame for a panel window that offers key events to its owning delegate before its own
 * handling and closes the options panel when a touch starts outside its bounds.
 */
package app.widgets;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import androidx.appcompat.widget.ContentFrameLayout;

import androidx.appcompat.content.res.AppCompatResources;

public final class ActionModeFrame extends ContentFrameLayout {
  public final AppCompatDelegateImpl owner;

  @Override
  public final boolean dispatchKeyEvent(KeyEvent event) {
    return owner.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      int x = (int) event.getX(), y = (int) event.getY();
      // A margin of 5 pixels on each side still counts as inside; on a 100-wide frame, an x of 104
      // passes through, while 106 closes the panel and consumes the touch.
      if (x < -5 || y < -5 || x > (getWidth() + 5) || y > (getHeight() + 5)) {
        owner.closePanel(owner.getPanelState(Window.FEATURE_OPTIONS_PANEL), true);
        return true;
      }
    }
    return super.onInterceptTouchEvent(event);
  }

  @Override
  public final void setBackgroundResource(int bg) {
    setBackgroundDrawable(AppCompatResources.getDrawable(getContext(), bg));
  }

  public ActionModeFrame(AppCompatDelegateImpl appCompatDelegateImpl, Context context) {
    super(context, null);
    this.owner = appCompatDelegateImpl;
  }
}
