/*
 * Sets up a home screen page from static helpers: it pushes the action bar below the status bar,
 * prepares two vertical lists that do not scroll, and shows a parsed JSON user list through
 * VideoCallUserListAdapter. The activity, the list views, the row callback and the current data
 * are kept in static fields shared by every call. initRemoteRecyclerView must run before
 * dealVideoCallUserList, because dealVideoCallUserList reads recycler_view_remote and the stored
 * callback. Each call to dealVideoCallUserList builds a fresh adapter over the newly parsed list.
 */
package com.zalvofen.youshifuwu.modelHome.page03;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelHome.page03.adapter.VideoCallUserListAdapter;
import com.zalvofen.youshifuwu.modelHome.page03.entity.VideoCallUserList;
import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class HomePage03Util {

    public static final String TAG = "byWh";
    public static final String TAG2 = "HomePage03Util - ";

    /**
     * Holds the rows from the last parsed response; the reference is replaced on every parse and
     * handed to the new adapter.
     */
    private static List<VideoCallUserList.DataBeanX.DataBean> mVideoCallUserList = new ArrayList<>();
    /**
     * Stored by initRemoteRecyclerView and passed to every adapter built later, so row taps reach
     * the caller's handler.
     */
    private static VideoCallUserListAdapter.CallBack callBackVideoCallUserListThis;

    private static VideoCallUserListAdapter mVideoCallUserListAdapter;

    private static Activity mActivity;
    private static RecyclerView recycler_view_remote;
    private static RecyclerView recycler_view_device_test;

    public static void initView(Activity activity) {


        mActivity = activity;
        // Passing false keeps the bar below the status bar.
        setActionBarHeightLinearLayout(activity, false);
    }


    /**
     * The bar is always actionBarHeight tall and as wide as its parent. With the flag false it is
     * moved down by the status bar height, so a 72 px status bar and a 168 px action bar give a
     * 168 px bar starting at y = 72. With the flag true it starts at the top edge.
     */
    public static void setActionBarHeightLinearLayout(Activity activity, boolean StatusBarHeightFlag) {

        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        Log.d(TAG, TAG2 + "ImmersionUtil-statusBarHeight:" + statusBarHeight);
        int actionBarHeight = StatusBarUtil.getActionBarHeight(activity);
        Log.d(TAG, TAG2 + "ImmersionUtil-actionBarHeight:" + actionBarHeight);



        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, actionBarHeight);
        if (StatusBarHeightFlag) {

            layoutParams.setMargins(0, 0, 0, 0);

        } else {

            layoutParams.setMargins(0, statusBarHeight, 0, 0);

        }
        RelativeLayout action_bar_home_body_03 = activity.findViewById(R.id.action_bar_home_body_03);
        action_bar_home_body_03.setLayoutParams(layoutParams);

    }

    public static void initRemoteRecyclerView(Activity activity, VideoCallUserListAdapter.CallBack callBackVideoCallUserList) {


        // This layout manager refuses vertical scrolling, so swipes on the list do not scroll it.
        LinearLayoutManager managerMyDeviceList = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        managerMyDeviceList.setOrientation(OrientationHelper.VERTICAL);
        recycler_view_remote = activity.findViewById(R.id.recycler_view_remote);
        recycler_view_remote.setLayoutManager(managerMyDeviceList);
        recycler_view_remote.setItemAnimator(new DefaultItemAnimator());// 默认动画
        // Saved so that dealVideoCallUserList, which has no callback parameter, can give it to the
        // adapter.
        callBackVideoCallUserListThis = callBackVideoCallUserList;


        //开发调试
        LinearLayoutManager managerMyDeviceListDevice = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler_view_device_test = activity.findViewById(R.id.recycler_view_device_test);
        recycler_view_device_test.setLayoutManager(managerMyDeviceListDevice);
        recycler_view_device_test.setItemAnimator(new DefaultItemAnimator());// 默认动画

    }


    /**
     * Gson maps the JSON object onto VideoCallUserList, and the nested data list becomes the
     * adapter's backing list. The previous adapter is replaced rather than updated.
     */
    public static void dealVideoCallUserList(JsonObject jsonObject, Activity activity) {

        mActivity = activity;

        Gson gson = new GsonBuilder()
                .create();
        VideoCallUserList videoCallUserList = gson.fromJson(jsonObject, VideoCallUserList.class);


        Log.d(TAG, TAG2 + "dealVideoCallUserList - videoCallUserList:" + "\n" + videoCallUserList.toString());

        // Empties the list the previous adapter was bound to before the field is pointed at the
        // new rows.
        mVideoCallUserList.clear();
        mVideoCallUserList = videoCallUserList.getData().getData();


        String startColor = "#746BA4";
        String endColor = "#989EB4";
        // The two colour strings are passed to the adapter's selectColor and defaultColor
        // parameters, in that order.
        mVideoCallUserListAdapter = new VideoCallUserListAdapter(mActivity, callBackVideoCallUserListThis, mVideoCallUserList, startColor, endColor);
        recycler_view_remote.setAdapter(mVideoCallUserListAdapter);
        mVideoCallUserListAdapter.notifyDataSetChanged();

    }


}
