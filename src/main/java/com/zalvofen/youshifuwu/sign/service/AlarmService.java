/*
 * Keeps one WebSocket signalling connection alive from a foreground service and re-arms a wake-up
 * alarm every ten seconds. Each onStartCommand, while keepAliveFlag is set, starts a worker thread
 * and schedules the next AlarmReceiver broadcast. The thread opens a connection if the static
 * client is null, or otherwise sends a heartbeat through PongUtil. Incoming messages are parsed as
 * JSON and routed by their "type" field to the helper utilities, and connection events reach the
 * UI as SIGN_ACTION broadcasts. All shared state is static: mApplication must be set in onCreate
 * before any broadcast helper runs, and setting mWebSocketClient to null is what makes the next
 * round reconnect.
 */
package com.zalvofen.youshifuwu.sign.service;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.wh.view.custom.util.DateUtil;
import com.zalvofen.youshifuwu.MainApplication;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.sign.receive.AlarmReceiver;
import com.zalvofen.youshifuwu.sign.service.util.LoginUtil;
import com.zalvofen.youshifuwu.sign.service.util.PongUtil;
import com.zalvofen.youshifuwu.sign.service.util.SendBroadcastUtil;
import com.zalvofen.youshifuwu.sign.service.util.ServerReplyUtil;
import com.zalvofen.youshifuwu.sign.service.util.SignConstant;
import com.zalvofen.youshifuwu.sign.service.util.UnusualUtil;
import com.zalvofen.youshifuwu.sign.service.util.VideoUtil;
import com.zalvofen.youshifuwu.splash.SplashActivity;
import com.zalvofen.youshifuwu.whNetwork.KalleNetUtil;
import com.zalvofen.youshifuwu.whUtil.NotificationUtil;
import com.zalvofen.youshifuwu.whUtil.PermissionNotifyUtil;
import com.zalvofen.youshifuwu.whUtil.SystemUtil;

import java.net.URI;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmService extends Service {

    public static final String TAG = "byWh";
    public static final String TAG2 = "AlarmService - ";
    public static MainApplication myApplication;                            //    上下文
    public static Context mContext;                                         //    上下文2
    public static Application mApplication;                                 //    上下文3
    public static AlarmService mAlarmService;                               //    上下文4
    /**
     * Read at each onStartCommand; when false, that call neither starts the connection thread nor
     * schedules another alarm, so the ten-second cycle ends there.
     */
    public static boolean keepAliveFlag = true;                             //    保活开关
    /**
     * The single shared connection; null means there is none, which makes the keep-alive thread
     * and sendMonitor start a new one.
     */
    public static WebSocketClient mWebSocketClient;                         //    信令通道

    /**
     * Every round builds the same Intent with the same request code, so it matches the same
     * PendingIntent, and setting the alarm replaces the previously scheduled one instead of adding
     * another.
     */
    private static final int PENDING_REQUEST = 0;                           //    用于唯一标识每个PendingIntent的请求码
    public static final String socketUrl = "wss://signal.example:8283";     //    信令通道地址
    /**
     * When false, restartWebSocketWork only closes the existing client and opens no new one.
     */
    private static boolean isReConnect = true;                                     //    是否开启断线重连
    /**
     * Set only after the notification was actually posted; while notification permission is
     * missing it stays false, so each later round retries.
     */
    private boolean isInitNotificationBarResident = false;
    private Date startLocationDate;

    @Override
    public void onCreate() {
        doWhLog("onCreate");
        myApplication = (MainApplication) getApplication();
        mApplication = getApplication();
        mAlarmService = AlarmService.this;
        // The static context fields are assigned before the first connect because the client's
        // callbacks broadcast through mApplication.
        restartWebSocketWork();
        super.onCreate();
    }

    private void initNotificationBarResident() {
        //创建常驻通知前判断是否有通知权限
        if (isInitNotificationBarResident)
            return;
        // This check repeats every round until it passes, so a permission granted later still gets
        // the resident notification on a following round.
        boolean checkNotifySetting = PermissionNotifyUtil.checkNotifySetting(AlarmService.this);
        Log.d(TAG, TAG2 + "通知权限检查: " + checkNotifySetting);

        if (!checkNotifySetting) {
            Log.d(TAG, TAG2 + "没有通知权限 - 结束判断");
            return;
        }
        isInitNotificationBarResident = true;
        createNotification(SystemUtil.getAppName(mApplication), "", mAlarmService);
    }


    /**
     * Below API 26 it returns before building anything, so the service is not promoted to the
     * foreground there; creating a channel whose id already exists leaves that channel in place.
     */
    private static void createNotification(String notificationTitle, String notificationMessage, AlarmService mAlarmService) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        String id = "CHANNEL_ONE_ID";
        String name = "CHANNEL_ONE_ID";
        NotificationChannel notificationChannel = new NotificationChannel(id, name,
                NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.setShowBadge(true);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        NotificationManager manager = (NotificationManager) mAlarmService.getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannel(notificationChannel);
        PendingIntent contentIntent = PendingIntent.getActivity(mAlarmService, 0, new Intent(mAlarmService, SplashActivity.class), 0);
        Notification notification = new Notification.Builder(mAlarmService)
                .setChannelId(id)
                .setTicker("Nature")
                .setSmallIcon(R.mipmap.login_icon_youshi)
                .setContentTitle(notificationTitle)
                .setContentIntent(contentIntent)
                .setContentText(notificationMessage)
                .build();
        //请注意: Service is not allowed to call startForeground without android.Manifest.permission.
        //FOREGROUND_SERVICE permission
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // FLAG_NO_CLEAR, set above, keeps the notification from being swiped away, and id 1 is
        // non-zero as startForeground requires.
        mAlarmService.startForeground(1, notification);
    }

    /**
     * Converted to milliseconds for the alarm: with the clock at 1,000,000 ms the next trigger is
     * 1,000,000 + 10 × 1000 = 1,010,000 ms.
     */
    private final int alarmPeriodSecond = 10;   //    定时的时间长度 单位秒

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (keepAliveFlag) {
            doWhLog("onStartCommand | ---------------------------- | 执行");
            //给 前台服务提供 通知栏驻留
            initNotificationBarResident();
            //TODO 线程执行 - 开始
            //服务运行到一定时间可能会被系统调度后尝试关闭，始终维持应有存活逻辑
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // If the client is null, a new connection is opened; otherwise a heartbeat is
                    // sent, and an exception from either path falls back to a full reconnect.
                    try {
                        if (mWebSocketClient == null) {
                            //  判空 开启信令通道 - 开始
                            AlarmService.restartWebSocketWork();
                            //  判空 开启信令通道 - 结束
                        } else {
                            //  执行 发送心跳包 - 开始
                            PongUtil.handle();
                            //  执行 发送心跳包 - 结束
                        }
                    } catch (Exception e) {
                        //  捕获开启信令通道 - 开始
                        AlarmService.restartWebSocketWork();
                        e.printStackTrace();
                        //  捕获开启信令通道 - 结束
                    }
                }
            }).start();
            //TODO 线程执行 - 结束
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // Wall-clock time is used because the alarm type is RTC_WAKEUP, which takes an
            // absolute epoch time and wakes the device when it fires.
            long triggerAtTime = System.currentTimeMillis() + (alarmPeriodSecond * 1000);
            String nowTimeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(System.currentTimeMillis());
            String triggerAtTimeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(triggerAtTime);
            doWhLog("系统当前时间 = " + nowTimeString);
            doWhLog("轮询时间长度 = " + alarmPeriodSecond + "s");
            doWhLog("休眠结束时间 = " + triggerAtTimeString);
            Intent i = new Intent(AlarmService.this, AlarmReceiver.class);
            // On API 23 and up the alarm is exact and may fire during Doze; on 19–22 it is exact;
            // below 19 a repeating alarm with the same period is set, and each round replaces it.
            PendingIntent pi = PendingIntent.getBroadcast(AlarmService.this, PENDING_REQUEST, i, 0);

            //根据手机系统版本决定用什么方法进行闹钟设置，如果是4.4以上就要用setExect
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //当手机处于休眠状态的时候闹钟仍然可以正常执行
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtTime, pi);
                doWhLog("API 23 | setExactAndAllowWhileIdle | RTC_WAKEUP triggerTimeMillis = " + triggerAtTimeString);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtTime, pi);
                Log.d(TAG, TAG2 + "API 21 | setExact | RTC_WAKEUP triggerAtTime = " + triggerAtTime);
            } else {
                //版本比较低的话，直接调用set或者setRepeating都行
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime, alarmPeriodSecond * 1000, pi);
                Log.d(TAG, TAG2 + "API Other | setRepeating | RTC_WAKEUP triggerAtTime = " + triggerAtTime);
            }
            return super.onStartCommand(intent, flags, startId);
        } else {
            // Ending without scheduling an alarm is what stops the chain after
            // setKeepAliveFlag(false).
            doWhLog("onStartCommand | ---------------------------- | 中止");
            return super.onStartCommand(intent, flags, startId);
        }
    }

    public static void restartWebSocketWork() {
        // Discarding the old client first means webSocketWork finds no open client and builds a
        // new one instead of returning early.
        if (mWebSocketClient != null) {
            mWebSocketClient.close();
            mWebSocketClient = null;
        }
        if (isReConnect) {
            webSocketWork();
        }
    }

    private static void webSocketWork() {
        doWhLog("webSocketWork - 进入长连接工作函数");
        // Returns early only for a client whose connection is open; a client in any other state is
        // replaced by a new instance.
        if (mWebSocketClient != null && mWebSocketClient.isOpen()) {
            doWhLog("webSocketWork - 长连接通道已经打开，不需要重新实例化");
            return;
        }
        doWhLog("webSocketWork - 打印长连接对象 - mWebSocketClient = " + mWebSocketClient);
        doWhLog("webSocketWork - 打印长连接地址 - socketUrl = " + socketUrl);
        try {
            doWhLog("webSocketWork - 实例化长连接对象 - 尝试连接服务器");

            //SSL验证 - 1
            mWebSocketClient = new WebSocketClient(URI.create(socketUrl), new Draft_6455()) {
                @Override
                public void onOpen(ServerHandshake serverHandshake) {
                    //打开
                    doWhLog("webSocketWork - mWebSocketClient - onOpen - 通道打开");
                    MainApplication.setWebSocketStatus("WebSocket#通道打开");
                    doWhLog("webSocketWork - mWebSocketClient - serverHandshake = " + serverHandshake);
                    // Starts the login exchange as soon as the channel opens; the server's answer
                    // comes back as an "app_login" message.
                    LoginUtil.init();
                }

                @Override
                public void onMessage(String message) {
                    doWhLog("onMessage:" + "\n" + message);
                    try {
                        // Text that is not a JSON object throws JSONException, which the catch
                        // below prints, and the message is then dropped.
                        JSONObject result = new JSONObject(message);
                        // optString yields an empty string when "type" is absent, so no type
                        // branch matches, but the "list" check below still runs.
                        String type = result.optString("type");
                        doWhLog("type = " + type);
                        //连接回复
                        if (type.equals("on_connect")) {
                            //  暂存空间 保存临时ID
                            MainApplication.setLocalTempId(result.optString("client_id"));
                        }
                        //服务器回复
                        if (type.equals("server_reply")) {
                            // Separate ifs rather than else-if: each check runs for every message,
                            // and the "list" check is independent of the type.
                            ServerReplyUtil.handle(result);
                        }
                        //登陆回复
                        if (type.equals("app_login")) {
                            doWhLog("收到[登陆]回复");
                            MainApplication.setWebSocketStatus("WebSocket#登陆上线");
                            LoginUtil.dealJsonObject(result);
                        }
                        //心跳回复
                        if (type.equals("pong_re")) {

                        }
                        //视频请求
                        if (type.equals("app_inquiry")) {
                            VideoUtil.handle_app_inquiry(result);
                        }
                        //视频密钥返回
                        if (type.equals("sendurl")) {
                            VideoUtil.handle_send_url(message, result);
                        }
                        //视频合并群信息查询
                        if (type.equals("new_group_list")) {
                            VideoUtil.handle_new_group_list(message, result);

                        }
                        //视频挂断信令
                        if (type.equals("byebye")) {
                            VideoUtil.handle_bye_bye(message, result);
                        }
                        //视频拒绝回复
                        if (type.equals("feedback")) {
                            VideoUtil.handle_feedback(message, result);

                        }
                        //手表MicroPhone返回
                        if (type.equals("microphone")) {
                            orderMicrophone(result.optString("state"));
                        }
                        // 获取对方临时ID
                        if (result.has("list")) {
                            // For "list" = ["a","b"] the array becomes {"a","b"} and "a" becomes
                            // the remote temporary id; for [] nothing is stored or broadcast; a
                            // value that is not a JSON array throws, skipping all later checks for
                            // this message.
                            String peerUserListString = result.optString("list");
                            Log.i(TAG, TAG2 + "list = " + peerUserListString);
                            JSONArray jsonarray = new JSONArray(peerUserListString);
                            String[] peerUserName = new String[jsonarray.length()];
                            for (int i = 0; i < jsonarray.length(); i++) {
                                peerUserName[i] = jsonarray.getString(i);
                            }
                            if (peerUserName.length > 0) { // 空列表: 没有对方临时id
                                Log.i(TAG, TAG2 + "获取对方临时id: = " + peerUserName[0]);
                                MainApplication.setRemoteTempId(peerUserName[0]);
                                SendBroadcastUtil.getRemoteTempIdSuccess();
                            }
                        }
                        //异常告警相关
                        if (type.equals("heart"))
                            UnusualUtil.handle(result);
                        // Like "heart", each of these alarm types hands the whole JSON object to
                        // UnusualUtil.handle; only one can match, because type is a single string.
                        if (type.equals("blood"))
                            UnusualUtil.handle(result);
                        if (type.equals("bp"))
                            UnusualUtil.handle(result);
                        if (type.equals("sos"))
                            UnusualUtil.handle(result);
                        if (type.equals("sos_nb"))
                            UnusualUtil.handle(result);
                        if (type.equals("gps"))
                            UnusualUtil.handle(result);
                        if (type.equals("out_of_bed"))
                            UnusualUtil.handle(result);
                        if (type.equals("breathe"))
                            UnusualUtil.handle(result);
                        if (type.equals("medication"))
                            UnusualUtil.handle(result);
                        //新消息推送提醒
                        if (type.equals("newmessage")) {
                            // The raw message text goes to the UI as "message_string" and is also
                            // shown as a system notification.
                            sendMessageToActivity("newmessage", message);
                            NotificationUtil.createNewMessageNotification(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    //关闭
                    doWhLog("mWebSocketClient - onClose" + "\n" + "code = " + code + "\n" + "reason = " + reason
                            + "\n" + "remote = " + remote);
                    // Two broadcasts are sent: a fixed close tag, then one carrying the close
                    // reason after "socket:close:".
                    sendMessageToActivity("socket:message:socket_close");
                    sendMessageToActivity("socket:close:" + reason);
                    //发送至服务器 - cmd - 执行 - 状态修改
                    KalleNetUtil.netSetPhoneState(null, "1", "通道关闭.信令断开");
                    MainApplication.setWebSocketStatus("WebSocket#关闭");
                    // Clearing the field lets the next keep-alive round see null and reconnect.
                    // Only this client: a client discarded by restartWebSocketWork closes after the new one is set.
                    if (mWebSocketClient == this) {
                        mWebSocketClient.close();
                        mWebSocketClient = null;
                    }
                }

                @Override
                public void onError(Exception ex) {
                    //捕捉异常
                    sendMessageToActivity("socket:error:" + ex.toString());
                    MainApplication.setWebSocketStatus("WebSocket#错误");
                    doWhLog("webSocketWork - onError" + "\n" + ex.toString());
                }
            };

            //SSL验证 - 2 (使用系统默认的证书校验)
            SSLContext sslcontext = SSLContext.getInstance("TLS");
            sslcontext.init(null, null, new SecureRandom());
            SSLSocketFactory factory = sslcontext.getSocketFactory();

            //SSL验证 - 3
            mWebSocketClient.setSocketFactory(factory);
            // connect() returns at once; the handshake runs on the library's own thread, and its
            // outcome arrives through onOpen, onError or onClose.
            mWebSocketClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 转发手表麦克风状态到主界面
     *
     * @param result 麦克风状态
     */
    private static void orderMicrophone(String result) {
        // The watch's microphone state is sent as "message_string" under the "orderMicrophone"
        // tag.
        sendMessageToActivity("orderMicrophone", result);
    }

    public static void sendMonitor(String uid) {
        if (mWebSocketClient != null) {
            Log.d(TAG, TAG2 + "通知手表测量生理指标:" + mWebSocketClient);
            // For uid "42" the request text is {"type":"monitor","uid":"42"}; uid is inserted
            // as-is between quotes.
            String sendMonitor = "{\"type\":\"monitor\",\"uid\":\"" + uid + "\"}";
            Log.d(TAG, TAG2 + "通知手表测量生理指标:" + sendMonitor);
            mWebSocketClient.send(sendMonitor);
        } else {
            // With no client, the request is not sent at all; only a reconnect starts, so the
            // caller has to ask again after the channel is back.
            restartWebSocketWork();
        }
    }

    /**
     * 发送到主界面
     *
     * @param string 消息内容
     */
    private static void sendMessageToActivity(String string) {
        // Receivers filter on SIGN_ACTION and read the event tag from "message"; mApplication is
        // set in onCreate, so this needs the service to have been created.
        Intent intent = new Intent();
        intent.putExtra("message", string);
        intent.setAction(SignConstant.SIGN_ACTION);
        mApplication.sendBroadcast(intent);
    }

    /**
     * Same broadcast as the one-argument form, with a payload added under "message_string".
     */
    private static void sendMessageToActivity(String string, String message) {
        Intent intent = new Intent();
        intent.putExtra("message", string);
        intent.putExtra("message_string", message);
        intent.setAction(SignConstant.SIGN_ACTION);
        mApplication.sendBroadcast(intent);
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service runs only as a started service.
        return null;
    }

    /**
     * 设置 定时 开关
     *
     * @param boo 打开还是关闭
     */
    public static void setKeepAliveFlag(boolean boo) {
        doWhLog("setKeepAliveFlag = " + boo);
        // Takes effect at the next onStartCommand; an alarm already scheduled still fires once,
        // and that round then stops re-arming.
        keepAliveFlag = boo;
    }

    /**
     * Setting the field to null right away means the closing client's later onClose sees another
     * value and leaves the field alone; with keepAliveFlag still true, the next round reconnects.
     */
    public static void closeSignalling() {
        if (mWebSocketClient != null) {
            mWebSocketClient.close();
            mWebSocketClient = null;
        }
    }

    private static void doWhLog(String content) {
        // Each log line is prefixed with the current time from DateUtil before the shared tag.
        String line = DateUtil.getNowTimeStandard() + " ｜ " + content;
        Log.d(TAG, TAG2 + line);
    }
}
