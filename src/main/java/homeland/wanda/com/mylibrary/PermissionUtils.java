/*
 * Runtime-permission helpers for an Activity. filterDeniedPermissions checks each name and
 * collects the ones not granted. requestPermissionsIfNeeded uses that list to ask only for missing
 * permissions, and only on API 23 and up. hasPermission answers for one permission and treats any
 * device below API 23 as granted. All methods are static.
 */
package homeland.wanda.com.mylibrary;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    private static PermissionUtils instance;

    /**
     * 过滤出被拒绝的权限
     *
     * @param activity      Activity
     * @param permissionArr 全部权限
     * @return 被拒绝的权限
     */
    @TargetApi(23)
    public static final List<String> filterDeniedPermissions(Activity activity, List<String> permissionArr) {
        // Null or empty input returns null rather than an empty list, so callers must null-check
        // the result, as requestPermissionsIfNeeded does.
        if (permissionArr == null || permissionArr.size() == 0) {
            return null;
        }
        List<String> denied = new ArrayList<String>();
        for (String p : permissionArr) {
            // If the check fails for one name, the error is logged and that name is left out, so
            // the loop still covers the rest.
            try {
                if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(p);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return denied;
    }

    /**
     * 根据需要请求权限
     *
     * @param activity          发起请求的Activity
     * @param actionCode        请求码
     * @param neededPermissions 需要的权限
     */
    @TargetApi(23)
    public static final void requestPermissionsIfNeeded(Activity activity, int actionCode, List<String> neededPermissions) {
        if (neededPermissions == null || neededPermissions.size() == 0) {
            return;
        }
        // Below API 23 permissions are granted at install, so there is nothing to ask for. This
        // guard also keeps the API-23-only calls below off older devices.
        if (!needsRuntimePermission()) {
            return;
        }
        List<String> denied = filterDeniedPermissions(activity, neededPermissions);
        if (denied != null && denied.size() > 0) {
            // requestPermissions takes an array; its answer comes to the Activity's
            // onRequestPermissionsResult under actionCode.
            String[] arr = new String[denied.size()];
            arr = denied.toArray(arr);
            activity.requestPermissions(arr, actionCode);
        }
    }

    /**
     * 是否需要动态请求权限
     */
    public static final boolean needsRuntimePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static final boolean hasPermission(Activity mActivity, String permission) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return true;
            }
            int permissionCheck = ContextCompat.checkSelfPermission(mActivity, permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } catch (Exception e) {
            // A failure during the check counts as not granted.
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
