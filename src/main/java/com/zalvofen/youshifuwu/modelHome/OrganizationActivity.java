/*
 * Runs the home screen of an organization account. The screen has four pages: orders, messages,
 * video-call users and account actions. Each list is loaded by a PresenterJsonObject request whose
 * ViewJsonObject callback branches on the response "code" and passes the payload to a page util
 * class. onCreate wires the views, presenters and adapter callbacks. onResume fires the loads
 * again each time the screen comes back, and pull-to-refresh, order-tab taps or message-type taps
 * reload one list at a time. A video call stores the remote party in static fields and posts a
 * delayed handler message that copies them into MainApplication and places the call, while the
 * version check opens a download dialog when the server reports an upgrade.
 */
package com.zalvofen.youshifuwu.modelHome;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.zalvofen.youshifuwu.modelHome.page01.HomeOrganizationOrderTypeUtil;
import com.zalvofen.youshifuwu.modelHome.page01.OrganizationPage01Util;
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
import com.zalvofen.youshifuwu.modelHome.page04.OrganizationPage04Util;
import com.zalvofen.youshifuwu.modelJpush.JPushAliasUtil;
import com.zalvofen.youshifuwu.modelPermission.PermissionNotifySettingActivity;
import com.zalvofen.youshifuwu.modelPermission.PermissionVideoChatDialogActivity;
import com.zalvofen.youshifuwu.modelPersonCenter.FeedbackActivity;
import com.zalvofen.youshifuwu.modelPersonCenter.OrganizationInformationActivity;
import com.zalvofen.youshifuwu.modelPersonCenter.entity.OrganizationInformationObject;
import com.zalvofen.youshifuwu.modelServiceOrder.ServiceOrder4OrganizationActivity;
import com.zalvofen.youshifuwu.modelServiceOrder.entity.ServiceStaff;
import com.zalvofen.youshifuwu.modelSettledManage.SettledManageActivity;
import com.zalvofen.youshifuwu.modelStaffManage.StaffManageActivity;
import com.zalvofen.youshifuwu.sign.service.AlarmServiceUtil;
import com.zalvofen.youshifuwu.sign.service.util.VideoUtil;
import com.zalvofen.youshifuwu.whNetwork.KalleNetUtil;
import com.zalvofen.youshifuwu.whNetwork.presenter.PresenterJsonObject;
import com.zalvofen.youshifuwu.whNetwork.view.ViewJsonObject;
import com.zalvofen.youshifuwu.whUtil.ButtonUtils;
import com.zalvofen.youshifuwu.whUtil.EventRateUtils;
import com.zalvofen.youshifuwu.whUtil.GsonUtil;
import com.zalvofen.youshifuwu.whUtil.PermissionNotifyUtil;
import com.zalvofen.youshifuwu.whUtil.SharedPreferencesUtil;
import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;
import com.zalvofen.youshifuwu.whUtil.SystemUtil;
import com.zalvofen.youshifuwu.whUtil.ToastUtil;

/**
 * Inherits mContext and showTip from AutoLayoutBaseImmersiveActivity; both are used by the
 * callbacks below but are not declared here.
 */
public class OrganizationActivity extends AutoLayoutBaseImmersiveActivity {
    public static final String TAG = "byWhH";
    public static final String TAG2 = "OrganizationActivity - ";

    /**
     * Request codes for the two permission screens started for a result; onActivityResult reacts
     * only to PERMISSIONS_REQUEST_NOTIFY, and the video-chat result is not read here.
     */
    public static final int PERMISSIONS_REQUEST_NOTIFY = 1011;
    public static final int PERMISSIONS_REQUEST_VIDEO_CHAT = 1012;

    /**
     * Set in onCreate. They are public static, so any code reaching them gets the most recently
     * created instance, and the callbacks here also go through them.
     */
    public static Application mApplication;
    public static Activity mActivity;
    private static String sos_type = "1";
    /**
     * Remote party for the next outgoing call, written by netGetServiceStaffSuccess or a user-list
     * tap and read only when DELAY_TO_CALL fires. A second write inside the 2000 ms delay
     * therefore replaces the earlier target.
     */
    private static String remote_name = "";
    private static String remote_avatar_url = "";
    private static String remote_id = "";
    private static String remote_temp_id = "";
    private static DialogLogout mDialogLogout;
    /**
     * Message id for the delayed call; onStop removes any pending one, so leaving the screen
     * within the delay cancels the call.
     */
    private static final int DELAY_TO_CALL = 10101;
    private DownloadBuilder builder;
    /**
     * The upgrade state, version and url are kept in fields so the cancel listener built in
     * DownLoadApk can read the state after the dialog closes.
     */
    private int m_version_state;
    private String m_version_code;
    private String m_version_url;
    private OrganizationInformationObject mOrganizationInformationObject;

    /**
     * Built with this during field initialisation, before onCreate; it can only deliver results
     * after initNetworkRequest has attached mViewGetNewAndroidVersion.
     */
    public PresenterJsonObject presenterGetNewAndroidVersion = new PresenterJsonObject(this);

    /**
     * Assigned in initPullToRefreshScrollView. Every list callback calls onRefreshComplete on its
     * page's view, including for loads started by onResume rather than a pull, so the spinner is
     * always stopped.
     */
    PullToRefreshScrollView pull_refresh_scrollview_home_body_01;
    PullToRefreshScrollView pull_refresh_scrollview_home_body_02;
    PullToRefreshScrollView pull_refresh_scrollview_home_body_03;

    /**
     * 延时后发起视频通话
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only DELAY_TO_CALL is handled. The loading dialog shown at tap time stays up for the
            // whole delay and is closed here, and the four remote values are published to
            // MainApplication before VideoUtil.sendCall is invoked.
            if (msg.what == DELAY_TO_CALL) {
                Log.d(TAG, "DELAY_TO_CALL");
                DialogUtil.dismiss();
                MainApplication.setRemoteName(remote_name);
                MainApplication.setRemoteAvatarUrl(remote_avatar_url);
                MainApplication.setRemoteId(remote_id);
                MainApplication.setRemoteTempId(remote_temp_id);
                VideoUtil.sendCall("1", "1");
            }
        }
    };

    /**
     * Prefixes every message with TAG2 and logs under TAG; doWhLog("onCreate") logs
     * "OrganizationActivity - onCreate" with tag "byWhH".
     */
    public static void doWhLog(String log) {
        Log.d(TAG, TAG2 + log);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_organization);
        doWhLog("onCreate");

        // Needs the inflated layout, so it must follow setContentView; it looks up the four top
        // views by id.
        immersionCorrelationCalculation(); // 沉浸式,视图高度计算

        // mActivity must be set before the steps below, because permission checks, DialogUtil.show
        // and the click handlers all pass it.
        mApplication = getApplication(); // 获取上下文
        mActivity = this; // 获取当前Activity

        MainApplication.initBugly(); // 初始化Bugly
        MainApplication.initJPushInterface(); // 极光推送
        JPushAliasUtil.init(this);

        OrganizationNavigationUtil.init(this);// 底部导航栏

        initCallService(); // 初始化呼叫服务
        // Attaches each presenter to its callback. This has to come before any net* request; those
        // start no earlier than onResume, which runs after onCreate.
        initNetworkRequest();// 网络请求初始化

        // The adapter callbacks passed here are instance fields, already initialised before
        // onCreate runs, so the utils receive non-null listeners.
        OrganizationPage01Util.initView(this);
        OrganizationPage01Util.initServiceOrderListRecyclerView(this, controlServiceOrderListRecyclerView);
        HomeOrganizationOrderTypeUtil.init(this, callbackOrderType);

        HomePage02Util.initView(this);
        HomePage02Util.initHomePage02MessageListRecyclerView(this, callBackHomePage02MessageList);
        HomePage02MessageTypeUtil.initRecyclerViewMessageType(this, dialogControlMessageType);
        HomePage02MessageTypeUtil.loadNameToView(this);

        HomePage03Util.initView(this);
        HomePage03Util.initRemoteRecyclerView(this, callBackVideoCallUserList);

        OrganizationPage04Util.initView(this);

        // If the notification setting check fails, a settings activity is started for a result;
        // the answer is only logged in onActivityResult and does not block the rest of onCreate.
        boolean permission_notify = PermissionNotifyUtil.checkNotifySetting(mActivity);
        doWhLog("通知权限检查: " + permission_notify);
        //检查是否拥有【通知】权限设置
        if (!permission_notify) {
            Intent intent = new Intent(mActivity, PermissionNotifySettingActivity.class);
            startActivityForResult(intent, PERMISSIONS_REQUEST_NOTIFY);
        }

        // Given the application context rather than the activity, so it does not depend on this
        // screen's lifetime.
        AlarmServiceUtil.open(MainApplication.getContext());// 本地推送轮询启动

        // Runs last in onCreate, but the callbacks that call onRefreshComplete only fire for
        // requests begun in onResume or later, so the three fields are set by then.
        initPullToRefreshScrollView();// 下拉刷新
    }

    /**
     * Each page's pull-down reloads only its own list, and pull-up does nothing. Page 1 goes
     * through netGetServiceOrderListByCurrent so the refresh repeats the last chosen order tab.
     */
    private void initPullToRefreshScrollView() {
        pull_refresh_scrollview_home_body_01 = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview_home_body_01);
        pull_refresh_scrollview_home_body_01.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // 下拉刷新
                netGetServiceOrderListByCurrent("onPullDownToRefresh");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });

        pull_refresh_scrollview_home_body_02 = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview_home_body_02);
        pull_refresh_scrollview_home_body_02.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // 下拉刷新
                netGetMessageList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });

        pull_refresh_scrollview_home_body_03 = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview_home_body_03);
        pull_refresh_scrollview_home_body_03.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // 下拉刷新
                netGetVideoCallUserList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
    }

    /**
     * 呼叫服务(视频通话)
     */
    private void initCallService() {
        ImageView image_home_icon_server_center = (ImageView) findViewById(R.id.image_home_icon_server_center);
        image_home_icon_server_center.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Permission is checked before the repeat-tap guard. A tap that only opens the
                // permission screen returns early, and the user must tap again after granting.
                if (!videoChatTask()) {
                    doWhLog("initCallService - 没有权限");
                    return;
                }

                // When ButtonUtils reports a repeat tap within its 4 s window the tap is dropped,
                // so one call request goes out per window.
                if (ButtonUtils.isFastDoubleClickFor4s()) {
                    doWhLog("initCallService - 重复点击");
                    return;
                }

                // 获取空闲调度后发起视频通话
                netGetServiceStaff();
            }
        });
    }

    /**
     * 网络请求-获取{空闲调度}
     */
    public void netGetServiceStaff() {
        // A second, request-level guard with a 4000 ms window; it also covers callers of this
        // public method that bypass the button guard.
        if (EventRateUtils.isMultipleGetServiceStaff(4000)) {
            doWhLog("网络请求-获取{空闲调度}-速度频繁");
            return;
        }

        // On success the dialog is not closed here; it stays visible until the handler fires
        // DELAY_TO_CALL 2000 ms later.
        DialogUtil.show(mActivity);
        // The stored member id is passed as the request's last argument, after the callback.
        String id = SharedPreferencesUtil.readCurrentUserMemberId(mActivity);
        KalleNetUtil.netGetServiceStaff(new KalleNetUtil.Callback() {
            @Override
            public void onSuccess(JsonObject mJsonObject) {
                netGetServiceStaffSuccess(mJsonObject);
            }

            @Override
            public void onError(String error) {
                netGetServiceStaffError(error);
            }
        }, id);
    }

    private void netGetServiceStaffSuccess(JsonObject mJsonObject) {
        String code = mJsonObject.get("code").getAsString();
        String msg = mJsonObject.get("message").getAsString();
        // "1001" parses the staff record and schedules the call, "9999" shows the server message
        // and logs out, and any other code only shows the message. Every branch except "1001"
        // closes the dialog right away.
        switch (code) {
            case "1001":
                // {加载成功}
                ServiceStaff mServiceStaff = new GsonBuilder().create().fromJson(mJsonObject, ServiceStaff.class);
                remote_name = mServiceStaff.getData().getRealname();
                remote_avatar_url = mServiceStaff.getData().getHeadimgurl();
                remote_id = mServiceStaff.getData().getId();
                remote_temp_id = mServiceStaff.getData().getClient_id();
                // The call is not placed directly; posting with a 2000 ms delay lets onStop cancel
                // it if the screen is left first.
                mHandler.sendEmptyMessageDelayed(DELAY_TO_CALL, 2000);
                break;
            case "9999":
                // {重新登录}
                DialogUtil.dismiss();
                ToastUtil.show(mActivity, msg);
                AccountUtil.logout(mActivity);
                break;
            default:
                // {服务器异常}
                DialogUtil.dismiss();
                ToastUtil.show(mActivity, msg);
                break;
        }
    }

    /**
     * The error text is only handed over, not shown; the user sees a fixed network-failure toast.
     */
    private void netGetServiceStaffError(String error) {
        DialogUtil.dismiss();
        ToastUtil.appShow("加载失败，请检查网络连接");
    }

    /**
     * 沉浸式,视图高计算
     */
    private void immersionCorrelationCalculation() {
        // 沉浸式,视图高度计算
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        doWhLog("HomeActivity-statusBarHeight:" + statusBarHeight);
        // The action bar height is read and logged but not used in the layout below.
        int actionBarHeight = StatusBarUtil.getActionBarHeight(this);
        doWhLog("HomeActivity-actionBarHeight:" + actionBarHeight);

        // One params object with zero height, wrap-content width and a top margin equal to the
        // status bar height is applied to all four top views. With a 75 px status bar, each of
        // them sits 75 px below the top of its RelativeLayout parent.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        p.setMargins(0, statusBarHeight, 0, 0);
        findViewById(R.id.view_top_01).setLayoutParams(p);
        findViewById(R.id.view_top_02).setLayoutParams(p);
        findViewById(R.id.view_top_03).setLayoutParams(p);
        findViewById(R.id.view_top_04).setLayoutParams(p);
    }

    @Override
    protected void onStop() {
        super.onStop();
        doWhLog(getClass().getName() + " #Life onStop");

        // Removes the pending call message; requests and the loading dialog are left alone until
        // onDestroy.
        mHandler.removeMessages(DELAY_TO_CALL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        doWhLog(getClass().getName() + " #Life onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        doWhLog(getClass().getName() + " #Life onRestart");
    }

    @Override
    protected void onStart() {
        super.onStart();
        doWhLog(getClass().getName() + " #Life onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        doWhLog(getClass().getName() + " #Life onResume");

        // Six loads run on every resume, so returning from any child screen refreshes all pages.
        // The version check is skipped once MainApplication's flag is set.
        netGetNewAndroidVersion(); // 判断是否需要检查新版本
        netGetOrganizationInformation(); // 服务单位信息
        netGetServiceOrderListByCurrent("onResume"); // 获取服务列表
        netGetMessageList(); // 获取消息列表
        netGetVideoCallUserList(); // 获取视频通话用户列表
        netGetMyData(); // 获取个人资料
    }

    /**
     * 按最后选择的订单类型获取订单列表
     */
    private void netGetServiceOrderListByCurrent(String action) {
        // mOrderType starts as "", so the first resume falls to the else branch and loads the 待分派
        // list. Each branch passes an empty condition, so a condition chosen in the type selector
        // is not sent again on resume or pull.
        if (mOrderType.equals("待分派")) {
            netGetServiceOrderList0("");
        } else if (mOrderType.equals("待接单")) {
            netGetServiceOrderList1("");
        } else if (mOrderType.equals("服务中")) {
            netGetServiceOrderList2("");
        } else if (mOrderType.equals("已完成")) {
            netGetServiceOrderList3("");
        } else if (mOrderType.equals("全部")) {
            netGetServiceOrderList4("");
        } else {
            netGetServiceOrderList0("");
        }
    }

    /**
     * Seven presenters are bound here, each with onCreate followed by attachView;
     * stopNetworkRequest calls onStop on the same seven.
     */
    private void initNetworkRequest() {
        presenterGetNewAndroidVersion.onCreate();//presenter生命周期绑定
        presenterGetNewAndroidVersion.attachView(mViewGetNewAndroidVersion);
        presenterGetMessageList.onCreate();
        presenterGetMessageList.attachView(mViewGetMessageList);
        presenterSetMessageTypeRead.onCreate();
        presenterSetMessageTypeRead.attachView(mViewSetMessageTypeRead);

        presenterGetVideoCallUserList.onCreate();
        presenterGetVideoCallUserList.attachView(mViewGetVideoCallUserList);

        presenterGetMyData.onCreate();
        presenterGetMyData.attachView(mViewGetMyData);

        presenterGetOrganizationInformation.onCreate();
        presenterGetOrganizationInformation.attachView(mViewGetOrganizationInformation);

        presenterGetServiceOrderList.onCreate();
        presenterGetServiceOrderList.attachView(mViewGetServiceOrderList);
    }

    @Override
    protected void onDestroy() {
        // Closes any loading dialog still up, releases the presenters and stops the page 4 util.
        super.onDestroy();
        doWhLog(getClass().getName() + " #Life onDestroy");

        DialogUtil.dismiss();
        stopNetworkRequest();
        OrganizationPage04Util.stop();
    }

    private void stopNetworkRequest() {
        presenterGetNewAndroidVersion.onStop();// presenter生命周期绑定 销毁操作
        presenterGetServiceOrderList.onStop();

        presenterGetMessageList.onStop();
        presenterSetMessageTypeRead.onStop();

        presenterGetVideoCallUserList.onStop();

        presenterGetMyData.onStop();

        presenterGetOrganizationInformation.onStop();
    }

    /**
     * 网络请求-获取{视频通话用户列表}
     */
    private String get_video_call_user_list_condition_select = "";
    public PresenterJsonObject presenterGetVideoCallUserList = new PresenterJsonObject(this);

    /**
     * get_video_call_user_list_condition_select is only set where it is declared, so every request
     * sends an empty condition.
     */
    private void netGetVideoCallUserList() {
        DialogUtil.show(mActivity);
        presenterGetVideoCallUserList.netGetVideoCallUserList(get_video_call_user_list_condition_select);
    }

    private ViewJsonObject mViewGetVideoCallUserList = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject mJsonObject) {
            DialogUtil.dismiss();
            pull_refresh_scrollview_home_body_03.onRefreshComplete();
            doWhLog("网络请求回调-获取{视频通话用户列表}:\n" + mJsonObject.toString());
            // Unlike the other callbacks, this one checks for "code" before reading it. A response
            // without it only closes the dialog and stops the spinner.
            if (mJsonObject.has("code")) {
                String code = mJsonObject.get("code").getAsString();
                String msg = mJsonObject.get("message").getAsString();
                switch (code) {
                    case "1001":
                        // {加载成功}
                        HomePage03Util.dealVideoCallUserList(mJsonObject, OrganizationActivity.this);
                        break;
                    case "9999":
                        // {重新登录}
                        ToastUtil.show(OrganizationActivity.this.mActivity, msg);
                        AccountUtil.logout(OrganizationActivity.mActivity);
                        break;
                    default:
                        // The server message is shown, but the activity stays open.
                        ToastUtil.show(OrganizationActivity.this.mActivity, msg); // 服务器异常, 首页不关闭
                        break;
                }
            }
        }

        @Override
        public void onError(String error) {
            DialogUtil.dismiss();
            pull_refresh_scrollview_home_body_03.onRefreshComplete();
            doWhLog("网络请求回调-获取{视频通话用户列表}-Error:" + error);
            // Uses the inherited mContext for the toast rather than mActivity.
            Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
        }
    };

    /**adapter回调
     * 视频通话用户列表点击
     */
    private VideoCallUserListAdapter.CallBack callBackVideoCallUserList = new VideoCallUserListAdapter.CallBack() {
        @Override
        public void onItemClick(VideoCallUserList.DataBeanX.DataBean mData) {
            // Same guards and call path as the service-center button. The target comes from the
            // tapped row instead of a server lookup, and the dialog shown here is closed by the
            // handler when DELAY_TO_CALL fires.
            if (!videoChatTask()) {
                doWhLog("callBackVideoCallUserList - 没有权限");
                return;
            }

            if (ButtonUtils.isFastDoubleClickFor4s()) {
                doWhLog("callBackVideoCallUserList - 重复点击");
                return;
            }

            DialogUtil.show(mActivity);
            remote_name = mData.getRealname();
            remote_avatar_url = mData.getHeadimgurl();
            remote_id = mData.getId();
            remote_temp_id = mData.getClient_id();
            mHandler.sendEmptyMessageDelayed(DELAY_TO_CALL, 2000);
        }
    };

    /**adapter回调页面2
     * 初始化dialog里的RecycleAdapter
     */
    private HomePage02MessageTypeAdapter.CallBack dialogControlMessageType = new HomePage02MessageTypeAdapter.CallBack() {
        @Override
        public void onItemClick(HomePage02MessageTypeBean mData) {
            // The util updates the type selection first. Id 0, or any id outside 1–4, clears the
            // condition and reloads. Ids 1–4 store the id as a string and mark that type read, and
            // the mark-read callback then reloads; tapping id 3 sends mark-read with "3", then
            // loads the message list with "3".
            HomePage02MessageTypeUtil.onItemClick(mData, OrganizationActivity.this);

            switch (mData.getId()) {
                case 0:// 全部消息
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
     * 网络请求-标记{分类消息已读}
     * 空 全部
     */
    private String condition_select = "";
    public PresenterJsonObject presenterSetMessageTypeRead = new PresenterJsonObject(this);

    /**
     * condition_select is shared with netGetMessageList. The type picked last stays in effect for
     * later pull-to-refresh and onResume loads until another type is tapped.
     */
    private void netSetMessageTypeRead() {
        DialogUtil.show(mActivity);
        presenterSetMessageTypeRead.netSetMessageTypeRead(condition_select);
    }

    private ViewJsonObject mViewSetMessageTypeRead = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject mJsonObject) {
            DialogUtil.dismiss();
            doWhLog("网络请求回调-标记{分类消息已读}:\nmJsonObject:" + mJsonObject.toString());

            String code = mJsonObject.get("code").getAsString();
            String msg = mJsonObject.get("message").getAsString();
            switch (code) {
                case "1001":
                    // {加载成功}
                    break;
                case "9999":
                    // {重新登录}
                    ToastUtil.show(OrganizationActivity.this.mActivity, msg);
                    AccountUtil.logout(OrganizationActivity.mActivity);
                    break;
                default:
                    // {服务器故障}
                    Toast.makeText(OrganizationActivity.this, msg, Toast.LENGTH_SHORT).show();
                    break;
            }

            // The reload runs after every response code, including after logout on "9999". It does
            // not run on onError, so a failed mark-read leaves the list as it was.
            netGetMessageList();
        }

        @Override
        public void onError(String error) {
            DialogUtil.dismiss();
            doWhLog("网络请求回调-标记{分类消息已读}:" + error);
            Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
        }
    };
    /**
     * 网络请求-获取{消息列表}
     */
    private int page = 1;
    /**
     * page and pagesize are never changed in this class, so every message load asks for page 1
     * with size 100.
     */
    private int pagesize = 100;
    public PresenterJsonObject presenterGetMessageList = new PresenterJsonObject(this);

    private void netGetMessageList() {
        DialogUtil.show(mActivity);
        presenterGetMessageList.netGetMessageList(condition_select, page, pagesize);
    }

    private ViewJsonObject mViewGetMessageList = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject mJsonObject) {
            DialogUtil.dismiss();
            // Stops the page 2 spinner whether the load came from a pull, a type tap or onResume.
            pull_refresh_scrollview_home_body_02.onRefreshComplete();
            doWhLog("网络请求回调-获取{消息列表}:\n" + mJsonObject.toString());

            String code = mJsonObject.get("code").getAsString();
            String msg = mJsonObject.get("message").getAsString();
            switch (code) {
                case "1001":
                    // {加载成功}
                    HomePage02Util.dealHomePage02MessageList(mJsonObject, OrganizationActivity.this);// 显示消息列表
                    break;
                case "9999":
                    // {重新登录}
                    ToastUtil.show(OrganizationActivity.this.mActivity, msg);
                    AccountUtil.logout(OrganizationActivity.mActivity);
                    break;
                default:
                    // {服务器故障}
                    Toast.makeText(OrganizationActivity.this, msg, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        public void onError(String error) {
            DialogUtil.dismiss();
            pull_refresh_scrollview_home_body_02.onRefreshComplete();
            doWhLog("网络请求回调-获取{消息列表}-Error:" + error);
            Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
        }
    };

    /**adapter回调页面1
     * 初始化onItemClick()
     */
    private ServiceOrderListAdapter.CallBack controlServiceOrderListRecyclerView = new ServiceOrderListAdapter.CallBack() {
        // A plain row tap only logs; the details action is what opens the order screen.
        @Override
        public void onItemClick(ServiceOrderList.DataBeanX.DataBean mDataBean) {
            doWhLog("controlServiceOrderListRecyclerView-onItemClick:\n" + mDataBean.toString());
        }

        @Override
        public void onItemClickDetails(ServiceOrderList.DataBeanX.DataBean mDataBean) {
            // 订单详情
            doWhLog("controlServiceOrderListRecyclerView-onItemClickDetails:\n" + mDataBean.toString());
            Intent intent = new Intent(OrganizationActivity.this, ServiceOrder4OrganizationActivity.class);
            // The order's id travels under the extra key "service_order_id", which the order
            // screen must read under the same key.
            intent.putExtra("service_order_id", mDataBean.getId());
            startActivity(intent);
        }
    };

    /**adapter回调页面2
     * 初始化HomePage02MessageListRecyclerView()
     */
    private HomePage02MessageListAdapter.CallBack callBackHomePage02MessageList = new HomePage02MessageListAdapter.CallBack() {
        @Override
        public void onItemClick(HomePage02MessageListBean.DataBeanX.AppMessageListBean.DataBean mDataBean) {
            doWhLog("HomePage02MessageListAdapter-callBackHomePage02MessageList-onItemClick:\n" + mDataBean.toString());
        }

        @Override
        public void onItemClickMeasure(HomePage02MessageListBean.DataBeanX.AppMessageListBean.DataBean mDataBean) {
        }

        @Override
        public void onItemClickInfo(HomePage02MessageListBean.DataBeanX.AppMessageListBean.DataBean mDataBean) {
        }
    };

    /**
     * 订单列表 网络请求 获取订单列表
     */
    private String mOrderType = "";
    /**
     * Positions 0–4 map to a tab label and a load with the condition the util supplies, and any
     * other position falls back to 待分派. The label is kept in mOrderType for later refreshes;
     * position 2 stores "服务中" and calls netGetServiceOrderList2 with the given condition.
     */
    private HomeOrganizationOrderTypeUtil.Callback callbackOrderType = new HomeOrganizationOrderTypeUtil.Callback() {
        @Override
        public void onItemClick(int position, String condition_select) {
            doWhLog(getClass().getName() + " netGetServiceOrderList onItemClick = " + position);
            switch (position) {
                case 0:
                    // 待分派
                    mOrderType = "待分派";
                    netGetServiceOrderList0(condition_select);
                    break;
                case 1:
                    // 待接单
                    mOrderType = "待接单";
                    netGetServiceOrderList1(condition_select);
                    break;
                case 2:
                    // 服务中
                    mOrderType = "服务中";
                    netGetServiceOrderList2(condition_select);
                    break;
                case 3:
                    // 已完成
                    mOrderType = "已完成";
                    netGetServiceOrderList3(condition_select);
                    break;
                case 4:
                    // 全部
                    mOrderType = "全部";
                    netGetServiceOrderList4(condition_select);
                    break;
                default:
                    mOrderType = "待分派";
                    netGetServiceOrderList0(condition_select);
                    break;
            }
        }
    };

    /**
     * 网络请求-获取{服务单位信息}
     */
    public PresenterJsonObject presenterGetOrganizationInformation = new PresenterJsonObject(this);

    /**
     * 网络请求-获取{个人资料}
     */
    public PresenterJsonObject presenterGetMyData = new PresenterJsonObject(this);

    /**
     * 网络请求 - 获取 服务单位信息
     */
    private void netGetOrganizationInformation() {
        // This load and the others started by onResume share DialogUtil; each callback dismisses
        // it when its response arrives.
        DialogUtil.show(mActivity);
        presenterGetOrganizationInformation.netGetOrganizationInformation();
    }

    private ViewJsonObject mViewGetOrganizationInformation = new ViewJsonObject() {

        @Override
        public void onSuccess(JsonObject mJsonObject) {
            doWhLog("网络请求回调-{服务商家}获取{机构信息}:\n" + mJsonObject);
            DialogUtil.dismiss();

            String code = mJsonObject.get("code").getAsString();
            String msg = mJsonObject.get("message").getAsString();

            switch (code) {
                case "1001":
                    // {加载成功}
                    OrganizationPage04Util.dealOrganizationInformation(OrganizationActivity.this, mJsonObject);
                    break;
                case "9999":
                    // {重新登录}
                    ToastUtil.show(OrganizationActivity.this.mActivity, msg);
                    AccountUtil.logout(OrganizationActivity.this.mActivity);
                    break;
                default:
                    //{服务器故障}
                    Toast.makeText(OrganizationActivity.this.mActivity, msg, Toast.LENGTH_LONG).show();
                    break;
            }
        }

        @Override
        public void onError(String error) {
            DialogUtil.dismiss();
            // Errors go through the inherited showTip rather than a Toast, unlike the other
            // callbacks.
            showTip(error);
        }
    };

    /**
     * 网络请求-获取{服务订单列表}
     */
    public PresenterJsonObject presenterGetServiceOrderList = new PresenterJsonObject(this);

    /**
     * 网络请求 - 待分派
     */
    private void netGetServiceOrderList0(String condition_select) {
        doWhLog(getClass().getName() + " netGetServiceOrderList0");
        DialogUtil.show(mActivity);
        // The arguments are fixed 1 and 100, the caller's condition, a per-tab code and "desc".
        // The other four variants change only the code: "3", "5", "7", or "1,2,3,4,5,6,7" for the
        // 全部 tab.
        presenterGetServiceOrderList.netGetServiceOrderList(1, 100, condition_select, "2", "desc");
    }

    /**
     * 网络请求 - 待接单
     */
    private void netGetServiceOrderList1(String condition_select) {
        doWhLog(getClass().getName() + " netGetServiceOrderList1");
        DialogUtil.show(mActivity);
        presenterGetServiceOrderList.netGetServiceOrderList(1, 100, condition_select, "3", "desc");
    }

    /**
     * 网络请求 - 服务中
     */
    private void netGetServiceOrderList2(String condition_select) {
        doWhLog(getClass().getName() + " netGetServiceOrderList2");
        DialogUtil.show(mActivity);
        presenterGetServiceOrderList.netGetServiceOrderList(1, 100, condition_select, "5", "desc");
    }

    /**
     * 网络请求 - 已完成
     */
    private void netGetServiceOrderList3(String condition_select) {
        doWhLog(getClass().getName() + " netGetServiceOrderList3");
        DialogUtil.show(mActivity);
        presenterGetServiceOrderList.netGetServiceOrderList(1, 100, condition_select, "7", "desc");
    }

    /**
     * 网络请求 - 全部
     */
    private void netGetServiceOrderList4(String condition_select) {
        doWhLog(getClass().getName() + " netGetServiceOrderList4");
        DialogUtil.show(mActivity);
        presenterGetServiceOrderList.netGetServiceOrderList(1, 100, condition_select, "1,2,3,4,5,6,7", "desc");
    }

    private ViewJsonObject mViewGetServiceOrderList = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject mJsonObject) {
            DialogUtil.dismiss();
            // Ends the page 1 pull animation for every response, pull-triggered or not.
            pull_refresh_scrollview_home_body_01.onRefreshComplete();
            doWhLog("网络请求回调-获取{服务订单列表}:\n" + mJsonObject.toString());

            String code = mJsonObject.get("code").getAsString();
            String msg = mJsonObject.get("message").getAsString();
            switch (code) {
                case "1001":
                    // {订单列表}
                    OrganizationPage01Util.dealServiceOrderList(mJsonObject, OrganizationActivity.this);
                    break;
                case "9999":
                    // {重新登录}
                    ToastUtil.show(OrganizationActivity.this.mActivity, msg);
                    AccountUtil.logout(OrganizationActivity.mActivity);
                    break;
                default:
                    // {服务器故障}
                    Toast.makeText(OrganizationActivity.this, msg, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        public void onError(String error) {
            DialogUtil.dismiss();
            pull_refresh_scrollview_home_body_01.onRefreshComplete();
            doWhLog("网络请求回调-获取{服务订单列表}-Error:" + error);
            Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 网络请求 -获取{个人资料}
     */
    private void netGetMyData() {
        DialogUtil.show(mActivity);
        presenterGetMyData.netGetMyData();
    }

    private ViewJsonObject mViewGetMyData = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject mJsonObject) {
            DialogUtil.dismiss();
            doWhLog("网络请求回调-获取{个人资料}\n" + mJsonObject.toString());

            String code = mJsonObject.get("code").getAsString();
            String msg = mJsonObject.get("message").getAsString();
            switch (code) {
                case "1001":
                    // {加载成功}
                    SharedPreferencesUtil.writeMyDataReturnInfo(OrganizationActivity.this, mJsonObject.toString());
                    OrganizationPage01Util.dealPersonalInformation(OrganizationActivity.this, mJsonObject);
                    break;
                case "9999":
                    // {重新登录}
                    ToastUtil.show(OrganizationActivity.this.mActivity, msg);
                    AccountUtil.logout(OrganizationActivity.mActivity);
                    break;
                default:
                    // {服务器故障}
                    Toast.makeText(OrganizationActivity.this, msg, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        public void onError(String error) {
            DialogUtil.dismiss();
            doWhLog("网络请求回调-获取{个人资料}:" + error);
            Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 视频通话
     */
    public boolean videoChatTask() {
        // Returns true only when all four permissions (camera, audio, read and write storage) are
        // granted. If any one is missing it opens the permission dialog activity for a result and
        // returns false, and the caller must abort the call.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            Intent intent = new Intent(mActivity, PermissionVideoChatDialogActivity.class);
            // Started through the static mActivity, which is the most recently created instance of
            // this screen.
            mActivity.startActivityForResult(intent, PERMISSIONS_REQUEST_VIDEO_CHAT);
            return false;
        }
    }

    /**
     * Logs out only when the dialog reports confirm; closing it any other way does nothing here.
     */
    private DialogLogout.CallBack iDialogControl = new DialogLogout.CallBack() {
        @Override
        public void onConfirm() {
            AccountUtil.logout(mActivity);
        }
    };

    /**
     * 退出登录
     */
    public void logoutClick(View view) {
        // A new dialog is built on every tap and kept in the static field; the previous one is
        // simply replaced.
        mDialogLogout = new DialogLogout(this, iDialogControl);
        mDialogLogout.show();
    }

    /**
     * 重置密码onClick
     */
    public void resetPasswordClick(View v) {
        // These public methods take a single View, the signature Android requires for a layout's
        // onClick attribute.
        Intent intent = new Intent(mActivity, ModifyPassWordActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * 机构信息onClick
     */
    public void organizationInformationClick(View view) {
        Intent intent = new Intent(mActivity, OrganizationInformationActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * 员工管理
     */
    public void staffManageClick(View v) {
        Intent intent = new Intent(mActivity, StaffManageActivity.class);
        mActivity.startActivity(intent);
    }


    /**
     * 入驻管理
     */
    public void settledManageClick(View v) {
        Intent intent = new Intent(mActivity, SettledManageActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * 统计服务onClick
     */
    public void serviceStatisticsClick(View v) {
        // The token comes from the saved login info and is appended to the statistics address. The
        // web screen receives the page title and the full url as the "title" and "url" extras.
        String token = GsonUtil.getLoginSuccessReturnInfo(mContext).getData().getToken();
        String title = "服务统计";
        String url = "https://stats.example/appserve/" + token;
        Intent intent = new Intent(v.getContext(), WhTxWebNoProgressBarActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * 意见反馈onClick
     */
    public void feedBackClick(View v) {
        Intent intent = new Intent(mActivity, FeedbackActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        doBack();
    }

    private void doBack() {
        // If ButtonUtils.isFastDoubleClick() returns true the activity finishes. Otherwise a tip
        // with the app name asks for another press, so a single back press never closes the
        // screen.
        if (ButtonUtils.isFastDoubleClick()) {
            finish();
        } else {
            showTip("再按一次返回键退出" + SystemUtil.getAppName(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PERMISSIONS_REQUEST_NOTIFY) {
            // The result defaults to 0 when no intent comes back, for example when the settings
            // screen is left without setting a result.
            int result = data != null ? data.getIntExtra("result", 0) : 0;
            doWhLog("{通知}权限申请结果: " + result);
        }
    }

    /**
     * 获取最新版本
     */
    private void netGetNewAndroidVersion() {
        // The flag is set only when an optional upgrade is dismissed in DownLoadApk's cancel
        // handler. While MainApplication keeps it true, resumes skip the version request.
        if (MainApplication.getIsNetGetNewAndroidVersion()) {
            return;
        }

        presenterGetNewAndroidVersion.netGetNewAndroidVersion();
    }

    private ViewJsonObject mViewGetNewAndroidVersion = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject mJsonObject) {
            DialogUtil.dismiss();
            doWhLog("网络请求回调-获取{最新Android版本}:\n" + mJsonObject.toString());
            String code = mJsonObject.get("code").getAsString();
            String msg = mJsonObject.get("message").getAsString();
            switch (code) {
                case "1001":
                    // {加载成功}
                    //解析对象
                    NewAndroidVersionObject mNewAndroidVersionObject = new GsonBuilder().create().fromJson(mJsonObject, NewAndroidVersionObject.class);
                    String version = mNewAndroidVersionObject.getData().getVersion();
                    int state = mNewAndroidVersionObject.getData().getState();
                    String url = mNewAndroidVersionObject.getData().getUrl();
                    // The fallback string only feeds the dialog title; it is never compared with
                    // the installed version here.
                    if (version == null) // 当版本名为空时,默认最新大版本号
                    {
                        version = "8.8.8";
                    }

                    // state=1没有新版本,其他状态升级
                    if (state != 1) {
                        m_version_state = state;
                        m_version_code = version;
                        m_version_url = url;
                        DownLoadApk(m_version_url, m_version_code);
                    }
                    return;
                case "9999":
                    // {重新登录}
                    ToastUtil.show(OrganizationActivity.mActivity, msg);
                    AccountUtil.logout(OrganizationActivity.mActivity);
                    break;
                default:
                    // {服务器故障}
                    Toast.makeText(OrganizationActivity.mActivity, msg, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        public void onError(String error) {
            DialogUtil.dismiss();
            doWhLog("网络请求回调-获取{最新Android版本}:" + error);
            // Errors containing "HTTP" or "failed to connect" are only logged, so a failed
            // background version check stays quiet; any other error is toasted.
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
     * 开启系统下载
     *
     * @param m_version_url
     * @param m_version_code
     */
    private void DownLoadApk(String m_version_url, String m_version_code) {
        doWhLog("DownLoadApk");
        // Download-only mode with a UIData holding the url, a title built from the version and
        // empty content; version "2.1.0" gives the title "发现新版本: v2.1.0".
        builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(
                        UIData.create().setDownloadUrl(m_version_url).setTitle("发现新版本: v" + m_version_code).setContent("")
                );

        // 自定义返回监听
        builder.setForceUpdateListener(() -> {
        });
        builder.setSilentDownload(false);
        builder.setForceRedownload(false);
        builder.setShowDownloadingDialog(true);// 显示下载框
        builder.setShowNotification(true);// 显示下载通知
        builder.setShowDownloadFailDialog(true);// 显示下载失败弹窗
        builder.setOnCancelListener(new OnCancelListener() { // 自定义取消监听
            @Override
            public void onCancel() {
                Toast.makeText(mActivity, "cancel", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setReadyDownloadCommitClickListener(() -> {
            Toast.makeText(mActivity, "开始下载", Toast.LENGTH_SHORT).show();
        });
        // Swaps the library's dialog for the one built in createCustomDialogTwo, which reads the
        // title and content set on the UIData above.
        builder.setCustomVersionDialogListener(createCustomDialogTwo());
        builder.setOnCancelListener(() -> {
            // State 2 shows a toast and sets MainApplication's flag, so later resumes skip the
            // check. State 3 only shows a toast and leaves the flag false, so the prompt returns
            // on the next resume.
            if (m_version_state == 2) {
                Toast.makeText(mActivity, "建议升级，本次不再提醒", Toast.LENGTH_SHORT).show();
                MainApplication.setIsNetGetNewAndroidVersion(true);
            }
            if (m_version_state == 3) {
                Toast.makeText(mActivity, "为您更好的体验，请进行本次升级", Toast.LENGTH_SHORT).show();
            }
        });
        // Starts the check-and-download flow with this activity as the context.
        builder.executeMission(this);//立即执行
    }

    /**
     * Returns a factory the library calls to get its version dialog. Each call inflates the custom
     * layout in a new BaseDialog and fills the title and message views from the bundle the library
     * passes.
     */
    private CustomVersionDialogListener createCustomDialogTwo() {
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_layout_wh_check_version_lib);
            TextView tv_title = baseDialog.findViewById(R.id.tv_title);
            TextView tv_msg = baseDialog.findViewById(R.id.tv_msg);

            tv_title.setText(versionBundle.getTitle());
            tv_msg.setText(versionBundle.getContent());
            // Touching outside the dialog dismisses it.
            baseDialog.setCanceledOnTouchOutside(true);
            return baseDialog;
        };
    }
}
