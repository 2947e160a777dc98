/*
 * Hosts one web page in a JS-bridge WebView with a native title bar, and answers the page's bridge
 * calls for navigation, header setup, login, location, QR scanning, camera, photo picking and a
 * few app values. The lifecycle sets the order: onCreate reads the URL and navigation flag,
 * onCreateView binds views and prepares the WebView and cookies, and onActivityCreated loads the
 * page and registers the bridge handlers. Results of asynchronous native actions, whether
 * permission prompts, launched activities or location callbacks, come back through
 * onActivityResult or callbacks and go to the page through the JS handler named in callBackMethod.
 * Page stacks are changed through the fragment manager, on the rule that its fragments are this
 * class (index 0 may be a LoginFragment or MainFragment), and a shared list of pending refreshes
 * lets one page ask for another to reload when it is next shown.
 */
package com.belvalin.android.healthcitydoctor_wonders.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.BridgeHelper;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.belvalin.android.healthcitydoctor_wonders.AppApplication;
import com.belvalin.android.healthcitydoctor_wonders.BottomTabs;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.UrlConfig;
import com.belvalin.android.healthcitydoctor_wonders.activity.LoginActivity;
import com.belvalin.android.healthcitydoctor_wonders.activity.MainActivity;
import com.belvalin.android.healthcitydoctor_wonders.location.LocationHelper;
import com.belvalin.android.healthcitydoctor_wonders.fragment.LoginFragment;
import com.belvalin.android.healthcitydoctor_wonders.fragment.MainFragment;
import com.belvalin.android.module.entity.HeaderEntity;
import com.belvalin.android.module.entity.LoginInfoBean;
import com.belvalin.android.module.entity.Maps;
import com.belvalin.android.module.entity.PhotoLibraryBean;
import com.belvalin.android.module.entity.RefreshPage;
import com.belvalin.android.module.imageloader.config.ImageRequest;
import com.belvalin.android.module.imageloader.glide.LoaderType;
import com.belvalin.android.module.imageloader.manager.ModuleManager;
import com.belvalin.android.module.ui.activity.PhotoLibraryActivity;
import com.belvalin.android.module.utils.ChannelUtils;
import com.belvalin.android.module.utils.CookieUtils;
import com.belvalin.android.module.utils.DateUtils;
import com.belvalin.android.module.utils.ImageUtil;
import com.belvalin.android.module.constants.RequestCodes;
import com.belvalin.android.module.utils.LogUtil;
import com.belvalin.android.module.utils.PhoneUtil;
import com.belvalin.android.module.utils.RxSchedulers;
import com.belvalin.android.module.utils.SharedPrefUtils;
import com.belvalin.android.module.utils.ToastUtils;
import com.belvalin.android.module.utils.UriUtils;
import com.belvalin.android.module.widget.BadgeView;
import com.belvalin.android.module.zxing.activity.CaptureActivity;

import homeland.wanda.com.mylibrary.SDKMainActivity;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SwipeBackLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseWebviewFragment extends BaseBackFragment {

    /**
     * Argument key for the page URL that onCreate reads into url.
     */
    public static final String URL_KEY = "URL";

    /**
     * Argument key for whether the native title bar is shown; onCreate copies it into
     * hasNavigation.
     */
    public static final String HAS_NAVIGATION_KEY = "hasNavigation";

    private static final String TAG = "BaseWebviewFragment";

    /**
     * Full URL this fragment loads; other fragments match against it when they pop back or refresh
     * pages, and the login page is detected by comparing it with UrlConfig.LOGIN_URL.
     */
    public String url = "";
    public boolean hasNavigation = true;
    /**
     * Fields from here to refreshUrl hold the last "forward" request; the forward handler resets
     * them on every call, and onClick reads refreshUrl and animate when the left icon has no
     * header config.
     */
    private String type = "";
    private String toPage = "";
    private boolean navigationVisible = true;
    private String animate = "";
    private String refreshUrl;

    /**
     * Relative path of the page that back navigation stops at; set by setHeader, it turns on the
     * special handling in popToUrl, the left back icon and the system back key.
     */
    private String backUrl;
    private BadgeView badgeView;

    /**
     * Native-action params of the last non-H5 forward request; stays null for H5 forwards.
     */
    private JSONObject params;
    /**
     * Name of the JS handler that gets the results of scans, photos, location and picked images;
     * it is kept until a later nativePermission call carries a new callBackMethod.
     */
    String callBackMethod;

    /**
     * Last header config sent by the page; onClick does nothing while it is null.
     */
    private HeaderEntity header;
    /**
     * Host activity, captured in onCreateView; it is used to register and unregister the logout
     * receiver and to finish the activity after login.
     */
    protected Activity activity;

    @BindView(R.id.ll_title)
    protected LinearLayout llTitle;

    @BindView(R.id.txt_left)
    TextView txtLeft;

    @BindView(R.id.txt_title)
    protected TextView txtTitle;

    @BindView(R.id.txt_right)
    TextView txtRight;

    @BindView(R.id.img_left)
    ImageView imgLeft;

    @BindView(R.id.img_right)
    ImageView imgRight;

    @BindView(R.id.ll_root)
    protected RelativeLayout llRoot;

    @BindView(R.id.webView)
    public BridgeWebView webView;

    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.rl_et)
    RelativeLayout rlEt;

    @BindView(R.id.ll_default)
    LinearLayout llDefault;

    @BindView(R.id.img_default)
    ImageView imgDefault;

    @BindView(R.id.txt_hint)
    TextView txtHint;
    @BindView(R.id.img_guide)
    protected ImageView imgGuide;

    @BindView(R.id.ivSettings)
    protected ImageView ivSettings;

    @BindView(R.id.ivAccount)
    protected ImageView ivAccount;

    /**
     * Login fields loaded from shared preferences or from the page's gotoHome data and sent back
     * to the login page by sendLoginInfo.
     */
    String userName = "";
    String password = "";
    String savePass = "";
    String autoLogin = "";
    String coverUrl = "";
    int timeLimit = 180000;

    /**
     * Photo limits from the page's photoLibrary params; maxBytes also caps the decoded size in
     * readImageBase64, and both keep their last values when a later request has no params.
     */
    private int maxCount;
    private int maxBytes;

    CallBackFunction callback;

    /**
     * Build channel read in onCreateView; it picks the layout and whether saving the password is
     * forced on the login page.
     */
    public String flavor;

    private RxPermissions rxPermissions;
    /**
     * A single watcher instance so setHeader can remove it before adding it again and never attach
     * it twice.
     */
    private final SearchTextWatcher searchTextWatcher = new SearchTextWatcher(this);

    /**
     * Camera output file, set when the camera is launched and read and deleted when
     * REQUEST_TAKE_PHOTO returns.
     */
    private File photoFile = null;


    /**
     * Registered in onActivityCreated for the "com.wonder.sendBroadCast" action and unregistered
     * in onDestroy; any such broadcast logs the user out.
     */
    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            logout();
        }
    };

    /**
     * Puts the URL and navigation flag into the argument bundle so they survive fragment
     * recreation and are read back in onCreate.
     */
    public static BaseWebviewFragment newInstance(String url, boolean hasNavigation) {
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        bundle.putBoolean(HAS_NAVIGATION_KEY, hasNavigation);
        BaseWebviewFragment fragment = new BaseWebviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Builds the view before any page loads: it picks the layout by channel, binds views, applies
     * title visibility, runs the subclass hooks, then prepares the WebView and cookies, and wraps
     * the view for swipe-back.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        flavor = ChannelUtils.getChannel(context, "SD");

        View view;
        // Only the channel "deqingdoctor" gets its own layout; every other value, including an
        // empty one, uses the default layout.
        if (!TextUtils.isEmpty(flavor) && "deqingdoctor".equals(flavor)) {
            view = inflater.inflate(R.layout.fragment_base_webview_dq, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_base_webview, container, false);
        }

        // Binding must happen before setTitleVisible, initTitleBar and initViews, which all touch
        // bound views.
        ButterKnife.bind(this, view);
        activity = getActivity();

        LogUtil.infoTagged(TAG, "hasNavigation===" + hasNavigation);
        setTitleVisible(hasNavigation);
        initTitleBar();
        initViews();
        LogUtil.infoTagged(TAG, "sysRuntime===" + PhoneUtil.getRecentUsageTime(AppApplication.getAppContext()));

        LogUtil.infoTagged(TAG, "Fragment Back Stack Entry Count===" + getChildFragmentManager().getBackStackEntryCount());

        // The WebView gets its bridge set-up and saved cookie here, so the first load in
        // onActivityCreated already carries the session.
        restoreCookie();

        // attachToSwipeBack wraps the view so getSwipeBackLayout, used by addSwipeBackListener,
        // has a layout to return.
        return attachToSwipeBack(view);
    }

    /**
     * Runs after the view exists: it creates the permission helper used by camera, scan, location
     * and storage requests, loads the page, registers the bridge handlers, and listens for the
     * logout broadcast.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //权限处理
        rxPermissions = new RxPermissions(BaseWebviewFragment.this);

        // The page load is started before the handlers are registered; both happen in this one
        // main-thread call, so the page's bridge calls are answered by handlers registered here.
        loadUrl();
        registerHandlers();

        if (activity != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.wonder.sendBroadCast");
            activity.registerReceiver(logoutReceiver, intentFilter);
        }
    }

    /**
     * Copies the URL and navigation flag from the arguments; without arguments the field defaults
     * (empty URL, navigation shown) or values set through applyViewSetting stay.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(URL_KEY);
            hasNavigation = getArguments().getBoolean(HAS_NAVIGATION_KEY);
        }
    }

    /**
     * Each time the fragment becomes visible it applies any pending refresh requests aimed at its
     * URL and calls the page's "payCheck" handler with an empty JSON object.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        refreshPages();

        JSONObject jsonObject = new JSONObject();
        webView.callHandler("payCheck", jsonObject.toString(), null);

    }

    /**
     * Tears down the WebView and drops the logout receiver; the receiver is only unregistered when
     * activity was captured, matching the guard used when it was registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();

        if (activity != null)
            activity.unregisterReceiver(logoutReceiver);
    }

    /**
     * Handles results of activities started for the page and sends each outcome to the page
     * through callBackMethod or initLoginInfo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.infoTagged(TAG, "requestCode:" + requestCode + ",resultCode:" + resultCode);

        switch (requestCode) {
            case RequestCodes.REQUEST_SCAN_QR_CODE://二维码扫码结果
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // With no extras the scan result is the empty string, so the page gets
                    // {"code":""} instead of nothing.
                    String scanResult = bundle != null ? bundle.getString("qr_scan_result") : "";
                    ToastUtils.showShortToast(getContext(), "扫描结果：" + scanResult);
                    Map<String, String> parmas = Maps.newHashMapWithExpectedSize();
                    parmas.put("code", scanResult);
                    Gson gson = new Gson();
                    String response = gson.toJson(parmas);
                    BridgeHelper.callHandler(webView, callBackMethod, response);
                }
                break;
            case RequestCodes.REQUEST_TAKE_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // photoFile was set in openCamera before the camera started; the image is
                    // encoded from the file, sent, and then the temporary file is deleted.
                    Uri uri = Uri.fromFile(photoFile);
                    String base64Image = getImageBase64(uri);
                    sendAvatar(base64Image);
                    if (photoFile != null) {
                        LogUtil.infoLogged(TAG, "delete:"+photoFile.delete());//删除临时图片
                    }
                }
                break;
            case RequestCodes.REQUEST_PICK_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getData() != null) {
                        // The picked URI is turned into a file path first; on API 24 and later it
                        // is wrapped again as a FileProvider content URI, with the authority built
                        // as the package name plus ".FileProvider", so a package "a.b" gives
                        // "a.b.FileProvider".
                        Uri uri = Uri.parse(UriUtils.getRealPath(getContext(), data.getData()));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            String packageName = AppApplication.getAppContext().getPackageName();
                            String authority = packageName + ".FileProvider";
                            uri = FileProvider.getUriForFile(context, authority, new File(uri.getPath()));
                        }
                        String base64Image = getImageBase64(uri);
                        sendAvatar(base64Image);
                    }
                }
                break;
            // A chosen test account fills userName and password and pushes them to the page; the
            // saved autoLogin and savePass values go along unchanged.
            case RequestCodes.REQUEST_TEST_ACCOUNT:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String phone = data.getStringExtra("phone");
                        String password = data.getStringExtra("password");
                        LogUtil.infoTagged(TAG, "phone===" + phone);
                        this.userName = phone;
                        this.password = password;

                        sendLoginInfo(true);

                    }

                }
                break;
        }

    }

    /**
     * Routes title-bar taps to the page using the header config from setHeader; each target calls
     * the page handler named in its config, and the left icon falls back to native back navigation
     * when no left config exists.
     */
    @OnClick({R.id.img_left, R.id.txt_left, R.id.img_right, R.id.txt_right, R.id.txt_title, R.id.et_search})
    public void onClick(View view) {
        InputMethodManager imm;
        if (header == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_left:
                if (header.getLeft() != null) {
                    HeaderEntity.LeftBean left = header.getLeft();
                    if (!TextUtils.isEmpty(left.getType())) {
                        // For a "back" left icon, a configured backUrl pops down the stack through
                        // popToUrl, otherwise one page is popped; the configured callback still
                        // runs afterwards.
                        if ("back".equals(left.getType())) {
                            if (!TextUtils.isEmpty(backUrl)) {
                                popToUrl(true);
                            } else {
                                pop();
                            }
                        }
                    }

                    if (left.getCallBackMethod() != null && !"".equals(left.getCallBackMethod())) {
                        webView.callHandler(left.getCallBackMethod(), null, null);
                    }
                } else {
                    // Without a left config, a pending refreshUrl from the last "pop" forward
                    // walks the stack from the top, reloading the first fragment whose URL equals
                    // SERVER_HOST plus refreshUrl and popping each fragment above it; every
                    // fragment in the manager is cast to this class, so another type there throws
                    // ClassCastException.
                    if (!TextUtils.isEmpty(refreshUrl)) {
                        if ("pop".equals(animate)) {
                            LogUtil.infoTagged(TAG, "backStackEntryCount===" + getFragmentManager().getBackStackEntryCount());
                            List<Fragment> fs = getFragmentManager().getFragments();
                            LogUtil.infoTagged(TAG, "back fragments size:" + fs.size());
                            for (int k = fs.size() - 1; k >= 0; k--) {
                                LogUtil.infoTagged(TAG, "url===" + ((BaseWebviewFragment) fs.get(k)).url + "," + refreshUrl);
                                if (((BaseWebviewFragment) fs.get(k)).url.equals(UrlConfig.SERVER_HOST + refreshUrl)) {
                                    ((BaseWebviewFragment) fs.get(k)).webView.loadUrl(UrlConfig.SERVER_HOST + refreshUrl);
                                    break;
                                } else {
                                    ((me.yokeyword.fragmentation.SupportFragment) fs.get(k)).pop();
                                }
                            }
                        } else {
                            pop();
                        }
                    } else {
                        pop();
                    }
                    // The soft keyboard is hidden after native back navigation so it does not stay
                    // open over the page underneath.
                    imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
                break;
            // The left text only calls its page callback when a left config exists; otherwise it
            // behaves as a plain back that pops one page.
            case R.id.txt_left:
                if (header.getLeft() != null) {
                    HeaderEntity.LeftBean left = header.getLeft();
                    if (left.getCallBackMethod() != null && !"".equals(left.getCallBackMethod())) {
                        webView.callHandler(left.getCallBackMethod(), null, null);
                    }
                } else {
                    pop();
                    imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
                break;
            // The right icon and the right text share one handler that calls the right callback
            // when it is set.
            case R.id.img_right:
            case R.id.txt_right:
                if (header.getRight() != null) {
                    HeaderEntity.RightBean right = header.getRight();
                    if (right.getCallBackMethod() != null && !"".equals(right.getCallBackMethod())) {
                        webView.callHandler(right.getCallBackMethod(), null, null);
                    }
                }
                break;
            // The title only forwards taps when the title view type is "title" and its callback
            // name is not empty.
            case R.id.txt_title:
                if (header.getTitleView() != null) {
                    HeaderEntity.TitleViewBean titleView = header.getTitleView();
                    if (titleView.getCallBackMethod() != null) {
                        if (titleView.getType() != null && "title".equals(titleView.getType())) {
                            if (titleView.getCallBackMethod() != null && !"".equals(titleView.getCallBackMethod())) {
                                webView.callHandler(titleView.getCallBackMethod(), null, null);
                            }
                        }
                    }
                }
                break;
            // The search box sends its current text as the handler data; it is only clickable as a
            // button when setHeader made it non-focusable because a callback was set.
            case R.id.et_search:
                if (header.getTitleView() != null) {
                    HeaderEntity.TitleViewBean titleView = header.getTitleView();
                    if (titleView.getCallBackMethod() != null) {
                        if (titleView.getType() != null && "search".equals(titleView.getType())) {
                            if (titleView.getCallBackMethod() != null && !"".equals(titleView.getCallBackMethod())) {
                                webView.callHandler(titleView.getCallBackMethod(), etSearch.getText().toString(), null);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Reloads the fragment's own URL; handleForward calls this for a refreshUrl of "*".
     */
    public void loadUrl() {
        LogUtil.infoTagged(TAG, "url===" + url);
        webView.loadUrl(url);
    }

    /**
     * JS调用 APP的 handler
     */
    private void registerHandlers() {
        // The gotoHome handler and the login state set-up are only used on the login page; the
        // other handlers are registered for every page.
        if (UrlConfig.LOGIN_URL.equals(url)) {
            registerGotoHomeHandler();
        }

        registerForwardHandler();

        registerSetHeaderHandler();

        registerRequestDataHandler();

        registerNativePermissionHandler();

        registerRefreshPageHandler();
    }

    /**
     * 刷新页面
     */
    private void refreshPages() {
        // Applies refresh requests that other pages queued through the refreshPage handler: each
        // entry whose page URL, prefixed with SERVER_HOST, equals this fragment's URL is removed
        // and its refresh URL is loaded here.
        List<RefreshPage> refreshPageList = AppApplication.getInstance().getRefreshPages();
        LogUtil.infoTagged(TAG, "refreshPageList:" + refreshPageList.size());
        for (int j = 0; j < refreshPageList.size(); j++) {
            String curPageUrl = refreshPageList.get(j).getPageUrl();
            String refreshPageUrl = refreshPageList.get(j).getRefreshUrl();
            LogUtil.infoTagged("refreshPageList", UrlConfig.SERVER_HOST + curPageUrl + "," + url);
            if (url.equals(UrlConfig.SERVER_HOST + curPageUrl)) {
                // The index steps back after removal so the entry shifted into that slot is also
                // checked; with three entries and a match at index 1, the next pass checks the
                // former index 2 at index 1.
                AppApplication.getInstance().getRefreshPages().remove(j--);
                webView.loadUrl(UrlConfig.SERVER_HOST + refreshPageUrl);
            }
        }
    }

    private void registerRefreshPageHandler() {
        // Queues a refresh request in the app-wide list; nothing reloads now, and the target page
        // applies it in refreshPages when it is next shown.
        webView.registerHandler("refreshPage", (data, function) -> {
            LogUtil.infoTagged(TAG, "refreshPage===" + data);
            Gson gson = new Gson();
            RefreshPage refreshPage = gson.fromJson(data, RefreshPage.class);
            if (refreshPage != null) {
                AppApplication.getInstance().getRefreshPages().add(refreshPage);
            }
        });
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Launches the camera only when both camera and storage permissions are granted and a
        // content URI could be built; photoFile is stored before launch so onActivityResult can
        // find and delete the file.
        disposables.add(rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxSchedulers.ioToMain())
                .filter(granted -> granted)
                .map(granted -> {
                    return createImageFile();
                })
                .map(file -> {
                    photoFile = file;
                    return toContentUri(file);
                })
                .filter(uri -> {
                    return uri != null;
                })
                .subscribe(this::takePhoto));
    }

    /**
     * 创建图片的文件
     */
    private File createImageFile() {
        // The file is named by the current millisecond timestamp in the external storage root;
        // only the path is built here and no file is created.
        String imageFileName = Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg";
        return new File(imageFileName);

    }

    /**
     * Returns null when external storage is not mounted, which makes openCamera stop before
     * launching the camera; on API 24 and later it returns a FileProvider content URI, and a plain
     * file URI below that.
     */
    @Nullable
    private Uri toContentUri(File file) {
        Uri contentUri = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String packageName = AppApplication.getAppContext().getPackageName();
                String authority = packageName + ".FileProvider";
                contentUri = FileProvider.getUriForFile(getContext(), authority, file);
            } else {
                contentUri = Uri.fromFile(file);
            }
        }
        return contentUri;
    }

    /**
     * 销毁WebView
     */
    private void destroyWebView() {
        // Detaches the WebView from its parent before stopping and destroying it, clears history
        // and blanks the page, and catches any failure in destroy; webView is null afterwards.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            webView = null;
        }
    }

    private void registerRequestDataHandler() {
        webView.registerHandler("requestData", (data, function) -> {
            try {
                JSONObject jsonObject = new JSONObject(data);
                jsonObject.getString("type");
                jsonObject.getString("url");
                jsonObject.getString("params");
                jsonObject.getString("callBackMethod");

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * JS请求原生能力：定位、扫码、相机、相册、在线时长、未读消息数、版本号
     */
    private void registerNativePermissionHandler() {
        // Runs the native action named by "type" and keeps the callback name for asynchronous
        // results; a missing or malformed "type" leaves it empty, so the switch matches no case
        // and nothing happens.
        webView.registerHandler("nativePermission", (data, function) -> {
            LogUtil.infoTagged("nativePermission======", data);
            callback = function;
            String type = "";
            String params = "";
            String callBackName = "";
            try {
                JSONObject jsonObject = new JSONObject(data);
                type = jsonObject.getString("type");
                params = jsonObject.has("params") ? jsonObject.getString("params") : "";
                if (jsonObject.has("callBackMethod")) {
                    callBackName = jsonObject.getString("callBackMethod");
                    // The field is only overwritten when the request names a callback, so a
                    // request without one reuses the previous name for later results.
                    callBackMethod = callBackName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (type) {
                case "location":
                    requestLocation();
                    break;
                case "qrCodeScan":
                    scanQrCode();
                    break;
                case "camera":
                    openCamera();
                    break;
                case "photoLibrary":
                    openPhotoLibrary(params);
                    break;
                // Online time is the stored total plus the milliseconds since the stored resume
                // time, sent in whole seconds; with 5000 ms stored and 60000 ms elapsed the page
                // gets {"onLineTime":65}. The resume time is then set to now and the total reset
                // to 0, so the next query counts only from this point.
                case "onLineTime": {
                    String onResumeTime = DateUtils.formatDateTime(new Date());
                    long onLineTime = (Long) SharedPrefUtils.get(AppApplication.getAppContext(), "onLineTime", 0L);
                    long timeExpend = DateUtils.getMillisBetween(
                            (String) SharedPrefUtils.get(AppApplication.getAppContext(), "onResumeTime", "0000-00-00 00:00:00"),
                            DateUtils.formatDateTime(new Date()));
                    LogUtil.infoTagged(TAG, "timeExpend===" + timeExpend + ",onLineTime===" + onLineTime);
                    SharedPrefUtils.put(AppApplication.getAppContext(), "onResumeTime", onResumeTime);
                    Map<String, Object> paramsMap = Maps.newHashMapWithExpectedSize(1);
                    paramsMap.put("onLineTime", (timeExpend + onLineTime) / 1000L);
                    BridgeHelper.callHandler(webView, callBackMethod, new Gson().toJson(paramsMap));
                    SharedPrefUtils.put(AppApplication.getAppContext(), "onLineTime", 0L);
                    break;
                }
                // The count is reported as 0 here, sent to the callback name from this request,
                // which is empty when the request gave none.
                case "getUnReadMsgCount": {
                    LogUtil.infoTagged(TAG, "hxUsername===" + SharedPrefUtils.get(AppApplication.getAppContext(), "isLoginHx", ""));
                    Map<String, Object> paramsMap = Maps.newHashMapWithExpectedSize(1);
                    paramsMap.put("unReadMsgCount", 0);
                    BridgeHelper.callHandler(webView, callBackName, new Gson().toJson(paramsMap));
                    break;
                }
                // The app's version name goes to the callback name from this request, not to the
                // shared callBackMethod field.
                case "version": {
                    String version = PhoneUtil.getVersionName(AppApplication.getAppContext());
                    Map<String, Object> paramsMap = Maps.newHashMapWithExpectedSize(1);
                    paramsMap.put("version", version);
                    BridgeHelper.callHandler(webView, callBackName, new Gson().toJson(paramsMap));
                    break;
                }
                case "contacts":
                default:
                    break;
            }
        });
    }

    /**
     * 打开相册
     */
    private void openPhotoLibrary(String params) {
        // Reads count, byte limit and tag from the JSON params; the tag "list" opens the in-app
        // photo library, whose result goes straight to callBackMethod, and any other tag, or empty
        // params, falls back to the system picker after a storage permission prompt.
        String tag = "";
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(params)) {
            PhotoLibraryBean photoLibraryBean = gson.fromJson(params, PhotoLibraryBean.class);
            maxCount = photoLibraryBean.getMaxCount();
            maxBytes = photoLibraryBean.getMaxBytes();
            tag = photoLibraryBean.getTag();
        }
        if ("list".equals(tag)) {

            PhotoLibraryActivity.start(getActivity(), maxCount, maxBytes, data -> BridgeHelper.callHandler(webView, callBackMethod, data));
        } else {
            requestStoragePermission();
        }
    }

    /**
     * If location permission is refused, the page still gets an answer: empty latitude and
     * longitude strings after a toast.
     */
    private void requestLocation() {
        disposables.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        startLocation();
                    } else {
                        ToastUtils.showShortToast(getContext(), "您拒绝了定位权限！");
                        sendLocation(0, 0);
                    }

                }));
    }

    /**
     * 打开相册
     */
    private void requestStoragePermission() {
        // The picker only opens when read permission is granted; a refusal ends silently, with no
        // answer to the page.
        disposables.add(rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .compose(RxSchedulers.ioToMain())
                .subscribe(granted -> {
                    if (granted) {
                        pickImage();
                    }
                }));
    }

    /**
     * 开启定位
     */
    private void startLocation() {
        // Successful fixes go to the page; failures are logged, error code 12 shows a dialog and
        // other codes show a toast, and on the toast path the page gets no answer.
        LocationHelper.LocationCallback callback = new LocationHelper.LocationCallback() {
            @Override
            public void onLocated(double lat, double lon) {
                sendLocation(lat, lon);
            }

            @Override
            public void onLocationFailed(int errorCode, String errorInfo) {
                LogUtil.errorLogged(TAG, "定位失败！errorCode:" + errorCode + ",errorInfo:" + errorInfo);
                if (errorCode == 12) {
                    showLocationFailDialog();
                } else {
                    ToastUtils.showShortToast(getContext(), "定位失败！");
                }
            }
        };
        LocationHelper locationHelper = new LocationHelper(getContext());
        locationHelper.requestLocation(callback);
    }

    /**
     * GPS未开启
     */
    private void showLocationFailDialog() {
        // Confirming the dialog sends empty coordinates to the page, so that failure path still
        // ends with an answer.
        new AlertDialog.Builder(getActivity())
                .setTitle("定位失败")
                .setMessage("请手动在手机设置中开启定位服务开关！")
                .setPositiveButton("确定", (dialog, which) -> sendLocation(0, 0))
                .show();
    }

    /**
     * 上报发送坐标位置
     */
    private void sendLocation(double latitude, double longitude) {
        // A latitude of exactly 0 is treated as no fix and both values are sent as empty strings,
        // whatever the longitude; 30.2 and 120.1 are sent as "30.2" and "120.1".
        String lat = "";
        String lon = "";
        if (latitude != 0) {
            lat = String.valueOf(latitude);
            lon = String.valueOf(longitude);
        }
        Map<String, String> paramsMap = Maps.newHashMapWithExpectedSize(2);
        paramsMap.put("latitude", lat);
        paramsMap.put("longitude", lon);
        Gson gson = new Gson();
        String response = gson.toJson(paramsMap);
        BridgeHelper.callHandler(webView, callBackMethod, response);
    }

    /**
     * 扫描二维码
     */
    private void scanQrCode() {
        // Opens the scanner for a result with REQUEST_SCAN_QR_CODE, handled in onActivityResult,
        // only when camera permission is granted.
        disposables.add(rxPermissions.request(Manifest.permission.CAMERA)
                .compose(RxSchedulers.ioToMain())
                .subscribe(granted -> {
                    if (granted) {
                        CaptureActivity.startFromFragment(this, RequestCodes.REQUEST_SCAN_QR_CODE);
                    }
                }));
    }

    /**
     * Handles page navigation requests: shared forward fields are reset, then "type" and "toPage"
     * are required, and a missing one throws JSONException, is caught, and the request is dropped.
     */
    private void registerForwardHandler() {

        webView.registerHandler("forward", (data, function) -> {
            type = "";
            toPage = "";
            refreshUrl = "";
            animate = "";
            navigationVisible = true;
            params = null;
            try {
                JSONObject jsonObject = new JSONObject(data);
                type = jsonObject.getString("type");

                LogUtil.infoTagged("doForward", "" + type);
                toPage = jsonObject.getString("toPage");
                if (jsonObject.has("hasNavigation")) {
                    navigationVisible = jsonObject.getBoolean("hasNavigation");
                }
                if (jsonObject.has("animate")) {
                    animate = jsonObject.getString("animate");
                }
                if (jsonObject.has("refreshUrl")) {
                    refreshUrl = jsonObject.getString("refreshUrl");
                }


                // H5 requests go to page navigation with params left null; only native requests
                // parse "params".
                if ("H5".equals(type)) {
                    handleForward(toPage, refreshUrl, navigationVisible, animate, params);
                } else {
                    if (jsonObject.has("params")) {
                        params = jsonObject.getJSONObject("params");
                        LogUtil.infoTagged("doForward", params.toString());
                    }
                    handleNativeAction(toPage, navigationVisible, animate, params);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Runs native navigation targets; "login" logs out, and "provideAged" opens SDKMainActivity
     * with the identifyNum from params as the "idCard" extra.
     */
    private void handleNativeAction(String toPage, boolean navigationVisible, String animate, JSONObject params) {
        switch (toPage) {
            case "login":
                logout();
                break;
            case "easemob":
                break;
            case "provideAged":
                try {
                    String identifyNum = params.getString("identifyNum");
                    Intent intent = new Intent(getContext(), SDKMainActivity.class);
                    LogUtil.infoTagged(TAG, "idCard" + identifyNum);
                    intent.putExtra("idCard", identifyNum);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "getConversationList":
                break;

        }

    }

    /**
     * 退出登录
     */
    private void logout() {
        // Opens the login screen with isLogout set, finishes the current activity, and clears the
        // stored password and the save and auto-login flags; the saved user name is kept for the
        // next login.
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.putExtra("isLogout", true);
        getActivity().startActivity(intent);
        getActivity().finish();
        SharedPrefUtils.put(AppApplication.getAppContext(), "password", "");
        SharedPrefUtils.put(AppApplication.getAppContext(), "isSavePass", "");
        SharedPrefUtils.put(AppApplication.getAppContext(), "isAutoLogin", "");
    }

    /**
     * Builds the native title bar from the page's header JSON and keeps it in header for onClick;
     * a missing type is treated as "update", and only "init" hides every title element first, so
     * updates change just the parts they mention.
     */
    public void registerSetHeaderHandler() {
        webView.registerHandler("setHeader", (data, function) -> {
            if (data != null) {
                Gson gson = new Gson();
                header = gson.fromJson(data, HeaderEntity.class);

                if (header.getType() == null) {
                    header.setType("update");
                }

                if ("init".equals(header.getType())) {
                    imgLeft.setVisibility(View.GONE);
                    txtLeft.setVisibility(View.GONE);
                    imgRight.setVisibility(View.GONE);
                    txtTitle.setVisibility(View.GONE);
                    txtRight.setVisibility(View.GONE);
                    rlEt.setVisibility(View.GONE);
                }

                // With no left config, the back icon is shown only when there is a page below this
                // one on the back stack.
                if (header.getLeft() == null) {
                    if (getFragmentManager().getBackStackEntryCount() != 0) {
                        imgLeft.setVisibility(View.VISIBLE);
                    } else {
                        imgLeft.setVisibility(View.GONE);
                    }
                }

                if (header.getLeft() != null) {

                    HeaderEntity.LeftBean left = header.getLeft();

                    // Left types: "title" swaps the icon for text, "image" shows a named drawable
                    // and then loads imgUrl with Glide when given, "back" shows the back icon; an
                    // unknown type changes nothing.
                    if ("title".equals(left.getType())) {
                        if (left.getTitle() != null && !"".equals(left.getTitle())) {
                            txtLeft.setVisibility(View.VISIBLE);
                            txtLeft.setText(left.getTitle());
                            imgLeft.setVisibility(View.GONE);
                        }

                    } else if ("image".equals(left.getType())) {
                        if (left.getImgName() != null && !"".equals(left.getImgName())) {
                            imgLeft.setVisibility(View.VISIBLE);
                            txtLeft.setVisibility(View.GONE);
                            LogUtil.infoTagged(TAG, "leftImage" + left.getImgName());
                            imgLeft.setImageResource(getDrawableId(left.getImgName()));

                            if (left.getImgUrl() != null && !"".equals(left.getImgUrl())) {
                                imgLeft.setVisibility(View.VISIBLE);
                                txtLeft.setVisibility(View.GONE);

                                ImageRequest imageRequest = new ImageRequest.RequestBuilder(imgLeft, left.getImgUrl()).build();
                                ModuleManager.getInstance().dispatchEventTo(imageRequest, LoaderType.GLIDE);
                            }
                        }

                    } else if ("back".equals(left.getType())) {
                        imgLeft.setVisibility(View.VISIBLE);
                        txtLeft.setVisibility(View.GONE);

                    }

                    // A backUrl makes back actions and swipe-back stop at that page; a swipe
                    // listener is added on each header call that carries one.
                    if (!TextUtils.isEmpty(left.getBackUrl())) {
                        backUrl = left.getBackUrl();
                        addSwipeBackListener();
                    }

                    // A marked item gets a badge with no text attached to its icon, and badgeView
                    // keeps only the latest one.
                    if (left.isMark()) {
                        badgeView = new BadgeView(AppApplication.getAppContext(), imgLeft);
                        badgeView.setText("");
                        badgeView.setTextSize(3f);
                        badgeView.show();
                    }

                }

                if (header.getRight() != null) {
                    HeaderEntity.RightBean right = header.getRight();

                    // Right text and right image are checked separately, so one header can only
                    // show whichever the type names.
                    if ("title".equals(right.getType())) {
                        if (right.getTitle() != null && !"".equals(right.getTitle())) {
                            txtRight.setVisibility(View.VISIBLE);
                            txtRight.setText(right.getTitle());
                        }

                    }
                    if ("image".equals(right.getType())) {
                        if (right.getImgName() != null && !"".equals(right.getImgName())) {
                            imgRight.setVisibility(View.VISIBLE);
                            imgRight.setImageResource(getDrawableId(right.getImgName()));
                        }
                        if (right.getImgUrl() != null && !"".equals(right.getImgUrl())) {
                            imgRight.setVisibility(View.VISIBLE);
                            ImageRequest imageRequest = new ImageRequest.RequestBuilder(imgRight, right.getImgUrl()).build();
                            ModuleManager.getInstance().dispatchEventTo(imageRequest, LoaderType.GLIDE);
                        }
                    }

                    if (right.isMark()) {
                        badgeView = new BadgeView(AppApplication.getAppContext(), imgRight);
                        badgeView.setText("");
                        badgeView.setTextSize(3f);
                        badgeView.show();
                    }

                }

                Resources resources = AppApplication.getAppContext().getResources();
                // Both title types paint the bar with bg_title; "search" shows the box and hint
                // only when a placeholder is given, and pre-filled text hides the default hint
                // layer.
                if (header.getTitleView() != null) {
                    HeaderEntity.TitleViewBean titleView = header.getTitleView();
                    if ("title".equals(titleView.getType())) {
                        llTitle.setBackgroundColor(resources.getColor(R.color.bg_title));
                        if (titleView.getTitle() != null && !"".equals(titleView.getTitle())) {
                            txtTitle.setVisibility(View.VISIBLE);
                            txtTitle.setText(titleView.getTitle());
                        }
                    }
                    if ("search".equals(titleView.getType())) {
                        llTitle.setBackgroundColor(resources.getColor(R.color.bg_title));
                        String placeholder = titleView.getPlaceholder();
                        if (!TextUtils.isEmpty(placeholder)) {
                            rlEt.setVisibility(View.VISIBLE);
                            txtHint.setText(placeholder);
                        }
                        String searchText = titleView.getSearchText();
                        if (!TextUtils.isEmpty(searchText)) {
                            llDefault.setVisibility(View.GONE);
                            etSearch.setText(searchText);
                        }

                        // A callback name makes the box non-focusable, so a tap reaches onClick
                        // and the page instead of opening the keyboard.
                        if (titleView.getCallBackMethod() != null) {
                            etSearch.setFocusable(false);
                        }
                        if (titleView.getSearchMethods() != null) {
                            final HeaderEntity.TitleViewBean.SearchMethodsBean searchMethods = titleView.getSearchMethods();
                            // On focus the hint layer hides and the page's begin handler is called
                            // with empty data; on losing focus the hint layer shows again.
                            etSearch.setOnFocusChangeListener((v, hasFocus) -> {
                                if (hasFocus) {
                                    llDefault.setVisibility(View.GONE);
                                    if (searchMethods.getEditingdidbegin() != null) {
                                        webView.callHandler(searchMethods.getEditingdidbegin(), "", null);
                                    }
                                } else {
                                    llDefault.setVisibility(View.VISIBLE);
                                }
                            });

                            // The search key sends the trimmed text as {"inputValue": ...} to the
                            // end handler; returning false leaves the default IME handling in
                            // place.
                            etSearch.setOnEditorActionListener((v, actionId, event) -> {//软键盘点击搜索事件
                                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                    Map<String, String> parmas = Maps.newHashMapWithExpectedSize(1);
                                    parmas.put("inputValue", etSearch.getText().toString().trim());
                                    BridgeHelper.callHandler(webView, searchMethods.getEditingdidend(), new Gson().toJson(parmas));
                                }
                                return false;
                            });

                            etSearch.removeTextChangedListener(searchTextWatcher);
                            etSearch.addTextChangedListener(searchTextWatcher);
                        }

                    }
                }
            }
        });
    }

    /**
     * Once a swipe-back drag passes 0.3 of its range, the stack is walked back toward backUrl;
     * this can run on several drag updates during one swipe.
     */
    protected void addSwipeBackListener() {
        this.getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.OnSwipeListener() {
            @Override
            public void onDragScrolled(float fractionAnchor) {
                if (fractionAnchor > 0.3) {
                    popToUrl(true);
                }
            }

            @Override
            public void onDragStateChange(int state) {

            }

            @Override
            public void onEdgeTouch(int flag) {

            }
        });
    }


    /**
     * Installs the bridge and progress bar on the WebView, then restores the saved session cookie
     * for every page except the login page, which starts without it.
     */
    private void restoreCookie() {
        BridgeHelper.initWebView(webView, progressbar);

        if (!UrlConfig.LOGIN_URL.equals(url)) {
            String cookie = (String) SharedPrefUtils.get(AppApplication.getAppContext(), "cookie", "");
            CookieUtils.syncCookie(AppApplication.getAppContext(), cookie);
        }
    }

    public void setNavigationVisible(boolean navigationVisible) {
        this.navigationVisible = navigationVisible;
    }

    /**
     * 设置页面是否显示导航栏，在创建视图之前调用
     */
    public void applyViewSetting(boolean hasNavigation) {
        // onCreate replaces this value with the argument when arguments exist, so calls made
        // before onCreate only last without arguments; the value is read in onCreateView.
        this.hasNavigation = hasNavigation;
    }

    /**
     * Empty hooks that subclasses can override; they run in onCreateView after binding and title
     * visibility.
     */
    public void initTitleBar() {
    }

    public void initViews() {
    }

    private void setTitleVisible(boolean hasNavigation) {
        llTitle.setVisibility(hasNavigation ? View.VISIBLE : View.GONE);
    }

    /**
     * Looks up a drawable by name in the app package; an unknown name gives 0.
     */
    public int getDrawableId(String resourceName) {
        Resources resources = getResources();
        Context context = AppApplication.getAppContext();
        String packageName = context.getPackageName();
        return resources.getIdentifier(resourceName, "drawable", packageName);
    }

    /**
     * Carries out H5 navigation: "pop" goes back and can reload the page it lands on, "push" opens
     * url2 in a new fragment of this class, and "present" loads url2 in place; any other animate
     * value does nothing.
     */
    public void handleForward(String url2, String refreshUrl, boolean navigationVisible, String animate, JSONObject params) {

        switch (animate) {
            case "pop"://返回上个页面
                List<Fragment> fs = getFragmentManager().getFragments();
                int index = fs.size() - 1;
                LogUtil.infoTagged("fs==", fs.size() + "");
                // This reads the toPage field from the forward handler, not url2; fragments are
                // popped from the top until one's URL before "?" matches SERVER_HOST plus toPage
                // before "?", so "/a?x=1" matches a page loaded as "/a?y=2". Index 0 is checked
                // through getFragmentAt, which for the main screen means the current tab.
                if (!"".equals(toPage)) {//需要关闭的页面
                    for (int k = getFragmentManager().getFragments().size() - 1; k >= 0; k--) {
                        String[] toPageArray = (UrlConfig.SERVER_HOST + toPage).split("\\?");
                        if (!getFragmentAt(k).url.split("\\?")[0].equals(toPageArray[0])) {
                            getFragmentManager().popBackStackImmediate();
                        } else {
                            index = k;
                            break;
                        }
                    }
                } else {
                    // With no target page, one page is popped and the page below becomes the one
                    // refreshed.
                    pop();
                    index--;
                }
                LogUtil.infoTagged("fs1==", getFragmentManager().getFragments().size() + "," + index);
                // A refreshUrl of "*" reloads the landed page's own URL; any other non-empty value
                // loads SERVER_HOST plus that value into it.
                if (!TextUtils.isEmpty(refreshUrl)) {
                    if ("*".equals(refreshUrl)) {
                        LogUtil.infoTagged("fs*==", refreshUrl);
                        getFragmentAt(index).loadUrl();
                    } else {
                        LogUtil.infoTagged("fsrefresh==", refreshUrl);
                        getFragmentAt(index).webView.loadUrl(UrlConfig.SERVER_HOST + refreshUrl);
                    }
                }
                break;
            case "push"://跳转页面
                LogUtil.info("push====");
                BaseWebviewFragment fragment = BaseWebviewFragment.newInstance(UrlConfig.SERVER_HOST + url2, navigationVisible);
                // A top-level fragment has no stack of its own, so the new page is started by the
                // parent; the parent is cast to LoginFragment or MainFragment by the simple name
                // of the manager's first fragment.
                if (getFragmentManager().getBackStackEntryCount() == 0) {//当前Fragment为顶级Fragment时，由父Fragment启动新页面
                    List<Fragment> fragments = getFragmentManager().getFragments();
                    String fragmentName = fragments.get(0).getClass().getSimpleName();
                    if ("LoginFragment".equals(fragmentName)) {
                        ((LoginFragment) getParentFragment()).startBrotherFragment(fragment);
                    } else {
                        LogUtil.infoTagged("===MainFragment", fragmentName + "");
                        ((MainFragment) getParentFragment()).startBrotherFragment(fragment);
                    }

                } else {
                    start(fragment);
                }
                break;
            case "present":
                webView.loadUrl(UrlConfig.SERVER_HOST + url2);
                break;
        }
    }

    /**
     * Sends the stored credentials and flags as JSON to the page's "initLoginInfo" handler so it
     * can pre-fill the form.
     */
    private void sendLoginInfo(boolean reload) {
        Map<String, String> paramsMap = Maps.newHashMapWithExpectedSize(4);
        paramsMap.put("username", userName);
        paramsMap.put("password", password);
        paramsMap.put("isAutoLogin", autoLogin);
        paramsMap.put("isSavaPass", savePass);
        Gson gson = new Gson();

        String params = gson.toJson(paramsMap);

        BridgeHelper.callHandler(webView, "initLoginInfo", params);
    }

    /**
     * Clears session cookies so the login page starts without a session, loads the saved
     * credentials, forces save-password on for the "deqingdoctor" channel when the saved flag is
     * empty or "false", and pushes the result to the page.
     */
    private void initLoginState() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
        userName = (String) SharedPrefUtils.get(AppApplication.getAppContext(), "userName", "");
        password = (String) SharedPrefUtils.get(AppApplication.getAppContext(), "password", "");
        autoLogin = (String) SharedPrefUtils.get(AppApplication.getAppContext(), "isAutoLogin", "");
        savePass = (String) SharedPrefUtils.get(AppApplication.getAppContext(), "isSavePass", "");
        if (TextUtils.isEmpty(savePass) || "false".equals(savePass)) {
            if ("deqingdoctor".equals(flavor)) {
                savePass = "true";
            }
        }
        sendLoginInfo(false);
    }

    /**
     * Parses the page's login result and saves each value, including the cover URL and the "dysj"
     * limit, so a later initLoginState on the login page can pre-fill the form.
     */
    private void saveLoginInfo(String data) {
        Gson gson = new Gson();
        LoginInfoBean loginInfoBean = gson.fromJson(data, LoginInfoBean.class);
        userName = loginInfoBean.getUsername();
        password = loginInfoBean.getPassword();
        savePass = loginInfoBean.getIsSavePass();
        autoLogin = loginInfoBean.getIsAutoLogin();
        coverUrl = loginInfoBean.getCoverUrl();
        timeLimit = loginInfoBean.getDysj();
        SharedPrefUtils.put(AppApplication.getAppContext(), "userName", userName);
        SharedPrefUtils.put(AppApplication.getAppContext(), "password", password);
        SharedPrefUtils.put(AppApplication.getAppContext(), "isSavePass", savePass);
        SharedPrefUtils.put(AppApplication.getAppContext(), "isAutoLogin", autoLogin);
        SharedPrefUtils.put(AppApplication.getAppContext(), "cover_url", coverUrl);
        SharedPrefUtils.put(AppApplication.getAppContext(), "dysj", timeLimit);
    }

    /**
     * Login state is pushed to the page when the handler is registered; gotoHome then marks the
     * login, saves the credentials, starts the online-time clock, saves the login page's cookie
     * for restoreCookie on later pages, and swaps this activity for MainActivity.
     */
    private void registerGotoHomeHandler() {
        initLoginState();

        webView.registerHandler("gotoHome", (data, function) -> {
            SharedPrefUtils.put(AppApplication.getAppContext(), "isLogin", true);
            saveLoginInfo(data);
            String onResumeTime = DateUtils.formatDateTime(new Date());
            SharedPrefUtils.put(AppApplication.getAppContext(), "onResumeTime", onResumeTime);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String cookie = cookieManager.getCookie(UrlConfig.LOGIN_URL);
            // Appending "" turns a missing cookie into the text "null" rather than a null value.
            SharedPrefUtils.put(AppApplication.getAppContext(), "cookie", cookie + "");
            Intent intent = new Intent(AppApplication.getAppContext(), MainActivity.class);
            startActivity(intent);
            activity.finish();

            SharedPrefUtils.put(AppApplication.getAppContext(), "onLineTime", 0L);
            SharedPrefUtils.put(AppApplication.getAppContext(), "isLoginHx", "");

        });
    }

    /**
     * For a search header with search methods, sends the box text to the title view's callback
     * name; it returns false so the default editor handling still runs.
     */
    public boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (header != null) {
            if (header.getTitleView() != null) {
                HeaderEntity.TitleViewBean titleView = header.getTitleView();
                if (titleView.getType() != null && "search".equals(titleView.getType())) {
                    if (titleView.getSearchMethods() != null && !"".equals(titleView.getSearchMethods())) {
                        webView.callHandler(titleView.getCallBackMethod(), etSearch.getText().toString(), null);
                    }
                }
            }
        }
        return false;
    }

    /**
     * 检测指定页
     *
     * @param isSwipe SwipeBack侧滑来检测.  true:当滑动距离超过阈值，自动回退
     */
    private void popToUrl(boolean isSwipe) {
        // Walks the stack from the page just below the top down to index 1, popping the top
        // back-stack entry once for each page whose URL is not SERVER_HOST plus backUrl; at the
        // matching page a back press stops there, while a swipe pops one more entry before
        // stopping.
        if (!TextUtils.isEmpty(backUrl)) {
            List<Fragment> fragments = getFragmentManager().getFragments();
            for (int i = fragments.size() - 2; i > 0; i--) {
                if (((BaseWebviewFragment) fragments.get(i)).url.equals(UrlConfig.SERVER_HOST + backUrl)) {//当前页面不在指定检测页面就往前退
                    if (!isSwipe) {
                        return;
                    }
                    // 退出指定页之上的一页后停止, 不再往前退
                    getFragmentManager().popBackStackImmediate();
                    return;
                }
                getFragmentManager().popBackStackImmediate();
            }
        }
    }

    /**
     * Index 0 of a non-login stack is the main container, so the page there is the fragment of the
     * current bottom tab; every other index is cast directly.
     */
    private BaseWebviewFragment getFragmentAt(int index) {
        Fragment fragment = getFragmentManager().getFragments().get(index);
        BaseWebviewFragment baseWebviewFragment;
        if (index == 0 && !"LoginFragment".equals(fragment.getClass().getSimpleName())) {
            int position = ((MainFragment) fragment).mBottomBar.getCurrentItemPosition();

            baseWebviewFragment = (BaseWebviewFragment) BottomTabs.TAB_FRAGMENTS[position];
        } else {
            baseWebviewFragment = (BaseWebviewFragment) fragment;
        }
        return baseWebviewFragment;
    }

    /**
     * With a backUrl, pages above the target are popped first, then the normal back handling runs.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (!TextUtils.isEmpty(backUrl)) {
            popToUrl(false);
        }
        return super.onBackPressedSupport();
    }

    /**
     * Decodes with the last maxBytes from photoLibrary params, so that limit applies to both
     * camera and picker images.
     */
    private String getImageBase64(Uri uri) {
        return readImageBase64(uri, maxBytes);
    }

    /**
     * A failed read is logged and yields an empty string, so the page still gets a reply, just
     * without image data.
     */
    private String readImageBase64(Uri uri, int maxBytes) {
        String base64Image = "";
        try {
            Bitmap bitmap = ImageUtil.loadSampledBitmap(activity, uri, maxBytes);
            base64Image = ImageUtil.bitmapToBase64(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return base64Image;
    }

    /**
     * Wraps the image as a PNG data URL under "avatar" and sends it to callBackMethod; an empty
     * encoding gives just the prefix.
     */
    private void sendAvatar(String base64Image) {
        Map<String, String> parmas = Maps.newHashMapWithExpectedSize(1);
        parmas.put("avatar", "data:image/png;base64," + base64Image);
        Gson gson = new Gson();
        String response = gson.toJson(parmas);
        LogUtil.infoTagged("BaseWebviewFragment", "avatar===" + response);
        BridgeHelper.callHandler(webView, callBackMethod, response);
    }

}
