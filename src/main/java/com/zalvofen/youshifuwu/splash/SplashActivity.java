/*
 * Shows a splash layout for one second, then routes the user. If stored login info holds a
 * non-empty token, a home screen is chosen from the stored identity type, and one fixed phone
 * number goes to ExamineActivity instead. Otherwise LoginActivity opens. Each route that starts a
 * screen also finishes the splash, and the window is kept in sticky immersive mode whenever it
 * gains focus.
 */
package com.zalvofen.youshifuwu.splash;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.account.LoginActivity;
import com.zalvofen.youshifuwu.account.entity.LoginSuccessReturnInfo;
import com.zalvofen.youshifuwu.modelHome.ExamineActivity;
import com.zalvofen.youshifuwu.modelHome.OrganizationActivity;
import com.zalvofen.youshifuwu.modelHome.StaffActivity;
import com.zalvofen.youshifuwu.whUtil.Constant;
import com.zalvofen.youshifuwu.whUtil.GsonUtil;

public class SplashActivity extends AppCompatActivity {

    public static final String TAG = "byWh";
    public static final String TAG2 = "SplashActivity - ";

    public static Application mApplication;
    public static Activity mActivity;

    /**
     * Static, and stays -1 until goHomeActivity reads the stored type.
     */
    public static int user_identity_type = -1; // 用户身份类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        mApplication = this.getApplication();
        mActivity = this;

        // A Handler created on the UI thread posts to its looper, so routing runs on the main
        // thread after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                checkIsNeedGoHome();
            }
        }, 1000);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //获取当前View(decorView)将原View的UI状态码可见性赋值给此View
        if(hasFocus && Build.VERSION.SDK_INT>=19){
            View decorView = getWindow().getDecorView();
            //重新设置UI显示效果(调用view中的方法)
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    private void goLoginActivity(){
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
    private void goHomeActivity(){
        Log.d(TAG, TAG2+"goHomeActivity");
        String user_phone = GsonUtil.getUserPhone(mActivity);
        Log.d(TAG, TAG2+"user_phone = " + user_phone);
        // user_phone must be non-null. This one fixed number skips the identity check entirely.
        if(user_phone.equals("13800000000")){
            Intent intent = new Intent(this, ExamineActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        user_identity_type = GsonUtil.getUserIdentityType(mActivity);
        Log.d(TAG, TAG2+"goHomeActivity" + "\n" + "user_identity_type:" + user_identity_type);
        // Normal and staff users go to StaffActivity and organizations to OrganizationActivity.
        // Any other value, such as the initial -1, starts nothing and leaves the splash open.
        if(user_identity_type==Constant.IDENTITY_NORMAL || user_identity_type==Constant.IDENTITY_STAFF){
            Intent intent = new Intent(this, StaffActivity.class);
            startActivity(intent);
            finish();
        }else if(user_identity_type==Constant.IDENTITY_ORGANIZATION){
            Intent intent = new Intent(this, OrganizationActivity.class);
            startActivity(intent);
            finish();
        }
    }
    private void checkIsNeedGoHome(){
        Log.d(TAG, TAG2+"checkIsNeedGoHome");
        LoginSuccessReturnInfo loginSuccessReturnInfo = GsonUtil.getLoginSuccessReturnInfo(SplashActivity.this);
        if(loginSuccessReturnInfo!=null){
            String token = loginSuccessReturnInfo.getToken();
            // The token must be non-null. An empty token is treated as logged out and sends the
            // user to login.
            if(!token.equals("")){
                goHomeActivity();
            }else{
                goLoginActivity();
            }
        }else{
            goLoginActivity();
        }
    }

}
