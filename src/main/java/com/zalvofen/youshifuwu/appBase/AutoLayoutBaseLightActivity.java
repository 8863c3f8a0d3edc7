/*
 * Screens that extend this class get the base setup, then light status-bar text with the layout
 * placed below the status bar.
 */
package com.zalvofen.youshifuwu.appBase;

import android.os.Bundle;

import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;

// 状态栏设置为文字浅色，并设置布局，使其处于状态栏的下面

public class AutoLayoutBaseLightActivity extends AutoLayoutBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 状态栏设置为文字浅色，并设置布局，使其处于状态栏的下面
        StatusBarUtil.setStatusBarLight(this);
    }
}
