/*
 * Writes a debug log line under the shared "byWh" tag for each activity lifecycle callback except
 * save-instance-state, naming the activity by its class name relative to the app package. The
 * framework calls these methods for every activity once the handler is registered on the
 * Application. The class keeps no state, so one instance serves all activities.
 */
package com.zalvofen.youshifuwu.whUtil;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * Activity生命周期日志（在MainApplication.onCreate中注册）
 */
public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Every whUtil class logs under this same tag, so filtering on it shows all their output
     * together, with TAG2 telling the classes apart.
     */
    public static final String TAG = "byWh";
    public static final String TAG2 = "MyLifecycleHandler - ";

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.d(TAG, TAG2 + "onActivityCreated - " + activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d(TAG, TAG2 + "onActivityStarted - " + activity.getLocalClassName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d(TAG, TAG2 + "onActivityResumed - " + activity.getLocalClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d(TAG, TAG2 + "onActivityPaused - " + activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d(TAG, TAG2 + "onActivityStopped - " + activity.getLocalClassName());
    }

    /**
     * Kept empty, so saving instance state writes no log line.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d(TAG, TAG2 + "onActivityDestroyed - " + activity.getLocalClassName());
    }
}
