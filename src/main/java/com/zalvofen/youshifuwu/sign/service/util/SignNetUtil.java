/*
 * Reports whether the active network is connected, using ConnectivityManager's active NetworkInfo.
 * PongUtil puts this value into each heartbeat.
 */
package com.zalvofen.youshifuwu.sign.service.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalvofen.youshifuwu.MainApplication;

public class SignNetUtil {

    public static final String TAG = "byWh";
    public static final String TAG2 = "SignNetUtil - ";

    //网络状态
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) MainApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // No active network gives null, which is reported as false.
        return ni != null && ni.isConnected();
    }

    /////////////////////////////////////工具方法部分/////////////////////////////////////

    public static void doWhLog(String content) {
        SignLog.d(TAG, TAG2 + content);
    }
}
