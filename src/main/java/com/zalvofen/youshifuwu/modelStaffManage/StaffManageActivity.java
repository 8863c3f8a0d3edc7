/*
 * Staff management screen that lists staff members, lets the user select one, and then enables,
 * disables or deletes that member after a confirmation dialog. onCreate sets up the views and
 * passes the row-selection callback to StaffManageUtil. It then attaches two presenter/view pairs
 * and requests the list. A successful list response goes to StaffManageUtil.dealStaffList, which
 * rebuilds the RecyclerView. A row tap stores the selected object and marks it as the single
 * selection. Each action button opens DialogStaffManage with a type/freeze pair. Confirming sends
 * the state request, and a successful response clears the selection and reloads the list.
 */
package com.zalvofen.youshifuwu.modelStaffManage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.account.util.AccountUtil;
import com.zalvofen.youshifuwu.appBase.AutoLayoutBaseImmersiveActivity;
import com.zalvofen.youshifuwu.modelServiceOrder.entity.AssignStaffObject;
import com.zalvofen.youshifuwu.modelStaffManage.adapter.StaffManageAdapter;
import com.zalvofen.youshifuwu.modelStaffManage.adapter.StaffManageCustomObject;
import com.zalvofen.youshifuwu.modelStaffManage.dialog.DialogStaffManage;
import com.zalvofen.youshifuwu.whNetwork.presenter.PresenterJsonObject;
import com.zalvofen.youshifuwu.whNetwork.view.ViewJsonObject;
import com.zalvofen.youshifuwu.whUtil.ImmersionUtil;
import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;
import com.zalvofen.youshifuwu.whUtil.TextUtil;
import com.zalvofen.youshifuwu.whUtil.ToastUtil;

/**
 * Class description:员工管理
 */
public class StaffManageActivity extends AutoLayoutBaseImmersiveActivity {
    public final static String TAG = "byWh";
    public final static String TAG2 = "StaffManageActivity - ";
    /**
     * Set in onCreate. The network callbacks use it for toasts and logout.
     */
    public static Activity mActivity;
    public static Application mApplication;
    public static EditText edit_staff_search;

    private static DialogStaffManage mDialogStaffManage;
    /**
     * Created during field initialization, but it must get onCreate and attachView in
     * initNetworkRequest before netGetStaffList can deliver results.
     */
    public PresenterJsonObject presenterGetStaffList = new PresenterJsonObject(StaffManageActivity.this);  //获取服务人员列表
    public PresenterJsonObject presenterSetStaffState = new PresenterJsonObject(StaffManageActivity.this);  //设置服务人员状态
    private AssignStaffObject mAssignStaffObject;
    /**
     * Set only by the row callback and cleared after a successful state change. The three action
     * buttons refuse to open the dialog while it is null.
     */
    private StaffManageCustomObject mSelectStaffManageCustomObject; //Recycler列表中选中的item对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_manage);
        mApplication = getApplication();
        mActivity = this;
        edit_staff_search = findViewById(R.id.edit_staff_search);

        StatusBarUtil.setStatusBarFullScreenLight(this); //状态栏全屏沉浸
        ImmersionUtil.setActionBarHeightRelativeLayout(this, true);  //根据设备状态栏高度调整标题栏
        TextUtil.initTitle(this, "员工管理", "#4A4A4A", 18); //标题栏字体颜色大小

        // initStaffListRecyclerView must run before the first list response, because dealStaffList
        // installs its adapter on the RecyclerView found there. The callback field passed to it is
        // already set, since instance field initializers run before onCreate.
        StaffManageUtil.initView(this); //控件实例化

        StaffManageUtil.initStaffListRecyclerView(this, controlStaffManageListRecyclerView);//初始化RecyclerView控件

        // The views must be attached before the first request so the response has a receiver.
        initNetworkRequest(); //网络请求初始化
        netGetStaffList(); //网络请求{服务人员列表-干师傅列表}

    }

    /*
     * 网络请求{接口}初始化
     */
    private void initNetworkRequest() {
        //Presenter获取JsonObject,并创建ViewJsonObject匿名类在onSuccess中处理
        presenterGetStaffList.onCreate();
        presenterGetStaffList.attachView(mViewGetStaffList);

        //员工状态变更.冻结或解冻 (设置服务人员状态)
        presenterSetStaffState.onCreate();
        presenterSetStaffState.attachView(mViewSetStaffState);
    }

    /*
     * Recycler列表item控制
     */
    private StaffManageAdapter.CallBack controlStaffManageListRecyclerView =
            new StaffManageAdapter.CallBack() {
                @Override
                public void onRadioSelect(StaffManageCustomObject mStaffManageCustomObject) {
                    Log.d(TAG, TAG2 + "选择 - " + mStaffManageCustomObject.toString());
                    // The stored object is the same instance held in StaffManageUtil's list, which
                    // setListSelect matches by reference.
                    mSelectStaffManageCustomObject = mStaffManageCustomObject;
                    StaffManageUtil.setListSelect(mSelectStaffManageCustomObject);
                }
            };

    /*
     * 网络请求参数
     */
    private String condition_select = "";
    /**
     * Every request sends page 1 with size 100; no code here changes either value.
     */
    private int page = 1;
    private int page_size = 100;

    /*
     * 服务人员列表-干师傅列表
     */
    private void netGetStaffList() {
        // The progress dialog is dismissed in both onSuccess and onError of mViewGetStaffList.
        showProgressDialog();
        presenterGetStaffList.netGetStaffList(condition_select, page, page_size);
    }

    /*
     * 网络请求{服务人员列表}回调
     */
    private ViewJsonObject mViewGetStaffList = new ViewJsonObject() {

        @Override
        public void onSuccess(JsonObject jsonObject) {
            Log.d(TAG, TAG2 + "网络请求回调-获取{服务人员列表}:\nJsonObject:\n" + jsonObject);
            dismissProgressDialog();
            // The response's code and message are read as strings, and the switch below chooses
            // the branch on the code.
            String code = jsonObject.get("code").getAsString();
            String message = jsonObject.get("message").getAsString();
            switch (code) {
                case "1001": {// 1001：成功
                    //拿到json字符串然后用Gson转成Java对象  解析服务人员列表数据
                    Gson gson = new GsonBuilder().create(); //使用GsonBuilder生成反序列化对象
                    mAssignStaffObject = gson.fromJson(jsonObject, AssignStaffObject.class);
                    // dealStaffList parses the same JsonObject again into its own
                    // StaffManageObject and rebuilds the adapter from it.
                    StaffManageUtil.dealStaffList(jsonObject, mActivity);
                    break;
                }
                case "9999":
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);//9999：被注销
                    break;
                default:
                    // Any code other than the two above only shows the server's message, and the
                    // list stays as it was.
                    Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
                    break;
            }
        }

        @Override
        public void onError(String e) {
            dismissProgressDialog();
            showTip(e);
        }

    };

    /*
     * 网络请求{使用状态冻结或解冻}  设置服务人员状态
     */
    private void netSetStaffState(String type, String freeze) {
        showProgressDialog();
        // This relies on a non-null selection, which the button handlers check before the dialog
        // can be shown.
        int id = mSelectStaffManageCustomObject.getId();
        presenterSetStaffState.netSetStaffState(id, type, freeze);
    }

    /*
     * 网络请求{使用状态冻结或解冻}回调  设置服务人员状态
     */
    private ViewJsonObject mViewSetStaffState = new ViewJsonObject() {

        @Override
        public void onSuccess(JsonObject jsonObject) {
            Log.d(TAG, TAG2 + "网络请求回调-设置{服务人员状态}:\nJsonObject:\n" + jsonObject);
            dismissProgressDialog();
            String code = jsonObject.get("code").getAsString();
            String message = jsonObject.get("message").getAsString();
            switch (code) {
                case "1001": {// 1001：成功
                    // The reload creates new row objects, so the old reference would match no row
                    // in setListSelect and would only point at stale data.
                    mSelectStaffManageCustomObject = null; //选中清空
                    // The reload reuses condition_select, so an active search filter stays
                    // applied.
                    netGetStaffList(); //网络请求{服务人员列表-干师傅列表}
                    break;
                }
                case "9999":
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);//9999：被注销
                    break;
                default:
                    Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
                    break;
            }
        }

        @Override
        public void onError(String e) {
            dismissProgressDialog();
            showTip(e);
        }

    };

    /*
     * 对话框控制{操作员工状态弹窗}
     */
    private DialogStaffManage.CallBack iDialogControl = new DialogStaffManage.CallBack() {
        @Override
        public void onConfirm(StaffManageCustomObject mStaffManageCustomObject, String type, String freeze) {
            // The request takes its id from mSelectStaffManageCustomObject and its type and freeze
            // values from the dialog.
            mDialogStaffManage.dismiss();
            netSetStaffState(type, freeze);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the progress dialog first means a request still pending at destroy does not
        // leave it on screen.
        dismissProgressDialog();
        stopNetworkRequest();
    }

    /*
     * 停止网络请求{接口}
     */
    private void stopNetworkRequest() {
        presenterGetStaffList.onStop();
        presenterSetStaffState.onStop(); //设置服务人员状态

    }

    /*
     * 返回按钮
     */
    public void returnClick(View view) {
        finish();
    }

    /*
     * 搜索按钮_员工姓名或手机号
     */
    public void staffSearchClick(View view) {
        // Empty input sends an empty condition, and the text also filters later reloads.
        condition_select = edit_staff_search.getText().toString();
        netGetStaffList(); //网络请求{服务人员列表}
    }

    /*
     * 启用按钮
     */
    public void staffEnableClick(View view) {
        if (mSelectStaffManageCustomObject == null) {
            Toast.makeText(mActivity, "请选择员工", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d(TAG, TAG2 + "启用 - " + mSelectStaffManageCustomObject.toString());
        // The enable button passes type "freeze" with freeze "1", and the dialog hands these back
        // through onConfirm to netSetStaffState.
        mDialogStaffManage = new DialogStaffManage(mActivity, iDialogControl
                , mSelectStaffManageCustomObject, "freeze", "1"
        );
        mDialogStaffManage.show();

    }

    /*
     * 停用按钮
     */
    public void staffDisableClick(View view) {
        if (mSelectStaffManageCustomObject == null) {
            Toast.makeText(mActivity, "请选择员工", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d(TAG, TAG2 + "停用 - " + mSelectStaffManageCustomObject.toString());
        // The disable button passes the same "freeze" type as enable, but with freeze "-1".
        mDialogStaffManage = new DialogStaffManage(mActivity, iDialogControl
                , mSelectStaffManageCustomObject, "freeze", "-1"
        );
        mDialogStaffManage.show();
    }

    /*
     * 删除按钮
     */
    public void staffDeleteClick(View view) {
        if (mSelectStaffManageCustomObject == null) {
            Toast.makeText(mActivity, "请选择员工", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d(TAG, TAG2 + "删除 - " + mSelectStaffManageCustomObject.toString());
        // The delete button passes type "del" with freeze "-1", and the request goes through the
        // same path as the two freeze actions.
        mDialogStaffManage = new DialogStaffManage(mActivity, iDialogControl
                , mSelectStaffManageCustomObject, "del", "-1"
        );
        mDialogStaffManage.show();

    }
}
