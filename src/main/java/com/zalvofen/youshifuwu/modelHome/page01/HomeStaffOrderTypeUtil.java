/*
 * Links five tab icons and a search box on an activity to a single callback, with the selected tab
 * and the pending search text kept in static fields. init must run first, because selected uses
 * the views and callback that init stores. A tab click calls selected with that tab's index.
 * selected resets every icon to its plain image, highlights the chosen one and reports the index
 * with the current search text. The search button reports the last selected tab again with the
 * typed text, then clears that text.
 */
package com.zalvofen.youshifuwu.modelHome.page01;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalvofen.youshifuwu.R;

public class HomeStaffOrderTypeUtil {

    private static ImageView home_01_icon_01, home_01_icon_start, home_01_icon_02, home_01_icon_03, home_01_icon_04;
    private static EditText edit_home_body_01_search;
    private static ImageView image_home_body_01_search;
    /**
     * Last index passed to selected. It starts at 0, so a search before any tab click reports tab
     * 0.
     */
    private static int position_mark;
    /**
     * Holds text only while the search button's click handler runs. It is reset to empty right
     * after, so tab clicks always report an empty key.
     */
    private static String search_key_mark = "";

    /**
     * Set by init. selected calls it without a null check, so init must come first.
     */
    private static Callback callbackThis;

    public interface Callback {
        void onItemClick(int position, String search_key);
    }

    /**
     * Looks up all seven views by id in the given activity and attaches the click listeners. Each
     * tab listener passes a fixed index from 0 to 4 in the order the icons are declared.
     */
    public static void init(Activity mActivity, Callback callback) {
        callbackThis = callback;
        home_01_icon_01 = mActivity.findViewById(R.id.home_01_icon_01);
        home_01_icon_start = mActivity.findViewById(R.id.home_01_icon_start);
        home_01_icon_02 = mActivity.findViewById(R.id.home_01_icon_02);
        home_01_icon_03 = mActivity.findViewById(R.id.home_01_icon_03);
        home_01_icon_04 = mActivity.findViewById(R.id.home_01_icon_04);
        home_01_icon_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected(0);
            }
        });
        home_01_icon_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected(1);
            }
        });
        home_01_icon_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected(2);
            }
        });
        home_01_icon_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected(3);
            }
        });
        home_01_icon_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected(4);
            }
        });
        edit_home_body_01_search = mActivity.findViewById(R.id.edit_home_body_01_search);
        image_home_body_01_search = mActivity.findViewById(R.id.image_home_body_01_search);
        image_home_body_01_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is stored before selected runs so the callback receives it. It is
                // emptied afterwards so later tab clicks do not reuse old text.
                search_key_mark = edit_home_body_01_search.getText().toString();
                selected(position_mark);
                edit_home_body_01_search.setText("");
                search_key_mark = "";
            }
        });
    }

    /**
     * Resets all five icons first so that at most one is highlighted. For 0 to 4, it swaps in the
     * selected image and fires the callback. Any other value leaves every icon plain and fires
     * nothing, because the switch has no default. The index is stored before that check, even when
     * it is out of range.
     */
    public static void selected(int position) {
        position_mark = position;
        home_01_icon_01.setImageResource(R.mipmap.home_01_icon_01_01);
        home_01_icon_start.setImageResource(R.mipmap.home_01_icon_start_01);
        home_01_icon_02.setImageResource(R.mipmap.home_01_icon_02_01);
        home_01_icon_03.setImageResource(R.mipmap.home_01_icon_03_01);
        home_01_icon_04.setImageResource(R.mipmap.home_01_icon_04_01);
        switch (position) {
            case 0:
                home_01_icon_01.setImageResource(R.mipmap.home_01_icon_01_02);
                callbackThis.onItemClick(0, search_key_mark);
                break;
            case 1:
                home_01_icon_start.setImageResource(R.mipmap.home_01_icon_start_02);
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
