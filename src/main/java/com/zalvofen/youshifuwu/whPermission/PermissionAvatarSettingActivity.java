/*
 * Second step of the avatar permission flow. It explains why camera and storage access are needed,
 * and lets the user open this app's system details page to grant them by hand. The confirm button
 * opens that page and raises the static isGoAppSetting flag. When the activity resumes with the
 * flag set, it rechecks all three permissions: if all are granted it finishes with 0, otherwise it
 * asks the system again and finishes with 0 or 1 depending on the answer. Cancel finishes with 2,
 * and every outcome is returned with RESULT_OK and the integer extra "result".
 */
package com.zalvofen.youshifuwu.whPermission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.whUtil.PermissionsUtil;
import com.zalvofen.youshifuwu.whUtil.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PermissionAvatarSettingActivity extends AppCompatActivity{
    public static final String TAG = "byWh";
    public static final String TAG2 = "PermissionAvatarSettingActivity - ";
    public static Activity mActivity;

    String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    List<String> mPermissionList = new ArrayList<>();

    public static final int S_PERMISSIONS_REQUEST_AVATAR = 31001;   //摄像头、读写手机存储权限
    /**
     * Static, so it is shared across instances. It is true only between pressing confirm and the
     * next onResume, so the recheck runs after a trip to the settings page and not on the first
     * resume after onCreate.
     */
    public static boolean isGoAppSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_setting);
        Log.d(TAG, TAG2+"onCreate");

        mActivity =this;
        ((TextView)findViewById(R.id.text_body)).setText("修改头像需要 摄像头、读写手机存储权限。\n点击确定，打开应用详情，手动打开以上权限。");
        //取消
        ((TextView)findViewById(R.id.text_clean)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel reports result 2 without checking any permission.
                handleResult(2);
            }
        });
        //确定
        ((TextView)findViewById(R.id.text_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens this package's application details screen. This class does not override
                // onActivityResult, so the return from that screen is detected in onResume through
                // the flag instead.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent,S_PERMISSIONS_REQUEST_AVATAR);
                isGoAppSetting = true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isGoAppSetting){
            return;
        }
        // Cleared before checking, so only one recheck runs per visit to the settings page.
        isGoAppSetting = false;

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
            // Asks for the full array even when only some permissions are missing; the answer
            // arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissions, S_PERMISSIONS_REQUEST_AVATAR);
        } else {
            handleResult(0);
        }
    }

    //请求权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case S_PERMISSIONS_REQUEST_AVATAR:
                // An empty grantResults, as when the request is interrupted, or any one refused
                // permission falls through to the refusal branch.
                if (PermissionsUtil.allGranted(grantResults)){
                    handleResult(0);
                }
                else {
                    //权限请求失败
                    ToastUtil.show(this, "修改头像需要 摄像头、读写手机存储权限");
                    // Any refusal shows a toast and finishes with 1; there is no further retry
                    // from this screen.
                    handleResult(1);
                }
                break;
        }
    }

    private void handleResult(int result){
        Log.d(TAG, TAG2+"handleResult - result: "+result);
        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
    }
}
