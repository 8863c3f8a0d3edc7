/*
 * Drives account cancellation on the staff home's page 04 and measures its effect by counting
 * feedback lines that the backend logged for member 2. Each test calls openPage04 first, which
 * records that count in before, logs in as STAFF_1, waits for the home to finish loading and opens
 * the page. It then calls ask to open the confirmation dialog. The count must grow by exactly one
 * only when the server accepts the request.
 */
package com.zalvofen.youshifuwu.modelHome.page04;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelHome.StaffActivity;
import com.zalvofen.youshifuwu.whUtil.SharedPreferencesUtil;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 注销账户 on page 04 asks in DialogCancellation; 确定 sends the request as feedback
 * and shows the answer: on success that staff will call back, otherwise "请稍后再试".
 */
public class AccountCancellationTest extends JobTestBase {

    @Test
    public void confirmSendsTheRequestAsFeedback() throws Exception {
        // openPage04 must run before anything else here, because it sets before, which the final
        // assertion compares against.
        StaffActivity home = openPage04();
        Dialog ask = ask(home);
        assertTrue(texts(ask.getWindow().getDecorView()).contains("注销账户后，您的个人数据将无法找回"));
        clickText(ask.getWindow().getDecorView(), "确定");
        assertFalse(ask.isShowing());

        // The toast comes only after the server's reply, so the test polls for it instead of
        // checking at once.
        waitUntil("the answer", () -> "已经通知工作人员，15个工作日内会与您电话联系。".equals(lastToast()));
        assertEquals(before + 1, feedbacksOfMember2());
    }

    @Test
    public void outsideTapSendsNothingAndARefusalShowsTryLater() throws Exception {
        StaffActivity home = openPage04();
        Dialog ask = ask(home);
        // Tapping the dialog's outer layout dismisses it without sending anything. The idle then
        // gives any stray request time to reach the log before the count is taken.
        ask.findViewById(R.id.layout_dialog_whole).performClick();
        assertFalse(ask.isShowing());
        idle(300);
        assertEquals(before, feedbacksOfMember2());

        // the provider freezes this staff member: the server refuses the request
        String provider = token(PROVIDER);
        // Freezing member 2 (state -1) with the provider's token makes the server refuse this
        // staff member's next request, so the second 确定 leaves the count unchanged.
        api("update_service_freeze", "token", provider, "mem_id", "2", "type", "freeze", "state", "-1");
        // ask is called again because the first dialog is already dismissed and a new one must be
        // opened.
        clickText(ask(home).getWindow().getDecorView(), "确定");
        waitUntil("the answer", () -> "请稍后再试".equals(lastToast()));
        assertEquals(before, feedbacksOfMember2());
    }

    /**
     * Member 2's feedback count taken before a test acts. Only openPage04 sets it.
     */
    private int before;

    private StaffActivity openPage04() throws Exception {
        // This is read before the login, so lines that earlier tests left in the same log are part
        // of the baseline.
        before = feedbacksOfMember2();
        storeLogin(STAFF_1);
        StaffActivity home = launch(StaffActivity.class);
        // Waits for both the organization name on the card and the stored member data, so the
        // cancellation request starts from a fully loaded home.
        waitUntil("the home's loads", () -> "王芳".equals(((TextView) home.findViewById(R.id.text_home_body_04_organization_name)).getText().toString())
                && !SharedPreferencesUtil.readString(app, SharedPreferencesUtil.MY_DATA_RETURN_INFO).isEmpty());
        home.findViewById(R.id.home_icon_04).performClick();
        return home;
    }

    private Dialog ask(StaffActivity home) {
        ((View) findText(home.getWindow().getDecorView(), "注销账户").getParent()).performClick();
        Dialog ask = latestDialog();
        assertTrue(ask instanceof DialogCancellation && ask.isShowing());
        return ask;
    }

    /** Feedback the stand-in stored from member 2 (staff 13900000001), in its log since it started. */
    private static int feedbacksOfMember2() throws Exception {
        int n = 0;
        for (String line : Files.readAllLines(new File("target/backend.log").toPath(), StandardCharsets.UTF_8)) {
            // The space in the prefix keeps FEEDBACK_TEXT lines out of the count, because their
            // eighth character is '_' rather than ' '.
            if (line.startsWith("FEEDBACK ") && line.endsWith(" member 2")) n++;
        }
        return n;
    }
}
