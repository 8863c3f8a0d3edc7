/*
 * Builds a centered, themed dialog from a layout and sets its message text. createDialog stores
 * each new dialog in one static field, and setMessage and setTitle act on and return that field.
 * So they reach the most recently created dialog, not necessarily the instance they are called on.
 */
package com.wh.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.wh.view.R;

public class DialogNetAsk extends Dialog {
	
	private static Context context = null;
	/**
	 * Shared by all instances; each createDialog call replaces it.
	 */
	private static DialogNetAsk mDialogNetAsk = null;
	/**
	 * 获取默认对话框
	 * @param context
	 */
	public DialogNetAsk(Context context){
		super(context);
		DialogNetAsk.context = context;
	}
	/**
	 * 获取指定对话框
	 * @param context
	 * @param theme
	 */
	public DialogNetAsk(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 创建对话框
	 * @param context
	 * @return
	 */
	public static DialogNetAsk createDialog(Context context){
		if( context == null ){ return null; }
		mDialogNetAsk = new DialogNetAsk(context,R.style.DialogNetAskStyle);
		mDialogNetAsk.setContentView(R.layout.dialog_net_ask);
		mDialogNetAsk.getWindow().getAttributes().gravity = Gravity.CENTER;
		// The override below ignores its argument, so touches outside never cancel this dialog.
		mDialogNetAsk.setCanceledOnTouchOutside(false);
        
        return mDialogNetAsk;
    }
	
	@Override
    public void onWindowFocusChanged(boolean hasFocus){
    	if (mDialogNetAsk == null){
    		return;
    	}
    }
	
	/**
	 * 标题
	 * @param strTitle
	 * @return
	 */
	public DialogNetAsk setTitle(String strTitle){
        return mDialogNetAsk;
    }
	
	/**
	 * 提示内容
	 * @param strMessage
	 * @return
	 */
	public DialogNetAsk setMessage(String strMessage){
        // A null lookup, such as a layout without this id, leaves the text unchanged.
        TextView tvMsg = (TextView)mDialogNetAsk.findViewById(R.id.text_message);
         
        if (tvMsg != null){
            tvMsg.setText(strMessage);
        }
         
        return mDialogNetAsk;
    }
	
	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {
		super.setCanceledOnTouchOutside(false);
	}
	
}
