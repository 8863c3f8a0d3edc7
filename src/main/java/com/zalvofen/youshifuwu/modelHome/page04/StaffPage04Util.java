/*
 * Drives the fourth home tab for a staff account through static fields that all its methods share.
 * initView must run first: it stores the Activity, places the top bar under the status bar, caches
 * the staff and organization views, and wires taps for dialing the director, the legal page,
 * account cancellation and three cache-clearing rows. dealPersonalInformation and
 * dealOrganizationInformation parse JSON replies with Gson and write into those views, keeping the
 * organization result for the dial tap. Confirming cancellation sends a feedback message through
 * PresenterJsonObject, answered in mViewSendFeedback, and stop ends that presenter's work.
 */
package com.zalvofen.youshifuwu.modelHome.page04;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelPersonCenter.LegalActivity;
import com.zalvofen.youshifuwu.modelPersonCenter.entity.OrganizationInformationObject;
import com.zalvofen.youshifuwu.modelPersonCenter.entity.PersonalInformationObject;
import com.zalvofen.youshifuwu.whNetwork.presenter.PresenterJsonObject;
import com.zalvofen.youshifuwu.whNetwork.view.ViewJsonObject;
import com.zalvofen.youshifuwu.whUtil.CacheUtil;
import com.zalvofen.youshifuwu.whUtil.GlideUtil;
import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;
import com.zalvofen.youshifuwu.whUtil.ToastUtil;

public class StaffPage04Util {

    public static final String TAG = "byWh";
    public static final String TAG2 = "StaffPage04Util - ";

    /**
     * Assigned in initView and used by every listener, callback and deal method; as a static field
     * it points at the Activity that called initView most recently.
     */
    private static Activity mActivity;

    private static RoundedImageView home_body_04_staff_avatar;
    private static TextView home_body_04_staff_name;
    private static TextView home_body_04_staff_phone;

    private static RoundedImageView text_home_body_04_organization_avatar;
    private static TextView text_home_body_04_organization_name;
    private static ImageView image_home_body_04_organization_phone;
    private static TextView text_home_body_04_organization_phone;
    private static TextView text_home_body_04_organization_score_top;
    private static TextView text_home_body_04_organization_complaint_top;
    private static TextView text_home_body_04_organization_complaint;
    /**
     * Null until dealOrganizationInformation has parsed a reply; the dial tap depends on it for
     * the director phone and returns early while it is null.
     */
    private static OrganizationInformationObject mOrganizationInformationObject;

    /**
     * A fresh dialog is stored here on each tap of the cancellation row, so the callback always
     * dismisses the dialog on screen.
     */
    private static DialogCancellation mDialogCancellation;
    private static DialogCancellation.CallBack mDialogCancellationCallBack = new DialogCancellation.CallBack() {
        @Override
        public void onConfirm(int position) {
            // Closing the dialog first lets the request run in the background; its result appears
            // later as a toast from mViewSendFeedback. The position argument is ignored.
            mDialogCancellation.dismiss();
            netSendFeedback("App消息:用户希望注销账户,请与该用户取得联系。");
        }
    };

    /**
     * All ids used below must be present in the Activity's layout, since nothing is null-checked
     * and calling a method on a missing view throws. A second call points all static views and
     * listeners at the new Activity.
     */
    public static void initView(Activity activity) {

        mActivity = activity;

        //设置ActionBar高度
        setActionBarHeightLinearLayout(mActivity, false);

        //初始化组件
        home_body_04_staff_avatar = mActivity.findViewById(R.id.home_body_04_staff_avatar);
        home_body_04_staff_name = mActivity.findViewById(R.id.home_body_04_staff_name);
        home_body_04_staff_phone = mActivity.findViewById(R.id.home_body_04_staff_phone);
        text_home_body_04_organization_avatar = mActivity.findViewById(R.id.text_home_body_04_organization_avatar);
        text_home_body_04_organization_name = mActivity.findViewById(R.id.text_home_body_04_organization_name);
        image_home_body_04_organization_phone = mActivity.findViewById(R.id.image_home_body_04_organization_phone);
        text_home_body_04_organization_phone = mActivity.findViewById(R.id.text_home_body_04_organization_phone);
        text_home_body_04_organization_score_top = mActivity.findViewById(R.id.text_home_body_04_organization_score_top);
        text_home_body_04_organization_complaint_top = mActivity.findViewById(R.id.text_home_body_04_organization_complaint_top);
        text_home_body_04_organization_complaint = mActivity.findViewById(R.id.text_home_body_04_organization_complaint);

        //给机构添加拨打电话的点击事件
        image_home_body_04_organization_phone = mActivity.findViewById(R.id.image_home_body_04_organization_phone);
        image_home_body_04_organization_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //拨打电话 (机构信息未到时不拨)
                if (mOrganizationInformationObject == null) return;
                String organizationDirectorPhone = mOrganizationInformationObject.getData().getDirector_phone();
                // ACTION_DIAL only opens the dialer with the number prefilled; the user places the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + organizationDirectorPhone);
                intent.setData(data);
                mActivity.startActivity(intent);
            }
        });

        //检查更新
        LinearLayout layout_update_check = mActivity.findViewById(R.id.layout_update_check);
        layout_update_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        //清理缓存
        final TextView text_cache = mActivity.findViewById(R.id.text_cache);                //用户
        final TextView text_staff_cache = mActivity.findViewById(R.id.text_staff_cache);    //员工
        final TextView text_organization_cache = mActivity.findViewById(R.id.text_organization_cache);     //机构
        // Kept when the size lookup throws, so the labels still show a value.
        String cacheSize = "0K";
        try {
            cacheSize = CacheUtil.getTotalCacheSize(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One lookup serves the user, staff and organization labels, so all three show the same
        // total.
        text_cache.setText(cacheSize);
        text_staff_cache.setText(cacheSize);
        text_organization_cache.setText(cacheSize);

        //法律声明
        LinearLayout layout_home_body_04_legal = mActivity.findViewById(R.id.layout_home_body_04_legal);
        layout_home_body_04_legal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent toLegalIntent = new Intent(mActivity, LegalActivity.class);
                mActivity.startActivity(toLegalIntent);
            }
        });

        //注销账户
        LinearLayout layout_home_body_04_cancellation = mActivity.findViewById(R.id.layout_home_body_04_cancellation);
        layout_home_body_04_cancellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //弹出对话框,是否注销账户
                mDialogCancellation = new DialogCancellation(mActivity, mActivity, mDialogCancellationCallBack, 0);
                mDialogCancellation.show();
            }
        });

        //清理全部缓存
        final LinearLayout layout_clean_cache = mActivity.findViewById(R.id.layout_clean_cache);
        final LinearLayout layout_clean_cache_organization = mActivity.findViewById(R.id.layout_clean_cache_organization);
        final LinearLayout layout_clean_cache_staff = mActivity.findViewById(R.id.layout_clean_cache_staff);
        // All three rows run the same clear and reset all three labels, whichever one is tapped.
        layout_clean_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doCacheClearAll(text_cache, text_staff_cache, text_organization_cache);
            }
        });
        layout_clean_cache_organization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doCacheClearAll(text_cache, text_staff_cache, text_organization_cache);
            }
        });
        layout_clean_cache_staff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doCacheClearAll(text_cache, text_staff_cache, text_organization_cache);
            }
        });

    }

    /**
     * Clears the cache once and writes "0K" to the three labels without measuring again, the same
     * text as the fallback in initView.
     */
    private static void doCacheClearAll(TextView text_cache, TextView text_staff_cache, TextView text_organization_cache) {
        CacheUtil.clearAllCache(mActivity);
        Toast.makeText(mActivity, "清理成功", Toast.LENGTH_SHORT).show();
        text_cache.setText("0K");
        text_staff_cache.setText("0K");
        text_organization_cache.setText("0K");
    }

    public static PresenterJsonObject presenterSendFeedback;
    /**
     * A new presenter replaces the field on every call, so stop reaches only the latest request.
     * onCreate, attachView and then the request must run in this order so the reply finds its view
     * attached.
     */
    private static void netSendFeedback(String message) {
        presenterSendFeedback = new PresenterJsonObject(mActivity);
        presenterSendFeedback.onCreate();
        //绑定
        presenterSendFeedback.attachView(mViewSendFeedback);
        //请求网络获取数据
        presenterSendFeedback.netSendFeedback(message);
    }
    /**
     * Handles the feedback reply: code "1001" means success, and every other code shows a generic
     * retry toast.
     */
    private static ViewJsonObject mViewSendFeedback = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject jsonObject) {
            Log.d(TAG, TAG2 + "网络请求回调-{用户反馈}:" + "\n" + jsonObject);
            //根据StatusCode判断网络请求状态
            String status_code = jsonObject.get("code").getAsString();
            String message = jsonObject.get("message").getAsString();
            switch (status_code) {
                case "1001":        //请求成功
                    ToastUtil.show(mActivity, "已经通知工作人员，15个工作日内会与您电话联系。");
                    break;
                default:
                    ToastUtil.show(mActivity, "请稍后再试");
                    break;
            }
        }
        @Override
        public void onError(String errorMessage) {
            Log.d(TAG, TAG2 + "网络请求回调-{用户反馈}:" + errorMessage);
            // The error text from the presenter is shown as is.
            ToastUtil.show(mActivity, errorMessage);
        }
    };

    //停止执行请求
    public static void stop() {
        // Null when no feedback request has been made since the class loaded.
        if (presenterSendFeedback != null) {
            presenterSendFeedback.onStop();
        }
    }

    //设置ActionBar高度,并按需留出状态栏的上边距
    public static void setActionBarHeightLinearLayout(Activity activity, boolean statusBarWhite) {
        //获取状态栏高度
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        Log.d(TAG, TAG2 + "ImmersionUtil-statusBarHeight:" + statusBarHeight);
        //获取actionBar高度
        int actionBarHeight = StatusBarUtil.getActionBarHeight(activity);
        Log.d(TAG, TAG2 + "ImmersionUtil-actionBarHeight:" + actionBarHeight);
        // Full width and action bar height; with statusBarWhite false the top margin equals the
        // status bar height, placing the bar just under it. A 63 px status bar and a 147 px action
        // bar put the bar between 63 and 210 px from the top.
        RelativeLayout.LayoutParams setWay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actionBarHeight);
        if (statusBarWhite) {
            setWay.setMargins(0, 0, 0, 0);
        } else {
            setWay.setMargins(0, statusBarHeight, 0, 0);
        }
        RelativeLayout action_bar_home_body_04 = activity.findViewById(R.id.action_bar_home_body_04);
        action_bar_home_body_04.setLayoutParams(setWay);
    }

    //处理个人信息
    public static void dealPersonalInformation(Activity activity, JsonObject jsonObject) {
        PersonalInformationObject personalInformationObject;
        // Gson maps the reply onto PersonalInformationObject; all three values come from
        // data.member, so a reply without data or member throws below.
        personalInformationObject = new GsonBuilder().create().fromJson(jsonObject, PersonalInformationObject.class);
        //1,显示用的字符串
        String name = personalInformationObject.getData().getMember().getRealname(); //姓名
        String phoneNumber = personalInformationObject.getData().getMember().getPhone(); //电话
        String avatar = personalInformationObject.getData().getMember().getHeadimgurl(); //头像
        //设置到组件上
        home_body_04_staff_name.setText(name);
        home_body_04_staff_phone.setText(phoneNumber);
        //设置头像
        GlideUtil.glide_placeholder(avatar, home_body_04_staff_avatar, R.mipmap.avatar_default_man, mActivity);
    }

    //处理机构信息
    public static void dealOrganizationInformation(Activity activity, JsonObject jsonObject) {
        // Stored in the static field, overwriting any earlier result, so the dial tap can read the
        // director phone later.
        mOrganizationInformationObject = new GsonBuilder().create().fromJson(jsonObject, OrganizationInformationObject.class);
        //1,显示用的字符串
        String director = mOrganizationInformationObject.getData().getDirector(); //姓名
        String directorPhone = mOrganizationInformationObject.getData().getDirector_phone(); //电话
        String fraction = mOrganizationInformationObject.getData().getFraction(); //评分
        // toString is called on the count, so the reply must include it; a count of 3 shows "3" on
        // the top label and "3个投诉待处理" on the lower one.
        String service_abnormal_count = mOrganizationInformationObject.getData().getService_abnormal_count().toString(); //投诉个数
        //设置到组件上
        text_home_body_04_organization_name.setText(director);
        text_home_body_04_organization_phone.setText(directorPhone);
        text_home_body_04_organization_score_top.setText(fraction);
        text_home_body_04_organization_complaint_top.setText(service_abnormal_count);
        text_home_body_04_organization_complaint.setText(service_abnormal_count + "个投诉待处理");
    }


}
