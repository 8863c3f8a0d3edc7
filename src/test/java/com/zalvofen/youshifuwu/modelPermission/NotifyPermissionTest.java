package com.zalvofen.youshifuwu.modelPermission;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.modelHome.ExamineActivity;
import com.zalvofen.youshifuwu.modelHome.OrganizationActivity;
import com.zalvofen.youshifuwu.modelHome.StaffActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A home whose notifications are off opens PermissionNotifySettingActivity for a
 * result; 确定 sends the user to the system's notification settings and, back from there, returns
 * 0 (now on) or 1 (still off); 取消 returns 2; back returns nothing. The home takes the result.
 */
public class NotifyPermissionTest extends JobTestBase {

    @Test
    public void homeAsksAndConfirmReturnsEnabled() throws Exception {
        notifications(false);
        storeLogin(STAFF_1);
        StaffActivity home = launch(StaffActivity.class);

        ShadowActivity.IntentForResult asked = asked(home);
        ActivityController<PermissionNotifySettingActivity> c = Robolectric.buildActivity(PermissionNotifySettingActivity.class, asked.intent).setup();
        PermissionNotifySettingActivity screen = c.get();
        View root = screen.getWindow().getDecorView();
        assertTrue(texts(root), texts(root).contains("没有通知权限，APP无法进行消息推送。"));

        clickText(root, "确定");
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // the user turns notifications on in the settings and comes back
        notifications(true);
        c.pause().resume();
        assertEquals(0, returned(screen));
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    @Test
    public void cancelAndStillOffReturnTheirResultsAndNoAskWhenOn() throws Exception {
        // notifications on: no screen
        storeLogin(PROVIDER);
        OrganizationActivity on = launch(OrganizationActivity.class);
        assertNull(shadowOf(on).getNextStartedActivityForResult());

        // off: 取消 gives 2 to the provider's home
        notifications(false);
        OrganizationActivity home = launch(OrganizationActivity.class);
        ShadowActivity.IntentForResult asked = asked(home);
        PermissionNotifySettingActivity screen = Robolectric.buildActivity(PermissionNotifySettingActivity.class, asked.intent).setup().get();
        clickText(screen.getWindow().getDecorView(), "取消");
        assertEquals(2, returned(screen));
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());

        // back instead of a button: no result, and the provider's home stays
        home = launch(OrganizationActivity.class);
        asked = asked(home);
        screen = Robolectric.buildActivity(PermissionNotifySettingActivity.class, asked.intent).setup().get();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getResultIntent());
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertFalse(home.isFinishing());

        // 确定 but left off in the settings gives 1 (the review account's home)
        storeLogin("13800000000");
        ExamineActivity examine = launch(ExamineActivity.class);
        asked = asked(examine);
        ActivityController<PermissionNotifySettingActivity> c = Robolectric.buildActivity(PermissionNotifySettingActivity.class, asked.intent).setup();
        clickText(c.get().getWindow().getDecorView(), "确定");
        c.pause().resume();
        assertEquals(1, returned(c.get()));
        shadowOf(examine).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(c.get()).getResultIntent());
    }

    /** The host's part: the notification switch of this app in the system settings. */
    private void notifications(boolean on) {
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(on);
    }

    private static ShadowActivity.IntentForResult asked(Activity home) {
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull("the home did not open the notification permission screen", asked);
        assertEquals(PermissionNotifySettingActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(1011, asked.requestCode);
        return asked;
    }

    /** The result the screen closed with. */
    private static int returned(Activity screen) {
        assertTrue("the screen is still open", screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent().getIntExtra("result", -1);
    }
}
