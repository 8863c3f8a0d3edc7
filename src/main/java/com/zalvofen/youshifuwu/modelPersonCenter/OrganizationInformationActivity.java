/*
 * Screen for editing a service organization's settings. onCreate binds a view callback to each of
 * two presenters and then loads the current data. A successful load parses the JSON, copies its
 * workdays into mWorkday and hands the raw JSON to OrganizationInformationUtil to fill the form.
 * The time pickers and the workday dialog report choices through callbacks that only refresh the
 * form. Submission gathers values from OrganizationInformationUtil, the two time-select utilities
 * and mWorkday, then posts them. Both response handlers branch on the string "code": success, the
 * logout code, or anything else, which shows the server's message.
 */
package com.zalvofen.youshifuwu.modelPersonCenter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.account.util.AccountUtil;
import com.zalvofen.youshifuwu.appBase.AutoLayoutBaseImmersiveActivity;
import com.zalvofen.youshifuwu.modelPersonCenter.dialogWorkday.DialogWorkdaySelect;
import com.zalvofen.youshifuwu.modelPersonCenter.entity.OrganizationInformationObject;
import com.zalvofen.youshifuwu.modelPersonCenter.util.ServiceEndTimeSelectUtil;
import com.zalvofen.youshifuwu.modelPersonCenter.util.ServiceStartTimeSelectUtil;
import com.zalvofen.youshifuwu.whNetwork.presenter.PresenterJsonObject;
import com.zalvofen.youshifuwu.whNetwork.view.ViewJsonObject;
import com.zalvofen.youshifuwu.whUtil.ImmersionUtil;
import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;
import com.zalvofen.youshifuwu.whUtil.TextUtil;
import com.zalvofen.youshifuwu.whUtil.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构信息：读取机构信息填入表单(OrganizationInformationUtil)，
 * 可修改服务状态、接单服务时间、工作日、节假日服务和机构描述，保存到uptate_mechanism_service
 */
public class OrganizationInformationActivity extends AutoLayoutBaseImmersiveActivity {
    public static final String TAG = "byWh";
    public static final String TAG2 = "OrganizationInformationActivity - ";
    public static Activity mActivity;
    public static Application mApplication;

    /**
     * Two presenters are used so load and save responses reach different handlers. Each is bound
     * in initNetworkRequest before any request is sent.
     */
    public PresenterJsonObject presenterGetOrganizationInformation = new PresenterJsonObject(this);
    public PresenterJsonObject presenterUpdateOrganizationInformation = new PresenterJsonObject(this);

    /**
     * Set only by a successful load; until then it is null.
     */
    private OrganizationInformationObject mOrganizationInformationObject;
    /**
     * 工作日(1..7)，DialogWorkdaySelect确认时就地改写这个列表
     */
    private List<Integer> mWorkday = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_information);

        mApplication = getApplication();
        mActivity = this;
        StatusBarUtil.setStatusBarFullScreenLight(this);//沉浸式布局
        ImmersionUtil.setActionBarHeightRelativeLayout(this, false);
        TextUtil.initTitle(this, "机构信息", "#4A4A4A", 20);
        // The views are prepared before the request so the response has a form to fill.
        // initNetworkRequest runs before the load so mViewGetOrganizationInformation is attached
        // when the answer arrives.
        OrganizationInformationUtil.initView(this);
        initNetworkRequest();
        netGetOrganizationInformation();
    }

    private void netGetOrganizationInformation() {
        // The dialog opened here is dismissed in both callback methods and again in onDestroy.
        showProgressDialog();
        presenterGetOrganizationInformation.netGetOrganizationInformation();
    }

    private ViewJsonObject mViewGetOrganizationInformation = new ViewJsonObject() {
        //服务机构获取机构信息网络请求回调
        @Override
        public void onSuccess(JsonObject jsonObject) {
            Log.d(TAG, TAG2 + "网络请求回调-{服务机构}获取{机构信息}:\n" + jsonObject);
            dismissProgressDialog();
            String code = jsonObject.get("code").getAsString();
            String message = jsonObject.get("message").getAsString();

            // Compared as strings because code is read with getAsString, whatever JSON type the
            // server uses for it.
            switch (code) {
                case "1001"://请求数据成功
                    Gson gson = new GsonBuilder().create();
                    mOrganizationInformationObject = gson.fromJson(jsonObject, OrganizationInformationObject.class);
                    // Cleared and refilled rather than replaced, so this stays the same list
                    // object that workdayClick hands to the dialog. For example, a weekday value
                    // of [1,2,3,4,5] leaves mWorkday holding exactly those five ids.
                    mWorkday.clear();
                    mWorkday.addAll(mOrganizationInformationObject.getData().getWeekday());
                    // The form is filled from the raw JsonObject, not from the parsed
                    // mOrganizationInformationObject.
                    OrganizationInformationUtil.showDataToView(jsonObject);
                    break;
                case "9999"://验证未通过
                    ToastUtil.show(mActivity, message);
                    // An authentication failure ends the session through AccountUtil instead of
                    // only closing this page.
                    AccountUtil.logout(mActivity);
                    break;
                default:
                    // Any other code leaves no data to edit, so the message is shown and the page
                    // closes.
                    Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        }

        @Override
        public void onError(String error) {
            dismissProgressDialog();
            // A failed load also closes the page, after showing the error through showTip.
            showTip(error);
            finish();
        }
    };

    private void netUpdateOrganizationInformation() {
        //工作日
        if (mWorkday.isEmpty()) {
            // With no workday selected, submission stops at this toast: no request is sent and no
            // progress dialog appears.
            Toast.makeText(mActivity, "请选择工作日", Toast.LENGTH_SHORT).show();
            return;
        }
        String is_holiday = OrganizationInformationUtil.getHolidayServiceState();
        String is_weekend = OrganizationInformationUtil.getWeekendServiceState();
        // The times come from the select utilities' own getTime, not from the text that
        // setServiceStartTime or setServiceEndTime put on screen.
        String start_at = ServiceStartTimeSelectUtil.getTime();
        String end_at = ServiceEndTimeSelectUtil.getTime();
        String is_open = OrganizationInformationUtil.getServiceState();
        String note = OrganizationInformationUtil.getOrganizationDescribe();
        // 工作日的json格式，例如 [1,2,3,4,5]
        String weekday = new GsonBuilder().create().toJson(mWorkday);

        String requestLog = TAG2 + "网络请求-{服务机构}更新{机构信息}:" +
                "\nis_holiday:" + is_holiday +
                "\nis_weekend:" + is_weekend +
                "\nstart_at:" + start_at +
                "\nend_at:" + end_at +
                "\nis_open:" + is_open +
                "\nnote:" + note +
                "\nweekday:" + weekday;
        Log.d(TAG, requestLog);

        showProgressDialog();
        // The seven String arguments go in this fixed order. Swapping two of them would still
        // compile, so keep them aligned with the method's parameters.
        presenterUpdateOrganizationInformation.netUpdateOrganizationInformation(
                is_holiday,//节假日是否提供服务
                is_weekend,//周末是否提供服务
                start_at,//接单开始时间
                end_at,//接单结束时间
                is_open,//服务状态
                note,//机构描述
                weekday);//工作日的json格式
    }

    private ViewJsonObject mViewUpdateOrganizationInformation = new ViewJsonObject() {
        //更新机构信息网络请求回调
        @Override
        public void onSuccess(JsonObject jsonObject) {
            Log.d(TAG, TAG2 + "网络请求回调-{服务机构}更新{机构信息}:\nJsonObject:\n" + jsonObject);
            dismissProgressDialog();
            String code = jsonObject.get("code").getAsString();
            String message = jsonObject.get("message").getAsString();
            switch (code) {
                case "1001":
                    // A successful save shows the server's message and closes the page.
                    Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case "9999"://验证未通过
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default:
                    // Unlike a failed load, a rejected save keeps the page open, so the user can
                    // change the form and submit again.
                    Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
                    break;
            }
        }

        @Override
        public void onError(String error) {
            dismissProgressDialog();
            // After a network error on save the page also stays open, and the form input is kept.
            showTip(error);
        }
    };

    private void initNetworkRequest() {
        presenterGetOrganizationInformation.onCreate();
        presenterGetOrganizationInformation.attachView(mViewGetOrganizationInformation);
        presenterUpdateOrganizationInformation.onCreate();
        presenterUpdateOrganizationInformation.attachView(mViewUpdateOrganizationInformation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog still showing when the page is destroyed mid-request, then
        // stops both presenters.
        dismissProgressDialog();
        stopNetworkRequest();
    }

    private void stopNetworkRequest() {
        presenterGetOrganizationInformation.onStop();
        presenterUpdateOrganizationInformation.onStop();
    }

    private ServiceStartTimeSelectUtil.CallBackSelect callBackServiceStartTimeSelect = new ServiceStartTimeSelectUtil.CallBackSelect() {
        @Override
        public void onSelect(String result) {
            // Updates only the displayed start time; the value that gets submitted is read later
            // through ServiceStartTimeSelectUtil.getTime.
            OrganizationInformationUtil.setServiceStartTime(result);
        }
    };

    private ServiceEndTimeSelectUtil.CallBackSelect callBackServiceEndTimeSelect = new ServiceEndTimeSelectUtil.CallBackSelect() {
        @Override
        public void onSelect(String name) {
            // Same as for the start time: the submitted end time is read later through
            // ServiceEndTimeSelectUtil.getTime.
            OrganizationInformationUtil.setServiceEndTime(name);
        }
    };

    private DialogWorkdaySelect.CallBack callBackWorkdaySelect = new DialogWorkdaySelect.CallBack() {
        @Override
        public void onSelect(List<Integer> workday) {
            // Refreshes the workday display only. mWorkday is not reassigned here, so the
            // submitted days are whatever the dialog left in that shared list.
            OrganizationInformationUtil.updateWorkday(workday);
        }
    };

    /**
     * This and the other click methods have the public void name(View) form that android:onClick
     * attributes require.
     */
    public void serviceTimeStartClick(View view) {
        ServiceStartTimeSelectUtil.showSelector(mActivity, callBackServiceStartTimeSelect);
    }

    public void serviceTimeEndClick(View view) {
        ServiceEndTimeSelectUtil.showSelector(mActivity, callBackServiceEndTimeSelect);
    }

    public void workdayClick(View view) {
        // mActivity is passed as both the context and the activity argument, and mWorkday is
        // passed by reference rather than as a copy.
        new DialogWorkdaySelect(mActivity, mActivity, mWorkday, callBackWorkdaySelect).show();
    }

    public void submitOrganizationInformationClick(View view) {
        netUpdateOrganizationInformation();
    }

    /**
     * Leaves without saving, so any unsaved form edits are discarded.
     */
    public void returnClick(View view) {
        finish();
    }

}
