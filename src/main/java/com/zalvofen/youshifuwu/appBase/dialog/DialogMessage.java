/*
 * Shows a centered, full-width message dialog whose two buttons pass the constructor's message
 * string back through CallBack. onCreate sizes the window from the host Activity's display and
 * wires the buttons. onStart asks for the soft keyboard to stay visible, and cancel hides it again
 * before closing. Button clicks only call the callback and do not close the dialog, so the caller
 * decides when to dismiss it.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.zalvofen.youshifuwu.R;

public class DialogMessage extends Dialog {

    private TextView text_title,text_message,text_ignore,text_refurbish;
    private Context context;

    private CallBack dialogControl;

    public interface CallBack {
        void onRefurbish(String message);
        void onIgnore(String message);
    }

    public static final String TAG = "byWh";
    public static final String TAG2 = "DialogMessage - ";

    private String message_string;

    /**
     * The context must be an Activity, because onCreate casts it to read the display width.
     * dialogControl must be non-null, since the click handlers call it without a check.
     */
    public DialogMessage(Context context,CallBack dialogControl,String message_string) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.dialogControl = dialogControl;

        this.message_string = message_string;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //主要设置dialog的位置
        getWindow().setGravity(Gravity.CENTER);

        setContentView(R.layout.dialog_message);

        Display d = ((Activity)context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值

        // Overrides the layout's width with the display width, so a 1080-pixel-wide screen gives a
        // 1080-pixel-wide dialog.
        p.width = d.getWidth(); // 宽度为屏幕宽度

        getWindow().setAttributes(p); // 设置生效

        // Touching outside, like the back key, goes through cancel(), so the keyboard-hiding
        // override below runs in either case.
        setCanceledOnTouchOutside(true); // 设置点击 Dialog 外部任意区域关闭 Dialog

        /**====================== 初始化View ======================*/
        text_title = (TextView) findViewById(R.id.text_title);
        text_message = (TextView) findViewById(R.id.text_message);
        text_ignore = (TextView) findViewById(R.id.text_ignore);

        text_refurbish = (TextView) findViewById(R.id.text_refurbish);

        text_message.setText(message_string);

        /**忽略*/
        text_ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG,TAG2 + "text_ignore");
                dialogControl.onIgnore(message_string);

            }
        });

        /**刷新*/
        text_refurbish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG,TAG2 + "text_refurbish");
                dialogControl.onRefurbish(message_string);
            }
        });

    }

    @Override
    protected void onStart() {
        Log.d(TAG,TAG2 + "DialogMessage - onStart - 弹出键盘");

        // Set in onStart rather than onCreate, so the keyboard is requested every time the dialog
        // is shown, not only the first time.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        super.onStart();
    }

    @Override
    public void cancel() {
        Log.d(TAG,TAG2 + "DialogMessage - cancel - 隐藏键盘");

        View view = getCurrentFocus();

        // Only a focused TextView, which includes EditText, gets its keyboard hidden. With nothing
        // focused, view is null, instanceof is false, and nothing is hidden.
        if (view instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Runs after the keyboard is hidden, while the focused view's window token is still valid.
        super.cancel();
    }

}
