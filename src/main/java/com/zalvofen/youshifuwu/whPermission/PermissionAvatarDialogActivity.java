/*
 * Checks whether camera and external-storage read and write permissions are granted, and reports
 * the outcome to whoever started this activity for a result. On launch it collects the ungranted
 * permissions. If none are missing it finishes at once with result 0; otherwise it shows a tip
 * dialog and issues the system permission request. If any permission is refused it hands off to
 * PermissionAvatarSettingActivity and forwards that activity's result. Every exit goes through
 * handleResult, which carries the outcome in the integer extra "result".
 */
package com.zalvofen.youshifuwu.whPermission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.whPermission.permissionDialog.DialogPermissionTipAvatar;

import java.util.ArrayList;
import java.util.List;

public class PermissionAvatarDialogActivity extends AppCompatActivity{
    public static final String TAG = "byWh";
    public static final String TAG2 = "PermissionAvatarDialogActivity - ";
    /**
     * Static reference set in onCreate, and used as both the context and the activity for the tip
     * dialog and for the refusal intent.
     */
    public static Activity mActivity;

    String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    List<String> mPermissionList = new ArrayList<>();

    public static final int S_PERMISSIONS_REQUEST_AVATAR = 31001;   //摄像头、读写手机存储权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_common);
        Log.d(TAG, TAG2+"onCreate");

        mActivity =this;
        initPermission();
    }

    private void initPermission() {
        Log.d(TAG, TAG2+"initPermission");

        mPermissionList.clear();//清空申请的没有通过的权限
        //逐个判断权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            Log.d(TAG, TAG2+"initPermission - "+permissions[i]+" - "+ContextCompat.checkSelfPermission(this,permissions[i]));
            if (ContextCompat.checkSelfPermission(this,permissions[i]) !=  PackageManager.PERMISSION_GRANTED) {
                //未通过的权限
                mPermissionList.add(permissions[i]);
            }
        }
        //申请权限
        if (mPermissionList.size() > 0) {       //有权限没有通过，需要申请
            new DialogPermissionTipAvatar(mActivity, mActivity).show();      //弹窗 权限申请提醒
            Log.d(TAG, TAG2+"initPermission - "+"有权限没有通过，需要申请");
            // The request covers the whole permissions array, including any already granted;
            // mPermissionList only decides whether to ask at all. The answer arrives in
            // onRequestPermissionsResult under this request code.
            ActivityCompat.requestPermissions(this, permissions, S_PERMISSIONS_REQUEST_AVATAR);
        } else {
            Log.d(TAG, TAG2+"initPermission - "+"说明权限都已经通过，可以做你想做的事情去");
            // Nothing is missing, so the activity finishes immediately with result 0 and shows
            // neither the dialog nor a system prompt.
            handleResult(0);
        }
    }

    //请求权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == S_PERMISSIONS_REQUEST_AVATAR){
            boolean hasPermissionDismiss = false;//有权限没有通过
            for (int i = 0; i < grantResults.length; i++){
                // A single denial among the three marks the whole request as refused.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED){
                    hasPermissionDismiss = true;
                }
            }
            if (hasPermissionDismiss){//如果有没有被允许的权限
                //说明已经申请失败了，跳转至设置界面 (其结果在 onActivityResult 中返回)
                Intent intent = new Intent(mActivity, PermissionAvatarSettingActivity.class);
                startActivityForResult(intent,S_PERMISSIONS_REQUEST_AVATAR);
            } else {
                handleResult(0);
            }
        }
    }

    //设置页的结果转交给调用方
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any returned result is forwarded. A null intent or a
        // missing extra both count as 1. PermissionAvatarSettingActivity sends 0 when all
        // permissions are granted, 1 on refusal and 2 when its cancel button is pressed.
        handleResult(data == null ? 1 : data.getIntExtra("result", 1));
    }

    /**
     * Always reports RESULT_OK, so callers must read the "result" extra to tell 0 from the other
     * outcomes.
     */
    private void handleResult(int result){
        Log.d(TAG, TAG2+"handleResult - result: "+result);
        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
    }
}
