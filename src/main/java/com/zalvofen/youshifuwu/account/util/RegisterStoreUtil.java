/*
 * Turns a JSON server reply into a list of store rows with Gson, shows them in a one-wheel picker
 * and returns the confirmed row's id and name through CallBack. showSpinner saves the activity and
 * callback in static fields and refills options1Items from each StoreReturnInfo data entry.
 * initOptionPicker then builds a new OptionsPickerView over that list, and the picker is shown.
 * The shared static state means a later call replaces the rows and callback that an earlier picker
 * reads.
 */
package com.zalvofen.youshifuwu.account.util;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.account.entity.ProvinceBean;
import com.zalvofen.youshifuwu.account.entity.StoreReturnInfo;

import java.util.ArrayList;

public class RegisterStoreUtil {

    public static final String TAG = "byWh";
    public static final String TAG2 = "RegisterStoreUtil - ";

    /**
     * 数据和布局
     * */
    private static ArrayList<ProvinceBean> options1Items = new ArrayList<>(); // 数据
    private static OptionsPickerView pvOptions; // 选择布局

    /**
     * 其它
     * */
    private static CallBack dialogControlThis;
    private static Activity mActivity;



    public static void showSpinner(Activity activity, JsonObject jsonObject, CallBack spinnerCallBack) {

        RegisterStoreUtil.mActivity = activity;
        dialogControlThis = spinnerCallBack;
        // Clearing first keeps stores from the previous call out of the list; otherwise rows would
        // be appended again.
        options1Items.clear();

        Gson gson = new GsonBuilder().create();
        StoreReturnInfo storeReturnInfo = gson.fromJson(jsonObject,StoreReturnInfo.class);
        Log.d(TAG, TAG2+"storeReturnInfo:\n"+storeReturnInfo.toString());

        for (StoreReturnInfo.DataBean dataBean : storeReturnInfo.getData()){
            Log.d(TAG,TAG2+"area_name:"+dataBean.getName());
            // Store entries are placed into ProvinceBean with id, name, address and note, in that
            // order. The row's position matches its place in getData().
            options1Items.add(new ProvinceBean(dataBean.getId(),dataBean.getName(),dataBean.getAddress(),dataBean.getNote()));
        }

        // initOptionPicker needs mActivity and options1Items already set, and it creates the
        // pvOptions that is shown next.
        initOptionPicker();
        pvOptions.show();
    }

    private static void initOptionPicker() {

        //条件选择器初始化，自定义布局
        pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // Both values come from the row at confirmed index options1. Its id is turned into
                // text with String.valueOf, so an id of 7 reaches onSelect as "7", together with
                // that row's name.
                dialogControlThis.onSelect(
                        String.valueOf(options1Items.get(options1).getId()),
                        options1Items.get(options1).getName());

            }
        })
                .setTitleText("所属机构")
                .setContentTextSize(20)//滚轮文字大小
                .setDividerColor(0xffcccccc)//分割线的颜色
                .setSelectOptions(0, 1)//默认选中项
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setTitleBgColor(Color.parseColor("#F7F7F7"))//标题背景颜色
                .setTitleColor(Color.parseColor("#4A4A4A"))//标题文字颜色
                .setCancelColor(Color.parseColor("#6472BB"))//取消按钮文字颜色
                .setSubmitColor(Color.parseColor("#6472BB"))//确定按钮文字颜色
                .setTextColorCenter(Color.parseColor("#4A4A4A"))//设置选中项文字颜色
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")//设置选择的三级单位
                .setOutSideColor(0x50000000) //设置外部遮罩颜色
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        //返回的分别是三个级别的选中位置
                    }
                })
                .build();

        // A single list level is supplied, so only options1 is used when a selection is confirmed.
        pvOptions.setPicker(options1Items);

    }

    public interface CallBack{
        void onSelect(String id,String name);
    }
}
