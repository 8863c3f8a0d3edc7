/*
 * Ends the user's session on this device. clearAccountInfo wipes the stored login result, profile
 * data and member id, and sets the read-explanation flag back to true. logout first stops the
 * sign-in alarm service and removes the push alias, then calls clearAccountInfo, then opens the
 * login screen.
 */
package com.zalvofen.youshifuwu.account.util;

import android.content.Context;
import android.util.Log;

import com.zalvofen.youshifuwu.appBase.ActivityCollector;
import com.zalvofen.youshifuwu.modelJpush.JPushAliasUtil;
import com.zalvofen.youshifuwu.sign.service.AlarmServiceUtil;
import com.zalvofen.youshifuwu.whUtil.SharedPreferencesUtil;

public class AccountUtil {

    public static final String TAG = "byWh";
    public static final String TAG2 = "AccountUtil - ";

    /**
     * 删除账户相关信息
     * */
    public static void clearAccountInfo(Context context) {
        Log.d(TAG, TAG2 + "AccountUtil-clearAccountInfo");

        SharedPreferencesUtil.clearLoginSuccessReturnInfo(context);  // 登陆信息存储清空
        SharedPreferencesUtil.clearMyDataReturnInfo(context);  // 我的信息存储清空
        SharedPreferencesUtil.writeIsShowReadExplain(context,true);  // 设置重置注销后首次显示读取信息
        SharedPreferencesUtil.clearCurrentUserMemberId(context); // 清空存储的memberId
    }

    /**
     * 注销退出登录
     * */
    public static void logout(Context context){

        AlarmServiceUtil.close();  // 停止闹钟签到服务
        JPushAliasUtil.del(context);  // 解除该账号在JPush服务器上的ID绑定
        AccountUtil.clearAccountInfo(context);  // 清空登录返回信息

        // Navigation comes last, so the login screen only appears after the stored account data
        // has been cleared.
        ActivityCollector.goLoginActivity();
    }
}
