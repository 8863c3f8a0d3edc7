/*
 * Builds a dialog on the dialog_normal layout with a transparent background and a centred window
 * as wide as the display. It fills in a fixed warning title and body. Tapping confirm reports the
 * stored id and then dismisses, while a tap on the root layout only dismisses. The context,
 * activity and root layout sit in static fields, so each new instance overwrites the values seen
 * by every other instance. onCreate reads mActivity to measure the display.
 */
package com.zalvofen.youshifuwu.modelHome.page04;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvofen.youshifuwu.R;

/**
 * Confirmation dialog shown before cancelling the account. It hands id back through onConfirm.
 */
public class DialogCancellation extends Dialog {


    private CallBack mCallBack;
    private TextView text_title, text_body, text_confirm;

    /**
     * onConfirm reports the id this dialog was constructed with.
     */
    public int id;

    public interface CallBack {
        void onConfirm(int id);
    }

    /**
     * Static, so each onCreate replaces the view held for every instance.
     */
    public static RelativeLayout layout_dialog_whole;

    public static final String TAG = "byWh";
    public static final String TAG2 = "DialogCancellation - ";

    public static Context mContext;
    /**
     * Overwritten by every constructor call; onCreate sizes the window from whichever activity was
     * stored last.
     */
    public static Activity mActivity;

    public DialogCancellation(Context context, Activity activity, CallBack callBack, int id) {
        super(context);
        mContext = context;
        mActivity = activity;
        mCallBack = callBack;
        this.id = id;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置打开时的动画效果
        Window window = getWindow();
        // The animation, transparent background and centring are applied only when a window
        // exists.
        if (window != null) {
            window.setWindowAnimations(R.style.bottom_center_anim);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }

        setContentView(R.layout.dialog_normal);

        //设置Dialog宽度
        Display d = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Set after setContentView so the window uses the full display width instead of the
        // theme's default dialog width.
        lp.width = d.getWidth();
        this.getWindow().setAttributes(lp);

        layout_dialog_whole = findViewById(R.id.layout_dialog_whole);
        // A tap on the root layout that no clickable child handles closes the dialog without
        // calling the callback.
        layout_dialog_whole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();

            }
        });

        text_title = findViewById(R.id.text_title);
        text_title.setText("温馨提示");


        text_body = findViewById(R.id.text_body);
        text_body.setText("注销账户后，您的个人数据将无法找回");
        text_body.setVisibility(View.VISIBLE);

        text_confirm = findViewById(R.id.text_confirm);
        text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The callback runs before dismiss, so the dialog is still showing while onConfirm
                // handles the id.
                mCallBack.onConfirm(id);
                dismiss();

            }
        });


    }


}
