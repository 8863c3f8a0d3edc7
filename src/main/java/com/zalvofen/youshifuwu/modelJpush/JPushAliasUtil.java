/*
 * Binds this device's JPush alias to the logged-in member id and removes it again. Both calls take
 * their sequence number from one shared static counter, so each request can be matched to the
 * result JPush reports.
 */
package com.zalvofen.youshifuwu.modelJpush;

import android.content.Context;
import android.util.Log;

import com.zalvofen.youshifuwu.whUtil.GsonUtil;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送别名：登录后以会员Id绑定别名，注销时解除绑定
 */
public class JPushAliasUtil {

    public static final String TAG = "byWh";
    public static final String TAG2 = "JPushAliasUtil - ";

    // 别名操作的序号（JPush 回调中用于区分各次操作）
    private static int sequence = 1;

    /**
     * 绑定别名：当前登录会员的 memberId
     */
    public static void init(Context context) {
        String alias = GsonUtil.getMemberId(context);
        Log.d(TAG, TAG2 + "init - alias: " + alias);
        // A null or empty id is never sent as an alias, and the counter stays where it was.
        if (alias == null || alias.equals("")) {
            return;
        }
        // Post-increment means the first operation uses 1 and the next uses 2, counting binds and
        // deletes alike.
        JPushInterface.setAlias(context, sequence++, alias);
    }

    /**
     * 解除该账号在JPush服务器上的ID绑定
     */
    public static void del(Context context) {
        Log.d(TAG, TAG2 + "del");
        JPushInterface.deleteAlias(context, sequence++);
    }
}
