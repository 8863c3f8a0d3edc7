/*
 * Shows a centred confirmation dialog for one staff entry, with its avatar, its name and a prompt
 * chosen from type and state. Cancel closes the dialog. Confirm passes the same entry, type and
 * state back through CallBack without closing, so the receiver decides when to dismiss. The window
 * is sized to four fifths of the screen width, and the soft keyboard is requested on start. Both
 * dismiss and cancel hide the keyboard again when a text view holds focus.
 */
package com.zalvofen.youshifuwu.modelStaffManage.dialog;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelStaffManage.adapter.StaffManageCustomObject;
import com.zalvofen.youshifuwu.whUtil.GlideUtil;

/**
 * 实现弹窗功能的类
 */
public class DialogStaffManage extends Dialog {
    public static final String TAG = "byWh";
    public static final String TAG2 = "DialogStaffManage - ";

    //声明变量，保存从主页面传入的值
    private Context mContext;
    private CallBack dialogControl;
    private StaffManageCustomObject mSelectStaffManageCustomObject;
    private String type;
    private String state;

    private ImageView image_avatar;
    private TextView text_content, text_name, text_clean, text_confirm;

    /**
     * 构造方法
     * @param context 传入上下文
     */
    public DialogStaffManage(Context context, CallBack dialogControl, StaffManageCustomObject mSelectStaffManageCustomObject, String type, String state) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        this.dialogControl = dialogControl;
        this.mSelectStaffManageCustomObject = mSelectStaffManageCustomObject;
        this.type = type;
        this.state = state;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_staff_manage);

        //获得屏幕的宽度
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams p = getWindow().getAttributes();

        //设置Dialog的宽度
        p.width = d.getWidth() * 4 / 5;
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(true);

        image_avatar = findViewById(R.id.image_avatar);
        GlideUtil.glide_placeholder(mSelectStaffManageCustomObject.getAvatar(), image_avatar, R.mipmap.avatar_default_man, mContext);

        text_content = findViewById(R.id.text_content);
        text_name = findViewById(R.id.text_name);
        text_clean = findViewById(R.id.text_clean);
        text_confirm = findViewById(R.id.text_confirm);

        String name = mSelectStaffManageCustomObject.getName();
        // Default prompt, kept when type and state match none of the three pairs below, e.g. type
        // "del" with state "1".
        text_content.setText("员工管理");
        // Type "freeze" with state "1" asks to enable, with "-1" to disable; type "del" with "-1"
        // asks to delete.
        if(type.equals("freeze") && state.equals("1")){
            text_content.setText("是否启用 ");
        }else if(type.equals("freeze") && state.equals("-1")){
            text_content.setText("是否停用 ");
        }else if(type.equals("del") && state.equals("-1")){
            text_content.setText("是否删除 ");
        }

        text_name.setText(name);

        text_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does not dismiss the dialog; the callback receives exactly the values given to
                // the constructor.
                dialogControl.onConfirm(mSelectStaffManageCustomObject, type, state);
            }
        });

    }

    @Override
    protected void onStart() {
        Log.d(TAG, TAG2 + "onStart" + " - " + "弹出键盘");
        // Asks for the soft keyboard every time the dialog starts, not only the first time.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        super.onStart();
    }

    @Override
    public void dismiss() {
        Log.d(TAG, TAG2 + "dismiss" + " - " + "隐藏键盘");
        View v = getCurrentFocus();
        // Only a focused TextView, which includes EditText, supplies the window token used to hide
        // the keyboard. With no focus, v is null and instanceof is false, so nothing is hidden.
        if (v instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        super.dismiss();
    }

    @Override
    public void cancel() {
        Log.d(TAG, TAG2 + "cancel" + " - " + "隐藏键盘");
        View v = getCurrentFocus();
        // Same keyboard step as dismiss. super.cancel also dismisses the dialog, so the overridden
        // dismiss runs afterwards and repeats the check.
        if (v instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        super.cancel();
    }

    /**
     * 定义回调
     */
    public interface CallBack {
        void onConfirm(StaffManageCustomObject mSelectStaffManageCustomObject, String type, String state);
    }

}
