/*
 * Helpers for starting services and apps and for moving tasks between background and foreground.
 * setTopApp first checks isRunningForeground and only then searches running tasks for one whose
 * top activity belongs to this package. bring2Front instead takes the first of this app's own
 * AppTasks. appIsExist scans the installed packages, and startLocalApp calls it before building a
 * launch intent.
 */
package com.zalvofen.youshifuwu.whUtil;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.List;

public class TgSystem {
    public static final String TAG2 = "TgSystem - ";
    public static final String TAG = "byWh";

    public static void startService(Context mContext, Intent intent) {
        // From API 26, startForegroundService is used, and the started service must then call
        // startForeground within a few seconds or the system stops the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }
    }

    /**
     * 判断应用是否存在
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean appIsExist(Context context, String packageName) {
        // A null or empty name returns false without querying the package manager.
        if (packageName != null && !packageName.isEmpty()) {
            PackageManager pm = context.getPackageManager();
            // Walks the whole installed list with exact, case-sensitive matching. On Android 11
            // and later the list holds only packages visible to this app, so an installed but
            // invisible package reads as absent.
            List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
            for (PackageInfo packageInfo : packages) {
                if (packageInfo.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 将已经在后台的本应用置于前台
     *
     * @param ctx
     */
    public static void setTopApp(Context ctx) {
        Log.d(TAG, TAG2 + "setTopApp");
        // 判断本应用是否已经位于最前端
        if (isRunningForeground(ctx)) {
            // 如果已经位于最前端就直接返回，无需重新启动
            Log.d(TAG, TAG2 + "return");
            return;
        }
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for up to 100 tasks; since API 21 getRunningTasks returns mainly the caller's own
        // tasks, which is what the lookup below needs.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : list) {
            Log.d(TAG, TAG2 + "taskInfo:" + info.toString());
            // Matches on the package of each task's top activity and moves only the first matching
            // task; moveTaskToFront requires the REORDER_TASKS permission.
            if (info.topActivity.getPackageName().equals(ctx.getPackageName())) {
                Log.d(TAG, TAG2 + "找到本应用的 task，并将它切换到前台");
                activityManager.moveTaskToFront(info.id, 0);
                break;
            }
        }
    }

    public static void bring2Front(Context ctx) {
        Log.d(TAG, TAG2 + "bring2Front");
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // getAppTasks lists only this app's tasks; the loop breaks after the first, so an empty
        // list does nothing.
        List<ActivityManager.AppTask> list = activityManager.getAppTasks();
        // 只将第一个任务移到前台
        for (ActivityManager.AppTask appTask : list) {
            Log.d(TAG, TAG2 + "appTask:" + appTask.toString());
            appTask.moveToFront();
            break;
        }
    }

    /**
     * 通过包名启动某个应用
     *
     * @param context
     * @param appPackage
     */
    public static void launchAPK(Context context, String appPackage) {
        Intent i = context.getPackageManager().getLaunchIntentForPackage(appPackage);
        if (i != null) context.startActivity(i); // 未安装或没有启动页时为 null
    }

    /**
     * This is an instance method, so callers need a TgSystem object. The explicit ComponentName
     * chooses the target, so startActivity throws ActivityNotFoundException if pageName does not
     * exist, or SecurityException if that activity is not exported.
     */
    public void launchAPK4Page(Context context, String appPackage, String pageName) {
        Intent i = new Intent(appPackage);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName componentName = new ComponentName(appPackage, pageName); //appPackage是程序包名, pageName是需要启动的activity路径，包名+类名(全路径)
        i.setComponent(componentName); //执行intent
        context.startActivity(i);
    }

    /**
     * 判断自己的应用是否位于最前端显示
     *
     * @param context
     * @return
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            // True only when a process with this app's main process name has
            // IMPORTANCE_FOREGROUND; other processes of the same app do not count.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;

    }

    public static void startLocalApp(Context activity, String packageName) {
        Log.e("111", "-----------------------开始启动第三方 APP=" + packageName);

        // Installation is checked first, but getLaunchIntentForPackage can still return null for a
        // package without a launcher activity, handled below.
        boolean isExist = appIsExist(activity, packageName);

        if (isExist) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) return; // 没有启动页
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // setFlags replaces whatever flags the launch intent carried with NEW_TASK and
            // RESET_TASK_IF_NEEDED, then SINGLE_TOP is added. NEW_TASK is needed because the
            // context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            Log.e("111", "启动");
        } else {
            Log.e("111", "-----------------------未安装" + packageName);
        }
    }
}
