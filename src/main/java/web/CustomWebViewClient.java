package web;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravenix.pointerestpro.activities.WebBrowser;

/**
 * Kind 1: WebBrowser's client. The progress dialog shows while a page loads and hides when it has
 * finished.
 */
public final class CustomWebViewClient extends WebViewClient {

    public final Object target;
    public final int kind;

    public CustomWebViewClient(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        ((WebBrowser) target).progressDialog.show();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ((WebBrowser) target).progressDialog.dismiss();
    }
}
