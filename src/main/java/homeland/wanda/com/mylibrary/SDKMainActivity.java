/*
 * Hosts a WebView that loads a fixed home page, exposes idCard and a close action to its scripts
 * as AndroidWebView, and serves the page's file uploads. A file request reaches onFileChooser,
 * which stores the WebView callback and shows a dialog. The chosen branch starts an album or
 * camera activity with a request code. onActivityResult maps that code back to a Uri for the
 * stored callback, or null on cancel or failure. Permissions are asked for at creation under code
 * 101. Only pages with the home scheme and authority load inside the WebView; other links go to
 * external apps.
 */
package homeland.wanda.com.mylibrary;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SDKMainActivity extends Activity implements SDKChromeClient.FileChooserCallback {
    /**
     * Start page, and the reference that isHomeOrigin checks scheme and authority against for
     * navigation and geolocation.
     */
    private static final String HOME_URL = "http://203.0.113.10:8082/yyrhyh/app_yihu/index.html";
    private WebView webView;
    /**
     * FileProvider Uri the camera writes to on API 24+. It is set before request 103 starts and
     * returned unchanged in onActivityResult.
     */
    private Uri cameraUri;
    /**
     * Pending chooser callback set by onFileChooser. WebView expects exactly one value per
     * request, a Uri array or null.
     */
    public ValueCallback<Uri[]> uriArrayCallback;
    /**
     * Single-Uri callback for pre-5.0 paths, checked by onActivityResult and
     * clearPendingCallbacks.
     */
    private ValueCallback<Uri> uriCallback;
    /**
     * Last intent started for the album or the pre-7.0 camera. It is passed back to
     * MediaPathHelper.getSourcePath together with the result data.
     */
    private Intent mediaIntent;
    private String idCard; // 启动Intent传入的idCard

    /**
     * Request code for the API 24+ album pick. As a final field with a constant value it can serve
     * as a case label in onActivityResult.
     */
    public final int pickImageFromAlbumAfter7_0 = 2;

    /**
     * Closing the chooser dialog without a choice must still answer the WebView callback, or the
     * page's file input keeps waiting.
     */
    private class CancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            clearPendingCallbacks();
        }
    }

    /**
     * Runs a script that calls JSBridge.onFinish with the page's own port and jsonObj variables;
     * no value is passed from Java.
     */
    public void notifyJsFinish() {
        webView.loadUrl("javascript:" + "JSBridge.onFinish(port,jsonObj);");
    }

    /**
     * 选择照片或拍照后的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, such as backing out of the camera, gives both callbacks null,
        // so the page sees a cancel.
        if (resultCode != RESULT_OK) {
            if (uriCallback != null) {
                uriCallback.onReceiveValue(null);
            }

            if (uriArrayCallback != null) {
                uriArrayCallback.onReceiveValue(null);
            }
            return;
        }

        // Request codes: 0 album and 1 camera below API 24, 2 album on API 24+, 103 camera on API
        // 24+ with its output at cameraUri.
        switch (requestCode) {
            case 0:
            case 1:
                try {
                    // 5.0以前回调
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        // Only the callback type for this platform level is answered. If it is
                        // missing, handling ends without a value.
                        if (uriCallback == null) {
                            break;
                        }
                        String sourcePath = MediaPathHelper.getSourcePath(this, mediaIntent, data);
                        // A Uri is made only for a non-empty path that names an existing file;
                        // otherwise the request is cancelled with null.
                        if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).exists()) {
                            Uri uri = Uri.fromFile(new File(sourcePath));
                            uriCallback.onReceiveValue(uri);
                        } else {
                            Log.e("SDKMainActivity", "sourcePath empty or not exists.");
                            clearPendingCallbacks();
                        }
                        break;
                    } else {
                        // 5.0及以后的回调
                        if (uriArrayCallback == null) {
                            break;
                        }
                        String sourcePath = MediaPathHelper.getSourcePath(this, mediaIntent, data);
                        if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).exists()) {
                            Uri uri = Uri.fromFile(new File(sourcePath));
                            uriArrayCallback.onReceiveValue(new Uri[]{uri});
                        } else {
                            Log.e("SDKMainActivity", "sourcePath empty or not exists.");
                            clearPendingCallbacks();
                        }
                        break;
                    }

                } catch (Exception e) {
                    // Any failure while resolving the path cancels the pending request instead of
                    // leaving it unanswered.
                    e.printStackTrace();
                    clearPendingCallbacks();
                }
                break;
            // 7.0及以后从相册选择的回调
            case pickImageFromAlbumAfter7_0:
                if (resultCode == RESULT_OK) {
                    if (uriArrayCallback == null) {
                        break;
                    }
                    // Same path check as codes 0 and 1, but only the array callback is used, since
                    // this code is started only on API 24+.
                    String sourcePath = MediaPathHelper.getSourcePath(this, mediaIntent, data);
                    if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).exists()) {
                        Uri uri = Uri.fromFile(new File(sourcePath));
                        uriArrayCallback.onReceiveValue(new Uri[]{uri});
                    } else {
                        Log.e("SDKMainActivity", "sourcePath empty or not exists.");
                        clearPendingCallbacks();
                    }
                }
                break;

            case 103:
                if (resultCode == RESULT_OK && uriArrayCallback != null) {
                    // The camera wrote to the Uri given as EXTRA_OUTPUT, so data is not read and
                    // the stored cameraUri is returned.
                    uriArrayCallback.onReceiveValue(new Uri[]{cameraUri});
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_main);
        Intent intent = getIntent();
        idCard = intent.getStringExtra("idCard");
        webView = findViewById(R.id.webview);
        // Asked before the page loads; the answer comes to onRequestPermissionsResult under code
        // 101.
        requestStoragePermissions();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true); // webview中加载的file中的网页可以访问其他的file文件
        settings.setAllowContentAccess(true);  //支持通过Content Provider访问内容的
        settings.setBuiltInZoomControls(false);  //缩放开关
        settings.setUseWideViewPort(true);     //支持viewport宽度设置
        settings.setLoadWithOverviewMode(true);              //以概览模式加载页面
        settings.setDatabaseEnabled(true);                          //数据库开启
        // Geolocation permissions are stored in an app-private directory.
        String databasePath = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationDatabasePath(databasePath);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        // The activity itself is the FileChooserCallback, so every file input in the page ends in
        // onFileChooser.
        webView.setWebChromeClient(new SDKChromeClient(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Writes cookies to storage after each page load. CookieSyncManager is used below
                // API 21, where CookieManager.flush does not exist.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    CookieSyncManager.getInstance().sync();
                } else {
                    CookieManager.getInstance().flush();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load on any certificate error instead of going on.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;
                try {
                    // These schemes are handed to other apps through ACTION_VIEW. Returning true
                    // keeps the WebView from loading them itself.
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("mailto:") //邮件
                            || url.startsWith("tel://")//电话
                            || url.startsWith("tel:"))//电话
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return false;
                }
                if (!isHomeOrigin(url)) { // 其他站点的页面交给浏览器, 不在带有AndroidWebView接口的页面中打开
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returns true even when no app took the link, so the WebView never moves off
                    // the home origin.
                    return true;
                }
                // Home-origin pages are loaded here and true is returned, which keeps navigation
                // inside this WebView.
                view.loadUrl(url);
                return true;
            }
        });
        ensureCacheDir();
        webView.loadUrl(HOME_URL);
        // Only methods marked @JavascriptInterface on WebAppInterface can be called from page
        // scripts.
        webView.addJavascriptInterface(new WebAppInterface(this), "AndroidWebView");
    }

    /**
     * 地址是否属于本页(HOME_URL)所在的站点
     */
    static boolean isHomeOrigin(String url) {
        // Scheme and encoded authority (host, port and any user info) must match exactly and
        // case-sensitively. A URL with the same host but another port fails because the authority
        // strings differ. A URL with no scheme gives a null scheme, and equals(null) returns
        // false.
        Uri uri = Uri.parse(url);
        Uri home = Uri.parse(HOME_URL);
        return home.getScheme().equals(uri.getScheme()) && home.getEncodedAuthority().equals(uri.getEncodedAuthority());
    }

    /**
     * When page scripts call these methods, they run on a WebView background thread, not the UI
     * thread.
     */
    private class WebAppInterface {
        private Context context;

        /**
         * 实例化WebAppInterface
         */
        public WebAppInterface(Context c) {
            context = c;
        }

        /**
         * H5调用的获取数据方法
         */
        @JavascriptInterface
        public String getLoginInfo() {
            // idCard comes from the launch intent and is null when that extra was not present.
            return idCard;
        }

        /**
         * H5调用，发送广播并关闭页面
         */
        @JavascriptInterface
        public void sendBroad() {
            // Sends an implicit broadcast with only an action and no extras, then finishes the
            // activity.
            Intent it = new Intent();
            it.setAction("com.wonder.sendBroadCast");
            sendBroadcast(it);
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clients are detached and scripts turned off before destroy, so no further callbacks
        // reach this activity.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
        webView.destroy();
    }

    /**
     * 重写返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history and closes the activity only when no history is
        // left. Other keys return false and are not consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            finish();
            return true;
        }
        return false;
    }

    /**
     * uriCallback is checked first. Only when it is null is uriArrayCallback answered with null
     * and cleared. Clearing stops a second answer to the same request.
     */
    private void clearPendingCallbacks() {
        if (uriCallback != null) {
            uriCallback.onReceiveValue(null);
            uriCallback = null;
        } else if (uriArrayCallback != null) {
            uriArrayCallback.onReceiveValue(null);
            uriArrayCallback = null;
        }
    }

    /**
     * 请求文件读写、相机和定位权限
     */
    private void requestStoragePermissions() {
        // Nothing is asked below API 23. The five permissions go in one request with code 101, and
        // PermissionUtils drops any already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            PermissionUtils.requestPermissionsIfNeeded(this, 101, permissions);
        }
    }

    public Uri createImageUri(int pickRequestCode) {
        // The image goes in a subfolder of the public Pictures directory, created if missing. If
        // the folder can't be made, null is returned.
        File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "相册名字");
        if (path.exists() || path.mkdirs()) {
            // The pattern yyyyMMdd_HHmmss gives names of IMG_, eight date digits, an underscore,
            // six time digits and .jpg.
            String randomFileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            // Only code 102 gives a Uri; any other code falls through to null.
            switch (pickRequestCode) {
                case 102:
                    File file = new File(path.getPath() + File.separator + "IMG_" + randomFileName + ".jpg");
                    // A content Uri is needed to hand a file to the camera app on API 24+. The
                    // authority is the package name plus .fileprovider.
                    return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            }
        }
        return null;
    }

    /**
     * 选择图片来源的Dialog
     */
    public void showChooseDialog() {

        // Every branch either starts an activity whose result reaches onActivityResult or calls
        // clearPendingCallbacks. Cancelling the dialog also clears through CancelListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new CancelListener());
        builder.setTitle("请选择操作");
        builder.setItems(new String[]{"相册",  "拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int index) {
                switch (index) {
                    case 0: // 相册
                        // API 24+ opens the image collection with ACTION_PICK under code 2. Older
                        // devices check read permission first and use MediaPathHelper's intent
                        // under code 0.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            mediaIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(mediaIntent, pickImageFromAlbumAfter7_0);
                        } else {
                            try {
                                // Without read permission the request is cancelled and permissions
                                // are asked for again, so the user must start a new upload.
                                if (PermissionUtils.needsRuntimePermission() && !PermissionUtils.hasPermission(SDKMainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    Toast.makeText(SDKMainActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                                    clearPendingCallbacks();
                                    requestStoragePermissions();
                                } else {
                                    mediaIntent = MediaPathHelper.createPickImageIntent();
                                    startActivityForResult(mediaIntent, 0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(SDKMainActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                                clearPendingCallbacks();
                            }
                        }
                        break;
                    case 1: // 拍照
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // Without CAMERA on API 24+ the request is cancelled and permissions
                            // are asked for again.
                            if (!PermissionUtils.hasPermission(SDKMainActivity.this, Manifest.permission.CAMERA)) {
                                Toast.makeText(SDKMainActivity.this, "请去\"设置\"中开启本应用的相机权限", Toast.LENGTH_SHORT).show();
                                clearPendingCallbacks();
                                requestStoragePermissions();
                                break;
                            }
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            cameraUri = createImageUri(102);
                            // A null Uri means the Pictures subfolder could not be made, so the
                            // capture is dropped and the page gets null.
                            if (cameraUri == null) {
                                Toast.makeText(SDKMainActivity.this, "请去\"设置\"中开启本应用的相机和图片媒体访问权限", Toast.LENGTH_SHORT).show();
                                clearPendingCallbacks();
                                break;
                            }
                            // EXTRA_OUTPUT makes the camera write the full image to cameraUri,
                            // which onActivityResult returns for code 103.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                            startActivityForResult(intent, 103);
                        } else {
                            // Below API 24, write-storage permission is checked first and then
                            // camera. Either one missing cancels the request and asks again.
                            if (PermissionUtils.needsRuntimePermission() && !PermissionUtils.hasPermission(SDKMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                Toast.makeText(SDKMainActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                                clearPendingCallbacks();
                                requestStoragePermissions();
                            } else if (PermissionUtils.needsRuntimePermission() && !PermissionUtils.hasPermission(SDKMainActivity.this, Manifest.permission.CAMERA)) {
                                Toast.makeText(SDKMainActivity.this, "请去\"设置\"中开启本应用的相机权限", Toast.LENGTH_SHORT).show();
                                clearPendingCallbacks();
                                requestStoragePermissions();
                            } else {
                                try {
                                    mediaIntent = MediaPathHelper.createCaptureIntent();
                                    startActivityForResult(mediaIntent, 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(SDKMainActivity.this, "请去\"设置\"中开启本应用的相机和图片媒体访问权限", Toast.LENGTH_SHORT).show();
                                    clearPendingCallbacks();
                                }
                            }
                        }
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * 权限请求回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // After the code-101 answer, any chooser callback still pending is cancelled, so the page
        // must start a new upload once permissions change.
        switch (requestCode) {
            case 101:
                showPermissionHint(permissions, grantResults);
                clearPendingCallbacks();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void showPermissionHint(String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();

        // permissions and grantResults are parallel arrays. An empty grantResults, as when the
        // request is interrupted, shows nothing.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && PermissionUtils.needsRuntimePermission()) {
                denied.add(permissions[i]);
            }
        }

        if (denied.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < denied.size(); i++) {
                String d = denied.get(i);
                // Each denied storage or camera permission adds a comma and its label; location
                // adds nothing. For example, denying read, write and camera gives
                // ",storage,storage,camera", and substring(1) drops the leading comma, so the
                // storage label appears twice.
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(d)) {
                    sb.append("," + getString(R.string.permission_storage));
                } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(d)) {
                    sb.append("," + getString(R.string.permission_storage));
                } else if (Manifest.permission.CAMERA.equals(d)) {
                    sb.append("," + getString(R.string.permission_camera));
                }
            }
            // 只拒绝了定位权限时没有可提示的内容
            if (sb.length() == 0) {
                return;
            }
            String info = sb.substring(1);
            Toast.makeText(SDKMainActivity.this, "请允许使用\"" + info + "\"权限, 以正常使用APP的所有功能.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates the directory from MediaPathHelper.getCacheDirPath, parents included, only when it
     * does not exist yet.
     */
    private void ensureCacheDir() {
        String path = MediaPathHelper.getCacheDirPath();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 选择图片回调
     */
    @Override
    public boolean onFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // The callback is stored before the dialog so that every dialog branch and
        // onActivityResult can answer it. Returning true tells WebView the request is handled
        // here.
        uriArrayCallback = filePathCallback;
        showChooseDialog();
        return true;
    }
}
