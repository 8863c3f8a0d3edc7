/*
 * Counts started activities through the application lifecycle callbacks and tells listeners when
 * the count goes from 0 to 1 (foreground) or from 1 to 0 (background). A stop caused by a
 * configuration change is remembered, so neither that stop nor the matching restart raises an
 * event. The callbacks, and so the listeners, run on the main thread.
 */
package com.zalvofen.youshifuwu.whUtil;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听APP前后台状态变化：第一个Activity启动时进入前台，最后一个Activity停止时退至后台
 * （横竖屏切换等重建不算）
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = "byWh";
    public static final String TAG2 = "ForegroundCallbacks - ";

    /**
     * Goes up in onActivityStarted and down in onActivityStopped. Only the transitions through 0
     * and 1 matter.
     */
    private int startedCount = 0;               // 已启动（可见）的Activity数量
    /**
     * True from a stop caused by a configuration change until the next start, so that a rotation
     * raises no background/foreground pair.
     */
    private boolean isChangingConfiguration = false;
    /**
     * Filled only through addListener. No method removes an entry, and duplicates are kept and
     * notified each time.
     */
    private final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onBecameForeground();
        void onBecameBackground();
    }

    /**
     * 初始化，注册到Application（由MainApplication.onCreate调用一次）
     */
    public static ForegroundCallbacks init(Application application) {
        // Each call registers a new tracker with its own count, so two calls give two independent
        // trackers.
        ForegroundCallbacks foregroundCallbacks = new ForegroundCallbacks();
        application.registerActivityLifecycleCallbacks(foregroundCallbacks);
        return foregroundCallbacks;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // E.g. rotating the only activity: the stop takes the count to 0 with the flag set, and
        // the new instance's start raises it to 1 with the flag still set, so neither side fires.
        if (startedCount == 1 && !isChangingConfiguration) {
            Log.d(TAG, TAG2 + "onBecameForeground - " + activity.getLocalClassName());
            // Iterating over a copy lets a listener add listeners during the callback without a
            // ConcurrentModificationException.
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onBecameForeground();
            }
        }
        // Cleared on every start, so only the start right after a configuration-change stop is
        // suppressed.
        isChangingConfiguration = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // Read during stop, when the activity already knows whether it is being recreated.
        isChangingConfiguration = activity.isChangingConfigurations();
        if (startedCount == 0 && !isChangingConfiguration) {
            Log.d(TAG, TAG2 + "onBecameBackground - " + activity.getLocalClassName());
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
