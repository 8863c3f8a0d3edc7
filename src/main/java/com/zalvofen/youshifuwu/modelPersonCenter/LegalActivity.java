/*
 * Shows a titled legal screen whose two links each open the in-app web activity, passing a page
 * title and address as the "title" and "url" extras.
 */
package com.zalvofen.youshifuwu.modelPersonCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.appBase.AutoLayoutBaseImmersiveActivity;
import com.zalvofen.youshifuwu.whCommon.WhWebActivity;
import com.zalvofen.youshifuwu.whUtil.ImmersionUtil;
import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;
import com.zalvofen.youshifuwu.whUtil.TextUtil;

public class LegalActivity extends AutoLayoutBaseImmersiveActivity {

    public static final String TAG = "byWh";
    public static final String TAG2 = "LegalActivity - ";

    /**
     * 功能描述：onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //---------- Activity
        setContentView(R.layout.activity_legal);
        StatusBarUtil.setStatusBarFullScreenLight(this);
        ImmersionUtil.setActionBarHeightRelativeLayout(this, true);
        TextUtil.initTitle(this, "法律文件", "#4A4A4A", 18);

    }

    //--------------------------------------------------

    /**
     * 功能描述：onDestroy
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();

    }

    /**
     * 功能描述：点击事件
     */
    public void returnClick(View view) {

        // The back button only closes the screen; nothing here needs cleanup.
        finish();

    }

    /**
     * Opens the privacy policy page, using the view's context to build the intent.
     */
    public void web_01_click(View view) {

        Intent intent = new Intent(view.getContext(), WhWebActivity.class);
        intent.putExtra("title", "隐私政策");
        intent.putExtra("url", "https://agreement.example/api/get_agreement?name=嘀嗒守护服务Android隐私协议");
        startActivity(intent);

    }

    /**
     * Opens the service agreement the same way as web_01_click, differing only in the title and
     * the name value in the query.
     */
    public void web_02_click(View view) {

        Intent intent = new Intent(view.getContext(), WhWebActivity.class);
        intent.putExtra("title", "服务协议");
        intent.putExtra("url", "https://agreement.example/api/get_agreement?name=嘀嗒守护服务Android服务协议");
        startActivity(intent);

    }

}
