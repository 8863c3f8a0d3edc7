/*
 * Switches a four-tab bottom bar like NavigationUtil, but it has only the organization variant of
 * the fourth body and no callback. State is kept in static fields set by init, which must run
 * before selected because selected uses every view init finds. Icon taps call selected directly
 * and then reapply the light status bar on the Activity given to init.
 */
package com.zalvofen.youshifuwu.modelHome;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.whUtil.GsonUtil;
import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;

public class OrganizationNavigationUtil {
    private static ImageView home_icon_01;
    private static ImageView home_icon_02;
    private static ImageView home_icon_03;
    private static ImageView home_icon_04;

    private static RelativeLayout activity_home_body_01;
    private static RelativeLayout activity_home_body_02;
    private static RelativeLayout activity_home_body_03;
    private static RelativeLayout activity_home_body_04_for_organization;

    private static View view_10dp;

    /**
     * Holds the last index given to selected; values outside 0-3 are stored too.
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
     * The Activity's layout must contain the eight views looked up below. A missing one leaves a
     * null field, and the first call on it throws.
     */
    public static void init(Activity activity) {
        mActivity = activity;

        // Stays -1 until this line runs; only the value 3 changes what the fourth tab shows.
        user_identity_type = GsonUtil.getUserIdentityType(activity);


        home_icon_01 = (ImageView) activity.findViewById(R.id.home_icon_01);
        home_icon_02 = (ImageView) activity.findViewById(R.id.home_icon_02);
        home_icon_03 = (ImageView) activity.findViewById(R.id.home_icon_03);
        home_icon_04 = (ImageView) activity.findViewById(R.id.home_icon_04);

        activity_home_body_01 = (RelativeLayout) activity.findViewById(R.id.activity_home_body_01);
        activity_home_body_02 = (RelativeLayout) activity.findViewById(R.id.activity_home_body_02);
        activity_home_body_03 = (RelativeLayout) activity.findViewById(R.id.activity_home_body_03);
        activity_home_body_04_for_organization = (RelativeLayout) activity.findViewById(R.id.activity_home_body_04_for_organization);

        StatusBarUtil.setStatusBarFullScreenLight(activity);

        // Listeners capture the activity parameter, so each one keeps the Activity it was created
        // with for its status-bar call.
        home_icon_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected(0);
                StatusBarUtil.setStatusBarFullScreenLight(activity);
            }
        });

        home_icon_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected(1);
                StatusBarUtil.setStatusBarFullScreenLight(activity);
            }
        });

        home_icon_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected(2);
                StatusBarUtil.setStatusBarFullScreenLight(activity);
            }
        });

        home_icon_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected(3);
                StatusBarUtil.setStatusBarFullScreenLight(activity);
            }
        });

        // Only the first body starts visible. Icon images stay as the layout defines them until
        // the first tap.
        activity_home_body_01.setVisibility(View.VISIBLE);
        activity_home_body_02.setVisibility(View.GONE);
        activity_home_body_03.setVisibility(View.GONE);
        activity_home_body_04_for_organization.setVisibility(View.GONE);
    }

    /**
     * Clears every icon and body before marking the chosen one. For 0-3 exactly one icon is
     * highlighted, and for any other value none is.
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
        activity_home_body_04_for_organization.setVisibility(View.GONE);

        // There is no status-bar call or callback here; the tap listeners add the status-bar step
        // themselves.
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
                // Any identity other than 3, including -1 before init, leaves every body hidden,
                // so tab 3 shows an empty area with its icon highlighted.
                home_icon_04.setImageResource(R.mipmap.home_icon_04_01);
                // 公司 身份权限标识 1.工人，2.组长 3.机构
                if(user_identity_type == 3){
                    activity_home_body_04_for_organization.setVisibility(View.VISIBLE);
                }

                break;
        }
    }
}
