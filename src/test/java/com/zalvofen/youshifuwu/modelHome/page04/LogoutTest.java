package com.zalvofen.youshifuwu.modelHome.page04;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.account.LoginActivity;
import com.zalvofen.youshifuwu.modelHome.OrganizationActivity;
import com.zalvofen.youshifuwu.modelHome.StaffActivity;
import com.zalvofen.youshifuwu.sign.service.AlarmService;
import com.zalvofen.youshifuwu.whUtil.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 退出登录 on a home asks in DialogLogout; its 确定 closes the signalling channel,
 * unbinds the push alias, clears the stored login and returns to LoginActivity. A reply with code
 * 9999 (token no longer valid) does the same by itself.
 */
public class LogoutTest extends JobTestBase {

    @Test
    public void confirmClosesSignallingClearsLoginAndReturnsToLogin() throws Exception {
        storeLogin(PROVIDER);
        OrganizationActivity home = launch(OrganizationActivity.class);
        signallingOpen();
        assertEquals("1", JPushInterface.getAlias(app));

        home.findViewById(R.id.home_icon_04).performClick();
        clickText(home.getWindow().getDecorView(), "退出登录");
        Dialog ask = latestDialog();
        assertTrue(ask instanceof DialogLogout && ask.isShowing());
        clickText(ask.getWindow().getDecorView(), "确定");

        follow(LoginActivity.class);
        assertLoggedOut(home);
    }

    @Test
    public void cancelKeepsTheLoginAndA9999ReplyLogsOut() throws Exception {
        storeLogin(STAFF_1);
        StaffActivity home = launch(StaffActivity.class);
        waitUntil("the home's loads", () -> "王芳".equals(((TextView) home.findViewById(R.id.text_home_body_04_organization_name)).getText().toString()));

        home.findViewById(R.id.home_icon_04).performClick();
        clickText(home.getWindow().getDecorView(), "退出登录");
        Dialog ask = latestDialog();
        clickText(ask.getWindow().getDecorView(), "取消");
        assertFalse(ask.isShowing());
        assertFalse(home.isFinishing());
        assertFalse(SharedPreferencesUtil.readString(app, SharedPreferencesUtil.LOGIN_SUCCESS_RETURN_INFO).isEmpty());

        // the provider freezes this staff member: the token is no longer valid at the server
        String provider = token(PROVIDER);
        assertEquals(1001, api("update_service_freeze", "token", provider, "mem_id", "2", "type", "freeze", "state", "-1").get("code").getAsInt());

        home.findViewById(R.id.home_icon_03).performClick(); // the hotline tab asks the server
        follow(LoginActivity.class);
        assertTrue(lastToast(), lastToast().contains("登录已失效，请重新登录"));
        assertLoggedOut(home);
    }

    /**
     * The host creates the signalling service the home asked for, which opens its channel. (Its
     * first round is left out: a heartbeat sent before the channel is open drops it until the next
     * alarm.)
     */
    private void signallingOpen() {
        Intent[] next = new Intent[1];
        waitUntil("start of AlarmService", () -> {
            Intent i = shadowOf(app).getNextStartedService();
            if (i != null && AlarmService.class.getName().equals(i.getComponent().getClassName())) next[0] = i;
            return next[0] != null;
        });
        Robolectric.buildService(AlarmService.class, next[0]).create();
        waitUntil("the signalling channel", () -> AlarmService.mWebSocketClient != null && AlarmService.mWebSocketClient.isOpen());
    }

    private void assertLoggedOut(Activity home) {
        assertTrue(home.isFinishing());
        assertEquals("", SharedPreferencesUtil.readString(app, SharedPreferencesUtil.LOGIN_SUCCESS_RETURN_INFO));
        assertEquals("", SharedPreferencesUtil.readString(app, SharedPreferencesUtil.MY_DATA_RETURN_INFO));
        assertEquals("", SharedPreferencesUtil.readCurrentUserMemberId(app));
        assertFalse(AlarmService.keepAliveFlag);
        assertNull(AlarmService.mWebSocketClient);
        assertNull(JPushInterface.getAlias(app));
    }
}
