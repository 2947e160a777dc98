/*
 * Runs a QR scanner whose camera lives only between onResume and onPause. Preview needs both the
 * camera and the surface. Whichever arrives second starts it: openCamera when the surface already
 * exists, or surfaceCreated when the camera is already open. Frames are pulled one at a time, and
 * each frame without a code asks for the next. The first decoded text sets a flag, stores the
 * result and finishes the activity.
 */
package com.belvalin.android.module.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.android.module.utils.LogUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * QR code scanner: shows the back camera's preview and decodes its frames (NV21, whose first
 * width*height bytes are the luminance) with ZXing. On a decode it returns RESULT_OK with the text
 * as extra "qr_scan_result". Frames reach onPreviewFrame through the camera's one-shot preview
 * callback, re-armed after each frame that holds no code. The caller checks the camera permission.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "CaptureActivity";
    /**
     * Public so callers can read the text from the result intent in onActivityResult.
     */
    public static final String RESULT_KEY = "qr_scan_result";

    /**
     * A single reader is shared by every frame; decode resets it after each attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();
    private Camera camera;
    /**
     * The preview surface once it exists; null before surfaceCreated and after surfaceDestroyed.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Stays true once a code is read, so frames that arrive before finish takes effect produce no
     * second result.
     */
    private boolean decoded;

    public static void startFromFragment(Fragment fragment, int requestCode) {
        // The result is delivered to the fragment's onActivityResult under requestCode.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), CaptureActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        SurfaceView surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView hint = new TextView(this);
        hint.setText("将二维码放入框内，即可自动扫描");
        hint.setTextColor(Color.WHITE);
        // 48 dp converted to pixels by truncation; at density 2.0 this gives 96.
        int margin = (int) (48 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        hintParams.bottomMargin = margin;
        root.addView(hint, hintParams);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    private void openCamera() {
        try {
            // Camera.open() opens the first back-facing camera and returns null when the device
            // has none; a camera already in use throws instead.
            camera = Camera.open();
        } catch (RuntimeException e) {
            LogUtil.errorTagged(TAG, "open camera failed: " + e.getMessage());
        }
        // closeCamera nulls the field on every pause, so null here means this open failed, whether
        // by throwing or by returning null.
        if (camera == null) {
            Toast.makeText(this, "打开相机失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Portrait screen, landscape sensor. The frames stay unrotated; QR codes decode at any angle.
        camera.setDisplayOrientation(90);
        // A one-shot callback fires for one frame and is then dropped, so onPreviewFrame must
        // re-arm it for each further frame it wants.
        camera.setOneShotPreviewCallback(this);
        // On the first resume the surface may not exist yet; surfaceCreated starts the preview
        // once it does.
        if (surfaceHolder != null) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            LogUtil.errorTagged(TAG, "preview failed: " + e.getMessage());
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // Stops and releases the camera so other apps can open it, and nulls the field so
            // later surface callbacks leave it alone.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // Covers the case where the camera opened before the surface was ready.
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        // The preview cannot outlive its surface; a later surfaceCreated starts it again if the
        // camera is still open.
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera previewCamera) {
        if (decoded) {
            return;
        }
        // The frame size is read from the camera's parameters, and the buffer is laid out for that
        // size.
        Camera.Size size = previewCamera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text == null) {
            // No code in this frame, so ask for exactly one more.
            previewCamera.setOneShotPreviewCallback(this);
            return;
        }
        decoded = true;
        LogUtil.infoTagged(TAG, "decoded: " + text);
        Intent result = new Intent();
        result.putExtra(RESULT_KEY, text);
        // The result must be set before finish for the caller to receive it.
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Decodes a QR code from the luminance plane of a width x height frame; null if none is found.
     */
    private String decode(byte[] data, int width, int height) {
        // Crops nothing: the window starts at (0,0) and spans the whole frame, and false means no
        // horizontal flip. Only the first width*height bytes are read; for 640x480 that is 307200
        // luminance bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            // HybridBinarizer turns luminance into black and white. Not-found, checksum and format
            // failures are all ReaderExceptions and map to null.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Runs on success and on failure alike, so every frame starts with a fresh reader
            // state.
            reader.reset();
        }
    }
}
