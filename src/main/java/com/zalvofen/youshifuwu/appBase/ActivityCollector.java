/*
 * Keeps a static list of live activities in the order they were added, so the last entry counts as
 * the top of the stack. Base activities add themselves when created and remove themselves when
 * destroyed. The other methods read this shared list to find the top screen, find the staff or
 * organization home screen by its local class name, finish service-order screens below the top, or
 * finish everything and go back to login. Methods here only call finish(); an entry leaves the
 * list later, when that activity's own destroy step removes it.
 */
package com.zalvofen.youshifuwu.appBase;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.zalvofen.youshifuwu.account.LoginActivity;

import java.util.ArrayList;
import java.util.List;

// 功能：活动管理器，用来管理运行在内存中的所有活动（即Activity）。活动管理器的原理也比较简单，即使用一个List来暂存活动。
//      调用 addActivity() 方法时，就将当前的活动添加进去；而调用 removeActivity() 方法时，就将活动移除。

public class ActivityCollector {
    public static final String TAG = "byWh";
    public static final String TAG2 = "ActivityCollector - ";

    /**
     * The list order is the stack order: index 0 is the oldest live activity and the last index is
     * the newest.
     */
    private static List<Activity> activityList = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // remove(Object) drops only the first equal entry, so an activity added twice would leave
        // one reference behind.
        activityList.remove(activity);
    }

    //获取栈顶的Activity
    public static Activity getTopActivity()
    {
        if (activityList.isEmpty())
        {
            return null;
        }
        else {
            // The newest entry is the top; callers get null instead of an exception when no
            // activity is registered.
            return activityList.get(activityList.size()-1);
        }
    }

    //获取内存中Activity列表，列表为空时返回null
    public static List<Activity> getActivityList()
    {
        if (activityList.isEmpty())
        {
            return null;
        }
        else {
            // Returns the field itself, not a copy, so any change a caller makes affects the
            // shared list. The other methods use the null-on-empty rule as their emptiness test
            // before looping.
            return activityList;
        }
    }

    // 结束所有Activity,并启动LoginActivity
    public static void goLoginActivity() {
        // Only the null check uses this local; the loop below walks the same shared list through
        // the field.
        List mActivityList = getActivityList();

        Log.d(TAG, TAG2 + "goLoginActivity - activityList.size() = " + (mActivityList == null ? 0 : mActivityList.size()));

        if (mActivityList != null) {
            // The two conditions below are exact opposites, so each activity takes exactly one
            // branch. finish() does not remove the entry from the list right away, so the loop is
            // not disturbed while it runs.
            for (Activity activity : activityList) {
                Log.d(TAG, TAG2 + "goLoginActivity - activity = " + activity.getLocalClassName());

                // 不结束StaffActivity and OrganizationActivity
                if (!(activity.getLocalClassName().equals("modelHome.StaffActivity") || activity.getLocalClassName().equals("modelHome.OrganizationActivity"))) {
                    Log.d(TAG, TAG2 + "goLoginActivity - activity = " + activity.getLocalClassName() + ".finish()");
                    activity.finish();
                }
                // StaffActivity and OrganizationActivity先打开LoginActivity再结束
                if (activity.getLocalClassName().equals("modelHome.StaffActivity") || activity.getLocalClassName().equals("modelHome.OrganizationActivity")) {
                    Log.d(TAG, TAG2 + "goLoginActivity - Now");
                    Log.d(TAG, TAG2 + "goLoginActivity - activity = " + activity.getLocalClassName() + ".finish()");
                    // Each home screen launches the login screen while it is still live and then
                    // finishes. If neither home screen is in the list, every entry is finished and
                    // no login screen is started here.
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    activity.finish();
                }
            }
        }
    }

    // 公司机构版 - 只保留顶级活动 - ServiceOrder4OrganizationActivity
    public static void removeNotTopServiceOrder4OrganizationActivity(String from) {
        // from is used only in this log line, to show which caller asked.
        Log.d(TAG, TAG2 + "removeNotTopServiceOrder4OrganizationActivity - from = " + from);

        List mActivityList = getActivityList();

        Log.d(TAG, TAG2 + "removeNotTopServiceOrder4OrganizationActivity - activityList.size() = " + (mActivityList == null ? 0 : mActivityList.size()));

        if (mActivityList != null) {
            int i = 0;
            // The bound size()-1 leaves out the last index, so the top activity is never finished,
            // even when it is a service-order screen. Example: for [Home, OrderA, Other, OrderB],
            // i runs 0..2, so OrderA is finished and OrderB is kept. With a single entry the loop
            // does not run.
            for (i=0; i < (activityList.size()-1); i++) {
                Activity activity = activityList.get(i);
                Log.d(TAG, TAG2 + "removeNotTopServiceOrder4OrganizationActivity - activity = " + activity.getLocalClassName());

                // getLocalClassName() gives the class name relative to the app package, so moving
                // or renaming the class stops it from matching.
                if (activity.getLocalClassName().equals("modelServiceOrder.ServiceOrder4OrganizationActivity")) {
                    Log.d(TAG, TAG2 + "removeNotTopServiceOrder4OrganizationActivity - activity = " + activity.getLocalClassName() + ".finish()");

                    activity.finish();
                }
            }
        }
    }

    // 只保留顶级活动 - ServiceOrder4StaffActivity
    public static void removeNotTopServiceOrder4StaffActivity(String from) {
        Log.d(TAG, TAG2 + "removeNotTopServiceOrder4StaffActivity - from = " + from);

        List mActivityList = getActivityList();

        Log.d(TAG, TAG2 + "removeNotTopServiceOrder4StaffActivity - activityList.size() = " + (mActivityList == null ? 0 : mActivityList.size()));

        if (mActivityList != null) {
            int i = 0;
            // Same rule as the organization version: the top entry is excluded, and only the staff
            // service-order class name is matched.
            for (i=0; i < (activityList.size()-1); i++) {
                Activity activity = activityList.get(i);
                Log.d(TAG, TAG2 + "removeNotTopServiceOrder4StaffActivity - activity = " + activity.getLocalClassName());

                if (activity.getLocalClassName().equals("modelServiceOrder.ServiceOrder4StaffActivity")) {
                    Log.d(TAG, TAG2 + "removeNotTopServiceOrder4StaffActivity - activity = " + activity.getLocalClassName() + ".finish()");
                    activity.finish();
                }
            }
        }
    }

    // 获取 Activity - OrganizationActivity。
    public static Activity getOrganizationActivity() {
        List mActivityList = getActivityList();

        Log.d(TAG, TAG2 + "getOrganizationActivity - activityList.size() = " + (mActivityList == null ? 0 : mActivityList.size()));

        if (mActivityList != null) {
            // Returns the first match in list order, which is the oldest OrganizationActivity if
            // there are several. Returns null when none is live.
            for (Activity activity : activityList) {
                Log.d(TAG, TAG2 + "getOrganizationActivity - activity = " + activity.getLocalClassName());

                if (activity.getLocalClassName().equals("modelHome.OrganizationActivity")) {
                    return activity;
                }
            }
        }

        return null;
    }

    // 获取 Activity - StaffActivity。
    public static Activity getStaffActivity() {
        List mActivityList = getActivityList();

        Log.d(TAG, TAG2 + "getStaffActivity - activityList.size() = " + (mActivityList == null ? 0 : mActivityList.size()));

        if (mActivityList != null) {
            // Same search as getOrganizationActivity: the oldest StaffActivity is returned, or
            // null if none is in the list.
            for (Activity activity : activityList) {
                Log.d(TAG, TAG2 + "getStaffActivity - activity = " + activity.getLocalClassName());

                if (activity.getLocalClassName().equals("modelHome.StaffActivity")) {
                    return activity;
                }
            }
        }

        return null;
    }
}
