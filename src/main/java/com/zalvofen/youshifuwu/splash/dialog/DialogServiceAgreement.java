/*
 * A centered agreement dialog, four fifths of the screen wide, that forwards each tap to a
 * CallBack. The taps are refuse, confirm, and one of three fixed agreement names. It never closes
 * itself on those taps; the owner decides. The overridden dismiss notifies onDismiss first and
 * then closes. Both dismiss and cancel hide the soft keyboard when a TextView holds focus.
 */
package com.zalvofen.youshifuwu.splash.dialog;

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
 * DialogServiceAgreement
 *
 * 服务协议
 *
 */
public class DialogServiceAgreement extends Dialog {

    public static final String TAG = "byWh";
    public static final String TAG2 = "DialogServiceAgreement - ";

    private Context context;
    private TextView text_clean,text_confirm,text_agreement_01,text_agreement_02,text_agreement_03;
    private CallBack mCallBack;

    /**
     * context must be an Activity, because onCreate casts it to read the display size.
     */
    public DialogServiceAgreement(Context context, CallBack callBack) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.mCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_service_agreement);
        Display d = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Example: a 1080-pixel-wide display gives a dialog 864 pixels wide.
        p.width = d.getWidth() * 4 / 5;
        getWindow().setAttributes(p);
        // Taps outside the dialog do not close it, so the user must choose through the buttons.
        setCanceledOnTouchOutside(false);

        text_clean = (TextView) findViewById(R.id.text_clean);
        text_confirm = (TextView) findViewById(R.id.text_confirm);
        text_agreement_01 = (TextView) findViewById(R.id.text_agreement_01);
        text_agreement_02 = (TextView) findViewById(R.id.text_agreement_02);
        text_agreement_03 = (TextView) findViewById(R.id.text_agreement_03);

        text_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label strings are passed for information only; the guide's callback ignores
                // them.
                mCallBack.onRefuse("暂不使用(拒绝)");
            }
        });

        text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onConfirm("同意");
            }
        });

        text_agreement_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of these three names is passed unchanged as the agreement name in the link
                // the owner opens.
                mCallBack.onAgreementClick("服务协议");
            }
        });

        text_agreement_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onAgreementClick("隐私政策");
            }
        });

        text_agreement_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onAgreementClick("权限使用规则");
            }
        });

    }

    @Override
    protected void onStart() {
        Log.d(TAG, TAG2+"Dialog - onStart - 弹出键盘");
        // Requests that the soft keyboard be shown when the window gains focus; set before the
        // base onStart runs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        super.onStart();
    }

    @Override
    public void dismiss() {
        Log.d(TAG, TAG2+"Dialog - dismiss - 隐藏键盘");
        // The callback runs before super.dismiss, while the dialog is still showing. An owner that
        // reopens a dialog here does so before this one closes.
        mCallBack.onDismiss("dismiss");
        View view =  getCurrentFocus();
        // The instanceof check also skips a null focus, so the keyboard is hidden only for a
        // focused TextView.
        if( view instanceof TextView ){
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService( Context.INPUT_METHOD_SERVICE );
            imm.hideSoftInputFromWindow( view.getWindowToken() ,0);
        }
        super.dismiss();
    }

    @Override
    public void cancel() {
        Log.d(TAG, TAG2+"Dialog - cancel - 隐藏键盘");
        View view =  getCurrentFocus();
        if( view instanceof TextView ){
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService( Context.INPUT_METHOD_SERVICE );
            imm.hideSoftInputFromWindow( view.getWindowToken() ,0);
        }
        super.cancel();
    }

    /**
     * Contract between the dialog and its owner. Each button maps to exactly one method, and
     * onDismiss fires from every dismiss call.
     */
    public interface CallBack {
        void onRefuse(String refuse);
        void onConfirm(String confirm);
        void onDismiss(String dismiss);
        void onAgreementClick(String agreement_name);
    }

}
