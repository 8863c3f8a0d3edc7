/*
 * Activity base that runs the parent's onCreate and then makes the status bar immersive in light
 * mode, so every subclass gets the same status bar handling.
 */
package com.zalvofen.youshifuwu.appBase;

import android.os.Bundle;

import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;

// 沉浸式状态栏：状态栏透明，布局全屏，使其布局与状态栏重合（标题栏的上边距由各页面按状态栏高度设置）
public class AutoLayoutBaseImmersiveActivity extends AutoLayoutBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent's setup runs first, so the status bar change applies on top of it.
        super.onCreate(savedInstanceState);

        // 沉浸式状态栏，全屏浅色模式
        StatusBarUtil.setStatusBarFullScreenLight(this);
    }
}
