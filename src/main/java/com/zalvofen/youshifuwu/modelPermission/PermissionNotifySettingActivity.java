/*
 * Prompts the user to turn on notifications for the app and returns the outcome. Confirm calls
 * PermissionNotifyUtil.askNotifyPermission with this activity and sets isGoAppSetting. On the next
 * onResume, PermissionNotifyUtil.checkNotifySetting decides between 0 (enabled) and 1 (not), and
 * cancel returns 2. No runtime permission request is made here, only the check after the user
 * returns.
 */
package com.zalvofen.youshifuwu.modelPermission;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.whUtil.PermissionNotifyUtil;

/*
    获取权限 - 通知权限 - 界面
 */
public class PermissionNotifySettingActivity extends AppCompatActivity {

    public static final String TAG = "byWh";
    public static final String TAG2 = "PermissionNotifySettingActivity - ";
    /**
     * Set on confirm and cleared at the next onResume, so the check runs once per trip away.
     */
    public static boolean isGoAppSetting;

    public static Application mApplication;
    /**
     * Static reference set in onCreate and passed to askNotifyPermission.
     */
    public static Activity mActivity;

    public static String permission_name = "通知权限";
    /**
     * Built once, when the class is initialised, from permission_name; later changes to
     * permission_name do not alter this text.
     */
    public static String permission_info = "没有"+permission_name+"，APP无法进行消息推送。\n点击确定，手动打开"+permission_name+"。";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_setting);
        Log.d(TAG, TAG2 + "onCreate");

        mApplication = this.getApplication();
        mActivity = PermissionNotifySettingActivity.this;

        //定义文本提示
        TextView  text_body = (TextView) findViewById(R.id.text_body);
        text_body.setText(permission_info);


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
                PermissionNotifyUtil.askNotifyPermission(mActivity);
                isGoAppSetting = true;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Skips the first onResume after onCreate, which leaves the prompt on screen.
        if(!isGoAppSetting)
            return;
        isGoAppSetting = false;


        // Any return from the settings screen ends this activity, with 0 or 1 depending on the
        // current setting.
        if(PermissionNotifyUtil.checkNotifySetting(this)) {
            handleResult(0);
        }else{
            handleResult(1);
        }
    }


    //返回结果
    private void handleResult(int result) {
        Log.d(TAG, TAG2 + "handleResult - result: " + result);

        //result 值: 0-允许；1-拒绝；2-取消，关闭弹窗

        Intent intent = new Intent();
        intent.putExtra("result", result);
        // RESULT_OK for every outcome; the "result" extra carries the real answer.
        setResult(Activity.RESULT_OK,intent);
        finish();
    }



}
