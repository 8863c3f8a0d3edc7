/*
 * Shows one service order's details to an organization and lets it accept, reassign, navigate,
 * dial or video-call. onCreate reads service_order_id from the launching intent, registers a
 * signalling broadcast receiver and attaches three presenters to their own view callbacks. Details
 * are fetched on every onResume and on pull-down refresh. A successful details response fills
 * mServiceOrderObject, which the click handlers read, so they depend on a completed load. Accept
 * and sign responses with code 1001 trigger a fresh details fetch. onDestroy unregisters the
 * receiver, stops the presenters and stops the clock animation.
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
import com.zalvofen.youshifuwu.MainApplication;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.account.util.AccountUtil;
import com.zalvofen.youshifuwu.appBase.ActivityCollector;
import com.zalvofen.youshifuwu.appBase.AutoLayoutBaseImmersiveActivity;
import com.zalvofen.youshifuwu.modelGaode.Gaode;
import com.zalvofen.youshifuwu.modelPermission.PermissionVideoChatDialogActivity;
import com.zalvofen.youshifuwu.modelServiceOrder.entity.ServiceOrderObject;
import com.zalvofen.youshifuwu.sign.service.util.SignConstant;
import com.zalvofen.youshifuwu.sign.service.util.VideoUtil;
import com.zalvofen.youshifuwu.whNetwork.presenter.PresenterJsonObject;
import com.zalvofen.youshifuwu.whNetwork.view.ViewJsonObject;
import com.zalvofen.youshifuwu.whUtil.ImmersionUtil;
import com.zalvofen.youshifuwu.whUtil.TextUtil;
import com.zalvofen.youshifuwu.whUtil.ToastUtil;

public class ServiceOrder4OrganizationActivity extends AutoLayoutBaseImmersiveActivity {
    /**
     * Request code passed to startActivityForResult when videoChatTask finds a permission missing.
     */
    public static final int PERMISSIONS_REQUEST_VIDEO_CHAT = 1012;
    public static final String TAG = "byWh";
    public static final String TAG2 = "ServiceOrder4OrganizationActivity - ";
    /**
     * Static references set in onCreate and handed to the util; each newly created instance
     * overwrites them.
     */
    public static Activity mActivity;
    public static Application mApplication;
    /**
     * Each presenter gets its own view callback in initNetworkRequest, so details, accept and sign
     * responses are routed to separate handlers.
     */
    public PresenterJsonObject presenterGetServiceOrderDetails = new PresenterJsonObject(this);
    public PresenterJsonObject presenterAcceptServiceOrder = new PresenterJsonObject(this);
    public PresenterJsonObject presenterSendServiceOrderSign = new PresenterJsonObject(this);
    /**
     * Callee details are copied from the loaded order just before a video call and then pushed
     * into MainApplication.
     */
    private static String remote_avatar_url = "";
    private static String remote_id = "";
    private static String remote_name = "";
    private static String remote_temp_id = "";
    private String service_order_id;
    /**
     * Stays null until the first details response with code 1001; every click handler except
     * returnClick and acceptOrderClick dereferences it.
     */
    private ServiceOrderObject mServiceOrderObject;
    PullToRefreshScrollView pull_refresh_scrollview;


    // 视图回调 netGetServiceOrderDetails  (视图接口方法的实现)
    private ViewJsonObject mViewGetServiceOrderDetails = new ViewJsonObject() {

        @Override
        public void onSuccess(JsonObject jsonObject) {
            Log.d(TAG, TAG2 + "网络请求回调-获取{服务订单详情}:\n" + jsonObject);
            dismissProgressDialog();
            pull_refresh_scrollview.onRefreshComplete();
            // The handler expects every response to carry "code" and "message" fields.
            String code = jsonObject.get("code").getAsString();
            String message = jsonObject.get("message").getAsString();
            // 1001 stores and renders the order, 9999 shows the message and logs the account out,
            // and any other code toasts and closes the screen because there is nothing to show.
            switch (code) {
                case "1001":
                    Gson gson = new GsonBuilder().create();
                    // The same response is parsed into mServiceOrderObject for the click handlers,
                    // while the util renders from the raw JSON.
                    mServiceOrderObject = gson.fromJson(jsonObject, ServiceOrderObject.class);
                    ServiceOrder4OrganizationUtil.showDataToView(jsonObject);
                    break;
                case "9999":
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default:
                    Toast.makeText(ServiceOrder4OrganizationActivity.this, message, Toast.LENGTH_LONG).show();
                    finish();
            }
        }

        @Override
        public void onError(String string) {
            dismissProgressDialog();
            // Completing the refresh on the error path too keeps the pull indicator from spinning
            // forever.
            pull_refresh_scrollview.onRefreshComplete();
            showTip(string);
            finish();
        }
    };

    // 视图回调 netAcceptServiceOrder  (视图接口方法的实现)
    private ViewJsonObject mViewAcceptServiceOrder = new ViewJsonObject() {

        @Override
        public void onSuccess(JsonObject jsonObject) {
            Log.d(TAG, TAG2 + "网络请求回调-{接单}:\n" + "JsonObject:\n" + jsonObject);
            dismissProgressDialog();
            String code = jsonObject.get("code").getAsString();
            String message = jsonObject.get("message").getAsString();
            switch (code) {
                case "1001":
                    // After a successful accept, the details are reloaded so the screen reflects
                    // the order's new state.
                    netGetServiceOrderDetails();
                    break;
                case "9999":
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default:
                    Toast.makeText(ServiceOrder4OrganizationActivity.this, message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(String string) {
            dismissProgressDialog();
            // Unlike a failed details load, a failed accept leaves the screen open.
            showTip(string);
        }
    };

    // 视图回调 签到/签退  (视图接口方法的实现)
    private ViewJsonObject mViewSendServiceOrderSign = new ViewJsonObject() {

        @Override
        public void onSuccess(JsonObject jsonObject) {
            Log.d(TAG, TAG2 + "网络请求回调-{签到/签退}:\n" + "JsonObject:\n" + jsonObject);
            dismissProgressDialog();
            String code = jsonObject.get("code").getAsString();
            String message = jsonObject.get("message").getAsString();
            switch (code) {
                case "1001":
                    // Sign-in and sign-out success likewise reloads the details instead of
                    // updating the view locally.
                    netGetServiceOrderDetails();
                    break;
                case "9999":
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default:
                    Toast.makeText(ServiceOrder4OrganizationActivity.this, message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(String string) {
            dismissProgressDialog();
            showTip(string);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_4_organization);

        //初始化
        mApplication = getApplication();
        // mActivity must be set before ServiceOrder4OrganizationUtil.initView and the network
        // callbacks, which use it.
        mActivity = this;
        ImmersionUtil.setActionBarHeightRelativeLayout(this, false);


        TextUtil.initTitle(this, "工单详情", "#FFFFFF", 20);

        //获得传过来的Intent对象
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The activity must be started with extras; a missing bundle fails here, while a missing
        // key leaves the id null and netGetServiceOrderDetails then skips the request.
        service_order_id = bundle.getString("service_order_id");

        registerSignallingReceiver();

        ServiceOrder4OrganizationUtil.initView(mApplication, mActivity);

        //初始化网络请求
        initNetworkRequest();

        //初始化PullToRefreshScrollView
        initPullToRefreshScrollView();
        ActivityCollector.removeNotTopServiceOrder4OrganizationActivity("ServiceOrder4OrganizationActivity - onCreate");
    }

    //初始化PullToRefreshScrollView
    private void initPullToRefreshScrollView() {
        //绑定视图
        pull_refresh_scrollview = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);

        //设置动作监听器
        pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            //由于Pull是下拉标识，所以Down就是刷新的意思。
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //执行下拉刷新相关代码
                netGetServiceOrderDetails();
            }

            //由于Pull是下拉标识，所以Up就是上拉刷新的意思。
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
    }

    /**
     * 注册广播接收器
     */
    private void registerSignallingReceiver() {
        Log.d(TAG, TAG2 + "registerSignallingReceiver-Try");

        // After the first successful creation the field stays non-null, so repeated calls never
        // register a second receiver.
        if (mSignallingReceiver != null) {//避免重复注册
            return;
        }

        Log.d(TAG, TAG2 + "registerSignallingReceiver-Do");
        try {
            mSignallingReceiver = new SignallingReceiver();

            // 添加过滤器
            IntentFilter sign = new IntentFilter();
            sign.addAction(SignConstant.SIGN_ACTION);
            // Failures are only logged; the receiver object stays assigned even so, and later
            // calls do not retry.
            registerReceiver(mSignallingReceiver, sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //解除注册广播接收器
    private void unregisterSignallingReceiver() {
        try {
            // Wrapped in try because unregistering a receiver that was never registered throws
            // IllegalArgumentException.
            this.unregisterReceiver(mSignallingReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //接收Service返回的广播
    private SignallingReceiver mSignallingReceiver = null;

    /**
     * 信令监听者（推送）
     */

    public class SignallingReceiver extends BroadcastReceiver {

        /**
         * Matches the "message" extra by substring in order and acts only on the first match; the
         * "wear_unusual" case shows the separate "message_string" extra instead. The broadcast
         * must carry a non-null "message".
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();
            String string = bundle.getString("message");
            Log.d(TAG, "message:\n" + string);

            if (string.contains("上线了")) {
                Toast.makeText(ServiceOrder4OrganizationActivity.this, string, Toast.LENGTH_LONG).show();
            } else if (string.contains("socket:app_inquiry_server_reply:4001")) {
                Toast.makeText(ServiceOrder4OrganizationActivity.this, "对方繁忙", Toast.LENGTH_LONG).show();
            } else if (string.contains("socket:app_inquiry_server_reply:4002")) {
                Toast.makeText(ServiceOrder4OrganizationActivity.this, "该用户不在线", Toast.LENGTH_LONG).show();
            } else if (string.contains("socket:app_inquiry_server_reply:error")) {
                Toast.makeText(ServiceOrder4OrganizationActivity.this, "未知状态", Toast.LENGTH_LONG).show();
            } else if (string.contains("wear_unusual")) {
                Toast.makeText(context, bundle.getString("message_string"), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Each presenter must be created and attached before any net* call; onResume runs after
     * onCreate, so the first fetch always finds them ready.
     */
    private void initNetworkRequest() {
        //getServiceOrderDetails
        presenterGetServiceOrderDetails.onCreate();
        presenterGetServiceOrderDetails.attachView(mViewGetServiceOrderDetails);

        presenterAcceptServiceOrder.onCreate();
        presenterAcceptServiceOrder.attachView(mViewAcceptServiceOrder);

        presenterSendServiceOrderSign.onCreate();
        presenterSendServiceOrderSign.attachView(mViewSendServiceOrderSign);
    }

    /**
     * Called from onDestroy so the presenters stop their work once the screen is gone.
     */
    private void stopNetworkRequest() {
        presenterGetServiceOrderDetails.onStop();
        presenterAcceptServiceOrder.onStop();
        presenterSendServiceOrderSign.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, TAG2 + "onDestroy");
        // Dismissing the dialog here covers a request that was still pending when the activity
        // closed.
        dismissProgressDialog();
        unregisterSignallingReceiver();
        stopNetworkRequest();
        ServiceOrder4OrganizationUtil.stopClockAnim();
    }

    // 网络请求 getServiceOrderDetails
    private void netGetServiceOrderDetails() {
        // With no id, neither a request nor a progress dialog is started, so nothing is left
        // waiting to be dismissed.
        if (service_order_id == null) {
            Log.d(TAG, TAG2 + "netGetServiceOrderDetails - service_order_id == null");
            return;
        }

        // The dialog is dismissed by whichever details callback runs, on success or error.
        showProgressDialog();
        presenterGetServiceOrderDetails.netGetServiceOrderDetails(service_order_id);
    }

    // 网络请求 netAcceptServiceOrder
    private void netAcceptServiceOrder() {
        showProgressDialog();
        presenterAcceptServiceOrder.netAcceptServiceOrder(service_order_id);
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, TAG2 + "onResume");
        // Reloading on every resume refreshes the order after returning from the assign screen or
        // the dialer.
        netGetServiceOrderDetails();
        Log.d(TAG, "ServiceOrder4OrganizationActivity-onResume-1");
    }

    public void returnClick(View view) {
        finish();
    }

    public void acceptOrderClick(View view) {
        netAcceptServiceOrder();
    }

    /**
     * The start point is the fixed 0.0, 0.0 labelled as the current location; the destination
     * parses the order's lat and lng strings, and a non-numeric value throws
     * NumberFormatException.
     */
    public void gaodeNavigationClick(View view) {
        Gaode.navigation(mActivity, "当前位置", 0.0, 0.0, "目标位置",
                Double.parseDouble(mServiceOrderObject.getData().getLat()),
                Double.parseDouble(mServiceOrderObject.getData().getLng())
        );
    }

    public void serviceOrderCustomerPhoneClick(View view) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" +mServiceOrderObject.getData().getPhone()));
        startActivity(intent);
    }

    /**
     * The callee's name, avatar, id and client id are stored statically and in MainApplication
     * before sendCall, so they are in place when the call is sent.
     */
    public void serviceOrderCustomerWearClick(View view) {
        // 保存被叫信息
        remote_name = mServiceOrderObject.getData().getName();
        remote_avatar_url = mServiceOrderObject.getData().getMembers().getHeadimgurl();
        remote_id = mServiceOrderObject.getData().getMembers().getId();
        remote_temp_id = mServiceOrderObject.getData().getMembers().getClient_id();
        dismissProgressDialog();
        Log.d(TAG, "DELAY_TO_CALL");
        MainApplication.setRemoteName(remote_name);
        MainApplication.setRemoteAvatarUrl(remote_avatar_url);
        MainApplication.setRemoteId(remote_id);
        MainApplication.setRemoteTempId(remote_temp_id);
        // 发送视频邀请
        VideoUtil.sendCall("1", "1");

    }

    /**
     * Opens the assign screen with the loaded order's id and order number; assignAgainClick does
     * the same.
     */
    public void assignClick(View view) {
        Log.d(TAG, TAG2 + "assignClick - service_order_id = " + mServiceOrderObject.getData().getId());
        Intent intent = new Intent(mActivity, ServiceOrderAssignActivity.class);
        intent.putExtra("service_order_id", mServiceOrderObject.getData().getId());
        intent.putExtra("service_order_number", mServiceOrderObject.getData().getOrder_number());
        mActivity.startActivity(intent);
    }

    public void serviceOrderSignInSignOutClick(View view) {

    }

    /**
     * Behaves exactly like assignClick, passing the same id and order number.
     */
    public void assignAgainClick(View view) {
        Log.d(TAG, TAG2 + "assignAgainClick - service_order_id = " + mServiceOrderObject.getData().getId());
        Intent intent = new Intent(mActivity, ServiceOrderAssignActivity.class);
        intent.putExtra("service_order_id", mServiceOrderObject.getData().getId());
        intent.putExtra("service_order_number", mServiceOrderObject.getData().getOrder_number());
        mActivity.startActivity(intent);
    }

    /**
     * Dials the assigned service staff member taken from members_service, not the customer.
     */
    public void assignStaffClick(View view) {
        String phoneNumber = mServiceOrderObject.getData().getMembers_service().getPhone();
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)); //跳转到拨号界面，同时传递电话号码
        mActivity.startActivity(intent);
    }

    //动态获取权限
    public boolean videoChatTask() {
        // Returns true only when camera, microphone and both storage permissions are all granted;
        // otherwise it opens the permission dialog activity for a result under
        // PERMISSIONS_REQUEST_VIDEO_CHAT and returns false.
        if ((ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            return true;
        } else {
            Intent intent = new Intent(mActivity, PermissionVideoChatDialogActivity.class);
            mActivity.startActivityForResult(intent, PERMISSIONS_REQUEST_VIDEO_CHAT);
        }
        return false;
    }
}
