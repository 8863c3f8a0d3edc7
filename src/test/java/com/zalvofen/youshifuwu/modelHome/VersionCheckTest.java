package com.zalvofen.youshifuwu.modelHome;

import android.app.Dialog;
import android.widget.TextView;

import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.MainApplication;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelCheckVersionLib.BaseDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Each home asks get_android_version_state on onResume; an app older than the
 * stand-in's current version is offered it in the update dialog. Cancelling a suggested update
 * (state 2) stops the asking for this run; an urged one (state 3) is offered again on each resume;
 * 立即升级 downloads it.
 */
public class VersionCheckTest extends JobTestBase {

    @Before
    @After
    public void freshRun() {
        // the "asked enough" flag lives in MainApplication's statics, as long as the process (here the JVM)
        MainApplication.setIsNetGetNewAndroidVersion(false);
    }

    @Test
    public void olderAppIsOfferedTheNewVersionAndCancelStopsAsking() throws Exception {
        release("3.12.26.01", 2);
        storeLogin(STAFF_1);
        ActivityController<StaffActivity> home = Robolectric.buildActivity(StaffActivity.class).setup();

        Dialog offer = waitForOffer();
        assertEquals("发现新版本: v3.12.26.01", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        offer.findViewById(R.id.versionchecklib_version_dialog_cancel).performClick();
        assertFalse(offer.isShowing());
        waitUntil("the cancel's answer", () -> "建议升级，本次不再提醒".equals(lastToast()));

        // back on the home later: it reloads but no longer asks for the version
        int asked = logCount("HTTP get_android_version_state");
        int loads = logCount("HTTP get_member ");
        home.pause().resume();
        waitUntil("the home reloaded", () -> logCount("HTTP get_member ") > loads);
        idle(300);
        assertEquals(asked, logCount("HTTP get_android_version_state"));
        assertNull(showingOffer());
    }

    @Test
    public void sameVersionIsNotOfferedAndAnUrgedUpdateReturnsOnEachResume() throws Exception {
        storeLogin(PROVIDER);
        int asked = logCount("HTTP get_android_version_state");
        ActivityController<OrganizationActivity> home = Robolectric.buildActivity(OrganizationActivity.class).setup();
        waitUntil("the version check", () -> logCount("HTTP get_android_version_state") > asked);
        idle(300);
        assertNull("the seed's version is the app's own", showingOffer());

        release("3.13.0.01", 3);
        home.pause().resume();
        Dialog offer = waitForOffer();
        assertEquals("发现新版本: v3.13.0.01", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        offer.findViewById(R.id.versionchecklib_version_dialog_cancel).performClick();
        waitUntil("the cancel's answer", () -> "为您更好的体验，请进行本次升级".equals(lastToast()));

        home.pause().resume();
        offer = waitForOffer();
        assertEquals("offered again", "发现新版本: v3.13.0.01", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());

        // 立即升级 downloads the package at the reply's url
        File apk = new File(app.getExternalFilesDir(null), "youshifuwu.apk");
        offer.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        assertEquals("开始下载", lastToast());
        waitUntil("the downloaded package", () -> apk.length() > 0 && read(apk).equals("youshifuwu 3.13.0.01"));
    }

    private static String read(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private Dialog waitForOffer() {
        waitUntil("the update dialog", () -> showingOffer() != null);
        return showingOffer();
    }

    private static Dialog showingOffer() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof BaseDialog && d.isShowing()) return d;
        }
        return null;
    }

    /** Lines of the stand-in's log that contain what. */
    private static int logCount(String what) {
        try {
            int n = 0;
            for (String line : Files.readAllLines(new File("target/backend.log").toPath(), StandardCharsets.UTF_8)) {
                if (line.contains(what)) n++;
            }
            return n;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
