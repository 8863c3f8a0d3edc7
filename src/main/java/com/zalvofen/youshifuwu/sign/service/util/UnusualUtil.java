/*
 * Handles a wear-detection status message taken from a JSON object. It reads "state" and
 * "message", and for state 0 or 2 broadcasts a "wear_unusual" event carrying the message text on
 * SignConstant.SIGN_ACTION.
 */
package com.zalvofen.youshifuwu.sign.service.util;

import android.content.Intent;

import com.zalvofen.youshifuwu.MainApplication;

import org.json.JSONObject;

/**
 * UnusualUtil
 *
 * 穿戴检测状态变更数据处理
 *
 */
public class UnusualUtil {
    public static final String TAG = "byWh";
    public static final String TAG2 = "webSocketWork - UnusualUtil - ";

    public static void handle(JSONObject obj) {
        String message = obj.optString("message");
        // A missing state stays 0, which counts as unusual below.
        int state = 0;
        if (obj.has("state")) {
            state = obj.optInt("state");
        }
        doWhLog("state = " + state);
        // Example: state 1 is only logged, while 0, 2 or an absent key each send a broadcast.
        if (state == 0 || state == 2) {
            sendMessageToActivity("wear_unusual", message);
        }
    }

    /**
     * The first argument becomes the "message" extra used as the event key. The server text
     * travels as "message_string".
     */
    private static void sendMessageToActivity(String message, String message_string) {
        Intent intent = new Intent();
        intent.putExtra("message", message);
        intent.putExtra("message_string", message_string);
        intent.setAction(SignConstant.SIGN_ACTION);
        MainApplication.getContext().sendBroadcast(intent);
    }

    public static void doWhLog(String msg) {
        SignLog.d(TAG, TAG2+msg);
    }
}
