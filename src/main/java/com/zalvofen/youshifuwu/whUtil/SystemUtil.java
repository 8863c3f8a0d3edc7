/*
 * Wraps Android system calls for waking and unlocking the screen, reading the OS version and
 * device model, and resolving the app's display name. wakeUpAndUnlock combines a power wake lock,
 * keyguard disabling through KeyguardManager and the window flags set by unLockScreen, all aimed
 * at the given activity. The remaining methods are independent single lookups.
 */
package com.zalvofen.youshifuwu.whUtil;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;

public class SystemUtil {

    public static void screenLightUp(Activity activity) {
        // 点亮
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 点亮屏幕并解除锁屏
     *
     * @param activity
     */
    public static void wakeUpAndUnlock(Activity activity) {
        PowerManager pm = (PowerManager) activity.getApplicationContext().getSystemService(Context.POWER_SERVICE); //获取电源管理器对象
        boolean screenOn = pm.isScreenOn();
        Log.d("WakeScreen0", "screenOn: " + screenOn);
        // The wake lock path runs only when the screen is off, and ACQUIRE_CAUSES_WAKEUP makes the
        // acquire itself turn the screen on.
        if (!screenOn) {
            //获取PowerManager.WakeLock对象,后面的参数|表示同时传入两个值,最后的是LogCat里用的Tag
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            wl.acquire(10000); //点亮屏幕
            // The lock is released right after acquiring, so the 10000 ms timeout does not decide
            // how long the screen stays on.
            wl.release(); //任务结束后释放
        }
        // 屏幕解锁
        KeyguardManager km = (KeyguardManager) activity.getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
        // This runs on every call, whether or not the screen was off.
        kl.disableKeyguard(); //解锁
        // The window flags then let this activity appear over the lock screen and dismiss it.
        unLockScreen(activity);
    }

    /*锁屏时显示窗口并解除锁屏*/
    private static void unLockScreen(Activity activity) {
        Window window = activity.getWindow();

        // Flags are only added, never cleared here, so they stay on the window until other code
        // clears them.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
    }

    /**
     * 重启系统
     */
    private void restartDevices() {
        try {
            // exec starts su without waiting for or checking the command, so only a failure to
            // start the process reaches the catch block.
            Runtime.getRuntime().exec("su -c reboot");
        } catch (IOException e) {
            Log.i("restart", "权限不足");
        }
    }

    /**
     * 获取手机系统版本号
     *
     * @return 系统版本号
     */
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取应用名称
     */
    public static synchronized String getAppName(Context context) {
        try {
            // Resolves the label resource id from this package's ApplicationInfo. Returns null if
            // any step throws, for example when the label is a literal string, labelRes is 0 and
            // getString throws. The synchronized modifier locks on the SystemUtil class, so
            // concurrent calls run one at a time.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
