/*
 * Sends an app_login message over AlarmService's websocket and resends it on a growing timer until
 * a reply marks the login done. init resets the state and calls startCountDown, which picks the
 * next wait, builds a new HandlerThread and posts a one-second tick. runnable_count_down lowers
 * count_down_time on each tick; at zero it calls sendLoginInfo, which sends if the socket is open
 * and then calls startCountDown again. dealJsonObject sets loginSuccessFlag, which makes the next
 * tick return, and processingSocketClose halts the ticking through stopKeepCountDown. All state
 * lives in static fields that both the caller and the handler thread read.
 */
package com.zalvofen.youshifuwu.sign.service.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zalvofen.youshifuwu.MainApplication;
import com.zalvofen.youshifuwu.sign.service.AlarmService;
import com.zalvofen.youshifuwu.whUtil.Constant;
import com.zalvofen.youshifuwu.whUtil.EventRateUtils;
import com.zalvofen.youshifuwu.whUtil.GsonUtil;
import com.zalvofen.youshifuwu.whUtil.SystemUtil;

import org.json.JSONObject;

public class LoginUtil {

    public static final String TAG = "byWh";
    public static final String TAG2 = "webSocketWork - LoginUtil - ";

    //登陆成功标记 true
    public static boolean loginSuccessFlag = false;

    //登陆接口
    //向业务平台Socket发送登陆请求
    public static void init() {
        // The window is 5000 ms. When the call is dropped here, no state is reset, so a running
        // countdown keeps its current wait.
        if (EventRateUtils.isLoginUtilMultipleInit(5000L)) {
            doWhLog("init - 5秒内多次出发 - 不处理");
            return;
        }

        doWhLog("init");
        loginSuccessFlag = false;
        // Setting 2 here means startCountDown moves it to 5 straight away, so the first resend
        // after init comes about 5 seconds later, not 2.
        loginStateCheckWaitTime = 2;
        startCountDown("init");
    }

    private static void sendLoginInfo() {
        if (AlarmService.mWebSocketClient != null && AlarmService.mWebSocketClient.isOpen()) {
            String token = GsonUtil.getUserToken(MainApplication.getContext());
            // The token is read from GsonUtil on every send, so a token saved since the last
            // attempt is used.
            String loginInfo = "{" +
                    "\"type\":\"app_login\"," +//操作类型
                    "\"token\":\"" + token + "\"," +//user_tocken
                    "\"android_release\":\"" + SystemUtil.getSystemVersion() + "\"," +
                    "\"android_model\":\"" + SystemUtil.getSystemModel() + "\"," +
                    "\"version_name\":\"3.12.25.01\"," +
                    "\"version_code\":\"3122501\"," +
                    "\"special_type\":\"0\"," + //标识签名Socket类型
                    "\"version\":\"" + Constant.getVideoVersion() + "\"" + //记录视频版本
                    "," + "\"sn\":\"" + Constant.getSn() + "\"" +//记录安卓板id
                    "}";
            //日志中不输出token
            doWhLog("发送{登陆信息}:" + loginInfo.replace("\"token\":\"" + token + "\"", "\"token\":\"***\""));
            AlarmService.mWebSocketClient.send(loginInfo);
        } else {
            doWhLog("sendLoginInfo - 发送{登陆信息}失败 - 原因：长连接通道没有打开!!!");
        }
        // Runs whether or not the socket was open, so a closed channel still gets another attempt
        // after the next, longer wait.
        startCountDown("sendLoginInfo");//发出去之后倒数检测，也就是没有返回的时候再次发起 - 概率事件
    }

    public static void processingSocketClose() {
        doWhLog("processingSocketClose - 长连接断开 - 倒计时停止");
        stopKeepCountDown();
    }

    //登陆成功回调处理
    public static void dealJsonObject(JSONObject jsonObject) {
        doWhLog("dealJsonObject - 处理登陆回复消息");
        // Success needs id, client_id, nickname and headimgurl all present. If any one is missing,
        // nothing is stored, loginSuccessFlag stays false and the countdown goes on to resend.
        if (jsonObject.has("id")) {
            String local_id = jsonObject.optString("id");
            if (jsonObject.has("client_id")) {
                String local_temp_id = jsonObject.optString("client_id");
                if (jsonObject.has("nickname")) {
                    String local_name = jsonObject.optString("nickname");
                    // An empty nickname falls back to the saved real name. A missing nickname key
                    // has already failed the check above.
                    if (local_name.equals("")) {
                        local_name = GsonUtil.getRealName(MainApplication.getContext());
                    }
                    if (jsonObject.has("headimgurl")) {
                        String local_avatar_url = jsonObject.optString("headimgurl");
                        doWhLog("dealJsonObject" +
                                "\nlocal_id = " + local_id +
                                "\nlocal_temp_id = " + local_temp_id +
                                "\nlocal_name = " + local_name +
                                "\nlocal_avatar_url = " + local_avatar_url);
                        // The next tick sees this flag and returns without reposting, which ends
                        // the resend loop; the handler thread is not quit here.
                        loginSuccessFlag = true;
                        MainApplication.setLocalId(local_id);
                        MainApplication.setLocalTempId(local_temp_id);
                        MainApplication.setLocalName(local_name);
                        MainApplication.setLocalAvatarUrl(local_avatar_url);
                        //发送登陆成功广播
                        SendBroadcastUtil.loginSuccess();
                    }
                }
            }
        }
    }

    //倒计时相关
    // 每次倒计时的长短（sec）
    public static int loginStateCheckWaitTime = 2;
    /**
     * Set from loginStateCheckWaitTime when the class loads, then reset by each startCountDown and
     * lowered by one on each tick.
     */
    private static int count_down_time = loginStateCheckWaitTime;
    // 倒计时相关
    private static HandlerCountDown mHandlerCountDown;
    static Runnable runnable_count_down = new Runnable() {
        public void run() {
            if (loginSuccessFlag) { //登陆成功就不再倒计时
                doWhLog("runnable_count_down - loginSuccessFlag = true" + " - " + "登陆已经成功" + " - " + "不再倒计时");
                return;
            }
            if (stopCountDownFlag) { //可能手动主动停止，因为长连接的异常
                doWhLog("runnable_count_down - stopCountDownFlag = true" + " - " + "被要求停止倒计时" + " - " + "如长连接断开等原因" + " - "  + "不再倒计时");
                return;
            }
            // Example with a 5-second wait: the first tick, 1 s after startCountDown, takes the
            // count from 5 to 4 and reposts. The fifth tick reaches 0 at about 5 s and sends.
            count_down_time--;
            doWhLog("runnable_count_down - count_down_time = " + count_down_time);
            // The zero test relies on the count starting at 1 or more; every wait that
            // startCountDown picks is at least 5.
            if (count_down_time == 0) {
                doWhLog("runnable_count_down - count_down_time = " + count_down_time + " - " + "倒计时结束" + " - " + "sendLoginInfo" + " - "  + "发送登陆信息");
                sendLoginInfo();
            } else {
                // stopKeepCountDown may null the field on another thread meanwhile.
                HandlerCountDown handler = mHandlerCountDown;
                if (handler != null) handler.postDelayed(this, 1 * 1000);
            }
        }
    };

    public static void startCountDown(String from) {
        doWhLog("startCountDown - " + from);
        //等待时间逐级增加：2 -> 5 -> 10 -> 45 -> 60秒
        if (loginStateCheckWaitTime == 2) {
            loginStateCheckWaitTime = 5;
        } else if (loginStateCheckWaitTime == 5) {
            loginStateCheckWaitTime = 10;
        } else if (loginStateCheckWaitTime == 10) {
            loginStateCheckWaitTime = 45;
        } else if (loginStateCheckWaitTime == 45) {
            loginStateCheckWaitTime = 60;
        }
        count_down_time = loginStateCheckWaitTime;
        doWhLog("startCountDown - 开始倒计时" + loginStateCheckWaitTime + "秒");

        //使用Handler在独立的线程执行延时任务
        if (mHandlerCountDown == null) {
            HandlerThread mHandlerCountDownThread = new HandlerThread("HandlerCountDown");
            mHandlerCountDownThread.start();
            mHandlerCountDown = new HandlerCountDown(mHandlerCountDownThread.getLooper());
        } else {
            // When reached from a tick through sendLoginInfo, this quits the looper of the thread
            // it runs on. The current tick finishes, that thread then ends, and the new thread
            // carries on.
            mHandlerCountDown.removeCallbacks(runnable_count_down);
            mHandlerCountDown.removeCallbacksAndMessages(null);
            mHandlerCountDown.getLooper().quit(); // 旧线程结束
            mHandlerCountDown = null;
            HandlerThread mHandlerCountDownThread = new HandlerThread("HandlerCountDown");
            mHandlerCountDownThread.start();
            mHandlerCountDown = new HandlerCountDown(mHandlerCountDownThread.getLooper());
        }
        // Cleared here so that a stop from an earlier socket close does not make the new chain
        // return on its first tick.
        stopCountDownFlag = false;
        mHandlerCountDown.postDelayed(runnable_count_down, 1000);
    }

    /**
     * Written only by startCountDown, which sets it false, and stopKeepCountDown, which sets it
     * true.
     */
    private static boolean stopCountDownFlag = false;
    /**
     * The flag makes any later tick return. The thread is ended, and nulling the handler makes
     * the next startCountDown build a new thread.
     */
    public static void stopKeepCountDown() {
        doWhLog("stopKeepCountDown" + " - " + "停止倒计时");
        stopCountDownFlag = true;
        if (mHandlerCountDown != null) {
            mHandlerCountDown.removeCallbacks(runnable_count_down);
            mHandlerCountDown.removeCallbacksAndMessages(null);
            mHandlerCountDown.getLooper().quit();
            mHandlerCountDown = null;
        }
    }

    /**
     * Adds nothing over Handler, since handleMessage only defers to super. It exists to run the
     * countdown on a given Looper.
     */
    private static class HandlerCountDown extends Handler {
        public HandlerCountDown(Looper looper) {
            super(looper);
        }

        /**
         * The no-argument form binds to the calling thread's Looper; startCountDown uses only the
         * Looper constructor.
         */
        public HandlerCountDown() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /////////////////////////////////////工具方法部分/////////////////////////////////////

    public static void doWhLog(String content) {
        // Goes straight to android Log rather than SignLog, so these lines are not appended to the
        // daily log file.
        Log.d(TAG, TAG2 + content);
    }
}
