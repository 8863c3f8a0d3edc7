/*
 * Broadcasts SIGN_ACTION through the application context with a message extra of login_success or
 * get_remote_temp_id_success, which receivers use to tell the two apart.
 */
package com.zalvofen.youshifuwu.sign.service.util;

import android.content.Intent;

import com.zalvofen.youshifuwu.MainApplication;

public class SendBroadcastUtil {
    //发送广播相关
    public static void loginSuccess() {
        Intent intent = new Intent();
        intent.putExtra("message", "login_success");
        intent.setAction(SignConstant.SIGN_ACTION);
        MainApplication.getContext().sendBroadcast(intent);
    }

    public static void getRemoteTempIdSuccess() {
        Intent intent = new Intent();
        intent.putExtra("message", "get_remote_temp_id_success");
        intent.setAction(SignConstant.SIGN_ACTION);
        MainApplication.getContext().sendBroadcast(intent);
    }
}
