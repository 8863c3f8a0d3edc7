/*
 * Sends a pong heartbeat over AlarmService's websocket at most once per interval held by
 * MainApplication. handle compares the time since the last-send date with the send rate. Only when
 * the gap is greater does it build the JSON, send it and store the current time as the new
 * last-send date. Otherwise it only logs the gap and the rate.
 */
package com.zalvofen.youshifuwu.sign.service.util;

import com.zalvofen.youshifuwu.MainApplication;
import com.zalvofen.youshifuwu.sign.service.AlarmService;
import com.zalvofen.youshifuwu.whUtil.Constant;
import com.zalvofen.youshifuwu.whUtil.DateUtil;
import com.zalvofen.youshifuwu.whUtil.GsonUtil;

import java.util.Date;

public class PongUtil {

    public static final String TAG = "byWh";
    public static final String TAG2 = "webSocketWork - PongUtil - ";

    //给Socket发送pong
    public static void handle() {
        //1. 判断间隔时间
        Date lastSendHeartbeatsDate = MainApplication.getLastSendHeartbeatsDate();
        int lastSendHeartbeatsRate = MainApplication.getSendHeartbeatsRate();
        // The test is strictly greater, so a gap exactly equal to the rate still skips the
        // heartbeat.
        if (DateUtil.calLastedTime(lastSendHeartbeatsDate) > lastSendHeartbeatsRate) {
            //2. 发送心跳包
            doWhLog("发送心跳包");

            // 心跳计数加1
            int count = SignScreenUtil.pongCounterAdd();

            String pongStr = "{" +
                    "\"type\":\"pong\"" + "," +// 操作类型
                    "\"e_code\":\"ddshfw\"" + "," +// Socket验证码
                    "\"local_name\":\"" + GsonUtil.getRealName(MainApplication.getContext()) + "\"" + "," +
                    "\"screen_off_pong_counter\":\"" + count + "\"" + "," + //屏幕关闭状态下心跳计数
                    "\"screen_off_keep_time\":\"" + SignScreenUtil.getScreenOffKeepTime() + "\"" + "," + //屏幕关闭持续计时
                    "\"net_work_state\":\"" + SignNetUtil.isConnected() + "\"" + "," +// 当前心跳网络状态
                    "\"current_time\":\"" + DateUtil.getNowTimeStandard() + "\"" + "," +
                    "\"version\":\"" + Constant.getVideoVersion() + "\"" + //记录视频版本
                    "," + "\"sn\":\"" + Constant.getSn() + "\"" +//记录安卓板id
                    "}";
            // calLastedTime is called again here, so the logged gap may be slightly later than the
            // one tested above.
            doWhLog("发送心跳包:\n" + pongStr + "\n距离上一次发送 = " + DateUtil.calLastedTime(lastSendHeartbeatsDate) + "\n发送频率 = " + lastSendHeartbeatsRate);
            AlarmService.mWebSocketClient.send(pongStr);
            // The date moves only after send returns. If send throws, the old date stays and the
            // next handle call tries again.
            MainApplication.setLastSendHeartbeatsDate(new Date());
        } else {
            doWhLog("不发送心跳包 ｜ 距离上一次发送 = " + DateUtil.calLastedTime(lastSendHeartbeatsDate) + " ｜ 发送频率 = " + lastSendHeartbeatsRate);
        }
    }

    /////////////////////////////////////工具方法部分/////////////////////////////////////

    public static void doWhLog(String content) {
        SignLog.d(TAG, TAG2 + content);
    }
}
