/*
 * Sets up the message page. initView stores the activity and moves the title bar below the status
 * bar. initHomePage02MessageListRecyclerView prepares the message list view and stores its
 * callback. dealHomePage02MessageList parses a response with Gson and attaches a new adapter over
 * its messages. The list setup must run before dealHomePage02MessageList, which uses the view and
 * callback stored there.
 */
package com.zalvofen.youshifuwu.modelHome.page02;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelHome.page02.adapter.HomePage02MessageListAdapter;
import com.zalvofen.youshifuwu.modelHome.page02.entity.HomePage02MessageListBean;
import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-消息：视图、列表和回调都是静态的，最后传入的Activity生效
 */
public class HomePage02Util {

    public static final String TAG = "byWh";
    public static final String TAG2 = "HomePage02Util - ";

    private static Activity mActivity;

    private static RecyclerView recycler_view_home_02_message_list;
    private static List<HomePage02MessageListBean.DataBeanX.AppMessageListBean.DataBean> mHomePage02MessageList = new ArrayList<>();
    private static HomePage02MessageListAdapter mHomePage02MessageListAdapter;
    private static HomePage02MessageListAdapter.CallBack callBackHomePage02MessageListThis;

    public static void initView(Activity activity) {
        mActivity = activity;
        //沉浸式状态栏与标题框的调整
        setActionBarHeightLinearLayout(activity, false);
    }

    /**
     * Gives the title bar the action bar height. When StatusBarHeightFlag is false, it also adds a
     * top margin equal to the status bar height so the bar sits below the transparent status bar;
     * true puts it at the very top. Example: a 72 px status bar and a 168 px action bar give a 168
     * px bar that starts 72 px down.
     */
    public static void setActionBarHeightLinearLayout(Activity activity, boolean StatusBarHeightFlag) {
        //获取状态栏高度
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        Log.d(TAG, TAG2 + "ImmersionUtil-statusBarHeight:" + statusBarHeight);
        //获取标题栏高度
        int actionBarHeight = StatusBarUtil.getActionBarHeight(activity);
        Log.d(TAG, TAG2 + "ImmersionUtil-actionBarHeight:" + actionBarHeight);

        // Width fills the parent and height is the action bar height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, actionBarHeight);
        if (StatusBarHeightFlag) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, statusBarHeight, 0, 0);
        }
        RelativeLayout action_bar_home_body_02 = activity.findViewById(R.id.action_bar_home_body_02);
        action_bar_home_body_02.setLayoutParams(layoutParams);
    }

    //----消息列表----
    public static void initHomePage02MessageListRecyclerView(Activity activity, HomePage02MessageListAdapter.CallBack callBackHomePage02MessageList) {
        // 列表放在下拉刷新的ScrollView里，自身不滚动
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recycler_view_home_02_message_list = activity.findViewById(R.id.recycler_view_home_02_message_list);
        recycler_view_home_02_message_list.setLayoutManager(layoutManager);
        recycler_view_home_02_message_list.setItemAnimator(new DefaultItemAnimator());// 默认动画
        // Stored for dealHomePage02MessageList, which passes it to each new adapter.
        callBackHomePage02MessageListThis = callBackHomePage02MessageList;
    }

    public static void dealHomePage02MessageList(JsonObject jsonObject, Activity activity) {
        mActivity = activity;
        // Plain Gson with no naming policy, so JSON keys must match the field names exactly.
        Gson gson = new GsonBuilder().create();
        HomePage02MessageListBean homePage02MessageListBean = gson.fromJson(jsonObject, HomePage02MessageListBean.class);
        Log.d(TAG, TAG2 + "dealHomePage02MessageList - homePage02MessageListBean:\n" + homePage02MessageListBean.toString());

        //数据适配器处理
        mHomePage02MessageList.clear();
        // The field now points at the parsed list. If data, app_message_list or its data is
        // missing, this chain of getters fails.
        mHomePage02MessageList = homePage02MessageListBean.getData().getApp_message_list().getData();
        // 适配器adapter
        mHomePage02MessageListAdapter = new HomePage02MessageListAdapter(mActivity, callBackHomePage02MessageListThis, mHomePage02MessageList, "#746BA4", "#989EB4");
        recycler_view_home_02_message_list.setAdapter(mHomePage02MessageListAdapter);
        //通知适配器
        mHomePage02MessageListAdapter.notifyDataSetChanged();
    }

}
