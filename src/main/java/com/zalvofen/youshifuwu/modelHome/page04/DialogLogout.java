/*
 * Builds a centred logout confirmation dialog, four fifths of the display wide, that closes on an
 * outside touch. The clean button only dismisses. The confirm button calls onConfirm and leaves
 * closing to the caller. onStart asks for the soft keyboard to stay visible. The dismiss and
 * cancel overrides hide the keyboard when the focused view is a TextView, then let the base Dialog
 * close.
 */
package com.zalvofen.youshifuwu.modelHome.page04;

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
 * 退出登录确认Dialog
 */
public class DialogLogout extends Dialog {

    public static final String TAG = "byWh";
    public static final String TAG2 = "DialogLogout - ";

    private CallBack dialogControl;
    private TextView text_reply_to, text_clean, text_confirm;
    private Context context;

    public interface CallBack {
        void onConfirm();
    }

    /**
     * The context must be an Activity, because onCreate casts it to reach the window manager.
     */
    public DialogLogout(Context mContext, CallBack dialogControl) {
        super(mContext, R.style.ActionSheetDialogStyle);
        context = mContext;
        this.dialogControl = dialogControl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_logout);
        // A Context that is not an Activity throws ClassCastException here.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Integer arithmetic: a 1080 px wide display gives 1080 * 4 / 5 = 864 px.
        lp.width = d.getWidth() * 4 / 5;
        this.getWindow().setAttributes(lp);
        // An outside touch cancels the dialog, which goes through the cancel override below and
        // hides the keyboard.
        setCanceledOnTouchOutside(true);

        text_reply_to = findViewById(R.id.text_reply_to);
        text_clean = findViewById(R.id.text_clean);
        text_confirm = findViewById(R.id.text_confirm);

        text_reply_to.setText("退出登录");


        text_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();

            }
        });

        text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is not dismissed here, so it stays open unless onConfirm closes it.
                dialogControl.onConfirm();

            }
        });


    }

    /**
     * 设置文本
     *
     * @param text 要显示的文本
     */
    public void setReplyTo(String text) {
        // Only valid after onCreate has run; before that text_reply_to is still null.
        text_reply_to.setText(text);
    }


    /**
     * 显示Dialog时弹出软键盘
     */
    @Override
    protected void onStart() {
        Log.d(TAG, TAG2 + "onStart - 弹出键盘");
        // The soft input mode is set before super.onStart so it is in place when the dialog
        // becomes visible.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        super.onStart();
    }

    /**
     * 取消时隐藏软件盘
     */
    @Override
    public void dismiss() {
        Log.d(TAG, TAG2 + "dismiss - 隐藏键盘");
        View focusView = getCurrentFocus();
        // EditText is a TextView subclass, so focused input fields are covered. A null focus fails
        // instanceof, and the keyboard step is skipped.
        if (focusView instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
        // The keyboard is hidden while the window token is still valid, before the base class
        // removes the window.
        super.dismiss();
    }

    @Override
    public void cancel() {
        Log.d(TAG, TAG2 + "cancel - 隐藏键盘");
        View focusView = getCurrentFocus();
        // Same keyboard hiding as dismiss, for closing through back press or an outside touch.
        if (focusView instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
        super.cancel();
    }


}
