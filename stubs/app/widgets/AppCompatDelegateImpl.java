package app.widgets;

import android.view.KeyEvent;

/**
 * Stand-in for appcompat's AppCompatDelegateImpl, which appcompat keeps package-private: the
 * delegate a panel's decor view asks to handle keys and to close the panel. It keeps its panels by
 * feature id; with no window of its own, it handles no key.
 */
public class AppCompatDelegateImpl {
    private final java.util.Map<Integer, PanelFeatureState> panels = new java.util.HashMap<>();

    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    public PanelFeatureState getPanelState(int featureId) {
        PanelFeatureState state = panels.get(featureId);
        if (state == null) {
            state = new PanelFeatureState(featureId);
            panels.put(featureId, state);
        }
        return state;
    }

    public void closePanel(PanelFeatureState state, boolean done) {
        state.isOpen = false;
        state.isHandled = false;
    }
}
