/*
 * Shows a three-page intro ViewPager with matching dot indicators, and gates the screen on a
 * service agreement. If the agreement is not yet stored as agreed, a dialog opens. Confirming
 * saves agreement, refusing finishes the activity, and each dismiss rechecks, so a new dialog
 * appears until agreement is stored. The jump handler records that the first launch is over and
 * replaces this screen with LoginActivity.
 */
package com.zalvofen.youshifuwu.splash;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.account.LoginActivity;
import com.zalvofen.youshifuwu.appBase.AutoLayoutBaseImmersiveActivity;
import com.zalvofen.youshifuwu.splash.dialog.DialogServiceAgreement;
import com.zalvofen.youshifuwu.splash.util.ViewPageAdapter;
import com.zalvofen.youshifuwu.whUtil.GsonUtil;
import com.zalvofen.youshifuwu.whUtil.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AutoLayoutBaseImmersiveActivity implements ViewPager.OnPageChangeListener{
    public static final String TAG = "byWh";
    public static final String TAG2 = "GuideActivity - ";

    /**
     * Set in onCreate; the agreement callback and preference calls read these static references.
     */
    public static Application mApplication;
    public static Activity mActivity;
    /**
     * Static so the callback can dismiss the dialog currently shown.
     */
    private static DialogServiceAgreement mDialogServiceAgreement;

    private ViewPager vp;
    private ViewPageAdapter vpAdapter;
    private List<View> views;
    private ImageView[] dots;
    /**
     * One dot view id per page. initDots and onPageSelected both index by page position, so this
     * must hold as many ids as there are pages.
     */
    int[] ids = { R.id.iv1,R.id.iv2,R.id.iv3};
    private ImageView enter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        mApplication = this.getApplication();
        mActivity = this;

        initViews();
        // Must follow initViews, because the dot array is sized from the inflated page list.
        initDots();
        //加载隐私政策
        checkServiceAgreementIsAgree();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG,TAG2+"onResume");
    }

    /**
     * Runs from onCreate and again from onDismiss. Once onConfirm has written true, the recheck
     * shows nothing; otherwise a fresh dialog is created and shown.
     */
    private void checkServiceAgreementIsAgree(){
        boolean is_agree = GsonUtil.getServiceAgreementIsAgree(mApplication);
        if(!is_agree){
            mDialogServiceAgreement = new DialogServiceAgreement(mActivity, iDialogServiceAgreement);
            mDialogServiceAgreement.show();
        }
    }

    private DialogServiceAgreement.CallBack iDialogServiceAgreement = new DialogServiceAgreement.CallBack() {
        @Override
        public void onRefuse(String refuse) {
            // Refusing leaves the agreement unsaved, so the dialog returns on the next launch of
            // this screen.
            finish();
        }

        @Override
        public void onConfirm(String confirm) {
            // Must be written before dismiss. Dismissing triggers onDismiss and a recheck, which
            // would otherwise reopen the dialog.
            SharedPreferencesUtil.writeServiceAgreementIsAgree(mApplication, true);
            mDialogServiceAgreement.dismiss();
        }

        @Override
        public void onDismiss(String dismiss) {
            checkServiceAgreementIsAgree();
        }

        @Override
        public void onAgreementClick(String agreement_name) {
            // agreement_name is the agreement label the dialog sends, one of three fixed names.
            Uri uri = Uri.parse("https://agreement.example/api/get_agreement?name=" + agreement_name);
            // Opens the agreement page in whatever app handles ACTION_VIEW for this URI.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    };

    public void initViews(){

        views = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(this);

        views.add(inflater.inflate(R.layout.guide_01,null));
        views.add(inflater.inflate(R.layout.guide_02,null));
        views.add(inflater.inflate(R.layout.guide_03,null));

        vp = (ViewPager)findViewById(R.id.viewpager);

        vpAdapter = new ViewPageAdapter(views,this);
        vp.setAdapter(vpAdapter);
        // Registers this activity so page changes reach onPageSelected and update the dots.
        vp.setOnPageChangeListener(this);
    }

    public void initDots(){
        // Three inflated pages give three dots, each looked up by the id at the same index.
        dots = new ImageView[views.size()];
        for(int i=0;i<dots.length;i++){
            dots[i] = (ImageView)findViewById(ids[i]);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: selecting position 1 marks dot 1 selected and resets dots 0 and 2 to the plain
        // image.
        for(int j=0;j<ids.length;j++){
            if(position==j){
                dots[j].setImageResource(R.mipmap.login_point_selected);
            }else {
                dots[j].setImageResource(R.mipmap.login_point);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Stores first-in as false, then starts login. Calling finish keeps the guide off the back
     * stack.
     */
    public void guideJumpClick(View view){
        SharedPreferencesUtil.writeIsFirstIn(mActivity,false);
        Intent intent = new Intent(this,LoginActivity.class);
        startActivity(intent);
        finish();
    }

}
