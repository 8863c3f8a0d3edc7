package com.zalvofen.youshifuwu.modelPermission.permissionDialog;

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
 * 权限申请提醒 - 摄像头（顶部弹窗，同 DialogPermissionTipAvatar）。点击布局或确定只关闭弹窗。
 */
public class DialogPermissionTipCamera extends Dialog {

    public static final String TAG = "byWh";
    public static final String TAG2 = "DialogPermissionTipCamera - ";
    Context mContext;
    Activity mActivity;

    private TextView text_title;
    private TextView text_body;
    private TextView text_confirm;
    RelativeLayout layout_dialog_whole;

    /**
     * The context backs the dialog window, and the activity supplies the display used for sizing.
     */
    public DialogPermissionTipCamera(Context context, Activity activity) {
        super(context);
        mContext = context;
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = getWindow();
        if (dialogWindow != null){
            dialogWindow.setWindowAnimations(R.style.bottom_center_anim);
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            dialogWindow.setGravity(Gravity.TOP);
        }
        setContentView(R.layout.dialog_normal_only_confirm_wide);

        //获取屏幕信息
        Display display = (mActivity).getWindowManager().getDefaultDisplay();
        //设置布局参数
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The width is set to the host activity's display width so the transparent window spans
        // the screen. This runs after setContentView inside onCreate, once the window exists.
        layoutParams.width = display.getWidth();
        getWindow().setAttributes(layoutParams);

        layout_dialog_whole = (RelativeLayout)findViewById(R.id.layout_dialog_whole);
        // 设置点击布局，消失
        layout_dialog_whole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogPermissionTipCamera.this.dismiss();
            }
        });

        //初始化内容
        text_title = (TextView)findViewById(R.id.text_title);
        text_title.setText("请允许App使用\"摄像头\"权限");
        text_body = (TextView)findViewById(R.id.text_body);
        text_body.setText("为了视频通话、头像修改等功能，我们需要您设备的摄像头功能。您还可以通过\"设置-隐私设置\"查看更多的权限说明和进行相应的设置。不授权该权限不影响您使用App其他功能。");
        //“确定”事件监听
        text_confirm = (TextView)findViewById(R.id.text_confirm);
        text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogPermissionTipCamera.this.dismiss();
            }
        });
    }
}
