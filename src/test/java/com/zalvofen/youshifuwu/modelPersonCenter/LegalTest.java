/*
 * Drives the staff home into the legal screen and through each agreement link. For each link it
 * checks the title, the URL the WebView loaded and, with a real HTTP request, that the server's
 * page at that URL contains a known sentence. A second test launches three web screens directly
 * with a url extra and checks that each leaves its title empty when no title is passed. The opens
 * helper does the click, the follow and the checks for one link, and both links reuse the same
 * LegalActivity in turn.
 */
package com.zalvofen.youshifuwu.modelPersonCenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelHome.StaffActivity;
import com.zalvofen.youshifuwu.whCommon.WhWebActivity;

import org.junit.Test;

import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 法律文件 on the "mine" page opens LegalActivity; 隐私政策 and 服务协议
 * each open WhWebActivity, whose WebView loads that agreement's page.
 */
public class LegalTest extends JobTestBase {

    /**
     * The two addresses differ only in their name parameter; PRIVACY is also the url extra used by
     * the title test.
     */
    private static final String PRIVACY = "https://agreement.example/api/get_agreement?name=嘀嗒守护服务Android隐私协议";
    private static final String SERVICE = "https://agreement.example/api/get_agreement?name=嘀嗒守护服务Android服务协议";

    @Test
    public void bothLinksOpenTheirAgreements() throws Exception {
        storeLogin(STAFF_1);
        StaffActivity home = launch(StaffActivity.class);
        home.findViewById(R.id.home_icon_04).performClick();
        // Gives the tab switch time to show the mine page before its legal row is looked up.
        idle(100);
        home.findViewById(R.id.layout_home_body_04_legal).performClick();
        LegalActivity legal = follow(LegalActivity.class);

        opens(legal, "隐私政策", PRIVACY, "我们仅在提供服务所必需的范围内收集和使用您的个人信息");
        opens(legal, "服务协议", SERVICE, "欢迎使用本服务");
    }

    @Test
    public void pagesOpenWithoutATitle() {
        for (Class<? extends Activity> page : Arrays.asList(WhWebActivity.class,
                com.zalvofen.youshifuwu.modelHome.WhTxWebActivity.class, com.zalvofen.youshifuwu.modelHome.WhTxWebNoProgressBarActivity.class)) {
            Activity web = launch(page, new Intent(app, page).putExtra("url", PRIVACY));
            // The class name is the failure message, so a failing assertion names the page.
            assertEquals(page.getSimpleName(), "", ((TextView) web.findViewById(R.id.text_title)).getText().toString());
        }
    }

    private void opens(LegalActivity legal, String link, String url, String pageText) throws Exception {
        ((View) findText(legal.getWindow().getDecorView(), link).getParent()).performClick();
        WhWebActivity web = follow(WhWebActivity.class);
        assertEquals(link, ((TextView) web.findViewById(R.id.text_title)).getText().toString());
        WebView view = web.findViewById(R.id.webView);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // the page the WebView asked for is the agreement the backend serves under that name
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, r.code());
            assertTrue(r.body().string().contains(pageText));
        }
    }
}
