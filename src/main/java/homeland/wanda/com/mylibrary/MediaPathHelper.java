package homeland.wanda.com.mylibrary;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Intents for the page's file chooser (album pick, camera capture into the cache folder) and the
 * path of the image that came back.
 */
public class MediaPathHelper {

    private static final String CACHE_DIR_NAME = "mylibrary" + File.separator + "images";
    /**
     * Carries the capture file's path in the capture intent, so getSourcePath finds it again.
     */
    private static final String EXTRA_CAPTURE_PATH = "homeland.wanda.com.mylibrary.capturePath";

    /**
     * The folder on external storage that the captures go to (SDKMainActivity.ensureCacheDir makes it).
     */
    public static String getCacheDirPath() {
        return new File(Environment.getExternalStorageDirectory(), CACHE_DIR_NAME).getAbsolutePath();
    }

    public static Intent createPickImageIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * A camera capture into a new file under the cache folder, handed to the camera as a file Uri.
     */
    public static Intent createCaptureIntent() {
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        File file = new File(getCacheDirPath(), name);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.putExtra(EXTRA_CAPTURE_PATH, file.getAbsolutePath());
        return intent;
    }

    /**
     * The path of the image picked (a file Uri's path, or the _data column of a content Uri), or of
     * the captured file when data carries no Uri. Null if there is none.
     */
    public static String getSourcePath(Context context, Intent mediaIntent, Intent data) {
        Uri uri = data != null ? data.getData() : null;
        if (uri == null) {
            return mediaIntent != null ? mediaIntent.getStringExtra(EXTRA_CAPTURE_PATH) : null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }
}
