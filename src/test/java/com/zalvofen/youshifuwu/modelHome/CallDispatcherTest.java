/*
 * Checks the home's centre button against the backend, with a second logged-in party acting as the
 * dispatcher. Before each test, logInProvider stores the provider login and grants camera, audio
 * and storage permissions. A test that logs in the dispatcher keeps it in the field, and
 * closeDispatcher ends that session afterwards. Taps go through tapUntil, which repeats the tap
 * past the 4 s guard until a condition holds. Results are read from the dispatcher's received
 * invitations, the started-activity queue, toasts and the backend log.
 */
package com.zalvofen.youshifuwu.modelHome;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.wh.view.dialog.DialogSystemProgress;
import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.SecondParty;
import com.zalvofen.youshifuwu.videoCall.PushActivatingActivity;
import com.zalvofen.youshifuwu.whUtil.GsonUtil;
import com.zalvofen.youshifuwu.whUtil.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The home's centre button asks get_admin_v2 for the idle dispatcher and,
 * 2 s later, places a video call to them.
 */
public class CallDispatcherTest extends JobTestBase {

    /**
     * The dispatcher session of the running test; it stays null in tests that never log one in.
     */
    private SecondParty dispatcher;

    @Before
    public void logInProvider() throws Exception {
        storeLogin(PROVIDER);
        // LoginActivity also keeps the member id, which get_admin_v2 is sent with
        SharedPreferencesUtil.writeCurrentUserMemberId(app, GsonUtil.getMemberId(app));
        // Granted up front so a tap goes on to the call rather than to the permission screen that
        // ServiceHotlineTest sees without them.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void closeDispatcher() {
        // Null in aFailedLookupClosesTheLoadingDialog, which logs in no dispatcher.
        if (dispatcher != null) dispatcher.close();
    }

    @Test
    public void centreButtonCallsTheIdleDispatcher() throws Exception {
        // Logged in before the home launches, so the lookup can find the dispatcher idle.
        dispatcher = SecondParty.login("13900000009");
        OrganizationActivity home = launch(OrganizationActivity.class);
        waitForSignallingLogin();

        // A one-element array, so the lambda can hand the received invitation out.
        JsonObject[] invitation = new JsonObject[1];
        tapUntil(home.findViewById(R.id.image_home_icon_server_center), "the dispatcher rung",
                () -> (invitation[0] = dispatcher.next("app_inquiry")) != null);
        // The caller id the invitation carries must be 1, the provider logged in by logInProvider.
        assertEquals("1", invitation[0].get("from_id").getAsString());
        // The oldest queued start must be the call screen, opened as the asking side with the
        // dispatcher's name and client id.
        Intent call = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(PushActivatingActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("ask", call.getStringExtra("type"));
        assertEquals("调度员小刘", call.getStringExtra("remote_name"));
        assertEquals(dispatcher.clientId, call.getStringExtra("remote_temp_id"));
    }

    @Test
    public void noIdleDispatcherOrLeavingTheHomeCallsNobody() throws Exception {
        // Kept as a controller, unlike launch, so the test can later pause and stop the home
        // itself.
        ActivityController<OrganizationActivity> home = Robolectric.buildActivity(OrganizationActivity.class).setup();
        waitForSignallingLogin();

        // no dispatcher online: the stand-in's answer is shown, nobody is called
        View centre = home.get().findViewById(R.id.image_home_icon_server_center);
        // No dispatcher is logged in yet, so the lookup finds nobody and only this toast appears.
        tapUntil(centre, "the answer", () -> "暂无空闲的调度员，请稍后再试".equals(lastToast()));

        // the home is left within the 2 s before the call: nobody is called
        dispatcher = SecondParty.login("13900000009");
        // Counts the get_admin_v2 log entries answered with 1001 before tapping; one more entry
        // marks this tap's lookup as answered, which opens the 2 s window before the call.
        int asked = backendLog("HTTP get_admin_v2 1001").size();
        tapUntil(centre, "the dispatcher found", () -> backendLog("HTTP get_admin_v2 1001").size() > asked);
        // Leaves the home inside that 2 s window.
        home.pause().stop();
        // 3 s covers the 2 s delay, so a call still scheduled would have gone out by now.
        idle(3000);
        assertNull("called after the home was left", dispatcher.next("app_inquiry"));
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aFailedLookupClosesTheLoadingDialog() throws Exception {
        OrganizationActivity home = launch(OrganizationActivity.class);
        withoutNetwork(() -> {
            Dialog[] loading = new Dialog[1];
            // Taps until the latest dialog is a showing DialogSystemProgress; the array keeps that
            // dialog for the next wait.
            tapUntil(home.findViewById(R.id.image_home_icon_server_center), "the loading dialog",
                    () -> (loading[0] = latestDialog()) instanceof DialogSystemProgress && loading[0].isShowing());
            // The failed lookup must hide that same dialog instance.
            waitUntil("the loading dialog to close", () -> !loading[0].isShowing());
        });
    }

    /** Taps v until done; a tap within 4 s of the last one is ignored, so it taps again after 4 s, as a user would. */
    private void tapUntil(View v, String what, BooleanSupplier done) {
        // Starting at 0 makes the first poll tap at once; later polls tap only after 4100 ms, 100
        // ms beyond the 4 s guard, so a tap at t is followed by the next no earlier than t + 4100.
        long[] tapped = {0};
        waitUntil(what, () -> {
            if (System.currentTimeMillis() - tapped[0] > 4100) {
                tapped[0] = System.currentTimeMillis();
                v.performClick();
            }
            // done is checked on every poll, tapped or not, so a result that arrives between taps
            // ends the wait.
            return done.getAsBoolean();
        });
    }
}
