// Stand-in for Android-PickerView's OptionsPickerBuilder (com.bigkoo.pickerview), which no registry
// serves: the setters the app's picker utilities call. Title, colours, first selection and the two
// listeners are used by OptionsPickerView; the other settings are accepted and not drawn.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    public final Context mContext;
    public final OnOptionsSelectListener mSelectListener;
    public OnOptionsSelectChangeListener mChangeListener;
    public String mTitleText = "";
    public int mTitleColor = Color.BLACK, mTitleBgColor = Color.WHITE, mBgColor = Color.WHITE;
    public int mCancelColor = Color.BLUE, mSubmitColor = Color.BLUE;
    public int mOption1, mOption2;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.mContext = context;
        this.mSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) { mTitleText = text; return this; }
    public OptionsPickerBuilder setTitleColor(int color) { mTitleColor = color; return this; }
    public OptionsPickerBuilder setTitleBgColor(int color) { mTitleBgColor = color; return this; }
    public OptionsPickerBuilder setBgColor(int color) { mBgColor = color; return this; }
    public OptionsPickerBuilder setCancelColor(int color) { mCancelColor = color; return this; }
    public OptionsPickerBuilder setSubmitColor(int color) { mSubmitColor = color; return this; }
    /**
     * Only the two-index form exists here, while the library also offers one- and three-index
     * forms. The stub's picker clamps each index into its wheel's range.
     */
    public OptionsPickerBuilder setSelectOptions(int option1, int option2) { mOption1 = option1; mOption2 = option2; return this; }
    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) { mChangeListener = listener; return this; }

    // 以下设置只影响外观，替身不绘制
    public OptionsPickerBuilder setContentTextSize(int size) { return this; }
    public OptionsPickerBuilder setDividerColor(int color) { return this; }
    public OptionsPickerBuilder setTextColorCenter(int color) { return this; }
    public OptionsPickerBuilder setOutSideColor(int color) { return this; }
    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) { return this; }
    public OptionsPickerBuilder isRestoreItem(boolean restore) { return this; }
    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) { return this; }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}
