/*
 * Covers the change-password screen: a successful change reached from the staff home, and each
 * local rule plus the server's refusal of a wrong old password. storeLogin puts a session in place
 * before the screen opens. submit fills the three fields and taps 确认修改. login asks service_login
 * directly for the code a password gets, 1001 when it is accepted and 4001 when it is refused.
 */
package com.zalvofen.youshifuwu.account;

import android.view.View;
import android.widget.EditText;

import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelHome.StaffActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * 修改密码 on a home opens ModifyPassWordActivity; the old password must match, the
 * new one is 6 to 8 letters or digits and equals its confirmation (update_pwd); then only the new
 * password logs in.
 */
public class ModifyPassWordTest extends JobTestBase {

    @Test
    public void changesThePasswordThenOnlyTheNewOneLogsIn() throws Exception {
        storeLogin(STAFF_1);
        StaffActivity home = launch(StaffActivity.class);
        // The fourth home icon opens the view holding 修改密码; the tap is sent to that text's parent
        // view.
        home.findViewById(R.id.home_icon_04).performClick();
        ((View) findText(home.getWindow().getDecorView(), "修改密码").getParent()).performClick();
        ModifyPassWordActivity screen = follow(ModifyPassWordActivity.class);

        submit(screen, PASSWORD, "xyz789", "xyz789");
        waitUntil("the change and close", screen::isFinishing);
        assertEquals("密码修改成功", lastToast());
        // After the change, the old PASSWORD gets 4001 and xyz789 gets 1001.
        assertEquals(4001, login(PASSWORD));
        assertEquals(1001, login("xyz789"));
    }

    @Test
    public void refusesWhatBreaksTheRules() throws Exception {
        storeLogin(STAFF_1);
        ModifyPassWordActivity screen = launch(ModifyPassWordActivity.class);

        // These checks answer at once, without a wait. They reach each rule in turn: a missing old
        // password, a hyphen that is neither letter nor digit, five and then nine characters on
        // either side of the 6 to 8 range, and a confirmation one letter off.
        submit(screen, "", "xyz789", "xyz789");
        assertEquals("请输入旧密码", lastToast());
        submit(screen, PASSWORD, "xyz-78", "xyz-78");
        assertEquals("确认密码应该是数字以及字母的组合", lastToast());
        submit(screen, PASSWORD, "xyz78", "xyz78");
        assertEquals("确认密码长度应是6至8位", lastToast());
        submit(screen, PASSWORD, "xyz789012", "xyz789012");
        assertEquals("确认密码长度应是6至8位", lastToast());
        submit(screen, PASSWORD, "xyz789", "xyz788");
        assertEquals("新密码与确定密码不一致", lastToast());

        // a wrong old password is refused by the server; the screen stays for another try
        submit(screen, "abc124", "xyz789", "xyz789");
        waitUntil("the server's answer", () -> "原密码错误".equals(lastToast()));
        assertFalse(screen.isFinishing());
        // Both logins together show the refused change left PASSWORD in force and xyz789 unknown.
        assertEquals(1001, login(PASSWORD));
        assertEquals(4001, login("xyz789"));
    }

    private void submit(ModifyPassWordActivity screen, String old, String fresh, String confirm) {
        ((EditText) screen.findViewById(R.id.edit_password_old)).setText(old);
        ((EditText) screen.findViewById(R.id.edit_password_new)).setText(fresh);
        ((EditText) screen.findViewById(R.id.edit_password_new_confirm)).setText(confirm);
        clickText(screen.getWindow().getDecorView(), "确认修改");
    }

    private static int login(String password) throws Exception {
        return api("service_login", "khusername", STAFF_1, "password", password).get("code").getAsInt();
    }
}
