/*
 * Posts high-importance notifications through the running AlarmService and plays a notification
 * sound with its own static MediaPlayer. Each public create method returns early when no
 * AlarmService instance is set, then starts the sound. On Android O and later it registers the
 * CHANNEL_ID_YOUSHI channel and posts a notification whose tap opens either the splash screen or a
 * service-order screen. createNewMessageNotification is the entry point for pushed JSON: it parses
 * a NewMessageObject and, for service_order messages, builds timestamped text and routes it to the
 * order-screen variant. Below Android O only the sound part runs and no notification is posted.
 */
package com.zalvofen.youshifuwu.whUtil;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelHome.entity.NewMessageObject;
import com.zalvofen.youshifuwu.modelServiceOrder.ServiceOrder4OrganizationActivity;
import com.zalvofen.youshifuwu.modelServiceOrder.ServiceOrder4StaffActivity;
import com.zalvofen.youshifuwu.sign.service.AlarmService;
import com.zalvofen.youshifuwu.splash.SplashActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationUtil {

    /**
     * Separate from MediaPlayUtil's player; shared by every create method here and cleared by its
     * completion listener.
     */
    private static MediaPlayer mMediaPlayer; // 声明一个MediaPlayer对象

    public static void createNotification(String notiTitle, String notiText) {
        // Without a live AlarmService there is no context to post from, so nothing is played or
        // shown.
        if (AlarmService.mAlarmService == null) {
            Log.d(TAG, TAG2+"return"); return;
        }
        Service mService = AlarmService.mAlarmService;
        // The sound step runs before the version check, so it happens on every Android version
        // even though the notification is only posted on O and later.
        playMp3(mService);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) mService.getSystemService(mService.NOTIFICATION_SERVICE);

            NotificationChannel channel = new NotificationChannel("CHANNEL_ID_YOUSHI", "CHANNEL_ID_YOUSHI", 
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);  // 设置震动
            // The platform allows re-creating a channel with an existing id, so repeating this on
            // every call does not fail.
            manager.createNotificationChannel(channel);
            
            Intent intent = new Intent(mService, SplashActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(mService, 0, intent, 0);
            
            Notification notification = new Notification.Builder(mService, "CHANNEL_ID_YOUSHI")
                    .setTicker("您有一条新的消息")
                    .setSmallIcon(R.mipmap.login_icon_youshi)
                    .setContentTitle(notiTitle)
                    .setContentIntent(pendingIntent)
                    .setContentText(notiText)
                    .build();
            
            // The fixed id 1 is shared with the one-argument form, so each notification from
            // either method replaces the previous one instead of stacking.
            manager.notify(1,notification); 
            
        }
    }

    public static void createNotification(String notiText) {
        if (AlarmService.mAlarmService == null) {
            Log.d(TAG, TAG2+"return"); return;
        }
        Service mService = AlarmService.mAlarmService;
        // The title is the app name from SystemUtil; the remaining steps match the two-argument
        // form.
        String notiTitle = SystemUtil.getAppName(mService);; // 标题

        playMp3(mService);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) mService.getSystemService(mService.NOTIFICATION_SERVICE);

            NotificationChannel channel = new NotificationChannel("CHANNEL_ID_YOUSHI", "CHANNEL_ID_YOUSHI",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);  // 设置震动
            manager.createNotificationChannel(channel);

            Intent intent = new Intent(mService, SplashActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(mService, 0, intent, 0);

            Notification notification = new Notification.Builder(mService, "CHANNEL_ID_YOUSHI")
                    .setTicker("您有一条新的消息")
                    .setSmallIcon(R.mipmap.login_icon_youshi)
                    .setContentTitle(notiTitle)
                    .setContentIntent(pendingIntent)
                    .setContentText(notiText)
                    .build();

            manager.notify(1,notification);

        }
    }

    public static void createNotificationTouchJumpToServiceOrderActivity(String notiText, final String service_order_id) {
        if (AlarmService.mAlarmService == null) {
            Log.d(TAG, TAG2+"return"); return;
        }
        Service mService = AlarmService.mAlarmService;
        String notiTitle = SystemUtil.getAppName(mService);; // 标题
        playMp3(mService);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) mService.getSystemService(mService.NOTIFICATION_SERVICE);

            NotificationChannel channel = new NotificationChannel("CHANNEL_ID_YOUSHI", "CHANNEL_ID_YOUSHI",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);  // 设置震动
            manager.createNotificationChannel(channel);

            Intent intent = null;
            // Organization users get the organization order screen; every other identity type,
            // including an unrecognised one, gets the staff screen.
            int identity_type = GsonUtil.getUserIdentityType(mService);
            if (identity_type == Constant.IDENTITY_ORGANIZATION) {
                intent = new Intent(mService, ServiceOrder4OrganizationActivity.class);
                Log.d(TAG, TAG2+"服务商 - service_order_id = " + service_order_id);
                intent.putExtra("service_order_id", service_order_id);
            } else {
                intent = new Intent(mService, ServiceOrder4StaffActivity.class);
                Log.d(TAG, TAG2+"服务人员 - service_order_id = " + service_order_id);
                intent.putExtra("service_order_id", service_order_id);
            }
            // The order id as request code gives each order its own pending intent; FLAG_UPDATE_CURRENT
            // makes a repeat for the same order carry this call's extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(mService, Integer.parseInt(service_order_id), intent, PendingIntent.FLAG_UPDATE_CURRENT);


            Notification notification = new Notification.Builder(mService, "CHANNEL_ID_YOUSHI")
                    .setTicker("您有一条新的消息")
                    .setSmallIcon(R.mipmap.login_icon_youshi)
                    .setContentTitle(notiTitle)
                    .setContentIntent(pendingIntent)
                    .setContentText(notiText)
                    .build();

            // Using the order id as the notification id keeps one notification per order: a new
            // push for order 42 replaces the earlier one for 42 but leaves the others. A
            // non-numeric id already throws NumberFormatException when the pending intent is made,
            // so nothing is posted in that case.
            manager.notify(Integer.parseInt(service_order_id),notification);

        }
    }

    private static void playMp3(Service mService) {
        // The player is created once for the notification_message sound and reused across
        // notifications until its completion listener clears it.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer = MediaPlayer.create(mService, R.raw.notification_message); // 设置播放内容音乐.mp3
        }

        try {
            // A player that is still playing is released and a fresh one is created, so a burst of
            // notifications replaces the sound rather than queueing it.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer = MediaPlayer.create(mService, R.raw.notification_message); // 设置播放内容音乐.mp3
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return;
        }

        // Failures while registering the listener or preparing are printed and swallowed; the
        // completion listener below is still attached.
        try {
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                }
            });

            mMediaPlayer.prepareAsync(); // 准备播放音频  
            
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Releasing and nulling the field lets the next playMp3 build a new player.
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        });
    }

    public static void createNewMessageNotification(String data) {
        // Only payloads containing the text newmessage are parsed; anything else is ignored
        // without logging.
        if (data.contains("newmessage")) { // -- 新消息推送
            Log.d(TAG, TAG2+"createNewMessageNotification-data = " + data);

            Gson gson = new GsonBuilder().create();
            // Parsing expects data, its type and its message to be present; only a data type of
            // service_order leads to a notification.
            NewMessageObject newMessageObject = gson.fromJson(data, NewMessageObject.class);
            if (newMessageObject.getData().getType().equals("service_order")) { // -- 服务商订单状态发生改变
                String message_type = newMessageObject.getMessage(); // 类型
                // The notification text: the message, then a second line with the current time as
                // yyyy-MM-dd HH:mm:ss.
                String notiText = message_type + "\n" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                        new Date(System.currentTimeMillis())); // 通知内容 (消息 + 时间)

                // This id becomes both the pending intent request code and the notification id
                // downstream, so it has to parse as an int.
                String service_order_id = newMessageObject.getData().getId(); // 服务订单id
                createNotificationTouchJumpToServiceOrderActivity(notiText, service_order_id);
            } else if (newMessageObject.getData().getType().equals("message")) { // -- 用户聊天新消息发生改变
            }
        }
    }

    public static final String TAG = "byWh", TAG2 = "NotificationUtil - ";
}
