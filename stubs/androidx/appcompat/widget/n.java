package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * Stand-in for appcompat's ActionMenuPresenter, which appcompat keeps package-private: its menu
 * (u), the id of its open sub-menu (Q) and its callback (w).
 */
public class n {
    public MenuBuilder u;
    public int Q;
    public MenuPresenter.Callback w;
}
