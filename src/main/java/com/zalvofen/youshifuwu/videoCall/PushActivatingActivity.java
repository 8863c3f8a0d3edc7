/*
 * Publishes the camera and microphone as an RTMP stream, then hands off to MainVideoCallActivity.
 * onCreate wakes and unlocks the screen, then either asks for camera, audio and storage permission
 * or goes straight to permissionsHasDo; a denial finishes the screen. permissionsHasDo builds the
 * stream URL, creates and starts the publisher in init, then reads the intent extras in
 * initBundle. For the "ask" and "answer" types, initBundle finishes this screen and starts the
 * call screen one second later. The publisher's encode, RTMP and record callbacks return to this
 * class, which logs them, toasts network changes and sends every exception callback to
 * handleException.
 */
package com.zalvofen.youshifuwu.videoCall;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.faucamp.simplertmp.RtmpHandler;
import com.seu.magicfilter.utils.MagicFilterType;
import com.zalvofen.youshifuwu.MainApplication;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.appBase.AutoLayoutBaseImmersiveActivity;
import com.zalvofen.youshifuwu.whUtil.DateUtil;
import com.zalvofen.youshifuwu.whUtil.ImmersionUtil;
import com.zalvofen.youshifuwu.whUtil.PermissionsUtil;
import com.zalvofen.youshifuwu.whUtil.SystemUtil;
import com.zalvofen.youshifuwu.whUtil.TextUtil;
import com.zalvofen.youshifuwu.whUtil.ToastUtil;

import java.io.IOException;
import java.net.SocketException;

import net.ossrs.yasea.SrsCameraView;
import net.ossrs.yasea.SrsEncodeHandler;
import net.ossrs.yasea.SrsPublisher;
import net.ossrs.yasea.SrsRecordHandler;

public class PushActivatingActivity  extends AutoLayoutBaseImmersiveActivity implements RtmpHandler.RtmpListener,
        SrsRecordHandler.SrsRecordListener, SrsEncodeHandler.SrsEncodeListener {

    private static final int RC_VIDEO_CHAT_PERM = 1024;//推流权限

    /**
     * Static handles set in onCreate. The delayed Runnable in initBundle starts the next screen
     * from mApplication, because by then this activity has already been finished through
     * mActivity.
     */
    public static Activity mActivity;
    public static final String TAG = "byWh";
    public static final String TAG2 = "PushActivatingActivity - ";
    /**
     * permissionsHasDo appends the name from getLocalRtmpName to this base to form local_url.
     */
    private String rtmp_home = "rtmp://203.0.113.10/live/";
    private String local_rtmp_name = "";
    private String local_url;

    public static Application mApplication;
    private SharedPreferences sp;

    /**
     * init uses these as a 240 by 320 preview and, swapped, as a 320 by 240 output.
     */
    private int mWidth = 240;
    private int mHeight = 320;
    private SrsPublisher mPublisher;//本地的流
    private SrsCameraView mCameraView;

    /** 传参 */
    private String type;
    /**
     * Filled from the intent extras by initBundle and passed on unchanged to
     * MainVideoCallActivity.
     */
    private String remote_name;
    private String remote_avatar_url;
    private String remote_id;
    private String remote_temp_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_activating);

        /** 保存实例 */
        mApplication = getApplication();
        mActivity = PushActivatingActivity.this;

        /** 点亮屏幕并解锁 */
        SystemUtil.screenLightUp(PushActivatingActivity.this);
        SystemUtil.wakeUpAndUnlock(PushActivatingActivity.this);

        /** 沉浸 */
        ImmersionUtil.setActionBarHeightRelativeLayout(PushActivatingActivity.this, false);

        /** 标题栏 初始化 */
        TextUtil.initTitle(PushActivatingActivity.this, "", "#333333", 18);

        /** 检查 推流权限 */
        if (!videoChatPermCheck()) {
            Log.d(TAG, "检查权限1 - 无权限");
            ActivityCompat.requestPermissions(PushActivatingActivity.this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, RC_VIDEO_CHAT_PERM);
        } else {
            Log.d(TAG, "检查权限1 - 有权限");
            permissionsHasDo();
        }
    }

    private String getLocalRtmpName() {
        // The name is rebuilt from scratch on each call. For an id of 42 it reads "mp4:42_"
        // followed by the date text from DateUtil.
        String _id = MainApplication.getLocalId();
        local_rtmp_name = "mp4:";
        local_rtmp_name += _id + "_";
        local_rtmp_name += DateUtil.getNowYearMonthDayNormal2();
        Log.d(TAG, "PushActivatingActivity - getLocalRtmpName - local_rtmp_name = " + local_rtmp_name);
        return local_rtmp_name;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the request code sent from onCreate is handled; any other code does nothing beyond
        // the super call.
        switch (requestCode){
            case RC_VIDEO_CHAT_PERM:

                // Every permission requested must be granted. An empty array or any denial
                // finishes the activity.
                if (PermissionsUtil.allGranted(grantResults)) {
                    Log.d(TAG, "检查权限2 - 有权限");
                    permissionsHasDo();
                } else {
                    Log.d(TAG, "检查权限2 - 无权限");
                    finish();
                }

                break;
            default:
                break;
        }
    }

    /**
     * 初始化 传递过来的参数
     */
    private void initBundle() {

        Bundle bundle = getIntent().getExtras();
        // getExtras() returns null when the intent has no extras, and a switch on a null String
        // throws NullPointerException, so callers must supply at least "type".
        type = bundle.getString("type");
        remote_name = bundle.getString("remote_name");
        remote_avatar_url = bundle.getString("remote_avatar_url");
        remote_id = bundle.getString("remote_id");
        remote_temp_id = bundle.getString("remote_temp_id");

        // Any type other than "ask" or "answer" leaves this screen open and streaming.
        switch (type) {
            case "ask":

                // The screen is finished first, and the call screen is posted one second later on
                // this thread's looper. FLAG_ACTIVITY_NEW_TASK is needed because the start comes
                // from an Application context rather than an Activity.
                mActivity.finish();

                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        Intent intent = new Intent(mApplication, MainVideoCallActivity.class);
                        intent.putExtra("type", "ask");
                        intent.putExtra("remote_name", remote_name);
                        intent.putExtra("remote_avatar_url", remote_avatar_url);
                        intent.putExtra("remote_id", remote_id);
                        intent.putExtra("remote_temp_id", remote_temp_id);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mApplication.startActivity(intent);

                    }
                }, 1000);

                break;
            case "answer":

                mActivity.finish();

                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        Intent intent = new Intent(mApplication, MainVideoCallActivity.class);
                        intent.putExtra("type", "answer");
                        intent.putExtra("remote_name", remote_name);
                        intent.putExtra("remote_avatar_url", remote_avatar_url);
                        intent.putExtra("remote_id", remote_id);
                        intent.putExtra("remote_temp_id", remote_temp_id);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mApplication.startActivity(intent);

                    }
                }, 1000);

                break;
        }
    }

    private  void init(){

        // The click listener only logs the stream URL.
        mCameraView = (SrsCameraView) findViewById(R.id.srs_camera_view);
        mCameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "PushActivatingActivity - player - play = " + local_url);
            }
        });

        // The encode, RTMP and record handlers each wrap this activity as their listener. They are
        // attached before the camera and publishing start.
        mPublisher = new SrsPublisher(mCameraView);
        mPublisher.setEncodeHandler(new SrsEncodeHandler(this));
        mPublisher.setRtmpHandler(new RtmpHandler(this));
        mPublisher.setRecordHandler(new SrsRecordHandler(this));
        mPublisher.setPreviewResolution(mWidth, mHeight);
        mPublisher.setOutputResolution(mHeight, mWidth);
        mPublisher.setVideoHDMode();
        mPublisher.startCamera();
        // local_url has already been set by permissionsHasDo, which calls init only after building
        // it.
        mPublisher.startPublish(local_url);

        // The camera parameters are left unchanged.
        mCameraView.setCameraCallbacksHandler(new SrsCameraView.CameraCallbacksHandler() {
            @Override
            public void onCameraParameters(Camera.Parameters params) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with no items inflated still shows the menu, but it is empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item resets the camera filter to NONE and copies the item's title into the
        // screen title.
        mPublisher.switchCameraFilter(MagicFilterType.NONE);

        setTitle(item.getTitle());

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // mPublisher stays null until permission is granted and init runs, so lifecycle callbacks
        // that may arrive earlier check it first.
        if (mPublisher != null) {
            mPublisher.resumeRecord();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");

        if (mPublisher != null) {
            mPublisher.pauseRecord();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");

        if (mPublisher != null) {
            // Both publishing and recording are stopped so nothing keeps running after the screen
            // is gone.
            mPublisher.stopPublish();
            mPublisher.stopRecord();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mPublisher == null) return; // 权限未到, 尚未 init
        // Encoding and recording stop before the new orientation is applied. Afterwards only
        // encoding and the camera restart, so a recording that was running stays stopped.
        mPublisher.stopEncode();
        mPublisher.stopRecord();
        mPublisher.setScreenOrientation(newConfig.orientation);
        mPublisher.startEncode();
        mPublisher.startCamera();
    }

    private void handleException(Exception e) {
        try {
            // The error message is toasted, then publishing and recording stop. Any exception from
            // those stop calls is swallowed, so an error callback never throws back into the
            // publisher.
            ToastUtil.appShow(e.getMessage());
            mPublisher.stopPublish();
            mPublisher.stopRecord();
        } catch (Exception e1) {
        }
    }

    // Implementation of SrsRtmpListener.

    @Override
    public void onRtmpConnecting(String msg) {
        Log.i(TAG, "" + msg);
    }

    @Override
    public void onRtmpConnected(String msg) {
        Log.i(TAG, "" + msg);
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

    @Override
    public void onRtmpVideoBitrateChanged(double bitrate) {
        int rate = (int) bitrate;
        // Integer division picks the unit: 1500.0 gives 1 and logs "1.500000 kbps", while 800.0
        // gives 0 and logs "800 bps".
        if (rate / 1000 > 0) {
            Log.i(TAG, String.format("Video bitrate: %f kbps", bitrate / 1000));
        } else {
            Log.i(TAG, String.format("Video bitrate: %d bps", rate));
        }
    }

    @Override
    public void onRtmpAudioBitrateChanged(double bitrate) {
        int rate = (int) bitrate;
        // Same split as the video bitrate, so anything below 1000 is logged in whole bps.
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

    // Implementation of SrsRecordHandler.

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

    // Implementation of SrsEncodeHandler.

    @Override
    public void onNetworkWeak() {
        // Only a toast is shown; the stream itself is left to the publisher.
        ToastUtil.show(getApplicationContext(), "网络弱");
    }

    @Override
    public void onNetworkResume() {
        ToastUtil.show(getApplicationContext(), "网络暂停");
    }

    @Override
    public void onEncodeIllegalArgumentException(IllegalArgumentException e) {
        handleException(e);
    }

    /**
     * 检查权限
     */
    public boolean videoChatPermCheck() {

        // Below Android M, permissions are granted at install time, so no runtime check is made.
        // From M on, all three must be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((ContextCompat.checkSelfPermission(PushActivatingActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(PushActivatingActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(PushActivatingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    ) {
                return true;
            } else {
                return false ;
            }
        } else {
            return true;
        }
    }

    /**
     * 获取权限后不用重启就可以做的事
     */
    private void permissionsHasDo() {

        // The URL must exist before init, because init starts publishing to it. initBundle runs
        // last, so for "ask" and "answer" the stream is already started when the screen finishes.
        local_url = rtmp_home + getLocalRtmpName();
        Log.d(TAG, TAG2 + "开始推流:" + local_url);
        init();
        initBundle();
    }
}
