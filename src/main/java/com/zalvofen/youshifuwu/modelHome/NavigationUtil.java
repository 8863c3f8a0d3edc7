/*
 * Drives a four-tab bottom bar on a home Activity. It holds that Activity's tab icons and body
 * panels in static fields, shows at most one body at a time and recolors the icons to match. init
 * must run first, since it looks up every view that selected dereferences; calling it again with
 * another Activity replaces all the references. Taps go through navigationClick, which notifies
 * the registered callback, then swaps the views and reapplies the light status bar. The fourth tab
 * picks its body by the user's identity type.
 */
package com.zalvofen.youshifuwu.modelHome;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.whUtil.GsonUtil;
import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;

public class NavigationUtil {
    private static ImageView home_icon_01;
    private static ImageView home_icon_02;
    private static ImageView home_icon_03;
    private static ImageView home_icon_04;

    private static RelativeLayout activity_home_body_01;
    private static RelativeLayout activity_home_body_02;
    private static RelativeLayout activity_home_body_03;
    private static RelativeLayout activity_home_body_04_for_staff;
    private static RelativeLayout activity_home_body_04_for_organization;

    private static View view_10dp;

    /**
     * Holds the last index passed to navigationClick or selected. It stores any int, including
     * values outside 0-3.
     */
    private static int selectedNavigationNum = 0;

    private static Activity mActivity;

    private static boolean is_body_01_show = true;
    private static boolean is_body_02_show = false;
    private static boolean is_body_03_show = false;
    private static boolean is_body_04_show = false;

    // 公司 身份权限标识 1.工人，2.组长 3.机构

    public static int user_identity_type = -1;
    /**
     * Null until init and may stay null, since navigationClick checks it before calling.
     */
    private static CallBack mCallBack;

    /**
     * The Activity's layout must contain all nine views looked up here. If one is missing, its
     * field is null and the listener or visibility call on it below throws.
     */
    public static void init(Activity mActivity,CallBack mCallBack) {
        NavigationUtil.mActivity = mActivity;
        NavigationUtil.mCallBack = mCallBack;

        // Loads the identity once per init into the public field, which is -1 before that.
        // selected reads it each time tab 3 is chosen.
        user_identity_type = GsonUtil.getUserIdentityType(mActivity);

        home_icon_01 = (ImageView) mActivity.findViewById(R.id.home_icon_01);
        home_icon_02 = (ImageView) mActivity.findViewById(R.id.home_icon_02);
        home_icon_03 = (ImageView) mActivity.findViewById(R.id.home_icon_03);
        home_icon_04 = (ImageView) mActivity.findViewById(R.id.home_icon_04);

        activity_home_body_01 = (RelativeLayout) mActivity.findViewById(R.id.activity_home_body_01);
        activity_home_body_02 = (RelativeLayout) mActivity.findViewById(R.id.activity_home_body_02);
        activity_home_body_03 = (RelativeLayout) mActivity.findViewById(R.id.activity_home_body_03);
        activity_home_body_04_for_staff = (RelativeLayout) mActivity.findViewById(R.id.activity_home_body_04_for_staff);
        activity_home_body_04_for_organization = (RelativeLayout) mActivity.findViewById(R.id.activity_home_body_04_for_organization);

        StatusBarUtil.setStatusBarFullScreenLight(mActivity);

        // Each icon routes through navigationClick with its zero-based index, so taps and
        // programmatic selection share one path.
        home_icon_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationClick(0);
            }
        });

        home_icon_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationClick(1);
            }
        });

        home_icon_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationClick(2);
            }
        });

        home_icon_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationClick(3);
            }
        });

        // Only the first body starts visible. The icon images stay as the layout sets them until
        // the first selection.
        activity_home_body_01.setVisibility(View.VISIBLE);
        activity_home_body_02.setVisibility(View.GONE);
        activity_home_body_03.setVisibility(View.GONE);
        activity_home_body_04_for_staff.setVisibility(View.GONE);
        activity_home_body_04_for_organization.setVisibility(View.GONE);
    }

    /**
     * The callback runs before the views change. An index outside 0-3 still reaches the callback
     * and selectedNavigationNum, but changes no view.
     */
    public static void navigationClick(int navigationNum) {
        selectedNavigationNum = navigationNum;

        if (mCallBack != null){
            mCallBack.onClick(navigationNum);
        }

        // Every in-range tab does the same two steps, so a tab change always reapplies the light
        // full-screen status bar.
        switch (navigationNum) {
            case 0:
                selected(0);
                StatusBarUtil.setStatusBarFullScreenLight(mActivity);
                break;
            case 1:
                selected(1);
                StatusBarUtil.setStatusBarFullScreenLight(mActivity);
                break;
            case 2:
                selected(2);
                StatusBarUtil.setStatusBarFullScreenLight(mActivity);
                break;
            case 3:
                selected(3);
                StatusBarUtil.setStatusBarFullScreenLight(mActivity);
                break;
        }
    }

    /**
     * Resets all icons to their *_02 images and hides every body, then marks only the chosen tab,
     * so no earlier selection survives. Unlike navigationClick, it does not call the callback or
     * touch the status bar.
     */
    public static void selected(int navigationNum) {
        selectedNavigationNum = navigationNum;

        home_icon_01.setImageResource(R.mipmap.home_icon_01_02);
        home_icon_02.setImageResource(R.mipmap.home_icon_02_02);
        home_icon_03.setImageResource(R.mipmap.home_icon_03_02);
        home_icon_04.setImageResource(R.mipmap.home_icon_04_02);


        activity_home_body_01.setVisibility(View.GONE);
        activity_home_body_02.setVisibility(View.GONE);
        activity_home_body_03.setVisibility(View.GONE);
        activity_home_body_04_for_staff.setVisibility(View.GONE);
        activity_home_body_04_for_organization.setVisibility(View.GONE);

        switch (navigationNum) {
            case 0:
                home_icon_01.setImageResource(R.mipmap.home_icon_01_01);
                activity_home_body_01.setVisibility(View.VISIBLE);
                break;
            case 1:
                home_icon_02.setImageResource(R.mipmap.home_icon_02_01);
                activity_home_body_02.setVisibility(View.VISIBLE);
                break;
            case 2:
                home_icon_03.setImageResource(R.mipmap.home_icon_03_01);
                activity_home_body_03.setVisibility(View.VISIBLE);
                break;
            case 3:
                // With identity 2, selected(3) shows the staff body, and with identity 3 it shows
                // the organization body. With -1 or any other value, both stay hidden and the
                // fourth tab shows no body.
                home_icon_04.setImageResource(R.mipmap.home_icon_04_01);
                // 公司 身份权限标识 1.工人，2.组长 3.机构
                if (user_identity_type == 1 || user_identity_type == 2){
                    activity_home_body_04_for_staff.setVisibility(View.VISIBLE);
                }else if(user_identity_type == 3){
                    activity_home_body_04_for_organization.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    /**
     * Receives the tab index from navigationClick before the views switch.
     */
    public interface CallBack {
        void onClick(int status);
    }
}
