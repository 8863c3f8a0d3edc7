// Stand-in for the PullToRefresh library (com.iwanghang.pulltorefresh, a repackaged Android-PullToRefresh),
// which no registry serves: a vertical LinearLayout holding the refreshable view. Children given in
// the layout XML are put inside the refreshable view. A drag down while the refreshable view is at
// its top (60dp or more, ending still at the top) calls OnRefreshListener2.onPullDownToRefresh once;
// onRefreshComplete ends the refresh.
package com.iwanghang.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private static final String TAG = "byWh";
    private static final String TAG2 = "PullToRefreshBase - ";

    private final T mRefreshableView;
    private final float mPullDistance;
    private OnRefreshListener2<T> mOnRefreshListener;
    private boolean mIsRefreshing;
    private boolean mIsBeingDragged;
    private float mDownY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A fixed 60dp pull stands in for the library's header: no loading view is drawn while
        // pulling or refreshing.
        mPullDistance = 60 * context.getResources().getDisplayMetrics().density;
        mRefreshableView = createRefreshableView(context, attrs);
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    // 可刷新的View已在顶部时才能下拉
    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    // 布局里的子View放进可刷新的View
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child != mRefreshableView && mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.mOnRefreshListener = listener;
    }

    /**
     * This only clears the flag that blocks a new pull; there is no header for it to hide, as the
     * library's does.
     */
    public final void onRefreshComplete() {
        mIsRefreshing = false;
    }

    // 手指在顶部按下、向下拉过一段距离后抬起: 开始刷新. 触摸事件照常交给子View
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mIsBeingDragged = !mIsRefreshing && isReadyForPullStart();
                break;
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged && isReadyForPullStart() && event.getY() - mDownY > mPullDistance) {
                    mIsRefreshing = true;
                    Log.d(TAG, TAG2 + "onPullDownToRefresh");
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onPullDownToRefresh(this);
                    }
                }
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        boolean handled = super.dispatchTouchEvent(event);
        // 没有子View接手按下事件时也要收到后面的事件
        return handled || (event.getActionMasked() == MotionEvent.ACTION_DOWN && mIsBeingDragged);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /**
         * The stub never calls onPullUpToRefresh and detects only pulls down from the top. The
         * library also refreshes from the end when its mode allows that.
         */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
