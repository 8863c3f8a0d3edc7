/*
 * Shows the settlement list for a chosen year and month, fetching it through a presenter and
 * handing the JSON response to SettledManageUtil, which fills the list and the total. onCreate
 * must keep its order: layout and title, then the util's view and RecyclerView setup, then
 * presenter creation and view attach, and only then the first request for the current year and
 * month. Picking a year stores it and opens the month picker, and picking a month sends a new
 * request with both stored values. The response callback routes on the code field, and onDestroy
 * closes the dialog and stops the presenter.
 */
package com.zalvofen.youshifuwu.modelSettledManage;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.wh.view.custom.util.DateUtil;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.account.util.AccountUtil;
import com.zalvofen.youshifuwu.appBase.AutoLayoutBaseActivity;
import com.zalvofen.youshifuwu.appBase.AutoLayoutBaseImmersiveActivity;
import com.zalvofen.youshifuwu.modelSettledManage.adapter.SettledManageAdapter;
import com.zalvofen.youshifuwu.modelSettledManage.entity.SettledManageList;
import com.zalvofen.youshifuwu.modelSettledManage.util.MonthUtil;
import com.zalvofen.youshifuwu.modelSettledManage.util.YearUtil;
import com.zalvofen.youshifuwu.whNetwork.presenter.PresenterJsonObject;
import com.zalvofen.youshifuwu.whNetwork.view.ViewJsonObject;
import com.zalvofen.youshifuwu.whUtil.ImmersionUtil;
import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;
import com.zalvofen.youshifuwu.whUtil.TextUtil;
import com.zalvofen.youshifuwu.whUtil.ToastUtil;

public class SettledManageActivity extends AutoLayoutBaseImmersiveActivity {

    public static final String TAG = "byWh";
    public static final String TAG2 = "SettledManageActivity - ";

    private TextView text_settled_manage_year_select, text_settled_manage_month_select;

    /* 用于网络请求 */
    public PresenterJsonObject presenterGetSettledManage = new PresenterJsonObject(this);

    /**
     * InterfaceRecyclerView 点击事件接口
     */
    private SettledManageAdapter.CallBack controlSettledManageListRecyclerView = new SettledManageAdapter.CallBack() {

        /**
         * 无操作
         * @param bean
         */
        @Override
        public void onItemClickDetails(SettledManageList.DataBeanX.DataBean bean) {

        }

        @Override
        public void onItemClick(SettledManageList.DataBeanX.DataBean bean) {
            // A row click only logs the bean; nothing else on the screen changes.
            Log.d(TAG, TAG2 + "controlSettledManageListRecyclerView-onItemClick:" + "\n" +
                    bean.toString());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settled_manage);

        // 设置状态栏文字及图标为深色
        StatusBarUtil.setStatusBarFullScreenLight(this);

        // 设置 actionbar 占位符, 并激活沉浸式
        ImmersionUtil.setActionBarHeightRelativeLayout(this, true);

        // 初始化 状态栏，标题，导航栏
        TextUtil.initTitle(this, "结算管理", "#4A4A4A", 18);

        /* 年月选择控制按钮 */
        text_settled_manage_year_select = findViewById(R.id.text_settled_manage_year_select);
        text_settled_manage_month_select = findViewById(R.id.text_settled_manage_month_select);

        /* 加载初次数据 */
        year_select = DateUtil.getNowYear();
        month_select = DateUtil.getNowMonth();
        // The labels start at the current year and month, the same values the first request below
        // sends.
        text_settled_manage_year_select.setText(year_select);
        text_settled_manage_month_select.setText(month_select);

        /**
         * 服务列表工具初始化
         */
        SettledManageUtil.initView(this);
        // Must come after initView and before any response, because dealSettledManageList uses the
        // RecyclerView and click callback stored here.
        SettledManageUtil.initSettledManageListRecyclerView(this, controlSettledManageListRecyclerView);

        /**
         * 初始化网络请求
         */
        initNetworkRequest();

        // Runs only after initNetworkRequest, so the presenter is created and has its view
        // attached before the request goes out.
        netGetSettledManage(year_select, month_select);

    }

    /**
     * 网络相关
     */

    /** 初始化网络请求 */
    private void initNetworkRequest() {
        // 获取 结算数据
        presenterGetSettledManage.onCreate();
        // 绑定 MVP
        presenterGetSettledManage.attachView(mViewGetSettledManage);
    }

    /**
     * 网络请求(带参数)：获取 结算数据
     * @param year_select  ：传入参数 {年}
     * @param month_select  ：传入参数 {月}
     */
    private void netGetSettledManage(String year_select, String month_select) {
        //显示 dialog
        showProgressDialog();
        // The progress dialog shown above is closed in both onSuccess and onError.
        presenterGetSettledManage.netGetSettledManage(year_select, month_select);
    }

    /* 网络请求回调，成功/错误 */
    private ViewJsonObject mViewGetSettledManage = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject mJsonObject) {
            Log.d(TAG, TAG2 + "网络请求回调-获取{结算数据}:" + "\n" + "mJsonObject:" + "\n" + mJsonObject);
            dismissProgressDialog();

            // Both fields are read with getAsString, so the response must carry code and message;
            // Gson's get returns null for a missing member and the call then throws.
            String code = mJsonObject.get("code").getAsString();
            String message = mJsonObject.get("message").getAsString();

            switch (code) {
                case "1001":
                    // The whole response is passed on; the util parses it, rebuilds the rows and
                    // sets the total.
                    SettledManageUtil.dealSettledManageList(mJsonObject, SettledManageActivity.this);
                    break;

                case "4001":
                    Toast.makeText(SettledManageActivity.this, message, Toast.LENGTH_SHORT).show();

                    break;

                case "9999":
                    /* 提示并退出登录 */
                    ToastUtil.show(AutoLayoutBaseActivity.mActivity, message);
                    // Shows the server's message first, then logs out through AccountUtil.
                    AccountUtil.logout(AutoLayoutBaseActivity.mActivity);
                    break;

                default:
                    // Any other code, 4001 included, only shows the server's message.
                    Toast.makeText(SettledManageActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        public void onError(String error) {
            dismissProgressDialog();
            // On a failed request the dialog is closed and the error text is shown through
            // showTip.
            showTip(error);
        }
    };

    /**
     * Set to the current year when the activity is constructed and again in onCreate; the year
     * callback overwrites it, and each request sends the stored value.
     */
    String year_select = DateUtil.getNowYear();
    private YearUtil.CallBack callBackYearSelect = new YearUtil.CallBack() {
        @Override
        public void onSelect(String year) {
            // Only stores and shows the year; no request is sent until a month is picked in the
            // picker opened next.
            year_select = year;
            text_settled_manage_year_select.setText(year_select);

            /* 选择月度 */
            MonthUtil.showSpinner(SettledManageActivity.this, callBackMonthSelect);
        }
    };

    String month_select = DateUtil.getNowMonth();
    private MonthUtil.CallBack callBackMonthSelect = new MonthUtil.CallBack() {
        @Override
        public void onSelect(String month) {
            month_select = month;
            text_settled_manage_month_select.setText(month_select);

            // Sends the stored year together with the new month, so each month pick reloads the
            // list for that pair.
            netGetSettledManage(year_select, month_select);
        }
    };


    /**
     * 生命周期相关
     */

    /** 界面销毁 */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes any dialog left open by a request still running when the screen is torn down.
        dismissProgressDialog();

        stopNetworkRequest();
    }

    /** 摧毁网络请求 */
    private void stopNetworkRequest() {

        // Stops the presenter that onCreate started.
        presenterGetSettledManage.onStop();

    }


    /**
     * button 点击事件
     */

    /**
     * 返回
     * @param view
     */
    public void returnClick(View view) {
        // Closes this screen.
        finish();
    }

    /**
     * 年度选择框
     * @param view
     */
    public void settledManageYearSelectClick(View view) {
        /* 选择年度  */
        YearUtil.showSpinner(this, callBackYearSelect);
    }

    /**
     * 月度选择框
     * @param view
     */
    public void settledManageMonthSelectClick(View view) {
        /* 选择月度 */
        MonthUtil.showSpinner(this, callBackMonthSelect);
    }
}
