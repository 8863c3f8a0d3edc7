/*
 * Shows a one-column picker of organization areas built from a server JSON response and reports
 * the confirmed area's code and name. showSpinner stores the activity and callback statically,
 * parses the response into ProvinceObject, logs it, and turns each data entry into a ProvinceBean
 * in the shared list. It then builds a new picker over that list and shows it. On confirm, the
 * listener shows a short toast with three of the bean's fields and then calls the callback with
 * the bean's description and name.
 */
package com.zalvofen.youshifuwu.modelPersonCenter.util;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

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

public class OrganizationCityUtil {
    /**
     * Prefix added to every log message so this class's lines can be told apart under the shared
     * TAG.
     */
    public static final String TAG2= "OrganizationCityUtil - ";

    /**
     * Rows of the wheel, in response order; a confirmed index is looked up directly in this list.
     */
    private static ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private static OptionsPickerView pvOptions;
    private static Activity mActivity;
    /**
     * Log tag shared with the other organization picker classes.
     */
    public static final String TAG= "byWh";

    /**
     * Saved statically because the select listener built in initOptionPicker reads it only when
     * the user confirms.
     */
    private static CallBack dialogControlThis;
    /**
     * areaCode is filled from the bean's description and areaName from its name, in that order.
     */
    public interface CallBack{
        void onSelect(String areaCode, String areaName);
    }


    /**
     * Fields are assigned before initOptionPicker because the builder uses mActivity and the
     * listener uses dialogControlThis.
     */
    public static void showSpinner(final Activity activity,
                                   final JsonObject responseBody,
                                   final CallBack callBack){
        mActivity= activity;
        dialogControlThis= callBack;

        // Clearing before parsing means a repeat call shows only the new response's areas, not the
        // old ones appended.
        options1Items.clear();

        //  解析响应返回参数
        Gson gson = new GsonBuilder().create();
        // Gson maps the JsonObject onto ProvinceObject, whose data entries carry id, area_name,
        // area_code and target.
        ProvinceObject provinceObject= gson.fromJson(responseBody, ProvinceObject.class);
        // Logs the whole parsed object at debug level before any rows are built.
        Log.d(TAG, TAG2 + "provinceObject:\n" + provinceObject.toString());

        // One row per data entry, in response order; an empty data array gives an empty wheel.
        for( ProvinceObject.DataBean dataBean: provinceObject.getData() ) {
            Log.d(TAG, TAG2 + "area_name:" + dataBean.getArea_name());
            // The bean is built from id, area_name, area_code and target in that argument order.
            options1Items.add(new ProvinceBean(dataBean.getId(),
                    dataBean.getArea_name(),
                    dataBean.getArea_code(),
                    dataBean.getTarget() ));
        }

        // The picker must be built and fed options1Items before show(), or it would open with no
        // rows.
        initOptionPicker();
        pvOptions.show();
    }

    private static void initOptionPicker() {

        // Only options1 is used, since the picker has one level; it is the confirmed position in
        // options1Items.
        pvOptions = new OptionsPickerBuilder( mActivity,
                                                        new OnOptionsSelectListener() {
                                                            @Override
                                                            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                                                                // The toast lists three fields of the chosen bean,
                                                                // each on its own line, before the callback runs.
                                                                Toast.makeText(mActivity, options1Items.get(options1).getPickerViewText()+ "\n"
                                                                                              + options1Items.get(options1).getDescription()+  "\n"
                                                                                              + options1Items.get(options1).getOthers()+      "\n"  , Toast.LENGTH_SHORT
                                                                              )
                                                                .show();

                                                                // The description goes in the code slot and the name
                                                                // in the name slot of the callback.
                                                                dialogControlThis.onSelect( options1Items.get(options1).getDescription(), //  areaCode
                                                                                            options1Items.get(options1).getName()         //  areaName
                                                                                           );
                                                            }

                                        }
                                    )
                                    .setTitleText("所属机构")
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

            // Gives the picker a single data level, so option2 and options3 in the listener carry
            // no data.
            pvOptions.setPicker(options1Items);   //    设置一级选择器
    }
}
