/*
 * Shows a full-screen progress dialog from a custom layout and reports taps on its root view
 * through an optional callback. The layout and window size are applied in onCreate, so they take
 * effect when the dialog is first shown rather than at construction.
 */
package com.wh.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.wh.view.R;

/**
 * 系统样式进度框
 */
public class DialogSystemProgress extends ProgressDialog {
	/**
	 * Each dialog keeps its own callback; the one-argument constructor sets none.
	 */
	public CallBack mCallBack = null;
	
	public DialogSystemProgress(Context context) {
		super(context);
	}

	public DialogSystemProgress(Context context, int theme, CallBack callBack) {
		super(context, theme);
		mCallBack = callBack;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init(getContext());
	}

	private void init(Context context) {
		setContentView(R.layout.dialog_system_progress);
		
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // MATCH_PARENT in both directions stretches the window to fill the screen, so the root
        // view's click listener receives taps across the whole window.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        
		// The cast assumes the view with this id is a RelativeLayout; any other type would throw
		// ClassCastException here.
		RelativeLayout layout_dialog_root = (RelativeLayout) findViewById(R.id.layout_dialog_root);
		layout_dialog_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A dialog built with the one-argument constructor has no callback.
				if (mCallBack != null) mCallBack.onRootClick();
			}
		});
	}
	
	/**
	 * 回调声明
	 */
    public interface CallBack{
        void onRootClick();
    }
}
