package com.zalvofen.youshifuwu;

import com.zalvofen.youshifuwu.account.LoginActivity;
import com.zalvofen.youshifuwu.modelHome.OrganizationActivity;
import com.zalvofen.youshifuwu.modelHome.StaffActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;

/**
 * Crash reporting (Bugly) and push (JPush) start once the user's consent is
 * stored: on the first home after it, or at the app's start when it was given before; once only.
 */
public class PushAndCrashReportTest extends JobTestBase {

    @Before
    public void freshProcess() {
        // the "started" flags are MainApplication statics and live as long as the JVM
        MainApplication.bugly_init_flag = false;
        MainApplication.jpush_init_flag = false;
        ShadowLog.clear();
    }

    @Test
    public void startOnTheFirstHomeAfterConsentAndOnlyOnce() throws Exception {
        launch(LoginActivity.class);
        clickText(latestDialog().getWindow().getDecorView(), "同意");
        assertEquals(0, buglyStarts());
        assertEquals(0, pushStarts());

        storeLogin(STAFF_1);
        launch(StaffActivity.class);
        assertEquals(1, buglyStarts());
        assertEquals(1, pushStarts());
        assertEquals("2", JPushInterface.getAlias(app));

        storeLogin(PROVIDER);
        launch(OrganizationActivity.class);
        assertEquals(1, buglyStarts());
        assertEquals(1, pushStarts());
    }

    @Test
    public void appStartStartsThemOnlyWithConsent() throws Exception {
        app.onCreate(); // a start before consent
        assertEquals(0, buglyStarts());
        assertEquals(0, pushStarts());

        storeLogin(PROVIDER);
        app.onCreate(); // a later start, consent stored
        assertEquals(1, buglyStarts());
        assertEquals(1, pushStarts());
        launch(OrganizationActivity.class);
        assertEquals(1, buglyStarts());
        assertEquals(1, pushStarts());
    }

    /** Bugly's own log of an initCrashReport call (a second one in the JVM says it ignores it). */
    private static int buglyStarts() {
        int n = 0;
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) {
            if (l.tag.startsWith("CrashReport") && (l.msg.equals("[init] Bugly start initializing...")
                    || l.msg.equals("[init] initial Multi-times, ignore this."))) n++;
        }
        return n;
    }

    /** JPushInterface.init calls, as the push stand-in logs them. */
    private static int pushStarts() {
        int n = 0;
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) {
            if (l.msg.equals("JPushInterface - init")) n++;
        }
        return n;
    }
}
