package com.zalvofen.youshifuwu.modelHome;

import android.view.View;
import android.widget.TextView;

import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 服务统计 on the provider's "mine" page opens WhTxWebNoProgressBarActivity
 * with its title and the statistics URL carrying the member's token, and its X5 WebView (the real
 * tbssdk: with no X5 core on the device it runs on the system WebView) loads that URL.
 */
public class ServiceStatisticsTest extends JobTestBase {

    @Test
    public void opensStatisticsPageWithToken() throws Exception {
        String token = storeLogin(PROVIDER).getAsJsonObject("data").get("token").getAsString();
        OrganizationActivity home = launch(OrganizationActivity.class);
        home.findViewById(R.id.home_icon_04).performClick();
        idle(100);
        View row = findText(home.getWindow().getDecorView(), "服务统计");
        assertNotNull("no 服务统计 row", row);
        ((View) row.getParent()).performClick();
        WhTxWebNoProgressBarActivity web = follow(WhTxWebNoProgressBarActivity.class);

        assertEquals("服务统计", ((TextView) web.findViewById(R.id.text_title)).getText().toString());
        com.tencent.smtt.sdk.WebView x5 = web.findViewById(R.id.webView);
        assertTrue(x5.getView() instanceof android.webkit.WebView);
        assertEquals("https://stats.example/appserve/" + token, shadowOf((android.webkit.WebView) x5.getView()).getLastLoadedUrl());
    }
}
