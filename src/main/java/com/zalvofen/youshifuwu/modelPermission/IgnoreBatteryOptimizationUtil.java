/*
 * Reports whether this app is exempt from the system's battery optimization;
 * IgnoreBatteryOptimizationSettingActivity calls it for its delayed check. From API 23 it asks
 * PowerManager about this package name; on older versions it returns true.
 */
package com.zalvofen.youshifuwu.modelPermission;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

/*
    检查 - 手机电源白名单
 */
public class IgnoreBatteryOptimizationUtil {

    public static final String TAG = "byWh";
    public static final String TAG2 = "IgnoreBatteryOptimizationUtil - ";
    /**
     * Overwritten with the Activity passed to each check.
     */
    public static Activity mActivity;
    

    //检查App是否在{电源白名单}
    public static boolean checkIgnoreBatteryOptimization(Activity mAty) {
        mActivity = mAty;
        
        boolean has = false;
        Log.d(TAG, TAG2 + "检查App是否在{电源白名单}");

        //电量管理器
        PowerManager powerManager = (PowerManager) mActivity.getSystemService(Context.POWER_SERVICE);

        //6.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Looks up the package of the Activity passed in; the logged value and the return
            // value are the same.
            has = powerManager.isIgnoringBatteryOptimizations(mActivity.getPackageName());

            if (has) {
                Log.d(TAG, TAG2 + "检查App是否在{电源白名单}: " + "true");
                return true;
            } else {
                Log.d(TAG, TAG2 + "检查App是否在{电源白名单}: " + "false");
                return false;
            }

        } else {
            // isIgnoringBatteryOptimizations exists only from API 23, so older versions always
            // count as exempt.
            Log.d(TAG, TAG2 + "检查App是否在{电源白名单}: " + "true");
            return true;
        }
        
    }




}
