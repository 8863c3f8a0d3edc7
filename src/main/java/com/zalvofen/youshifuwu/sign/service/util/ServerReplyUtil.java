/*
 * Handles a server reply that carries a code and a message. It logs both, broadcasts
 * socket:app_inquiry_server_reply:<code> at once and reports the phone state through KalleNetUtil.
 * For codes 4001–4008 it also stores the code and message in static fields. It then schedules the
 * same broadcast again after 3 seconds on its own HandlerThread. A newer coded reply clears the
 * pending task and overwrites the stored values.
 */
package com.zalvofen.youshifuwu.sign.service.util;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.zalvofen.youshifuwu.MainApplication;
import com.zalvofen.youshifuwu.whNetwork.KalleNetUtil;

import org.json.JSONObject;

public class ServerReplyUtil {

    public static final String TAG = "byWh";
    public static final String TAG2 = "webSocketWork - ServerReplyUtil - ";

    //处理服务器回复消息
    public static void handle(JSONObject jsonObject) {
        // optString gives an empty string for a missing key. A reply with no code is still
        // broadcast, with an empty suffix, and matches no case below.
        String error_code = jsonObject.optString("code");
        String error_message = jsonObject.optString("message");
        Log.i(TAG, TAG2 + "错误信息:" +
                "\nerror_code = " + error_code +
                "\nerror_message = " + error_message);

        Log.d(TAG, TAG2 + "广播：" + error_code + " - " + error_message);
        sendMessageToActivity("socket:app_inquiry_server_reply:" + error_code);




        //上报手机状态
        KalleNetUtil.netSetPhoneState(null, "1", error_message);
        //延时3秒钟广播处理
        switch (error_code) {
            case "4001":
            case "4002":
            case "4003":
            case "4004":
            case "4005":
            case "4006":
            case "4007":
            case "4008":
                // The runnable reads these fields when it fires. A second coded reply within 3
                // seconds replaces both, so only the later code is sent again.
                error_code_mark = error_code;
                error_message_mark = error_message;
                startDelaySendBroadcast();
            // Falling through from the cases reaches only this break, so the missing break changes
            // nothing.
            default:
                break;
        }
    }

    //发送广播
    private static void sendMessageToActivity(String message) {
        Intent intent = new Intent();
        intent.putExtra("message", message);
        intent.setAction(SignConstant.SIGN_ACTION);
        MainApplication.getContext().sendBroadcast(intent);
    }

    /**
     * Same as the one-argument form but adds a message_string extra.
     */
    private static void sendMessageToActivity(String message, String message_string) { //传参数
        Intent intent = new Intent();
        intent.putExtra("message", message);
        intent.putExtra("message_string", message_string);
        intent.setAction(SignConstant.SIGN_ACTION);
        MainApplication.getContext().sendBroadcast(intent);
    }

    //////////////////////////////////////// 延时广播部分 ////////////////////////////////////////

    static String error_code_mark;
    static String error_message_mark;
    private static boolean stopDelaySendBroadcastFlag = false;
    //处理延迟发送广播
    //使用Handler在独立的线程执行延时任务
    private static HandlerThread handlerSendBroadcastThread;
    private static Handler handlerSendBroadcast;
    private static void startDelaySendBroadcast() {
        Log.d(TAG, "startDelaySendBroadcast!");

        // A live thread keeps its handler, with its pending tasks dropped. Otherwise, including on
        // the first call, a new thread and handler are built.
        if (handlerSendBroadcastThread != null && handlerSendBroadcastThread.isAlive()) {
            handlerSendBroadcast.removeCallbacks(runnableSendBroadcast);
            handlerSendBroadcast.removeCallbacksAndMessages(null);
        } else {
            handlerSendBroadcastThread = new HandlerThread("DelaySendBroadcastThread");
            handlerSendBroadcastThread.start();
            handlerSendBroadcast = new Handler(handlerSendBroadcastThread.getLooper());
        }
        stopDelaySendBroadcastFlag = false;
        handlerSendBroadcast.postDelayed(runnableSendBroadcast, 3000);
    }

    /**
     * Quitting the thread discards its pending tasks. Nulling both fields makes the next
     * startDelaySendBroadcast build a new thread.
     */
    private void stopDelaySendBroadcast() {
        Log.d(TAG, "stopDelaySendBroadcast!");
        if (handlerSendBroadcastThread != null) {
            handlerSendBroadcastThread.quit();
            handlerSendBroadcastThread = null;
            handlerSendBroadcast = null;
        }
    }

    //延迟发送广播
    static Runnable runnableSendBroadcast = new Runnable() {
        public void run() {
            Log.d(TAG, "stopDelaySendBroadcastFlag: " + stopDelaySendBroadcastFlag);
            if (stopDelaySendBroadcastFlag) return;
            delaySendBroadcast();
        }
    };

    /**
     * Sends the most recently stored code, which may belong to a later reply than the one that
     * scheduled this run.
     */
    private static void delaySendBroadcast() {
        Log.d(TAG, TAG2 + "广播：" + error_code_mark + " - " + error_message_mark);
        sendMessageToActivity("socket:app_inquiry_server_reply:" + error_code_mark);
    }

    /////////////////////////////////////工具方法部分/////////////////////////////////////

    public static void doWhLog(String content) {
        SignLog.d(TAG, TAG2 + content);
    }
}
