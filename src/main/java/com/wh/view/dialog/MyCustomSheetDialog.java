/*
 * Builds a bottom action sheet entirely in code. builder() creates a vertical container that holds
 * an empty item area and a fixed cancel row. It wraps that container in a Dialog styled
 * ActionSheetDialogStyle and stretches the window to full screen width at the bottom-left.
 * addSheetItem only records items in sheetItemList, and show() rebuilds the item area from that
 * list before showing. Every row dismisses the dialog when tapped, and item rows then report their
 * zero-based index. builder() must run before setCancelable, setCanceledOnTouchOutside and show,
 * because all three use the dialog it creates.
 */
package com.wh.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wh.view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项菜单（ActionSheet）。视图在代码中创建，无布局文件。
 * 用法：new MyCustomSheetDialog(context).builder().setCancelable(true).addSheetItem(...).show()
 */
public class MyCustomSheetDialog {

    public static final String TAG = "byWh";
    public static final String TAG2 = "MyCustomSheetDialog - ";

    private Context mContext;
    /**
     * Created by builder() and null until then.
     */
    private Dialog dialog;
    /**
     * Item area that setSheetItems refills; the cancel row sits outside it, so it survives each
     * rebuild.
     */
    private LinearLayout layout_content;
    /**
     * Items in the order they were added; the index in this list is the which passed to each
     * listener.
     */
    private List<SheetItem> sheetItemList = new ArrayList<>();

    public MyCustomSheetDialog(Context context) {
        mContext = context;
    }

    public MyCustomSheetDialog builder() {
        // 整体：选项区 + "取消"
        LinearLayout layout_whole = new LinearLayout(mContext);
        layout_whole.setOrientation(LinearLayout.VERTICAL);
        layout_whole.setPadding(dp(8), dp(8), dp(8), dp(8));

        layout_content = new LinearLayout(mContext);
        layout_content.setOrientation(LinearLayout.VERTICAL);
        layout_content.setBackgroundColor(Color.WHITE);
        // Wrap-content height lets the item area grow with the number of items.
        layout_whole.addView(layout_content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView text_cancel = newItemView("取消", Color.parseColor("#4A4A4A"));
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel row only closes the dialog and reports no index.
                dialog.dismiss();
            }
        });
        // 45dp tall, the same height as item rows, with an 8dp gap that separates it from the
        // items above.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45));
        cancelParams.topMargin = dp(8);
        layout_whole.addView(text_cancel, cancelParams);

        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(layout_whole);

        // 底部，全屏宽
        Window dialogWindow = dialog.getWindow();
        // If the window is null the dialog keeps its default placement and width.
        if (dialogWindow != null) {
            // LEFT|BOTTOM with x and y at 0 pins the window to the bottom-left corner, and the
            // full display width in pixels makes it span the screen.
            dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
            dialogWindow.setAttributes(layoutParams);
        }
        return this;
    }

    public MyCustomSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public MyCustomSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param strItem  选项文字
     * @param color    选项颜色
     * @param listener 点击回调，which 为选项序号（从0开始）
     */
    public MyCustomSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        // Item views are rebuilt on every show, so items added since an earlier show appear
        // without duplicating old rows.
        setSheetItems();
        dialog.show();
    }

    // 加载选项，选项之间加分割线
    private void setSheetItems() {
        // Clearing first keeps a second show() from stacking a second copy of every row.
        layout_content.removeAllViews();
        for (int i = 0; i < sheetItemList.size(); i++) {
            // Copied into final locals so each anonymous listener keeps its own index and item.
            final int which = i;
            final SheetItem sheetItem = sheetItemList.get(i);
            // A divider goes before every item except the first, so three items get two lines.
            if (i > 0) {
                View line = new View(mContext);
                line.setBackgroundColor(Color.parseColor("#E0E0E0"));
                // The height 1 is raw pixels, not dp.
                layout_content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            // The enum's hex string is parsed here; a null color makes getName() fail.
            TextView textView = newItemView(sheetItem.name, Color.parseColor(sheetItem.color.getName()));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before the callback; an item with a null listener only closes the
                    // sheet.
                    dialog.dismiss();
                    if (sheetItem.itemClickListener != null) {
                        sheetItem.itemClickListener.onClick(which);
                    }
                }
            });
            layout_content.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45)));
        }
    }

    /**
     * Shared look for items and the cancel row: 18sp text, centered, on a white background.
     */
    private TextView newItemView(String text, int color) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        return textView;
    }

    /**
     * Converts dp to pixels with the display density and truncates. At density 2.0, dp(45) is 90;
     * at 1.5 it is 67, from 67.5.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    /**
     * which is the item's zero-based position in sheetItemList.
     */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        String name;
        SheetItemColor color;
        OnSheetItemClickListener itemClickListener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * Colors an item may use; each constant carries a hex string that Color.parseColor reads when
     * rows are built.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
