/*
 * Exercises the privacy dialog that LoginActivity shows when no consent is stored: agreeing,
 * backing out, refusing, and the links that open the agreement pages in WhWebActivity.
 * freshProcessFlags clears the two static start flags before each test. agreementDialog checks
 * that the latest dialog is that dialog, is showing and carries its title. get downloads a page
 * over HTTP so that its content can be checked.
 */
package com.zalvofen.youshifuwu.account;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.MainApplication;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelHome.StaffActivity;
import com.zalvofen.youshifuwu.splash.dialog.DialogServiceAgreement;
import com.zalvofen.youshifuwu.whCommon.WhWebActivity;
import com.zalvofen.youshifuwu.whUtil.GsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/**
 * On a first start the login screen shows the privacy dialog
 * (DialogServiceAgreement). 同意 stores the consent, and Bugly and JPush start from the next home;
 * 暂不使用 closes the screen; its three links (and the login form's two) open WhWebActivity on the
 * agreement pages.
 */
public class ServiceAgreementTest extends JobTestBase {

    /**
     * MainApplication.onCreate left Bugly and JPush alone (no consent stored), but their flags are
     * statics that an earlier test in this JVM may have set: put them back as a new process has them.
     */
    @Before
    public void freshProcessFlags() {
        MainApplication.bugly_init_flag = false;
        MainApplication.jpush_init_flag = false;
    }

    @Test
    public void agreeThenBuglyAndJPushStartFromTheHome() {
        LoginActivity login = launch(LoginActivity.class);
        Dialog dialog = agreementDialog();
        clickText(dialog.getWindow().getDecorView(), "同意");
        idle(100);
        assertFalse(dialog.isShowing());
        assertTrue(GsonUtil.getServiceAgreementIsAgree(app));
        assertTrue("no second dialog after consent", latestDialog() == dialog);
        // Agreeing alone sets neither flag; both are set only once a home opens, as the end of
        // this test shows.
        assertFalse(MainApplication.bugly_init_flag || MainApplication.jpush_init_flag);

        login.findViewById(R.id.check_box_login_agreement).performClick();
        submitLogin(login, STAFF_1, PASSWORD);
        follow(StaffActivity.class);
        assertTrue(MainApplication.bugly_init_flag);
        assertTrue(MainApplication.jpush_init_flag);
    }

    @Test
    public void backShowsItAgainAndRefuseCloses() {
        LoginActivity login = launch(LoginActivity.class);
        Dialog first = agreementDialog();
        // Back is not an answer: the first dialog goes away and a new one is shown in its place.
        first.onBackPressed();
        idle(100);
        Dialog second = agreementDialog();
        assertNotSame(first, second);
        assertFalse(first.isShowing());

        clickText(second.getWindow().getDecorView(), "暂不使用");
        // Refusing closes the login screen, stores no consent and leaves both start flags false.
        assertTrue(login.isFinishing());
        assertFalse(GsonUtil.getServiceAgreementIsAgree(app));
        assertFalse(MainApplication.bugly_init_flag || MainApplication.jpush_init_flag);
    }

    @Test
    public void linksOpenTheAgreementPages() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        Dialog dialog = agreementDialog();
        // Each row holds the link text in the dialog, the web screen's title, the name passed to
        // get_agreement, and a phrase the fetched page must contain.
        String[][] links = {
                {"《服务协议》", "服务协议", "嘀嗒守护服务Android服务协议", "欢迎使用本服务"},
                {"《隐私政策》", "隐私政策", "嘀嗒守护服务Android隐私协议", "我们仅在提供服务所必需的范围内"},
                {"《权限使用规则》", "权限使用规则", "嘀嗒守护服务安卓版本权限使用规则", "本应用使用相机"},
        };
        for (String[] l : links) {
            clickText(dialog.getWindow().getDecorView(), l[0]);
            WhWebActivity web = follow(WhWebActivity.class);
            assertEquals(l[1], ((TextView) web.findViewById(R.id.text_title)).getText().toString());
            String url = Shadows.shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
            // The URL is compared as Robolectric's WebView shadow recorded it, with the name in
            // the query as it stands.
            assertEquals("https://agreement.example/api/get_agreement?name=" + l[2], url);
            String page = get(url);
            assertTrue(page, page.contains(l[3]));
            assertTrue("the dialog stays until answered", dialog.isShowing());
        }
        // the login form's own two links
        clickText(dialog.getWindow().getDecorView(), "同意");
        // The form's links only check the title and URL; there is no page fetch for them.
        String[][] formLinks = {{"《隐私政策》", "嘀嗒守护服务Android隐私协议"}, {"《服务协议》", "嘀嗒守护服务Android服务协议"}};
        for (String[] l : formLinks) {
            clickText(login.getWindow().getDecorView(), l[0]);
            WhWebActivity web = follow(WhWebActivity.class);
            // substring(1, 5) drops the brackets: in 《隐私政策》 the characters at 1 to 4 give 隐私政策,
            // the expected title.
            assertEquals(l[0].substring(1, 5), ((TextView) web.findViewById(R.id.text_title)).getText().toString());
            assertEquals("https://agreement.example/api/get_agreement?name=" + l[1],
                    Shadows.shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }

    private Dialog agreementDialog() {
        Dialog d = latestDialog();
        // instanceof is false for null, so a missing dialog fails here and not at the next line.
        assertTrue(d instanceof DialogServiceAgreement);
        assertTrue(d.isShowing());
        View root = d.getWindow().getDecorView();
        // Passing texts(root) as the message prints the dialog's text if the title check fails.
        assertTrue(texts(root), texts(root).contains("服务协议与隐私政策"));
        return d;
    }

    /** The page the web view would show, fetched from the stand-in. */
    private static String get(String url) throws Exception {
        // The ten-second read timeout bounds each fetch.
        OkHttpClient http = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();
        // try-with-resources closes the Response and its body, whether or not the assertions pass.
        try (Response r = http.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, r.code());
            return r.body().string();
        }
    }
}
