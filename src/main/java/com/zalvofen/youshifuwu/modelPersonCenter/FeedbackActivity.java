/*
 * Lets the user type feedback of up to 250 characters and send it to the server through a JSON
 * presenter. A text watcher keeps a live character counter. submitClick checks the text, then
 * netSendFeedback shows a progress dialog and asks the presenter to send it. The callback object
 * closes the dialog and acts on the response code. The presenter is started and given the callback
 * in onCreate and stopped in onDestroy, and both fields are built by their initializers before
 * onCreate runs.
 */
package com.zalvofen.youshifuwu.modelPersonCenter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.account.util.AccountUtil;
import com.zalvofen.youshifuwu.appBase.AutoLayoutBaseActivity;
import com.zalvofen.youshifuwu.appBase.AutoLayoutBaseImmersiveActivity;
import com.zalvofen.youshifuwu.whNetwork.presenter.PresenterJsonObject;
import com.zalvofen.youshifuwu.whNetwork.view.ViewJsonObject;
import com.zalvofen.youshifuwu.whUtil.ImmersionUtil;
import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;
import com.zalvofen.youshifuwu.whUtil.TextUtil;
import com.zalvofen.youshifuwu.whUtil.ToastUtil;

/**
 * Screen state is the two views below plus the presenter and callback fields near the end of the
 * class.
 */
public class FeedbackActivity extends AutoLayoutBaseImmersiveActivity {

    public static final String TAG = "byWh";
    public static final String TAG2 = "FeedbackActivity - ";

    //---------- Views

    private EditText edit_info;
    private TextView text_edit_count;

    /**
     * 功能描述：onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //---------- Activity
        setContentView(R.layout.activity_feedback);
        StatusBarUtil.setStatusBarFullScreenLight(this);
        ImmersionUtil.setActionBarHeightRelativeLayout(this, true);
        TextUtil.initTitle(this, "用户反馈", "#4A4A4A", 18);

        //---------- get Views

        edit_info = (EditText) findViewById(R.id.edit_info);
        // The counter must be found before initEdit, because the watcher writes to it on every
        // change.
        text_edit_count = (TextView) findViewById(R.id.text_edit_count);
        initEdit();
        // Starts the presenter and hands it mViewSendFeedback so replies reach this screen.
        initNetworkRequest();

    }

    /**
     * 功能描述：initEdit
     */
    private void initEdit() {

        edit_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Counts every character of the whole text, e.g. 12 typed gives "12/250"; the
                // counter does not stop typing past 250.
                text_edit_count.setText(editable.length() + "/250");

                // Only lengths over 250 turn the counter red; exactly 250 stays grey, matching the
                // length check in submitClick.
                if (editable.length() > 250) {
                    text_edit_count.setTextColor(Color.parseColor("#FF0000"));
                } else {
                    text_edit_count.setTextColor(Color.parseColor("#CCCCCC"));
                }

            }
        });

    }

    //--------------------------------------------------

    /**
     * 功能描述：网络请求 - initNetworkRequest
     */
    private void initNetworkRequest() {

        // onCreate comes before attachView; onDestroy later ends this with onStop.
        presenterSendFeedback.onCreate();
        presenterSendFeedback.attachView(mViewSendFeedback);

    }

    /**
     * 功能描述：onDestroy
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Closes any dialog still showing from a send that has not been answered before the
        // presenter is stopped.
        dismissProgressDialog();
        stopNetworkRequest();

    }

    /*
     * 功能描述：网络请求 - stopNetworkRequest
     */
    private void stopNetworkRequest() {

        presenterSendFeedback.onStop();

    }

    /**
     * 功能描述：点击事件 - 用户点击返回键
     */
    public void returnClick(View view) {

        finish();

    }

    /**
     * 功能描述：点击事件 - 用户点击提交
     */
    public void submitClick(View view) {

        String content = edit_info.getText().toString();

        // Empty text is rejected first; text of only spaces passes both checks and is sent.
        if (content.equals("")) {

            showTip("请输入内容");

        } else {

            // Uses the same 250 limit as the counter, so a red counter means submit will refuse.
            if (content.length() > 250) {
                showTip("内容超长，请重新输入");
            } else {
                //网络请求
                netSendFeedback(content);
            }

        }

    }

    //---------- 网络请求

    public PresenterJsonObject presenterSendFeedback = new PresenterJsonObject(this);
    /**
     * Callback for the send; both paths dismiss the progress dialog opened by netSendFeedback.
     */
    private ViewJsonObject mViewSendFeedback = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject mJsonObject) {

            Log.d(TAG, TAG2 + "网络请求回调-{用户反馈}:" + "\n" + "mJsonObject:" + mJsonObject);

            dismissProgressDialog();

            String code = mJsonObject.get("code").getAsString();
            String message = mJsonObject.get("message").getAsString();

            // Only 1001 closes the screen. 9999 shows the message through the base activity's
            // static mActivity and logs the account out. 4001 and any other code only toast the
            // message and keep the text for another try.
            switch (code) {

                case "1001":
                    Toast.makeText(FeedbackActivity.this, message, Toast.LENGTH_SHORT).show();
                    finish();
                    break;

                case "4001":
                    Toast.makeText(FeedbackActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;

                case "9999":
                    ToastUtil.show(AutoLayoutBaseActivity.mActivity, message);
                    AccountUtil.logout(AutoLayoutBaseActivity.mActivity);
                    break;

                default:
                    Toast.makeText(FeedbackActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;

            }

        }

        @Override
        public void onError(String errorMsg) {

            dismissProgressDialog();
            // Error text from the presenter is shown through the base class tip.
            showTip(errorMsg);

        }
    };

    private void netSendFeedback(String content) {

        // The dialog goes up before the request so either callback has one to dismiss.
        showProgressDialog();
        presenterSendFeedback.netSendFeedback(content);

    }

}
