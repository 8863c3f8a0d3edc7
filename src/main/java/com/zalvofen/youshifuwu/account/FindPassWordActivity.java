/*
 * Resets a forgotten password by phone SMS verification. Two presenters, one for the reset request
 * and one for the SMS code request, are each given their own callback object before the views are
 * set up. Tapping the code link checks the phone number and requests a code; a success reply
 * starts a 60-second countdown that keeps the link unclickable until it runs out. Submitting
 * checks the phone, code and password in turn, then sends the reset request, and a "1001" reply
 * closes the screen. onDestroy stops both presenters and cancels any pending countdown tick.
 */
package com.zalvofen.youshifuwu.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.appBase.AutoLayoutBaseImmersiveActivity;
import com.zalvofen.youshifuwu.whNetwork.presenter.PresenterJsonObject;
import com.zalvofen.youshifuwu.whNetwork.view.ViewJsonObject;
import com.zalvofen.youshifuwu.whUtil.AccountValidate;
import com.zalvofen.youshifuwu.whUtil.ImmersionUtil;
import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;

public class FindPassWordActivity extends AutoLayoutBaseImmersiveActivity
{


    public static final String TAG = "byWh";
    public static final String TAG2 = "FindPassWordActivity - ";
    private String identity,phone,pass,pass_confirm,phone_verify_code;
    /**
     * Each presenter gets exactly one callback in initNetworkRequest, so reset replies arrive at
     * mViewFindPassWord and code replies at mViewGetCode.
     */
    public PresenterJsonObject presenterFindPassWord = new PresenterJsonObject( this);
    public PresenterJsonObject presenterGetCode = new PresenterJsonObject( this);

    private EditText edit_phone,edit_phone_verify_code,edit_password;
    private TextView text_get_phone_verify_code;
    /**
     * Seconds left in the countdown. It is decremented before it is shown, so the first tick reads
     * 59, and it is set back to 60 at zero so the next countdown starts in full.
     */
    private int recLen = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pass_word);

        StatusBarUtil.setStatusBarFullScreenLight(this);
        ImmersionUtil.setActionBarHeightLinearLayout(this,false);
        // Presenters are created and attached before initView adds the click listener, so any
        // request a click sends already has a callback to report to.
        initNetworkRequest();
        initView();
    }

    private void initNetworkRequest()
    {
        presenterFindPassWord.onCreate();
        presenterFindPassWord.attachView(mViewFindPassWord);
        presenterGetCode.onCreate();
        presenterGetCode.attachView(mViewGetCode);
    }
    private void stopNetworkRequest()
    {
        presenterFindPassWord.onStop();
        presenterGetCode.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        dismissProgressDialog();
        stopNetworkRequest();
        // Removing the pending tick stops the runnable from writing to the text view after the
        // activity is gone.
        handler_phoneCodeTimer.removeCallbacks(runnable_phoneCodeTimer);
    }

    // 获取手机验证码布局发生相关改变, 用 Handler 逻辑实现计时
    Handler handler_phoneCodeTimer = new Handler();
    /**
     * Each tick makes the link unclickable, decrements recLen and shows the remaining seconds as
     * coloured HTML. At zero it restores the label, clickability and the count of 60; otherwise it
     * schedules itself again in 1000 ms. Starting from 60, the ticks show 59 down to 1, and the
     * label returns on the sixtieth tick, about a minute after the first.
     */
    Runnable runnable_phoneCodeTimer = new Runnable()    {
        @Override
        public void run()   {
            text_get_phone_verify_code.setClickable(false); //设置不可点击
            recLen--;
            String next="<font color='#6472BB'>" +recLen+ "</font>";
            text_get_phone_verify_code.setText(Html.fromHtml(next+"<font color='#6472BB'>s</font><font color='#4A4A4A'> 后重发</font>"));
            // At zero the "0s" HTML set just above is overwritten at once with the resource label,
            // so it is never left on screen.
            if(recLen==0)   {
                text_get_phone_verify_code.setText(R.string.text_get_phone_verify_code);
                text_get_phone_verify_code.setClickable(true);//重新获得点击
                recLen = 60;
            }
            else {
                handler_phoneCodeTimer.postDelayed(this, 1000);     //1秒调用一次
            }
        }
    };

    private void initView()
    {
        edit_phone = (EditText)findViewById(R.id.edit_phone);
        text_get_phone_verify_code = (TextView) findViewById(R.id.text_get_phone_verify_code);
        edit_phone_verify_code = (EditText)findViewById(R.id.edit_phone_verify_code);
        edit_password = (EditText)findViewById(R.id.edit_password);

        text_get_phone_verify_code = (TextView) findViewById(R.id.text_get_phone_verify_code);   //  获取短信验证码
        text_get_phone_verify_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type string "2" is sent with the phone number to presenterGetCode for this
                // screen's code request.
                netGetCode("2");
            }
        });

    }

    private void netGetCode(String type)
    {
        String phone;
        phone = edit_phone.getText().toString();
        // A false return from validatePhone stops here, before the progress dialog appears, so the
        // dialog only shows when a request is actually sent.
        if(!AccountValidate.validatePhone(this,phone))
            return;
        showProgressDialog();
        presenterGetCode.netGetCode(phone,type);
    }
    private void startCountDown()
    {
        // The 1 ms delay runs the first tick almost at once, so the link switches to the countdown
        // right after the success toast.
        handler_phoneCodeTimer.postDelayed(runnable_phoneCodeTimer, 1);
    }

    private void myToast(final String message) {
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(FindPassWordActivity.this, "" + message, Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
    }

    // 监听事件
    public void phone_clear_clicked(View view)  {       edit_phone.setText("");     } //  清空手机号输入框内容

    public void returnClick(View view){finish();}   // 返回
    public void submitClick(View view)  {
        netFindPassWord();
    }

    private void netFindPassWord()
    {
        phone = edit_phone.getText().toString();
        pass = edit_password.getText().toString();
        phone_verify_code = edit_phone_verify_code.getText().toString();
        // The checks run in the order phone, code, password, and the first one that fails ends the
        // submit without a request.
        if(!AccountValidate.validatePhone(this,phone))
            return;
        if(!AccountValidate.validateVerification(this,phone_verify_code))
            return;
        if(!AccountValidate.validatePassword(this,pass))
            return;
        presenterFindPassWord.netFindPassWord(phone,pass,pass_confirm,identity,phone_verify_code);
    }

    private ViewJsonObject mViewFindPassWord = new ViewJsonObject()
    {
        @Override
        public void onSuccess(JsonObject mJsonObject)
        {
            Log.d(TAG,TAG2+"网络请求回调-{密码找回}:\nmJsonObject:"+mJsonObject);
            dismissProgressDialog();
            // Both fields are read as strings. Only "1001" closes the screen; "4001" and every
            // other code just toast the server's message so the user can retry.
            final String code = mJsonObject.get("code").getAsString();
            final String message = mJsonObject.get("message").getAsString();
            switch(code)
            {
                case "1001":    //   1001 密码找回成功
                    Toast.makeText(FindPassWordActivity.this, message, Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case "4001":
                    Toast.makeText(FindPassWordActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(FindPassWordActivity.this, message, Toast.LENGTH_SHORT).show();
                    // 提示错误信息
            }
        }
        @Override
        public void onError(String mError) {
            // A failed request dismisses the progress dialog and passes the error text to showTip.
            dismissProgressDialog();
            showTip(mError);
        }
    };

    private ViewJsonObject mViewGetCode = new ViewJsonObject()
    {
        @Override
        public void onSuccess(JsonObject mJsonObject)
        {
            Log.d(TAG,TAG2+"网络请求回调-{短信验证码}:\nmJsonObject:"+mJsonObject);
            dismissProgressDialog();
            final String code = mJsonObject.get("code").getAsString();
            final String message = mJsonObject.get("message").getAsString();
            switch (code) {
                case "1001":    //   1001 发送成功
                    Toast.makeText(FindPassWordActivity.this, message, Toast.LENGTH_SHORT).show();
                    // The countdown starts only on "1001", so after any other reply the link stays
                    // clickable for another attempt.
                    startCountDown();
                    // 60 秒倒计时，之后可重新发送
                    break;
                case "4001":
                    Toast.makeText(FindPassWordActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
                default:    //    提示错误信息
                    Toast.makeText(FindPassWordActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }
        @Override
        public void onError(String mError) {
            dismissProgressDialog();
            showTip(mError);
        }
    };
}
