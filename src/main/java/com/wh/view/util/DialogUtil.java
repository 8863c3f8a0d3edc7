/*
 * Keeps at most one progress dialog on screen through static fields and closes it when its
 * background is tapped. show records the activity and the caller's callback, then creates a
 * DialogSystemProgress wired to a shared internal callback. That internal callback dismisses the
 * dialog, then forwards the tap to the caller's callback if one was given. dismiss clears the
 * static reference so the next show builds a fresh dialog.
 */
package com.wh.view.util;

import android.app.Activity;
import android.util.Log;
import android.view.WindowManager;

import com.wh.view.R;
import com.wh.view.dialog.DialogSystemProgress;

/**
 * 等待框类
 */
public class DialogUtil {
    public static final String TAG2 = "DialogUtil - ";
    public static final String TAG = "byWh";
    static DialogSystemProgress mDialogSystemProgress = null;
    static Activity mActivity = null;
    public static CallBack mCallBack = null;
	
    /**
     * 显示等待框
     * @param activity 应用上下文
     */
	public static void show(Activity activity){
		Log.d(TAG, TAG2+"show #1");
		
		if (activity == null){ return; }
		// A finishing activity can no longer host a new window, so showing is skipped.
		if( activity.isFinishing() ){ return; }
		
		// A dialog already on screen wins: the call returns without replacing it or its callback.
		if( mDialogSystemProgress != null ){
			if( mDialogSystemProgress.isShowing() ){
				Log.d(TAG, TAG2+"isShowing.return");
				return;
			}
		}
		
		mActivity = activity;
		mCallBack = null;
		
		show(activity, null);
	}
    public static void show(Activity activity, CallBack callBack){
    	Log.d(TAG, TAG2+"show #2");
    	
    	if (activity == null){ return; }
		if( activity.isFinishing() ){ return; }
		
		if( mDialogSystemProgress != null ){
			if( mDialogSystemProgress.isShowing() ){
				Log.d(TAG, TAG2+"isShowing.return");
				return;
			}
		}
		
        mActivity = activity;
        mCallBack = callBack;
        
		if( mDialogSystemProgress != null ){
			if( mDialogSystemProgress.isShowing() ){
				Log.d(TAG, TAG2+"isShowing.return");
				return;
			}
		}
		
			Log.d(TAG, TAG2+"show");
			
	        // Each show builds a new dialog instead of reusing one, since dismiss drops the old
	        // reference.
	        mDialogSystemProgress = new DialogSystemProgress(mActivity,R.style.WhProgressDialog, mDialogSystemProgressCallBack);
        
	        //没有焦点，也可以触发事件
	        mDialogSystemProgress.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
	        
	        mDialogSystemProgress.show();
    }
    
    /**
     * 关闭等待框
     */
    public static boolean dismiss(){
    	// Returns false when no dialog has been created since the last dismiss, so a second call
    	// in a row does nothing.
    	if( mDialogSystemProgress == null ){
    		Log.d(TAG, TAG2+"dismiss - fail");
    		return false;
    	}else{
    		Log.d(TAG, TAG2+"dismiss - success");
    		mDialogSystemProgress.dismiss();
    		mDialogSystemProgress = null;
    		return true;
    	}
    }
    
    /**
	 * 回调声明 - 进度框回调
	 */
    private static DialogSystemProgress.CallBack mDialogSystemProgressCallBack = new DialogSystemProgress.CallBack() {
		@Override
		public void onRootClick() {
			// Dismiss runs before the caller's callback, so the callback sees no dialog and may
			// call show again to get a new one.
			dismiss();
			if( mCallBack != null ){
				mCallBack.onClickedDismiss();
			}
		}
	};
    
    /**
	 * 回调声明
	 */
	public interface CallBack{
		/** 点击等待框_退出 */
		void onClickedDismiss();
	};
}
