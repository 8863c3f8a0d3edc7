/*
 * Static bridge between DialogWorkdaySelect and WorkdaySelectAdapter. initRecyclerView gives the
 * RecyclerView a vertical linear layout and an adapter bound to the static mDataList, and forwards
 * the adapter's row clicks to the CallBack it received. loadNameToView replaces mDataList's
 * contents with the caller's list and calls notifyDataSetChanged. initRecyclerView must run first,
 * because loadNameToView otherwise dereferences a null adapter. Later calls replace the stored
 * activity, callback and adapter.
 */
package com.zalvofen.youshifuwu.modelPersonCenter.dialogWorkday;

import android.app.Activity;
import android.util.Log;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WorkdaySelectUtil {
    public static final String TAG = "byWh";
    public static final String TAG2 = "WorkdaySelectUtil - ";

    public static Activity mActivity;
    public static CallBack mCallBack;

    private static WorkdaySelectAdapter mWorkdaySelectAdapter;

    static RecyclerView m_recycler_view_area_select_head;
    /**
     * Created once and never reassigned, so every adapter built here shares this list.
     * loadNameToView changes its contents in place instead of replacing it.
     */
    private static ArrayList<WorkdaySelectObject> mDataList = new ArrayList<WorkdaySelectObject>();

    public interface CallBack {
        void onSelect(WorkdaySelectObject WorkdaySelectObject);
    }

    /**
     * Forwards each click to whichever CallBack the latest initRecyclerView stored.
     */
    private static WorkdaySelectAdapter.CallBack mWorkdaySelectAdapterCallBack = new WorkdaySelectAdapter.CallBack() {
        @Override
        public void onItemClick(WorkdaySelectObject WorkdaySelectObject) {
            mCallBack.onSelect(WorkdaySelectObject);
        }
    };

    public static void initRecyclerView(Activity activity, RecyclerView recycler_view_serve_time_head, CallBack callBack) {
        mActivity = activity;
        mCallBack = callBack;
        m_recycler_view_area_select_head = recycler_view_serve_time_head;

        mWorkdaySelectAdapter = new WorkdaySelectAdapter(mWorkdaySelectAdapterCallBack, mDataList, mActivity);
        /**
         * 这里直接手动实例化一个LinearLayoutManager对象，
         */
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        /**
         * 设置布局管理器，这里用的是线性布局管理器。
         * 但也可以设置为GridLayoutManager和StaggeredGridLayoutManager，来实现GridView效果和瀑布流效果。
         */
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        m_recycler_view_area_select_head.setLayoutManager(manager);
        /**
         * 设置列表项的动画，这里使用默认的。是RecyclerView的关键功能亮点之一。
         */
        m_recycler_view_area_select_head.setItemAnimator(new DefaultItemAnimator());
        m_recycler_view_area_select_head.setAdapter(mWorkdaySelectAdapter);
    }

    public static void loadNameToView(List<WorkdaySelectObject> workdaySelectObjectList) {
        Log.d(TAG, TAG2 + "loadNameToView");
        // addAll copies element references, so the adapter's list and the caller's list hold the
        // same objects. Flag changes made through either list appear after the next notify.
        mDataList.clear();
        mDataList.addAll(workdaySelectObjectList);
        mWorkdaySelectAdapter.notifyDataSetChanged();
    }
}
