/*
 * Shows a one-wheel picker built from a JSON server reply and reports the confirmed row through
 * CallBack. showSpinner stores the activity and callback in static fields and parses the reply
 * with Gson into options1Items. Then initOptionPicker builds a new OptionsPickerView over that
 * list, and the picker is shown. Because all of this state is static, a later call replaces the
 * list and callback that an earlier picker reads.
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
import com.zalvofen.youshifuwu.account.entity.ProvinceObject;

import java.util.ArrayList;

public class RegisterCityUtil {

    public static final String TAG = "byWh";
    public static final String TAG2 = "RegisterCityUtil - ";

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

        RegisterCityUtil.mActivity = activity;
        dialogControlThis = spinnerCallBack;
        // Clearing first keeps rows from the previous call out of this picker; otherwise each call
        // would append another copy.
        options1Items.clear();

        Gson gson = new GsonBuilder().create();
        ProvinceObject provinceObject = gson.fromJson(jsonObject,ProvinceObject.class);
        Log.d(TAG,TAG2+"provinceObject:\n"+provinceObject.toString());

        // Rows are added in reply order, so wheel index n maps to getData() element n.
        for (ProvinceObject.DataBean dataBean : provinceObject.getData()){
            Log.d(TAG,TAG2+"area_name:"+dataBean.getArea_name());
            options1Items.add(new ProvinceBean(dataBean.getId(),dataBean.getArea_name(),dataBean.getArea_code(),dataBean.getTarget()));
        }

        // initOptionPicker reads mActivity and options1Items and creates pvOptions, so it must run
        // after both are set and before show().
        initOptionPicker();
        pvOptions.show();
    }

    private static void initOptionPicker() {

        //条件选择器初始化，自定义布局
        pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // options1 is the confirmed index on the first wheel. With rows A, B, C and the
                // wheel on B, options1 is 1, and B's getDescription() is passed to onSelect.
                dialogControlThis.onSelect(options1Items.get(options1).getDescription());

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

        // Only a first-level list is supplied, so only options1 matters in the select listener.
        pvOptions.setPicker(options1Items);

    }

    public interface CallBack{
        void onSelect(String areaCode);
    }
}
