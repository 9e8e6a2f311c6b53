/*
 * Abstracts the action bar's navigation button: its visibility, icon and content description, plus
 * the hosting Context.
 */
package app.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface ActionBarDelegate {

  Context getContext();

  boolean isNavigationVisible();

  void setNavigationIcon(Drawable icon, int contentDescRes);

  void setNavigationContentDescription(int resId);

  Drawable getNavigationIcon();
}
