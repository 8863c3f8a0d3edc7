/*
 * Shows one video call screen for a caller ("ask") or a callee ("answer"), chosen by the launching
 * intent. Five stream players are built: one main view and four thumbnails. The camera is
 * published through SrsPublisher to a url made from rtmp_home and a per-user stream name.
 * Broadcast signalling reaches SignallingReceiver, which accepts, refuses, rebuilds the player
 * layout through updatePlaybackStatus, or ends the call through doFinish. A looping ring tone and
 * a one-second Handler tick run until the call is answered or 59 ticks pass. All exits lead to
 * beforeFinishWork, which mRoomClosed lets run only once.
 */
package com.zalvofen.youshifuwu.videoCall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerView;

import com.github.faucamp.simplertmp.RtmpHandler;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.seu.magicfilter.utils.MagicFilterType;
import com.wh.view.custom.util.DateUtil;
import com.wh.view.util.DialogUtil;
import com.zalvofen.youshifuwu.MainApplication;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.appBase.AutoLayoutBaseActivity;
import com.zalvofen.youshifuwu.appBase.AutoLayoutBaseImmersiveActivity;
import com.zalvofen.youshifuwu.modelHome.entity.NewMessageObject;
import com.zalvofen.youshifuwu.sign.service.entity.ByeByeObject;
import com.zalvofen.youshifuwu.sign.service.entity.GroupBean;
import com.zalvofen.youshifuwu.sign.service.entity.SendUrlGroupObject;
import com.zalvofen.youshifuwu.sign.service.util.SignConstant;
import com.zalvofen.youshifuwu.sign.service.util.VideoUtil;
import com.zalvofen.youshifuwu.videoCall.dialog.DialogMessagePositive;
import com.zalvofen.youshifuwu.videoCall.mNodePlayer.NodePlayer01;
import com.zalvofen.youshifuwu.videoCall.mNodePlayer.NodePlayer02;
import com.zalvofen.youshifuwu.videoCall.mNodePlayer.NodePlayer03;
import com.zalvofen.youshifuwu.videoCall.mNodePlayer.NodePlayer04;
import com.zalvofen.youshifuwu.videoCall.mNodePlayer.NodePlayerView01;
import com.zalvofen.youshifuwu.videoCall.mNodePlayer.NodePlayerView02;
import com.zalvofen.youshifuwu.videoCall.mNodePlayer.NodePlayerView03;
import com.zalvofen.youshifuwu.videoCall.mNodePlayer.NodePlayerView04;
import com.zalvofen.youshifuwu.whNetwork.KalleNetUtil;
import com.zalvofen.youshifuwu.whUtil.GlideUtil;
import com.zalvofen.youshifuwu.whUtil.GsonUtil;
import com.zalvofen.youshifuwu.whUtil.ImmersionUtil;
import com.zalvofen.youshifuwu.whUtil.MediaPlayUtil;
import com.zalvofen.youshifuwu.whUtil.SystemUtil;
import com.zalvofen.youshifuwu.whUtil.TextUtil;
import com.zalvofen.youshifuwu.whUtil.ToastUtil;

import java.io.IOException;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import net.ossrs.yasea.SrsCameraView;
import net.ossrs.yasea.SrsEncodeHandler;
import net.ossrs.yasea.SrsPublisher;
import net.ossrs.yasea.SrsRecordHandler;

/**
 * Acts as the RTMP, record and encode listener for the publisher created in init. Most callbacks
 * only log; exception callbacks go to handleException.
 */
public class MainVideoCallActivity extends AutoLayoutBaseImmersiveActivity implements RtmpHandler.RtmpListener, SrsRecordHandler.SrsRecordListener, SrsEncodeHandler.SrsEncodeListener {
    public static final String TAG = "byWh";
    public static final String TAG2 = "MainVideoCallActivity - ";

    /**
     * Null until init runs, which is why onResume, onPause and beforeFinishWork check it before
     * use.
     */
    private SrsPublisher mSrsPublisher;// 推流对象
    private SrsCameraView mSrsCameraView;
    private Button btnPublish;
    private Button btnSwitchCamera;// 切换前置摄像头 or 后置摄像头
    private Button btnRecord;
    private Button btnPause;
    private Button btnSwitchEncoder;
    /**
     * Static, so it holds the view bound by the most recent instance; the ring-timer runnable
     * writes its text from there.
     */
    private static TextView text_timer;

    private LinearLayout layout_ask;
    private LinearLayout layout_answer;

    private LinearLayout layout_answer_button;//按钮布局

    private LinearLayout layout_switch_button;//切换摄像头布局

    private ImageView image_local;
    private ImageView image_remote_01;
    private ImageView image_remote_02;
    private ImageView image_remote_03;
    private ImageView image_remote_04;

    private TextView text_name_local;
    private TextView text_name_remote_01;
    private TextView text_name_remote_02;
    private TextView text_name_remote_03;
    private TextView text_name_remote_04;

    /**
     * Read from the intent extras as "answer" or "ask"; initBundle and refuse branch on it, and
     * any other value shows neither call layout.
     */
    private String type;
    private String remote_name;
    private String remote_avatar_url;
    private String remote_id;
    private String remote_temp_id;

    private ImageView video_call_avatar;
    private TextView text_video_call_info;

    /**
     * Prefix of every stream url in this class: the local url and each remote url are this prefix
     * followed by a stream name.
     */
    private String rtmp_home = "rtmp://203.0.113.10/live/";

    /**
     * Set by getLocalRtmpName; updatePlaybackStatus compares member stream names against it to
     * tell the user's own stream from remote ones.
     */
    private String local_rtmp_name = "";
    private String local_url;// rtmp_home + local_rtmp_name

    /**
     * Becomes true once the call is accepted (answer button or a new_group_list message); refuse
     * uses it to choose between byeBye and a refusal feedback.
     */
    private boolean isOnPhone = false;//是否连接通话
    /**
     * Set by beforeFinishWork; once true, the receiver drops every incoming message and further
     * teardown calls return at once.
     */
    private volatile boolean mRoomClosed = false;//房间是否关闭
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int RC_VIDEO_CHAT_PERM = 0x400;
    /**
     * Non-null exactly while registered, so the register and unregister helpers can be called
     * repeatedly without double registration.
     */
    private SignallingReceiver mSignallingReceiver = null;//信令接收器

    /**
     * The unnumbered pair is the main, large player; the 01 to 04 pairs are the thumbnail slots
     * that updatePlaybackStatus fills.
     */
    NodePlayerView nodePlayerView;
    NodePlayer mNodePlayer;
    NodePlayerView01 nodePlayerView01;
    NodePlayer01 mNodePlayer01;
    NodePlayerView02 nodePlayerView02;
    NodePlayer02 mNodePlayer02;
    NodePlayerView03 nodePlayerView03;
    NodePlayer03 mNodePlayer03;
    NodePlayerView04 nodePlayerView04;
    NodePlayer04 mNodePlayer04;

    /**
     * Bound in startCountDown2 just before the Clock is built with this activity.
     */
    public TextView dsecshow;
    public TextView secshow;
    public TextView minshow;
    public TextView hourshow;
    public Clock clock;

    /**
     * Url each thumbnail is playing, or "" when the slot is empty; click handlers, playAll and
     * stopSame test for "" before acting on a slot.
     */
    private String remote_url_01 = "";
    private String remote_url_02 = "";
    private String remote_url_03 = "";
    private String remote_url_04 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_video_call);

        doWhLog("onCreate");
        // timerFlag is static, so a previous instance may have left it false; resetting it here
        // lets this instance's ring timer tick.
        mRoomClosed = false;
        timerFlag = true;

        SystemUtil.screenLightUp(this);

        SystemUtil.wakeUpAndUnlock(this);

        ImmersionUtil.setActionBarHeightRelativeLayout(this, false);
        TextUtil.initTitle(this, "", "#333333", 18);
        // Binds the name and avatar views, reads the call extras, and starts both the ring tone
        // and the ring timer.
        initBundle();

        LinearLayout layout_test = findViewById(R.id.layout_test);
        LinearLayout layout_test_call = findViewById(R.id.layout_test_call);
        layout_test.setVisibility(View.GONE);
        layout_test_call.setVisibility(View.GONE);

        // Runs player setup and publishing straight away; onRequestPermissionsResult calls the
        // same method when a grant arrives.
        permissionsHasDo();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Button publishBtn = findViewById(R.id.publish);
        publishBtn.setEnabled(true);

        // Recording was paused in onPause; the null check covers the time before init has created
        // the publisher.
        if (mSrsPublisher != null) {
            mSrsPublisher.resumeRecord();
        }

        // onStop unregisters the receiver, so it is registered again on every resume; the helper
        // returns early if it is still registered.
        registerSignallingReceiver();
    }

    private void registerSignallingReceiver() {
        Log.d(TAG, TAG2 + "registerSignallingReceiver-Try");
        if (mSignallingReceiver != null) {
            return;
        }

        Log.d(TAG, TAG2 + "registerSignallingReceiver-Do");
        mSignallingReceiver = new SignallingReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(SignConstant.SIGN_ACTION);
        // From API 33 a runtime receiver must state its export mode; RECEIVER_NOT_EXPORTED keeps
        // other apps from delivering this action to it. Older versions have no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mSignallingReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mSignallingReceiver, filter);
        }
    }

    private void unregisterSignallingReceiver() {
        Log.d(TAG, TAG2 + "unregisterSignallingReceiver-Try");
        if (mSignallingReceiver == null) {
            return;
        }

        Log.d(TAG, TAG2 + "unregisterSignallingReceiver-Do");
        // Nulling the field after unregistering turns a second call (onStop followed by
        // beforeFinishWork) into a no-op instead of a call on a receiver that is no longer
        // registered.
        unregisterReceiver(mSignallingReceiver);
        mSignallingReceiver = null;
    }

    /**
     * Builds "mp4:" + local id + "_" + a date string from DateUtil; for id "42" the result starts
     * "mp4:42_". It also stores the result in local_rtmp_name, which updatePlaybackStatus relies
     * on.
     */
    private String getLocalRtmpName() {
        String myId = MainApplication.getLocalId();

        local_rtmp_name = "mp4:";
        local_rtmp_name = local_rtmp_name + myId + "_";
        local_rtmp_name = local_rtmp_name + DateUtil.getNowYearMonthDayNormal2();

        Log.d(TAG, TAG2 + "getLocalRtmpName - local_rtmp_name = " + local_rtmp_name);

        return local_rtmp_name;
    }

    private void initBundle() {
        String myName = GsonUtil.getMyDataName(this);

        text_timer = ((TextView) findViewById(R.id.text_timer));

        layout_ask = (LinearLayout) findViewById(R.id.layout_ask);
        layout_answer = (LinearLayout) findViewById(R.id.layout_answer);
        // Both call layouts start hidden; the switch below reveals the one that matches the role.
        layout_ask.setVisibility(View.GONE);
        layout_answer.setVisibility(View.GONE);

        video_call_avatar = (ImageView) findViewById(R.id.video_call_avatar);
        text_video_call_info = (TextView) findViewById(R.id.text_video_call_info);

        layout_answer_button = (LinearLayout) findViewById(R.id.layout_answer_button);

        layout_switch_button = (LinearLayout) findViewById(R.id.layout_switch_button);

        text_name_local = (TextView) findViewById(R.id.text_name_local);
        text_name_remote_01 = (TextView) findViewById(R.id.text_name_remote_01);
        text_name_remote_02 = (TextView) findViewById(R.id.text_name_remote_02);
        text_name_remote_03 = (TextView) findViewById(R.id.text_name_remote_03);
        text_name_remote_04 = (TextView) findViewById(R.id.text_name_remote_04);

        text_name_local.setText(myName);

        text_name_remote_01.setText("");
        text_name_remote_02.setText("");
        text_name_remote_03.setText("");
        text_name_remote_04.setText("");

        image_local = (ImageView) findViewById(R.id.image_local);
        image_remote_01 = (ImageView) findViewById(R.id.image_remote_01);
        image_remote_02 = (ImageView) findViewById(R.id.image_remote_02);
        image_remote_03 = (ImageView) findViewById(R.id.image_remote_03);
        image_remote_04 = (ImageView) findViewById(R.id.image_remote_04);

        Bundle bundle = this.getIntent().getExtras();
        type = bundle.getString("type");
        remote_name = bundle.getString("remote_name");
        remote_avatar_url = bundle.getString("remote_avatar_url");
        remote_id = bundle.getString("remote_id");
        remote_temp_id = bundle.getString("remote_temp_id");
        switch (type) {
            case "answer":// 应答方
                layout_ask.setVisibility(View.VISIBLE);
                text_video_call_info.setText("来自" + remote_name + "的呼叫……");
                GlideUtil.glide_placeholder(remote_avatar_url, video_call_avatar, R.mipmap.avatar_default_man, this);

                // Both roles start the same timer and ring tone; only the info text differs.
                startCountDown();// 开始计时

                MediaPlayUtil.setPlayFlag(true);
                MediaPlayUtil.playMp3(MainApplication.getContext(), R.raw.call_coming_2, mMediaPlayUtilCallBack);
                break;
            case "ask":// 拨打方
                // 等待对方接听
                layout_answer.setVisibility(View.VISIBLE);
                text_video_call_info.setText("正在呼叫" + remote_name + "……");
                GlideUtil.glide_placeholder(remote_avatar_url, video_call_avatar, R.mipmap.avatar_default_man, this);

                startCountDown();// 开始计时

                MediaPlayUtil.setPlayFlag(true);
                MediaPlayUtil.playMp3(MainApplication.getContext(), R.raw.call_coming_2, mMediaPlayUtilCallBack);
                break;
        }
    }

    /**
     * Each time the tone completes it is started again, so the ring repeats until something stops
     * it.
     */
    MediaPlayUtil.CallBack mMediaPlayUtilCallBack = new MediaPlayUtil.CallBack() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            MediaPlayUtil.setPlayFlag(true);
            MediaPlayUtil.playMp3(MainApplication.getContext(), R.raw.call_coming_2, mMediaPlayUtilCallBack);
        }
    };

    /**
     * 点击{接听}按钮
     *
     * @param v
     */
    public void answer(View v) {
        Log.d(TAG, TAG2 + "点击{接听}按钮");

        // The tick runnable returns at once while timerFlag is false, so this stops the ring
        // countdown; the counter is also set past the 59-tick limit.
        timerCounter = 1000;
        timerFlag = false;
        text_timer.setVisibility(View.GONE);
        // Starts the in-call clock; the isStartCountDown2 guard keeps a later new_group_list
        // message from starting a second one.
        startCountDown2();

        MediaPlayUtil.stopMp3();

        isOnPhone = true;

        // Sends acceptance code 1; this class's own receiver treats "feedback:1" as the other side
        // agreeing.
        VideoUtil.feedback(1);
    }

    /**
     * 点击{挂断}按钮
     *
     * @param v
     */
    public void refuse(View v) {
        doWhLog("点击{挂断}按钮");

        MediaPlayUtil.stopMp3();

        if (type.equals("ask")) {
            Log.i(TAG, TAG2 + "点击{挂断}按钮 - 我是呼叫方");
        } else if (type.equals("answer")) {
            Log.i(TAG, TAG2 + "点击{挂断}按钮 - 我是应答方");
        }

        // Decision table: in a call, byeBye; not in a call as the caller, byeBye; not in a call as
        // the callee, feedback code 2, which this receiver reads as "feedback:2", a refusal.
        if (isOnPhone) {
            // 在通话中，点击挂断按钮，会关闭这个通话!
            VideoUtil.byeBye();
        } else {// 不在通话中
            if (type.equals("ask") && !isOnPhone) {// 拨打方挂断电话
                VideoUtil.byeBye();
            } else if (type.equals("answer") && !isOnPhone) {// 应答方挂断电话
                VideoUtil.feedback(2);
            }
        }

        // doFinish then runs the shared teardown and closes the activity.
        isOnPhone = false;
        doFinish();
    }

    /**
     * Starts at 1; switchCameraFace toggles it between 1 and 0 and passes it to the publisher, so
     * the first tap sends 0.
     */
    int camera_id = 1;

    /**
     * 切换前置摄像头or后置摄像头
     *
     * @param v
     */
    public void switchCameraFace(View v) {
        if (camera_id == 1) {
            camera_id = 0;
        } else {
            camera_id = 1;
        }
        mSrsPublisher.switchCameraFace(camera_id);
    }

    /**
     * Rebuilds the layout from a member list. All four slots are first reset, the user's own
     * stream is filtered out, and the rest are sorted by time and given to slots 1 to 4. The main
     * player then gets the member with the largest time, or a fallback from list order when that
     * member is the user.
     */
    private void updatePlaybackStatus(List<GroupBean> groupBeans) {
        remote_url_01 = "";
        remote_url_02 = "";
        remote_url_03 = "";
        remote_url_04 = "";

        mNodePlayer01.stop();
        mNodePlayer02.stop();
        mNodePlayer03.stop();
        mNodePlayer04.stop();

        text_name_remote_01.setText("");
        text_name_remote_02.setText("");
        text_name_remote_03.setText("");
        text_name_remote_04.setText("");

        clearPlayerAvatar();

        // Holds every member except the user, found by comparing stream names with
        // local_rtmp_name.
        List<GroupBean> groupBeanTempList = new LinkedList<>();
        groupBeanTempList.clear();
        for (GroupBean groupBean : groupBeans) {
            Log.d(TAG, TAG2 + "groupBean\n" + groupBean);
            if (groupBean.getRtmpName().equals(local_rtmp_name)) {
                continue;
            }
            groupBeanTempList.add(groupBean);
        }

        GroupBean[] sortedGroupBeans = groupBeanTempList.toArray(new GroupBean[groupBeanTempList.size()]);
        // Sorts ascending by time, so times 5, 2, 9 become 2, 5, 9 and the member with time 2
        // takes slot 1.
        Arrays.sort(sortedGroupBeans, new Comparator<GroupBean>() {
            @Override
            public int compare(GroupBean t1, GroupBean t2) {
                double time1 = t1.getTime();
                double time2 = t2.getTime();

                if (time1 > time2) {
                    return 1;// t1 > t2 正序
                }
                if (time1 < time2) {
                    return -1;// t1 < t2
                }
                return 0;
            }
        });
        // The array's own toString does not list its elements; the loop below logs each member.
        Log.d(TAG, TAG2 + "groupBeans2 = " + sortedGroupBeans.toString());

        for (GroupBean groupBean : sortedGroupBeans) {
            Log.d(TAG, TAG2 + "groupBeans2 - groupBean = " + groupBean.toString());
        }

        // position numbers the sorted members from 1; those past 4 match no case and stay unplayed.
        int position = 0;
        for (GroupBean groupBean : sortedGroupBeans) {
            position += 1;
            String url = rtmp_home + groupBean.getRtmpName();

            switch (position) {
                case 1:
                    Log.d(TAG, TAG2 + "player1 - play = " + url);
                    mNodePlayer01.stop();
                    remote_url_01 = url;
                    mNodePlayer01.setInputUrl(url);
                    mNodePlayer01.start();
                    text_name_remote_01.setText(groupBean.getName());
                    break;
                case 2:
                    Log.d(TAG, TAG2 + "player2 - play = " + url);
                    mNodePlayer02.stop();
                    remote_url_02 = url;
                    mNodePlayer02.setInputUrl(url);
                    mNodePlayer02.start();
                    text_name_remote_02.setText(groupBean.getName());
                    break;
                case 3:
                    Log.d(TAG, TAG2 + "player3 - play = " + url);
                    mNodePlayer03.stop();
                    remote_url_03 = url;
                    mNodePlayer03.setInputUrl(url);
                    mNodePlayer03.start();
                    text_name_remote_03.setText(groupBean.getName());
                    break;
                case 4:
                    Log.d(TAG, TAG2 + "player4 - play = " + url);
                    mNodePlayer04.stop();
                    remote_url_04 = url;
                    mNodePlayer04.setInputUrl(url);
                    mNodePlayer04.start();
                    text_name_remote_04.setText(groupBean.getName());
                    break;
            }
        }

        // Only a strictly greater time replaces the current pick, so on a tie the member met first
        // in list order is kept.
        double updateTime_temp = 0;
        String newestRtmpName = "";
        // The labelled block lets the newest-remote case break out and skip the list-order
        // fallback below.
        interrupt_01:
        {
            for (GroupBean groupBean : groupBeans) {
                Log.d(TAG, TAG2 + "groupBean\n" + groupBean);
                if (groupBean.getTime() > updateTime_temp) {
                    updateTime_temp = groupBean.getTime();
                    newestRtmpName = groupBean.getRtmpName();
                }
            }
            // The newest member is remote: the main player shows it with audio on, and stopSame
            // stops any thumbnail carrying the same url.
            if (!newestRtmpName.equals(local_rtmp_name)) {
                Log.d(TAG, TAG2 + "player - play = " + rtmp_home + newestRtmpName);
                mNodePlayer.stop();
                mNodePlayer.setAudioEnable(true);
                mNodePlayer.setInputUrl(rtmp_home + newestRtmpName);
                mNodePlayer.start();

                stopSame(rtmp_home + newestRtmpName);
                break interrupt_01;
            }
            // Reached only when the newest member is the user. Needs at least two entries, since
            // size - 2 is read; the byebye caller only passes lists of more than one member.
            int size = groupBeans.size();
            Log.d(TAG, TAG2 + "size1 = " + size);

            int index = size - 1;
            String lastUrl = rtmp_home + groupBeans.get(index).getRtmpName();
            Log.d(TAG, TAG2 + "ru1 = " + lastUrl);
            index = size - 2;
            String secondLastUrl = rtmp_home + groupBeans.get(index).getRtmpName();
            Log.d(TAG, TAG2 + "ru2 = " + secondLastUrl);
            // Example: list [A at time 3, self at time 7]. The last entry is self, so the
            // second-to-last, A, goes to the main player.
            if (!groupBeans.get(size - 1).getRtmpName().equals(local_rtmp_name)) {
                Log.d(TAG, TAG2 + "player - play = " + lastUrl);
                mNodePlayer.stop();
                mNodePlayer.setAudioEnable(true);
                mNodePlayer.setInputUrl(lastUrl);
                mNodePlayer.start();

                stopSame(lastUrl);
            } else {
                Log.d(TAG, TAG2 + "player - play = " + secondLastUrl);
                mNodePlayer.stop();
                mNodePlayer.setAudioEnable(true);
                mNodePlayer.setInputUrl(secondLastUrl);
                mNodePlayer.start();

                stopSame(secondLastUrl);
            }
        }
    }

    /**
     * Stops every thumbnail whose url equals the main player's url and puts the default avatar in
     * its place. Each slot is checked on its own, so more than one can match.
     */
    private void stopSame(String path) {
        mNodePlayer.setAudioEnable(true);

        if (remote_url_01.equals(path)) {
            mNodePlayer01.stop();
            image_remote_01.setImageResource(R.mipmap.avatar_default_man);
        }
        if (remote_url_02.equals(path)) {
            mNodePlayer02.stop();
            image_remote_02.setImageResource(R.mipmap.avatar_default_man);
        }
        if (remote_url_03.equals(path)) {
            mNodePlayer03.stop();
            image_remote_03.setImageResource(R.mipmap.avatar_default_man);
        }
        if (remote_url_04.equals(path)) {
            mNodePlayer04.stop();
            image_remote_04.setImageResource(R.mipmap.avatar_default_man);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        doWhLog("onDestroy");
        // Covers exits that bypass doFinish, such as the system finishing the activity; the
        // mRoomClosed guard makes it a no-op after doFinish.
        beforeFinishWork();
    }

    /**
     * beforeFinishWork runs here and is called again from onDestroy after finish, where it
     * returns at once: the room is already closed.
     */
    private void doFinish() {
        doWhLog("doFinish");
        beforeFinishWork();
        this.finish();
    }

    /**
     * Order: stop the ring, send byeBye, mark the room closed so the receiver ignores later
     * messages, stop and release all five players, unregister, stop the publisher, then report
     * phone state "1" through KalleNetUtil.
     */
    private void beforeFinishWork() {
        doWhLog("beforeFinishWork");
        if (mRoomClosed) return; // 已执行过


        MediaPlayUtil.stopMp3();

        VideoUtil.byeBye();

        mRoomClosed = true;

        mNodePlayer.stop();
        mNodePlayer01.stop();
        mNodePlayer02.stop();
        mNodePlayer03.stop();
        mNodePlayer04.stop();

        mNodePlayer.release();
        mNodePlayer = null; // 已释放, 下面不再释放
        mNodePlayer01.release();
        mNodePlayer02.release();
        mNodePlayer03.release();
        mNodePlayer04.release();

        unregisterSignallingReceiver();

        if (mSrsPublisher != null) {
            mSrsPublisher.stopPublish();
            mSrsPublisher.stopRecord();
        }

        if (mNodePlayer != null) {
            mNodePlayer.stop();
            mNodePlayer.release();
        }

        // The third argument is a label naming this path.
        KalleNetUtil.netSetPhoneState(null, "1", "MainVideoCallActivity.doFinish");
    }

    /**
     * Creates the five players and binds each one to its view with the same settings: SurfaceView
     * rendering, scale-to-fill, buffer times 300 and 1000, hardware decoding, and UDP for RTSP
     * transport. Click handlers then let a thumbnail swap into the main view.
     */
    private void initPlayer() {
        nodePlayerView = (NodePlayerView) findViewById(R.id.nodePlayerView);
        nodePlayerView01 = (NodePlayerView01) findViewById(R.id.nodePlayerView01);
        nodePlayerView02 = (NodePlayerView02) findViewById(R.id.nodePlayerView02);
        nodePlayerView03 = (NodePlayerView03) findViewById(R.id.nodePlayerView03);
        nodePlayerView04 = (NodePlayerView04) findViewById(R.id.nodePlayerView04);

        mNodePlayer = new NodePlayer(this);
        // Only the main player turns audio on at creation; the thumbnails make no setAudioEnable
        // call here.
        mNodePlayer.setAudioEnable(true);
        mNodePlayer01 = new NodePlayer01(this);
        mNodePlayer02 = new NodePlayer02(this);
        mNodePlayer03 = new NodePlayer03(this);
        mNodePlayer04 = new NodePlayer04(this);

        nodePlayerView.setRenderType(NodePlayerView.RenderType.SURFACEVIEW);
        nodePlayerView01.setRenderType(NodePlayerView.RenderType.SURFACEVIEW);
        nodePlayerView02.setRenderType(NodePlayerView.RenderType.SURFACEVIEW);
        nodePlayerView03.setRenderType(NodePlayerView.RenderType.SURFACEVIEW);
        nodePlayerView04.setRenderType(NodePlayerView.RenderType.SURFACEVIEW);

        nodePlayerView.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleToFill);
        nodePlayerView01.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleToFill);
        nodePlayerView02.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleToFill);
        nodePlayerView03.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleToFill);
        nodePlayerView04.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleToFill);

        mNodePlayer.setPlayerView(nodePlayerView);
        mNodePlayer01.setPlayerView(nodePlayerView01);
        mNodePlayer02.setPlayerView(nodePlayerView02);
        mNodePlayer03.setPlayerView(nodePlayerView03);
        mNodePlayer04.setPlayerView(nodePlayerView04);

        mNodePlayer.setBufferTime(300);
        mNodePlayer01.setBufferTime(300);
        mNodePlayer02.setBufferTime(300);
        mNodePlayer03.setBufferTime(300);
        mNodePlayer04.setBufferTime(300);

        mNodePlayer.setMaxBufferTime(1000);
        mNodePlayer01.setMaxBufferTime(1000);
        mNodePlayer02.setMaxBufferTime(1000);
        mNodePlayer03.setMaxBufferTime(1000);
        mNodePlayer04.setMaxBufferTime(1000);

        mNodePlayer.setHWEnable(true);
        mNodePlayer01.setHWEnable(true);
        mNodePlayer02.setHWEnable(true);
        mNodePlayer03.setHWEnable(true);
        mNodePlayer04.setHWEnable(true);

        mNodePlayer.setRtspTransport("udp");
        mNodePlayer01.setRtspTransport("udp");
        mNodePlayer02.setRtspTransport("udp");
        mNodePlayer03.setRtspTransport("udp");
        mNodePlayer04.setRtspTransport("udp");

        mNodePlayer.setCryptoKey("");
        mNodePlayer01.setCryptoKey("");
        mNodePlayer02.setCryptoKey("");
        mNodePlayer03.setCryptoKey("");
        mNodePlayer04.setCryptoKey("");

        // Tapping a filled thumbnail stops it, restarts the other three, marks it with the default
        // avatar, and plays its url in the main player with audio. Tapping slot 2, for example,
        // calls playAll("1,3,4", "2").
        nodePlayerView01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!remote_url_01.equals("")) {
                    mNodePlayer01.stop();
                    playAll("2,3,4", "1");

                    mNodePlayer.stop();
                    mNodePlayer.setAudioEnable(true);
                    mNodePlayer.setInputUrl(remote_url_01);
                    mNodePlayer.start();
                }
            }
        });
        nodePlayerView02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!remote_url_02.equals("")) {
                    mNodePlayer02.stop();
                    playAll("1,3,4", "2");

                    mNodePlayer.stop();
                    mNodePlayer.setAudioEnable(true);
                    mNodePlayer.setInputUrl(remote_url_02);
                    mNodePlayer.start();
                }
            }
        });
        nodePlayerView03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!remote_url_03.equals("")) {
                    mNodePlayer03.stop();
                    playAll("1,2,4", "3");

                    mNodePlayer.stop();
                    mNodePlayer.setAudioEnable(true);
                    mNodePlayer.setInputUrl(remote_url_03);
                    mNodePlayer.start();
                }
            }
        });
        nodePlayerView04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!remote_url_04.equals("")) {
                    mNodePlayer04.stop();
                    playAll("1,2,3", "4");

                    mNodePlayer.stop();
                    mNodePlayer.setAudioEnable(true);
                    mNodePlayer.setInputUrl(remote_url_04);
                    mNodePlayer.start();
                }
            }
        });
    }

    /**
     * play is a comma list of slot numbers "1" to "4", each mapped to index 0 to 3. Each slot with
     * a non-empty url is restarted on its existing input url; unknown tokens map to -1 and are
     * skipped. Then every avatar is blanked, and stop picks one image for the default avatar: "0"
     * is the local preview and "1" to "4" are the thumbnails.
     */
    private void playAll(String play, String stop) {
        String[] s_play = play.split(",");
        int t;
        for (String s : s_play) {
            t = -1;
            switch (s) {
                case "1":
                    t = 0;
                    break;
                case "2":
                    t = 1;
                    break;
                case "3":
                    t = 2;
                    break;
                case "4":
                    t = 3;
                    break;
            }
            switch (t) {
                case 0:
                    if (!remote_url_01.equals("")) {
                        mNodePlayer01.start();
                    }
                    break;
                case 1:
                    if (!remote_url_02.equals("")) {
                        mNodePlayer02.start();
                    }
                    break;
                case 2:
                    if (!remote_url_03.equals("")) {
                        mNodePlayer03.start();
                    }
                    break;
                case 3:
                    if (!remote_url_04.equals("")) {
                        mNodePlayer04.start();
                    }
                    break;
            }
        }

        clearPlayerAvatar();

        // stop accepts "0" as well, so its range is 0 to 4 while play's is 1 to 4; any other value
        // leaves every avatar blank.
        t = -1;
        switch (stop) {
            case "0":
                t = 0;
                break;
            case "1":
                t = 1;
                break;
            case "2":
                t = 2;
                break;
            case "3":
                t = 3;
                break;
            case "4":
                t = 4;
                break;
        }

        switch (t) {
            case 0:
                image_local.setImageResource(R.mipmap.avatar_default_man);
                break;
            case 1:
                image_remote_01.setImageResource(R.mipmap.avatar_default_man);
                break;
            case 2:
                image_remote_02.setImageResource(R.mipmap.avatar_default_man);
                break;
            case 3:
                image_remote_03.setImageResource(R.mipmap.avatar_default_man);
                break;
            case 4:
                image_remote_04.setImageResource(R.mipmap.avatar_default_man);
                break;
        }
    }

    /**
     * Puts the nopng image on all five avatar views; callers then mark the single slot whose video
     * has moved to the main player.
     */
    private void clearPlayerAvatar() {
        image_local.setImageResource(R.mipmap.nopng);

        image_remote_01.setImageResource(R.mipmap.nopng);
        image_remote_02.setImageResource(R.mipmap.nopng);
        image_remote_03.setImageResource(R.mipmap.nopng);
        image_remote_04.setImageResource(R.mipmap.nopng);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");

        // The ring stops whenever the screen leaves the foreground.
        MediaPlayUtil.stopMp3();

        unregisterSignallingReceiver();

        // Clears the ring timer and drops any pending tick. Only onCreate sets timerFlag back to
        // true, so returning to the screen does not restart it.
        timerFlag = false;
        timerCounter = 0;

        handler.removeCallbacks(runnable);
    }

    /**
     * Binds the control buttons and camera view, then creates, configures and starts the publisher
     * on local_url. permissionsHasDo sets local_url before calling here, and publishing depends on
     * that order.
     */
    private void init() {
        btnPublish = (Button) findViewById(R.id.publish);
        btnSwitchCamera = (Button) findViewById(R.id.swCam);
        btnRecord = (Button) findViewById(R.id.btnRecord);
        btnSwitchEncoder = (Button) findViewById(R.id.swEnc);
        btnPause = (Button) findViewById(R.id.pause);
        btnPause.setEnabled(false);

        mSrsCameraView = (SrsCameraView) findViewById(R.id.glsurfaceview_camera);
        // Tapping the local preview restarts all filled thumbnails, marks the local avatar, and
        // shows the user's own stream in the main player with audio off.
        mSrsCameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, TAG2 + "player - play = " + local_url);
                playAll("1,2,3,4", "0");

                mNodePlayer.stop();
                mNodePlayer.setAudioEnable(false);
                mNodePlayer.setInputUrl(local_url);
                mNodePlayer.start();
            }
        });

        mSrsPublisher = new SrsPublisher(mSrsCameraView);
        mSrsPublisher.setEncodeHandler(new SrsEncodeHandler(this));
        mSrsPublisher.setRtmpHandler(new RtmpHandler(this));
        mSrsPublisher.setRecordHandler(new SrsRecordHandler(this));
        // Preview is 240 by 320 and output passes the same numbers swapped, as height then width.
        // Both fields are declared lower down but get their values during construction, before
        // onCreate.
        mSrsPublisher.setPreviewResolution(mPushWidth, mPushHeight);// 固定 240*320
        mSrsPublisher.setOutputResolution(mPushHeight, mPushWidth);// 对应
        mSrsPublisher.setVideoHDMode();
        mSrsPublisher.startCamera();
        mSrsPublisher.startPublish(local_url);

        // The camera-parameter callback is left empty.
        mSrsCameraView.setCameraCallbacksHandler(new SrsCameraView.CameraCallbacksHandler() {
            @Override
            public void onCameraParameters(Camera.Parameters params) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added, so the options menu has no entries of its own.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item resets the camera filter to NONE and uses its title as the screen
        // title.
        mSrsPublisher.switchCameraFilter(MagicFilterType.NONE);
        setTitle(item.getTitle());
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");

        if (mSrsPublisher != null) {
            // Matched by resumeRecord in onResume.
            mSrsPublisher.pauseRecord();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Stops encoding and recording, applies the new orientation, and restarts encoding only if
        // the publish button reads "stop"; the button label stands in for the publishing state.
        // The camera is then restarted.
        mSrsPublisher.stopEncode();
        mSrsPublisher.stopRecord();
        btnRecord.setText("record");
        mSrsPublisher.setScreenOrientation(newConfig.orientation);
        if (btnPublish.getText().toString().contentEquals("stop")) {
            mSrsPublisher.startEncode();
        }

        mSrsPublisher.startCamera();
    }

    /**
     * Shows the exception message, stops publishing and recording, and resets the button labels.
     * Anything thrown while doing so is caught and dropped, so the failure does not pass back into
     * the listener callback.
     */
    private void handleException(Exception e) {
        try {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            mSrsPublisher.stopPublish();
            mSrsPublisher.stopRecord();
            btnPublish.setText("publish");
            btnRecord.setText("record");
            btnSwitchEncoder.setEnabled(true);
        } catch (Exception e1) {

        }
    }

    // Implementation of RtmpListener.

    @Override
    public void onRtmpConnecting(String msg) {
        Log.i(TAG, msg + "");
    }

    @Override
    public void onRtmpConnected(String msg) {
        Log.i(TAG, msg + "");
    }

    @Override
    public void onRtmpVideoStreaming() {
    }

    @Override
    public void onRtmpAudioStreaming() {
    }

    @Override
    public void onRtmpStopped() {
        Log.i(TAG, "Stopped");
    }

    @Override
    public void onRtmpDisconnected() {
        Log.i(TAG, "Disconnected");
    }

    @Override
    public void onRtmpVideoFpsChanged(double fps) {
        Log.i(TAG, String.format("Output Fps: %f", fps));
    }

    /**
     * Integer division picks the unit: 2500 gives 2 > 0, logged as "2.500000 kbps"; 800 gives 0,
     * logged as "800 bps".
     */
    @Override
    public void onRtmpVideoBitrateChanged(double bitrate) {
        int rate = (int) bitrate;
        if (rate / 1000 > 0) {
            Log.i(TAG, String.format("Video bitrate: %f kbps", bitrate / 1000));
        } else {
            Log.i(TAG, String.format("Video bitrate: %d bps", rate));
        }
    }

    @Override
    public void onRtmpAudioBitrateChanged(double bitrate) {
        int rate = (int) bitrate;
        if (rate / 1000 > 0) {
            Log.i(TAG, String.format("Audio bitrate: %f kbps", bitrate / 1000));
        } else {
            Log.i(TAG, String.format("Audio bitrate: %d bps", rate));
        }
    }

    @Override
    public void onRtmpSocketException(SocketException e) {
        handleException(e);
    }

    @Override
    public void onRtmpIOException(IOException e) {
        handleException(e);
    }

    @Override
    public void onRtmpIllegalArgumentException(IllegalArgumentException e) {
        handleException(e);
    }

    @Override
    public void onRtmpIllegalStateException(IllegalStateException e) {
        handleException(e);
    }

    // Implementation of SrsRecordListener.
    @Override
    public void onRecordPause() {
        Log.i(TAG, "Record paused");
    }

    @Override
    public void onRecordResume() {
        Log.i(TAG, "Record resumed");
    }

    @Override
    public void onRecordStarted(String msg) {
        Log.i(TAG, "Recording file: " + msg);

    }

    @Override
    public void onRecordFinished(String msg) {
        Log.i(TAG, "MP4 file saved: " + msg);

    }

    @Override
    public void onRecordIOException(IOException e) {
        handleException(e);
    }

    @Override
    public void onRecordIllegalArgumentException(IllegalArgumentException e) {
        handleException(e);
    }

    @Override
    public void onNetworkWeak() {
        Toast.makeText(getApplicationContext(), "网络弱", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkResume() {
        Toast.makeText(getApplicationContext(), "网络暂停", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEncodeIllegalArgumentException(IllegalArgumentException e) {
        handleException(e);
    }

    /**
     * Used by init for the preview and output resolution.
     */
    private int mPushWidth = 240;
    private int mPushHeight = 320;

    /**
     * Guards startCountDown2 so at most one Clock is created per instance.
     */
    public boolean isStartCountDown2 = false;

    /**
     * 开始通话计时
     */
    private void startCountDown2() {
        if (isStartCountDown2) {
            return;
        }
        isStartCountDown2 = true;

        dsecshow = (TextView) findViewById(R.id.dsecView);
        secshow = (TextView) findViewById(R.id.secView);
        minshow = (TextView) findViewById(R.id.minView);
        hourshow = (TextView) findViewById(R.id.hourView);
        clock = new Clock(this);
        clock.count();
    }

    /**
     * Both are static and so shared across instances; answer, onStop and the receiver write them
     * directly.
     */
    private static int timerCounter = 0;
    private static boolean timerFlag = true;
    private Handler handler = new Handler();

    private void startCountDown() {
        // The first tick comes one second after the call screen opens.
        handler.postDelayed(runnable, 1000); // 开始计时
    }

    /**
     * Each tick adds one and shows "00:0N" below 10, otherwise "00:N"; 7 shows "00:07" and 42
     * shows "00:42". At 59 it stops the ring and finishes the screen, which leads to teardown
     * through onDestroy. Otherwise it posts itself again one second later.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!timerFlag) {
                return;
            }
            ++timerCounter;
            String timerStr;
            if (timerCounter < 10) {
                timerStr = "00:" + "0" + timerCounter;
            } else {
                timerStr = "00:" + timerCounter;
            }
            text_timer.setText(timerStr);
            if (timerCounter >= 999) {
                MediaPlayUtil.stopMp3();
                timerFlag = false;
                timerCounter = 0;
            } else if (timerCounter >= 59) {
                MediaPlayUtil.stopMp3();
                timerFlag = false;
                timerCounter = 0;
                RtmpStopMessage();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Only finishes the activity; onDestroy then runs beforeFinishWork.
     */
    private void RtmpStopMessage() {
        this.finish();
    }

    /**
     * Dispatches on the "message" extra. byebye, new_group_list and newmessage carry a JSON
     * payload in "message_string". Exact equals checks and substring contains checks are tested in
     * this order, so the first match wins.
     */
    public class SignallingReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            final String message = bundle.getString("message");
            doWhLog("SignallingReceiver - message:\n" + message);

            // After teardown no message may touch the released players or the publisher.
            if (mRoomClosed) {
                Log.i(TAG, TAG2 + "房间关闭，不再处理任何消息");
                return;
            }

            // On acceptance the user's own stream name, stored by permissionsHasDo, is sent out
            // with an empty target id and code "1". isOnPhone stays unchanged until new_group_list
            // arrives.
            if (message.equals("feedback:1")) {// 对方同意
                MediaPlayUtil.stopMp3();
                doWhLog("对方同意");
                ToastUtil.show(AutoLayoutBaseActivity.mActivity, "对方同意");

                String myUrl = MainApplication.getLocalRtmpName();
                String toId = "";
                VideoUtil.sendUrl(myUrl, toId, "1");
            } else if (message.equals("feedback:2")) {// 对方拒绝
                doWhLog("对方拒绝");
                ToastUtil.show(AutoLayoutBaseActivity.mActivity, "对方拒绝");

                doFinish();
            } else if (message.contains("socket:app_inquiry_server_reply:4001")) {
                doWhLog("对方繁忙");
                DialogUtil.dismiss();
                ToastUtil.show(AutoLayoutBaseActivity.mActivity, "对方繁忙");
                doFinish();
            } else if (message.contains("socket:app_inquiry_server_reply:4002")) {
                doWhLog("对方不在线");
                DialogUtil.dismiss();
                ToastUtil.show(AutoLayoutBaseActivity.mActivity, "对方不在线");
                doFinish();
            } else if (message.contains("socket:app_inquiry_server_reply:error")) {
                doWhLog("对方未知状态");
                DialogUtil.dismiss();
                ToastUtil.show(AutoLayoutBaseActivity.mActivity, "对方未知状态");
                doFinish();
            } else if (message.equals("orderMicrophone")) {// 禁麦指令
                String content = bundle.getString("message_string");
                if (content.equals("1")) {// 关闭麦克风
                    mSrsPublisher.stopAudio();
                } else if (content.equals("2")) {// 打开麦克风
                    mSrsPublisher.startAudio();
                }
            } else if (message.equals("byebye")) {
                String content = bundle.getString("message_string");
                Gson gson = new GsonBuilder().create();
                ByeByeObject byeByeObject = gson.fromJson(content, ByeByeObject.class);
                // Group id "0" means the call ended before it was answered. Otherwise a group of
                // zero or one member ends the call, and larger groups rebuild the layout, which
                // keeps updatePlaybackStatus's two-entry precondition.
                if (byeByeObject.getGroupid().equals("0")) {// 对方呼叫，我没有接听，对方挂断，结束通话
                    doWhLog("收到byebye，对方呼叫，我没有接听，对方挂断，结束通话");
                    doFinish();
                } else {
                    if (byeByeObject.getGroup().size() == 0) {// 房间内没有人
                        doWhLog("收到byebye，房间内没有人，结束通话");
                        doFinish();
                    } else if (byeByeObject.getGroup().size() == 1) {// 房间内只剩1个人
                        doWhLog("收到byebye，房间内只有1个人，结束通话");
                        doFinish();
                    } else {
                        updatePlaybackStatus(byeByeObject.getGroup());
                    }
                }

            } else if (message.contains("new_group_list")) {
                doWhLog("SignallingReceiver - 更新房间成员");
                MediaPlayUtil.stopMp3();
                timerCounter = 1000;
                timerFlag = false;
                text_timer.setVisibility(View.GONE);
                startCountDown2();

                isOnPhone = true;

                video_call_avatar.setVisibility(View.GONE);
                text_video_call_info.setVisibility(View.GONE);
                layout_answer_button.setVisibility(View.GONE);
                layout_switch_button.setVisibility(View.VISIBLE);
                layout_ask.setVisibility(View.VISIBLE);
                layout_answer.setVisibility(View.GONE);

                final String content = bundle.getString("message_string");
                Gson gson = new GsonBuilder().create();
                SendUrlGroupObject mSendUrlGroupObject = gson.fromJson(content, SendUrlGroupObject.class);
                Log.d(TAG, TAG2 + "mSendUrlGroupObject:\n" + mSendUrlGroupObject.toString());
                // A list of one member ends the call; anything else goes to updatePlaybackStatus.
                if (mSendUrlGroupObject.getGroup().size() == 1) {
                    doFinish();
                } else {
                    updatePlaybackStatus(mSendUrlGroupObject.getGroup());
                }
            } else if (message.contains("newmessage")) {
                final String content = bundle.getString("message_string");
                Gson gson = new GsonBuilder().create();
                NewMessageObject mNewMessageObject = gson.fromJson(content, NewMessageObject.class);
                // Only the "service_order_start_end" type shows a dialog. Any existing one is
                // dismissed first, so at most one is shown at a time.
                if (mNewMessageObject.getData().getType().equals("service_order_start_end")) {
                    if (mDialogMessagePositive != null) {
                        mDialogMessagePositive.dismiss();
                    }
                    mDialogMessagePositive = new DialogMessagePositive(MainVideoCallActivity.this, dialogMessagePositiveCallBack, mNewMessageObject.getMessage());
                    mDialogMessagePositive.show();
                }
            }
        }
    }

    /**
     * Static, so the dialog reference is shared across instances; both callback paths only dismiss
     * it.
     */
    private static DialogMessagePositive mDialogMessagePositive;
    private DialogMessagePositive.CallBack dialogMessagePositiveCallBack = new DialogMessagePositive.CallBack() {
        @Override
        public void onIgnore(String s) {
            mDialogMessagePositive.dismiss();
        }

        @Override
        public void onRefurbish(String s) {
            mDialogMessagePositive.dismiss();
        }
    };


    /**
     * Order matters. The players come first because init's preview click handler uses them. The
     * stream name and url are then built and stored in MainApplication, where the feedback:1
     * handler reads the name back. init starts publishing last, on the url just set.
     */
    private void permissionsHasDo() {
        initPlayer();

        String localRtmpName = getLocalRtmpName();
        local_url = rtmp_home + localRtmpName;
        MainApplication.setLocalRtmpName(localRtmpName);
        MainApplication.setLocalRtmpUrl(local_url);

        Log.d(TAG, TAG2 + "开始推流:" + local_url);

        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. Denial closes the screen without teardown
        // signalling, which onDestroy then handles.
        if (requestCode == RC_VIDEO_CHAT_PERM) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "检查权限2 - 有权限");
                permissionsHasDo();
            } else {
                Log.d(TAG, "检查权限2 - 无权限");
                finish();
            }
        }
    }

    /**
     * Static, so the receiver and the instance methods share one log format: TAG with the TAG2
     * prefix.
     */
    public static void doWhLog(String msg) {
        Log.d(TAG, TAG2 + msg);
    }

}
