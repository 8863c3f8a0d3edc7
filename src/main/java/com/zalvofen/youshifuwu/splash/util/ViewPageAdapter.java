/*
 * Pager adapter over a fixed list of ready-made views. Each page is the view at its index. The
 * view is added to the pager's container when the pager asks for that page and removed when the
 * pager drops it.
 */
package com.zalvofen.youshifuwu.splash.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 引导页ViewPager适配器，每页是一个已加载的引导视图
 */
public class ViewPageAdapter extends PagerAdapter {

    public static final String TAG = "byWh";
    public static final String TAG2 = "ViewPageAdapter - ";

    private List<View> views;
    /**
     * Kept but not read by any method here.
     */
    private Activity mActivity;

    public ViewPageAdapter(List<View> views, Activity activity) {
        this.views = views;
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return views != null ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can have only one parent, so destroyItem must have removed it before the same
        // position is instantiated again.
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view is removed by position rather than through the passed object. Both refer to the
        // same view.
        container.removeView(views.get(position));
    }
}
