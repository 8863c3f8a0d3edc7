package com.zalvofen.youshifuwu.sign.service;

import android.app.AlarmManager;
import android.content.Context;

import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.MainApplication;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.account.LoginActivity;
import com.zalvofen.youshifuwu.modelHome.StaffActivity;
import com.zalvofen.youshifuwu.sign.receive.AlarmReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Issue 14 item 1 (J32): a logged-in home starts AlarmService, which connects to the signalling
 * socket, logs in with app_login, sends pong on its interval and is re-armed by AlarmReceiver's
 * alarm; going to the background or logging out closes it.
 */
public class SignallingServiceTest extends JobTestBase {

    @Test
    public void homeKeepsSignallingWhileInForeground() throws Exception {
        storeLogin(STAFF_1);
        ActivityController<StaffActivity> home = Robolectric.buildActivity(StaffActivity.class).setup();

        // app_login: the stand-in knows this connection as member 2 and says so
        waitForSignallingLogin();
        assertEquals("2", MainApplication.getLocalId());
        assertEquals("李明", MainApplication.getLocalName());
        assertEquals(1, backendLogLines("WS login 2 " + MainApplication.getLocalTempId()));

        // an exact wake-up alarm for AlarmReceiver, 10 s ahead
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmReceiver.class.getName(), Shadows.shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(alarm.triggerAtTime <= System.currentTimeMillis() + 10000);

        // fired when due, it starts the service again; once 29 s have passed it sends a pong
        int pongs = backendLogLines("WS in 2 pong");
        waitUntil("a pong", () -> {
            hostSignalling();
            return backendLogLines("WS in 2 pong") > pongs;
        }, 45000);

        // to the background: the socket closes, and the alarm, when it goes off, is not set again
        int closes = backendLogLines("WS close \\w+ member 2");
        home.pause().stop();
        waitUntil("socket closed", () -> backendLogLines("WS close \\w+ member 2") > closes && AlarmService.mWebSocketClient == null);
        waitUntil("the last alarm", () -> {
            hostSignalling();
            return alarms().peekNextScheduledAlarm() == null;
        });
        assertNull(AlarmService.mWebSocketClient);

        // back to the foreground: it connects and logs in again
        home.start().resume();
        waitForSignallingLogin();
        assertEquals(2, signallingLogins());
    }

    @Test
    public void logoutClosesSignalling() throws Exception {
        storeLogin(STAFF_1);
        ActivityController<StaffActivity> home = Robolectric.buildActivity(StaffActivity.class).setup();
        waitForSignallingLogin();

        int closes = backendLogLines("WS close \\w+ member 2");
        home.get().findViewById(R.id.home_icon_04).performClick();
        clickText(home.get().getWindow().getDecorView(), "退出登录");
        clickText(latestDialog().getWindow().getDecorView(), "确定");
        waitUntil("socket closed", () -> backendLogLines("WS close \\w+ member 2") > closes && AlarmService.mWebSocketClient == null);
        waitUntil("the last alarm", () -> {
            hostSignalling();
            return alarms().peekNextScheduledAlarm() == null;
        });

        // the login screen comes to the foreground: without a login nothing is started
        home.pause().stop().destroy();
        follow(LoginActivity.class);
        assertNull(Shadows.shadowOf(app).peekNextStartedService());
        assertNull(AlarmService.mWebSocketClient);
    }

    private ShadowAlarmManager alarms() {
        return Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }
}
