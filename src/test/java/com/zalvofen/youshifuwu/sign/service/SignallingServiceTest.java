package com.zalvofen.youshifuwu.sign.service;

import android.app.AlarmManager;
import android.content.Context;

import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.MainApplication;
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
 * A logged-in home starts AlarmService, which connects to the signalling
 * socket, logs in with app_login, sends pong on its interval and is re-armed by AlarmReceiver's
 * alarm; going to the background closes it (logging out: LogoutTest).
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
        assertEquals(1, backendLog("WS login 2 " + MainApplication.getLocalTempId()).size());

        // an exact wake-up alarm for AlarmReceiver, 10 s ahead
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmReceiver.class.getName(), Shadows.shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(alarm.triggerAtTime <= System.currentTimeMillis() + 10000);

        // fired when due, it starts the service again; once 29 s have passed it sends a pong
        int pongs = backendLog("WS in 2 pong").size();
        waitUntil("a pong", () -> {
            hostSignalling();
            return backendLog("WS in 2 pong").size() > pongs;
        }, 45000);

        // to the background: the socket closes, and the alarm, when it goes off, is not set again
        int before = closes();
        home.pause().stop();
        waitUntil("socket closed", () -> closes() > before && AlarmService.mWebSocketClient == null);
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
    public void withoutALoginComingToTheForegroundStartsNothing() {
        // nobody logged in: the login screen brings the app to the foreground
        openLogin();
        assertNull(Shadows.shadowOf(app).peekNextStartedService());
    }

    /** How often the stand-in saw member 2's socket close. */
    private static int closes() {
        return (int) backendLog("WS close ").stream().filter(l -> l.trim().endsWith(" member 2")).count();
    }

    private ShadowAlarmManager alarms() {
        return Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }
}
