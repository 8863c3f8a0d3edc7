/*
 * A GridView that, when its layout height is wrap_content, measures to the full height of all its
 * rows instead of a limited, scrolling height; any other height spec is passed through unchanged.
 */
package com.wh.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class WhGridView extends GridView {
    public WhGridView(Context context) {
        super(context);
    }
    public WhGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public WhGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public WhGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec;
        // 高度为 wrap_content 时展开全部内容
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two
            // to fit the remaining bits. AT_MOST with that bound lets GridView size itself to all
            // its rows.
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        } else {
            expandSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
