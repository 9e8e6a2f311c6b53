/*
 * Holds the per-feature state of a panel window: its views, menu, presenters, and open or prepared
 * flags. setMenu keeps the menu presenter attached to whichever menu is current.
 */
package app.widgets;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.view.menu.ListMenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public final class PanelFeatureState {
  public int background;
  public ActionModeFrame decorView;
  public View expandedPanelView;
  public int featureId;
  public int gravity;
  public boolean isHandled;
  public boolean isOpen;
  public boolean isPrepared;
  public ListMenuPresenter listMenuPresenter;
  public MenuBuilder menu;
  public MenuPresenter menuPresenter;
  public boolean qwertyMode;
  public boolean refreshMenuContent;
  public Bundle frozenMenuState;
  public View shownPanelView;
  public int windowAnimations;

  /**
   * Setting the same menu does nothing; otherwise the presenter is removed from the old menu
   * before it joins the new one, and a null menu just detaches it.
   */
  public final void setMenu(MenuBuilder menu) {
    MenuBuilder currentMenu = this.menu;
    if (menu != currentMenu) {
      if (currentMenu != null) {
        currentMenu.removeMenuPresenter(menuPresenter);
      }
      this.menu = menu;
      if (menu != null) {
        MenuPresenter menuPresenter = this.menuPresenter;
        if (menuPresenter != null) {
          menu.addMenuPresenter(menuPresenter);
        }
      }
    }
  }

  public PanelFeatureState(int featureId) {
    this.featureId = featureId;
    this.qwertyMode = false;
  }
}
