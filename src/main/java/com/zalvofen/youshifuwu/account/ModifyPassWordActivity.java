/*
 * Changes an account password, given the old one. onCreate sets the layout, status bar and title,
 * then creates the presenter and attaches its callback. On confirm, three fields are read and
 * checked: the old password must be non-empty, the new one must pass validateConfirmPassword, and
 * the confirmation must match it exactly. Only the old and new passwords are then sent. A "1001"
 * reply toasts and finishes the screen, any other reply only toasts, and onDestroy stops the
 * presenter.
 */
package com.zalvofen.youshifuwu.account;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.appBase.AutoLayoutBaseImmersiveActivity;
import com.zalvofen.youshifuwu.whNetwork.presenter.PresenterJsonObject;
import com.zalvofen.youshifuwu.whNetwork.view.ViewJsonObject;
import com.zalvofen.youshifuwu.whUtil.AccountValidate;
import com.zalvofen.youshifuwu.whUtil.ImmersionUtil;
import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;
import com.zalvofen.youshifuwu.whUtil.TextUtil;

public class ModifyPassWordActivity extends AutoLayoutBaseImmersiveActivity
{
    public static final String TAG = "byWh";
    public static final String TAG2 = "ModifyPassWordActivity - ";

    public PresenterJsonObject presenterModifyPassWord = new PresenterJsonObject( this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        StatusBarUtil.setStatusBarFullScreenLight(this);
        ImmersionUtil.setActionBarHeightLinearLayout(this,true);

        TextUtil.initTitle(this,"修改密码","#4A4A4A",18);    // 修改界面标题

        initNetworkRequest();
    }
    private void initNetworkRequest()
    {
        presenterModifyPassWord.onCreate();
        presenterModifyPassWord.attachView(mViewModifyPassWord);
    }
    private void stopNetworkRequest()
    {
        presenterModifyPassWord.onStop();
    }

    private void netModifyPassWord()
    {
        // The views are looked up again on every submit, so the method reads whatever the fields
        // hold at click time.
        EditText edit_password_old = (EditText)findViewById(R.id.edit_password_old);
        EditText edit_password_new = (EditText)findViewById(R.id.edit_password_new);
        EditText edit_password_new_confirm = (EditText)findViewById(R.id.edit_password_new_confirm);

        String old_pass,new_pass,new_pass_confirm;
        old_pass = edit_password_old.getText().toString();
        new_pass = edit_password_new.getText().toString();
        new_pass_confirm = edit_password_new_confirm.getText().toString();

        // Only the empty string is rejected here, so an old password made of spaces still goes to
        // the server.
        if(old_pass.equals(""))
        {
            Toast.makeText(this,"请输入旧密码", Toast.LENGTH_SHORT).show();
            return;
        }

        if(!AccountValidate.validateConfirmPassword(this,new_pass))
            return;

        // This runs after validation, so a new password that fails validation shows its own
        // message first. The comparison is exact, so any case or whitespace difference from the
        // confirmation blocks the request.
        if(!new_pass.equals(new_pass_confirm))
        {
            Toast.makeText(this,"新密码与确定密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        // The confirmation never leaves the device; only the old and new values are sent.
        presenterModifyPassWord.netModifyPassWord(old_pass,new_pass);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        stopNetworkRequest();
    }
    private ViewJsonObject mViewModifyPassWord = new ViewJsonObject()
    {
        @Override
        public void onSuccess(JsonObject mJsonObject)
        {
            Log.d(TAG,TAG2+"网络请求回调-{密码修改}:\nmJsonObject:"+mJsonObject);
            dismissProgressDialog();
            // The code is compared as a string. Only "1001" closes the screen; "4001" and any
            // other code just show the server's message and keep the form filled.
            final String code = mJsonObject.get("code").getAsString();
            final String message = mJsonObject.get("message").getAsString();
            switch(code)
            {
                case "1001":    //   1001 修改密码成功
                    Toast.makeText(ModifyPassWordActivity.this, message, Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case "4001":
                    Toast.makeText(ModifyPassWordActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(ModifyPassWordActivity.this, message, Toast.LENGTH_SHORT).show();
                    // 提示错误信息
            }
        }
        @Override
        public void onError(String mError) {
            // A request failure dismisses the progress dialog and shows the error through showTip.
            dismissProgressDialog();
            showTip(mError);
        }
    };

    /**
     * The public method with a single View parameter is the form Android requires for handlers
     * named in a layout's onClick attribute.
     */
    public void confirmClick(View view)
    {
        netModifyPassWord();
    }
    public void returnClick(View view)
    {
        finish();
    }
}
