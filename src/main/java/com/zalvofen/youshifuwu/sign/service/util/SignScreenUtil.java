/*
 * Reports screen on and off changes to a server over the WebSocket held by AlarmService, and keeps
 * two pieces of static state: when the screen last went off, and a pong counter. screenOnOff
 * resets the counter, builds a JSON message by string concatenation and sends it only when the
 * socket is open. pongCounterAdd increments the counter between reports. getScreenOffKeepTime
 * measures elapsed time from the last "off".
 */
package com.zalvofen.youshifuwu.sign.service.util;

import com.zalvofen.youshifuwu.MainApplication;
import com.zalvofen.youshifuwu.sign.service.AlarmService;
import com.zalvofen.youshifuwu.whUtil.Constant;
import com.zalvofen.youshifuwu.whUtil.DateUtil;
import com.zalvofen.youshifuwu.whUtil.GsonUtil;

import java.util.Date;

/**
 * SignScreenUtil
 *
 * 屏幕 - 通用类
 *
 */
public class SignScreenUtil {

    public static final String TAG = "byWh";
    public static final String TAG2 = "SignScreenUtil - ";

    /**
     * Starts at class-load time, so getScreenOffKeepTime measures from then until the first "off"
     * report arrives.
     */
    public static Date screenOffStartTime = new Date();
    private static int screen_off_pong_counter = 0;

    // 屏幕状态改变 - 向服务器发送通知
    public static void screenOnOff(String screen_on_off) {
        // screen_on_off must be non-null. Only "off" restarts the off timer; any other value
        // leaves it unchanged.
        if (screen_on_off.equals("off")) {
            screenOffStartTime = new Date();
        }
        String local_name = GsonUtil.getRealName(MainApplication.getContext());
        // The counter is reset before the message is built, so each report carries 0 and later
        // pongCounterAdd calls count up from there.
        screen_off_pong_counter = 0;
        if (AlarmService.mWebSocketClient != null && AlarmService.mWebSocketClient.isOpen()) {
            String sendData = "{\"type\":\"screen_state\"" +
                    ",\"screen_state\":\"" + screen_on_off +
                    "\",\"local_name\":\"" + local_name +
                    "\",\"screen_off_pong_counter\":\"" + screen_off_pong_counter + "\"" +
                    ",\"currentTime\":\"" + DateUtil.getNowTimeStandard() + "\"" +
                    ",\"version\":\"" + Constant.getVideoVersion() + "\"" +
                    ",\"sn\":\"" + Constant.getSn() + "\"" +
                    "}";
            doWhLog("screen_state:\n" + sendData);
            AlarmService.mWebSocketClient.send(sendData);
        } else {
            // With no open socket the report is only logged and not queued, though the counter and
            // off time are still updated.
            doWhLog("Socket连接失败 - 跳过 - 发送屏幕状态");
        }
    }

    public static int pongCounterAdd() {
        screen_off_pong_counter = screen_off_pong_counter + 1;
        return screen_off_pong_counter;
    }

    public static int getScreenOffKeepTime() {
        return DateUtil.calLastedTime(screenOffStartTime);
    }

    public static void doWhLog(String msg) {
        SignLog.d(TAG, TAG2+msg);
    }
}
