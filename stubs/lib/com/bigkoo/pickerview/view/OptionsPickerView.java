// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), which no registry
// serves: a dialog with a cancel / title / confirm bar over one or two NumberPicker wheels holding
// the options the app sets. Confirm tells OnOptionsSelectListener the chosen indexes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder mBuilder;
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.mBuilder = builder;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.mOptions1Items = options1Items;
        this.mOptions2Items = options2Items;
    }

    public void show() {
        // The stub always shows a Dialog pinned to the bottom of the window. The library, by
        // default, draws into the activity's decor view unless it is set to be a dialog.
        final Dialog dialog = new Dialog(mBuilder.mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mBuilder.mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(mBuilder.mBgColor);

        // 标题栏: 取消 / 标题 / 确定
        LinearLayout bar = new LinearLayout(mBuilder.mContext);
        bar.setBackgroundColor(mBuilder.mTitleBgColor);
        TextView cancel = text("取消", mBuilder.mCancelColor);
        TextView title = text(mBuilder.mTitleText, mBuilder.mTitleColor);
        TextView submit = text("确定", mBuilder.mSubmitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        // 滚轮
        LinearLayout wheels = new LinearLayout(mBuilder.mContext);
        final NumberPicker wheel1 = new NumberPicker(mBuilder.mContext);
        final NumberPicker wheel2 = new NumberPicker(mBuilder.mContext);
        fill(wheel1, mOptions1Items, mBuilder.mOption1);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (mOptions2Items != null) {
            fill(wheel2, mOptions2Items.get(wheel1.getValue()), mBuilder.mOption2);
            wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (mOptions2Items != null) {
                // Moving the first wheel always puts the second wheel back at index 0, whatever
                // isRestoreItem was given.
                fill(wheel2, mOptions2Items.get(newVal), 0);
            }
            changed(wheel1, wheel2);
        });
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> changed(wheel1, wheel2));
        root.addView(wheels);

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            mBuilder.mSelectListener.onOptionsSelect(wheel1.getValue(),
                    mOptions2Items != null ? wheel2.getValue() : 0, 0, v);
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void changed(NumberPicker wheel1, NumberPicker wheel2) {
        if (mBuilder.mChangeListener != null) {
            mBuilder.mChangeListener.onOptionsSelectChanged(wheel1.getValue(),
                    mOptions2Items != null ? wheel2.getValue() : 0, 0);
        }
    }

    private TextView text(String text, int color) {
        TextView tv = new TextView(mBuilder.mContext);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(40, 30, 40, 30);
        return tv;
    }

    // 把选项文字放进滚轮: IPickerViewData 用 getPickerViewText(), 其它用 toString()
    private static void fill(NumberPicker wheel, List<?> items, int select) {
        int size = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(1, size)];
        // An empty or null list still gets one blank entry, so the wheel has a valid range;
        // confirming on it reports index 0.
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.min(Math.max(select, 0), texts.length - 1));
    }
}
