/*
 * Places an Activity's custom action bar below the system status bar, or over it, by replacing the
 * bar's layout params. Each method asks StatusBarUtil for both heights in pixels and builds
 * full-width params of the action bar's height, of the type the bar's parent layout uses. It then
 * sets a top margin chosen by the immersion flag. The bar is looked up by id, so the Activity's
 * content must already contain it; the id (action_bar or action_bar_fixed) and the parent type
 * decide which method to call.
 */
package com.zalvofen.youshifuwu.whUtil;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalvofen.youshifuwu.R;

public class ImmersionUtil {

    public static String TAG = "byWh";
    public static String TAG2 = "ImmersionUtil - ";

    /**
     * Gives view_top zero height and moves it down by the status bar height, and always offsets
     * the action bar by the same amount; with a 72 pixel status bar and a 168 pixel action bar,
     * the bar spans 72 to 240 from the parent's top.
     */
    public static void immersionCorrelationCalculation (Activity activity) {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        Log.d(TAG, TAG2 + "ImmersionUtil-statusBarHeight:" + statusBarHeight);
        int actionBarHeight = StatusBarUtil.getActionBarHeight(activity);
        Log.d(TAG, TAG2 + "ImmersionUtil-actionBarHeight:" + actionBarHeight);

        RelativeLayout.LayoutParams layoutParams_topView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 0);
        layoutParams_topView.setMargins(0,statusBarHeight,0,0);
        View topView = activity.findViewById(R.id.view_top);
        topView.setLayoutParams(layoutParams_topView);

        RelativeLayout.LayoutParams layoutParams_ActionBar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, actionBarHeight);
        layoutParams_ActionBar.setMargins(0,statusBarHeight,0,0);
        RelativeLayout relativeLayout = activity.findViewById(R.id.action_bar);
        relativeLayout.setLayoutParams(layoutParams_ActionBar);
    }


    //设置沉浸式时 ActionBar 高度，用于RelativeLayout嵌套
    public static void setActionBarHeightRelativeLayout (Activity activity, boolean isImmersion) {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        Log.d(TAG, TAG2 + "ImmersionUtil-statusBarHeight:" + statusBarHeight);
        int actionBarHeight = StatusBarUtil.getActionBarHeight(activity);
        Log.d(TAG, TAG2 + "ImmersionUtil-actionBarHeight:" + actionBarHeight);

        RelativeLayout.LayoutParams layoutParams_ActionBar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, actionBarHeight);
        // When immersive the bar starts at the very top with no margin; otherwise its top margin
        // equals the status bar height.
        if (isImmersion) {
            layoutParams_ActionBar.setMargins(0,0,0,0);
        } else {
            layoutParams_ActionBar.setMargins(0,statusBarHeight,0,0);
        }
        // RelativeLayout.LayoutParams suit only a bar whose parent is a RelativeLayout, since a
        // parent casts its children's params to its own type during layout.
        RelativeLayout relativeLayout = activity.findViewById(R.id.action_bar);
        relativeLayout.setLayoutParams(layoutParams_ActionBar);
    }


    //设置沉浸式时 ActionBar 高度，用于LinearLayout嵌套
    public static void setActionBarHeightLinearLayout (Activity activity, boolean isImmersion) {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        Log.d(TAG, TAG2 + "ImmersionUtil-statusBarHeight:" + statusBarHeight);
        int actionBarHeight = StatusBarUtil.getActionBarHeight(activity);
        Log.d(TAG, TAG2 + "ImmersionUtil-actionBarHeight:" + actionBarHeight);

        // MATCH_PARENT taken from RelativeLayout.LayoutParams is the value inherited from
        // ViewGroup.LayoutParams, so it works for LinearLayout params too; these params need a
        // LinearLayout parent.
        LinearLayout.LayoutParams layoutParams_ActionBar = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, actionBarHeight);
        if (isImmersion) {
            layoutParams_ActionBar.setMargins(0,0,0,0);
        } else {
            layoutParams_ActionBar.setMargins(0,statusBarHeight,0,0);
        }
        // The bar itself is still a RelativeLayout; only its parent's type differs from
        // setActionBarHeightRelativeLayout.
        RelativeLayout relativeLayout = activity.findViewById(R.id.action_bar);
        relativeLayout.setLayoutParams(layoutParams_ActionBar);
    }


    //设置沉浸式时 固定ActionBar 高度，用于LinearLayout嵌套
    public static void setActionBarHeightLinearLayoutFixed (Activity activity, boolean isImmersion) {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        Log.d(TAG, TAG2 + "ImmersionUtil-statusBarHeight:" + statusBarHeight);
        int actionBarHeight = StatusBarUtil.getActionBarHeight(activity);
        Log.d(TAG, TAG2 + "ImmersionUtil-actionBarHeight:" + actionBarHeight);

        LinearLayout.LayoutParams layoutParams_ActionBar = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, actionBarHeight);
        if (isImmersion) {
            layoutParams_ActionBar.setMargins(0,0,0,0);
        } else {
            layoutParams_ActionBar.setMargins(0,statusBarHeight,0,0);
        }
        // Same as setActionBarHeightLinearLayout, but acts on the view with id action_bar_fixed.
        RelativeLayout relativeLayout = activity.findViewById(R.id.action_bar_fixed);
        relativeLayout.setLayoutParams(layoutParams_ActionBar);
    }


    /**
     * Counterpart of setActionBarHeightLinearLayoutFixed for a RelativeLayout parent, also acting
     * on action_bar_fixed.
     */
    public static void setActionBarHeightRelativeLayoutFixed (Activity activity, boolean isImmersion) {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        Log.d(TAG, TAG2 + "ImmersionUtil-statusBarHeight:" + statusBarHeight);
        int actionBarHeight = StatusBarUtil.getActionBarHeight(activity);
        Log.d(TAG, TAG2 + "ImmersionUtil-actionBarHeight:" + actionBarHeight);

        RelativeLayout.LayoutParams layoutParams_ActionBar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, actionBarHeight);
        if (isImmersion) {
            layoutParams_ActionBar.setMargins(0,0,0,0);
        } else {
            layoutParams_ActionBar.setMargins(0,statusBarHeight,0,0);
        }
        RelativeLayout relativeLayout = activity.findViewById(R.id.action_bar_fixed);
        relativeLayout.setLayoutParams(layoutParams_ActionBar);
    }

    //设置沉浸式时 ActionBar 高度，用于RelativeLayout嵌套，沉浸式时使用指定的上边距
    public static void setActionBarHeightRelativeLayout (Activity activity, boolean isImmersion, int topMargin) {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        Log.d(TAG, TAG2 + "ImmersionUtil-statusBarHeight:" + statusBarHeight);
        int actionBarHeight = StatusBarUtil.getActionBarHeight(activity);
        Log.d(TAG, TAG2 + "ImmersionUtil-actionBarHeight:" + actionBarHeight);

        RelativeLayout.LayoutParams layoutParams_ActionBar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, actionBarHeight);
        // In immersive mode the caller's topMargin replaces the zero margin of the two-argument
        // overload; otherwise the status bar height is used and topMargin is ignored.
        if (isImmersion) {
            layoutParams_ActionBar.setMargins(0,topMargin,0,0);
        } else {
            layoutParams_ActionBar.setMargins(0,statusBarHeight,0,0);
        }
        RelativeLayout relativeLayout = activity.findViewById(R.id.action_bar);
        relativeLayout.setLayoutParams(layoutParams_ActionBar);
    }
}
