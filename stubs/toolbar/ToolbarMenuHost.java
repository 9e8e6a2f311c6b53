package toolbar;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for appcompat's ToolbarActionBar, which appcompat keeps package-private: the toolbar
 * and the window callback its menu reports to.
 */
public class ToolbarMenuHost {
    public DecorToolbar decorToolbar;
    public Window.Callback windowCallback;

    public static class DecorToolbar {
        public Toolbar toolbar;
    }
}
