/*
 * start stores the caller's callback in a static field and launches this activity with the count
 * and byte limits as extras. onCreate opens the system content picker, and onActivityResult turns
 * the chosen images into base64 JPEG data URIs before answering. The static slot holds one request
 * at a time, so a second start before the first returns replaces the first callback, which then
 * never hears back. An image that fails to load is logged and left out, and the rest are still
 * sent.
 */
package com.belvalin.android.module.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.belvalin.android.module.entity.Maps;
import com.belvalin.android.module.utils.ImageUtil;
import com.belvalin.android.module.utils.LogUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lets the user pick up to maxCount images from the system picker and answers the pending
 * Callback once with {"images": ["data:image/jpeg;base64,...", ...]}. A cancelled pick answers
 * nothing. The activity has no view of its own: it finishes once the picker returns.
 */
public class PhotoLibraryActivity extends Activity {

    private static final String TAG = "PhotoLibraryActivity";
    private static final String EXTRA_MAX_COUNT = "maxCount";
    private static final String EXTRA_MAX_BYTES = "maxBytes";
    private static final int REQUEST_PICK = 1;

    /**
     * The one pending request's callback; cleared once it is answered or the pick is cancelled.
     */
    private static Callback pendingCallback;

    public interface Callback {
        void onResult(String data);
    }

    public static void start(Activity activity, int maxCount, int maxBytes, Callback callback) {
        pendingCallback = callback;
        Intent intent = new Intent(activity, PhotoLibraryActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_MAX_BYTES, maxBytes);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh create: after recreation the picker is already open, and launching it
        // again would show a second one.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            // Multi-select is requested only when more than one image is allowed; the picker may
            // still return extra items, which pickedUris trims.
            if (getIntent().getIntExtra(EXTRA_MAX_COUNT, 1) > 1) {
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The slot is cleared before the result is checked, so a failed or unrelated result also
        // drops the callback.
        Callback callback = pendingCallback;
        pendingCallback = null;
        // A pick that returns RESULT_OK but carries no Uri answers with an empty images list.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && callback != null) {
            List<String> images = loadImages(pickedUris(data));
            Map<String, Object> params = Maps.newHashMapWithExpectedSize(1);
            params.put("images", images);
            callback.onResult(new Gson().toJson(params));
        }
        finish();
    }

    /**
     * The picked Uris in order, at most maxCount of them.
     */
    private List<Uri> pickedUris(Intent data) {
        // A missing or non-positive maxCount counts as 1.
        int maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1));
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            // Example: with maxCount 3 and five picked items, the loop stops after three Uris and
            // keeps the first three in picker order.
            for (int i = 0; i < clipData.getItemCount() && uris.size() < maxCount; i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private List<String> loadImages(List<Uri> uris) {
        // Passed as given to ImageUtil.loadSampledBitmap, and 0 when the extra is missing.
        int maxBytes = getIntent().getIntExtra(EXTRA_MAX_BYTES, 0);
        List<String> images = new ArrayList<>(uris.size());
        for (Uri uri : uris) {
            try {
                Bitmap bitmap = ImageUtil.loadSampledBitmap(this, uri, maxBytes);
                // A null bitmap is skipped without a log, so the list can be shorter than the
                // picked Uris.
                if (bitmap != null) {
                    images.add("data:image/jpeg;base64," + ImageUtil.bitmapToBase64(bitmap));
                }
            } catch (IOException e) {
                // Only IOException is caught here; that image is dropped and the loop goes on.
                LogUtil.errorTagged(TAG, "cannot load " + uri + ": " + e.getMessage());
            }
        }
        return images;
    }
}
