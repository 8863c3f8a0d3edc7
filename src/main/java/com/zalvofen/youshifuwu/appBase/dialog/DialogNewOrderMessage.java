/*
 * Shows a centered, full-width two-button dialog whose title, message and button labels all come
 * from the constructor. It reports which button was pressed through CallBack, passing the
 * dialog_id the dialog was built with. Setup happens in onCreate, so the texts are fixed at
 * construction and applied when the dialog is first shown. The lifecycle overrides only log before
 * deferring to Dialog. Pressing a button does not close the dialog, leaving that to the callback's
 * owner.
 */
package com.zalvofen.youshifuwu.appBase.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalvofen.youshifuwu.R;

public class DialogNewOrderMessage extends Dialog {

    private TextView text_title,text_message,text_negative,text_positive;
    private Context context;

    private CallBack dialogControl;

    public interface CallBack {
        void onNegative(String id);
        void onPositive(String id);
    }

    public static final String TAG = "byWh";
    public static final String TAG2 = "DialogNewOrderMessage - ";

    private String dialog_title_text;
    private String dialog_message_text;
    private String dialog_negative_text;
    private String dialog_positive_text;

    private String dialog_id;
    private String dialog_describe;


    /**
     * context must be an Activity for the cast in onCreate, and dialogControl must be non-null
     * because the click handlers call it unchecked.
     */
    public DialogNewOrderMessage(Context context,
                                 CallBack dialogControl,
                                 String dialog_title_text,
                                 String dialog_message_text,
                                 String dialog_negative_text,
                                 String dialog_positive_text,
                                 String dialog_id,
                                 String dialog_describe) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.dialogControl = dialogControl;

        this.dialog_title_text = dialog_title_text;
        this.dialog_message_text = dialog_message_text;
        this.dialog_negative_text = dialog_negative_text;
        this.dialog_positive_text = dialog_positive_text;
        this.dialog_id = dialog_id;
        this.dialog_describe = dialog_describe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG,TAG2 + "onCreate");
        //设置dialog的位置
        getWindow().setGravity(Gravity.CENTER);

        setContentView(R.layout.dialog_new_order_message);

        Display d = ((Activity)context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值

        // Overrides the layout's width with the display width, so the dialog fills the screen
        // horizontally.
        p.width = d.getWidth(); // 宽度为屏幕宽度

        getWindow().setAttributes(p); // 设置生效

        setCanceledOnTouchOutside(true); // 设置点击 Dialog 外部任意区域关闭 Dialog

        /**====================== 初始化View ======================*/
        text_title = (TextView) findViewById(R.id.text_title);
        text_message = (TextView) findViewById(R.id.text_message);
        text_negative = (TextView) findViewById(R.id.text_negative);
        text_positive = (TextView) findViewById(R.id.text_positive);

        // Every visible label is taken straight from the constructor, so one layout serves any
        // wording the caller supplies.
        text_title.setText(dialog_title_text);
        text_message.setText(dialog_message_text);
        text_negative.setText(dialog_negative_text);
        text_positive.setText(dialog_positive_text);

        text_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG,TAG2 + "消极回调 - 忽略");
                // Both buttons pass the same dialog_id; only which method is called tells the
                // caller which button was pressed.
                dialogControl.onNegative(dialog_id);
            }
        });

        text_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG,TAG2 + "积极回调 - 查看订单详情");
                dialogControl.onPositive(dialog_id);
            }
        });

    }

    @Override
    protected void onStart() {
        Log.d(TAG,TAG2 + "onStart");
        super.onStart();
    }

    @Override
    public void dismiss() {
        Log.d(TAG,TAG2 + "dismiss");

        super.dismiss();
    }

    /**
     * Dialog.cancel() ends by calling dismiss(), so a cancel logs both lines while a direct
     * dismiss logs only one.
     */
    @Override
    public void cancel() {
        Log.d(TAG,TAG2 + "cancel");

        super.cancel();
    }

}
