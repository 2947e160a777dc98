/*
 * Stand-in for the JS bridge library's BridgeWebView: a WebView whose page and app call named
 * handlers on each other. The protocol is this stand-in's own:
 *
 * Page to app: the page opens (in a hidden iframe) the URL
 *     yy://return/_fetchQueue/ + encodeURIComponent(JSON array of messages)
 * which BridgeWebViewClient.shouldOverrideUrlLoading catches. A message is either a page call
 *     {"handlerName":"..","data":"..","callbackId":".."}   (callbackId only when the page wants an answer)
 * or the page's answer to a native callHandler
 *     {"responseId":"..","responseData":".."}
 * A page call runs the registered handler on the main thread; its CallBackFunction answers the page
 * when the call has a callbackId. Unknown handlers are ignored.
 *
 * App to page: each message is one loadUrl call
 *     javascript:WebViewJavascriptBridge._handleMessageFromNative('<escaped json>');
 * with {"handlerName":"..","data":"..","callbackId":".."} (a native callHandler, callbackId only when
 * a callback waits for the page's {"responseId"} answer) or {"responseId":"..","responseData":".."}
 * (the answer to a page call); null fields are left out. Escaping: every backslash, ' % # and every
 * char outside 0x20..0x7E of the JSON is written as a JavaScript escape: backslash, 'u', 4 hex
 * digits. So the JSON comes back by taking the quoted argument and replacing each such escape with
 * its char.
 *
 * After each page load the client injects PAGE_SIDE: window.WebViewJavascriptBridge with
 * registerHandler(name, fn(data, respond)), callHandler(name, data, callback) and
 * _handleMessageFromNative, then fires the document event WebViewJavascriptBridgeReady.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private static final String TAG = "BridgeWebView";
    public static final String FETCH_QUEUE = "yy://return/_fetchQueue/";
    static final String TO_PAGE = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";
    static final String PAGE_SIDE = "(function(){if(window.WebViewJavascriptBridge)return;var h={},cbs={},n=0;"
            + "function send(m){var f=document.createElement('iframe');f.style.display='none';"
            + "f.src='" + FETCH_QUEUE + "'+encodeURIComponent(JSON.stringify([m]));"
            + "document.documentElement.appendChild(f);setTimeout(function(){f.parentNode.removeChild(f);},0);}"
            + "window.WebViewJavascriptBridge={registerHandler:function(name,fn){h[name]=fn;},"
            + "callHandler:function(name,data,cb){var m={handlerName:name,data:data};"
            + "if(cb){m.callbackId='cb_'+(++n);cbs[m.callbackId]=cb;}send(m);},"
            + "_handleMessageFromNative:function(s){var m=JSON.parse(s);"
            + "if(m.responseId){var c=cbs[m.responseId];delete cbs[m.responseId];if(c)c(m.responseData);return;}"
            + "var fn=h[m.handlerName];if(fn)fn(m.data,function(r){"
            + "if(m.callbackId)send({responseId:m.callbackId,responseData:r});});}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /**
     * Calls the page's handler `name` with `data`; `callback` (may be null) hears the page's answer.
     */
    public void callHandler(String name, String data, CallBackFunction callback) {
        runOnMain(() -> {
            String callbackId = null;
            if (callback != null) {
                callbackId = "native_cb_" + (++uniqueId);
                callbacks.put(callbackId, callback);
            }
            send(message("handlerName", name, "data", data, "callbackId", callbackId));
        });
    }

    /**
     * Runs the messages of a yy://return/_fetchQueue/ URL sent by the page.
     */
    void handleFetchQueue(String url) {
        JSONArray messages;
        try {
            messages = new JSONArray(URLDecoder.decode(url.substring(FETCH_QUEUE.length()), "UTF-8"));
        } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
            Log.e(TAG, "bad bridge url: " + url, e);
            return;
        }
        for (int i = 0; i < messages.length(); i++) {
            JSONObject msg = messages.optJSONObject(i);
            if (msg == null) {
                continue;
            }
            String responseId = text(msg, "responseId");
            if (responseId != null) {
                CallBackFunction callback = callbacks.remove(responseId);
                if (callback != null) {
                    callback.onCallBack(text(msg, "responseData"));
                }
                continue;
            }
            String handlerName = text(msg, "handlerName");
            BridgeHandler handler = handlers.get(handlerName);
            if (handler == null) {
                Log.w(TAG, "no handler for " + handlerName);
                continue;
            }
            String callbackId = text(msg, "callbackId");
            handler.handler(text(msg, "data"), response -> {
                if (callbackId != null) {
                    runOnMain(() -> send(message("responseId", callbackId, "responseData", response)));
                }
            });
        }
    }

    private void send(JSONObject msg) {
        loadUrl(String.format(TO_PAGE, escape(msg.toString())));
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    static String escape(String json) {
        StringBuilder out = new StringBuilder(json.length());
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c < 0x20 || c > 0x7e || c == '\\' || c == '\'' || c == '%' || c == '#') {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static JSONObject message(String... namesAndValues) {
        JSONObject msg = new JSONObject();
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                msg.put(namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return msg;
    }

    /**
     * A field as text: a string as is, an object or array as its JSON, null when absent or null.
     */
    private static String text(JSONObject msg, String name) {
        return msg.isNull(name) ? null : msg.optString(name);
    }
}
