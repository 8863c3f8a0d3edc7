package com.zalvofen.youshifuwu.modelHome;

import com.zalvofen.youshifuwu.JobTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Back on a home first shows "再按一次返回键退出上门服务"; a second press within the
 * one-second window (ButtonUtils.isFastDoubleClick, real time) closes the home.
 */
public class ExitTest extends JobTestBase {

    private static final String TIP = "再按一次返回键退出上门服务";

    @Test
    public void secondBackPressWithinTheWindowCloses() throws Exception {
        storeLogin(STAFF_1);
        StaffActivity home = launch(StaffActivity.class);
        idle(1100); // the window is real time: a click of an earlier test must lie outside it

        home.onBackPressed();
        assertEquals(TIP, lastToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aSecondPressAfterTheWindowOnlyWarnsAgain() throws Exception {
        storeLogin(PROVIDER);
        OrganizationActivity home = launch(OrganizationActivity.class);
        idle(1100);

        home.onBackPressed();
        assertEquals(TIP, lastToast());
        int shown = ShadowToast.shownToastCount();
        idle(1100);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals(TIP, lastToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
