/*
 * Checks the launcher screen's one-second delay and its routing by the stored login. step advances
 * the main looper's clock by a set time, so delayed work runs without real waiting. routeOf stores
 * a login for a phone, launches the splash, advances one second and reads the next started
 * activity, returning its class name or null.
 */
package com.zalvofen.youshifuwu.splash;

import android.content.Intent;
import android.os.Looper;

import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.account.LoginActivity;
import com.zalvofen.youshifuwu.modelHome.ExamineActivity;
import com.zalvofen.youshifuwu.modelHome.OrganizationActivity;
import com.zalvofen.youshifuwu.modelHome.StaffActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The launcher screen waits one second, then opens the login screen when no
 * login is stored, or the home of the stored identity.
 */
public class SplashTest extends JobTestBase {

    @Test
    public void opensLoginAfterOneSecondWhenNothingIsStored() {
        SplashActivity splash = launch(SplashActivity.class);
        // At 900 ms no screen has been started and the splash is still open, so it does not leave
        // early.
        step(900);
        assertNull("left the splash before one second", Shadows.shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        LoginActivity login = follow(LoginActivity.class);
        assertTrue(splash.isFinishing());
        // The login screen's vp view confirms a working login layout after the move.
        assertNotNull(login.findViewById(com.zalvofen.youshifuwu.R.id.vp));
    }

    @Test
    public void routesByTheStoredIdentity() throws Exception {
        // Both staff identities land on StaffActivity, the provider on OrganizationActivity, and
        // the review phone on ExamineActivity.
        assertEquals(StaffActivity.class.getName(), routeOf(STAFF_1));       // identity 1
        assertEquals(StaffActivity.class.getName(), routeOf(STAFF_2));       // identity 2
        assertEquals(OrganizationActivity.class.getName(), routeOf(PROVIDER)); // identity 3
        assertEquals(ExamineActivity.class.getName(), routeOf("13800000000")); // the review phone
        // A phone with another identity starts no screen, so routeOf returns null.
        assertNull("another identity stays on the splash", routeOf("13900000009"));
    }

    /** Stores a login of phone, starts the splash and returns the screen it opens after 1 s. */
    private String routeOf(String phone) throws Exception {
        storeLogin(phone);
        SplashActivity splash = launch(SplashActivity.class);
        step(1000);
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        // The splash finishes exactly when it starts a next screen, and stays open when it starts
        // none.
        assertEquals(next != null, splash.isFinishing());
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void step(long millis) {
        // idleFor moves the looper clock ahead and runs every posted task that falls due within
        // that time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
