/*
 * Asks the user to exempt the app from battery optimization, then reports the outcome to the
 * calling screen and closes. Confirm opens the system request screen for this package and sets
 * isGoAppSetting. On the next onResume a delayed message lets mHandler check the exemption through
 * IgnoreBatteryOptimizationUtil and finish with 0 or 1. Cancel finishes at once with 2.
 */
package com.zalvofen.youshifuwu.modelPermission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvofen.youshifuwu.R;

/*
    跳转 - 手机电源白名单 界面
 */
public class IgnoreBatteryOptimizationSettingActivity extends AppCompatActivity {

    public static final String TAG = "byWh";
    public static final String TAG2 = "IgnoreBatteryOptimizationSettingActivity - ";
    public static Activity mActivity;
    /**
     * Static flag set on confirm and cleared on the next onResume, so the status check runs once
     * per trip to the system screen.
     */
    public static boolean isGoAppSetting;

    /**
     * Milliseconds between this screen coming back and the exemption check.
     */
    private static final int DELAY = 1000;
    private static final int WHAT = 1001;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_setting);
        Log.d(TAG, TAG2 + "onCreate");
        mActivity = this;

        //定义文本提示
        TextView  text_body = (TextView) findViewById(R.id.text_body);
        text_body.setText("没有"+"电源白名单"+"，APP无法维持服务。\n点击确定，打开应用详情，手动打开"+"电源白名单"+"。");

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
                // Started with startActivity rather than for a result, so the outcome is learned
                // only by re-checking in onResume.
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                isGoAppSetting = true;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, TAG2 + "onResume");

        // The first onResume after onCreate returns here, leaving the prompt on screen until the
        // user chooses.
        if(!isGoAppSetting)
            return;
        isGoAppSetting = false;

        // With DELAY at 1000, the check runs about one second after the user returns.
        mHandler.sendEmptyMessageDelayed(WHAT, DELAY);
    }


    /**
     * Created while the activity is being built on the main thread, so handleMessage runs on that
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT) {
                // mActivity is the static reference set in onCreate.
                if (IgnoreBatteryOptimizationUtil.checkIgnoreBatteryOptimization(mActivity)) {
                    handleResult(0);
                } else {
                    handleResult(1);
                }
            }
        }
    };

    
    //返回结果
    private void handleResult(int result) {
        Log.d(TAG, TAG2 + "handleResult - result: " + result);

        //result 值: 0-允许；1-拒绝；2-取消，关闭弹窗

        Intent intent = new Intent();
        intent.putExtra("result", result);
        // RESULT_OK is set even for refusal or cancel, so the caller must read the "result" extra
        // to tell them apart.
        setResult(Activity.RESULT_OK,intent);
        finish();
    }


}
