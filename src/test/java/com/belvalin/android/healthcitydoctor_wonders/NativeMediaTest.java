/*
 * Covers the page's media requests end to end under Robolectric: a QR scan, a camera photo and two
 * album flows through nativePermission, then the photo-library screen and the scan screen on their
 * own. The page-level test starts each screen through the bridge, plays that screen's result back
 * to MainActivity with receiveResult and reads the page's "cb" answer. The ask helper finds the
 * started screen, and the jpeg and picked helpers make real image files for the app to read.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.belvalin.android.healthcitydoctor_wonders.activity.MainActivity;
import com.belvalin.android.healthcitydoctor_wonders.base.BaseWebviewFragment;
import com.belvalin.android.module.ui.activity.PhotoLibraryActivity;
import com.belvalin.android.module.zxing.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NativeMediaTest {

    @Test
    public void scanCameraAndAlbumAnswerThePage() throws Exception {
        MainActivity activity = Pages.startMain().get();
        BaseWebviewFragment page = Pages.top(activity);
        // Permissions and mounted external storage are set once here, since the camera and album
        // flows below need them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        IntentForResult scan = ask(activity, page, "{'type':'qrCodeScan','callBackMethod':'cb'}");
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Only the low 16 bits are compared: a request started from a support-library fragment
        // carries the fragment's index in the upper bits.
        assertEquals(289, scan.requestCode & 0xffff);
        // The scan screen hands the code back in the "qr_scan_result" extra; the app both shows it
        // in a toast and answers it to the page as "code".
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "DOC-42"));
        assertEquals("扫描结果：DOC-42", ShadowToast.getTextOfLatestToast());
        assertEquals("DOC-42", Pages.lastData(page, "cb").getString("code"));

        IntentForResult camera = ask(activity, page, "{'type':'camera','callBackMethod':'cb'}");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera is given a FileProvider content URI under the app's own authority, not a file
        // URI.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals(activity.getPackageName() + ".FileProvider", output.getAuthority());
        // The photo file is created under external storage with the URI's last path segment as its
        // name, so the app finds a real image when the result arrives.
        File photo = jpeg(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()));
        // The camera result carries no data intent; the app reads the photo from the output file.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertAvatar(page);
        assertFalse("the temporary photo is deleted", photo.exists());

        // With params, photoLibrary opens PhotoLibraryActivity, passing maxCount and maxBytes as
        // int extras.
        Pages.call(page, "nativePermission", ("{'type':'photoLibrary','callBackMethod':'cb',"
                + "'params':{'maxCount':2,'maxBytes':102400,'tag':'list'}}").replace('\'', '"'));
        Intent library = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoLibraryActivity.class.getName(), library.getComponent().getClassName());
        assertEquals(2, library.getIntExtra("maxCount", 0));
        assertEquals(102400, library.getIntExtra("maxBytes", 0));
        // The library screen, built from that intent, at once starts a picker for a result;
        // answering it with one image makes the screen answer the page with a one-item images
        // array.
        PhotoLibraryActivity picker = Robolectric.buildActivity(PhotoLibraryActivity.class, library).setup().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picked("list.jpg")));
        assertEquals(1, Pages.lastData(page, "cb").getJSONArray("images").length());

        // Without params the request takes another path: a picker started with ACTION_GET_CONTENT,
        // and the picked image comes back as a PNG avatar.
        IntentForResult gallery = ask(activity, page, "{'type':'photoLibrary','callBackMethod':'cb'}");
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        assertEquals(288, gallery.requestCode & 0xffff);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked("album.jpg")));
        assertAvatar(page);
    }

    @Test
    public void photoLibraryAnswersUpToMaxCountOnceAndNothingWhenCancelled() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        PhotoLibraryActivity.start(caller, 2, 102400, answers::add);
        PhotoLibraryActivity library = Robolectric.buildActivity(PhotoLibraryActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        IntentForResult pick = shadowOf(library).getNextStartedActivityForResult();
        assertTrue(pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // Three images come back in the ClipData while maxCount is 2; the single answer holds 2
        // images, each a JPEG data URL.
        ClipData clip = ClipData.newRawUri("images", picked("1.jpg"));
        clip.addItem(new ClipData.Item(picked("2.jpg")));
        clip.addItem(new ClipData.Item(picked("3.jpg")));
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(library).receiveResult(pick.intent, Activity.RESULT_OK, result);
        assertEquals(1, answers.size());
        JSONArray images = new org.json.JSONObject(answers.get(0)).getJSONArray("images");
        assertEquals(2, images.length());
        assertTrue(images.getString(1).startsWith("data:image/jpeg;base64,"));
        assertTrue(library.isFinishing());

        PhotoLibraryActivity.start(caller, 1, 0, answers::add);
        PhotoLibraryActivity cancelled = Robolectric.buildActivity(PhotoLibraryActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // A cancelled pick adds no answer, so the list stays at one, yet the screen still
        // finishes.
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertEquals(1, answers.size());
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void captureReturnsTheCodeOfAPreviewFrame() throws Exception {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // The screen opens its camera on setup; the test takes it from the private "camera" field
        // to feed a preview frame.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        int w = 320, h = 240;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(w, h);
        camera.setParameters(parameters);
        BitMatrix code = new QRCodeWriter().encode("DOC-42", BarcodeFormat.QR_CODE, w, h);
        // A YUV 4:2:0 frame: 320 * 240 = 76800 luminance bytes followed by half as many again,
        // 115200 in all; only the luminance plane is filled, one byte per pixel row by row, dark
        // modules 0 and light 255.
        byte[] frame = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                frame[y * w + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        // One frame through the preview callback is enough: the screen decodes it, sets RESULT_OK
        // with the text in "qr_scan_result" and finishes.
        shadowOf(camera).invokePreviewCallback(frame);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("DOC-42", shadowOf(capture).getResultIntent().getStringExtra("qr_scan_result"));
        assertTrue(capture.isFinishing());
    }

    /** The page's nativePermission call (JSON written with ' for "); waits for the activity it starts for a result. */
    private static IntentForResult ask(MainActivity activity, BaseWebviewFragment page, String json) throws Exception {
        // Drains every intent already started for a result, so an earlier flow's screen is not
        // taken for the one this call starts.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // forget what was started before
        }
        Pages.call(page, "nativePermission", json.replace('\'', '"'));
        // Polls for up to 15 s, idling the main looper every 10 ms, so a start that comes only
        // after later looper tasks is still caught; peeking first means only the returned intent
        // is consumed.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            Pages.idle();
            if (shadowOf(activity).peekNextStartedActivityForResult() != null) {
                return shadowOf(activity).getNextStartedActivityForResult();
            }
        }
        throw new AssertionError("nothing started for " + json);
    }

    private static void assertAvatar(BaseWebviewFragment page) throws Exception {
        String avatar = Pages.lastData(page, "cb").getString("avatar");
        // The avatar is a PNG data URL with some payload after the 22-character prefix, hence the
        // length above 40.
        assertTrue(avatar, avatar.startsWith("data:image/png;base64,") && avatar.length() > 40);
    }

    /** A small JPEG in the app's cache, as a picker hands it back. */
    private static Uri picked(String name) throws Exception {
        return Uri.fromFile(jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), name)));
    }

    private static File jpeg(File file) throws Exception {
        // Creates the parent directories first, since ImageIO cannot write into a missing folder;
        // the image is a 16 by 16 all-black RGB JPEG.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }
}
