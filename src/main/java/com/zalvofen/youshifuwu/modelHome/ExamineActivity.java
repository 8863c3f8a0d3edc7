/*
 * Hosts a home screen with four tabbed pages for a staff user: service orders, messages, video
 * call users and an account page. Each network call goes through its own PresenterJsonObject,
 * paired in onCreate with a ViewJsonObject callback that hides the progress dialog, ends the
 * matching pull-to-refresh and handles the reply code: 1001 passes the JSON to a page helper, 9999
 * shows the message and logs out, any other code is toasted. onResume fires every fetch again, so
 * each return to the screen reloads all pages. Order-tab and message-type selections are kept in
 * fields so later refreshes reuse them. A version check can open an update dialog whose cancel
 * handling depends on the server state.
 */
package com.zalvofen.youshifuwu.modelHome;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.iwanghang.pulltorefresh.PullToRefreshBase;
import com.iwanghang.pulltorefresh.PullToRefreshScrollView;
import com.wh.version_update.callback.OnCancelListener;
import com.wh.version_update.v2.AllenVersionChecker;
import com.wh.version_update.v2.builder.DownloadBuilder;
import com.wh.version_update.v2.builder.UIData;
import com.wh.version_update.v2.callback.CustomVersionDialogListener;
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
import com.zalvofen.youshifuwu.modelPersonCenter.FeedbackActivity;
import com.zalvofen.youshifuwu.modelPersonCenter.PersonalInformationActivity;
import com.zalvofen.youshifuwu.modelPersonCenter.entity.PersonalInformationObject;
import com.zalvofen.youshifuwu.modelServiceOrder.ServiceOrder4StaffActivity;
import com.zalvofen.youshifuwu.sign.service.AlarmServiceUtil;
import com.zalvofen.youshifuwu.whNetwork.presenter.PresenterJsonObject;
import com.zalvofen.youshifuwu.whNetwork.view.ViewJsonObject;
import com.zalvofen.youshifuwu.whUtil.ButtonUtils;
import com.zalvofen.youshifuwu.whUtil.PermissionNotifyUtil;
import com.zalvofen.youshifuwu.whUtil.SharedPreferencesUtil;
import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;
import com.zalvofen.youshifuwu.whUtil.SystemUtil;
import com.zalvofen.youshifuwu.whUtil.ToastUtil;

public class ExamineActivity extends AutoLayoutBaseImmersiveActivity {

    /**
     * Request code for the notification settings screen started in onCreate; onActivityResult
     * matches on it to log that screen's "result" extra.
     */
    public static final int PERMISSIONS_REQUEST_NOTIFY = 1011;
    public static final String TAG = "byWh";
    /**
     * Prefix added after TAG to every log line, so one log filter on TAG shows messages from all
     * screens that share it.
     */
    public static final String TAG2 = "ExamineActivity - ";
    /**
     * Static references set in onCreate; the callbacks and click handlers use mActivity as their
     * context, so they depend on onCreate having run on this instance.
     */
    public static Activity mActivity;
    public static Application mApplication;
    private static DialogLogout mDialogLogout;
    /**
     * One presenter per request type, so each reply reaches only its own callback; all eight are
     * attached in initNetworkRequest and stopped in stopNetworkRequest.
     */
    public PresenterJsonObject presenterGetNewAndroidVersion = new PresenterJsonObject(this);
    public PresenterJsonObject presenterGetServiceOrderList = new PresenterJsonObject(this);
    /**
     * Nothing in this class assigns this field, so every video call user list request sends the
     * empty condition.
     */
    private String get_video_call_user_list_condition_select = "";
    public PresenterJsonObject presenterGetMessageList = new PresenterJsonObject(this);
    public PresenterJsonObject presenterSetMessageTypeRead = new PresenterJsonObject(this);
    public PresenterJsonObject presenterGetVideoCallUserList = new PresenterJsonObject(this);
    public PresenterJsonObject presenterGetMyData = new PresenterJsonObject(this);
    public PresenterJsonObject presenterGetPersonalInformation = new PresenterJsonObject(this);
    public PresenterJsonObject presenterGetOrganizationInformation = new PresenterJsonObject(this);
    private PersonalInformationObject mPersonalInformationObject;
    /**
     * The three m_version fields hold the last version reply whose state was not 1; the download
     * dialog's cancel listener reads m_version_state after the reply handler has returned.
     */
    private int m_version_state;
    private String m_version_url;
    private String m_version_code;
    private DownloadBuilder builder;
    //网络请求-消息类型条件
    private String condition_select = "";
    //网络请求-页码
    private int page = 1;
    //网络请求-页量
    private int pagesize = 100;


    /*............................{视频通话用户列表}.............................*/
    //视频通话用户列表-网络请求View
    private ViewJsonObject mViewGetVideoCallUserList = new ViewJsonObject() {
        // Like onError, this resets page 03's pull indicator.
        @Override
        public void onSuccess(JsonObject mJsonObject) {
            // The progress dialog and pull indicator are reset before the code is read, so a reply
            // with code 9999 or an unknown code still leaves the page usable.
            dismissProgressDialog();
            pull_refresh_scrollview_home_body_03.onRefreshComplete();
            Log.d(TAG, TAG2 + "网络请求回调-获取{视频通话用户列表}:\n" + mJsonObject.toString());
            // Both "code" and "message" are read as strings up front; the switch compares code as
            // text, so "1001" matches but a numeric 1001 is read through getAsString as well.
            String code = mJsonObject.get("code").getAsString();
            String message = mJsonObject.get("message").getAsString();
            switch (code) {
                case "1001":
                    HomePage03Util.dealVideoCallUserList(mJsonObject, ExamineActivity.this);
                    break;
                case "9999":
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default:
                    Toast.makeText(ExamineActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        public void onError(String errorMsg) {
            // Errors end the pull-to-refresh as success does; without it a failed pull would leave
            // page 03 spinning.
            dismissProgressDialog();
            pull_refresh_scrollview_home_body_03.onRefreshComplete();
            Log.d(TAG, TAG2 + "网络请求回调-获取{视频通话用户列表}-Error:" + errorMsg);
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
        }
    };
    //视频通话用户列表-RecyclerView-item点击事件
    private VideoCallUserListAdapter.CallBack callBackVideoCallUserList = new VideoCallUserListAdapter.CallBack() {
        @Override
        public void onItemClick(VideoCallUserList.DataBeanX.DataBean bean) {
        }
    };
    //消息类型-RecyclerView-item点击事件
    private HomePage02MessageTypeAdapter.CallBack dialogControlMessageType = new HomePage02MessageTypeAdapter.CallBack() {
        @Override
        public void onItemClick(HomePage02MessageTypeBean mDataBean) {
            // The shared helper runs before the request so the type list reflects the tap first;
            // then the id picks the filter: 0 or any unknown id clears it and loads the list
            // directly, ids 1 to 4 set "1" to "4" and mark that type read, whose reply then
            // reloads the list.
            HomePage02MessageTypeUtil.onItemClick(mDataBean, ExamineActivity.this);
            switch (mDataBean.getId()) {
                case 0:
                    // condition_select is shared with netGetMessageList and netSetMessageTypeRead,
                    // so the filter chosen here also applies to later pull-to-refresh and onResume
                    // reloads of the message list.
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
    //服务单列表-RecyclerView-item点击事件
    private ServiceOrderListAdapter.CallBack controlServiceOrderListRecyclerView = new ServiceOrderListAdapter.CallBack() {
        @Override
        public void onItemClick(ServiceOrderList.DataBeanX.DataBean bean) {
            Log.d(TAG, TAG2 + "controlServiceOrderListRecyclerView-onItemClick:\n" + bean.toString());
        }

        @Override
        public void onItemClickDetails(ServiceOrderList.DataBeanX.DataBean bean) {
            // Opens the order detail screen, passing the order id under the "service_order_id"
            // extra key.
            Log.d(TAG, TAG2 + "controlServiceOrderListRecyclerView-onItemClickDetails:\n" + bean.toString());
            Intent intent = new Intent(ExamineActivity.this, ServiceOrder4StaffActivity.class);
            intent.putExtra("service_order_id", bean.getId());
            startActivity(intent);
        }
    };
    //消息列表-RecyclerView-item点击事件
    private HomePage02MessageListAdapter.CallBack callBackHomePage02MessageList = new HomePage02MessageListAdapter.CallBack() {
        @Override
        public void onItemClick(HomePage02MessageListBean.DataBeanX.AppMessageListBean.DataBean bean) {
            Log.d(TAG, TAG2 + "HomePage02MessageListAdapter-callBackHomePage02MessageList-onItemClick:\n" + bean.toString());
        }

        @Override
        public void onItemClickMeasure(HomePage02MessageListBean.DataBeanX.AppMessageListBean.DataBean mDataBean) {
        }

        @Override
        public void onItemClickInfo(HomePage02MessageListBean.DataBeanX.AppMessageListBean.DataBean mDataBean) {
        }
    };
    /**
     * Remembers the order tab picked last, as one of the five Chinese labels set below;
     * netGetServiceOrderListByCurrent compares against these exact strings, so the two places must
     * stay in step.
     */
    private String mOrderType = "";
    private HomeStaffOrderTypeUtil.Callback callbackOrderType = new HomeStaffOrderTypeUtil.Callback() {

        // Maps the tapped tab position to a label and a fetch: position 0 sends status "3", 1
        // sends "4", 2 sends "5", 3 sends "7", 4 sends all of "1,2,3,4,5,6,7"; any other position
        // is treated like 0. For example position 2 with condition "x" stores the 服务中 label and
        // requests status "5" with condition "x".
        @Override
        public void onItemClick(int position, String condition) {
            switch (position) {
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
    //消息列表-网络请求View
    private ViewJsonObject mViewGetMessageList = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject mJsonObject) {
            dismissProgressDialog();
            // Ends the page 02 pull indicator whatever the code, matching onError below.
            pull_refresh_scrollview_home_body_02.onRefreshComplete();
            Log.d(TAG, TAG2 + "网络请求回调-获取{消息列表}:\n" + mJsonObject.toString());
            String code = mJsonObject.get("code").getAsString();
            String message = mJsonObject.get("message").getAsString();
            switch (code) {
                case "1001":
                    // Only a 1001 reply is handed to the page helper; the list keeps its old
                    // contents on any other code.
                    HomePage02Util.dealHomePage02MessageList(mJsonObject, ExamineActivity.this);
                    break;
                case "9999":
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default:
                    Toast.makeText(ExamineActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        public void onError(String errorMsg) {
            dismissProgressDialog();
            pull_refresh_scrollview_home_body_02.onRefreshComplete();
            Log.d(TAG, TAG2 + "网络请求回调-获取{消息列表}-Error:" + errorMsg);
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
        }
    };
    //分类消息已读/标记消息类型已读 - 网络请求View
    private ViewJsonObject mViewSetMessageTypeRead = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject mJsonObject) {
            // This reply has no pull indicator to end, because marking read is started from a type
            // tap and not from a pull.
            dismissProgressDialog();
            Log.d(TAG, TAG2 + "网络请求回调-标记{分类消息已读}:\nmJsonObject:\n" + mJsonObject.toString());
            String code = mJsonObject.get("code").getAsString();
            String message = mJsonObject.get("message").getAsString();
            switch (code) {
                // A successful mark needs no handling of its own; the reload below shows the new
                // read state.
                case "1001":
                    break;
                case "9999":
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default:
                    Toast.makeText(ExamineActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
            }
            //标记消息已读后，刷新页面-消息列表
            netGetMessageList();
        }

        @Override
        public void onError(String errorMsg) {
            dismissProgressDialog();
            Log.d(TAG, TAG2 + "网络请求回调-标记{分类消息已读}:" + errorMsg);
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
        }
    };
    //个人资料-网络请求View
    private ViewJsonObject mViewGetMyData = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject mJsonObject) {
            dismissProgressDialog();
            Log.d(TAG, TAG2 + "网络请求回调-获取{个人资料}:\n" + mJsonObject.toString());
            String code = mJsonObject.get("code").getAsString();
            String message = mJsonObject.get("message").getAsString();
            switch (code) {
                case "1001":
                    // The whole reply is written to shared preferences as raw JSON text, not a
                    // parsed object, for other screens to read back.
                    SharedPreferencesUtil.writeMyDataReturnInfo(ExamineActivity.this, mJsonObject.toString());
                    break;
                case "9999":
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default:
                    Toast.makeText(ExamineActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        public void onError(String errorMsg) {
            dismissProgressDialog();
            Log.d(TAG, TAG2 + "网络请求回调-获取{个人资料}:" + errorMsg);
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
        }
    };
    /*............................{服务人员}所属机构信息.............................*/
    private ViewJsonObject mViewGetOrganizationInformation = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject jsonObject) {
            Log.d(TAG, TAG2 + "网络请求回调-获取{机构信息}:\n" + jsonObject);
            dismissProgressDialog();
            String code = jsonObject.get("code").getAsString();
            String message = jsonObject.get("message").getAsString();
            switch (code) {
                case "1001":
                    // Page 04 is the only consumer of the organization details.
                    StaffPage04Util.dealOrganizationInformation(ExamineActivity.this, jsonObject);
                    break;
                case "9999":
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default:
                    Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
                    break;
            }
        }

        @Override
        public void onError(String errorMsg) {
            dismissProgressDialog();
            // Unlike the list callbacks, errors here use showTip and are not logged.
            showTip(errorMsg);
        }
    };
    /*............................{服务人员}人员资料个人信息.............................*/
    //{服务人员}个人信息-网络请求View
    private ViewJsonObject mViewGetPersonalInformation = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject jsonObject) {
            Log.d(TAG, TAG2 + "网络请求回调-{服务人员}获取{个人信息}:\n" + jsonObject);
            dismissProgressDialog();
            String code = jsonObject.get("code").getAsString();
            String message = jsonObject.get("message").getAsString();
            switch (code) {
                case "1001":
                    // A 1001 reply feeds two pages: page 01 and page 04 each take what they need
                    // from the same JSON.
                    HomePage01Util.dealPersonalInformation(ExamineActivity.this, jsonObject);
                    StaffPage04Util.dealPersonalInformation(ExamineActivity.this, jsonObject);
                    break;
                case "9999":
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default:
                    Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
                    break;
            }
        }

        @Override
        public void onError(String errorMsg) {
            dismissProgressDialog();
            showTip(errorMsg);
        }
    };
    /*............................{服务人员}全部订单列表.............................*/
    //服务单列表-网络请求View
    private ViewJsonObject mViewGetServiceOrderList = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject mJsonObject) {
            dismissProgressDialog();
            // Ends the page 01 pull indicator for both pull-started and tab-started fetches, since
            // both use this callback.
            pull_refresh_scrollview_home_body_01.onRefreshComplete();
            Log.d(TAG, TAG2 + "网络请求回调-获取{服务订单列表}:\nmJsonObject:\n" + mJsonObject.toString());
            String code = mJsonObject.get("code").getAsString();
            String message = mJsonObject.get("message").getAsString();
            switch (code) {
                case "1001":
                    // The page helper replaces the order list with this reply; a tab change and a
                    // pull share one presenter, so whichever reply arrives last is what the list
                    // shows.
                    HomePage01Util.dealServiceOrderList(mJsonObject, ExamineActivity.this);
                    break;
                case "9999":
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default:
                    Toast.makeText(ExamineActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        public void onError(String errorMsg) {
            dismissProgressDialog();
            pull_refresh_scrollview_home_body_01.onRefreshComplete();
            Log.d(TAG, TAG2 + "网络请求回调-获取{服务订单列表}-Error:" + errorMsg);
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
        }
    };
    //弹出框回调,账户注销
    private DialogLogout.CallBack iDialogControl = new DialogLogout.CallBack() {
        @Override
        public void onConfirm() {
            // Logout happens only after the dialog is confirmed; dismissing the dialog does
            // nothing here.
            AccountUtil.logout(mActivity);
        }
    };
    //新版本App -网络请求View
    private ViewJsonObject mViewGetNewAndroidVersion = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject mJsonObject) {
            dismissProgressDialog();
            Log.d(TAG, TAG2 + "网络请求回调-获取{最新Android版本}:\n" + mJsonObject.toString());
            String code = mJsonObject.get("code").getAsString();
            String message = mJsonObject.get("message").getAsString();
            switch (code) {
                case "1001":
                    // Parses the reply into NewAndroidVersionObject with a default Gson instance;
                    // the three values below come from its data part.
                    NewAndroidVersionObject mInfoObject = new GsonBuilder().create().fromJson(mJsonObject, NewAndroidVersionObject.class);
                    String version = mInfoObject.getData().getVersion();
                    int state = mInfoObject.getData().getState();
                    String url = mInfoObject.getData().getUrl();
                    // A missing version string is replaced by "8.8.8" so the dialog title still
                    // has text, e.g. "发现新版本: v8.8.8".
                    if (version == null) {
                        version = "8.8.8";
                    }
                    //state不为1时提示下载新版本
                    if (state != 1) {
                        m_version_state = state;
                        m_version_code = version;
                        m_version_url = url;
                        DownLoadApk(m_version_url, m_version_code);
                    }
                    break;
                case "9999":
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default:
                    Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        public void onError(String errorMsg) {
            // Version check failures are quiet: messages containing "HTTP" or "failed to connect"
            // are only logged, and only other errors are toasted.
            dismissProgressDialog();
            Log.d(TAG, TAG2 + "网络请求回调-获取{最新Android版本}:" + errorMsg);
            if (errorMsg.contains("HTTP")) {
                return;
            }
            if (errorMsg.contains("failed to connect")) {
                return;
            }
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
        }
    };
    /**
     * These three fields are assigned in initPullToRefreshScrollView at the end of onCreate; the
     * callbacks call onRefreshComplete on them, which works because requests start only from
     * onResume, after onCreate.
     */
    PullToRefreshScrollView pull_refresh_scrollview_home_body_01;
    PullToRefreshScrollView pull_refresh_scrollview_home_body_02;
    PullToRefreshScrollView pull_refresh_scrollview_home_body_03;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because immersionCorrelationCalculation and the init
        // helpers below look up views in it.
        setContentView(R.layout.activity_home_examine);
        Log.d(TAG, TAG2 + "onCreate");
        //沉浸式-相关计算
        immersionCorrelationCalculation();
        /*............................{静态变量}引用.............................*/
        mApplication = getApplication();
        // mActivity is set before PermissionNotifyUtil and the presenter callbacks use it.
        mActivity = this;
        /*............................{初始化}第三方库.............................*/
        MainApplication.initBugly();
        MainApplication.initJPushInterface();
        JPushAliasUtil.init(ExamineActivity.this);
        //导航初始化
        NavigationUtil.init(ExamineActivity.this, null);
        //网络请求{初始化}
        initNetworkRequest();
        HomePage01Util.initView(this);
        //服务单{初始化}-RecyclerView
        HomePage01Util.initServiceOrderListRecyclerView(this, controlServiceOrderListRecyclerView);
        //工单类型点击监听获取{初始化}
        HomeStaffOrderTypeUtil.init(this, callbackOrderType);
        HomePage02Util.initView(this);
        HomePage02Util.initHomePage02MessageListRecyclerView(this, callBackHomePage02MessageList);
        //消息类型{RecyclerView}-初始化-标题名称加载
        HomePage02MessageTypeUtil.initRecyclerViewMessageType(this, dialogControlMessageType);
        HomePage02MessageTypeUtil.loadNameToView(this);
        HomePage03Util.initView(this);
        //视频通话记录{初始化}-RecyclerView
        HomePage03Util.initRemoteRecyclerView(this, callBackVideoCallUserList);
        StaffPage04Util.initView(this);
        /*............................{应用权限检查}通知推送权限.............................*/
        boolean checkNotifySetting = PermissionNotifyUtil.checkNotifySetting(mActivity);
        Log.d(TAG, TAG2 + "通知权限检查: " + checkNotifySetting);
        // When notifications are off, a settings screen is started for a result; its reply arrives
        // in onActivityResult under PERMISSIONS_REQUEST_NOTIFY.
        if (!checkNotifySetting) {
            startActivityForResult(new Intent(mActivity, PermissionNotifySettingActivity.class), PERMISSIONS_REQUEST_NOTIFY);
        }
        // 启动服务广播
        AlarmServiceUtil.open(MainApplication.getContext());
        initPullToRefreshScrollView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, TAG2 + getClass().getName() + " #Life onResume");
        // Fires all seven fetches each time the screen resumes, so returning from a detail or
        // settings screen reloads every page; the version check may return early on its own.
        netGetNewAndroidVersion();
        //获取个人信息
        netGetPersonalInformation();
        //获取所属机构信息
        netGetOrganizationInformation();
        //服务单列表
        netGetServiceOrderListByCurrent("onResume");
        //消息列表
        netGetMessageList();
        /*............................{视频通话用户列表}.............................*/
        netGetVideoCallUserList();
        /*............................{个人资料}信息信息.............................*/
        netGetMyData();
    }

    /**
     * Each page's pull-down reruns only that page's fetch; the matching callback ends the
     * indicator on reply or error. The pull-up handlers do nothing.
     */
    private void initPullToRefreshScrollView() {
        pull_refresh_scrollview_home_body_01 = findViewById(R.id.pull_refresh_scrollview_home_body_01);
        pull_refresh_scrollview_home_body_01.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The source string is passed for context but netGetServiceOrderListByCurrent does
                // not use it.
                netGetServiceOrderListByCurrent("onPullDownToRefresh");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });

        pull_refresh_scrollview_home_body_02 = findViewById(R.id.pull_refresh_scrollview_home_body_02);
        pull_refresh_scrollview_home_body_02.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                netGetMessageList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });

        pull_refresh_scrollview_home_body_03 = findViewById(R.id.pull_refresh_scrollview_home_body_03);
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

    /*............................沉浸式-相关计算.............................*/
    private void immersionCorrelationCalculation() {
        //状态栏高度
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        Log.d(TAG, TAG2 + "HomeActivity-statusBarHeight:" + statusBarHeight);
        //导航栏高度
        int actionBarHeight = StatusBarUtil.getActionBarHeight(this);
        Log.d(TAG, TAG2 + "HomeActivity-actionBarHeight:" + actionBarHeight);
        // Width WRAP_CONTENT and height 0 make the four top views empty spacers whose top margin
        // equals the status bar height, pushing each page header below the status bar. The action
        // bar height above is only logged.
        RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        statusParams.setMargins(0, statusBarHeight, 0, 0);
        findViewById(R.id.view_top_01).setLayoutParams(statusParams);
        findViewById(R.id.view_top_02).setLayoutParams(statusParams);
        findViewById(R.id.view_top_03).setLayoutParams(statusParams);
        findViewById(R.id.view_top_04).setLayoutParams(statusParams);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, TAG2 + getClass().getName() + " #Life onPause");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, TAG2 + getClass().getName() + " #Life onRestart");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, TAG2 + getClass().getName() + " #Life onStart");
    }

    /**
     * Picks the fetch for the remembered tab by comparing mOrderType with the same labels the tab
     * callback sets; an empty or unmatched value uses the 待接单 fetch. Each branch sends the empty
     * condition.
     */
    private void netGetServiceOrderListByCurrent(String source) {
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

    /*............................{网络请求}初始化.............................*/
    //网络请求-初始化
    private void initNetworkRequest() {
        //最新Android版本
        presenterGetNewAndroidVersion.onCreate();
        presenterGetNewAndroidVersion.attachView(mViewGetNewAndroidVersion);
        //  消息列表
        presenterGetMessageList.onCreate();
        presenterGetMessageList.attachView(mViewGetMessageList);
        //  标记{分类消息已读}
        presenterSetMessageTypeRead.onCreate();
        presenterSetMessageTypeRead.attachView(mViewSetMessageTypeRead);
        //视频通话用户列表
        presenterGetVideoCallUserList.onCreate();
        presenterGetVideoCallUserList.attachView(mViewGetVideoCallUserList);
        //  个人资料
        presenterGetMyData.onCreate();
        presenterGetMyData.attachView(mViewGetMyData);
        //  {服务人员}个人信息
        presenterGetPersonalInformation.onCreate();
        presenterGetPersonalInformation.attachView(mViewGetPersonalInformation);
        presenterGetOrganizationInformation.onCreate();
        presenterGetOrganizationInformation.attachView(mViewGetOrganizationInformation);
        //服务单列表
        presenterGetServiceOrderList.onCreate();
        presenterGetServiceOrderList.attachView(mViewGetServiceOrderList);

    }

    /**
     * Teardown order: the progress dialog is dismissed first, then every presenter is stopped,
     * then page 04's helper is stopped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, TAG2 + getClass().getName() + " #Life onDestroy");
        dismissProgressDialog();
        stopNetworkRequest();
        StaffPage04Util.stop();
    }

    //网络请求-停止
    private void stopNetworkRequest() {
        //最新Android版本
        presenterGetNewAndroidVersion.onStop();
        //消息列表
        presenterGetMessageList.onStop();
        //  标记{分类消息已读}
        presenterSetMessageTypeRead.onStop();
        //视频通话用户列表
        presenterGetVideoCallUserList.onStop();
        //个人资料
        presenterGetMyData.onStop();
        //  {服务人员}个人信息
        presenterGetPersonalInformation.onStop();
        presenterGetOrganizationInformation.onStop();
        presenterGetServiceOrderList.onStop();
    }

    /*............................网络请求{视频通话用户列表}.............................*/
    private void netGetVideoCallUserList() {
        showProgressDialog();
        // Shows the progress dialog that the video call callback dismisses on success or error.
        presenterGetVideoCallUserList.netGetVideoCallUserList(get_video_call_user_list_condition_select);
    }

    /*............................网络请求{分类消息已读}.............................*/
    private void netSetMessageTypeRead() {
        showProgressDialog();
        // Sends the condition set by the message type tap; its reply triggers netGetMessageList
        // with the same condition.
        presenterSetMessageTypeRead.netSetMessageTypeRead(condition_select);
    }

    /*.......................................网络请求{消息列表}...............................*/
    private void netGetMessageList() {
        showProgressDialog();
        // page and pagesize are never changed in this class, so every call asks for page 1 with
        // 100 items under the current condition_select.
        presenterGetMessageList.netGetMessageList(condition_select, page, pagesize);
    }

    /*............................网络请求{个人资料}.............................*/
    private void netGetMyData() {
        showProgressDialog();
        presenterGetMyData.netGetMyData();
    }

    /*............................网络请求{个人信息}.............................*/
    private void netGetPersonalInformation() {
        showProgressDialog();
        presenterGetPersonalInformation.netGetPersonalInformation();
    }

    /*............................网络请求{机构信息}.............................*/
    private void netGetOrganizationInformation() {
        showProgressDialog();
        presenterGetOrganizationInformation.netGetOrganizationInformation();
    }

    /*............................网络请求{服务单,待接单}.............................*/
    private void netGetServiceOrderList1(String mOrderCondition) {
        showProgressDialog();
        // All five order fetches ask for page 1 with 100 items in "desc" order and differ only in
        // the status argument; this one sends "3".
        presenterGetServiceOrderList.netGetServiceOrderList(1, 100, mOrderCondition, "3", "desc");
    }

    /*............................网络请求{服务单,待开始}.............................*/
    private void netGetServiceOrderList2(String mOrderCondition) {
        showProgressDialog();
        presenterGetServiceOrderList.netGetServiceOrderList(1, 100, mOrderCondition, "4", "desc");
    }

    /*............................网络请求{服务单,服务中}.............................*/
    private void netGetServiceOrderList3(String mOrderCondition) {
        showProgressDialog();
        presenterGetServiceOrderList.netGetServiceOrderList(1, 100, mOrderCondition, "5", "desc");
    }

    /*............................网络请求{服务单,已完成}.............................*/
    private void netGetServiceOrderList4(String mOrderCondition) {
        showProgressDialog();
        presenterGetServiceOrderList.netGetServiceOrderList(1, 100, mOrderCondition, "7", "desc");
    }

    /*............................网络请求{服务单,全部}.............................*/
    private void netGetServiceOrderList5(String mOrderCondition) {
        showProgressDialog();
        // The all-orders tab sends every status value from "1" to "7" as one comma-separated
        // string.
        presenterGetServiceOrderList.netGetServiceOrderList(1, 100, mOrderCondition, "1,2,3,4,5,6,7", "desc");
    }

    /*.......................................onClick..............................*/
    public void logoutClick(View v) {
        // Confirming the dialog runs iDialogControl.onConfirm, which logs the account out.
        mDialogLogout = new DialogLogout(this, iDialogControl);
        mDialogLogout.show();
    }

    public void resetPasswordClick(View v) {
        //重置密码
        Intent intent = new Intent(mActivity, ModifyPassWordActivity.class);
        mActivity.startActivity(intent);
    }

    public void personalInformationClick(View v) {
        //个人信息
        Intent intent = new Intent(mActivity, PersonalInformationActivity.class);
        mActivity.startActivity(intent);
    }

    public void feedBackClick(View v) {
        //意见反馈
        Intent intent = new Intent(mActivity, FeedbackActivity.class);
        mActivity.startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        doBack();
    }

    private void doBack() {
        // The first back press only shows a tip with the app name; the activity finishes only when
        // ButtonUtils.isFastDoubleClick reports true, meaning a second press counted as quick by
        // that helper.
        if (ButtonUtils.isFastDoubleClick()) {
            finish();
        } else {
            String appName = SystemUtil.getAppName(this);
            showTip("再按一次返回键退出" + appName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PERMISSIONS_REQUEST_NOTIFY) {
            //通知权限检查返回
            Log.d(TAG, TAG2 + "{通知}权限申请结果: " + (data != null ? data.getIntExtra("result", 0) : 0));
        }
    }

    /*............................网络请求{最新Android版本}.............................*/
    private void netGetNewAndroidVersion() {
        //防多次检测版本
        boolean check_once_new_android_version = MainApplication.getIsNetGetNewAndroidVersion();
        if (check_once_new_android_version) {
            return;
        }
        presenterGetNewAndroidVersion.netGetNewAndroidVersion();
    }

    /**
     * Builds and starts a download-only update flow: the dialog title reads the m_version_code
     * field rather than the code parameter, which match because the caller sets the field first.
     * Content is empty, and the listener set later supplies the dialog view.
     */
    private void DownLoadApk(String url, String code) {
        Log.d(TAG, TAG2 + "DownLoadApk");
        builder = AllenVersionChecker.getInstance().downloadOnly(
                UIData.create().setDownloadUrl(url)
                        .setTitle("发现新版本: v" + m_version_code)
                        .setContent("")
        );
        builder.setForceUpdateListener(() -> {
        });
        // The dialog asks first instead of downloading in the background; progress is shown in a
        // dialog and a notification, and a failure opens its own dialog.
        builder.setSilentDownload(false);
        //下次更新是否重新下载应用
        builder.setForceRedownload(false);
        builder.setShowDownloadingDialog(true);
        //是否显示通知
        builder.setShowNotification(true);
        //是否显示失败弹窗
        builder.setShowDownloadFailDialog(true);
        //取消下载监听
        builder.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                Toast.makeText(mActivity, "cancel", Toast.LENGTH_SHORT).show();
            }
        });

        //设置即将开始下载控件点击事件，会带有一个确定按钮
        builder.setReadyDownloadCommitClickListener(() -> Toast.makeText(mActivity, "开始下载", Toast.LENGTH_SHORT).show());
        // Swaps the library's default prompt for the custom layout built in createCustomDialogTwo.
        builder.setCustomVersionDialogListener(createCustomDialogTwo());
        //设置取消按钮点击事件
        builder.setOnCancelListener(() -> {
            if (m_version_state == 2) {
                Toast.makeText(mActivity, "建议升级，本次不再提醒", Toast.LENGTH_SHORT).show();
                MainApplication.setIsNetGetNewAndroidVersion(true);
            }
            if (m_version_state == 3) {
                Toast.makeText(mActivity, "为您更好的体验，请进行本次升级", Toast.LENGTH_SHORT).show();
            }
        });
        // Starts the flow with this activity as context.
        builder.executeMission(this);
    }

    private CustomVersionDialogListener createCustomDialogTwo() {
        // Each call inflates a fresh BaseDialog and copies the title and content from the
        // library's version bundle into tv_title and tv_msg. Touching outside the dialog may
        // cancel it.
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_layout_wh_check_version_lib);
            TextView textView = baseDialog.findViewById(R.id.tv_title);
            TextView contentText = baseDialog.findViewById(R.id.tv_msg);
            textView.setText(versionBundle.getTitle());
            contentText.setText(versionBundle.getContent());
            baseDialog.setCanceledOnTouchOutside(true);
            return baseDialog;
        };
    }

}
