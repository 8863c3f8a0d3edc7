/*
 * Camera permission tip that keeps every behaviour of DialogPermissionTipAvatar and only replaces
 * the contents of its title and body text views. The constructor passes both arguments straight to
 * the parent.
 */
package com.zalvofen.youshifuwu.modelPermission.permissionDialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.whPermission.permissionDialog.DialogPermissionTipAvatar;

/**
 * 权限申请提醒 - 摄像头（顶部弹窗，即 DialogPermissionTipAvatar 换上本权限的文字）。点击布局或确定只关闭弹窗。
 */
public class DialogPermissionTipCamera extends DialogPermissionTipAvatar {

    public DialogPermissionTipCamera(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called first, so the texts set below come after anything the parent's onCreate writes
        // into text_title and text_body, and replace it.
        super.onCreate(savedInstanceState);

        //初始化内容
        ((TextView) findViewById(R.id.text_title)).setText("请允许App使用\"摄像头\"权限");
        ((TextView) findViewById(R.id.text_body)).setText("为了视频通话、头像修改等功能，我们需要您设备的摄像头功能。您还可以通过\"设置-隐私设置\"查看更多的权限说明和进行相应的设置。不授权该权限不影响您使用App其他功能。");
    }
}
