/*
 * Debounces repeated events by keeping one static timestamp per event kind and telling the caller
 * whether a new occurrence comes within a given interval of the last accepted one. Every check
 * method follows the same steps: it reads the wall clock and compares it with its own stored time.
 * It then either reports a repeat without touching that time, or records the current time and
 * reports a fresh event. The timestamps are independent, so throttling one kind never affects
 * another, and being static they last for the whole process.
 */
package com.zalvofen.youshifuwu.whUtil;

import android.util.Log;

public class EventRateUtils {

    /**
     * Shared logcat tag; TAG2 is put before each message so this class's lines can be filtered.
     */
    public static final String TAG = "byWh";
    public static final String TAG2 = "EventRateUtils - ";


    //动画改变时间
    private static long lastAnimationChangeTime = 0;
    /**
     * Returns true when called again less than timeDiffTarget milliseconds after the last call
     * that returned false. Example with timeDiffTarget 1000: a call accepted at 5000 stores 5000,
     * a call at 5600 gives 600 and returns true with the stamp still 5000, and a call at 6100
     * gives 1100, returns false and stores 6100.
     */
    public static boolean isLoginUtilMultipleInit (long timeDiffTarget) {
        long nowTime = System.currentTimeMillis();
        //当前时间与上一次事件触发的时间间隔
        long timeDiffNow = nowTime - lastLoginUtilInitTime;
        // The stamp starts at 0, so the first call always returns false; a timeDiffTarget of zero
        // or less never reports a repeat, while with a positive target a negative difference, as
        // after the wall clock is set back, counts as one.
        if (lastLoginUtilInitTime > 0 && timeDiffNow < timeDiffTarget) {
            Log.d(TAG, TAG2 + "isLoginUtilMultipleInit - lastLoginUtilInitTime(上一次事件触发的时间):" + lastLoginUtilInitTime);
            Log.d(TAG, TAG2 + "isLoginUtilMultipleInit - timeDiffTarget(事件触发的目标时间间隔):" + timeDiffTarget);
            Log.d(TAG, TAG2 + "isLoginUtilMultipleInit - timeDiffNow(当前距离上一次事件触发的时间间隔):" + timeDiffNow);
            return true;
        }
        // The stamp is only set here, after the repeat check, so repeats inside the window do not
        // extend it.
        lastLoginUtilInitTime = nowTime;
        return false;
    }


    //登录页面初始化时间
    private static long lastLoginUtilInitTime = 0;
    /**
     * Same check as isLoginUtilMultipleInit, but against its own stamp lastAnimationChangeTime.
     */
    public static boolean isMultipleAnimationChange (long timeDiffTarget) {
        long nowTime = System.currentTimeMillis();
        //当前时间与上一次事件触发的时间间隔
        long timeDiffNow = nowTime - lastAnimationChangeTime;
        if (lastAnimationChangeTime > 0 && timeDiffNow < timeDiffTarget) {
            Log.d(TAG, TAG2 + "MultipleAnimationChange - lastAnimationChangeTime(上一次事件触发的时间):" + lastAnimationChangeTime);
            Log.d(TAG, TAG2 + "MultipleAnimationChange - timeDiffTarget(事件触发的目标时间间隔):" + timeDiffTarget);
            Log.d(TAG, TAG2 + "MultipleAnimationChange - timeDiffNow(当前距离上一次事件触发的时间间隔):" + timeDiffNow);
            return true;
        }
        lastAnimationChangeTime = nowTime;
        return false;
    }


    //事件改变时间
    private static long changeEventTime = 0;
    /**
     * Same check, against changeEventTime.
     */
    public static boolean isMultipleChangeEvent (long timeDiffTarget) {
        long nowTime = System.currentTimeMillis();
        //当前时间与上一次事件触发的时间间隔
        long timeDiffNow = nowTime - changeEventTime;
        if (changeEventTime > 0 && timeDiffNow < timeDiffTarget) {
            Log.d(TAG, TAG2 + "MultipleAnimationChange - changeEventTime(上一次事件触发的时间):" + changeEventTime);
            Log.d(TAG, TAG2 + "MultipleAnimationChange - timeDiffTarget(事件触发的目标时间间隔):" + timeDiffTarget);
            Log.d(TAG, TAG2 + "MultipleAnimationChange - timeDiffNow(当前距离上一次事件触发的时间间隔):" + timeDiffNow);
            return true;
        }
        changeEventTime = nowTime;
        return false;
    }

    //退出应用时间
    private static long outAppTime = 0;
    /**
     * Same check, against outAppTime.
     */
    public static boolean isMultipleOutApp (long timeDiffTarget) {
        long nowTime = System.currentTimeMillis();
        //当前时间与上一次事件触发的时间间隔
        long timeDiffNow = nowTime - outAppTime;
        if (outAppTime > 0 && timeDiffNow < timeDiffTarget) {
            Log.d(TAG, TAG2 + "MultipleAnimationChange - outAppTime(上一次事件触发的时间):" + outAppTime);
            Log.d(TAG, TAG2 + "MultipleAnimationChange - timeDiffTarget(事件触发的目标时间间隔):" + timeDiffTarget);
            Log.d(TAG, TAG2 + "MultipleAnimationChange - timeDiffNow(当前距离上一次事件触发的时间间隔):" + timeDiffNow);
            return true;
        }
        outAppTime = nowTime;
        return false;
    }


    //蓝牙搜索时间
    private static long lastBlueSearchTime = 0;
    /**
     * Same check, against lastBlueSearchTime.
     */
    public static boolean isMultipleBlueSearch (long timeDiffTarget) {
        long nowTime = System.currentTimeMillis();
        //当前时间与上一次事件触发的时间间隔
        long timeDiffNow = nowTime - lastBlueSearchTime;
        if (lastBlueSearchTime > 0 && timeDiffNow < timeDiffTarget) {
            Log.d(TAG, TAG2 + "MultipleBlueSearch - lastBlueSearchTime(上一次事件触发的时间):" + lastBlueSearchTime);
            Log.d(TAG, TAG2 + "MultipleBlueSearch - timeDiffTarget(事件触发的目标时间间隔):" + timeDiffTarget);
            Log.d(TAG, TAG2 + "MultipleBlueSearch - timeDiffNow(当前距离上一次事件触发的时间间隔):" + timeDiffNow);
            return true;
        }
        lastBlueSearchTime = nowTime;
        return false;
    }


    //获取服务人员信息时间
    private static long lastGetServiceStaffTime = 0;
    /**
     * Same check, against lastGetServiceStaffTime.
     */
    public static boolean isMultipleGetServiceStaff (long timeDiffTarget) {
        long nowTime = System.currentTimeMillis();
        //当前时间与上一次事件触发的时间间隔
        long timeDiffNow = nowTime - lastGetServiceStaffTime;
        if (lastGetServiceStaffTime > 0 && timeDiffNow < timeDiffTarget) {
            Log.d(TAG, TAG2 + "MultipleGetServiceStaff - lastGetServiceStaffTime(上一次事件触发的时间):" + lastGetServiceStaffTime);
            Log.d(TAG, TAG2 + "MultipleGetServiceStaff - timeDiffTarget(事件触发的目标时间间隔):" + timeDiffTarget);
            Log.d(TAG, TAG2 + "MultipleGetServiceStaff - timeDiffNow(当前距离上一次事件触发的时间间隔):" + timeDiffNow);
            return true;
        }
        lastGetServiceStaffTime = nowTime;
        return false;
    }

    //首页右击时间
    private static long lastHomeRightClickTime = 0;
    /**
     * Same check, against lastHomeRightClickTime.
     */
    public static boolean isMultipleHomeRightClick (long timeDiffTarget) {
        long nowTime = System.currentTimeMillis();
        //当前时间与上一次事件触发的时间间隔
        long timeDiffNow = nowTime - lastHomeRightClickTime;
        if (lastHomeRightClickTime > 0 && timeDiffNow < timeDiffTarget) {
            Log.d(TAG, TAG2 + "MultipleHomeRightClick - lastHomeRightClickTime(上一次事件触发的时间):" + lastHomeRightClickTime);
            Log.d(TAG, TAG2 + "MultipleHomeRightClick - timeDiffTarget(事件触发的目标时间间隔):" + timeDiffTarget);
            Log.d(TAG, TAG2 + "MultipleHomeRightClick - timeDiffNow(当前距离上一次事件触发的时间间隔):" + timeDiffNow);
            return true;
        }
        lastHomeRightClickTime = nowTime;
        return false;
    }


}
