/*
 * Shows a two-row wheel picker for gender and reports the confirmed choice's name through a
 * callback. Each showSelector call saves the activity and callback in static fields, refills the
 * shared list with rows for male and female, builds a new picker over that list and shows it. On
 * confirm, the listener reads the selected row from the same list and sends its name to the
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

public class GenderSelectUtil {
    /**
     * Rebuilt on every showSelector call, so each picker is created with the callback that was
     * current when it was shown.
     */
    private static OptionsPickerView mOptionsPickerView;
    /**
     * Holds exactly two rows after showSelector: index 0 for male and index 1 for female.
     */
    private static ArrayList<CommonPickerBean> mItems= new ArrayList<>();
    /**
     * Read from inside the anonymous listener when the user confirms, not at build time.
     */
    private static CallBackSelect mCallBackSelect;

    private static Activity mActivity;

    /**
     * Only the display name reaches the caller; the row ids "0" and "1" are not passed on.
     */
    public interface CallBackSelect {
        void onSelect(String name);
    }

    /**
     * Call order matters: the fields are set first, the list is filled next, and the picker is
     * built over that list before being shown.
     */
    public static void showSelector(final Activity activity,
                                    final CallBackSelect callBack){

        mActivity= activity;                //    赋值
        mCallBackSelect= callBack;          //    赋值

        // Without this clear, each call would append two more rows, leaving four after a second
        // call.
        mItems.clear();

        // Row 0, male, id "0".
        mItems.add(new CommonPickerBean( "0",
                                         "男",
                                        "描述部分",
                                        "0"
                        )
                  );

        // Row 1, female, id "1".
        mItems.add(new CommonPickerBean( "1",
                                         "女",
                                        "描述部分",
                                        "1"
                        )
        );


        // initOptionPicker reads mActivity and mItems, so it must run after both are set.
        initOptionPicker();
        mOptionsPickerView.show();
    }

    private static void initOptionPicker() {

        // options1 indexes mItems; confirming the second row gives options1 = 1 and onSelect("女").
        mOptionsPickerView = new OptionsPickerBuilder( mActivity,
                                                       new OnOptionsSelectListener() {
                                                            @Override
                                                            public void onOptionsSelect(int options1, int option2, int options3,
                                                                                        View v) {

                                                                    mCallBackSelect.onSelect(mItems.get(options1).getName());
                                                            }
                                                       }
                                                     )
                                                    .setTitleText("性别选择")
                                                    .setContentTextSize(20)
                                                    .setDividerColor(Color.LTGRAY)          //  设置分割线的颜色
                                                    .setSelectOptions(0,1)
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

         // Sets one level of data, so only the first index reported to the listener is meaningful.
         mOptionsPickerView.setPicker(mItems);   //    设置一级选择器
    }
}
