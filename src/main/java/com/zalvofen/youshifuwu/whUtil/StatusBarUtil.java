/*
 * Gives the status bar and action bar heights in pixels, and switches the window between three
 * status bar modes by setting the decor view's system UI flags. Both full-screen modes first make
 * the status bar transparent, then let the layout extend under it, so a screen can pad its top by
 * the measured heights. Only setStatusBarFullScreenLight asks for dark status bar icons. Each mode
 * replaces the whole flag set instead of adding to it.
 */
package com.zalvofen.youshifuwu.whUtil;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：状态栏样式（全屏/浅色），状态栏与标题栏高度（像素）
 */
public class StatusBarUtil {

    public static final String TAG = "byWh";
    public static final String TAG2 = "StatusBarUtil - ";

    /**
     * 获取状态栏高度（像素）
     */
    public static int getStatusBarHeight(Activity activity) {
        // Stays 0 when the platform does not define the dimen.
        int statusBarHeight = 0;
        // Looks up the framework's dimen by name; a returned id of 0 means it was not found.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        Log.d(TAG, TAG2 + "getStatusBarHeight: " + statusBarHeight);
        return statusBarHeight;
    }

    /**
     * 获取标题栏高度（像素），即主题的 actionBarSize
     */
    public static int getActionBarHeight(Activity activity) {
        int actionBarHeight = 0;
        TypedValue typedValue = new TypedValue();
        // The density conversion turns the theme's dp value into pixels. For example, 56dp at
        // density 3.0 gives 168 px. If the attribute does not resolve, the method returns 0.
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, activity.getResources().getDisplayMetrics());
        }
        Log.d(TAG, TAG2 + "getActionBarHeight: " + actionBarHeight);
        return actionBarHeight;
    }

    /**
     * 状态栏全屏浅色模式：状态栏透明，布局与状态栏重合，状态栏文字深色（白底黑字）
     */
    public static void setStatusBarFullScreenLight(Activity activity) {
        Window window = activity.getWindow();
        setStatusBarTransparent(window);
        // LAYOUT_FULLSCREEN lets content draw behind the status bar, and LAYOUT_STABLE keeps the
        // insets steady when the bars change.
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // The light status bar flag exists only from API 23; below that the icons stay light.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(visibility);
    }

    /**
     * 状态栏设置为文字浅色，布局处于状态栏的下面
     */
    public static void setStatusBarLight(Activity activity) {
        Window window = activity.getWindow();
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every flag and the layout goes back below
        // the status bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * 状态栏设置为文字浅色，状态栏透明，全屏，布局与状态栏重合
     */
    public static void setStatusBarLightFullScreen(Activity activity) {
        Window window = activity.getWindow();
        setStatusBarTransparent(window);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    // 状态栏背景透明
    private static void setStatusBarTransparent(Window window) {
        // While the translucent flag is set, the system draws its own scrim over the bar.
        // DRAWS_SYSTEM_BAR_BACKGROUNDS must be on for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
