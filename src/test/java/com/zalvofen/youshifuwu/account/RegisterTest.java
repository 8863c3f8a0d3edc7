/*
 * Walks through registering a new staff account: the provider is chosen through four chained
 * picker dialogs, a code is requested for the phone, and the form is submitted once the agreement
 * box is ticked. The success test then logs in with the new account and reads its identity type
 * and provider from service_login. The refusal test covers a county with no provider, an already
 * registered phone, the agreement rule and a wrong code. pick waits for a showing dialog whose
 * wheel lists exactly the expected options, so each step also checks what the previous choice
 * loaded.
 */
package com.zalvofen.youshifuwu.account;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelHome.StaffActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * RegisterActivity (no screen starts it; the host does) picks the provider
 * through province, city and county pickers (get_area) and the provider picker
 * (get_mechanism_list), gets a code (type 1) and registers (app_register); the new staff account
 * then logs in.
 */
public class RegisterTest extends JobTestBase {

    /**
     * No account uses this phone yet, so a code may be sent to it; FindPassWordTest and LoginTest
     * use the same number as an unregistered phone.
     */
    private static final String NEW_PHONE = "13912345678";

    @Test
    public void registersAStaffMemberWhoThenLogsIn() throws Exception {
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.edit_register_phone, NEW_PHONE);
        type(register, R.id.edit_register_password, "reg123");

        register.findViewById(R.id.layout_register_organization).performClick();
        // Index 0 on the first three wheels gives 广东省, 深圳市 and 南山区; the last wheel takes index 1,
        // 南山康乐护理站.
        pick(new String[]{"广东省", "北京市"}, 0);
        pick(new String[]{"深圳市"}, 0);
        pick(new String[]{"南山区", "福田区"}, 0);
        pick(new String[]{"南山安康居家服务中心", "南山康乐护理站"}, 1);
        assertEquals("南山康乐护理站", text(register, R.id.text_organization));

        register.findViewById(R.id.text_get_phone_verify_code).performClick();
        waitUntil("the code sent", () -> "验证码已发送".equals(lastToast()));
        type(register, R.id.edit_phone_verify_code, smsCode(NEW_PHONE));
        register.findViewById(R.id.check_box_login_agreement).performClick();
        submit(register);
        waitUntil("registered", register::isFinishing);
        assertEquals("注册成功", lastToast());

        LoginActivity login = openLogin();
        login.findViewById(R.id.check_box_login_agreement).performClick();
        submitLogin(login, NEW_PHONE, "reg123");
        follow(StaffActivity.class);
        JsonObject data = api("service_login", "khusername", NEW_PHONE, "password", "reg123").getAsJsonObject("data");
        // 2 is the identity type of a staff account, against 3 for the provider in LoginTest.
        assertEquals(2, data.get("user_identity_type").getAsInt());
        assertEquals("the provider picked", 2, data.get("mechanism_id").getAsInt());
    }

    @Test
    public void refusals() throws Exception {
        RegisterActivity register = launch(RegisterActivity.class);

        // a county without providers
        register.findViewById(R.id.layout_register_organization).performClick();
        // Index 1 is 北京市, whose single city leads to 朝阳区; no provider picker follows it, and the
        // organization text stays blank.
        pick(new String[]{"广东省", "北京市"}, 1);
        pick(new String[]{"市辖区"}, 0);
        pick(new String[]{"朝阳区"}, 0);
        waitUntil("no provider", () -> "该区域暂无服务商".equals(lastToast()));
        assertEquals("", text(register, R.id.text_organization));

        // a registered phone gets no code
        type(register, R.id.edit_register_phone, STAFF_1);
        register.findViewById(R.id.text_get_phone_verify_code).performClick();
        waitUntil("registered phone refused", () -> "该手机号已注册".equals(lastToast()));
        // The label is unchanged, so no countdown began for the refused phone.
        assertEquals("获取验证码", text(register, R.id.text_get_phone_verify_code));

        // the agreement box comes first, then a wrong code is refused by the server
        register.findViewById(R.id.layout_register_organization).performClick();
        pick(new String[]{"广东省", "北京市"}, 0);
        pick(new String[]{"深圳市"}, 0);
        pick(new String[]{"南山区", "福田区"}, 1);
        // 福田区, index 1 on the county wheel, leads to a list with a single provider.
        pick(new String[]{"福田颐养服务社"}, 0);
        type(register, R.id.edit_register_phone, NEW_PHONE);
        type(register, R.id.edit_register_password, "reg123");
        register.findViewById(R.id.text_get_phone_verify_code).performClick();
        waitUntil("the code sent", () -> "验证码已发送".equals(lastToast()));
        // Chooses a code sure to differ from the issued one, as in FindPassWordTest.
        String wrong = smsCode(NEW_PHONE).equals("000000") ? "000001" : "000000";
        type(register, R.id.edit_phone_verify_code, wrong);
        submit(register);
        // The agreement rule answers first and at once, without a wait, before the wrong code
        // reaches the server.
        assertEquals("请阅读并勾选隐私政策和服务协议", lastToast());
        register.findViewById(R.id.check_box_login_agreement).performClick();
        submit(register);
        waitUntil("wrong code refused", () -> "验证码错误或已过期".equals(lastToast()));
        assertFalse(register.isFinishing());
        // service_login for NEW_PHONE answers 103 rather than 1001, the code a working login gets,
        // so the refused registration made no account.
        assertEquals("103", api("service_login", "khusername", NEW_PHONE, "password", "reg123").get("code").getAsString());
    }

    /** Waits for the picker showing options, turns its wheel to index and confirms. */
    private void pick(String[] options, int index) {
        // A one-element array lets the lambda, which may capture only effectively final locals,
        // pass the found wheel back out.
        NumberPicker[] wheel = new NumberPicker[1];
        waitUntil("a picker of " + options[0], () -> {
            Dialog d = latestDialog();
            // Keeps waiting while the latest dialog is missing or dismissed, for example the
            // picker just confirmed.
            if (d == null || !d.isShowing()) return false;
            wheel[0] = wheel(d.getWindow().getDecorView());
            // The whole option list is matched, not just its first item, so pickers shown one
            // after another are told apart.
            return wheel[0] != null && Arrays.equals(options, wheel[0].getDisplayedValues());
        });
        wheel[0].setValue(index);
        Dialog d = latestDialog();
        clickText(d.getWindow().getDecorView(), "确定");
        // The dialog must close on 确定, otherwise the next pick could find this picker again.
        assertFalse(d.isShowing());
    }

    /**
     * Depth-first search of the view tree that returns the first NumberPicker it meets, or null
     * when there is none.
     */
    private static NumberPicker wheel(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker w = wheel(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** Taps the 注册 button (the title bar says 注册 too). */
    private void submit(RegisterActivity register) {
        View title = findText(register.getWindow().getDecorView(), "注册");
        assertNotNull(title);
        View button = null;
        // Only touchable views are scanned and the last match is kept; the check against title
        // makes sure the tap reaches the button and not the title bar text.
        for (View v : register.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "注册".contentEquals(((TextView) v).getText())) button = v;
        }
        assertNotNull(button);
        assertTrue(button != title);
        button.performClick();
    }

    private static void type(RegisterActivity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static String text(RegisterActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
