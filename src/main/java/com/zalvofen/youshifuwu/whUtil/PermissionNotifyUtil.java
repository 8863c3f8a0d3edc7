/*
 * Reports whether the app may post notifications and, when it may not, opens the system settings
 * screen where the user can switch them on. Nothing is requested at runtime and no result comes
 * back, so the caller learns the outcome only by calling checkNotifySetting again after the user
 * returns.
 */
package com.zalvofen.youshifuwu.whUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限：检查是否开启，打开系统的通知设置页（返回后由页面在onResume中重新检查）
 */
public class PermissionNotifyUtil {

    public static final String TAG = "byWh";
    public static final String TAG2 = "PermissionNotifyUtil - ";

    /**
     * 检查通知权限是否开启
     */
    public static boolean checkNotifySetting(Context context) {
        // This is the app-wide notification switch; it is logged and then returned unchanged.
        boolean isEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        Log.d(TAG, TAG2 + "checkNotifySetting: " + isEnabled);
        return isEnabled;
    }

    /**
     * 打开系统通知设置页
     */
    public static void askNotifyPermission(Activity activity) {
        Log.d(TAG, TAG2 + "askNotifyPermission");
        Intent intent = new Intent();
        // From API 26 there is a page for the app's notification settings, chosen by a package
        // extra. Older versions fall back to the app details page, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
