/*
 * Builds a dialog whose content is the given layout, set in the constructor, and which ignores
 * touches outside it.
 */
package com.zalvofen.youshifuwu.modelCheckVersionLib;

import android.app.Dialog;
import android.content.Context;

/**
 * 对话框基类
 */

public class BaseDialog extends Dialog {
    private int res;

    public BaseDialog(Context context, int theme, int res) {
        super(context, theme);
        setContentView(res);
        this.res = res;
        setCanceledOnTouchOutside(false);
    }


}
