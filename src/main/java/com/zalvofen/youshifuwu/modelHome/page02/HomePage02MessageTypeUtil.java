/*
 * Drives the horizontal category tab row on the message page using only static state.
 * initRecyclerViewMessageType stores the activity and callback, creates the adapter over the
 * shared mDataList and attaches it. loadNameToView refills that list with five fixed tabs, and
 * onItemClick moves the selection. Because the adapter holds mDataList by reference, refills and
 * selection changes show after notifyDataSetChanged. Taps go to the callback passed in; the
 * highlight changes only when that caller invokes onItemClick.
 */
package com.zalvofen.youshifuwu.modelHome.page02;

import android.app.Activity;
import android.util.Log;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelHome.page02.adapter.HomePage02MessageTypeAdapter;
import com.zalvofen.youshifuwu.modelHome.page02.entity.HomePage02MessageTypeBean;

import java.util.ArrayList;

/**
 * 首页-消息分类标签：initRecyclerViewMessageType要先于loadNameToView，适配器在那里创建
 */
public class HomePage02MessageTypeUtil {
    public static final String TAG = "byWh";
    public static final String TAG2 = "HomePage02MessageTypeUtil - ";

    /**
     * Static, so each call replaces the activity and callback stored by earlier calls.
     */
    public static Activity mActivity;
    public static HomePage02MessageTypeAdapter.CallBack mCallBack;

    private static HomePage02MessageTypeAdapter mHomePage02MessageTypeAdapter;

    static RecyclerView recycler_view_home_02_message_type;
    /**
     * 交给适配器的同一个列表，只能clear和add，不能重新赋值
     */
    private static ArrayList<HomePage02MessageTypeBean> mDataList = new ArrayList<HomePage02MessageTypeBean>();

    public static void initRecyclerViewMessageType(Activity activity, HomePage02MessageTypeAdapter.CallBack callBack) {
        mActivity = activity;
        mCallBack = callBack;

        // The adapter receives the same list object that the other methods later clear and refill.
        mHomePage02MessageTypeAdapter = new HomePage02MessageTypeAdapter(mCallBack, mDataList, mActivity);
        // 横向排列的分类标签
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view_home_02_message_type = activity.findViewById(R.id.recycler_view_home_02_message_type);
        recycler_view_home_02_message_type.setLayoutManager(manager);
        recycler_view_home_02_message_type.setItemAnimator(new DefaultItemAnimator());
        recycler_view_home_02_message_type.setAdapter(mHomePage02MessageTypeAdapter);
    }

    /**
     * 分类：0 全部消息，1..4 消息分类（与batch_read_app_message的from_use一致），默认选中全部
     */
    public static void loadNameToView(Activity activity) {
        Log.d(TAG, TAG2 + "loadNameToView");
        // Clearing first means a second call still leaves five tabs, not ten, with 全部 selected
        // again.
        mDataList.clear();
        mDataList.add(new HomePage02MessageTypeBean(0, "全部", true));
        mDataList.add(new HomePage02MessageTypeBean(1, "订单消息", false));
        mDataList.add(new HomePage02MessageTypeBean(2, "系统通知", false));
        mDataList.add(new HomePage02MessageTypeBean(3, "服务提醒", false));
        mDataList.add(new HomePage02MessageTypeBean(4, "告警消息", false));
        mHomePage02MessageTypeAdapter.notifyDataSetChanged();
    }

    /**
     * 处理点击：只选中被点击的分类
     */
    public static void onItemClick(HomePage02MessageTypeBean homePage02MessageTypeBean, Activity activity) {
        Log.d(TAG, TAG2 + "onItemClick - id = " + homePage02MessageTypeBean.getId());
        for (HomePage02MessageTypeBean bean : mDataList) {
            // Every flag is set by id comparison. Tapping id 2 makes only 系统通知 true and all
            // others, including 全部, false; tapping the tab that is already selected changes
            // nothing.
            bean.setSelectFlag(bean.getId() == homePage02MessageTypeBean.getId());
        }
        mHomePage02MessageTypeAdapter.notifyDataSetChanged();
    }
}
