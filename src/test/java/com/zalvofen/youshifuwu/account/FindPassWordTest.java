/*
 * Drives the password-reset screen end to end: one test resets the password with the texted code
 * and then checks that only the new password logs in, one steps the main looper clock to watch the
 * resend countdown run out, and one checks the refusals that leave the account as it was. The
 * private helpers type into and read TextViews by id, and step advances the paused main looper by
 * a fixed span so the countdown can be seen without real waiting.
 */
package com.zalvofen.youshifuwu.account;

import android.os.Looper;
import android.widget.TextView;

import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelHome.StaffActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 忘记密码 on the login form opens FindPassWordActivity; 获取验证码 sends a code
 * (type 2) and counts 60 s down; the code resets the password, and the new password logs in.
 */
public class FindPassWordTest extends JobTestBase {

    @Test
    public void resetsThePasswordByCodeAndLogsInWithIt() throws Exception {
        LoginActivity login = openLogin();
        clickText(login.getWindow().getDecorView(), "忘记密码?");
        // The login screen stays referenced because the test returns to it once the reset screen
        // has closed.
        FindPassWordActivity find = follow(FindPassWordActivity.class);

        type(find, R.id.edit_phone, STAFF_1);
        find.findViewById(R.id.text_get_phone_verify_code).performClick();
        // The toast is awaited before the label because the countdown starts only after a
        // successful reply; the unknown-phone case in refusalsLeaveThePasswordAlone shows that no
        // countdown starts without one.
        waitUntil("the code sent", () -> "验证码已发送".equals(lastToast()));
        waitUntil("the countdown", () -> text(find, R.id.text_get_phone_verify_code).equals("59s 后重发"));
        // smsCode supplies the code issued for this phone, so the reset goes through with the real
        // code.
        type(find, R.id.edit_phone_verify_code, smsCode(STAFF_1));
        type(find, R.id.edit_password, "new456");
        clickText(find.getWindow().getDecorView(), "确定");
        // The screen finishing is the sign that the server accepted the reset.
        waitUntil("the reset", find::isFinishing);
        assertEquals("密码已重置，请重新登录", lastToast());

        // back on the login form: the old password is refused, the new one logs in
        login.findViewById(R.id.check_box_login_agreement).performClick();
        // The agreement box is ticked just before this because the form refuses any login without
        // it, as LoginTest.formRulesStopTheLogin shows.
        submitLogin(login, STAFF_1, PASSWORD);
        waitUntil("old password refused", () -> "账号或密码错误".equals(lastToast()));
        submitLogin(login, STAFF_1, "new456");
        // Reaching StaffActivity proves that the new password works.
        follow(StaffActivity.class);
    }

    @Test
    public void countdownAllowsAnotherCodeAfterSixtySeconds() {
        FindPassWordActivity find = launch(FindPassWordActivity.class);
        TextView button = find.findViewById(R.id.text_get_phone_verify_code);
        type(find, R.id.edit_phone, STAFF_2);
        button.performClick();
        waitUntil("the countdown", () -> button.getText().toString().equals("59s 后重发"));
        // The button is not clickable while it counts, so a second code cannot be asked for.
        assertFalse(button.isClickable());
        // Worked numbers: 59s is shown, and 58000 ms later 59 − 58 = 1 gives 1s 后重发; one more
        // second ends the 60 s wait, restoring the label and clickability.
        step(58000);
        assertEquals("1s 后重发", button.getText().toString());
        step(1000);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
    }

    @Test
    public void refusalsLeaveThePasswordAlone() throws Exception {
        FindPassWordActivity find = launch(FindPassWordActivity.class);
        TextView button = find.findViewById(R.id.text_get_phone_verify_code);

        // an unknown phone gets no code and no countdown
        type(find, R.id.edit_phone, "13912345678");
        button.performClick();
        waitUntil("unknown phone refused", () -> "手机号还没有被注册".equals(lastToast()));
        // The pause gives a late countdown the chance to show; the label still reading 获取验证码
        // proves that none began.
        idle(200);
        assertEquals("获取验证码", button.getText().toString());

        // the form's own rules
        type(find, R.id.edit_phone, STAFF_1);
        type(find, R.id.edit_password, "new456");
        clickText(find.getWindow().getDecorView(), "确定");
        // There is no wait because these rules are checked on the form before any request, so the
        // toast is there at once.
        assertEquals("验证码不能为空！", lastToast());
        type(find, R.id.edit_phone_verify_code, "000000");
        // Ten characters, over the eight allowed, with a code now present so that the length rule
        // is the one reached.
        type(find, R.id.edit_password, "new4567890");
        clickText(find.getWindow().getDecorView(), "确定");
        assertEquals("密码长度应是6至8位", lastToast());

        // a wrong code is refused by the server
        button.performClick();
        waitUntil("the code sent", () -> "验证码已发送".equals(lastToast()));
        // Chooses a code sure to differ from the issued one: if the issued code is 000000, 000001
        // is used instead.
        String wrong = smsCode(STAFF_1).equals("000000") ? "000001" : "000000";
        type(find, R.id.edit_phone_verify_code, wrong);
        type(find, R.id.edit_password, "new456");
        clickText(find.getWindow().getDecorView(), "确定");
        waitUntil("wrong code refused", () -> "验证码错误或已过期".equals(lastToast()));
        assertFalse(find.isFinishing());
        // A direct service_login with the old PASSWORD still gets 1001, the code a working login
        // gets, so the refused reset changed nothing.
        assertEquals("1001", api("service_login", "khusername", STAFF_1, "password", PASSWORD).get("code").getAsString());
    }

    private static void type(FindPassWordActivity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static String text(FindPassWordActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's idleFor moves the main looper clock forward and runs every message due in that
     * span, so the countdown ticks fire at once.
     */
    private static void step(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
