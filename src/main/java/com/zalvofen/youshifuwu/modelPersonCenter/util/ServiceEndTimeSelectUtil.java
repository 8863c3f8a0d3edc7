/*
 * Shows a two-column hour and minute picker for an end time, reports the chosen "HH:mm" to a
 * callback and keeps "HH:mm:00" for later reads. showSelector stores the activity and callback
 * statically, fills 24 zero-padded hour rows and gives every hour the same list of 60 zero-padded
 * minutes, then builds a new picker and shows it. On confirm, the listener reads both lists by the
 * wheel indices, saves the seconds-padded time in mTime and sends the shorter string to the
 * callback.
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

public class ServiceEndTimeSelectUtil {
    private static OptionsPickerView mOptionsPickerView;
    /**
     * First-level rows, one per hour 0 to 23; each row's name is the two-digit hour.
     */
    private static ArrayList<CommonPickerBean> mItems= new ArrayList<>();
    /**
     * Second level: one minute list per hour, indexed by hour and then minute, as the two-level
     * setPicker expects.
     */
    private static ArrayList<ArrayList<String>> mItems02= new ArrayList<>();
    private static CallBackSelect mCallBackSelect;

    private static Activity mActivity;

    public interface CallBackSelect {
        void onSelect(String name);
    }

    /**
     * Starts as "00:00:00" and changes only on confirm or setTime, so getTime returns the default
     * until the user picks a time.
     */
    private static String mTime= "00:00:00";

    /**
     * Fields are set first, both lists are filled next, and then the picker is built and shown;
     * the listener reads all of them later.
     */
    public static void showSelector(final Activity activity,
                                    final CallBackSelect callBack){

        mActivity= activity;                //  赋值
        mCallBackSelect= callBack;          //  赋值

        mItems.clear();

        //  一级选择器，0-23点
        for(int i=0; i< 24; ++i){
            String tmpName;
            // Pads single digits so every name has two characters, for example 7 becomes "07" and
            // 15 stays "15".
            if( i< 10)
                tmpName= "0" + i;
            else
                tmpName= "" + i;

            // The id is the unpadded hour, "7", while the name used in the result is "07".
            mItems.add(new CommonPickerBean( "" + i,
                                            tmpName,
                                            tmpName,
                                            tmpName
                       )
            );
        }

        //  二级选择器，0-59分
        mItems02.clear();
        // Built once and shared: minutes 00 to 59 are the same for every hour.
        ArrayList<String> tmp02= new ArrayList<>();
        for(int i= 0;i< 60;++i){
            // Same two-digit padding as the hours, for example 5 becomes "05".
            if( i< 10)
                 tmp02.add("0" + i);
            else
                tmp02.add("" + i);
        }

        // The same tmp02 object is added 24 times, so all hours point to one list and a change to
        // it affects every hour.
        for(int i= 0; i< 24; ++i) {
            mItems02.add(tmp02);
        }

        // The picker needs both lists filled before it is built and shown.
        initOptionPicker();
        mOptionsPickerView.show();
    }

    private static void initOptionPicker() {

        mOptionsPickerView= new OptionsPickerBuilder(mActivity,
                                                new OnOptionsSelectListener() {
                                                    @Override
                                                    public void onOptionsSelect(int options1, int options2, int options3,  View v) {

                                                        // Choosing hour index 9 and minute index 5 gives
                                                        // "09" + ":" + "05" + ":00", so mTime becomes
                                                        // "09:05:00".
                                                        mTime= mItems.get(options1).getName() + ":" + mItems02.get(options1).get(options2) + ":00";
                                                        // The callback gets the time without seconds; the
                                                        // same choice gives "09:05".
                                                        mCallBackSelect.onSelect( mItems.get(options1).getName() + ":" + mItems02.get(options1).get(options2) );
                                                    }
                                            })
                                            .setTitleText("结束时间")
                                            .setContentTextSize(20)
                                            .setDividerColor(Color.LTGRAY)          //  设置分割线的颜色
                                            .setSelectOptions(0,0)
                                            .setBgColor(Color.WHITE)                //  滚轮背景颜色
                                            .setTitleBgColor(Color.parseColor("#F7F7F7"))         //  标题背景颜色
                                            .setTitleColor(Color.parseColor("#4A4A4A"))
                                            .setCancelColor(Color.parseColor("#6472BB"))          //  取消按钮文字颜色
                                            .setSubmitColor(Color.parseColor("#6472BB"))          //  确定按钮文字颜色
                                            .setTextColorCenter(Color.parseColor("#4A4A4A"))      //  选择项文字的颜色
                                            .isRestoreItem(true)            //    切换时，是否还原，设置默认选中第一项。
                                            .isCenterLabel(false)           //    是否只显示中间选中项的label文字
                                            .setLabels("", "", "")          //    设置选择的三级单位
                                            .setOutSideColor(0x50000000)        //    遮罩颜色
                                            .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                                                        @Override
                                                        public void onOptionsSelectChanged(int options1, int options2, int options3) {
                                                                //    返回的分别是三个级别的选中位置
                                                        }
                                            })
                                            .build();

        // Two levels: the hour list, plus one minute list per hour chosen by the first index.
        mOptionsPickerView.setPicker(mItems, mItems02);   //    设置二级选择器
    }

    /**
     * Returns the last confirmed time with seconds, or the value from setTime or the default.
     */
    public static String getTime() {
        return mTime;
    }

    /**
     * Lets callers preset the stored time, for example when editing an existing value.
     */
    public static void setTime(String mTime) {
        ServiceEndTimeSelectUtil.mTime = mTime;
    }
}
