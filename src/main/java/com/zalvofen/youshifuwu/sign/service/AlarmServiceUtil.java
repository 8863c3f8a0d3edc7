/*
 * Starts and stops the signalling keep-alive: open turns the keep-alive flag on and starts
 * AlarmService, but only when stored login info can be read; close turns the flag off and drops
 * the connection.
 */
package com.zalvofen.youshifuwu.sign.service;

import android.content.Context;
import android.content.Intent;

import com.zalvofen.youshifuwu.account.entity.LoginSuccessReturnInfo;
import com.zalvofen.youshifuwu.sign.service.util.SignLog;
import com.zalvofen.youshifuwu.whUtil.GsonUtil;
import com.zalvofen.youshifuwu.whUtil.TgSystem;

public class AlarmServiceUtil {
    public static final String TAG = "byWh";
    public static final String TAG2 = "AlarmServiceUtil - ";

    /**
     * 打开 [信令] 连接
     *
     * @param context 当前对象
     */
    public static void open(Context context) {
        doWhLog("open - 打开[信令]连接");

        //  根据解析出的用户信息是否有效判断是否已登录
        LoginSuccessReturnInfo loginSuccessReturnInfo = GsonUtil.getLoginSuccessReturnInfo(context);
        // With no parsed login info the flag and the service are left untouched.
        if (loginSuccessReturnInfo == null || loginSuccessReturnInfo.equals("")) {
            doWhLog("open - 异常中止 - 没有用户信息 - ERROR !!!");
            return;
        }

        //  定时器开关 - 打开
        AlarmService.setKeepAliveFlag(true);

        //  启动服务
        TgSystem.startService(context, new Intent(context, AlarmService.class));
    }

    //关闭定时器和信令通道
    public static void close() {
        // The flag is cleared first, so an alarm round that is already pending ends the cycle
        // instead of reconnecting.
        AlarmService.setKeepAliveFlag(false);
        AlarmService.closeSignalling();
    }

    public static void doWhLog(String string) {
        SignLog.d(TAG, TAG2 + string);
    }


}
