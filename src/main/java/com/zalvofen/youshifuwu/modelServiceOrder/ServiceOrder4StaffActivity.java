/*
 * Shows one service order to a staff member and drives three server actions on it: loading its
 * details, accepting it, and sending a sign-in/sign-out. Each action has its own
 * PresenterJsonObject, wired in onCreate to a ViewJsonObject callback and stopped in onDestroy.
 * Successful accept and sign responses both reload the details, which refresh mServiceOrderObject
 * and the views through ServiceOrder4StaffUtil. Signing starts with a permission check and a
 * throttled staff lookup, then a call 2 seconds later. The sign request goes out only when a
 * signalling broadcast reports "feedback:1" while the call target is the staff member. The static
 * remote_* fields carry the call target between these steps.
 */
package com.zalvofen.youshifuwu.modelServiceOrder;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.iwanghang.pulltorefresh.PullToRefreshBase;
import com.iwanghang.pulltorefresh.PullToRefreshScrollView;
import com.wh.view.util.DialogUtil;
import com.zalvofen.youshifuwu.MainApplication;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.account.util.AccountUtil;
import com.zalvofen.youshifuwu.appBase.ActivityCollector;
import com.zalvofen.youshifuwu.appBase.AutoLayoutBaseImmersiveActivity;
import com.zalvofen.youshifuwu.modelGaode.Gaode;
import com.zalvofen.youshifuwu.modelPermission.PermissionVideoChatDialogActivity;
import com.zalvofen.youshifuwu.modelServiceOrder.entity.ServiceOrderObject;
import com.zalvofen.youshifuwu.modelServiceOrder.entity.ServiceStaff;
import com.zalvofen.youshifuwu.sign.service.util.SignConstant;
import com.zalvofen.youshifuwu.sign.service.util.VideoUtil;
import com.zalvofen.youshifuwu.whNetwork.KalleNetUtil;
import com.zalvofen.youshifuwu.whNetwork.presenter.PresenterJsonObject;
import com.zalvofen.youshifuwu.whNetwork.view.ViewJsonObject;
import com.zalvofen.youshifuwu.whUtil.ButtonUtils;
import com.zalvofen.youshifuwu.whUtil.EventRateUtils;
import com.zalvofen.youshifuwu.whUtil.ImmersionUtil;
import com.zalvofen.youshifuwu.whUtil.TextUtil;
import com.zalvofen.youshifuwu.whUtil.ToastUtil;

public class ServiceOrder4StaffActivity extends AutoLayoutBaseImmersiveActivity {
    public static final String TAG = "byWh";
    public static final String TAG2 = "ServiceOrder4StaffActivity - ";

    /**
     * Set in onCreate and used by the callbacks for toasts and logout and by
     * ServiceOrder4StaffUtil.initView; being static, they hold whichever instance was created
     * last.
     */
    public static Application mApplication;
    public static Activity mActivity;

    /**
     * Assigned in onCreate; detail requests start only from onResume or a pull-down, both later,
     * so the callbacks can always call onRefreshComplete on it.
     */
    PullToRefreshScrollView pull_refresh_scrollview;

    //网络请求
    //服务人员 获取-工单详情
    public PresenterJsonObject presenterGetServiceOrderDetails = new PresenterJsonObject(this);
    //服务人员 接单
    public PresenterJsonObject presenterAcceptServiceOrder = new PresenterJsonObject(this);
    //服务人员 签到/签退
    public PresenterJsonObject presenterSendServiceOrderSign = new PresenterJsonObject(this);

    /**
     * Read from the launching Intent's extras and sent with the details and accept requests.
     */
    private String service_order_id;

    /**
     * Null until the first successful details response, and replaced by every reload; the sign,
     * staff lookup, navigation and call handlers all read it, so they rely on details having
     * loaded first.
     */
    private ServiceOrderObject mServiceOrderObject;

    //音视频通话
    private String call_remote_flag = "";

    /**
     * Call target shared by the staff lookup path and the customer watch path; remote_id is also
     * sent with the sign request, so it must hold the looked-up staff id at that point.
     */
    private static String remote_name = "";
    private static String remote_avatar_url = "";
    private static String remote_id = "";
    private static String remote_temp_id = "";

    /**
     * Passed unchanged as the first argument of each VideoUtil.sendCall here.
     */
    private static String sos_type = "1";

    /**
     * DELAY_TO_CALL is posted 2000 ms after a successful staff lookup; it closes the DialogUtil
     * dialog that netGetServiceStaff opened and then places the call.
     */
    private static final int DELAY_TO_CALL = 10101; //延迟发起呼叫
    private static final int DELAY_TO_SIGN = 10102; //延迟发送签到/签退
    /**
     * Created during activity construction on the main thread, so the no-argument Handler binds to
     * the main looper and handleMessage runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DELAY_TO_CALL:
                    DialogUtil.dismiss();
                    Log.d(TAG, "DELAY_TO_CALL");
                    // Copies the current target into MainApplication right before
                    // VideoUtil.sendCall.
                    MainApplication.setRemoteName(remote_name);
                    MainApplication.setRemoteAvatarUrl(remote_avatar_url);
                    MainApplication.setRemoteId(remote_id);
                    MainApplication.setRemoteTempId(remote_temp_id);
                    VideoUtil.sendCall(sos_type, "1");
                    break;
                case DELAY_TO_SIGN:
                    netSendServiceOrderSign();
                    break;
            }
        }
    };

    /*******************************************************************************
     * 服务人员 获取-工单详情 Callback
     ******************************************************************************/
    private ViewJsonObject mViewGetServiceOrderDetails = new ViewJsonObject() {
        // Both outcomes stop the pull-to-refresh spinner and the progress dialog opened in
        // netGetServiceOrderDetails.
        @Override
        public void onSuccess(JsonObject jsonObject) {
            Log.d(TAG, TAG2 + "网络请求回调-获取{服务订单详情}:\n" + jsonObject);
            dismissProgressDialog();
            pull_refresh_scrollview.onRefreshComplete();

            // "code" and "message" are read as strings; "1001" is success, "9999" forces logout,
            // anything else closes the screen.
            String code = jsonObject.get("code").getAsString();
            String message = jsonObject.get("message").getAsString();
            switch (code) {
                case "1001"://成功

                    Gson gson = new GsonBuilder().create();
                    // The whole response is parsed again on every reload, so later clicks and sign
                    // requests use the latest order state.
                    mServiceOrderObject = gson.fromJson(jsonObject, ServiceOrderObject.class);

                    ServiceOrder4StaffUtil.showDataToView(jsonObject);

                    break;
                case "9999"://退出
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default:
                    Toast.makeText(ServiceOrder4StaffActivity.this, message, Toast.LENGTH_LONG).show();
                    // Any other code finishes the activity because there is no order left to show.
                    finish();
                    break;
            }
        }

        @Override
        public void onError(String msg) {
            dismissProgressDialog();
            pull_refresh_scrollview.onRefreshComplete();
            showTip(msg);
            // A network error also closes the screen, as with an unknown code.
            finish();
        }
    };

    /*******************************************************************************
     * 服务人员 接单 Callback
     ******************************************************************************/
    private ViewJsonObject mViewAcceptServiceOrder = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject jsonObject) {
            Log.d(TAG, TAG2 + "网络请求回调-{接单}:\n" + "JsonObject:\n" + jsonObject);
            dismissProgressDialog();

            String code = jsonObject.get("code").getAsString();
            String message = jsonObject.get("message").getAsString();
            switch (code) {
                case "1001"://成功

                    // Reloads details so the view reflects the accepted state; failure codes only
                    // show a toast and keep the screen open.
                    netGetServiceOrderDetails();

                    break;
                case "9999"://退出
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default:
                    Toast.makeText(ServiceOrder4StaffActivity.this, message, Toast.LENGTH_LONG).show();
                    break;
            }
        }

        @Override
        public void onError(String msg) {
            dismissProgressDialog();
            showTip(msg);
        }
    };

    /*******************************************************************************
     * 服务人员 签到/签退 Callback
     ******************************************************************************/
    private ViewJsonObject mViewSendServiceOrderSign = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject jsonObject) {
            Log.d(TAG, TAG2 + "网络请求回调-{签到/签退}:\n" + "JsonObject:\n" + jsonObject);
            dismissProgressDialog();

            String code = jsonObject.get("code").getAsString();
            String message = jsonObject.get("message").getAsString();
            switch (code) {
                case "1001"://成功

                    // Reloading here also refreshes the state that the next
                    // netSendServiceOrderSign reads, so sign-in and sign-out alternate correctly.
                    netGetServiceOrderDetails();

                    break;
                case "9999"://退出
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default:
                    Toast.makeText(ServiceOrder4StaffActivity.this, message, Toast.LENGTH_LONG).show();
                    break;
            }
        }

        @Override
        public void onError(String msg) {
            dismissProgressDialog();
            showTip(msg);
        }
    };

    /*******************************************************************************
     * 语音信令 广播接收 注册 Receiver
     ******************************************************************************/
    public static final int PERMISSIONS_REQUEST_VIDEO_CHAT = 1012;
    /**
     * Null means not registered; registerSignallingReceiver and unregisterSignallingReceiver use
     * this to avoid double registration or unregistering twice.
     */
    private SignallingReceiver mSignallingReceiver = null;

    //广播/消息 接收处理
    public class SignallingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the exact text "feedback:1" acts, and only when call_remote_flag is "服务人员",
            // which the staff lookup sets; a customer watch call sets "客户手表", so its feedback
            // never triggers a sign request.
            String msg = intent.getExtras().getString("message");
            doWhLog("SignallingReceiver - message:\n" + msg);
            if (msg.equals("feedback:1")) {
                doWhLog("对方同意");
                ToastUtil.show(mActivity, "对方同意");
                if (call_remote_flag.equals("服务人员")) {
                    netSendServiceOrderSign();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_4_staff);
        mApplication = getApplication();
        mActivity = this;

        ImmersionUtil.setActionBarHeightRelativeLayout(ServiceOrder4StaffActivity.this, false);

        TextUtil.initTitle(this, "工单详情", "#FFFFFF", 20);

        // The Intent must carry extras with this key; the id is kept for every later request.
        service_order_id = getIntent().getExtras().getString("service_order_id");

        // Registered here and unregistered only in onDestroy, so feedback is still handled while
        // the activity is stopped in the background, for example during a call.
        registerSignallingReceiver();

        ServiceOrder4StaffUtil.initView(mApplication, mActivity);//初始化控件

        //网络请求
        initNetworkRequest();

        initPullToRefreshScrollView();

        ActivityCollector.removeNotTopServiceOrder4StaffActivity(TAG2 + "onCreate");
    }

    //下拉刷新控件
    private void initPullToRefreshScrollView() {

        pull_refresh_scrollview = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);

        // Only pull-down reloads the order; pull-up does nothing.
        pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                netGetServiceOrderDetails();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
    }

    //语音信令 注册 Receiver
    private void registerSignallingReceiver() {
        Log.d(TAG, TAG2 + "registerSignallingReceiver-Try");
        if (mSignallingReceiver != null) {
            return;
        }
        Log.d(TAG, TAG2 + "registerSignallingReceiver-Do");
        mSignallingReceiver = new SignallingReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SignConstant.SIGN_ACTION);
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
        ContextCompat.registerReceiver(this, mSignallingReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    //语音信令 注销 Receiver
    private void unregisterSignallingReceiver() {
        Log.d(TAG, TAG2 + "unregisterSignallingReceiver-Try");
        if (mSignallingReceiver == null) {
            return;
        }
        Log.d(TAG, TAG2 + "unregisterSignallingReceiver-Do");
        unregisterReceiver(mSignallingReceiver);
        // Cleared so that a repeated call returns early at the null check.
        mSignallingReceiver = null;
    }

    //网络请求
    private void initNetworkRequest() {
        //网络请求相关
        //服务人员 获取-工单详情
        presenterGetServiceOrderDetails.onCreate();
        // Each presenter is started, then bound to its own callback, so every response reaches the
        // handler for its request type.
        presenterGetServiceOrderDetails.attachView(mViewGetServiceOrderDetails);
        //服务人员 接单
        presenterAcceptServiceOrder.onCreate();
        presenterAcceptServiceOrder.attachView(mViewAcceptServiceOrder);
        //服务人员 签到/签退
        presenterSendServiceOrderSign.onCreate();
        presenterSendServiceOrderSign.attachView(mViewSendServiceOrderSign);
    }

    //停止网络请求
    private void stopNetworkRequest() {
        presenterGetServiceOrderDetails.onStop();
        presenterAcceptServiceOrder.onStop();
        presenterSendServiceOrderSign.onStop();
    }

    @Override
    protected void onStop() {
        Log.d(TAG, TAG2 + "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, TAG2 + "onDestroy");

        // Closes any progress dialog still open before the presenters are stopped and the clock
        // animation halted.
        dismissProgressDialog();

        unregisterSignallingReceiver();

        stopNetworkRequest();
        ServiceOrder4StaffUtil.stopClockAnim();
    }

    //服务人员 获取-工单详情
    private void netGetServiceOrderDetails() {
        // Each details callback dismisses this dialog on both success and error.
        showProgressDialog();
        presenterGetServiceOrderDetails.netGetServiceOrderDetails(service_order_id);
    }

    //服务人员 接单
    private void netAcceptServiceOrder() {
        showProgressDialog();
        presenterAcceptServiceOrder.netAcceptServiceOrder(service_order_id);
    }

    //服务人员 签到/签退
    private void netSendServiceOrderSign() {
        Log.d(TAG, TAG2 + "netSendServiceOrderSign-发送网络请求-{签到/签退}");
        showProgressDialog();

        // Order number and numeric state come from the last details response; the state is sent as
        // decimal text, so state 2 becomes "2", along with remote_id from the staff lookup.
        String service_order_code = mServiceOrderObject.getData().getOrder_number();
        int service_order_state = mServiceOrderObject.getData().getState();
        Log.d(TAG, TAG2 + "netSendServiceOrderSign\n" +
                "service_order_code=" + service_order_code + "\n" +
                "service_order_state=" + String.valueOf(service_order_state) + "\n" +
                "remote_id=" + remote_id);

        presenterSendServiceOrderSign.netSendServiceOrderSign(service_order_code, String.valueOf(service_order_state), remote_id);
    }

    public void netGetServiceStaff() {
        // Returns without a request when the helper reports another lookup within the 4000 window,
        // so rapid taps don't start overlapping calls.
        if (EventRateUtils.isMultipleGetServiceStaff(4000)) {
            doWhLog("网络请求-获取{空闲调度}-速度频繁");
            return;
        }
        // This dialog stays open on success until DELAY_TO_CALL dismisses it; error and non-1001
        // responses dismiss it directly.
        DialogUtil.show(mActivity);
        // The order's members id is sent as the staff id to look up.
        String online_service_staff_id = mServiceOrderObject.getData().getMembers().getId();
        KalleNetUtil.netGetServiceStaff(new KalleNetUtil.Callback() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                netGetServiceStaffSuccess(jsonObject);
            }

            @Override
            public void onError(String msg) {
                netGetServiceStaffError(msg);
            }
        }, online_service_staff_id);
    }

    private void netGetServiceStaffSuccess(JsonObject jsonObject) {
        String code = jsonObject.get("code").getAsString();
        String msg = jsonObject.get("message").getAsString();
        switch (code) {
            case "1001":// 1001 成功

                Gson gson = new GsonBuilder().create();
                ServiceStaff serviceStaffObject = gson.fromJson(jsonObject, ServiceStaff.class);

                // Fills the call target from the lookup and marks it as the staff member so the
                // later "feedback:1" broadcast triggers the sign request.
                remote_name = serviceStaffObject.getData().getRealname();
                remote_avatar_url = serviceStaffObject.getData().getHeadimgurl();
                remote_id = serviceStaffObject.getData().getId();
                remote_temp_id = serviceStaffObject.getData().getClient_id();
                call_remote_flag = "服务人员";
                // The call is placed 2000 ms later by mHandler rather than right away.
                mHandler.sendEmptyMessageDelayed(DELAY_TO_CALL, 2000);

                break;
            case "9999"://退出
                DialogUtil.dismiss();
                ToastUtil.show(mActivity, msg);
                AccountUtil.logout(mActivity);
                break;
            default:
                DialogUtil.dismiss();
                ToastUtil.show(mActivity, msg);
                break;
        }
    }

    private void netGetServiceStaffError(String msg) {
        DialogUtil.dismiss();
        // The error text is ignored; a fixed network-failure message is shown instead.
        ToastUtil.appShow("加载失败，请检查网络连接");
    }

    @Override
    protected void onResume() {
        // Reloads details every time the screen returns, including its first start and the return
        // from a call or the permission dialog.
        super.onResume();
        Log.d(TAG, TAG2 + "onResume");

        //网络请求
        netGetServiceOrderDetails();

    }

    /*******************************************************************************
     * 控件 点击事件
     ******************************************************************************/
    public void returnClick(View view) {
        Log.d(TAG, TAG2 + "returnClick");
        finish();
    }

    public void acceptOrderClick(View view) {
        netAcceptServiceOrder();
    }

    //高德导航
    public void gaodeNavigationClick(View view) {
        // Origin is passed as 0, 0 with a "current position" label; lat and lng come from the
        // order as strings, and parseDouble throws if they are not numeric.
        Gaode.navigation(mActivity,
                "当前位置", 0, 0,
                "目标位置", Double.parseDouble(mServiceOrderObject.getData().getLat()), Double.parseDouble(mServiceOrderObject.getData().getLng())
        );
    }

    //呼叫客户手机
    public void serviceOrderCustomerPhoneClick(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        intent.setData(Uri.parse("tel:" + mServiceOrderObject.getData().getPhone()));
        startActivity(intent);
    }

    //呼叫客户手表
    public void serviceOrderCustomerWearClick(View view) {
        // Calls the customer's watch at once, with no lookup or delay, and sets the flag to "客户手表"
        // so its feedback does not send a sign request.
        remote_name = mServiceOrderObject.getData().getName();
        remote_avatar_url = mServiceOrderObject.getData().getMembers().getHeadimgurl();
        remote_id = mServiceOrderObject.getData().getMembers().getId();
        remote_temp_id = mServiceOrderObject.getData().getMembers().getClient_id();
        call_remote_flag = "客户手表";
        dismissProgressDialog();
        Log.d(TAG, "DELAY_TO_CALL");
        MainApplication.setRemoteName(remote_name);
        MainApplication.setRemoteAvatarUrl(remote_avatar_url);
        MainApplication.setRemoteId(remote_id);
        MainApplication.setRemoteTempId(remote_temp_id);
        VideoUtil.sendCall(sos_type, "1");
    }

    //签到/签退
    public void serviceOrderSignInSignOutClick(View view) {
        // Permissions are checked first, and a missing one opens the permission dialog; the
        // 4-second double-tap guard comes next, then the staff lookup.
        if (!videoChatTask()) {
            Log.d(TAG, TAG2 + "serviceOrderSignInSignOutClick - 没有权限");
            return;
        }
        if (ButtonUtils.isFastDoubleClickFor4s()) {
            Log.d(TAG, TAG2 + "serviceOrderSignInSignOutClick - 重复点击");
            return;
        }

        netGetServiceStaff();
    }

    public boolean videoChatTask() {
        // Requires camera, microphone and both storage permissions; if any is missing it opens
        // PermissionVideoChatDialogActivity with request code 1012 and returns false, so the user
        // must tap again once they are granted.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            Intent intent = new Intent(mActivity, PermissionVideoChatDialogActivity.class);
            mActivity.startActivityForResult(intent, PERMISSIONS_REQUEST_VIDEO_CHAT);
            return false;
        }
    }

    /**
     * Static logging helper that prefixes every message with TAG2 under TAG.
     */
    public static void doWhLog(String message) {
        Log.d(TAG, TAG2 + message);
    }
}
