/*
 * Holds the staff list's RecyclerView state in static fields shared by the activity's calls.
 * initStaffListRecyclerView must run first, because it finds the RecyclerView and stores the row
 * callback that later adapters receive. dealStaffList converts each server record into an
 * unselected StaffManageCustomObject in the shared list and installs a new adapter over it.
 * setListSelect then flags one item by reference and refreshes the adapter.
 */
package com.zalvofen.youshifuwu.modelStaffManage;

import android.app.Activity;
import android.util.Log;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelStaffManage.adapter.StaffManageAdapter;
import com.zalvofen.youshifuwu.modelStaffManage.adapter.StaffManageCustomObject;
import com.zalvofen.youshifuwu.modelStaffManage.entity.StaffManageObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Class description:员工管理
 */
public class StaffManageUtil {
    public final static String TAG = "byWh";
    public final static String TAG2 = "StaffManageUtil - ";
    private static Activity mActivity;
    /**
     * Assigned only by showDataToView; dealStaffList parses into its own local instead.
     */
    private static StaffManageObject mStaffManageObject;
    private static StaffManageAdapter mStaffManageAdapter;
    private static RecyclerView recycler_view_staff_list;
    private static StaffManageAdapter.CallBack dialogControlStaffListThis;
    //员工列表
    private static List<StaffManageCustomObject> mStaffManageCustomList = new ArrayList<>();

    /*
     * 控件实例化
     */
    public static void initView(Activity mActivity) {
        StaffManageUtil.mActivity = mActivity;
    }

    /*
     * 员工数据解析
     */
    public static void showDataToView(JsonObject jsonObject) {
        Gson gson = new GsonBuilder().create();
        mStaffManageObject = gson.fromJson(jsonObject, StaffManageObject.class);
    }

    /*
     * Recycler 初始化
     */
    public static void initStaffListRecyclerView(Activity mActivity, StaffManageAdapter.CallBack dialogControlThis) {
        // The anonymous subclass turns off the list's own vertical scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false; //禁止滚动
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);  //设置垂直方向布局 竖式
        recycler_view_staff_list = mActivity.findViewById(R.id.recycler_view_staff_list); //获取Recycler控件
        recycler_view_staff_list.setLayoutManager(layoutManager);  //设置布局管理器
        recycler_view_staff_list.setItemAnimator(new DefaultItemAnimator()); //设置Item增加、移除动画
        // This callback goes to every adapter that dealStaffList creates, so this method must run
        // before dealStaffList.
        dialogControlStaffListThis = dialogControlThis;
    }

    /*
     * 网络请求{服务人员列表-干师傅列表}回调
     */
    public static void dealStaffList(JsonObject jsonObject, Activity mActivity) {
        // Overwrites the activity stored by initView with the one passed here.
        StaffManageUtil.mActivity = mActivity;
        Gson gson = new GsonBuilder().create(); //使用GsonBuilder生成反序列化对象
        StaffManageObject mStaffManageObject = gson.fromJson(jsonObject, StaffManageObject.class);
        // Clearing makes each response replace the rows rather than append to them.
        mStaffManageCustomList.clear();
        //自定义列表
        StaffManageCustomObject mStaffManageCustomObject;
        // Records come from the nested data.data array. The final constructor argument 0 makes
        // every row start unselected, so any earlier selection is gone after a reload.
        for (StaffManageObject.DataBeanX.DataBean bean : mStaffManageObject.getData().getData()) {
            mStaffManageCustomObject = new StaffManageCustomObject(
                    bean.getId(),
                    bean.getHeadimgurl(),
                    bean.getRealname(),
                    bean.getPhone(),
                    bean.getFraction(),
                    bean.getFreeze(),
                    0
            );
            mStaffManageCustomList.add(mStaffManageCustomObject);
        }
        // A new adapter is built for each response over the shared list. The two color strings are
        // passed through to it unchanged.
        mStaffManageAdapter = new StaffManageAdapter(
                StaffManageUtil.mActivity,
                dialogControlStaffListThis,
                mStaffManageCustomList,
                "#746BA4",
                "#989EB4"
        );
        recycler_view_staff_list.setAdapter(mStaffManageAdapter);
        mStaffManageAdapter.notifyDataSetChanged();
    }



    /*
     * Recycler列表item控制 实现单选
     */
    public static void setListSelect(StaffManageCustomObject mStaffManageCustomObject){
        for(StaffManageCustomObject s : mStaffManageCustomList){
            Log.d(TAG, TAG2 + "setListSelect - s\n" + mStaffManageCustomObject.toString());
            Log.d(TAG, TAG2 + "setListSelect - s1\n" + s.toString());
            // Each load creates new objects, so a reference kept from an earlier load matches none
            // of them and every flag becomes 0. With three rows, tapping the second gives the
            // flags 0, 1, 0.
            if(s==mStaffManageCustomObject){  //这里要明确==是比较地址值的
                Log.d(TAG, TAG2 + "等于");
                s.setSelect(1);
            }
            else{
                Log.d(TAG, TAG2 + "不等于");
                s.setSelect(0);
            }
        }
        // A full refresh redraws every row, which also clears the highlight on the previously
        // selected one.
        mStaffManageAdapter.notifyDataSetChanged();
    }





}
