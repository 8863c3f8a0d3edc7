/*
 * Runs the registration screen: it collects a phone number, password and SMS code, plus a service
 * provider picked through a chain of province, city, county and store pickers. Each picker level
 * has its own presenter, and that presenter's success callback opens a picker. The picker's
 * selection then calls the request for the next level. The chosen store id is kept in mechanism_id
 * and sent with the registration request. Asking for an SMS code starts a 60-second countdown on
 * the code button. Presenters are created and attached in onCreate and stopped in onDestroy, which
 * also cancels any pending countdown tick.
 */
package com.zalvofen.youshifuwu.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.account.util.AccountUtil;
import com.zalvofen.youshifuwu.account.util.RegisterCityUtil;
import com.zalvofen.youshifuwu.account.util.RegisterCountyUtil;
import com.zalvofen.youshifuwu.account.util.RegisterProvinceUtil;
import com.zalvofen.youshifuwu.account.util.RegisterStoreUtil;
import com.zalvofen.youshifuwu.appBase.AutoLayoutBaseImmersiveActivity;
import com.zalvofen.youshifuwu.whCommon.WhWebActivity;
import com.zalvofen.youshifuwu.whNetwork.presenter.PresenterJsonObject;
import com.zalvofen.youshifuwu.whNetwork.view.ViewJsonObject;
import com.zalvofen.youshifuwu.whUtil.AccountValidate;
import com.zalvofen.youshifuwu.whUtil.ImmersionUtil;
import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;
import com.zalvofen.youshifuwu.whUtil.ToastUtil;

public class RegisterActivity extends AutoLayoutBaseImmersiveActivity {
    public static final String TAG = "byWh";
    public static final String TAG2 = "RegisterActivity - ";
    /**
     * Static references to the most recently created instance and its application, assigned in
     * onCreate; mActivity is the context used for toasts and logout in the store-list callback.
     */
    public static Application mApplication;
    public static Activity mActivity;

    private CheckBox check_box_login_agreement;

    private EditText edit_register_phone;
    private EditText edit_register_password;

    private LinearLayout layout_register_organization;
    private TextView text_organization;
    //---
    private EditText edit_phone_verify_code;
    private TextView text_get_phone_verify_code;


    // 注册 - 省份、城市、区县、服务商
    private String mechanism_id;

    // 网络接口请求 - 获取省份列表、城市列表、区县列表、服务商列表
    public PresenterJsonObject presenterGetProvinceList = new PresenterJsonObject(this);
    /**
     * Each list level gets its own presenter, so every response reaches the callback for its own
     * level and not the callback of another level.
     */
    public PresenterJsonObject presenterGetCityList = new PresenterJsonObject(this);
    public PresenterJsonObject presenterGetCountyList = new PresenterJsonObject(this);
    public PresenterJsonObject presenterGetStoreList = new PresenterJsonObject(this);


    public PresenterJsonObject presenterGetCode = new PresenterJsonObject(this);// 注册短信验证码接口
    public PresenterJsonObject presenterRegister = new PresenterJsonObject(this);// 注册接口

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局
        setContentView(R.layout.activity_register);
        mApplication = getApplication();
        // Runs before the network setup below, so mActivity is already set when any callback uses
        // it.
        mActivity = this;
        // 设置状态栏
        StatusBarUtil.setStatusBarFullScreenLight(this);
        ImmersionUtil.setActionBarHeightLinearLayout(this, false);

        // Presenters are attached before initView installs the click listeners that send requests
        // through them.
        initNetworkRequest();
        initView();
    }

    /**
     * 网络接口请求 - 创建、设回调
     */
    private void initNetworkRequest() {
        // 获取省份列表
        presenterGetProvinceList.onCreate();
        // The mView* callbacks are instance field initializers, which Java runs at construction,
        // so they are already non-null when attached here.
        presenterGetProvinceList.attachView(mViewGetProvinceList);
        // 获取城市列表
        presenterGetCityList.onCreate();
        presenterGetCityList.attachView(mViewGetCityList);
        // 获取区县列表
        presenterGetCountyList.onCreate();
        presenterGetCountyList.attachView(mViewGetCountyList);
        // 获取服务商列表
        presenterGetStoreList.onCreate();
        presenterGetStoreList.attachView(mViewGetStoreList);


        // 短信验证码
        presenterGetCode.onCreate();
        presenterGetCode.attachView(mViewGetCode);
        // 注册
        presenterRegister.onCreate();
        presenterRegister.attachView(mViewRegister);
    }

    /**
     * 销毁网络请求
     */
    private void stopNetworkRequest() {
        presenterGetProvinceList.onStop();
        presenterGetCityList.onStop();
        presenterGetCountyList.onStop();
        presenterGetStoreList.onStop();


        presenterGetCode.onStop();
        presenterRegister.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open progress dialog, stops all six presenters, then removes a pending
        // countdown tick so the runnable does not update the code button after the screen is
        // destroyed.
        dismissProgressDialog();
        stopNetworkRequest();
        handler_phoneCodeTimer.removeCallbacks(runnable_phoneCodeTimer);
    }

    /**
     * 布局初始化
     */
    private void initView() {
        // 同意用户协议和隐私政策
        check_box_login_agreement = (CheckBox) findViewById(R.id.check_box_login_agreement);

        // 手机号
        edit_register_phone = (EditText) findViewById(R.id.edit_register_phone);
        // 密码
        edit_register_password = (EditText) findViewById(R.id.edit_register_password);

        // 服务商
        layout_register_organization = (LinearLayout) findViewById(R.id.layout_register_organization);
        // 弹出服务商对话框
        text_organization = (TextView) findViewById(R.id.text_organization);
        // Tapping the provider row always restarts the chain at the province level with an empty
        // parent id.
        layout_register_organization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 控制服务商布局点击事件 - 获取省份列表
                netGetProvinceList("");
            }
        });

        // 验证码
        edit_phone_verify_code = (EditText) findViewById(R.id.edit_phone_verify_code);
        // 获取短信验证码
        text_get_phone_verify_code = (TextView) findViewById(R.id.text_get_phone_verify_code);
        text_get_phone_verify_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the flag "1" to the code request.
                netGetCode("1");
            }
        });
    }

    /**
     * 获取服务商对话框 - 获取省份列表
     * *
     */
    private void netGetProvinceList(String parent_id) {
        Log.d(TAG, TAG2 + "netGetProvinceList");
        showProgressDialog();
        // All three region levels call the same presenter method, netGetCityList. They differ only
        // by the level argument ("1", "2" or "3") and by the parent id, which is the id chosen at
        // the level before.
        presenterGetProvinceList.netGetCityList(parent_id, "1");
    }

    /**
     * 获取服务商对话框 - 获取城市列表
     * *
     */
    public void netGetCityList(String parent_id) {
        Log.d(TAG, TAG2 + "netGetCityList");
        showProgressDialog();
        presenterGetCityList.netGetCityList(parent_id, "2");
    }

    /**
     * 获取服务商对话框 - 获取区县列表
     * *
     */
    public void netGetCountyList(String parent_id) {
        Log.d(TAG, TAG2 + "netGetCountyList");
        showProgressDialog();
        presenterGetCountyList.netGetCityList(parent_id, "3");
    }

    /**
     * 获取服务商对话框 - 获取服务商列表
     * *
     */
    public void netGetStoreList(String countyId) {
        Log.d(TAG, TAG2 + "netGetStoreList");
        showProgressDialog();
        // The store list is keyed by the chosen county id, and the second argument is empty.
        presenterGetStoreList.netGetStoreList(countyId, "");
    }


    /**
     * 获取验证码 - 网络请求
     * *
     * * @param flag 标记
     */
    private void netGetCode(String flag) {
        // The phone is validated before the progress dialog appears, so an invalid number returns
        // without a dialog or a request.
        String phone = edit_register_phone.getText().toString();
        if (!AccountValidate.validatePhone(this, phone)) {
            // 手机号不通过
            return;
        }
        // 加载框
        showProgressDialog();
        // 网络请求
        presenterGetCode.netGetCode(phone, flag);
    }


    /**
     * 开始短信倒计时
     */
    private void startCountDown() {
        // The first tick is posted after 1 ms, so the button shows the countdown almost at once.
        handler_phoneCodeTimer.postDelayed(runnable_phoneCodeTimer, 1);
    }

    /**
     * Counts the seconds left. It is shared across ticks, decremented before display and reset to
     * 60 when it reaches zero.
     */
    private int recLen = 60; // 60s
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * ticks run there and can update views.
     */
    private Handler handler_phoneCodeTimer = new Handler();

    Runnable runnable_phoneCodeTimer = new Runnable() {
        @Override
        public void run() {
            // Each tick disables the button and then shows the remaining seconds. From 60, the
            // first tick shows 59 and each later tick comes one second after the one before it.
            // The 60th tick reaches 0 about 59 seconds after the first.
            text_get_phone_verify_code.setClickable(false);
            recLen--;
            String next = "<font color='#6472BB'>" + recLen + "</font>";
            text_get_phone_verify_code.setText(Html.fromHtml(next + "<font color='#6472BB'>s</font>" +
                    "<font color='#4A4A4A'> 后重发</font>"));
            // At zero the label and clickability are restored, and recLen goes back to 60 so the
            // next countdown starts full; otherwise the next tick is scheduled one second ahead.
            if (recLen == 0) {
                text_get_phone_verify_code.setText(R.string.text_get_phone_verify_code);
                text_get_phone_verify_code.setClickable(true);
                recLen = 60;
            } else {
                handler_phoneCodeTimer.postDelayed(this, 1 * 1000);
            }
        }
    };

    /**
     * 网络请求回调 - 获取省份列表
     * *
     */
    private ViewJsonObject mViewGetProvinceList = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject mJsonObject) {
            // The dialog is dismissed before the picker opens, so the picker is not shown behind
            // the loading dialog.
            dismissProgressDialog();
            Log.d(TAG, TAG2 + "网络请求回调-获取{省份列表}:\n" + "mJsonObject:" + mJsonObject);
            // The picker's selection goes to mOnProvinceSelect, which requests the cities of the
            // chosen province.
            RegisterProvinceUtil.showSpinner(RegisterActivity.this, mJsonObject, mOnProvinceSelect);
        }

        @Override
        public void onError(String errString) {
            dismissProgressDialog();
            showTip(errString);
        }
    };

    /**
     * 获取服务商对话框回调 - 获取省份列表 --> 获取城市列表
     */
    private RegisterProvinceUtil.CallBack mOnProvinceSelect = new RegisterProvinceUtil.CallBack() {
        @Override
        public void onSelect(String id) {
            // Selecting a province requests its cities, which continues the chain.
            netGetCityList(id);
        }
    };

    /**
     * 网络请求回调 - 获取城市列表
     * *
     */
    private ViewJsonObject mViewGetCityList = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject mJsonObject) {
            dismissProgressDialog();
            Log.d(TAG, TAG2 + "网络请求回调-获取{城市列表}:\n" + "mJsonObject:" + mJsonObject);
            RegisterCityUtil.showSpinner(RegisterActivity.this, mJsonObject, mOnCitySelect);
        }

        @Override
        public void onError(String errString) {
            dismissProgressDialog();
            showTip(errString);
        }
    };

    /**
     * 获取服务商对话框回调 - 获取城市列表 --> 获取区县列表
     */
    private RegisterCityUtil.CallBack mOnCitySelect = new RegisterCityUtil.CallBack() {
        @Override
        public void onSelect(String id) {
            // Selecting a city requests its counties.
            netGetCountyList(id);
        }
    };

    /**
     * 网络请求回调 - 获取区县列表
     * *
     */
    private ViewJsonObject mViewGetCountyList = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject mJsonObject) {
            dismissProgressDialog();
            Log.d(TAG, TAG2 + "网络请求回调-获取{区(县)列表}:\n" + "mJsonObject:" + mJsonObject);
            RegisterCountyUtil.showSpinner(RegisterActivity.this, mJsonObject, mOnCountySelect);
        }

        @Override
        public void onError(String errString) {
            dismissProgressDialog();
            showTip(errString);
        }
    };

    /**
     * 获取服务商对话框回调 - 获取区县列表 --> 获取服务商列表
     */
    private RegisterCountyUtil.CallBack mOnCountySelect = new RegisterCountyUtil.CallBack() {
        @Override
        public void onSelect(String id) {
            // Selecting a county requests the stores for that county.
            netGetStoreList(id);
        }
    };

    /**
     * 网络请求回调 - 获取服务商列表
     * *
     */
    private ViewJsonObject mViewGetStoreList = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject mJsonObject) {
            dismissProgressDialog();
            Log.d(TAG, TAG2 + "网络请求回调-获取{服务商列表}:\n" + mJsonObject);

            // The response must contain code, message and data. Gson's get returns null for a
            // missing key, and calling getAsString on that would throw.
            String code_ = mJsonObject.get("code").getAsString();
            Log.d(TAG, TAG2 + "code:" + code_);
            String message_ = mJsonObject.get("message").getAsString();
            Log.d(TAG, TAG2 + "message:" + message_);
            // data is kept as JSON text, so an empty array serialises to exactly "[]".
            String data = mJsonObject.get("data").toString();
            Log.d(TAG, TAG2 + "data:" + data);

            switch (code_) {
                case "1001":
                    // An empty store list only shows a toast; the picker does not open and any
                    // earlier mechanism_id stays as it was.
                    if (data.equals("[]")) {
                        Toast.makeText(mActivity, "该区域暂无服务商", Toast.LENGTH_SHORT).show();
                    } else {
                        RegisterStoreUtil.showSpinner(RegisterActivity.this,
                                mJsonObject, mOnStoreSelect);
                    }
                    break;
                // Code "9999" shows the server message and then calls AccountUtil.logout with this
                // activity.
                case "9999":
                    ToastUtil.show(mActivity, message_);
                    AccountUtil.logout(mActivity);
                    break;
                default:
                    ToastUtil.show(mActivity, message_);
                    break;
            }
        }

        @Override
        public void onError(String errString) {
            dismissProgressDialog();
            showTip(errString);
        }
    };

    /**
     * 获取服务商对话框回调 - 获取服务商列表 --> 展示服务商
     */
    private RegisterStoreUtil.CallBack mOnStoreSelect = new RegisterStoreUtil.CallBack() {
        @Override
        public void onSelect(String mechanism_id_, String mechanism_name) {
            // This value is what netRegister sends.
            mechanism_id = mechanism_id_;
            // The provider row switches to the darker text colour and shows the chosen store's
            // name.
            text_organization.setTextColor(Color.parseColor("#4A4A4A"));
            text_organization.setText(mechanism_name);
        }
    };

    /**
     * 网络请求回调 - 获取短信验证码
     * *
     */
    private ViewJsonObject mViewGetCode = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject mJsonObject) {
            Log.d(TAG, TAG2 + "网络请求回调-{短信验证码}:\n" + "mJsonObject:" + mJsonObject);
            // 加载框消失
            dismissProgressDialog();

            // Like the other callbacks, this expects code and message keys in the response.
            String code_ = mJsonObject.get("code").getAsString();
            String message_ = mJsonObject.get("message").getAsString();

            switch (code_) {
                case "1001":
                    // 成功
                    Toast.makeText(RegisterActivity.this, message_, Toast.LENGTH_SHORT).show();
                    // 短信倒计时
                    startCountDown();
                    break;
                case "4001":
                    // 失败--Toast一下
                    Toast.makeText(RegisterActivity.this, message_, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    // 网络请求成功 - 数据请求不成功
                    Toast.makeText(RegisterActivity.this, message_, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        public void onError(String errString) {
            // 加载框消失
            dismissProgressDialog();
            showTip(errString);
        }
    };

    /**
     * 网络请求回调 - 注册
     * *
     */
    private ViewJsonObject mViewRegister = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject mJsonObject) {
            Log.d(TAG, TAG2 + "网络请求回调-{注册}:\n" + "mJsonObject:" + mJsonObject);
            // 加载框消失
            dismissProgressDialog();

            String code_ = mJsonObject.get("code").getAsString();
            String message_ = mJsonObject.get("message").getAsString();

            switch (code_) {
                case "1001":
                    // 成功
                    Toast.makeText(RegisterActivity.this, message_, Toast.LENGTH_SHORT).show();

                    String phone = edit_register_phone.getText().toString();
                    String password = edit_register_password.getText().toString();
                    // All three inputs are cleared before finish() closes the screen after a
                    // successful registration.
                    edit_register_phone.setText("");
                    edit_register_password.setText("");
                    edit_phone_verify_code.setText("");
                    finish();

                    break;
                // Codes "4001" and any other non-success code both just show the server message
                // and keep the form filled in, so the user can correct it and submit again.
                case "4001":
                    // 失败--Toast一下
                    Toast.makeText(RegisterActivity.this, message_, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    // 网络请求成功 - 数据请求不成功
                    Toast.makeText(RegisterActivity.this, message_, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        public void onError(String errString) {
            // 加载框消失
            dismissProgressDialog();
            showTip(errString);
        }
    };

    /**
     * Toast弹窗 - 正常写法
     *
     * @param message String 需要显示的信息
     */
    private void myToast(final String message) {
        // The toast is made on a new thread. Looper.prepare gives that thread a message queue,
        // which creating a Toast needs off the main thread, and Looper.loop then processes that
        // queue so the toast appears.
        new Thread() {
            public void run() {
                Looper.prepare();
                // Appending "" turns a null message into the text "null" and not an exception.
                Toast.makeText(RegisterActivity.this, message + "", Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
    }

    /**
     * 返回按钮接口
     *
     * @param view View
     */
    public void returnClick(View view) {
        // Public with a single View parameter, the signature Android requires for a handler named
        // in a layout's onClick attribute.
        finish();
    }

    /**
     * 提交注册信息按钮点击事件
     *
     * @param view View
     */
    public void submitClick(View view) {
        // Submitting only delegates to netRegister, which runs every check before any request is
        // made.
        netRegister();
    }

    /**
     * 网络请求 - 注册
     */
    private void netRegister() {
        // The checks run in order: agreement box, phone, verification code, then password. The
        // first one that fails stops the method, so at most one problem is reported per tap.
        if (!check_box_login_agreement.isChecked()) {
            Toast.makeText(mActivity, "请阅读并勾选隐私政策和服务协议", Toast.LENGTH_SHORT).show();
            return;
        }

        String phone = edit_register_phone.getText().toString();
        String password = edit_register_password.getText().toString();
        String verifyCode = edit_phone_verify_code.getText().toString();

        if (!AccountValidate.validatePhone(this, phone)) {
            // 手机号不通过
            return;
        }
        if (!AccountValidate.validateVerification(this, verifyCode)) {
            // 验证码不通过
            return;
        }
        // Once every check passes, the request sends the phone, password, code, the fixed type "2"
        // and the current mechanism_id, which is only set after a store has been picked.
        if (!AccountValidate.validatePassword(this, password)) {
            // 密码不通过
            return;
        }
        // 网络请求
        presenterRegister.netRegister(phone, password, verifyCode, "2", mechanism_id);
    }


    /**
     * 隐私政策点击事件
     *
     * @param view View
     */
    public void web_01_click(View view) {
        // Opens the in-app web page, passing its title and url as intent extras.
        Intent intent = new Intent(view.getContext(), WhWebActivity.class);
        intent.putExtra("title", "隐私政策"); //接收界面标题
        intent.putExtra("url", "https://app.example/api/get_agreement?name=嘀嗒守护服务Android隐私协议");
        startActivity(intent);

    }

    /**
     * 服务协议点击事件
     *
     * @param view View
     */
    public void web_02_click(View view) {
        // Same as web_01_click with a different title and url.
        Intent intent = new Intent(view.getContext(), WhWebActivity.class);
        intent.putExtra("title", "服务协议"); //接收界面标题
        intent.putExtra("url", "https://app.example/api/get_agreement?name=嘀嗒守护服务Android服务协议");
        startActivity(intent);
    }
}
