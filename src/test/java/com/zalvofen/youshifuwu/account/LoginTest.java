/*
 * Checks the login form on LoginActivity: a provider's login reaching its home with a usable
 * stored session, the form card's title surviving recreation, saved credentials tied to the
 * save-password box, the local form rules, and the server's refusals. Each test opens the screen,
 * ticks the agreement box where the login must get past that rule, and submits through
 * submitLogin. text and checked read a view's text or check state by id.
 */
package com.zalvofen.youshifuwu.account;

import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelHome.OrganizationActivity;
import com.zalvofen.youshifuwu.modelHome.StaffActivity;
import com.zalvofen.youshifuwu.whUtil.GsonUtil;
import com.zalvofen.youshifuwu.whUtil.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The login form (SimpleCard01Fragment on LoginActivity) checks the agreement
 * box and the phone and password rules, remembers the password when asked, logs in by service_login,
 * stores the reply and opens the home of the identity; the server's refusals are shown.
 */
public class LoginTest extends JobTestBase {

    @Test
    public void providerLogsInAndReachesHome() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.check_box_login_agreement).performClick();
        submitLogin(login, PROVIDER, PASSWORD);

        // A provider lands on OrganizationActivity, while the staff accounts in the other tests
        // land on StaffActivity.
        OrganizationActivity home = follow(OrganizationActivity.class);
        assertEquals("登陆成功", lastToast());
        assertTrue(login.isFinishing());
        assertFalse(home.isFinishing());
        // the stored reply is a live session of the provider
        String token = GsonUtil.getUserToken(app);
        // The stored token is sent back to get_member; a 1001 reply shows it is a session the
        // server still accepts, not just a saved string.
        assertEquals("1001", api("get_member", "token", token).get("code").getAsString());
        // 3 is the identity type stored for the provider account; RegisterTest sees 2 for a new
        // staff account.
        assertEquals(3, GsonUtil.getUserIdentityType(app));
        // The member id is also kept under its own preference key, and the two copies must agree.
        assertEquals(GsonUtil.getMemberId(app), SharedPreferencesUtil.readString(app, "current_user_member_id_string"));
    }

    @Test
    public void theFormCardKeepsItsTitleWhenRecreated() {
        // Consent is written first so the privacy dialog does not open over the form on launch.
        SharedPreferencesUtil.writeServiceAgreementIsAgree(app, true);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        controller.recreate(); // e.g. the screen turned
        LoginActivity login = controller.get();
        // The form is waited for rather than read at once, because after recreation its views may
        // not be in place straight away.
        waitUntil("the login form", () -> login.findViewById(R.id.edit_phone_01) != null);
        assertEquals("服务商家", text(login, R.id.card_title_tv));
    }

    @Test
    public void remembersThePasswordOnlyWhileTicked() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.check_box_login_agreement).performClick();
        login.findViewById(R.id.check_box_save_password_01).performClick();
        submitLogin(login, STAFF_1, PASSWORD);
        waitUntil("the staff home", login::isFinishing);
        // Robolectric's getNextStartedActivity also takes this intent off the queue, which is why
        // the home is checked here by class name and not with follow.
        assertEquals(StaffActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the next login screen is filled in, both boxes ticked
        LoginActivity again = openLogin();
        // A new LoginActivity fills the saved phone and password back into the fields.
        assertEquals(STAFF_1, text(again, R.id.edit_phone_01));
        assertEquals(PASSWORD, text(again, R.id.edit_password_01));
        assertTrue(checked(again, R.id.check_box_save_password_01));
        assertTrue(checked(again, R.id.check_box_login_agreement));

        // unticking forgets them at once
        again.findViewById(R.id.check_box_save_password_01).performClick();
        // Unticking alone, with no new login, is enough for the next screen to come up empty.
        LoginActivity third = openLogin();
        assertEquals("", text(third, R.id.edit_phone_01));
        assertEquals("", text(third, R.id.edit_password_01));
        assertFalse(checked(third, R.id.check_box_save_password_01));
    }

    @Test
    public void formRulesStopTheLogin() {
        LoginActivity login = openLogin();
        submitLogin(login, PROVIDER, PASSWORD);
        // With the box unticked, this rule stops the login even though the credentials are valid.
        assertEquals("请阅读并勾选隐私政策和服务协议", lastToast());

        login.findViewById(R.id.check_box_login_agreement).performClick();
        // Each row holds the phone, the password and the expected toast. The rows cover an empty
        // phone, a number the phone rule rejects, an empty password, a character that is neither
        // letter nor digit, and a five-character password, which gets 账号或密码不正确 rather than a
        // length message.
        String[][] cases = {
                {"", PASSWORD, "手机号不能为空"},
                {"12812345678", PASSWORD, "请输入正确的手机号码！"},
                {PROVIDER, "", "请输入密码！"},
                {PROVIDER, "abc#12", "密码应该是数字以及字母的组合"},
                {PROVIDER, "abc12", "账号或密码不正确"},
        };
        for (String[] c : cases) {
            submitLogin(login, c[0], c[1]);
            // The message joins the inputs, so a failure names its row.
            assertEquals(c[0] + "/" + c[1], c[2], lastToast());
        }
        // After the pause, an unfinished screen, no started activity and an empty token show that
        // no row got through to a stored login.
        idle(300);
        assertFalse(login.isFinishing());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        assertEquals("", GsonUtil.getUserToken(app));
    }

    @Test
    public void serverRefusalsAreShown() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.check_box_login_agreement).performClick();

        // Each refusal is awaited because it comes from the server. They cover an unregistered
        // phone, a wrong password for a real account, and 13900000004, which the server answers as
        // a stopped account.
        submitLogin(login, "13912345678", PASSWORD);
        waitUntil("unknown phone refused", () -> "手机号还没有被注册".equals(lastToast()));
        submitLogin(login, STAFF_1, "abc124");
        waitUntil("wrong password refused", () -> "账号或密码错误".equals(lastToast()));
        submitLogin(login, "13900000004", PASSWORD);
        waitUntil("frozen account refused", () -> "账号已停用，请联系服务单位".equals(lastToast()));

        assertFalse(login.isFinishing());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        // The preference that holds the login reply stays empty after all three refusals.
        assertEquals("", SharedPreferencesUtil.readString(app, "loginSuccessReturnInfo"));
    }

    private static String text(LoginActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean checked(LoginActivity a, int id) {
        return ((CheckBox) a.findViewById(id)).isChecked();
    }
}
