package com.belvalin.android.healthcitydoctor_wonders;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.belvalin.android.healthcitydoctor_wonders.activity.MainActivity;
import com.belvalin.android.healthcitydoctor_wonders.base.BaseWebviewFragment;
import com.belvalin.android.module.constants.PrefKeys;
import com.belvalin.android.module.entity.eventbus.StartBrotherEvent;
import com.belvalin.android.module.utils.SharedPrefUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;
import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays the H5 pages' side of the JS bridge and starts the screens behind the signature check.
 */
public final class Pages {
    /** This machine: no page is fetched under Robolectric, the address only has to be local. */
    public static final String SERVER = "http://127.0.0.1:8082";
    private static final String TO_PAGE = "javascript:WebViewJavascriptBridge._handleMessageFromNative('";

    private Pages() {
    }

    /** Points the serverUrl setting and the page addresses at this machine, as the login page does. */
    public static void useLocalServer() {
        SharedPrefUtils.put(RuntimeEnvironment.getApplication(), PrefKeys.SERVER_URL, SERVER);
        UrlConfig.SERVER_HOST = SERVER;
        UrlConfig.LOGIN_URL = SERVER + UrlConfig.LOGIN_PATH;
        UrlConfig.INDEX_URL = SERVER + UrlConfig.INDEX_PATH;
        UrlConfig.QYJM_URL = SERVER + UrlConfig.QYJM_PATH;
        UrlConfig.SELF_CENTER_URL = SERVER + UrlConfig.SELF_CENTER_PATH;
        UrlConfig.ORDER_URL = SERVER + UrlConfig.ORDER_PATH;
        UrlConfig.YSGRSY_URL = SERVER + UrlConfig.YSGRSY_PATH;
        UrlConfig.YYJC_URL = SERVER + UrlConfig.YYJC_PATH;
        UrlConfig.YYCW_URL = SERVER + UrlConfig.YYCW_PATH;
    }

    /** MainActivity started directly, as after a login. */
    public static ActivityController<MainActivity> startMain() {
        useLocalServer();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a page on MainActivity's bus, as a caller of the app does; returns the page on top. */
    public static Fragment open(MainActivity activity, SupportFragment page) {
        EventBusActivityScope.getDefault(activity).post(new StartBrotherEvent(page));
        idle();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** Keeps every URL a WebView loads, in order: use with @Config(shadows = Pages.LoadLog.class). */
    @Implements(WebView.class)
    public static class LoadLog extends ShadowWebView {
        final List<String> loaded = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            loaded.add(url);
            super.loadUrl(url);
        }
    }

    /** The URLs the page's WebView loaded: its pages and each message to it. */
    public static List<String> loaded(BaseWebviewFragment page) {
        return ((LoadLog) Shadow.extract(page.webView)).loaded;
    }

    /** The page on top of the activity: a pushed page, or else the shown tab page. */
    public static BaseWebviewFragment top(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        Fragment last = fragments.get(fragments.size() - 1);
        if (last instanceof BaseWebviewFragment) {
            return (BaseWebviewFragment) last;
        }
        for (Fragment tab : last.getChildFragmentManager().getFragments()) {
            if (!tab.isHidden()) {
                return (BaseWebviewFragment) tab;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The page calls the native handler with data (a JSON text) and a callback id. */
    public static void call(BaseWebviewFragment page, String handler, String data) throws Exception {
        JSONObject message = new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", "cb_1");
        String url = BridgeWebView.FETCH_QUEUE + URLEncoder.encode(new JSONArray().put(message).toString(), "UTF-8");
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, url);
        idle();
    }

    /** The last message the app sent to the page: {handlerName, data} or {responseId, responseData}. */
    public static JSONObject lastMessage(BaseWebviewFragment page) throws Exception {
        return message(shadowOf(page.webView).getLastLoadedUrl());
    }

    /** A message the app sent to a page, read back from its javascript: URL. */
    public static JSONObject message(String url) throws Exception {
        assertTrue("no message to the page: " + url, url != null && url.startsWith(TO_PAGE));
        Matcher escape = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(url.substring(TO_PAGE.length(), url.length() - 3));
        StringBuffer json = new StringBuffer();
        while (escape.find()) {
            escape.appendReplacement(json, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(escape.group(1), 16))));
        }
        escape.appendTail(json);
        return new JSONObject(json.toString());
    }

    /** The data of the app's last call to the page's handler, as JSON. */
    public static JSONObject lastData(BaseWebviewFragment page, String handler) throws Exception {
        JSONObject message = lastMessage(page);
        assertTrue("last message went to " + message, handler.equals(message.optString("handlerName")));
        return new JSONObject(message.getString("data"));
    }
}
