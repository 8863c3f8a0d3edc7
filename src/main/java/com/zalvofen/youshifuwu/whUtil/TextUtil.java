/*
 * Configures title TextViews in an activity layout: each init method finds its view by id, hides
 * it when the text is empty, then applies the text, colour and size. The found views are kept in
 * static fields, so each call replaces the reference left by the previous activity. dip2px
 * converts the dp size into pixels.
 */
package com.zalvofen.youshifuwu.whUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zalvofen.youshifuwu.R;

public class TextUtil {

    /**
     * Static references to the view found most recently; they point into whichever activity last
     * called initTitle or initTitleFixed.
     */
    public static TextView text_title;
    public static TextView text_title_fixed;

    /**
     * 对文本控件 text_title 封装方法
     *
     * @param activity
     * @param text
     * @param color
     * @param size
     */
    public static void initTitle(Activity activity, String text, String color, int size) {
        // findViewById returns null if the activity's layout has no text_title, and the calls that
        // follow then throw NullPointerException.
        text_title = (TextView) activity.findViewById(R.id.text_title);
        // text must not be null, since equals is called on it.
        if (text.equals("")) {
            // text文本为空的情况下，整个控件不显示
            text_title.setVisibility(View.GONE);
        } else {
            // 文本非空的情况下，整个控件显示
            text_title.setVisibility(View.VISIBLE);
        }
        text_title.setText(text);
        // color must be a string that Color.parseColor accepts, such as "#333333"; otherwise it
        // throws IllegalArgumentException.
        text_title.setTextColor(Color.parseColor(color));
        // size is taken as dp; converting it to pixels and passing COMPLEX_UNIT_PX sizes the text
        // by density only, ignoring the user's font scale.
        text_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dip2px(activity, size));
    }

    /**
     * 对文本控件 text_title_fixed 封装方法
     *
     * @param activity
     * @param text
     * @param color
     * @param size
     */
    public static void initTitleFixed(Activity activity, String text, String color, int size) {
        text_title_fixed = (TextView) activity.findViewById(R.id.text_title_fixed);
        if (text.equals("")) {
            // text文本为空的情况下，整个控件不显示
            text_title_fixed.setVisibility(View.GONE);
        } else {
            // 文本非空的情况下，整个控件显示
            text_title_fixed.setVisibility(View.VISIBLE);
        }
        text_title_fixed.setText(text);
        text_title_fixed.setTextColor(Color.parseColor(color));
        text_title_fixed.setTextSize(TypedValue.COMPLEX_UNIT_PX, dip2px(activity, size));
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 14 dp at density 2.75 gives
        // 38.5 + 0.5 = 39 px.
        return (int) (dpValue * scale + 0.5f);
    }

}
