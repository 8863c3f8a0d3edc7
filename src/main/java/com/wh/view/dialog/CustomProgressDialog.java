package com.wh.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.wh.view.R;

/**
 * Dialog whose builder methods act on the object they are called on.
 */
public class CustomProgressDialog extends Dialog {
    private Context context = null;
    /**
     * This dialog, which setTitile/setMessage return.
     */
    private CustomProgressDialog customProgressDialog = this;
    public CustomProgressDialog(Context context){
        super(context);
        this.context = context;
    }
    
    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Returns null for a null context; otherwise builds a new centered dialog.
     */
    public static CustomProgressDialog createDialog(Context context){
    	if( context == null ){ return null; }
        CustomProgressDialog customProgressDialog = new CustomProgressDialog(context,R.style.CustomProgressDialog);
        // The layout must be set before setMessage, or findViewById finds no message view.
        customProgressDialog.setContentView(R.layout.custom_progress_dialog);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        
        return customProgressDialog;
    }
 
    @Override
    public void onWindowFocusChanged(boolean hasFocus){
    	if (customProgressDialog == null){
    		return;
    	}
         
    }
 
    /**
     * 
     * [Summary]
     *       setTitile 标题
     * @param strTitle
     * @return
     *
     */
    public CustomProgressDialog setTitile(String strTitle){
        return customProgressDialog;
    }
     
    /**
     * 
     * [Summary]
     *       setMessage 提示内容
     * @param strMessage
     * @return
     *
     */
    public CustomProgressDialog setMessage(String strMessage){
        // Finds the message view only once the layout is set, as createDialog does.
        TextView tvMsg = (TextView)customProgressDialog.findViewById(R.id.id_tv_loadingmsg);
         
        if (tvMsg != null){
            tvMsg.setText(strMessage);
        }
         
        return customProgressDialog;
    }
    
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
    	// Always passes false, so touches outside never cancel, whatever argument callers give.
    	super.setCanceledOnTouchOutside(false);
    }
}
