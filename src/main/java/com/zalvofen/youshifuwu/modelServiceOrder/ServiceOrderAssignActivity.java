/*
 * Shows a searchable list of staff for one service order and passes the chosen entry to a
 * confirmation screen. onCreate reads the order id and number from the intent extras. It lets
 * ServiceOrderAssignUtil build the views and the list, wired to the click callback below, attaches
 * each presenter to its callback, and then requests the first page. Search sends the same request
 * again with the typed text. When the confirmation screen returns result 0 this screen closes as
 * well, and any other result keeps it open.
 */
package com.zalvofen.youshifuwu.modelServiceOrder;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.account.util.AccountUtil;
import com.zalvofen.youshifuwu.appBase.AutoLayoutBaseImmersiveActivity;
import com.zalvofen.youshifuwu.modelServiceOrder.adapter.AssignStaffListAdapterV2;
import com.zalvofen.youshifuwu.modelServiceOrder.entity.AssignStaffObjectV2;
import com.zalvofen.youshifuwu.whNetwork.presenter.PresenterJsonObject;
import com.zalvofen.youshifuwu.whNetwork.view.ViewJsonObject;
import com.zalvofen.youshifuwu.whUtil.ImmersionUtil;
import com.zalvofen.youshifuwu.whUtil.TextUtil;
import com.zalvofen.youshifuwu.whUtil.ToastUtil;

/** 服务商-订单-选择{服务人员}
 * 1. 列表显示服务人员，可搜索
 */
public class ServiceOrderAssignActivity extends AutoLayoutBaseImmersiveActivity {
    public static final String TAG = "byWh";
    public static final String TAG2 = "ServiceOrderAssignActivity - ";

    /**
     * Static and set in onCreate, so they point at the most recently created instance; the
     * callbacks use mActivity for toasts, logout and dealStaffList.
     */
    public static Application mApplication;
    public static Activity mActivity;
    public PresenterJsonObject presenterGetStaffList = new PresenterJsonObject(ServiceOrderAssignActivity.this);
    public PresenterJsonObject presenterAcceptServiceOrder = new PresenterJsonObject(ServiceOrderAssignActivity.this);
    public PresenterJsonObject presenterSendServiceOrderSign = new PresenterJsonObject(ServiceOrderAssignActivity.this);
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult to read
     * the confirmation screen's outcome.
     */
    public static final int SERVICE_ORDER_ASSIGN_STAFF = 1010;              // {订单/分派/人员}
    private String service_order_id;
    /**
     * Both defaults are overwritten in initBundle; order_number is the value sent with the
     * staff-list request.
     */
    private String service_order_number = "0000000000";
    private String order_number = "0000000000";         // 工单号码

    /**
     * Filter text for the staff-list request, empty until the user searches.
     */
    private String condition_select = "";                                // 搜索条件
    /**
     * page is never changed in this class, so every request asks for page 1 with up to 100
     * entries.
     */
    private int page = 1;
    private int page_size = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_assign);
        mApplication = getApplication();
        mActivity = ServiceOrderAssignActivity.this;
        ImmersionUtil.setActionBarHeightRelativeLayout(this, false);
        TextUtil.initTitle(ServiceOrderAssignActivity.this, "", "#FFFFFF", 20);
        // The order of calls matters: initBundle must run before netGetStaffList so order_number
        // is set, and initNetworkRequest must attach the views before the request, or the result
        // has no callback to reach.
        initBundle();
        ServiceOrderAssignUtil.initView(this);
        ServiceOrderAssignUtil.initStaffListRecyclerView(this, controlStaffListRecyclerView);
        initNetworkRequest();
        netGetStaffList();
    }

    private void initBundle() {
        Intent intent = getIntent();
        // The extras must be present, because getString is called on the bundle directly; a
        // missing key yields null.
        Bundle bundle = intent.getExtras();
        service_order_id = bundle.getString("service_order_id");
        service_order_number = bundle.getString("service_order_number");
        // The staff list is requested with the service order number carried in order_number.
        order_number = service_order_number;
        Log.d(TAG, TAG2 + "service_order_id = " + service_order_id);
        Log.d(TAG, TAG2 + "service_order_number = " + service_order_number);
    }

    private void initNetworkRequest() {
        presenterGetStaffList.onCreate();
        presenterGetStaffList.attachView(mViewGetStaffList);
        presenterAcceptServiceOrder.onCreate();
        presenterAcceptServiceOrder.attachView(mViewAcceptServiceOrder);
        presenterSendServiceOrderSign.onCreate();
        presenterSendServiceOrderSign.attachView(mViewSendServiceOrderSign);
    }

    private void stopNetworkRequest() {
        presenterGetStaffList.onStop();
        presenterAcceptServiceOrder.onStop();
        presenterSendServiceOrderSign.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "ServiceOrderAssignActivity-onDestroy");
        // Closes any open progress dialog before the presenters are stopped.
        dismissProgressDialog();
        stopNetworkRequest();
    }


    /** 网络请求-{获取服务人员列表}*/
    private void netGetStaffList() {
        // The dialog shown here is dismissed in both onSuccess and onError of mViewGetStaffList.
        showProgressDialog();
        presenterGetStaffList.netGetStaffListV2(condition_select, page, page_size, order_number);
    }

    /**
     * 请求回调
     * 1. 获取{服务人员}
     * 2. 点击{搜索}
     */
    private ViewJsonObject mViewGetStaffList = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject result) {
            Log.d(TAG, TAG2 + "网络请求回调-获取{服务人员列表}\n" + result);
            dismissProgressDialog();
            // The response must contain "code" and "message"; "1001" renders the list, "9999"
            // shows the message and logs out, and any other code shows it as a long toast.
            String code = result.get("code").getAsString();
            String message = result.get("message").getAsString();
            switch (code) {
                case "1001":                //成功
                    ServiceOrderAssignUtil.dealStaffList(result, mActivity);
                    break;
                case "9999":                //失败
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default:                    //失败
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



    private void netAcceptServiceOrder() {
    }

    /** 请求回调-{接单} */
    private ViewJsonObject mViewAcceptServiceOrder = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject result) {
            // Handles the same "1001"/"9999"/other codes as the staff-list callback, but success
            // does nothing and the progress dialog is only dismissed on error.
            Log.d(TAG, TAG2 + "网络请求回调-获取{接单}:\n" + result.toString());
            String code = result.get("code").getAsString();
            String message = result.get("message").getAsString();
            switch (code) {
                case "1001":                //成功
                    break;
                case "9999":                //失败
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default:                    //失败
                    ToastUtil.show(mActivity, message);
                    break;
            }
        }
        @Override
        public void onError(String errorMsg) {
            dismissProgressDialog();
            showTip(errorMsg);
        }
    };


    private void netSendServiceOrderSign() {
    }

    /** 请求回调-{签到/签退} */
    private ViewJsonObject mViewSendServiceOrderSign = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject result) {
            // Same code handling as the accept callback: "9999" logs out, other failures show the
            // message.
            Log.d(TAG, TAG2 + "网络请求回调-{签到/签退}:\n" + result.toString());
            String code = result.get("code").getAsString();
            String message = result.get("message").getAsString();
            switch (code) {
                case "1001":                //成功
                    break;
                case "9999":                //失败
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default:                    //失败
                    ToastUtil.show(mActivity, message);
                    break;
            }
        }
        @Override
        public void onError(String errorMsg) {
            dismissProgressDialog();
            showTip(errorMsg);
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
    }




    //region I. 事件监听

    /** 控制： 服务人员列表 */
    private AssignStaffListAdapterV2.CallBack controlStaffListRecyclerView = new AssignStaffListAdapterV2.CallBack() {
        @Override
        public void onItemClick(AssignStaffObjectV2.DataBeanX.DataBean dataBean) {
            // A plain item click only logs; only the details click navigates.
            Log.d(TAG, TAG2 + "controlServiceOrderListRecyclerView-onItemClick:\n" + dataBean.toString());
        }
        @Override
        public void onItemClickDetails(AssignStaffObjectV2.DataBeanX.DataBean dataBean) {
            Log.d(TAG, TAG2 + "controlServiceOrderListRecyclerView-onItemClickDetails:\n" + dataBean.toString());
            // Passes the order id and the selected entry as a serializable extra; the confirmation
            // screen reads both back under the same keys.
            Intent intent = new Intent(ServiceOrderAssignActivity.this, ServiceOrderAssignStaffActivity.class);
            intent.putExtra("service_order_id", service_order_id);
            intent.putExtra("assign_staff_serializable", dataBean);
            startActivityForResult(intent, SERVICE_ORDER_ASSIGN_STAFF);
        }
    };

    //region 事件-{点击事件}

    public void returnClick(View view) {
        finish();
    }

    // 搜索
    public void assignStaffSearchClick(View view) {
        // Takes the current search box text, which may be empty, and reloads from page 1 with it
        // as the condition.
        condition_select = ((EditText)findViewById(R.id.edit_assign_staff_search)).getText().toString();
        netGetStaffList();
    }
    //endregion

    //endregion

    /** 请求结果 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, TAG2 +"onActivityResult - requestCode = " + requestCode);
        switch (requestCode) {
            case SERVICE_ORDER_ASSIGN_STAFF: {      // {订单/分派/人员}
                // The confirmation screen sends 0 after a successful assignment and 2 on return or
                // back; a missing extra also reads as 0, and only 0 closes this list.
                int result = data.getIntExtra("result", 0);
                Log.d(TAG, TAG2 +"{服务订单分派人员}结果: " + result);
                if (result == 0) {
                    finish();
                }
                break;
            }
        }
    }
}
