/*
 * Shows a one-column wheel picker of service categories parsed from a server JSON response, and
 * remembers the id of the confirmed entry. showSelector stores the activity and callback in static
 * fields, converts each data entry into a CommonPickerBean in the shared list, then builds a fresh
 * picker over that list and shows it. When the user confirms, the listener looks up the chosen row
 * by index, saves its id for getCategoryLevel01SelectId and passes its name to the callback. All
 * state is static, so one selection is shared by every caller of this class.
 */
package com.zalvofen.youshifuwu.modelPersonCenter.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.modelPersonCenter.entity.CategoryLevel01Object;
import com.zalvofen.youshifuwu.modelPersonCenter.entity.CommonPickerBean;

import java.util.ArrayList;

public class CategoryLevel01SelectUtil {
    /**
     * Replaced by a newly built picker on every showSelector call; no earlier instance is reused.
     */
    private static OptionsPickerView mOptionsPickerView;
    /**
     * Rows for the wheel, in the same order as the response's data array, so a wheel index is also
     * an index into this list.
     */
    private static ArrayList<CommonPickerBean> mItems= new ArrayList<>();
    /**
     * Saved here rather than passed along because the anonymous select listener reads it later,
     * when the user confirms.
     */
    private static CallBackSelect mCallBackSelect;

    /**
     * Context for the builder in initOptionPicker, so it must be set before that method runs.
     */
    private static Activity mActivity;

    /**
     * Receives only the chosen category's name; callers read the id through
     * getCategoryLevel01SelectId.
     */
    public interface CallBackSelect {
        void onSelect(String name);
    }

    /**
     * Stays "-1" until a category is confirmed or setCategoryLevel01SelectId is called, so callers
     * can tell that nothing has been chosen yet.
     */
    private static String mCategoryLevel01SelectId= "-1";

    /**
     * The activity and callback are stored before initOptionPicker runs because the builder and
     * the listener read them from the static fields.
     */
    public static void showSelector(final Activity activity,
                                    final JsonObject responseBody,
                                    final CallBackSelect callBack){

        mActivity= activity;
        mCallBackSelect= callBack;

        Gson gson = new GsonBuilder().create();
        // Gson maps the JsonObject onto CategoryLevel01Object, whose data entries carry id, name
        // and img_url.
        CategoryLevel01Object categoryLevel01Object= gson.fromJson(responseBody, CategoryLevel01Object.class);

        // Clearing first keeps rows from earlier calls from piling up; an empty data array leaves
        // the wheel with no rows.
        mItems.clear();
        for(CategoryLevel01Object.DataBean dataBean: categoryLevel01Object.getData()){
             // Each row keeps the entry's id, name and image URL, with an empty fourth field.
             mItems.add(new CommonPickerBean( dataBean.getId(),
                                              dataBean.getName(),
                                              dataBean.getImg_url(),
                                              ""
                        ));
        }

        // The picker has to be built and given mItems before show(), or there is nothing to
        // display.
        initOptionPicker();
        mOptionsPickerView.show();
    }

    private static void initOptionPicker() {

        // options1 is the confirmed row in the single column; the other two indices are unused
        // because only one level is set.
        mOptionsPickerView= new OptionsPickerBuilder(mActivity,
                                                     new OnOptionsSelectListener() {
                                                        @Override
                                                        public void onOptionsSelect(int options1, int option2, int options3,
                                                                                    View v) {

                                                                 // The id is stored before the callback fires, so a
                                                                 // callback that calls getCategoryLevel01SelectId
                                                                 // already sees the new value.
                                                                 mCategoryLevel01SelectId= mItems.get(options1).getId();
                                                                 mCallBackSelect.onSelect(mItems.get(options1).getName());
                                                        }
                                                     }
                                                     )
                                                    .setTitleText("服务大类")   //  类目名称选择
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
                                                        }
                                                    })
                                                    .build();
         // Gives the picker one level of data; the indices the listener receives are positions in
         // mItems.
         mOptionsPickerView.setPicker(mItems);   //    一级选择器
    }

    /**
     * Returns the id from the last confirmed selection or setter call, or "-1" if neither has
     * happened.
     */
    public static String getCategoryLevel01SelectId() {
        return mCategoryLevel01SelectId;
    }

    /**
     * Lets callers preset or reset the remembered id, for example back to "-1" when the form is
     * cleared.
     */
    public static void setCategoryLevel01SelectId(String mCategoryLevel01SelectId) {
        CategoryLevel01SelectUtil.mCategoryLevel01SelectId = mCategoryLevel01SelectId;
    }
}
