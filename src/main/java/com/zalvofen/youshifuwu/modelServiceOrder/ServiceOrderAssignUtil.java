/*
 * Parses a JSON staff list with Gson and shows it in a RecyclerView taken from the given activity.
 * The activity, view, callback, list and adapter sit in static fields that every call shares.
 * initStaffListRecyclerView has to run before dealStaffList, because dealStaffList sets its
 * adapter on the stored RecyclerView and hands the stored callback to each new adapter. Each
 * dealStaffList call builds a new adapter around the freshly parsed list rather than updating the
 * old one.
 */
package com.zalvofen.youshifuwu.modelServiceOrder;

import android.app.Activity;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelServiceOrder.adapter.AssignStaffListAdapterV2;
import com.zalvofen.youshifuwu.modelServiceOrder.entity.AssignStaffObjectV2;

import java.util.ArrayList;
import java.util.List;

public class ServiceOrderAssignUtil {

    public static final String TAG = "byWh"; //平常查询-tag
    public static final String TAG2 = "ServiceOrderAssignUtil - "; //本页面查询-tag

    private static Activity mActivity;

    //列表变量
    private static AssignStaffListAdapterV2 mAssignStaffListAdapterV2; //再次指派-服务人员列表
    private static List<AssignStaffObjectV2.DataBeanX.DataBean> mAssignStaffList = new ArrayList<>(); //再次指派-服务人员列表确认后的列表

    //检测-服务人员列表详细信息(再次指派)
    private static AssignStaffObjectV2 mAssignStaffObjectV2;

    //mRecyclerView定义-服务人员列表
    private static RecyclerView recycler_view_staff_list;
    //dialog接口定义-服务人员列表
    private static AssignStaffListAdapterV2.CallBack dialogControlStaffListThis;


//公共操作================================>>>
    //初始化View
    public static void initView(Activity activity){ mActivity = activity; }

    //解析请求数据
    public static void showDataToView(JsonObject jsonObject) {mAssignStaffObjectV2 = new GsonBuilder().create().fromJson(jsonObject, AssignStaffObjectV2.class);}
//<<<================================公共操作


//弹窗RecyclerView初始化================================>>>
    public static void initStaffListRecyclerView(Activity activity, AssignStaffListAdapterV2.CallBack dialogControl) {
        //定义
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity) {
            // Returning false turns off vertical scrolling inside this RecyclerView, so its rows
            // never scroll within it.
            @Override
            public boolean canScrollVertically() {
                //禁止上下滑动
                return false;
            }
        };

        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //1、服务人员列表
        recycler_view_staff_list = activity.findViewById(R.id.recycler_view_staff_list);
        recycler_view_staff_list.setLayoutManager(mLayoutManager);
        recycler_view_staff_list.setItemAnimator(new DefaultItemAnimator());

        //赋值
        dialogControlStaffListThis = dialogControl;
    }
//<<<================================弹窗RecyclerView初始化


//处理服务人员列表================================>>>
    public static void dealStaffList(JsonObject jsonObject, Activity activity) {
        mActivity = activity;
        //接收-服务人员列表
        Gson gson = new GsonBuilder().create();
        AssignStaffObjectV2 assignStaffObject = gson.fromJson(jsonObject, AssignStaffObjectV2.class);
        // Empties the list object kept from the last call, which the previous adapter also points
        // at, before the field is switched to the newly parsed list.
        mAssignStaffList.clear();
        mAssignStaffList = assignStaffObject.getData().getData();
        // Colors go in as hex strings, and the adapter reads its rows straight from
        // mAssignStaffList.
        mAssignStaffListAdapterV2 = new AssignStaffListAdapterV2(mActivity, dialogControlStaffListThis, mAssignStaffList, "#746BA4", "#989EB4");
        // Setting a new adapter replaces any earlier one on the same RecyclerView.
        recycler_view_staff_list.setAdapter(mAssignStaffListAdapterV2);
        mAssignStaffListAdapterV2.notifyDataSetChanged();
    }
//<<<================================处理服务人员列表

}
