/*
 * Centred, screen-wide dialog that shows one message with two text buttons, ignore and refurbish.
 * Each button hands the same message string back to the CallBack given at construction and leaves
 * closing the dialog to that caller. The dialog also asks for the soft keyboard every time it
 * starts and hides it again when cancelled.
 */
package com.zalvofen.youshifuwu.videoCall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.zalvofen.youshifuwu.R;

/**
 * <p>描述：自定义消息Dialog</p>
 */

public class DialogMessagePositive extends Dialog {
    public static final String TAG = "byWh";
    public static final String TAG2 = "DialogMessagePositive - ";

    private TextView text_title;
    private TextView text_message;
    private TextView text_ignore;
    private TextView text_refurbish;

    private String message_string; // Dialog消息文字内容
    private Context context;
    private CallBack dialogControl;

    /**
     * Receives the dialog's message string when a button is pressed; the dialog calls these
     * methods from nowhere else.
     */
    public interface CallBack {
        void onIgnore(String string);

        void onRefurbish(String string);

    }

    public DialogMessagePositive(Context context, CallBack dialogControl,
                                 String message_string) {
        // The window style comes from the ActionSheetDialogStyle theme; the context is kept
        // because onCreate needs its Activity window manager.
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.dialogControl = dialogControl;
        this.message_string = message_string;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_message_positive);

        // The context must be an Activity, or this cast throws ClassCastException the first time
        // the dialog is shown.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        //获得窗口属性
        lp = getWindow().getAttributes();
        // Width becomes the full display width in pixels, e.g. 1080 on a 1080-pixel-wide screen,
        // so the centred dialog spans the screen.
        lp.width = d.getWidth(); //设置宽度
        //将属性设置给窗体
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true); // 触摸Dialog之外的地方关闭Dialog


        text_title = (TextView) findViewById(R.id.text_title);
        text_message = (TextView) findViewById(R.id.text_message);
        text_ignore = (TextView) findViewById(R.id.text_ignore);
        text_refurbish = (TextView) findViewById(R.id.text_refurbish);

        text_message.setText(message_string);
        // 忽略事件
        text_ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, TAG2 + "text_ignore");
                // The dialog stays open after the callback returns; a null dialogControl throws
                // NullPointerException here.
                dialogControl.onIgnore(message_string);
            }
        });

        // 重试事件
        text_refurbish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, TAG2 + "text_refurbish");
                dialogControl.onRefurbish(message_string);
            }
        });

    }

    protected void onStart() {
        Log.d(TAG, TAG2 + "DialogMessage - onStart - 弹出键盘");
        // Requests the keyboard on every start; cancel below hides it again.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        super.onStart();
    }

    public void cancel() {
        Log.d(TAG, TAG2 + "DialogMessage - cancel - 隐藏键盘");
        // Hide the keyboard here
        View view = getCurrentFocus();
        // getCurrentFocus may return null, which fails the instanceof test, so the keyboard is
        // hidden only when a TextView such as an EditText has focus.
        if (view instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Touching outside the dialog and pressing back both cancel through this override; dismiss
        // alone does not.
        super.cancel();
    }
}
