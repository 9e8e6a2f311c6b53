/*
 * Opens the in-app browser with or without a "url" extra and checks which page the WebView loads
 * and that JavaScript is on. The test calls the WebView client's page-start and page-finish
 * callbacks by hand and checks that they show and hide the screen's progress dialog.
 */
package com.dravenix.pointerestpro.activities;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebBrowserTest {

    @Test
    public void thePageOfTheUrlExtraLoadsBehindTheProgressDialog() throws Exception {
        TestApp.start();
        Intent intent = new Intent().putExtra("url", "https://www.example.org/rates");
        WebBrowser activity = Robolectric.buildActivity(WebBrowser.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        // The shadow records the last URL passed to the WebView, so no page has to load.
        assertEquals("https://www.example.org/rates", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // Taking the client the screen installed and calling its callbacks by hand simulates a
        // page load.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, "https://www.example.org/rates", null);
        // progressDialog is a field of the screen that the test reads directly.
        assertTrue(activity.progressDialog.isShowing());
        client.onPageFinished(web, "https://www.example.org/rates");
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void withoutAUrlTheDefaultPageLoads() throws Exception {
        TestApp.start();
        // Without the extra, the screen falls back to its built-in default address.
        WebBrowser activity = Robolectric.buildActivity(WebBrowser.class).setup().get();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app&hl=en",
                shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
