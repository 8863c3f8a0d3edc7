/*
 * Fills the first home tab: a service order list that does not scroll on its own, plus a header
 * showing avatar, name and identity. initView and initServiceOrderListRecyclerView look up the
 * views and store them in static fields, together with the activity and the adapter callback. The
 * deal methods then turn Gson JsonObject responses, or locally stored account data, into entity
 * objects and write them into those views. The init methods must therefore run before any deal
 * method on that screen, or the view fields are still null.
 */
package com.zalvofen.youshifuwu.modelHome.page01;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.account.entity.MyDataReturnInfo;
import com.zalvofen.youshifuwu.modelHome.page01.adapter.ServiceOrderListAdapter;
import com.zalvofen.youshifuwu.modelHome.page01.entity.ServiceOrderList;
import com.zalvofen.youshifuwu.modelPersonCenter.entity.OrganizationInformationObject;
import com.zalvofen.youshifuwu.modelPersonCenter.entity.PersonalInformationObject;
import com.zalvofen.youshifuwu.whUtil.GlideUtil;
import com.zalvofen.youshifuwu.whUtil.GsonUtil;
import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are static, so this class holds the views and data of one home screen at a time,
 * shared by every caller.
 */
public class HomePage01Util {
    public static final String TAG = "byWh";
    public static final String TAG2 = "HomePage01Util - ";


    /**
     * Set by initView and by dealServiceOrderList; dealMyData and the avatar loads read this field
     * rather than their own activity argument.
     */
    private static Activity mActivity;

    private static ServiceOrderListAdapter serviceOrderListAdapter;
    /**
     * Stored by initServiceOrderListRecyclerView and handed to each new adapter built in
     * dealServiceOrderList.
     */
    private static ServiceOrderListAdapter.CallBack dialogControlServiceOrderListThis;
    private static LinearLayout layout_no_service_order_list;

    private static RecyclerView recycler_view_service_order_list;
    /**
     * Holds the list bound to the current adapter; each dealServiceOrderList call empties the old
     * list and replaces it with the newly parsed one.
     */
    private static List<ServiceOrderList.DataBeanX.DataBean> mServiceOrderList = new ArrayList<>();
    private static ServiceOrderListAdapter mServiceOrderListAdapter;

    public static List<ServiceOrderList.DataBeanX.DataBean> serviceOrderList = new ArrayList<>();

    private static RoundedImageView home_body_01_avatar;
    private static TextView home_body_01_name;
    private static TextView home_body_01_identity;


    /**
     * Must run before dealMyData, dealPersonalInformation and dealOrganizationInformation, which
     * write into the header views found here.
     */
    public static void initView(Activity activity) {
        mActivity = activity;
        //沉浸式状态栏与标题框的调整
        setActionBarHeightLinearLayout(mActivity, false);
        layout_no_service_order_list = mActivity.findViewById(R.id.layout_no_service_order_list);
        home_body_01_avatar = mActivity.findViewById(R.id.home_body_01_avatar);
        home_body_01_name = mActivity.findViewById(R.id.home_body_01_name);
        home_body_01_identity = mActivity.findViewById(R.id.home_body_01_identity);
    }

    public static void setActionBarHeightLinearLayout(Activity activity, boolean isImmersion) {
        //获取状态栏高度
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        Log.d(TAG, TAG2 + "ImmersionUtil-statusBarHeight:" + statusBarHeight);
        //获取标题栏高度
        int actionBarHeight = StatusBarUtil.getActionBarHeight(activity);
        Log.d(TAG, TAG2 + "ImmersionUtil-actionBarHeight:" + actionBarHeight);

        RelativeLayout.LayoutParams paramse = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, actionBarHeight);
        if (isImmersion) {//是否为沉浸式标题栏
            paramse.setMargins(0, 0, 0, 0);
        } else {
            paramse.setMargins(0, statusBarHeight, 0, 0);
        }
    }

    //----服务单列表----
    public static void initServiceOrderListRecyclerView(Activity activity, ServiceOrderListAdapter.CallBack dialogControlThis) {
        // Vertical scrolling is turned off, so this list does not consume vertical drags and they
        // are left to its parent views.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recycler_view_service_order_list = activity.findViewById(R.id.recycler_view_service_order_list);
        recycler_view_service_order_list.setLayoutManager(layoutManager);
        recycler_view_service_order_list.setItemAnimator(new DefaultItemAnimator());
        // Must run before dealServiceOrderList, which sets its adapter on this RecyclerView and
        // passes this callback to it.
        dialogControlServiceOrderListThis = dialogControlThis;
    }

    /**
     * Parses the response into ServiceOrderList and takes the inner getData().getData() rows. It
     * then builds a fresh adapter over them with the two colour strings and binds it to the
     * RecyclerView. The old adapter's list is cleared before the field is reassigned, so that
     * adapter no longer holds any rows.
     */
    public static void dealServiceOrderList(JsonObject jsonObject, Activity activity) {
        mActivity = activity;
        Gson gson = new GsonBuilder().create();
        ServiceOrderList serviceOrderList = gson.fromJson(jsonObject, ServiceOrderList.class);
        Log.d(TAG, TAG2 + "dealServiceOrderList - serviceOrderList:\n" + serviceOrderList.toString());

        //数据适配器处理
        mServiceOrderList.clear();
        mServiceOrderList = serviceOrderList.getData().getData();
        // 适配器adapter
        mServiceOrderListAdapter = new ServiceOrderListAdapter(mActivity, dialogControlServiceOrderListThis, mServiceOrderList, "#746BA4", "#989EB4");
        recycler_view_service_order_list.setAdapter(mServiceOrderListAdapter);
        //通知适配器
        mServiceOrderListAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the stored account data through GsonUtil with mActivity. When that returns null the
     * header is left unchanged; otherwise it shows the real name and loads the avatar URL, with
     * the default avatar resource passed alongside it.
     */
    public static void dealMyData(Activity activity) {
        MyDataReturnInfo myDataReturnInfo = GsonUtil.getMyDataReturnInfo(mActivity);
        if (myDataReturnInfo != null) {
            home_body_01_name.setText(myDataReturnInfo.getData().getRealname());
            //glide获取图片
            GlideUtil.glide_placeholder(myDataReturnInfo.getData().getHeadimgurl(), home_body_01_avatar, R.mipmap.avatar_default_man, mActivity);
        }
    }

    /**
     * The name comes from the member's realname, the identity line from the name of the member's
     * belonging_mechanism, and the avatar from headimgurl, all taken from data.member of the
     * parsed response.
     */
    public static void dealPersonalInformation(Activity activity, JsonObject jsonObject) {
        Gson gson = new GsonBuilder().create();
        PersonalInformationObject personalInformationObject = gson.fromJson(jsonObject, PersonalInformationObject.class);

        home_body_01_name.setText(personalInformationObject.getData().getMember().getRealname());
        home_body_01_identity.setText(personalInformationObject.getData().getMember().getBelonging_mechanism().getName());
        //glide获取图片
        GlideUtil.glide_placeholder(personalInformationObject.getData().getMember().getHeadimgurl(), home_body_01_avatar, R.mipmap.avatar_default_man, mActivity);
    }

    /**
     * For an organization the name line shows the director and the identity line shows the
     * organization name. The avatar is not touched, so it keeps whatever image it already had.
     */
    public static void dealOrganizationInformation(Activity activity, JsonObject jsonObject) {
        Gson gson = new GsonBuilder().create();
        OrganizationInformationObject organizationInformationObject = gson.fromJson(jsonObject, OrganizationInformationObject.class);

        home_body_01_name.setText(organizationInformationObject.getData().getDirector());
        home_body_01_identity.setText(organizationInformationObject.getData().getName());
    }


}
