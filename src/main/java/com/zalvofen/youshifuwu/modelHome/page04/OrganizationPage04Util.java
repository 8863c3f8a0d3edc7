/*
 * Runs the fourth home tab for an organization account through static fields that every method
 * shares. initView must come first: it stores the Activity, sizes the top bar, caches the views
 * and wires taps for dialing the director, the legal page, account cancellation and cache
 * clearing. dealPersonalInformation and dealOrganizationInformation later parse JSON replies with
 * Gson and fill those cached views, and the organization result is kept for the dial tap.
 * Confirming the cancellation dialog sends a feedback request through PresenterJsonObject, whose
 * reply lands in mViewSendFeedback, and stop halts that presenter.
 */
package com.zalvofen.youshifuwu.modelHome.page04;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.zalvofen.youshifuwu.whUtil.GsonUtil;
import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;
import com.zalvofen.youshifuwu.whUtil.ToastUtil;

public class OrganizationPage04Util {

    public static final String TAG = "byWh";
    public static final String TAG2 = "OrganizationPage04Util - ";

    /**
     * Set by initView and read by every handler, callback and deal method; being static, it holds
     * whichever Activity called initView last.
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
    private static TextView text_home_body_04_organization_title;
    /**
     * Stays null until dealOrganizationInformation parses a reply; the dial tap reads the director
     * phone from it and does nothing while it is null.
     */
    private static OrganizationInformationObject mOrganizationInformationObject;

    /**
     * Replaced by a new dialog on each tap of the cancellation row, so the callback below
     * dismisses the one currently shown.
     */
    private static DialogCancellation mDialogCancellation;
    private static DialogCancellation.CallBack mDialogCancellationCallBack = new DialogCancellation.CallBack() {
        @Override
        public void onConfirm(int position) {
            // The dialog closes at once, and the outcome is reported later by a toast from
            // mViewSendFeedback. The position argument is not used.
            mDialogCancellation.dismiss();
            netSendFeedback("App消息:用户希望注销账户,请与该用户取得联系。");
        }
    };

    /**
     * Every id looked up here must exist in the Activity's layout, because the results are used
     * without null checks and setOnClickListener or setText on a missing view throws. Calling this
     * again rebinds all static views and listeners to the new Activity.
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
        text_home_body_04_organization_title = mActivity.findViewById(R.id.text_home_body_04_organization_title);

        //给机构添加拨打电话的点击事件
        image_home_body_04_organization_phone = mActivity.findViewById(R.id.image_home_body_04_organization_phone);
        image_home_body_04_organization_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //拨打电话 (机构信息未到时不拨)
                if (mOrganizationInformationObject == null) return;
                String organizationDirectorPhone = mOrganizationInformationObject.getData().getDirector_phone();
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user, so no call permission is needed.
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
        TextView text_organization_cache = mActivity.findViewById(R.id.text_organization_cache);     //机构
        // Shown as is when reading the cache size throws, so the label never stays blank.
        String cacheSize = "0K";
        try {
            cacheSize = CacheUtil.getTotalCacheSize(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        final LinearLayout layout_clean_cache_organization = mActivity.findViewById(R.id.layout_clean_cache_organization);
        layout_clean_cache_organization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label found above is passed in so it can be reset after clearing.
                doCacheClearAll(text_organization_cache);
            }
        });
    }

    /**
     * Sets the label to "0K" directly instead of measuring the cache again, matching the fallback
     * text used in initView.
     */
    private static void doCacheClearAll(final TextView text_organization_cache) {
        CacheUtil.clearAllCache(mActivity);
        Toast.makeText(mActivity, "清理成功", Toast.LENGTH_SHORT).show();
        text_organization_cache.setText("0K");
    }

    public static PresenterJsonObject presenterSendFeedback;
    /**
     * Each call makes a fresh presenter and replaces the field, so stop only reaches the latest
     * request. The order matters: onCreate, then attachView with the callback, then the request,
     * so the reply has a view to go to.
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
     * Receives the feedback reply; only code "1001" counts as success, and any other code shows a
     * generic retry toast.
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
            // The presenter's error text is shown to the user unchanged.
            ToastUtil.show(mActivity, errorMessage);
        }
    };

    //停止执行请求
    public static void stop() {
        // The field is null when no feedback has been sent since the class loaded, so there is
        // nothing to stop.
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
        // The bar gets the full width and the action bar height; when statusBarWhite is false its
        // top margin equals the status bar height, so it sits just below it. With a 63 px status
        // bar and a 147 px action bar, the bar spans from 63 to 210 px from the top.
        RelativeLayout.LayoutParams setWay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actionBarHeight);
        if (statusBarWhite) {
            setWay.setMargins(0, 0, 0, 0);
        } else {
            setWay.setMargins(0, statusBarHeight, 0, 0);
        }
        RelativeLayout action_bar_home_body_04 = activity.findViewById(R.id.action_bar_home_body_04);
        action_bar_home_body_04.setLayoutParams(setWay);
    }

    //处理我的数据
    public static void dealMyData(final Activity activity) {
        // Uses the stored mActivity, not the argument, so initView must have run first.
        GsonUtil.getMyDataReturnInfo(mActivity);
    }

    //处理个人信息
    public static void dealPersonalInformation(Activity activity, JsonObject jsonObject) {
        PersonalInformationObject personalInformationObject;
        // A new Gson instance maps the reply onto PersonalInformationObject; name, phone and
        // avatar all come from data.member, so a reply without data or member throws on the next
        // line.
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
        // Kept in the static field, replacing any earlier result, so the dial tap can read the
        // director phone later.
        mOrganizationInformationObject = new GsonBuilder().create().fromJson(jsonObject, OrganizationInformationObject.class);
        //1,显示用的字符串
        String name = mOrganizationInformationObject.getData().getName(); //机构名字
        String director = mOrganizationInformationObject.getData().getDirector(); //姓名
        String directorPhone = mOrganizationInformationObject.getData().getDirector_phone(); //电话
        String director_head_img = mOrganizationInformationObject.getData().getDirector_head_img(); //头像
        String fraction = mOrganizationInformationObject.getData().getFraction(); //评分
        // The count is turned into text with toString, so the reply must contain it; a count of 3
        // gives "3" on the top label and "3个投诉待处理" on the lower one.
        String service_abnormal_count = mOrganizationInformationObject.getData().getService_abnormal_count().toString(); //投诉个数
        //设置到组件上
        text_home_body_04_organization_name.setText(director);
        text_home_body_04_organization_phone.setText(directorPhone);
        text_home_body_04_organization_score_top.setText(fraction);
        text_home_body_04_organization_complaint_top.setText(service_abnormal_count);
        text_home_body_04_organization_complaint.setText(service_abnormal_count + "个投诉待处理");
        text_home_body_04_organization_title.setText(name);
        // The title text is set to white each time organization data arrives.
        text_home_body_04_organization_title.setTextColor(Color.parseColor("#FFFFFF"));
        //设置头像
        GlideUtil.glide_placeholder(director_head_img, text_home_body_04_organization_avatar, R.mipmap.avatar_default_man, mActivity);
    }


}
