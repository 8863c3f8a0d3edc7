/*
 * Receives the alarm broadcast and starts AlarmService with an explicit intent through
 * TgSystem.startService.
 */
package com.zalvofen.youshifuwu.sign.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalvofen.youshifuwu.sign.service.AlarmService;
import com.zalvofen.youshifuwu.whUtil.TgSystem;

public class AlarmReceiver extends BroadcastReceiver {
    public static final String TAG = "byWh";
    public static final String TAG2 = "AlarmReceiver" + " - ";

    /**
     * 接收闹铃广播，并启动服务
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, TAG2 + "onReceive");
        // The new intent names only AlarmService's class, so the action and extras of the received
        // broadcast are not passed on.
        Intent mIntent = new Intent(context, AlarmService.class);
        TgSystem.startService(context, mIntent);
    }
}
