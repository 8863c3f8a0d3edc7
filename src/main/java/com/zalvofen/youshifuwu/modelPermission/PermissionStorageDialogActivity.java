/*
 * Requests write access to external storage at runtime, hands a result code to the caller, then
 * finishes. If access is already granted, onCreate returns 0 immediately. Otherwise the
 * DialogPermissionTipStorage tip is shown and the system request is sent straight after.
 * onRequestPermissionsResult maps a grant to 0, and a denial to a toast and 1.
 */
package com.zalvofen.youshifuwu.modelPermission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelPermission.permissionDialog.DialogPermissionTipStorage;

/*
    获取权限 - 存储读写权限 - 弹窗
 */
public class PermissionStorageDialogActivity extends AppCompatActivity {

    public static final String TAG = "byWh";
    public static final String TAG2 = "PermissionStorageDialogActivity - ";

    /**
     * Not read anywhere in this class; the toast uses fixed text.
     */
    public static String permission_name = "存储读写权限";
    public static String permission_ask = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Request code matched in onRequestPermissionsResult; the same 1013 as in
     * PermissionStorageSettingActivity.
     */
    public static final int S_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1013;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_common);
        Log.d(TAG, TAG2 + "onCreate");

        if (ContextCompat.checkSelfPermission(this, permission_ask) != PackageManager.PERMISSION_GRANTED) {
            // Both branches show the tip and send the request, so the rationale answer does not
            // change the flow.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission_ask)) {
                //申请前，再次提醒弹窗
                new DialogPermissionTipStorage(this,PermissionStorageDialogActivity.this).show();
                // The system prompt is requested without waiting for the tip dialog to be
                // dismissed.
                ActivityCompat.requestPermissions(this, new String[]{permission_ask}, S_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            } else {
                new DialogPermissionTipStorage(this,PermissionStorageDialogActivity.this).show();
                ActivityCompat.requestPermissions(this, new String[]{permission_ask}, S_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            }

        }
        //已有权限
        else {
            handleResult(0);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        switch (requestCode) {
            case S_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
                // An empty grantResults array, as on an interrupted request, is handled as denial
                // and returns 1.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    handleResult(0);

                } else {
                    //通知
                    Toast.makeText(PermissionStorageDialogActivity.this,"需要"+"权限",Toast.LENGTH_LONG).show();
                    handleResult(1);
                }
                // Other request codes are ignored and leave the activity open.
                return;
        }
    }


    //返回结果
    private void handleResult(int result) {
        Log.d(TAG, TAG2 + "handleResult - result: " + result);

        //result 值: 0-允许；1-拒绝；2-取消，关闭弹窗

        Intent intent = new Intent();
        intent.putExtra("result", result);
        // RESULT_OK is set for grant and denial alike; callers tell them apart by the "result"
        // extra.
        setResult(Activity.RESULT_OK,intent);
        finish();
    }


}
