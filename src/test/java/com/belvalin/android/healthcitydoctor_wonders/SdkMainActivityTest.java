/*
 * Tests the SDK web screen, which shows a page in a WebView with the idCard passed in the start
 * intent. Each test starts a fresh screen through start and drives the WebView's clients and
 * JavaScript interface directly: file choosing with album and camera results, the bridge calls,
 * which links and geolocation prompts stay with the page's own site, the startup permission
 * request and back navigation. File-chooser answers land in the received list, one Uri array or
 * null per request, in order.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import homeland.wanda.com.mylibrary.SDKMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkMainActivityTest {
    /**
     * Every value the page's file-chooser callback gets, in order; null means the page was
     * answered with nothing.
     */
    private final List<Uri[]> received = new ArrayList<>();

    private static SDKMainActivity start() {
        // As on a device, the public Pictures folder lies inside external storage (the provider's root).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The idCard extra is what the page later reads through getLoginInfo.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDKMainActivity.class).putExtra("idCard", "330102199001011234");
        return Robolectric.buildActivity(SDKMainActivity.class, intent).setup().get();
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webview);
    }

    /** The page asks for a file; the user picks the choice at index in the dialog; returns the started intent. */
    private Intent choose(SDKMainActivity activity, int index) {
        WebView view = webView(activity);
        ValueCallback<Uri[]> callback = received::add;
        // Returning true means the screen takes the request and owes the callback an answer; the
        // item order is checked so index 0 picks the album and 1 the camera.
        assertTrue(shadowOf(view).getWebChromeClient().onShowFileChooser(view, callback, null));
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("相册", list.getAdapter().getItem(0));
        assertEquals("拍照", list.getAdapter().getItem(1));
        list.performItemClick(null, index, index);
        // Peeks, leaving the started intent in place, and returns it for the caller to answer with
        // receiveResult.
        return shadowOf(activity).peekNextStartedActivityForResult().intent;
    }

    private static Object js(Object bridge, String name) throws Exception {
        // getMethod finds public methods only; setAccessible lets the call go through even if the
        // interface's class is not public.
        java.lang.reflect.Method method = bridge.getClass().getMethod(name);
        method.setAccessible(true);
        return method.invoke(bridge);
    }

    @Test
    public void pageGetsIdCardAndSendBroadClosesWithBroadcast() throws Exception {
        SDKMainActivity activity = start();
        // The JavaScript interface is looked up by the name the page uses.
        Object bridge = shadowOf(webView(activity)).getJavascriptInterface("AndroidWebView");
        assertEquals("330102199001011234", js(bridge, "getLoginInfo"));

        js(bridge, "sendBroad");
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.wonder.sendBroadCast", sent.get(sent.size() - 1).getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileChooserHandsAlbumCameraAndCancelResultsToPage() throws Exception {
        SDKMainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);

        Intent pick = choose(activity, 0);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = File.createTempFile("picked", ".jpg");
        // An existing picked file comes back to the page as a one-element array holding its URI.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertArrayEquals(new Uri[]{Uri.fromFile(picked)}, received.get(0));
        // A picked image that can't be found answers the page with nothing.
        shadow.receiveResult(choose(activity, 0), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picked + ".gone"))));
        assertEquals(2, received.size());
        assertNull(received.get(1));

        // The camera choice starts a capture here because CAMERA is granted; the denied case is
        // tested separately.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent capture = choose(activity, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri cameraUri = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", cameraUri.getScheme());
        // The capture result has no data; the page gets the output URI that was handed to the
        // camera.
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{cameraUri}, received.get(2));

        // A cancelled request is answered with null too, so each of the four requests got one
        // answer.
        shadow.receiveResult(choose(activity, 0), Activity.RESULT_CANCELED, null);
        assertEquals(4, received.size());
        assertNull(received.get(3));
    }

    @Test
    public void cameraDeniedOrItsResultAfterARecreationAnswersWithoutCrash() {
        SDKMainActivity activity = start();
        // Without the camera permission no capture is started; the page is answered with null at
        // once and a toast points to the settings.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, choose(activity, 1).getAction());
        assertEquals(1, received.size());
        assertNull(received.get(0));
        assertEquals("请去\"设置\"中开启本应用的相机权限", ShadowToast.getTextOfLatestToast());

        // A new activity (the old one gone while the camera was open) has no page waiting for the photo.
        start().onActivityResult(103, Activity.RESULT_OK, null);
    }

    @Test
    public void bridgeAndLocationStayWithThePagesOwnSite() {
        SDKMainActivity activity = start();
        WebView view = webView(activity);
        // The site is taken from the URL the screen loaded on start: scheme and authority plus a
        // trailing slash.
        Uri home = Uri.parse(shadowOf(view).getLastLoadedUrl());
        String site = home.getScheme() + "://" + home.getAuthority() + "/";
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A link on the same site is loaded into this view by the client itself, which is why it
        // returns true.
        assertTrue(client.shouldOverrideUrlLoading(view, site + "next.html"));
        assertEquals(site + "next.html", shadowOf(view).getLastLoadedUrl());

        // Another site's page goes to the browser, not into the view that holds the idCard.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://127.0.0.1:9/other.html"));
        assertEquals(site + "next.html", shadowOf(view).getLastLoadedUrl());
        // The other site's URL is sent out as a started intent with that URI as its data.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("http://127.0.0.1:9/other.html"), browser.getData());

        List<String> answers = new ArrayList<>();
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        // Each prompt's callback records its origin and whether it was allowed; only the page's
        // own site is allowed.
        chrome.onGeolocationPermissionsShowPrompt(site, (origin, allow, retain) -> answers.add(origin + " " + allow));
        chrome.onGeolocationPermissionsShowPrompt("http://127.0.0.1:9/", (origin, allow, retain) -> answers.add(origin + " " + allow));
        assertEquals(Arrays.asList(site + " true", "http://127.0.0.1:9/ false"), answers);
    }

    @Test
    public void permissionHintNamesStorageAndCameraButNotLocation() {
        SDKMainActivity activity = start();
        // The screen asks for permissions on start with request code 101, including storage,
        // camera and fine location.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(asked)));
        int denied = PackageManager.PERMISSION_DENIED;
        int granted = PackageManager.PERMISSION_GRANTED;

        // With storage and camera denied, the hint names both; a granted location adds nothing to
        // it.
        activity.onRequestPermissionsResult(101, asked, new int[]{denied, denied, granted});
        assertEquals("请允许使用\"存储,相机\"权限, 以正常使用APP的所有功能.", ShadowToast.getTextOfLatestToast());

        // A denied location alone shows no toast, so the count stays at the one toast from before.
        activity.onRequestPermissionsResult(101, asked, new int[]{granted, granted, denied});
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void backGoesThroughWebHistoryThenCloses() {
        SDKMainActivity activity = start();
        WebView view = webView(activity);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        shadowOf(view).setCanGoBack(true);
        // With history, back steps the WebView back once and keeps the screen open; both cases
        // report the key as handled.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowOf(view).setCanGoBack(false);
        // Without history, back finishes the screen.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(activity.isFinishing());
    }
}
