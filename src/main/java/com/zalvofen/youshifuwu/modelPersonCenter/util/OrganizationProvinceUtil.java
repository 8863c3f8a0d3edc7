/*
 * Builds a single-column wheel picker of organization areas from a server JSON response and
 * returns the confirmed area's code and name to the caller. showSpinner saves the activity and
 * callback in static fields, parses the response into ProvinceObject, logs it, and converts each
 * data entry into a ProvinceBean in a shared list. It then creates a new picker over that list and
 * shows it. On confirm, the listener displays a toast with three bean fields and then invokes the
 * callback with the bean's description and name.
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

public class OrganizationProvinceUtil {
    /**
     * Added in front of each log message so lines from this class stand out under the shared TAG.
     */
    public static final String TAG2= "OrganizationProvinceUtil - ";

    /**
     * Wheel rows in response order; positions here match the indices the picker reports.
     */
    private static ArrayList<ProvinceBean> options1Items = new ArrayList<>();

    private static OptionsPickerView pvOptions;

    private static Activity mActivity;

    /**
     * Shared tag value, also used by the other organization picker classes.
     */
    public static final String TAG= "byWh";

    /**
     * Stored statically so the confirm listener can reach it after showSpinner has returned.
     */
    private static CallBack dialogControlThis;
    /**
     * Receives the code as the first argument and the display name as the second.
     */
    public interface CallBack{
        void onSelect(String areaCode, String areaName);
    }


    public static void showSpinner(final Activity activity,
                                   final JsonObject responseBody,
                                   final CallBack callBack){
        // Set before initOptionPicker runs, since the builder takes mActivity and the listener
        // calls dialogControlThis.
        mActivity= activity;
        dialogControlThis= callBack;

        // Emptied first so repeated calls replace the rows instead of adding to them.
        options1Items.clear();

        //  解析响应返回参数
        Gson gson = new GsonBuilder().create();
        // Converts the JsonObject into ProvinceObject, whose entries hold id, area_name, area_code
        // and target.
        ProvinceObject provinceObject= gson.fromJson(responseBody, ProvinceObject.class);
        // Writes the parsed object to the debug log before any rows are built.
        Log.d(TAG, TAG2 + "provinceObject:\n" + provinceObject.toString());


        // Each entry becomes one row; an empty data array shows a wheel with no rows.
        for( ProvinceObject.DataBean dataBean: provinceObject.getData() ) {
            Log.d(TAG, TAG2 + "area_name:" + dataBean.getArea_name());
            // Arguments go to the bean in the order id, area_name, area_code, target.
            options1Items.add(new ProvinceBean(dataBean.getId(),
                    dataBean.getArea_name(),
                    dataBean.getArea_code(),
                    dataBean.getTarget() ));
        }

        // initOptionPicker has to create the picker before show() can display it.
        initOptionPicker();
        pvOptions.show();
    }

    private static void initOptionPicker() {

        // With a single configured level, options1 alone identifies the confirmed row in
        // options1Items.
        pvOptions = new OptionsPickerBuilder( mActivity,
                                                        new OnOptionsSelectListener() {
                                                            @Override
                                                            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                                                                // Three fields of the chosen bean are joined with
                                                                // newlines into one short toast.
                                                                Toast.makeText(mActivity, options1Items.get(options1).getPickerViewText()+ "\n"
                                                                                              + options1Items.get(options1).getDescription()+  "\n"
                                                                                              + options1Items.get(options1).getOthers()+      "\n"  , Toast.LENGTH_SHORT
                                                                              )
                                                                .show();

                                                                // The callback runs after the toast, with the
                                                                // description as the code and the name as the name.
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

            // Hands the picker one level of rows, the same list the listener indexes.
            pvOptions.setPicker(options1Items);   //    设置一级选择器
    }
}
