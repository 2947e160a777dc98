/*
 * Maps a Uri to a filesystem path in one of three ways, chosen in order. A file Uri gives its own
 * path. A content Uri whose authority begins with the app's package name is rebuilt from its path
 * segments against a known root folder. Any other content Uri is looked up through the content
 * resolver's DATA column. Every other scheme, an unknown root or a failed query yields null, and
 * query errors are logged.
 */
package com.belvalin.android.module.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

public class UriUtils {
    private static final String TAG = "UriUtils";

    /**
     * The file path behind a file Uri, a MediaStore content Uri, or a FileProvider Uri of this
     * app; null when none is known.
     */
    public static String getRealPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String authority = uri.getAuthority();
        // A prefix match on the package name, so any authority the app declares under its package
        // name, such as one ending in ".fileprovider", takes the path-segment route and is never
        // queried.
        if (authority != null && authority.startsWith(context.getPackageName())) {
            return fileProviderPath(context, uri);
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // Try-with-resources closes the cursor on every exit, including the early return inside; a
        // null cursor from the resolver falls through to null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex gives -1 when the provider has no DATA column, which also yields
                // null.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            LogUtil.errorTagged(TAG, "getRealPath: " + e);
        }
        return null;
    }

    /**
     * This app's FileProvider Uris are content://authority/name/relative-path, with the names and
     * roots of res/xml/file_paths.xml.
     */
    private static String fileProviderPath(Context context, Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2) {
            return null;
        }
        File root;
        switch (segments.get(0)) {
            case "files":
                root = context.getFilesDir();
                break;
            case "cache":
                root = context.getCacheDir();
                break;
            case "external":
                root = Environment.getExternalStorageDirectory();
                break;
            default:
                return null;
        }
        return new File(root, TextUtils.join("/", segments.subList(1, segments.size()))).getPath();
    }
}
