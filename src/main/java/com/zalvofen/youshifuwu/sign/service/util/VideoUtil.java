package com.zalvofen.youshifuwu.sign.service.util;

import android.content.Intent;

import com.zalvofen.youshifuwu.MainApplication;
import com.zalvofen.youshifuwu.sign.service.AlarmService;
import com.zalvofen.youshifuwu.videoCall.PushActivatingActivity;
import com.zalvofen.youshifuwu.whUtil.Constant;

import org.json.JSONObject;

/**
 * VideoUtil
 *
 * 视频通话信令 - 通用类
 *
 * Sends the call messages over AlarmService's socket (app_inquiry, feedback, sendurl, byebye) and
 * turns the server's call messages into SIGN_ACTION broadcasts for the call screens. The room id
 * travels as "groupid" ("0" = not answered) and the room members as "group" (GroupBean list).
 */
public class VideoUtil {

    public static final String TAG = "byWh";
    public static final String TAG2 = "webSocketWork - VideoUtil - ";

    /////////////////////////////////////发送部分/////////////////////////////////////

    //发起呼叫
    //对端信息由调用方先写入MainApplication.setRemoteXxx
    public static void sendCall(String callType, String callTypeDetail) {
        MainApplication.setCallType(callType);
        MainApplication.setCallTypeDetail(callTypeDetail);
        // Without an open socket nobody can be rung, so the call screen is not opened either.
        if (AlarmService.mWebSocketClient != null && AlarmService.mWebSocketClient.isOpen()) {
            String sendData = "{" +
                    "\"type\":\"app_inquiry\"," +//操作类型
                    "\"call_type\":\"" + callType + "\"," +
                    "\"call_type_detail\":\"" + callTypeDetail + "\"," +
                    "\"to_id\":\"" + MainApplication.getRemoteId() + "\"," +//对端用户Id
                    "\"to_client_id\":\"" + MainApplication.getRemoteTempId() + "\"," +//对端用户TempId
                    "\"version\":\"" + Constant.getVideoVersion() + "\"" + //记录视频版本
                    "," + "\"sn\":\"" + Constant.getSn() + "\"" +//记录安卓板id
                    "}";
            doWhLog("发送{视频邀请}:" + sendData);
            AlarmService.mWebSocketClient.send(sendData);
        } else {
            doWhLog("sendCall - 发送{视频邀请}失败 - 原因：长连接通道没有打开!!!");
            return;
        }
        startPushActivating("ask");
    }

    //应答 1:接听 2:拒绝
    public static void feedback(int state) {
        if (AlarmService.mWebSocketClient != null && AlarmService.mWebSocketClient.isOpen()) {
            // The answer carries the own stream name, because the answering side never calls
            // sendUrl itself.
            String sendData = "{" +
                    "\"type\":\"feedback\"," +//操作类型
                    "\"state\":\"" + state + "\"," +
                    "\"to_id\":\"" + MainApplication.getRemoteId() + "\"," +
                    "\"to_client_id\":\"" + MainApplication.getRemoteTempId() + "\"," +
                    "\"url\":\"" + MainApplication.getLocalRtmpName() + "\"," +//本地Rtmp名称
                    "\"groupid\":\"" + MainApplication.getGroupId() + "\"," +//房间号
                    "\"version\":\"" + Constant.getVideoVersion() + "\"" +
                    "," + "\"sn\":\"" + Constant.getSn() + "\"" +
                    "}";
            doWhLog("发送{应答}:" + sendData);
            AlarmService.mWebSocketClient.send(sendData);
        } else {
            doWhLog("feedback - 发送{应答}失败 - 原因：长连接通道没有打开!!!");
        }
    }

    //挂断
    public static void byeBye() {
        if (AlarmService.mWebSocketClient != null && AlarmService.mWebSocketClient.isOpen()) {
            String sendData = "{" +
                    "\"type\":\"byebye\"," +//操作类型
                    "\"groupid\":\"" + MainApplication.getGroupId() + "\"," +//房间号 "0"为未接通
                    "\"to_id\":\"" + MainApplication.getRemoteId() + "\"," +
                    "\"to_client_id\":\"" + MainApplication.getRemoteTempId() + "\"," +
                    "\"url\":\"" + MainApplication.getLocalRtmpName() + "\"," +
                    "\"version\":\"" + Constant.getVideoVersion() + "\"" +
                    "," + "\"sn\":\"" + Constant.getSn() + "\"" +
                    "}";
            doWhLog("发送{挂断}:" + sendData);
            AlarmService.mWebSocketClient.send(sendData);
        } else {
            doWhLog("byeBye - 发送{挂断}失败 - 原因：长连接通道没有打开!!!");
        }
        // The call screen sends byebye several times while closing; the later ones name no room.
        MainApplication.setGroupId("0");
    }

    //发送本地视频流名称
    public static void sendUrl(String url, String toId, String type) {
        if (AlarmService.mWebSocketClient != null && AlarmService.mWebSocketClient.isOpen()) {
            String sendData = "{" +
                    "\"type\":\"sendurl\"," +//操作类型
                    "\"url\":\"" + url + "\"," +//本地Rtmp名称
                    "\"to_id\":\"" + toId + "\"," +
                    "\"url_type\":\"" + type + "\"," +
                    "\"groupid\":\"" + MainApplication.getGroupId() + "\"," +//房间号
                    "\"version\":\"" + Constant.getVideoVersion() + "\"" +
                    "," + "\"sn\":\"" + Constant.getSn() + "\"" +
                    "}";
            doWhLog("发送{视频流}:" + sendData);
            AlarmService.mWebSocketClient.send(sendData);
        } else {
            doWhLog("sendUrl - 发送{视频流}失败 - 原因：长连接通道没有打开!!!");
        }
    }

    /////////////////////////////////////接收部分/////////////////////////////////////

    //视频请求 - 来电
    public static void handle_app_inquiry(JSONObject jsonObject) {
        doWhLog("handle_app_inquiry - 收到{视频邀请}");
        MainApplication.setRemoteName(jsonObject.optString("from_realname"));
        MainApplication.setRemoteAvatarUrl(jsonObject.optString("from_headimgurl"));
        MainApplication.setRemoteId(jsonObject.optString("from_id"));
        MainApplication.setRemoteTempId(jsonObject.optString("from_client_id"));
        MainApplication.setCallType(jsonObject.optString("call_type"));
        MainApplication.setCallTypeDetail(jsonObject.optString("call_type_detail"));
        // A new call has no room until it is answered.
        MainApplication.setGroupId("0");
        startPushActivating("answer");
    }

    //视频密钥返回 - 房间号
    public static void handle_send_url(String message, JSONObject jsonObject) {
        doWhLog("handle_send_url - " + message);
        setGroupId(jsonObject);
    }

    //视频合并群信息
    public static void handle_new_group_list(String message, JSONObject jsonObject) {
        doWhLog("handle_new_group_list - 更新房间成员");
        setGroupId(jsonObject);
        sendMessageToActivity("new_group_list", message);
    }

    //视频挂断
    public static void handle_bye_bye(String message, JSONObject jsonObject) {
        doWhLog("handle_bye_bye - 收到{挂断}");
        sendMessageToActivity("byebye", message);
    }

    //视频应答 1:接听 2:拒绝
    public static void handle_feedback(String message, JSONObject jsonObject) {
        String state = jsonObject.optString("state");
        doWhLog("handle_feedback - state = " + state);
        // Stored before the broadcast, because the call screen answers feedback:1 with sendUrl,
        // which names this room.
        if (state.equals("1")) {
            setGroupId(jsonObject);
        }
        sendMessageToActivity("feedback:" + state, message);
    }

    /////////////////////////////////////工具方法部分/////////////////////////////////////

    //打开推流页，再由推流页打开通话页
    private static void startPushActivating(String type) {
        Intent intent = new Intent(MainApplication.getContext(), PushActivatingActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("remote_name", MainApplication.getRemoteName());
        intent.putExtra("remote_avatar_url", MainApplication.getRemoteAvatarUrl());
        intent.putExtra("remote_id", MainApplication.getRemoteId());
        intent.putExtra("remote_temp_id", MainApplication.getRemoteTempId());
        // Started from the Application context (socket thread or any screen), so it needs a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainApplication.getContext().startActivity(intent);
    }

    private static void setGroupId(JSONObject jsonObject) {
        if (jsonObject.has("groupid")) {
            MainApplication.setGroupId(jsonObject.optString("groupid"));
        }
    }

    private static void sendMessageToActivity(String message, String message_string) {
        Intent intent = new Intent();
        intent.putExtra("message", message);
        intent.putExtra("message_string", message_string);
        intent.setAction(SignConstant.SIGN_ACTION);
        MainApplication.getContext().sendBroadcast(intent);
    }

    public static void doWhLog(String content) {
        SignLog.d(TAG, TAG2 + content);
    }
}
