/*
 * Same base setup as the other screens, then light status-bar text and a full-screen layout drawn
 * under the status bar.
 */
package com.zalvofen.youshifuwu.appBase;

import android.os.Bundle;

import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;

// 状态栏设置为文字浅色，并设置布局，全屏，使其布局与状态栏重合
public class AutoLayoutBaseLightFullScreenActivity extends AutoLayoutBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 状态栏设置为文字浅色，并设置布局，全屏，使其布局与状态栏重合
        StatusBarUtil.setStatusBarLightFullScreen(this);
    }
}
