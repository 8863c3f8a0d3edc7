/*
 * Login screen for two account kinds: service merchants and service staff. onCreate shows the
 * agreement dialog when agreement has not been recorded, wires three presenters to their result
 * callbacks, and builds the tab pager; onResume asks for the latest app version. A login click
 * validates the phone and password, saves or clears the remembered credentials, and sends the
 * request. The success callback stores the response and the member id, and goHomeActivity then
 * routes to a home screen by identity type. The static mActivity and mApplication are set in
 * onCreate and read by the callbacks, so those callbacks assume onCreate has already run.
 */
package com.zalvofen.youshifuwu.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.wh.version_update.callback.OnCancelListener;
import com.wh.version_update.v2.AllenVersionChecker;
import com.wh.version_update.v2.builder.DownloadBuilder;
import com.wh.version_update.v2.builder.UIData;
import com.wh.version_update.v2.callback.CustomVersionDialogListener;
import com.zalvofen.youshifuwu.MainApplication;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.account.entity.NewAndroidVersionObject;
import com.zalvofen.youshifuwu.appBase.AutoLayoutBaseImmersiveActivity;
import com.zalvofen.youshifuwu.modelCheckVersionLib.BaseDialog;
import com.zalvofen.youshifuwu.modelHome.ExamineActivity;
import com.zalvofen.youshifuwu.modelHome.OrganizationActivity;
import com.zalvofen.youshifuwu.modelHome.StaffActivity;
import com.zalvofen.youshifuwu.splash.dialog.DialogServiceAgreement;
import com.zalvofen.youshifuwu.whCommon.WhWebActivity;
import com.zalvofen.youshifuwu.whNetwork.presenter.PresenterJsonObject;
import com.zalvofen.youshifuwu.whNetwork.view.ViewJsonObject;
import com.zalvofen.youshifuwu.whUtil.AccountValidate;
import com.zalvofen.youshifuwu.whUtil.GsonUtil;
import com.zalvofen.youshifuwu.whUtil.ImmersionUtil;
import com.zalvofen.youshifuwu.whUtil.SharedPreferencesUtil;
import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;
import com.zalvofen.youshifuwu.whUtil.SystemUtil;
import com.zalvofen.youshifuwu.whUtil.ViewFindUtils;

import java.util.ArrayList;

/**
 * 登陆
 */
public class LoginActivity extends AutoLayoutBaseImmersiveActivity {
    public static final String TAG = "byWh";
    public static final String TAG2 = "LoginActivity - ";
    /**
     * Assigned in onCreate and read by the dialog and network callbacks; each new instance
     * overwrites it.
     */
    public static Application mApplication;
    public static Activity mActivity;
    /**
     * Request code that onActivityResult matches to read the power-whitelist result.
     */
    public static final int PERMISSIONS_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS = 1018;
    /**
     * Stays -1 until goHomeActivity copies the stored identity type into it; 1 and 2 route to
     * staff and 3 to organization.
     */
    public static int user_identity_type = -1;
    /**
     * The fields from the latest version check, stored here so the dialog's cancel listener can
     * tell state 2 from state 3 after the network callback has returned.
     */
    private int m_version_state;
    private String m_version_code;
    private String m_version_url;
    /**
     * These stay null until the matching fragment's callback runs onCreateViewNotice; the login
     * handlers read them without a check.
     */
    private EditText edit_phone_01, edit_password_01;
    private EditText edit_phone_02, edit_password_02;
    private CheckBox check_box_save_password_01, check_box_save_password_02;
    private CheckBox check_box_login_agreement;
    /**
     * Each presenter sends results only to the view attached in initNetworkRequest, so the two
     * logins share a request method but report to separate callbacks.
     */
    public PresenterJsonObject presenterGetNewAndroidVersion = new PresenterJsonObject(this);
    public PresenterJsonObject presenterOrganizationLogin = new PresenterJsonObject(this);
    public PresenterJsonObject presenterStaffLogin = new PresenterJsonObject(this);
    /**
     * Indexed by page position in getPageTitle, while the page count comes from mFragments.
     */
    private final String[] mTitles = {"服务商家", "服务人员"};
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private DownloadBuilder builder;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mApplication = getApplication();
        mActivity = this;
        // 状态栏 {白底黑字}
        StatusBarUtil.setStatusBarFullScreenLight(this);
        // 状态栏 {填补高度}
        ImmersionUtil.setActionBarHeightLinearLayout(this, false);
        // Must run before onResume, because netGetNewAndroidVersion sends through a presenter that
        // needs its view attached.
        initNetworkRequest();
        // 检测服务协议选项
        checkServiceAgreementIsAgree();
        // The adapter's count follows mFragments, so with this single add the pager holds one
        // page, titled by mTitles[0]. The callback fills the merchant fields once the fragment's
        // view exists.
        mFragments.add(SimpleCard01Fragment.getInstance("服务商家", organizationCardCallBack));

        final View decorView = getWindow().getDecorView();
        final ViewPager vp = ViewFindUtils.find(decorView, R.id.vp);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);

        final SlidingTabLayout tabLayout = ViewFindUtils.find(decorView, R.id.tl_4);
        tabLayout.setViewPager(vp);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, TAG2 + "onResume");
        netGetNewAndroidVersion();
    }

    /**
     * 检测服务协议选项
     */
    private void checkServiceAgreementIsAgree() {
        // Runs again from onDismiss, so the dialog is rebuilt and shown whenever the flag read
        // here is still false.
        if (!GsonUtil.getServiceAgreementIsAgree(mApplication)) {
            // 隐私政策
            mDialogServiceAgreement = new DialogServiceAgreement(mActivity, iDialogServiceAgreement);
            mDialogServiceAgreement.show();
        }
    }

    /**
     * Static so the callback can dismiss it; each check that shows the dialog replaces the
     * reference.
     */
    private static DialogServiceAgreement mDialogServiceAgreement;

    private
    DialogServiceAgreement.CallBack iDialogServiceAgreement = new DialogServiceAgreement.CallBack() {
        @Override
        public void onRefuse( String msg ) {
            // Declining the agreement closes the login screen.
            finish();
        }

        @Override
        public void onConfirm( String msg ) {
            // 首次启动隐私政策已同意
            SharedPreferencesUtil.writeServiceAgreementIsAgree(mApplication, true);
            mDialogServiceAgreement.dismiss();
        }

        @Override
        public void onDismiss( String msg ) {
            // A dismissal with no stored agreement leads straight back into a new dialog.
            checkServiceAgreementIsAgree();
        }

        @Override
        public void onAgreementClick( String msg ) {
            // Matches the exact link text the dialog passes; any other text opens nothing.
            switch (msg) {
                case "服务协议": {
                    Intent intent = new Intent(mActivity, WhWebActivity.class);
                    intent.putExtra("title", "服务协议");
                    intent.putExtra("url",
                            "https://agreement.example/api/get_agreement?name=嘀嗒守护服务Android服务协议");
                    startActivity(intent);
                    break;
                }
                case "隐私政策": {
                    Intent intent = new Intent(mActivity, WhWebActivity.class);
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("url",
                            "https://agreement.example/api/get_agreement?name=嘀嗒守护服务Android隐私协议");
                    startActivity(intent);
                    break;
                }
                case "权限使用规则": {
                    Intent intent = new Intent(mActivity, WhWebActivity.class);
                    intent.putExtra("title", "权限使用规则");
                    intent.putExtra("url",
                            "https://agreement.example/api/get_agreement?name=嘀嗒守护服务安卓版本权限使用规则");
                    startActivity(intent);
                    break;
                }
            }
        }
    };
    private SimpleCard01Fragment.CallBack organizationCardCallBack = new SimpleCard01Fragment.CallBack() {
        @Override
        public void onCreateViewNotice( View view ) {
            edit_phone_01 = (EditText) view.findViewById(R.id.edit_phone_01);
            edit_password_01 = (EditText) view.findViewById(R.id.edit_password_01);
            check_box_save_password_01 = (CheckBox) view.findViewById(R.id.check_box_save_password_01);
            String phone = SharedPreferencesUtil.readPhone01(LoginActivity.this);
            String password = SharedPreferencesUtil.readPassword01(LoginActivity.this);
            // Prefill happens only for a non-empty stored phone; the password and the checked box
            // are restored along with it.
            if (!phone.equals("")) {
                edit_phone_01.setText(phone);
                edit_password_01.setText(password);
                check_box_save_password_01.setChecked(true);
            }
            check_box_save_password_01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    // Unchecking clears the stored phone and password at once. Checking stores
                    // nothing; saving waits for the next login click.
                    if (!check_box_save_password_01.isChecked()) {
                        SharedPreferencesUtil.clearPhone01(LoginActivity.this);
                        SharedPreferencesUtil.clearPassword01(LoginActivity.this);
                    }
                }
            });
        }
    };

    /**
     * Serves pages straight from mFragments; the fragments are built in onCreate, not created
     * lazily here.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter( FragmentManager fm ) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle( int position ) {
            // A position past the end of mTitles would throw, but getCount keeps positions inside
            // mFragments.
            return mTitles[position];
        }

        @Override
        public Fragment getItem( int position ) {
            return mFragments.get(position);
        }
    }

    /**
     * Same flow as the merchant callback, using the second set of fields and storage keys.
     */
    private SimpleCard02Fragment.CallBack staffCardCallBack = new SimpleCard02Fragment.CallBack() {
        @Override
        public void onCreateViewNotice( View view ) {
            edit_phone_02 = (EditText) view.findViewById(R.id.edit_phone_02);
            edit_password_02 = (EditText) view.findViewById(R.id.edit_password_02);
            check_box_save_password_02 = (CheckBox) view.findViewById(R.id.check_box_save_password_02);
            String phone = SharedPreferencesUtil.readPhone02(LoginActivity.this);
            String password = SharedPreferencesUtil.readPassword02(LoginActivity.this);
            if (!phone.equals("")) {
                edit_phone_02.setText(phone);
                edit_password_02.setText(password);
                check_box_save_password_02.setChecked(true);
            }
            check_box_save_password_02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    if (!check_box_save_password_02.isChecked()) {
                        SharedPreferencesUtil.clearPhone02(LoginActivity.this);
                        SharedPreferencesUtil.clearPassword02(LoginActivity.this);
                    }
                }
            });
        }
    };

    private void initView() {
        check_box_login_agreement = (CheckBox) findViewById(R.id.check_box_login_agreement);
        // Restores the agreement box from storage. Each click then writes the current checked
        // state, so the choice persists across launches.
        boolean result = SharedPreferencesUtil.readLoginAgreementState(this);
        if (result == true) {
            check_box_login_agreement.setChecked(true);
        }
        check_box_login_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if (check_box_login_agreement.isChecked()) {
                    SharedPreferencesUtil.saveLoginAgreementState(LoginActivity.this, true);
                } else {
                    SharedPreferencesUtil.saveLoginAgreementState(LoginActivity.this, false);
                }
            }
        });
    }

    /**
     * 服务商家-登陆
     */
    public void imageLoginClick01( View view ) {
        // Login is blocked until the agreement box is ticked, and validation failures return
        // before anything is stored or sent.
        if (!check_box_login_agreement.isChecked()) {
            Toast.makeText(mActivity, "请阅读并勾选隐私政策和服务协议", Toast.LENGTH_SHORT).show();
        } else {
            String username = edit_phone_01.getText().toString();
            if (!AccountValidate.validatePhone(this, username)) {
                return;
            }

            String password = edit_password_01.getText().toString();
            if (!AccountValidate.validatePasswordForLogin(this, password)) {
                return;
            }

            // Credentials are saved or cleared before the request, so they change even if the
            // login then fails.
            if (check_box_save_password_01.isChecked()) {
                // 保存账号
                SharedPreferencesUtil.savePhone01(this, username);
                // 保存密码
                SharedPreferencesUtil.savePassword01(this, password);
            } else {
                SharedPreferencesUtil.clearPhone01(this);
                SharedPreferencesUtil.clearPassword01(this);
            }

            String phone_type = "android";
            String phone_model = SystemUtil.getSystemModel();
            String edition = SystemUtil.getSystemVersion();
            Log.d(TAG, TAG2 + "netLogin\n" + "khusername:" + username
                    + "\n" + "phone_type:" + phone_type + "\n" + "phone_model:" + phone_model + "\n"
                    + "edition:" + edition);
            // Either callback, success or error, dismisses this dialog.
            showProgressDialog();
            // Both login kinds call the same method; only the presenter instance differs, and it
            // decides which callback receives the result.
            presenterOrganizationLogin
                    .netStaffAndOrganizationLogin(username, password, phone_type, phone_model, edition);
        }
    }

    /**
     * 服务人员-登陆
     */
    public void imageLoginClick02( View view ) {
        // Staff login; identical to the merchant flow but it reads the second field set and sends
        // through presenterStaffLogin.
        if (!check_box_login_agreement.isChecked()) {
            Toast.makeText(mActivity, "请阅读并勾选隐私政策和服务协议", Toast.LENGTH_SHORT).show();
        } else {
            String username = edit_phone_02.getText().toString();
            if (!AccountValidate.validatePhone(this, username)) {
                return;
            }

            String password = edit_password_02.getText().toString();
            if (!AccountValidate.validatePasswordForLogin(this, password)) {
                return;
            }

            if (check_box_save_password_02.isChecked()) {
                // 保存账号
                SharedPreferencesUtil.savePhone02(this, username);
                // 保存密码
                SharedPreferencesUtil.savePassword02(this, password);
            } else {
                SharedPreferencesUtil.clearPhone02(this);
                SharedPreferencesUtil.clearPassword02(this);
            }

            String phone_type = "android";
            String phone_model = SystemUtil.getSystemModel();
            String edition = SystemUtil.getSystemVersion();
            Log.d(TAG, TAG2 + "netLogin\n" + "khusername:" + username
                    + "\n" + "phone_type:" + phone_type + "\n" + "phone_model:" + phone_model + "\n"
                    + "edition:" + edition);
            showProgressDialog();
            presenterStaffLogin
                    .netStaffAndOrganizationLogin(username, password, phone_type, phone_model, edition);
        }
    }

    /**
     * 跳转首页
     */
    private void goHomeActivity() {
        Log.d(TAG, TAG2 + "goHomeActivity");
        // 审核账号进入审核页面
        String user_phone = GsonUtil.getUserPhone(this.mActivity);
        Log.d(TAG, TAG2 + "user_phone = " + user_phone);
        // One fixed phone number takes priority over identity type and always opens
        // ExamineActivity.
        if (user_phone.equals("13800000000")) {
            startActivity(new Intent(this, ExamineActivity.class));
            this.finish();
            return;
        }
        user_identity_type = GsonUtil.getUserIdentityType(this.mActivity);
        Log.d(TAG, TAG2 + "LoginActivity - goHomeActivity\n" + "user_identity_type:"
                + user_identity_type);
        // Types 1 and 2 share StaffActivity, and 3 opens OrganizationActivity. For any other value
        // nothing starts and this screen stays open.
        switch (user_identity_type) {
            case 1:
            case 2:
                startActivity(new Intent(this, StaffActivity.class));
                this.finish();
                break;
            case 3:
                startActivity(new Intent(this, OrganizationActivity.class));
                this.finish();
                break;
        }
    }

    /**
     * 初始化网络请求
     */
    private void initNetworkRequest() {
        // 获得新的Android版本
        presenterGetNewAndroidVersion.onCreate();
        // Each presenter gets onCreate before attachView, pairing it with the callback that will
        // handle its results.
        presenterGetNewAndroidVersion.attachView(mViewGetNewAndroidVersion);

        // {服务商家}登陆服务器
        presenterOrganizationLogin.onCreate();
        presenterOrganizationLogin.attachView(mViewOrganizationLogin);

        // {服务人员}登陆服务器
        presenterStaffLogin.onCreate();
        presenterStaffLogin.attachView(mViewStaffLogin);
    }

    /**
     * Called from onDestroy so the presenters stop once the screen is gone.
     */
    private void stopNetworkRequest() {
        // 获得新的Android版本
        presenterGetNewAndroidVersion.onStop();

        // {服务商家}登陆服务器
        presenterOrganizationLogin.onStop();

        // {服务人员}登陆服务器
        presenterStaffLogin.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress dialog is dismissed before the presenters stop.
        dismissProgressDialog();

        stopNetworkRequest();
    }

    private ViewJsonObject mViewOrganizationLogin = new ViewJsonObject() {
        @Override
        public void onSuccess( JsonObject result ) {
            Log.d(TAG, TAG2 + "网络请求回调-{服务商家}登录: code = " + result.get("code"));
            dismissProgressDialog();
            // Both keys are read as strings: "1001" means success and "103" an unregistered phone.
            // "4001" and any other code show the server's message.
            String code = result.get("code").getAsString();
            String message = result.get("message").getAsString();
            switch (code) {
                case "1001":
                    Toast.makeText(LoginActivity.this, "登陆成功", Toast.LENGTH_SHORT).show();
                    // 写入{登陆操作}状态
                    SharedPreferencesUtil.saveLoginEditNumber(LoginActivity.this, "loginEditNumber");
                    // 写本地成功登录信息
                    SharedPreferencesUtil.writeLoginSuccessReturnInfo(LoginActivity.this, result.toString());
                    // 首次登陆后存储{当前用户ID}
                    String current_user_member_id = GsonUtil.getMemberId(MainApplication.getContext());
                    SharedPreferencesUtil.writeCurrentUserMemberId(mActivity, current_user_member_id);
                    goHomeActivity();
                    break;
                case "103":
                    Toast.makeText(LoginActivity.this, "手机号还没有被注册", Toast.LENGTH_SHORT).show();
                    break;
                case "4001":
                    Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(LoginActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        public void onError( String msg ) {
            dismissProgressDialog();
            // Network errors show the presenter's message through showTip.
            showTip(msg);
        }
    };

    private ViewJsonObject mViewStaffLogin = new ViewJsonObject() {
        @Override
        public void onSuccess( JsonObject result ) {
            Log.d(TAG, TAG2 + "网络请求回调-{服务人员}登录: code = " + result.get("code"));
            dismissProgressDialog();
            // Same handling as the merchant callback; the two differ only in their log text.
            String code = result.get("code").getAsString();
            String message = result.get("message").getAsString();
            switch (code) {
                case "1001":
                    Toast.makeText(LoginActivity.this, "登陆成功", Toast.LENGTH_SHORT).show();
                    // 写入{登陆操作状}态
                    SharedPreferencesUtil.saveLoginEditNumber(LoginActivity.this, "loginEditNumber");
                    // 写本地成功登录信息
                    SharedPreferencesUtil.writeLoginSuccessReturnInfo(LoginActivity.this, result.toString());
                    // 首次登陆后存储{当前用户ID}
                    String current_user_member_id = GsonUtil.getMemberId(MainApplication.getContext());
                    SharedPreferencesUtil.writeCurrentUserMemberId(mActivity, current_user_member_id);
                    // 跳转首页
                    goHomeActivity();
                    break;
                case "103":
                    Toast.makeText(LoginActivity.this, "手机号还没有被注册", Toast.LENGTH_SHORT).show();
                    break;
                case "4001":
                    Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(LoginActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        public void onError( String msg ) {
            dismissProgressDialog();
            showTip(msg);
        }
    };
    // 获取{最新Android版本}接口
    private ViewJsonObject mViewGetNewAndroidVersion = new ViewJsonObject() {
        @Override
        public void onSuccess( JsonObject result ) {
            dismissProgressDialog();
            Log.d(TAG, TAG2 + "网络请求回调-获取{最新Android版本}:\n" + result.toString());
            String code = result.get("code").getAsString();
            String message = result.get("message").getAsString();
            switch (code) {
                case "1001": {
                    GsonBuilder builder = new GsonBuilder();
                    Gson gson = builder.create();
                    // 获得Android版本更新信息
                    NewAndroidVersionObject newAndroidVersionObject = gson.fromJson(result,
                            NewAndroidVersionObject.class);
                    String version = newAndroidVersionObject.getData().getVersion();
                    int state = newAndroidVersionObject.getData().getState();
                    final String url = newAndroidVersionObject.getData().getUrl();
                    if (version == null) {
                        // The fallback applies only when the server omits the version; it is shown
                        // only in the dialog title.
                        version = "8.8.8";
                    }
                    // State 1 means nothing is offered. For any other state, such as 2 or 3, the
                    // values are stored for the cancel listener and the download dialog opens.
                    if (state != 1) {
                        m_version_state = state;
                        m_version_code = version;
                        m_version_url = url;
                        DownLoadApk(m_version_url, m_version_code);
                    }
                    break;
                }
                default: {
                    // A non-success code shows the server's message. The version fields keep their
                    // previous values.
                    Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }

        @Override
        public void onError( String msg ) {
            dismissProgressDialog();
            Log.d(TAG, TAG2 + "网络请求回调-获取{最新Android版本}:" + msg);
            // 过滤HTTP错误和连接失败的提示
            if (msg.contains("HTTP")) {
                return;
            }
            if (msg.contains("failed to connect")) {
                return;
            }
            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
        }
    };

    private void netGetNewAndroidVersion() {
        // 已标记不再提醒时不检测版本
        if (MainApplication.getIsNetGetNewAndroidVersion()) {
            return;
        }
        presenterGetNewAndroidVersion.netGetNewAndroidVersion();
    }

    /***
     * 下载最新APK
     */
    private void DownLoadApk( String url, String version ) {
        Log.d(TAG, TAG2 + "DownLoadApk");
        // The title reads the field m_version_code, which the caller sets to the same value just
        // before this call; the content is left empty.
        builder = AllenVersionChecker.getInstance().downloadOnly(
                UIData.create().setDownloadUrl(url).setTitle("发现新版本: v" + m_version_code)
                        .setContent("")); // 无版本更新内容.
        builder.setForceUpdateListener(() -> {
        });
        // Not silent, no forced re-download, and downloading, notification and failure UI all
        // shown, so the user sees each stage.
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
        // 点击确认下载后的回调
        builder.setReadyDownloadCommitClickListener(() -> {
            Toast.makeText(mActivity, "开始下载", Toast.LENGTH_SHORT).show();
        });
        // The dialog comes from createCustomDialogTwo, so it uses the app's layout in place of the
        // library default.
        builder.setCustomVersionDialogListener(createCustomDialogTwo());
        // Cancel behavior depends on the stored state. With state 2 the toast shows and the
        // application flag stops further checks; with state 3 it only shows a toast, and the next
        // onResume asks again.
        builder.setOnCancelListener(() -> {
            // 1.只需要提示不需要操作--执行相应操作
            if (m_version_state == 2) {
                Toast.makeText(mActivity, "建议升级，本次不再提醒", Toast.LENGTH_SHORT).show();
                MainApplication.setIsNetGetNewAndroidVersion(true);
            }
            // 2.只需要提示需要操作--执行相应操作
            if (m_version_state == 3) {
                Toast.makeText(mActivity, "为您更好的体验，请进行本次升级", Toast.LENGTH_SHORT).show();
            }
        });
        // Starts the check-and-download flow with this activity as its context.
        builder.executeMission(this);
    }

    private CustomVersionDialogListener createCustomDialogTwo() {
        // Builds the dialog from the app layout and fills the title and message from the bundle.
        // With the empty content set in DownLoadApk, the message view stays blank.
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog,
                    R.layout.custom_dialog_layout_wh_check_version_lib);
            TextView textView = (TextView) baseDialog.findViewById(R.id.tv_title);
            TextView tvMsg = (TextView) baseDialog.findViewById(R.id.tv_msg);
            textView.setText(versionBundle.getTitle());
            tvMsg.setText(versionBundle.getContent());
            // Touching outside the dialog cancels it, which runs the cancel listener set in
            // DownLoadApk.
            baseDialog.setCanceledOnTouchOutside(true);
            return baseDialog;
        };
    }

    /**
     * 隐私政策
     */
    public void web_01_click( View view ) {
        // Uses the same title and url extras as the privacy-policy case in the agreement dialog.
        Intent intent = new Intent(view.getContext(), WhWebActivity.class);
        intent.putExtra("title", "隐私政策");
        intent.putExtra("url", "https://agreement.example/api/get_agreement?name=嘀嗒守护服务Android隐私协议");
        startActivity(intent);
    }

    /**
     * 服务协议
     */
    public void web_02_click( View view ) {
        // Matches the service-agreement case in the agreement dialog.
        Intent intent = new Intent(view.getContext(), WhWebActivity.class);
        intent.putExtra("title", "服务协议");
        intent.putExtra("url", "https://agreement.example/api/get_agreement?name=嘀嗒守护服务Android服务协议");
        startActivity(intent);
    }

    /**
     * 忘记密码点击
     */
    public void findPasswordClick( View view ) {
        // The three password-reset handlers all open FindPassWordActivity with no extras, so they
        // behave the same.
        startActivity(new Intent(this, FindPassWordActivity.class));
    }

    public void findPasswordClick01( View view ) {
        startActivity(new Intent(this, FindPassWordActivity.class));
    }

    public void findPasswordClick02( View view ) {
        startActivity(new Intent(this, FindPassWordActivity.class));
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, TAG2 + "onActivityResult - requestCode = " + requestCode);
        // Only the power-whitelist request code is handled; other codes are just logged.
        switch (requestCode) {
            case PERMISSIONS_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS:
                // A missing extra reads as 0, and 0 means no warning. Any non-zero result shows
                // the push-message warning.
                int result = data.getIntExtra("result", 0);
                Log.d(TAG, TAG2 + "{电源白名单}设置结果: " + result);
                if (result != 0) {
                    Toast.makeText(mActivity, "App缺少必要权限，新消息可能无法推送", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
