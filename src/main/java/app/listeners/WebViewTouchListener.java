/*
 * Logs the WebView's hit-test extra and type on every touch event. It returns false, so the
 * WebView still handles the touch normally.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import app.misc.DateUtils;

public final class WebViewTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        WebView webView = (WebView) v;

        WebView.HitTestResult hr = webView.getHitTestResult();
        DateUtils.logInfo("getExtra = " + hr.getExtra() + "\t\t Type=" + hr.getType());
        return false;
    }
}
