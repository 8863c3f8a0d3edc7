/*
 * Drives the home page header and its service-order list from JSON responses, using views and a
 * callback held in static fields. initView caches the activity and header views.
 * initServiceOrderListRecyclerView sets up the list and stores the item callback.
 * dealServiceOrderList parses the orders and attaches a new adapter built from that callback.
 * dealPersonalInformation and dealOrganizationInformation parse a response and fill the shared
 * name and identity fields. Both setup methods must run before the matching deal methods, which
 * use the cached views without null checks.
 */
package com.zalvofen.youshifuwu.modelHome.page01;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelHome.page01.adapter.ServiceOrderListAdapter;
import com.zalvofen.youshifuwu.modelHome.page01.entity.GetMemberObject;
import com.zalvofen.youshifuwu.modelHome.page01.entity.ServiceOrderList;
import com.zalvofen.youshifuwu.modelPersonCenter.entity.OrganizationInformationObject;
import com.zalvofen.youshifuwu.whUtil.GlideUtil;
import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class OrganizationPage01Util {

    public static final String TAG = "byWh";
    public static final String TAG2 = "OrganizationPage01Util - ";
    //控件
    private static Activity mActivity;
    private static RecyclerView recycler_view_service_order_list;
    private static LinearLayout layout_no_service_order_list;
    private static RoundedImageView home_body_01_avatar;
    private static TextView home_body_01_name;
    private static TextView home_body_01_identity;

    /**
     * Replaced by each dealServiceOrderList call with the newly parsed list.
     */
    private static List<ServiceOrderList.DataBeanX.DataBean> mServiceOrderList = new ArrayList<>();
    private static ServiceOrderListAdapter mServiceOrderListAdapter;
    public static List<ServiceOrderList.DataBeanX.DataBean> serviceOrderList = new ArrayList<>();
    private static ServiceOrderListAdapter serviceOrderListAdapter;
    /**
     * Stored by initServiceOrderListRecyclerView and handed to every adapter that
     * dealServiceOrderList creates.
     */
    private static ServiceOrderListAdapter.CallBack dialogControlServiceOrderListThis;

    /**
     * Stores the activity, builds title-bar parameters with the status-bar top margin, and caches
     * the header's avatar, name and identity views.
     */
    public static void initView(Activity mActivity) {
        OrganizationPage01Util.mActivity = mActivity;
        setActionBarHeightLinearLayout(mActivity, false);
        layout_no_service_order_list = OrganizationPage01Util.mActivity.findViewById(R.id.layout_no_service_order_list);
        home_body_01_avatar = OrganizationPage01Util.mActivity.findViewById(R.id.home_body_01_avatar);
        home_body_01_name = OrganizationPage01Util.mActivity.findViewById(R.id.home_body_01_name);
        home_body_01_identity = OrganizationPage01Util.mActivity.findViewById(R.id.home_body_01_identity);
    }

    /**
     * 计算标题栏布局参数
     *
     * @param mActivity      mActivity
     * @param isNeedSwipeBar 为 true 时不留状态栏高度的上边距
     */
    public static void setActionBarHeightLinearLayout(Activity mActivity, boolean isNeedSwipeBar) {
        // The result is full width and as tall as the action bar. For example, a status bar of 63
        // and an action bar of 147 give a 147-high block with a 63 top margin, or no margin when
        // isNeedSwipeBar is true.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mActivity);
        Log.d(TAG, TAG2 + "ImmersionUtil-statusBarHeight:" + statusBarHeight);
        int actionBarHeight = StatusBarUtil.getActionBarHeight(mActivity);
        Log.d(TAG, TAG2 + "ImmersionUtil-actionBarHeight:" + actionBarHeight);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, actionBarHeight);
        if (isNeedSwipeBar) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * The layout manager refuses vertical scrolling, so the list never scrolls itself. Call this
     * before dealServiceOrderList, which uses the view and callback stored here.
     */
    public static void initServiceOrderListRecyclerView(Activity mActivity, ServiceOrderListAdapter.CallBack dialogControl) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycler_view_service_order_list = mActivity.findViewById(R.id.recycler_view_service_order_list);
        recycler_view_service_order_list.setLayoutManager(linearLayoutManager);
        recycler_view_service_order_list.setItemAnimator(new DefaultItemAnimator());
        dialogControlServiceOrderListThis = dialogControl;
    }

    /**
     * Converts the JSON into ServiceOrderList, takes its inner data list and shows it through a
     * newly created adapter.
     */
    public static void dealServiceOrderList(JsonObject jsonObject, Activity mActivity) {
        OrganizationPage01Util.mActivity = mActivity;
        Gson gson = new GsonBuilder().create();
        ServiceOrderList serviceOrderList = gson.fromJson(jsonObject, ServiceOrderList.class);
        Log.d(TAG, OrganizationPage01Util.TAG2 + "dealServiceOrderList - serviceOrderList:\n" + serviceOrderList.toString());
        // clear() empties the previous list object, which the previous adapter still holds, before
        // the field points to the new list.
        mServiceOrderList.clear();
        mServiceOrderList = serviceOrderList.getData().getData();
        // By the constructor's order, "#746BA4" becomes the adapter's selectColor and "#989EB4"
        // its defaultColor.
        mServiceOrderListAdapter = new ServiceOrderListAdapter(OrganizationPage01Util.mActivity, dialogControlServiceOrderListThis, mServiceOrderList, "#746BA4", "#989EB4");
        recycler_view_service_order_list.setAdapter(mServiceOrderListAdapter);
        mServiceOrderListAdapter.notifyDataSetChanged();
    }

    /**
     * Only records the activity. The JSON argument is not read.
     */
    public static void dealMyData(Activity mActivity, JsonObject jsonObject) {
        OrganizationPage01Util.mActivity = mActivity;
    }

    /**
     * Shows the member's real name, avatar and mechanism name. It fetches data and mechanism
     * without null checks, so a response missing either one throws. initView must have run so the
     * views and cached activity exist.
     */
    public static void dealPersonalInformation(Activity mActivity, JsonObject jsonObject) {
        Gson gson = new GsonBuilder().create();
        GetMemberObject getMemberObject = gson.fromJson(jsonObject, GetMemberObject.class);
        //姓名
        String nickname = getMemberObject.getData().getRealname();
        home_body_01_name.setText(nickname);
        //头像
        String headIcon = getMemberObject.getData().getHeadimgurl();
        GlideUtil.glide_placeholder(headIcon, home_body_01_avatar, R.mipmap.avatar_default_man, OrganizationPage01Util.mActivity);
        //身份
        String name = getMemberObject.getData().getMechanism().getName();
        home_body_01_identity.setText(name);
    }

    /**
     * Puts the organization's director in the name field and its name in the identity field, and
     * leaves the avatar unchanged.
     */
    public static void dealOrganizationInformation(Activity mActivity, JsonObject jsonObject) {
        Gson gson = new GsonBuilder().create();
        OrganizationInformationObject organizationInformationObject = gson.fromJson(jsonObject, OrganizationInformationObject.class);
        //姓名
        String realname = organizationInformationObject.getData().getDirector();
        home_body_01_name.setText(realname);
        //机构名称
        String name = organizationInformationObject.getData().getName();
        home_body_01_identity.setText(name);
    }

}
