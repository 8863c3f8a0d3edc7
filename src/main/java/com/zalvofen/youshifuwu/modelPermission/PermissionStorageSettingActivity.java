/*
 * Explains why write access to storage is needed and sends the user to this app's details screen
 * in system settings. When the user comes back, onResume, guarded by isGoAppSetting, checks
 * WRITE_EXTERNAL_STORAGE once. It returns 0 if granted. Otherwise it shows the
 * DialogPermissionTipStorage tip and a runtime request, whose answer arrives in
 * onRequestPermissionsResult as 0 or 1. Cancel returns 2, and each outcome goes through
 * handleResult, which finishes the activity.
 */
package com.zalvofen.youshifuwu.modelPermission;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelPermission.permissionDialog.DialogPermissionTipStorage;

/*
    获取权限 - 存储读写权限 - 界面
 */
public class PermissionStorageSettingActivity extends AppCompatActivity {

    public static final String TAG = "byWh";
    public static final String TAG2 = "PermissionStorageSettingActivity - ";
    /**
     * Raised when leaving for settings and lowered at the next onResume, so the permission is
     * rechecked exactly once per trip.
     */
    public static boolean isGoAppSetting;

    public static String permission_name = "存储读写权限";
    public static String permission_ask = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Used for the settings launch and the runtime request; only onRequestPermissionsResult
     * compares against it.
     */
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1013;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_setting);
        Log.d(TAG, TAG2 + "onCreate");


        //定义文本提示
        TextView text_body = (TextView) findViewById(R.id.text_body);
        text_body.setText("没有" + "读写文件权限" + "，APP无法保存日志。\n点击确定，打开应用详情，手动打开" + "读写文件权限" + "。");


        //点击取消
        TextView text_clean = (TextView) findViewById(R.id.text_clean);
        text_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleResult(2);
            }
        });


        //点击确定
        TextView text_confirm = (TextView) findViewById(R.id.text_confirm);
        text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The package URI made by Uri.fromParts points the details screen at this app
                // rather than a list of apps.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", getPackageName(), null));
                // This class defines no onActivityResult, so the return is detected through
                // onResume and the flag.
                startActivityForResult(intent, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);

                isGoAppSetting = true;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        // On the first onResume after onCreate the flag is false, so the prompt stays up waiting
        // for a button.
        if (!isGoAppSetting)
            return;
        isGoAppSetting = false;


        // Still lacking access after settings, so it falls back to the tip dialog plus a runtime
        // request.
        if (ContextCompat.checkSelfPermission(this, permission_ask) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission_ask)) {
                //申请前，再次提醒弹窗
                new DialogPermissionTipStorage(this, PermissionStorageSettingActivity.this).show();
                ActivityCompat.requestPermissions(this, new String[]{permission_ask}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            } else {
                new DialogPermissionTipStorage(this, PermissionStorageSettingActivity.this).show();
                ActivityCompat.requestPermissions(this, new String[]{permission_ask}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            }

        }
        //已有权限
        else {
            // Access was granted in settings, so it finishes with 0 without a further prompt.
            handleResult(0);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
                // An empty grantResults array is treated as denial, returning 1.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    handleResult(0);

                } else {
                    //通知
                    Toast.makeText(PermissionStorageSettingActivity.this, "需要" + "权限", Toast.LENGTH_LONG).show();
                    handleResult(1);
                }
                // Any other request code is ignored, and the activity stays open.
                return;
        }
    }


    //返回结果
    private void handleResult(int result) {
        Log.d(TAG, TAG2 + "handleResult - result: " + result);

        //result 值: 0-允许；1-拒绝；2-取消，关闭弹窗

        Intent intent = new Intent();
        intent.putExtra("result", result);
        // Every outcome is sent as RESULT_OK; the "result" extra is what distinguishes allow, deny
        // and cancel.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


}
