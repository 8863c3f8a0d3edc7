/*
 * Keeps the five order-type icons and the search box of a home screen in static fields, highlights
 * one icon at a time, and reports each choice with the search text to a single Callback. init must
 * run first, with an activity whose layout holds those views. It stores the callback and wires the
 * click listeners. An icon tap calls selected with its index 0 to 4. The search button calls
 * selected again with the last index, so the typed text reaches the callback for that one call
 * only. Because all state is static, a second init replaces the views and callback held by the
 * first.
 */
package com.zalvofen.youshifuwu.modelHome.page01;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalvofen.youshifuwu.R;

public class HomeOrganizationOrderTypeUtil {
    private static ImageView home_01_icon_00;
    private static ImageView home_01_icon_01;
    private static ImageView home_01_icon_02;
    private static ImageView home_01_icon_03;
    private static ImageView home_01_icon_04;
    private static EditText edit_home_body_01_search;
    private static ImageView image_home_body_01_search;
    /**
     * Set by init; selected dereferences it, so selected must not run before init.
     */
    private static Callback callbackThis;
    /**
     * Last index passed to selected, reused by the search button. It starts at 0, so a search
     * before any icon tap reports position 0.
     */
    private static int position_mark;
    /**
     * Empty except during the callback fired by the search button; every icon tap reports an empty
     * key.
     */
    private static String search_key_mark = "";


    /**
     * 点击类型图标或搜索时的回调接口
     */
    public interface Callback {
        // 条目的点击事件接口
        void onItemClick(int position, String search_key);
    }

    /**
     * 初始化所有涉及到的控件
     */
    public static void init(Activity activity, Callback callback) {
        // Replaces any earlier callback, since only one is held for all callers.
        callbackThis = callback;
        home_01_icon_00 = activity.findViewById(R.id.home_01_icon_00);
        home_01_icon_01 = activity.findViewById(R.id.home_01_icon_01);
        home_01_icon_02 = activity.findViewById(R.id.home_01_icon_02);
        home_01_icon_03 = activity.findViewById(R.id.home_01_icon_03);
        home_01_icon_04 = activity.findViewById(R.id.home_01_icon_04);

        home_01_icon_00.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected(0);
            }
        });
        home_01_icon_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected(1);
            }
        });
        home_01_icon_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected(2);
            }
        });
        home_01_icon_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected(3);
            }
        });
        home_01_icon_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected(4);
            }
        });

        edit_home_body_01_search = activity.findViewById(R.id.edit_home_body_01_search);
        image_home_body_01_search = activity.findViewById(R.id.image_home_body_01_search);
        image_home_body_01_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captures the text, fires the callback for the current icon with it, then clears
                // both the box and the key. For example, typing "abc" after tapping icon 2 gives
                // onItemClick(2, "abc"), and a later tap on icon 1 gives onItemClick(1, "").
                search_key_mark = edit_home_body_01_search.getText().toString();
                selected(position_mark);
                edit_home_body_01_search.setText("");
                search_key_mark = "";
            }
        });
    }

    /**
     * 选中指定位置的图标并回调
     */
    public static void selected(int position) {
        // First resets all five icons to their _01 images, then the switch gives the chosen one
        // its _02 image and fires the callback. An index outside 0 to 4 is still stored, but
        // leaves every icon unselected and fires no callback.
        position_mark = position;
        home_01_icon_00.setImageResource(R.mipmap.home_01_icon_00_01);
        home_01_icon_01.setImageResource(R.mipmap.home_01_icon_01_01);
        home_01_icon_02.setImageResource(R.mipmap.home_01_icon_02_01);
        home_01_icon_03.setImageResource(R.mipmap.home_01_icon_03_01);
        home_01_icon_04.setImageResource(R.mipmap.home_01_icon_04_01);
        switch (position) {
            case 0:
                home_01_icon_00.setImageResource(R.mipmap.home_01_icon_00_02);
                callbackThis.onItemClick(0, search_key_mark);
                break;
            case 1:
                home_01_icon_01.setImageResource(R.mipmap.home_01_icon_01_02);
                callbackThis.onItemClick(1, search_key_mark);
                break;
            case 2:
                home_01_icon_02.setImageResource(R.mipmap.home_01_icon_02_02);
                callbackThis.onItemClick(2, search_key_mark);
                break;
            case 3:
                home_01_icon_03.setImageResource(R.mipmap.home_01_icon_03_02);
                callbackThis.onItemClick(3, search_key_mark);
                break;
            case 4:
                home_01_icon_04.setImageResource(R.mipmap.home_01_icon_04_02);
                callbackThis.onItemClick(4, search_key_mark);
                break;
        }
    }


}
