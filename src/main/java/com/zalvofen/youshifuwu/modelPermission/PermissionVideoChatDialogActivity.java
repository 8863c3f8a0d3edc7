/*
 * Checks the camera, microphone and both storage permissions when it opens, and asks the system
 * for them if any is missing. It then finishes and returns an Intent whose int extra "result"
 * holds the outcome. Every path ends in handleResult, so the activity never stays open after it
 * has an answer.
 */
package com.zalvofen.youshifuwu.modelPermission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalvofen.youshifuwu.R;

import java.util.ArrayList;
import java.util.List;

/*
    获取权限 - 视频通话权限（摄像头、录音、读写手机存储） - 弹窗
    返回 "result"：0-允许；1-拒绝
 */
public class PermissionVideoChatDialogActivity extends AppCompatActivity {
    public static final String TAG = "byWh";
    public static final String TAG2 = "PermissionVideoChatDialogActivity - ";
    public static Activity mActivity;

    /**
     * The four permissions are requested together. The result callback treats a single denial
     * among them as refusal of video chat as a whole.
     */
    String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Rebuilt on each initPermission call. It only decides whether a request is needed and
     * supplies the log text; it is not the array that gets requested.
     */
    List<String> mPermissionList = new ArrayList<>();

    public static final int S_PERMISSIONS_REQUEST_VIDEO_CHAT = 1012;   //摄像头、录音、读写手机存储权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_common);
        Log.d(TAG, TAG2 + "onCreate");

        mActivity = this;
        initPermission();
    }

    private void initPermission() {
        Log.d(TAG, TAG2 + "initPermission");

        mPermissionList.clear();//清空申请的没有通过的权限
        //逐个判断权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                //未通过的权限
                mPermissionList.add(permissions[i]);
            }
        }
        //申请权限
        if (mPermissionList.size() > 0) {       //有权限没有通过，需要申请
            Log.d(TAG, TAG2 + "initPermission - " + "有权限没有通过，需要申请: " + mPermissionList);
            // Requests the whole array, not only the missing entries, so grantResults has one
            // entry per permission and already-granted ones come back granted.
            ActivityCompat.requestPermissions(this, permissions, S_PERMISSIONS_REQUEST_VIDEO_CHAT);
        } else {
            Log.d(TAG, TAG2 + "initPermission - " + "权限都已经通过");
            // There is nothing to ask, so the activity finishes at once with 0.
            handleResult(0);
        }
    }

    //请求权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers carrying any other request code are ignored and no result is returned for them.
        if (requestCode == S_PERMISSIONS_REQUEST_VIDEO_CHAT) {
            // Starts as true when grantResults is empty, which happens when the request is
            // interrupted, so an empty answer counts as a refusal.
            boolean hasPermissionDismiss = grantResults.length == 0;//有权限没有通过
            // For example, if CAMERA is granted and RECORD_AUDIO denied, one entry is not
            // PERMISSION_GRANTED, the flag becomes true, and result 1 is returned.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    hasPermissionDismiss = true;
                }
            }
            if (hasPermissionDismiss) {//如果有没有被允许的权限
                Toast.makeText(PermissionVideoChatDialogActivity.this, "视频通话需要摄像头、录音、存储权限", Toast.LENGTH_LONG).show();
                handleResult(1);
            } else {
                handleResult(0);
            }
        }
    }

    //返回结果
    private void handleResult(int result) {
        Log.d(TAG, TAG2 + "handleResult - result: " + result);

        //result 值: 0-允许；1-拒绝

        Intent intent = new Intent();
        intent.putExtra("result", result);
        // RESULT_OK is used for both outcomes, so callers must read the "result" extra rather than
        // the result code.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
