package com.zalvofen.youshifuwu.appBase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.zalvofen.youshifuwu.R;

public class CustomProgressDialogV4 extends Dialog {
    private Context context = null;
    private CustomProgressDialogV4 customProgressDialog = this;

    public CustomProgressDialogV4(Context context) {
        super(context);
        this.context = context;
    }

    public CustomProgressDialogV4(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Returns null for a null context. Otherwise each call builds a new dialog; none is kept here,
     * so a destroyed Activity's dialog is not held.
     */
    public static CustomProgressDialogV4 createDialog(Context context) {
        if (context == null) {
            return null;
        }
        CustomProgressDialogV4 customProgressDialog = new CustomProgressDialogV4(context, R.style.CustomProgressDialog);
        customProgressDialog.setContentView(R.layout.custom_progress_dialog_v4);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return customProgressDialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (customProgressDialog == null) {
            return;
        }
    }

    public CustomProgressDialogV4 setTitile(String strTitle) {
        return customProgressDialog;
    }

    /**
     * Writes to this dialog and returns it for chaining; does nothing if the layout has no
     * message view.
     */
    public CustomProgressDialogV4 setMessage(String strMessage) {
        TextView tvMsg = (TextView) customProgressDialog.findViewById(R.id.id_tv_loadingmsg);
        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }

        return customProgressDialog;
    }

    /**
     * The argument is ignored, so touching outside never closes this dialog.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel){
        //点击外部始终不关闭
        super.setCanceledOnTouchOutside(false);
    }
}
