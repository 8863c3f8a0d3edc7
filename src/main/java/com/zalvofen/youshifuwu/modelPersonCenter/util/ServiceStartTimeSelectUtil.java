/*
 * Builds and shows a two-wheel hour and minute picker for choosing a start time, and reports the
 * choice both through a callback and through static state. showSelector stores the activity and
 * callback, rebuilds 24 hour entries and 24 references to one shared 60-minute list, then has
 * initOptionPicker create a new picker on every call and bind those lists. On confirm, mTime
 * becomes the chosen time with a ":00" seconds suffix and the callback receives the same time
 * without it. getTime and setTime read or replace that stored value.
 */
package com.zalvofen.youshifuwu.modelPersonCenter.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zalvofen.youshifuwu.modelPersonCenter.entity.CommonPickerBean;

import java.util.ArrayList;

public class ServiceStartTimeSelectUtil {
    private static Activity mActivity;
    private static CallBackSelect mCallBackSelect;
    /**
     * Holds the last confirmed time with seconds appended; it keeps this default until a pick is
     * confirmed or setTime replaces it.
     */
    private static String mTime = "00:00:00";

    //Picker
    private static OptionsPickerView mOptionsPickerView;
    /**
     * One entry per hour, cleared and refilled on each showSelector call, so the first wheel's
     * index equals the hour.
     */
    private static ArrayList<CommonPickerBean> mItems = new ArrayList<>();
    /**
     * The picker's linked second column needs one child list per first-column entry, so this holds
     * 24 lists, one per hour.
     */
    private static ArrayList<ArrayList<String>> mItems02 = new ArrayList<ArrayList<String>>();

    public static void showSelector(Activity activity, CallBackSelect callBackSelect) {
        mActivity = activity;
        mCallBackSelect = callBackSelect;
        mItems.clear();
        String time;
        // Hours below 10 get a leading zero: 7 becomes "07", while 15 stays "15".
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                time = "0" + i;
            }
            else {
                time = "" + i;
            }
            mItems.add(new CommonPickerBean("" + i, time, time, time));
        }

        mItems02.clear();
        // A single minute list serves every hour because minutes don't depend on the hour; it is
        // created fresh on each call, so lists bound to an earlier picker are never changed.
        ArrayList<String> childList = new ArrayList();
        String minute = "";
        for (int j = 0; j < 60; j++) {
            if (j < 10) {
                minute = "0" + j;
            }
            else {
                minute = "" + j;
            }
            childList.add(minute);
        }
        // All 24 entries point to the same childList object.
        for (int m = 0; m < 24; m++) {
            mItems02.add(childList);
        }

        // The picker is built only after both lists are filled, because setPicker binds whatever
        // the lists hold at that moment.
        initOptionPicker();
        mOptionsPickerView.show();
    }

    private static void initOptionPicker() {

        mOptionsPickerView = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 picks the hour bean and options2 the minute in that hour's list; minute
                // index 5 gives "05", so the stored value ends in ":05:00".
                mTime = mItems.get(options1).getName() + ":" + mItems02.get(options1).get(options2) + ":00";
                mCallBackSelect.onSelect(mItems.get(options1).getName() + ":" + mItems02.get(options1).get(options2));
            }
        }).setTitleText("开始时间")
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setSelectOptions(0, 0)//默认选中项
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#F7F7F7"))
                .setTitleColor(Color.parseColor("#4A4A4A"))
                .setCancelColor(Color.parseColor("#6472BB"))
                .setSubmitColor(Color.parseColor("#6472BB"))
                .setTextColorCenter(Color.parseColor("#4A4A4A"))
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setOutSideColor(0x50000000)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();

        // Only two lists are bound, so the picker shows two wheels and options3 in the confirm
        // listener is not used.
        mOptionsPickerView.setPicker(mItems, mItems02);
    }

    /**
     * Returns the last confirmed or externally set time, including the seconds suffix.
     */
    public static String getTime() {
        return mTime;
    }

    public static void setTime(String time) {
        mTime = time;
    }

    /**
     * onSelect receives the hour text, a colon and the two-digit minute, without the ":00" that is
     * kept in mTime.
     */
    public interface CallBackSelect {
        void onSelect(String result);
    }
}
