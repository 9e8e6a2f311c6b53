/*
 * Forwards touches that land outside a dialog's content area to the dialog itself. The constructor
 * captures the dialog, the origin of a given rectangle and the scaled window touch slop. onTouch
 * offsets the content view's bounds by that origin, ignores touches inside them, and passes a
 * rewritten copy of any other touch to Dialog.onTouchEvent.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogOutsideTouchListener implements View.OnTouchListener
{
	public final Dialog dialog;
	public final int left;
	public final int top;
	public final int touchSlop;

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		Rect rect = new Rect();
		View content = view.findViewById(android.R.id.content);
		// Content bounds are shifted by the rect origin given to the constructor.
		int contentLeft = this.left + content.getLeft();
		int contentRight = contentLeft + content.getWidth();
		int contentTop = this.top + content.getTop();
		rect.set(contentLeft, contentTop, contentRight, contentTop + content.getHeight());
		RectF rectF = new RectF(rect);
		if(rectF.contains(event.getX(), event.getY()))
		{
			// Returning false leaves touches inside the content to normal view handling.
			return false;
		}
		MotionEvent obtain = MotionEvent.obtain(event);
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			obtain.setAction(MotionEvent.ACTION_OUTSIDE);
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
		{
			// Below Android P the action becomes ACTION_DOWN even if it was just set to
			// ACTION_OUTSIDE; with a slop of 16, the location becomes (-17, -17).
			obtain.setAction(MotionEvent.ACTION_DOWN);
			// Place the event just beyond the touch slop so it counts as outside
			obtain.setLocation(-touchSlop - 1, -touchSlop - 1);
		}
		view.performClick();
		return this.dialog.onTouchEvent(obtain);
	}
	public DialogOutsideTouchListener(Dialog dialog, Rect rect)
	{
		this.dialog = dialog;
		this.left = rect.left;
		this.top = rect.top;
		this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
	}
}
