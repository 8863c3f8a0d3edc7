/*
 * Click-debouncing helpers that keep the last click time and button id in static fields shared by
 * every caller. isFastDoubleClick reports true when the same id is seen again within a time
 * window. The no-id overloads all use id -1, so they debounce one another. isFastTripleClick
 * reports true on every third consecutive call with the same id, and it shares lastButtonId with
 * the double-click check, so mixing the two changes both counts.
 */
package com.zalvofen.youshifuwu.whUtil;

import android.util.Log;

public class ButtonUtils {
    public static final String TAG = "byWh";
    public static final String TAG2 = "ButtonUtils - ";

    private static long lastClickTime;
    private static int lastButtonId = -1;
    /**
     * Windows in milliseconds: 1, 2 and 4 seconds.
     */
    private static long DIFF = 1000;
    private static long DIFF2 = 2000;
    private static long DIFF4 = 4000;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, DIFF);
    }

    public static boolean isFastDoubleClickFor2s() {
        return isFastDoubleClick(-1, DIFF2);
    }

    public static boolean isFastDoubleClickFor4s() {
        return isFastDoubleClick(-1, DIFF4);
    }

    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, DIFF);
    }

    /**
     * A repeat inside the window returns true without updating lastClickTime, so the window runs
     * from the last accepted click. With id 5 and diff 1000, clicks at t, t+500 and t+1100 give
     * false, true, false. The lastClickTime > 0 test makes the very first call return false.
     */
    public static boolean isFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if ( lastButtonId == buttonId && lastClickTime > 0 && timeD < diff ) {
            Log.d(TAG, TAG2+"ButtonUtils-isFastDoubleClick-短时间内按钮多次触发:lastClickTime:"+lastClickTime);
            Log.d(TAG, TAG2+"ButtonUtils-isFastDoubleClick-短时间内按钮多次触发:timeD:"+timeD);
            Log.d(TAG, TAG2+"ButtonUtils-isFastDoubleClick-短时间内按钮多次触发:diff:"+diff);
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }

    private static int doubleClickButtonId = -1;
    //判定方式：同一按钮连续点击到第三次时返回true，之后重新计数，不受时间约束。
    public static boolean isFastTripleClick(int buttonId, String clickFrom) {
        // For one id repeated, the results run false, false, true, false, false, true. A different
        // id in between restarts the count.
        if (buttonId == lastButtonId){
            if ((buttonId) == doubleClickButtonId ){
                Log.d(TAG, TAG2+"ButtonUtils-isFastDoubleClick-不能连续点击三次-clickFrom:"+clickFrom);
                doubleClickButtonId = -1;
                lastButtonId = -1; // 之后重新计数
                return true;
            }
            else{
                Log.d(TAG, TAG2+"ButtonUtils-isFastDoubleClick-可以连续点击二次-clickFrom:"+clickFrom);
                doubleClickButtonId = buttonId;
            }
        }
        else {
            Log.d(TAG, TAG2+"ButtonUtils-isFastDoubleClick-第一次点击-clickFrom:"+clickFrom);
            doubleClickButtonId = -1;
        }
        lastButtonId = buttonId;
        return false;
    }
}
