/*
 * Builds twelve zero-padded month strings, shows them in a single-column picker dialog and passes
 * the confirmed string to the caller's callback. showSpinner stores the activity and callback in
 * static fields and refills the shared static list. It then builds a new picker over that list and
 * shows it. The picker's select listener reads the same static fields when the user confirms, so
 * only the most recent call's activity and callback are ever used.
 */
package com.zalvofen.youshifuwu.modelSettledManage.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zalvofen.youshifuwu.modelSettledManage.entity.OptionsBean;

import java.util.ArrayList;

public class MonthUtil {
    /**
     * Static list shared by every call. A row's position in the picker equals its index here,
     * which is how the select listener finds the chosen entry.
     */
    private static ArrayList<OptionsBean> options1Items = new ArrayList<>();
    /**
     * Replaced with a newly built picker on every showSpinner call.
     */
    private static OptionsPickerView pvOptions ;
    private static Activity mActivity;
    private static CallBack callBackThis;

    /**
     * The activity and callback must be stored before initOptionPicker runs, because the listener
     * built there reads them from these static fields.
     */
    public static void showSpinner(Activity activity, CallBack callBack){
        mActivity = activity;
        callBackThis = callBack;
        // Clearing first keeps repeated opens at twelve rows; without it a second open would show
        // twenty-four.
        options1Items.clear();
        int month = 0;

        for (int index = 0; index < 12; index++) { //循环12月
            String content = "";
            month = month+1;
            // month runs 1 to 12 while index runs 0 to 11. Single digits are padded, so month 3
            // becomes "03" and 12 stays "12".
            if(month<10){
                content = "0"+month;
            }else{
                content = ""+month;
            }
            // The id is the zero-based index, and the name, content and describe fields all hold
            // the same padded text.
            OptionsBean bean = new OptionsBean(index, content, content, content);
            options1Items.add(bean);
        }

        // The list must be filled before this call, since setPicker hands options1Items to the new
        // picker; show is called only once the picker is fully built.
        initOptionPicker();
        pvOptions.show();
    }

    private static void initOptionPicker() {
        pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the position of the confirmed row in options1Items.
                Toast.makeText(mActivity, options1Items.get(options1).getId()+ "\n" + options1Items.get(options1).getName()+ "\n" + options1Items.get(options1).getContent() + "\n" + options1Items.get(options1).getDescribe() + "\n", Toast.LENGTH_SHORT).show();
                // Only the name reaches the callback, so the third row (options1 = 2) passes "03".
                callBackThis.onSelect(options1Items.get(options1).getName());
            }
        })
                .setTitleText("月份选择")
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0,1)
                .setBgColor(Color.WHITE)

                .setTitleBgColor(Color.parseColor("#F7F7F7"))

                .setTitleColor(Color.parseColor("#4A4A4A"))
                .setCancelColor(Color.parseColor("#6472BB"))
                .setSubmitColor(Color.parseColor("#6472BB"))
                .setTextColorCenter(Color.parseColor("#4A4A4A"))

                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setOutSideColor(0x50000000)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        //返回的分别是三个级别的选中位置
                    }
                })
                .build();
        pvOptions.setPicker(options1Items);
    }

    /**
     * Receives the confirmed month text exactly as stored in the list, with its leading zero.
     */
    public interface CallBack{
        void onSelect(String content);
    }
}
