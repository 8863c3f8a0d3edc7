/*
 * Checks the guide shown on a first start: the consent dialog, three pages with matching dots, and
 * the hand-over to login. The first test marks the app as first-in, agrees to the consent, and
 * walks the pager page by page with setCurrentItem. For each page it locates that page's view by
 * its layout position and reads each dot's drawable resource through its shadow. The second test
 * checks that every agreement link in the consent dialog starts a browser view while the dialog
 * stays open.
 */
package com.zalvofen.youshifuwu.splash;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.account.LoginActivity;
import com.zalvofen.youshifuwu.splash.dialog.DialogServiceAgreement;
import com.zalvofen.youshifuwu.whUtil.GsonUtil;
import com.zalvofen.youshifuwu.whUtil.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * GuideActivity (no screen starts it; the host does) asks for consent like the
 * login screen, shows its three pages with a dot per page, and 立即体验 on the last one opens login.
 */
public class GuideTest extends JobTestBase {

    @Test
    public void threePagesThenLogin() {
        // Marks a first start; the test later checks that the login hand-over clears this flag.
        SharedPreferencesUtil.writeIsFirstIn(app, true);
        GuideActivity guide = launch(GuideActivity.class);
        Dialog consent = latestDialog();
        assertTrue(consent instanceof DialogServiceAgreement && consent.isShowing());
        clickText(consent.getWindow().getDecorView(), "同意");
        assertTrue(GsonUtil.getServiceAgreementIsAgree(app));

        ViewPager pages = guide.findViewById(R.id.viewpager);
        String[] titles = {"欢迎使用上门服务", "接单、签到、视频通话", "服务更便捷"};
        for (int i = 0; i < 3; i++) {
            // setCurrentItem moves the pager the way a swipe would.
            pages.setCurrentItem(i); // a swipe
            idle(100);
            assertTrue(texts(pages), texts(pages.getChildAt(indexOfPage(pages, i))).contains(titles[i]));
            assertEquals("dot of page " + i, R.mipmap.login_point_selected, dotRes(guide, i));
            // Checks that the next dot is unselected, wrapping with % 3, so on page 2 it checks
            // dot 0.
            assertEquals(R.mipmap.login_point, dotRes(guide, (i + 1) % 3));
        }
        // Page 1 must lack the button, so it appears only on the last page.
        assertNull("立即体验 is on the last page only", findText(pages.getChildAt(indexOfPage(pages, 1)), "立即体验"));
        clickText(pages.getChildAt(indexOfPage(pages, 2)), "立即体验");

        LoginActivity login = follow(LoginActivity.class);
        assertTrue(guide.isFinishing());
        assertFalse(SharedPreferencesUtil.readIsFirstIn(app));
        // The latest dialog is still the guide's consent, so login opened no second consent after
        // agreement was stored.
        assertTrue("consent is not asked again", latestDialog() == consent);
        assertFalse(login.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheBrowser() {
        launch(GuideActivity.class);
        Dialog consent = latestDialog();
        String[] names = {"服务协议", "隐私政策", "权限使用规则"};
        for (String name : names) {
            clickText(consent.getWindow().getDecorView(), "《" + name + "》");
            Intent view = Shadows.shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // Each link opens a view intent whose data ends with the agreement's name as the query
            // value.
            assertEquals("https://agreement.example/api/get_agreement?name=" + name, view.getData().toString());
        }
        assertTrue(consent.isShowing());
    }

    /** The child of the pager that holds page i (children are added in the order pages are made). */
    private static int indexOfPage(ViewPager pages, int page) {
        for (int c = 0; c < pages.getChildCount(); c++) {
            // A laid-out page sits at i × pager width; with a width of 480, page 2 has its left
            // edge at 960.
            if (pages.getChildAt(c).getLeft() == page * pages.getWidth()) return c;
        }
        throw new AssertionError("page " + page + " not laid out");
    }

    private static int dotRes(GuideActivity guide, int i) {
        int[] ids = {R.id.iv1, R.id.iv2, R.id.iv3};
        ImageView dot = guide.findViewById(ids[i]);
        // The shadow reports the resource the drawable was created from, which is compared with
        // login_point_selected or login_point.
        return Shadows.shadowOf(dot.getDrawable()).getCreatedFromResId();
    }
}
