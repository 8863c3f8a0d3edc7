/*
 * Keeps the settlement screen's views, click callback and rows in static fields and turns a JSON
 * response into numbered list rows and a total. initView and initSettledManageListRecyclerView
 * must run before any response arrives, because dealSettledManageList reads the total TextView,
 * the RecyclerView and the callback they store. Each response is parsed with Gson and flattened
 * into rows. The rows are then bound through a newly built SettledManageAdapter over one reused
 * row list. Since the state is static, the views and callback of the most recent caller are the
 * ones used.
 */
package com.zalvofen.youshifuwu.modelSettledManage;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelSettledManage.adapter.SettledManageAdapter;
import com.zalvofen.youshifuwu.modelSettledManage.entity.SettledManageCustomObject;
import com.zalvofen.youshifuwu.modelSettledManage.entity.SettledManageList;
import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SettledManageUtil{

    public static final String TAG = "byWh";
    public static final String TAG2 = "SettledManageUtil - ";

    /* 自身 */
    private static Activity mActivity;
    /**
     * Click callback saved by initSettledManageListRecyclerView and handed to each adapter built
     * in dealSettledManageList.
     */
    private static SettledManageAdapter.CallBack dialogControlSettledManageListThis;

    /**
     *  控件初始化
     */

    /** RecyclerView */
    private static RecyclerView recycler_view_service_order_list;
    private static SettledManageAdapter mSettledManageAdapter;
    /**
     * The same list instance is cleared and refilled for each response and passed to every new
     * adapter, so rows from an earlier response do not remain.
     */
    private static List<SettledManageCustomObject> mSettledManageCustomList = new ArrayList<>();

    private static TextView text_service_order_total_price_all;

    /** 列表 */
    public static List<SettledManageList.DataBeanX.DataBean> serviceOrderList = new ArrayList<>();

    /**
     * 初始化 所有控件
     */
    public static void initView(Activity dialogActivity) {

        mActivity = dialogActivity;

        // Called with false, so the computed top margin equals the status bar height.
        setActionBarHeightLinearLayout(mActivity, false);

        /**
         * 控件初始化
         */
        text_service_order_total_price_all = (TextView)mActivity.findViewById(R.id.text_service_order_total_price_all);

    }


    /**
     * 根据状态栏和标题栏高度计算标题布局参数 (参数未应用到任何控件)
     *
     * @param activity
     */
    public static void setActionBarHeightLinearLayout(Activity activity, boolean immersiveEnable) {
        //先获取状态栏高度 和 标题栏(ActionBar)高度
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        Log.d(TAG, TAG2 + "ImmersionUtil-statusBarHeight:" + statusBarHeight);

        int actionBarHeight = StatusBarUtil.getActionBarHeight(activity);
        Log.d(TAG, TAG2 + "ImmersionUtil-actionBarHeight:" + actionBarHeight);

        // Width fills the parent and height equals the action bar height.
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                actionBarHeight
        );

        // With immersive mode the margins are all zero; without it, a status bar 24 px tall gives
        // margins of 0, 24, 0, 0.
        if (immersiveEnable) {
            // 如果 启用沉浸式，则 view 需要铺满全屏
            titleLayoutParams.setMargins(0, 0, 0, 0);
        } else {
            // 如果 未启用沉浸式，则 view 需要除去状态栏 部分
            titleLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * RecyclerView
     * 初始化 页面 RecyclerView 控件
     */
    public static void initSettledManageListRecyclerView(Activity activity, SettledManageAdapter.CallBack callBack) {
        // canScrollVertically returns false, so this manager never scrolls the list vertically.
        LinearLayoutManager managerMatched = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        managerMatched.setOrientation(LinearLayoutManager.VERTICAL);

        recycler_view_service_order_list = (RecyclerView) activity.findViewById(R.id.recycler_view_service_order_list);
        recycler_view_service_order_list.setLayoutManager(managerMatched);
        // Setting the RecyclerView and callback here is what dealSettledManageList later depends
        // on.
        recycler_view_service_order_list.setItemAnimator(new DefaultItemAnimator());

        // 事件回调监听事件
        dialogControlSettledManageListThis = callBack;

    }

    /**
     * 用于获取 list 数据, 以更新 RecyclerView 控件 对应的数据
     * @param mJsonObject : 网络请求回调 原数据
     * @param activity    : 调用 该方法的 对应activity, 一般为 this
     */
    public static void dealSettledManageList(JsonObject mJsonObject, Activity activity) {

        // Replaces the stored activity with the caller, and the new adapter below uses it as its
        // context.
        mActivity = activity;

        /**
         * 解析 JsonObject 数据
         * */
        Gson gson = new GsonBuilder().create();
        // This local variable holds the whole parsed response, with data.data and data.sum; it is
        // separate from the static serviceOrderList field of the same name.
        SettledManageList serviceOrderList = gson.fromJson(mJsonObject, SettledManageList.class);
        Log.d(TAG, TAG2 + "dealSettledManageList - serviceOrderList:" + "\n" + serviceOrderList.toString());

        mSettledManageCustomList.clear();
        // Row numbers run from 1 across all orders: an order with two types gives rows 1 and 2,
        // and a following order with one type gives row 3.
        int id_i = 0;
        for (SettledManageList.DataBeanX.DataBean order : serviceOrderList.getData().getData()) {
            // Only the first two entries of each type_list become rows; an order with an empty
            // list adds none.
            if (order.getType_list().size() > 0) {
                id_i += 1;

                mSettledManageCustomList.add(new SettledManageCustomObject(id_i, order.getOrder_number(),
                        order.getType_list().get(0).getNumber(),
                        order.getType_list().get(0).getUnit_price(),
                        order.getType_list().get(0).getName()));
            }

            if (order.getType_list().size() > 1) {
                id_i += 1;

                mSettledManageCustomList.add(new SettledManageCustomObject(id_i, order.getOrder_number(),
                        order.getType_list().get(1).getNumber(),
                        order.getType_list().get(1).getUnit_price(),
                        order.getType_list().get(1).getName()));
            }
        }

        // A new adapter is built for each response with fixed select and default colors, then
        // attached to the RecyclerView.
        mSettledManageAdapter = new SettledManageAdapter(mActivity, dialogControlSettledManageListThis, mSettledManageCustomList,
                "#746BA4", "#989EB4");
        recycler_view_service_order_list.setAdapter(mSettledManageAdapter);

        mSettledManageAdapter.notifyDataSetChanged();

        // The sum is concatenated into a string, so it shows in the parsed value's default text
        // form.
        text_service_order_total_price_all.setText("" + serviceOrderList.getData().getSum());
    }

}
