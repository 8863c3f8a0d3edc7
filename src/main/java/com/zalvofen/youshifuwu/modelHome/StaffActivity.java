/*
 * Runs the home screen for service staff. It sets up four tab pages through page helper utilities:
 * order workbench, messages, service hotline and personal centre. It also wires an icon that
 * starts a video call. onCreate builds one PresenterJsonObject per request kind and binds each to
 * a ViewJsonObject field, and onResume fires the data requests again on every return to the
 * foreground. Most callbacks dismiss the shared loading dialog, then branch on the response code:
 * 1001 hands the data to a page helper, 9999 logs out, and anything else toasts the message. A
 * call is placed in two steps: the callee is stored in static remote_* fields, and a delayed
 * handler message later copies them into MainApplication and sends the call.
 */
package com.zalvofen.youshifuwu.modelHome;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.iwanghang.pulltorefresh.PullToRefreshBase;
import com.iwanghang.pulltorefresh.PullToRefreshScrollView;
import com.wh.version_update.callback.OnCancelListener;
import com.wh.version_update.v2.AllenVersionChecker;
import com.wh.version_update.v2.builder.DownloadBuilder;
import com.wh.version_update.v2.builder.UIData;
import com.wh.version_update.v2.callback.CustomVersionDialogListener;
import com.wh.view.util.DialogUtil;
import com.zalvofen.youshifuwu.MainApplication;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.account.ModifyPassWordActivity;
import com.zalvofen.youshifuwu.account.entity.NewAndroidVersionObject;
import com.zalvofen.youshifuwu.account.util.AccountUtil;
import com.zalvofen.youshifuwu.appBase.AutoLayoutBaseImmersiveActivity;
import com.zalvofen.youshifuwu.modelCheckVersionLib.BaseDialog;
import com.zalvofen.youshifuwu.modelHome.page01.HomePage01Util;
import com.zalvofen.youshifuwu.modelHome.page01.HomeStaffOrderTypeUtil;
import com.zalvofen.youshifuwu.modelHome.page01.adapter.ServiceOrderListAdapter;
import com.zalvofen.youshifuwu.modelHome.page01.entity.ServiceOrderList;
import com.zalvofen.youshifuwu.modelHome.page02.HomePage02MessageTypeUtil;
import com.zalvofen.youshifuwu.modelHome.page02.HomePage02Util;
import com.zalvofen.youshifuwu.modelHome.page02.adapter.HomePage02MessageListAdapter;
import com.zalvofen.youshifuwu.modelHome.page02.adapter.HomePage02MessageTypeAdapter;
import com.zalvofen.youshifuwu.modelHome.page02.entity.HomePage02MessageListBean;
import com.zalvofen.youshifuwu.modelHome.page02.entity.HomePage02MessageTypeBean;
import com.zalvofen.youshifuwu.modelHome.page03.HomePage03Util;
import com.zalvofen.youshifuwu.modelHome.page03.adapter.VideoCallUserListAdapter;
import com.zalvofen.youshifuwu.modelHome.page03.entity.VideoCallUserList;
import com.zalvofen.youshifuwu.modelHome.page04.DialogLogout;
import com.zalvofen.youshifuwu.modelHome.page04.StaffPage04Util;
import com.zalvofen.youshifuwu.modelJpush.JPushAliasUtil;
import com.zalvofen.youshifuwu.modelPermission.PermissionNotifySettingActivity;
import com.zalvofen.youshifuwu.modelPermission.PermissionVideoChatDialogActivity;
import com.zalvofen.youshifuwu.modelPersonCenter.FeedbackActivity;
import com.zalvofen.youshifuwu.modelPersonCenter.PersonalInformationActivity;
import com.zalvofen.youshifuwu.modelPersonCenter.entity.PersonalInformationObject;
import com.zalvofen.youshifuwu.modelServiceOrder.ServiceOrder4StaffActivity;
import com.zalvofen.youshifuwu.modelServiceOrder.entity.ServiceStaff;
import com.zalvofen.youshifuwu.sign.service.AlarmServiceUtil;
import com.zalvofen.youshifuwu.sign.service.util.VideoUtil;
import com.zalvofen.youshifuwu.whNetwork.KalleNetUtil;
import com.zalvofen.youshifuwu.whNetwork.presenter.PresenterJsonObject;
import com.zalvofen.youshifuwu.whNetwork.view.ViewJsonObject;
import com.zalvofen.youshifuwu.whUtil.ButtonUtils;
import com.zalvofen.youshifuwu.whUtil.EventRateUtils;
import com.zalvofen.youshifuwu.whUtil.PermissionNotifyUtil;
import com.zalvofen.youshifuwu.whUtil.SharedPreferencesUtil;
import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;
import com.zalvofen.youshifuwu.whUtil.SystemUtil;
import com.zalvofen.youshifuwu.whUtil.ToastUtil;

/**
 * 服务人员-首页
 */
public class StaffActivity extends AutoLayoutBaseImmersiveActivity {

    /**
     * Every log line in this class uses TAG as the Log tag and TAG2 as the message prefix, so all
     * of its output can be filtered together.
     */
    public static final String TAG = "byWh";
    public static final String TAG2 = "StaffActivity - ";
    /**
     * Set to the current instance in onCreate; the static members (netAskForPage,
     * netGetVideoCallUserList, the navigation callback) reach the activity only through this, so
     * they must not run before onCreate has assigned it.
     */
    public static Activity mActivity;

    /**
     * Message code for the delayed call; it is posted 2000 ms after a callee is chosen and removed
     * in onStop.
     */
    private static final int DELAY_TO_CALL = 10101;
    public static final int PERMISSIONS_REQUEST_NOTIFY = 1011; // 请求通知栏权限的请求码
    /**
     * onActivityResult has a case only for PERMISSIONS_REQUEST_NOTIFY, so results under this code
     * fall into its default branch and are ignored.
     */
    public static final int PERMISSIONS_REQUEST_VIDEO_CHAT = 1012; // 请求视频通话权限的请求码

    /**
     * A new dialog is stored here on each logout click; being static, the reference is shared by
     * all instances.
     */
    private static DialogLogout mDialogLogout;
    /**
     * One presenter per request kind, each created and bound to its ViewJsonObject in
     * initNetworkRequest and stopped in stopNetworkRequest; they are public static so static
     * methods can use them, and they always point at the presenters of the most recent onCreate.
     */
    public static PresenterJsonObject presenterGetNewAndroidVersion,
            presenterGetMessageList,
            presenterSetMessageTypeRead,
            presenterGetVideoCallUserList,
            presenterGetMyData,
            presenterGetPersonalInformation,
            presenterGetServiceOrderList;
    /**
     * Managed exactly like the presenters above: created in initNetworkRequest and stopped in
     * stopNetworkRequest.
     */
    public static PresenterJsonObject presenterGetOrganizationInformation;

    /**
     * Static listener handed to NavigationUtil; because it lives in a static field it can only
     * call static members, which is why netAskForPage and netGetVideoCallUserList are static.
     */
    private static NavigationUtil.CallBack mNavigationCallBack = new NavigationUtil.CallBack() {
        @Override
        public void onClick(int page_position) {
            netAskForPage(page_position);
        }
    };
    /**
     * Filter string sent with every hotline-list request; it starts empty and no method here
     * changes it, so any other value must be set from outside before netGetVideoCallUserList runs.
     */
    public static String get_video_call_user_list_condition_select = "";
    /**
     * Assigned in initPullToRefreshScrollView at the end of onCreate; response callbacks call
     * onRefreshComplete on them, which is safe because onResume, the first place requests are sent
     * from, runs after onCreate.
     */
    PullToRefreshScrollView pull_refresh_scrollview_home_body_01, // 下拉刷新控件-首页
            pull_refresh_scrollview_home_body_02, // 下拉刷新控件-消息
            pull_refresh_scrollview_home_body_03; // 下拉刷新控件-服务热线
    /**
     * The remote_* fields hold the callee of the next call. They are filled from the idle-dispatch
     * response or a tapped hotline entry and read only when DELAY_TO_CALL fires, so the values
     * present at that moment are the ones sent.
     */
    private static String remote_name = "";
    private static String remote_avatar_url = "";
    private static String remote_id = "";
    private static String remote_temp_id = "";
    private static String sos_type = "1";
    private PersonalInformationObject mPersonalInformationObject;
    /**
     * Message category filter: empty for all messages, or "1" to "4" as set by
     * dialogControlMessageType; both the mark-read and the message-list requests send it.
     */
    private String condition_select = "";
    /**
     * The message list always asks for page 1 with pagesize 100; neither value changes and the
     * pull-up listeners are empty, so only that single page is ever loaded.
     */
    private int page = 1;
    private int pagesize = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before immersionCorrelationCalculation and the page
        // initialisers, because they all look up views by id in it.
        setContentView(R.layout.activity_home_staff);
        Log.d(TAG, TAG2 + "onCreate");

        // 初始化沉浸
        immersionCorrelationCalculation();

        // Assigned before anything below because initNetworkRequest builds every presenter with
        // mActivity.
        mActivity = this;
        // The Bugly and JPush initialisers run before JPushAliasUtil.init, which comes right after
        // them.
        MainApplication.initBugly();
        MainApplication.initJPushInterface();

        // 初始化JPush
        JPushAliasUtil.init(this);
        // 初始化导航布局
        NavigationUtil.init(this, mNavigationCallBack);

        // CallService
        initCallService();

        // 初始化视图
        initNetworkRequest(); // 初始化网络请求体
        // Each page helper receives this activity and works on views in the layout just set.
        HomePage01Util.initView(this); // 工作台
        // The order list reports taps through controlServiceOrderListRecyclerView; field
        // initialisers run before onCreate, so this and the other callbacks passed below are
        // already non-null here.
        HomePage01Util.initServiceOrderListRecyclerView(this, controlServiceOrderListRecyclerView); // 工作台-服务订单列表
        // Status-tab selections arrive in callbackOrderType, which records mOrderType and reloads
        // the order list for that tab.
        HomeStaffOrderTypeUtil.init(this, callbackOrderType);
        // 首页-消息控制类
        HomePage02Util.initView(this);
        // 首页-消息-列表
        HomePage02Util.initHomePage02MessageListRecyclerView(this, callBackHomePage02MessageList);
        // 首页-消息-分类列表
        HomePage02MessageTypeUtil.initRecyclerViewMessageType(this, dialogControlMessageType);
        HomePage02MessageTypeUtil.loadNameToView(this);

        // 首页-服务热线
        HomePage03Util.initView(this);
        // 首页-服务热线-列表构建
        HomePage03Util.initRemoteRecyclerView(this, callBackVideoCallUserList);

        StaffPage04Util.initView(this); // 个人中心

        // 检查通知栏权限
        boolean permission_notify = PermissionNotifyUtil.checkNotifySetting(mActivity);
        Log.d(TAG, TAG2 + "通知权限检查: " + permission_notify);
        // When notifications are disabled, a settings screen is opened for a result; onCreate does
        // not wait for it, and onActivityResult only logs what comes back.
        if (!permission_notify) {
            Intent intent = new Intent(mActivity, PermissionNotifySettingActivity.class);
            startActivityForResult(intent, PERMISSIONS_REQUEST_NOTIFY);
        }

        // 打开服务
        AlarmServiceUtil.open(MainApplication.getContext());

        // 初始化下拉刷新ScrollView
        initPullToRefreshScrollView();
    }

    /**
     * 功能：网络请求（根据页面位置）
     * @param page_position
     */
    private static void netAskForPage(int page_position) {
        Log.d(TAG, TAG2 + "netAskForPage - page_position = " + page_position);
        // Only position 2, the hotline tab, sends a request on tab change; the other tabs show
        // what onResume or a pull-down loaded.
        if (page_position == 2) {
            netGetVideoCallUserList();
        }
    }

    /**
     * 功能：初始化下拉刷新ScrollView
     */
    private void initPullToRefreshScrollView() {
        // 首页
        pull_refresh_scrollview_home_body_01 = findViewById(R.id.pull_refresh_scrollview_home_body_01);
        // Workbench pull-down reloads the order list for the status tab recorded in mOrderType;
        // mViewGetServiceOrderList ends the refresh in both success and error.
        pull_refresh_scrollview_home_body_01.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                netGetServiceOrderListByCurrent("onPullDownToRefresh");
            }

            // Pull-up is left empty on all three pages; each list is fetched in a single request.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });

        // 消息
        pull_refresh_scrollview_home_body_02 = findViewById(R.id.pull_refresh_scrollview_home_body_02);
        // Message pull-down reloads with the current condition_select filter; mViewGetMessageList
        // ends the refresh.
        pull_refresh_scrollview_home_body_02.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                netGetMessageList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });

        // 服务热线
        pull_refresh_scrollview_home_body_03 = findViewById(R.id.pull_refresh_scrollview_home_body_03);
        // Hotline pull-down reloads with get_video_call_user_list_condition_select;
        // mViewGetVideoCallUserList ends the refresh.
        pull_refresh_scrollview_home_body_03.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                netGetVideoCallUserList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });

    }

    /**
     * 功能：初始化服务呼叫-Call Service
     */
    private void initCallService() {
        ImageView image_home_icon_server_center = findViewById(R.id.image_home_icon_server_center);
        image_home_icon_server_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 权限检查
                boolean has_permission = videoChatTask(); // 视频通话权限任务
                // Permissions are checked first: if any is missing, videoChatTask has already
                // opened the permission dialog activity, and the click ends before the 4-second
                // repeat guard is consulted.
                if (!has_permission) {
                    Log.d(TAG, TAG2 + "initCallService - 没有权限");
                    return;
                }

                // 重复点击
                if (ButtonUtils.isFastDoubleClickFor4s()) {
                    Log.d(TAG, TAG2 + "initCallService - 重复点击");
                    return;
                }

                // Asks the server for an idle dispatcher to call; the call itself starts only when
                // the success path posts DELAY_TO_CALL.
                netGetServiceStaff();
            }
        });
    }

    /**
     * 网络请求-获取{空闲调度}
     */
    public void netGetServiceStaff() {

        // 速度频繁
        if (EventRateUtils.isMultipleGetServiceStaff(4000L)) {
            doWhLog("网络请求-获取{空闲调度}-速度频繁");
            return;
        }

        // EventRateUtils gives a second, time-based guard: a request within 4000 ms of the
        // previous one returns before this point, so a skipped request never opens the loading
        // dialog.
        DialogUtil.show(mActivity);

        // 会员编号
        String member_id = SharedPreferencesUtil.readCurrentUserMemberId(mActivity);

        // Goes through KalleNetUtil directly rather than a presenter, sending the member id stored
        // in SharedPreferences; the result is handled by netGetServiceStaffSuccess or
        // netGetServiceStaffError.
        KalleNetUtil.netGetServiceStaff(new KalleNetUtil.Callback() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                // 初始化获取{空闲调度}-{成功}
                netGetServiceStaffSuccess(jsonObject);
            }

            @Override
            public void onError(String errorMsg) {
                // 初始化获取{空闲调度}-{错误}
                netGetServiceStaffError(errorMsg);
            }
        }, member_id);
    }

    /**
     * 功能：初始化获取{空闲调度}-{成功}
     * @param jsonObject
     */
    private void netGetServiceStaffSuccess(JsonObject jsonObject) {

        // The response is expected to carry both code and message; both are read as strings before
        // branching.
        String code = jsonObject.get("code").getAsString();
        String message = jsonObject.get("message").getAsString();
        switch (code) {
            case "1001": // 接口返回正确状态码
                // On 1001 the whole response is mapped to ServiceStaff and its data supplies the
                // callee's name, avatar, id and client id; the loading dialog is deliberately left
                // open until the handler fires.
                ServiceStaff serviceStaff = new GsonBuilder().create().fromJson(jsonObject, ServiceStaff.class);

                remote_name = serviceStaff.getData().getRealname();
                remote_avatar_url = serviceStaff.getData().getHeadimgurl();
                remote_id = serviceStaff.getData().getId();
                remote_temp_id = serviceStaff.getData().getClient_id();
                // If the screen stops within these 2000 ms, onStop removes the message and the
                // call is not sent.
                mHandler.sendEmptyMessageDelayed(DELAY_TO_CALL, 2000L);
                break;
            case "9999": // 令牌失效
                DialogUtil.dismiss();
                ToastUtil.show(mActivity, message);
                // As with every 9999 code in this class, the server message is shown and
                // AccountUtil.logout follows.
                AccountUtil.logout(mActivity);
                break;
            default:
                DialogUtil.dismiss();
                ToastUtil.show(mActivity, message);
                break;
        }
    }

    /**
     * 功能：初始化获取{空闲调度}-{错误}
     * @param errorMsg
     */
    private void netGetServiceStaffError(String errorMsg) {
        // The specific errorMsg is not displayed; the user always sees the same network-failure
        // text.
        DialogUtil.dismiss();
        ToastUtil.appShow("加载失败，请检查网络连接");
    }

    /**
     * 功能：初始化沉浸
     */
    private void immersionCorrelationCalculation() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        Log.d(TAG, TAG2 + "HomeActivity-statusBarHeight:" + statusBarHeight);
        int actionBarHeight = StatusBarUtil.getActionBarHeight(this);
        Log.d(TAG, TAG2 + "HomeActivity-actionBarHeight:" + actionBarHeight);

        // One zero-height LayoutParams with a top margin equal to the status bar height is shared
        // by all four top spacer views, pushing each page's content below the status bar;
        // actionBarHeight is only logged.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 0);
        layoutParams.setMargins(0,statusBarHeight,0,0);
        findViewById(R.id.view_top_01).setLayoutParams(layoutParams);
        findViewById(R.id.view_top_02).setLayoutParams(layoutParams);
        findViewById(R.id.view_top_03).setLayoutParams(layoutParams);
        findViewById(R.id.view_top_04).setLayoutParams(layoutParams);

    }

    @Override
    protected void onStop() {
        // Removing DELAY_TO_CALL here means a call chosen less than 2 s before the screen stopped
        // is never sent.
        super.onStop();
        Log.d(TAG, TAG2 + getClass().getName() + " #Life" + " onStop");

        // 控制RemoveMessages
        mHandler.removeMessages(DELAY_TO_CALL);

    }

    /**
     * onPause, onRestart and onStart only log the lifecycle step.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, TAG2 + getClass().getName() + " #Life" + " onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, TAG2 + getClass().getName() + " #Life" + " onRestart");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, TAG2 + getClass().getName() + " #Life" + " onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground re-issues up to seven requests; all but the version check
        // show the loading dialog first, and every one of their callbacks dismisses it.
        Log.d(TAG, TAG2 + getClass().getName() + " #Life" + " onResume");

        // 网络请求-获取{最新安卓版本号}
        netGetNewAndroidVersion();

        // 网络请求-获取{个人信息}
        netGetPersonalInformation();

        // 网络请求-获取服务人员待办订单
        netGetServiceOrderListByCurrent("onResume");

        // 网络请求-获取{消息列表}
        netGetMessageList();

        // 网络请求-获取{服务热线}
        netGetVideoCallUserList();

        // 网络请求-获取{个人资料}
        netGetMyData();

        // 网络请求-获取{机构信息}
        netGetOrganizationInformation();

    }

    /**
     * 功能：网络请求-获取服务人员待办订单
     */
    private void netGetServiceOrderListByCurrent(String source) {
        // mOrderType starts empty, so until a status tab is chosen the else branch loads status
        // "3", the same as the first tab. Example: mOrderType "已完成" leads to
        // netGetServiceOrderList4 and status "7". source only labels the caller and does not
        // affect the choice.
        if (mOrderType.equals("待接单")) {
            netGetServiceOrderList1("");
        } else if (mOrderType.equals("待开始")) {
            netGetServiceOrderList2("");
        } else if (mOrderType.equals("服务中")) {
            netGetServiceOrderList3("");
        } else if (mOrderType.equals("已完成")) {
            netGetServiceOrderList4("");
        } else if (mOrderType.equals("全部")) {
            netGetServiceOrderList5("");
        } else {
            netGetServiceOrderList1("");
        }
    }

    /**
     * 功能：初始化网络请求体
     */
    private void initNetworkRequest() {
        // Each presenter follows the same three steps: construct with mActivity, call onCreate,
        // then attachView with the ViewJsonObject that receives its responses; the view fields are
        // instance initialisers, already set by the time onCreate runs this.
        presenterGetNewAndroidVersion = new PresenterJsonObject(mActivity);
        presenterGetNewAndroidVersion.onCreate();
        presenterGetNewAndroidVersion.attachView(mViewGetNewAndroidVersion);

        presenterGetMessageList = new PresenterJsonObject(mActivity);
        presenterGetMessageList.onCreate();
        presenterGetMessageList.attachView(mViewGetMessageList);

        presenterSetMessageTypeRead = new PresenterJsonObject(mActivity);
        presenterSetMessageTypeRead.onCreate();
        presenterSetMessageTypeRead.attachView(mViewSetMessageTypeRead);

        presenterGetVideoCallUserList = new PresenterJsonObject(mActivity);
        presenterGetVideoCallUserList.onCreate();
        presenterGetVideoCallUserList.attachView(mViewGetVideoCallUserList);

        presenterGetMyData = new PresenterJsonObject(mActivity);
        presenterGetMyData.onCreate();
        presenterGetMyData.attachView(mViewGetMyData);

        presenterGetPersonalInformation = new PresenterJsonObject(mActivity);
        presenterGetPersonalInformation.onCreate();
        presenterGetPersonalInformation.attachView(mViewGetPersonalInformation);

        presenterGetServiceOrderList = new PresenterJsonObject(mActivity);
        presenterGetServiceOrderList.onCreate();
        presenterGetServiceOrderList.attachView(mViewGetServiceOrderList);

        presenterGetOrganizationInformation = new PresenterJsonObject(mActivity);
        presenterGetOrganizationInformation.onCreate();
        presenterGetOrganizationInformation.attachView(mViewGetOrganizationInformation);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, TAG2 + getClass().getName() + " #Life" + " onDestroy");

        // Any loading dialog still open is dismissed before the presenters are stopped.
        DialogUtil.dismiss();

        // 停止网络请求控制
        stopNetworkRequest();

        StaffPage04Util.stop();
    }

    /**
     * 功能：停止网络请求控制
     */
    private void stopNetworkRequest() {
        // Stops all eight presenters that initNetworkRequest created.
        presenterGetNewAndroidVersion.onStop();
        presenterGetMessageList.onStop();
        presenterSetMessageTypeRead.onStop();
        presenterGetVideoCallUserList.onStop();
        presenterGetMyData.onStop();
        presenterGetPersonalInformation.onStop();
        presenterGetOrganizationInformation.onStop();
        presenterGetServiceOrderList.onStop();
    }

    /**
     * 功能：网络请求-获取{服务热线}列表
     */
    public static void netGetVideoCallUserList() {
        // Reached from the tab listener, the hotline pull-down and onResume; being static, it
        // depends on mActivity and the presenter from the latest onCreate.
        DialogUtil.show(mActivity);
        presenterGetVideoCallUserList.netGetVideoCallUserList(get_video_call_user_list_condition_select);
    }

    /**
     * 功能：网络请求-标记{分类消息已读}
     */
    private void netSetMessageTypeRead() {
        // Marks the current category read; mViewSetMessageTypeRead then reloads the message list
        // with the same condition_select whatever code comes back.
        DialogUtil.show(mActivity);
        presenterSetMessageTypeRead.netSetMessageTypeRead(condition_select);
    }

    /**
     * 功能：网络请求-获取{消息列表}
     */
    private void netGetMessageList() {
        DialogUtil.show(mActivity);
        presenterGetMessageList.netGetMessageList(condition_select, page, pagesize);
    }

    /**
     * 功能：网络请求-获取{个人资料}
     */
    private void netGetMyData() {
        DialogUtil.show(mActivity);
        presenterGetMyData.netGetMyData();
    }

    /**
     * 功能：网络请求-获取{个人信息}
     */
    private void netGetPersonalInformation() {
        // Its response feeds both the workbench page helper and the personal-centre page helper.
        DialogUtil.show(mActivity);
        presenterGetPersonalInformation.netGetPersonalInformation();
    }

    /**
     * 功能：网络请求-获取{机构信息}
     */
    private void netGetOrganizationInformation() {
        DialogUtil.show(mActivity);
        presenterGetOrganizationInformation.netGetOrganizationInformation();
    }

    /**
     * 功能：网络请求-获取{服务订单列表}
     */
    private void netGetServiceOrderList1(String order_id) {
        // The five order loaders differ only in the fourth argument: "3", "4", "5", "7" for tabs 0
        // to 3 and "1,2,3,4,5,6,7" for the all tab. Each asks for page 1, 100 rows, "desc" order,
        // and passes order_id on as it receives it: the tab callback's condition, or an empty
        // string from netGetServiceOrderListByCurrent.
        DialogUtil.show(mActivity);
        presenterGetServiceOrderList.netGetServiceOrderList(1, 100, order_id, "3", "desc");
    }

    private void netGetServiceOrderList2(String order_id) {
        DialogUtil.show(mActivity);
        presenterGetServiceOrderList.netGetServiceOrderList(1, 100, order_id, "4", "desc");
    }

    private void netGetServiceOrderList3(String order_id) {
        DialogUtil.show(mActivity);
        presenterGetServiceOrderList.netGetServiceOrderList(1, 100, order_id, "5", "desc");
    }

    private void netGetServiceOrderList4(String order_id) {
        DialogUtil.show(mActivity);
        presenterGetServiceOrderList.netGetServiceOrderList(1, 100, order_id, "7", "desc");
    }

    private void netGetServiceOrderList5(String order_id) {
        DialogUtil.show(mActivity);
        presenterGetServiceOrderList.netGetServiceOrderList(1, 100, order_id, "1,2,3,4,5,6,7", "desc");
    }

    /**
     * 功能：视频通话权限任务
     */
    public boolean videoChatTask() {

        // All four permissions (camera, microphone, storage read and write) must be granted. If
        // any one is missing, PermissionVideoChatDialogActivity opens for a result and false is
        // returned, so callers must stop and let the user tap again after granting.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            Intent intent = new Intent(mActivity, PermissionVideoChatDialogActivity.class);
            mActivity.startActivityForResult(intent, PERMISSIONS_REQUEST_VIDEO_CHAT);

            return false;
        } else { // 权限齐全，视频通话动作可以执行
            return true;
        }
    }

    /**
     * 功能：点击-退出登录
     * @param view
     */
    public void logoutClick(View view) {
        // A fresh dialog is built on each click; only its onConfirm path logs out, so closing it
        // any other way leaves the session unchanged.
        mDialogLogout = new DialogLogout(this, iDialogControl);
        mDialogLogout.show();
    }

    private DialogLogout.CallBack iDialogControl = new DialogLogout.CallBack() {
        @Override
        public void onConfirm() {
            AccountUtil.logout(mActivity);
        }
    };

    /**
     * 功能：点击-重置密码
     * @param view
     */
    public void resetPasswordClick(View view) {
        Intent intent = new Intent(mActivity, ModifyPassWordActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * 功能：点击-个人信息
     * @param view
     */
    public void personalInformationClick(View view) {
        Intent intent = new Intent(mActivity, PersonalInformationActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * 功能：点击-反馈
     * @param view
     */
    public void feedBackClick(View view) {
        Intent intent = new Intent(mActivity, FeedbackActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * 功能：返回键
     */
    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling never runs and doBack alone decides
        // whether the activity closes.
        doBack();
    }

    private void doBack() {
        // Exiting takes two back presses close together: the first only shows a tip naming the
        // app, and a press that ButtonUtils counts as a fast repeat calls finish.
        if (ButtonUtils.isFastDoubleClick()) {
            finish();
        } else {
            showTip("再按一次返回键退出" + SystemUtil.getAppName(this));
        }
    }

    /**
     * 功能：获取权限申请返回
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PERMISSIONS_REQUEST_NOTIFY:
                // data can be null when the settings screen closes without a result intent; the
                // result then defaults to 0. The value is only logged.
                int result = data != null ? data.getIntExtra("result", 0) : 0;
                Log.d(TAG, TAG2 + "{通知}权限申请结果: " + result);
                break;
            default:
                break;
        }
    }

    /**
     * 网络请求-获取{最新安卓版本号}
     */
    private void netGetNewAndroidVersion() {

        // MainApplication's flag is set when the user cancels an optional update (state 2), and
        // from then on this check is skipped. No loading dialog is shown for this request, unlike
        // the others in onResume.
        if (MainApplication.getIsNetGetNewAndroidVersion()) {
            return;
        }

        presenterGetNewAndroidVersion.netGetNewAndroidVersion();
    }

    /**
     * Values from the latest response that asked for an update; DownLoadApk reads m_version_code
     * for the title, and its cancel listener reads m_version_state to pick a message.
     */
    private int m_version_state;
    private String m_version_code;
    private String m_version_url;
    private DownloadBuilder builder;
    private ViewJsonObject mViewGetNewAndroidVersion = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject jsonObject) {
            DialogUtil.dismiss();
            Log.d(TAG, TAG2 + "网络请求回调-获取{最新Android版本}:\n" + jsonObject.toString());

            String code = jsonObject.get("code").getAsString();
            String message = jsonObject.get("message").getAsString();
            switch (code) {
                case "1001": // 接口返回正确状态码
                    NewAndroidVersionObject newVersionObject = new GsonBuilder().create().fromJson(jsonObject, NewAndroidVersionObject.class);
                    String mVersion = newVersionObject.getData().getVersion();
                    int mVersionState = newVersionObject.getData().getState();
                    String mVersionUrl = newVersionObject.getData().getUrl();

                    // A missing version string falls back to a fixed placeholder so the dialog
                    // title still has a value.
                    if (mVersion == null) {
                        mVersion = "8.8.8";
                    }

                    // State 1 means no update is needed, so nothing is stored or shown; any other
                    // state stores the data and opens the update dialog, with states 2 and 3
                    // getting their own cancel handling.
                    if (mVersionState == 1) {
                        // 版本号不需要更新
                    } else {
                        m_version_state = mVersionState;
                        m_version_code = mVersion;
                        m_version_url = mVersionUrl;

                        DownLoadApk(m_version_url, m_version_code);
                    }

                    break;
                case "9999": // 令牌失效
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default: // 接口返回错误状态码
                    Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        public void onError(String error) {
            DialogUtil.dismiss();
            Log.d(TAG, TAG2 + "网络请求回调-获取{最新Android版本}:" + error);
            // Errors containing "HTTP" or "failed to connect" are logged without a toast, so this
            // background check stays quiet on common network failures; any other error is shown.
            if (error.contains("HTTP")) {
                return;
            }
            if (error.contains("failed to connect")) {
                return;
            }
            Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 功能：下载Apk
     * @param url
     * @param code
     */
    private void DownLoadApk(String url, String code) {
        Log.d(TAG, TAG2 + "DownLoadApk");
        // Builds a download-only task for the URL. The title uses the field m_version_code rather
        // than the code parameter; both hold the same value when called from the version callback.
        // The content is left empty.
        builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(
                        UIData.create()
                                .setDownloadUrl(url)
                                .setTitle("发现新版本: v" + m_version_code)
                                .setContent(""));
        builder.setForceUpdateListener(() -> {
        });

        builder.setSilentDownload(false);
        builder.setForceRedownload(false);
        builder.setShowDownloadingDialog(true);
        builder.setShowNotification(true);
        builder.setShowDownloadFailDialog(true);
        builder.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                Toast.makeText(mActivity, "cancel", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setReadyDownloadCommitClickListener(() -> Toast.makeText(mActivity, "开始下载", Toast.LENGTH_SHORT).show());

        // The update prompt is drawn by createCustomDialogTwo instead of the library's own dialog.
        builder.setCustomVersionDialogListener(createCustomDialogTwo());
        // Cancelling in state 2 shows a reminder and sets the flag that makes
        // netGetNewAndroidVersion skip later checks. Cancelling in state 3 only shows a message,
        // so the next onResume checks and prompts again.
        builder.setOnCancelListener(() -> {
            if (m_version_state == 2) {
                Toast.makeText(mActivity, "建议升级，本次不再提醒", Toast.LENGTH_SHORT).show();
                MainApplication.setIsNetGetNewAndroidVersion(true);
            }

            if (m_version_state == 3) {
                Toast.makeText(mActivity, "为您更好的体验，请进行本次升级", Toast.LENGTH_SHORT).show();
            }
        });
        // Starts the check-and-download flow with this activity as the context.
        builder.executeMission(this);
    }

    /**
     * 功能：创建DialogTwo
     * @return
     */
    private CustomVersionDialogListener createCustomDialogTwo() {
        // The library supplies the context and version bundle; the bundle's title and content come
        // from the UIData built in DownLoadApk, and the dialog can be dismissed by touching
        // outside it.
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_layout_wh_check_version_lib);

            // 设置业务数据
            TextView tv_title = baseDialog.findViewById(R.id.tv_title);
            TextView tv_msg = baseDialog.findViewById(R.id.tv_msg);
            tv_title.setText(versionBundle.getTitle());
            tv_msg.setText(versionBundle.getContent());

            baseDialog.setCanceledOnTouchOutside(true);
            return baseDialog;
        };
    }

    /**
     * Public static helper so other code can log under this screen's tag and prefix.
     */
    public static void doWhLog(String information) {
        Log.d(TAG, TAG2 + information);
    }

    // 网络请求-获取{服务热线}列表
    // 返回
    private ViewJsonObject mViewGetVideoCallUserList = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject jsonObject) {
            DialogUtil.dismiss();
            // Ends the pull-down spinner whether or not the request came from a pull, so a refresh
            // started by the user always stops.
            pull_refresh_scrollview_home_body_03.onRefreshComplete();
            Log.d(TAG, TAG2 + "网络请求回调-获取{视频通话用户列表}:\n" + jsonObject.toString());

            // code and message are read with getAsString(), so code 9999 matches whether it
            // arrives as a JSON number or string. Every other response goes on to
            // HomePage03Util.dealVideoCallUserList.
            if (jsonObject.has("code")) {
                String code = jsonObject.get("code").getAsString();
                String message = jsonObject.get("message").getAsString();
                if (code.equals("9999")) {
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    return;
                }
            }

            // 处理视频通话用户列表
            HomePage03Util.dealVideoCallUserList(jsonObject, StaffActivity.this);
        }

        @Override
        public void onError(String error) {
            // On failure the error text is toasted and the list keeps whatever it showed before.
            DialogUtil.dismiss();
            pull_refresh_scrollview_home_body_03.onRefreshComplete();
            Log.d(TAG, TAG2 + "网络请求回调-获取{视频通话用户列表}-Error:" + error);
            Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 功能：CallBack-视频通话用户列表
     */
    private VideoCallUserListAdapter.CallBack callBackVideoCallUserList = new VideoCallUserListAdapter.CallBack() {
        @Override
        public void onItemClick(VideoCallUserList.DataBeanX.DataBean dataBean) {

            // 权限检查
            boolean has_permission = videoChatTask(); // 视频通话权限任务
            if (!has_permission) {
                Log.d(TAG, TAG2 + "callBackVideoCallUserList.onItemClick - 没有权限");
                return;
            }

            // 重复点击
            if (ButtonUtils.isFastDoubleClickFor4s()) {
                Log.d(TAG, TAG2 + "callBackVideoCallUserList.onItemClick - 重复点击");
                return;
            }

            // Same sequence as the idle-dispatch path: show the dialog, record the tapped person
            // as callee, and post DELAY_TO_CALL for 2000 ms; the handler dismisses the dialog when
            // it fires.
            DialogUtil.show(mActivity);
            remote_name = dataBean.getRealname();
            remote_avatar_url = dataBean.getHeadimgurl();
            remote_id = dataBean.getId();
            remote_temp_id = dataBean.getClient_id();
            mHandler.sendEmptyMessageDelayed(DELAY_TO_CALL, 2000L);
        }
    };

    /**
     * 功能：消息分类控制接口
     */
    private HomePage02MessageTypeAdapter.CallBack dialogControlMessageType = new HomePage02MessageTypeAdapter.CallBack() {
        @Override
        public void onItemClick(HomePage02MessageTypeBean homePage02MessageTypeBean) {

            // 处理点击
            HomePage02MessageTypeUtil.onItemClick(homePage02MessageTypeBean, StaffActivity.this);

            // Id 0, and any unknown id, clears the filter and reloads the list directly. Ids 1 to
            // 4 set the filter to the same digit and first mark that category read, and the
            // mark-read response reloads the list. Example: id 3 sets "3", then
            // netSetMessageTypeRead runs, and its response calls netGetMessageList with "3", 1,
            // 100.
            int id = homePage02MessageTypeBean.getId();
            switch (id) {
                case 0:
                    condition_select = "";
                    netGetMessageList();
                    break;
                case 1:
                    condition_select = "1";
                    netSetMessageTypeRead();
                    break;
                case 2:
                    condition_select = "2";
                    netSetMessageTypeRead();
                    break;
                case 3:
                    condition_select = "3";
                    netSetMessageTypeRead();
                    break;
                case 4:
                    condition_select = "4";
                    netSetMessageTypeRead();
                    break;
                default:
                    condition_select = "";
                    netGetMessageList();
                    break;
            }

        }
    };

    /**
     * Created by a field initialiser on the main thread with the no-argument constructor, so it
     * runs on the main looper; the lint warning about keeping the activity alive is suppressed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Dismisses the dialog left open since the callee was chosen, hands the callee fields
            // to MainApplication, and only then sends the call.
            if(msg.what == DELAY_TO_CALL){
                DialogUtil.dismiss();
                Log.d(TAG, "DELAY_TO_CALL");

                MainApplication.setRemoteName(remote_name);
                MainApplication.setRemoteAvatarUrl(remote_avatar_url);
                MainApplication.setRemoteId(remote_id);
                MainApplication.setRemoteTempId(remote_temp_id);

                VideoUtil.sendCall("1", "1");
            }
        }
    };

    private ServiceOrderListAdapter.CallBack controlServiceOrderListRecyclerView = new ServiceOrderListAdapter.CallBack() {
        @Override
        public void onItemClick(ServiceOrderList.DataBeanX.DataBean dataBean) {
            // A plain item tap is only logged; the detail action below is what opens the order.
            Log.d(TAG, TAG2 + "controlServiceOrderListRecyclerView-onItemClick:\n" + dataBean.toString());
        }

        @Override
        public void onItemClickDetails(ServiceOrderList.DataBeanX.DataBean dataBean) {
            Log.d(TAG, TAG2 + "controlServiceOrderListRecyclerView-onItemClickDetails:\n" + dataBean.toString());

            // Opens ServiceOrder4StaffActivity with the order's id under the "service_order_id"
            // extra.
            Intent intent = new Intent(StaffActivity.this, ServiceOrder4StaffActivity.class);
            intent.putExtra("service_order_id", dataBean.getId());
            StaffActivity.this.startActivity(intent);

        }
    };

    /**
     * Message taps are only logged, and the info and measure actions do nothing.
     */
    private HomePage02MessageListAdapter.CallBack callBackHomePage02MessageList = new HomePage02MessageListAdapter.CallBack() {
        @Override
        public void onItemClick(HomePage02MessageListBean.DataBeanX.AppMessageListBean.DataBean dataBean) {
            Log.d(TAG, TAG2 + "HomePage02MessageListAdapter-callBackHomePage02MessageList-onItemClick:\n" + dataBean.toString());
        }

        @Override
        public void onItemClickInfo(HomePage02MessageListBean.DataBeanX.AppMessageListBean.DataBean dataBean) {

        }

        @Override
        public void onItemClickMeasure(HomePage02MessageListBean.DataBeanX.AppMessageListBean.DataBean dataBean) {

        }
    };

    /**
     * Label of the selected order-status tab, read by netGetServiceOrderListByCurrent on resume
     * and pull-down; it stays empty until the first tab callback.
     */
    private String mOrderType = "";
    private HomeStaffOrderTypeUtil.Callback callbackOrderType = new HomeStaffOrderTypeUtil.Callback() {
        @Override
        public void onItemClick(int position, String condition) {
            // Tab position picks the label and the loader: 0 to 3 map to the first four loaders, 4
            // to the all-status loader, and any other position falls back to position 0; the
            // condition is passed to the request as order_id.
            switch (position){
                case 0:
                    mOrderType = "待接单";
                    netGetServiceOrderList1(condition);
                    break;
                case 1:
                    mOrderType = "待开始";
                    netGetServiceOrderList2(condition);
                    break;
                case 2:
                    mOrderType = "服务中";
                    netGetServiceOrderList3(condition);
                    break;
                case 3:
                    mOrderType = "已完成";
                    netGetServiceOrderList4(condition);
                    break;
                case 4:
                    mOrderType = "全部";
                    netGetServiceOrderList5(condition);
                    break;
                default:
                    mOrderType = "待接单";
                    netGetServiceOrderList1(condition);
                    break;
            }
        }
    };

    // 网络请求-获取{消息列表}
    // 返回
    private ViewJsonObject mViewGetMessageList = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject jsonObject) {
            DialogUtil.dismiss();
            pull_refresh_scrollview_home_body_02.onRefreshComplete();
            Log.d(TAG, TAG2 + "网络请求回调-获取{消息列表}:\n" + jsonObject.toString());

            // Message list responses follow the common code handling; on 1001 HomePage02Util fills
            // the list from the whole JSON object.
            String code = jsonObject.get("code").getAsString();
            String message = jsonObject.get("message").getAsString();
            switch (code) {
                case "1001": // 接口返回正确状态码
                    HomePage02Util.dealHomePage02MessageList(jsonObject, StaffActivity.this);
                    break;
                case "9999": // 令牌失效
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default: // 接口返回错误状态码
                    Toast.makeText(StaffActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        public void onError(String error) {
            DialogUtil.dismiss();
            pull_refresh_scrollview_home_body_02.onRefreshComplete();
            Log.d(TAG, TAG2 + "网络请求回调-获取{消息列表}-Error:" + error);
            Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
        }
    };

    // 网络请求-标记{分类消息已读}
    // 返回
    private ViewJsonObject mViewSetMessageTypeRead = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject jsonObject) {
            DialogUtil.dismiss();
            Log.d(TAG, TAG2 + "网络请求回调-标记{分类消息已读}:\n" + "mJsonObject:\n" + jsonObject.toString());

            String code = jsonObject.get("code").getAsString();
            String message = jsonObject.get("message").getAsString();
            switch (code) {
                case "1001": // 接口返回正确状态码
                    break;
                case "9999": // 令牌失效
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default: // 接口返回错误状态码
                    Toast.makeText(StaffActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
            }

            // Runs after every code, 9999 included, so the list is reloaded with the filter just
            // marked read.
            netGetMessageList();

        }

        @Override
        public void onError(String error) {
            // On failure the message list is not reloaded.
            DialogUtil.dismiss();
            Log.d(TAG, TAG2 + "网络请求回调-标记{分类消息已读}:" + error);
            Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
        }
    };

    // 网络请求-获取{个人资料}
    // 返回
    private ViewJsonObject mViewGetMyData = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject jsonObject) {
            DialogUtil.dismiss();
            Log.d(TAG, TAG2 + "网络请求回调-获取{个人资料}:\n" + jsonObject.toString());

            String code = jsonObject.get("code").getAsString();
            String message = jsonObject.get("message").getAsString();
            switch (code) {
                // On success the whole response is stored as a JSON string through
                // SharedPreferencesUtil.
                case "1001": // 接口返回正确状态码
                    // 保存{个人资料}
                    SharedPreferencesUtil.writeMyDataReturnInfo(StaffActivity.this, jsonObject.toString());

                    break;
                case "9999": // 令牌失效
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default: // 接口返回错误状态码
                    Toast.makeText(StaffActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        public void onError(String error) {
            DialogUtil.dismiss();
            Log.d(TAG, TAG2 + "网络请求回调-获取{个人资料}:" + error);
            Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
        }
    };

    // 网络请求-获取{个人信息}
    // 返回
    private ViewJsonObject mViewGetPersonalInformation = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject jsonObject) {
            Log.d(TAG, TAG2 + "网络请求回调-{服务人员}获取{个人信息}:\n" + jsonObject);
            DialogUtil.dismiss();

            String code = jsonObject.get("code").getAsString();
            String message = jsonObject.get("message").getAsString();
            switch (code) {
                case "1001": // 接口返回正确状态码
                    // The same response is handed to both the workbench page helper and the
                    // personal-centre page helper.
                    HomePage01Util.dealPersonalInformation(StaffActivity.this, jsonObject);
                    StaffPage04Util.dealPersonalInformation(StaffActivity.this, jsonObject);
                    break;
                case "9999": // 令牌失效
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default: // 接口返回错误状态码
                    Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
                    break;
            }
        }

        @Override
        public void onError(String error) {
            DialogUtil.dismiss();
            // Errors here go through showTip from the base class rather than a toast.
            showTip(error);
        }
    };

    // 网络请求-获取{机构信息}
    // 返回
    private ViewJsonObject mViewGetOrganizationInformation = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject jsonObject) {
            DialogUtil.dismiss();
            Log.d(TAG, TAG2 + "网络请求回调-获取{机构信息}:\n" + jsonObject);

            String code = jsonObject.get("code").getAsString();
            String message = jsonObject.get("message").getAsString();
            switch (code) {
                case "1001": // 接口返回正确状态码
                    // Organisation data goes only to the personal-centre page helper.
                    StaffPage04Util.dealOrganizationInformation(StaffActivity.this, jsonObject);
                    break;
                case "9999": // 令牌失效
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default: // 接口返回错误状态码
                    Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
                    break;
            }
        }

        @Override
        public void onError(String error) {
            DialogUtil.dismiss();
            // As with personal information, errors go through showTip.
            showTip(error);
        }
    };

    // 网络请求-获取{服务订单列表}
    // 返回
    private ViewJsonObject mViewGetServiceOrderList = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject jsonObject) {
            DialogUtil.dismiss();
            // Ends the workbench pull-down spinner before the response is examined, so it stops
            // for every code.
            pull_refresh_scrollview_home_body_01.onRefreshComplete();
            Log.d(TAG, TAG2 + "网络请求回调-获取{服务订单列表}:\n" + "mJsonObject:\n" + jsonObject.toString());

            String code = jsonObject.get("code").getAsString();
            String message = jsonObject.get("message").getAsString();
            switch (code) {
                case "1001": // 接口返回正确状态码
                    // On 1001 HomePage01Util renders the orders for the status tab that was
                    // requested.
                    HomePage01Util.dealServiceOrderList(jsonObject, StaffActivity.this);
                    break;
                case "9999": // 令牌失效
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default: // 接口返回错误状态码
                    Toast.makeText(StaffActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
            }

        }

        @Override
        public void onError(String error) {
            DialogUtil.dismiss();
            pull_refresh_scrollview_home_body_01.onRefreshComplete();
            Log.d(TAG, TAG2 + "网络请求回调-获取{服务订单列表}-Error:" + error);
            // On failure the spinner is stopped above and the error text is toasted; the list
            // keeps its previous content.
            Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
        }
    };

}
