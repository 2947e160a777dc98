/*
 * WebChromeClient that allows geolocation by site and passes the page's file-chooser requests to
 * the FileChooserCallback given to its constructor.
 */
package homeland.wanda.com.mylibrary;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class SDKChromeClient extends WebChromeClient {
    private FileChooserCallback callback;

    public SDKChromeClient(FileChooserCallback callback) {
        this.callback = callback;
    }

    /**
     * Location is allowed only when isHomeOrigin accepts the origin. Retain is false, so the
     * answer is not stored and later prompts are decided again.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // 只允许本页所在站点使用定位
        callback.invoke(origin, SDKMainActivity.isHomeOrigin(origin), false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }


    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // When this returns true, WebView expects filePathCallback to be called once later, with
        // null to cancel.
        return callback.onFileChooser(webView, filePathCallback, fileChooserParams);
    }

    public static interface FileChooserCallback {
        boolean onFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }
}
