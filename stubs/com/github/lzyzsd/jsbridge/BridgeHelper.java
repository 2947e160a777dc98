/*
 * Stand-in for the JS bridge library's helper: sending data to a page
 * handler, setting up a BridgeWebView with its progress bar, and clearing what the pages stored.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class BridgeHelper {

    /**
     * Sends `data` to the page's handler `handlerName`, not waiting for an answer.
     */
    public static void callHandler(BridgeWebView webView, String handlerName, String data) {
        webView.callHandler(handlerName, data, null);
    }

    /**
     * DOM storage on and the page-load progress in the bar, which is hidden when the page is done
     * (the view itself has JavaScript on and the bridge client from its constructor).
     */
    public static void initWebView(BridgeWebView webView, ProgressBar progressBar) {
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Clears the web cookies, the pages' web storage and the WebView cache (shared by all WebViews).
     */
    public static void clearWebData(Context context) {
        CookieManager.getInstance().removeAllCookie();
        WebStorage.getInstance().deleteAllData();
        WebView webView = new WebView(context);
        webView.clearCache(true);
        webView.destroy();
    }
}
