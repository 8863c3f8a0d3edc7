/*
 * Checks the hotline tab (tab 3) of the staff and review homes: its two contacts, their online
 * icons, and what a tap on a contact does. A second party logged in as 13900000009 acts as the
 * dispatcher and is closed after each test. Whether that party receives an app_inquiry, together
 * with the started-activity queue, shows whether a call went out. With camera, audio and storage
 * permissions granted, a tap calls; without them it opens PermissionVideoChatDialogActivity for a
 * result and calls nobody. rowOf and callIconOf read laid-out rows only, and started drains the
 * start queue until the wanted activity appears.
 */
package com.zalvofen.youshifuwu.modelHome;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.SecondParty;
import com.zalvofen.youshifuwu.modelPermission.PermissionVideoChatDialogActivity;
import com.zalvofen.youshifuwu.videoCall.PushActivatingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

/**
 * The hotline tab lists the contacts of get_service_video_list with their
 * online state; tapping one places a video call to that member (the call itself is VideoUtil's and
 * the call screen's).
 */
public class ServiceHotlineTest extends JobTestBase {

    private SecondParty dispatcher;

    @After
    public void closeDispatcher() {
        if (dispatcher != null) dispatcher.close();
    }

    @Test
    public void tappingAContactCallsIt() throws Exception {
        storeLogin(STAFF_1);
        dispatcher = SecondParty.login("13900000009"); // 调度员小刘 online, 服务热线 not
        // With these granted, the tap goes on to the call instead of to the permission screen.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StaffActivity home = launch(StaffActivity.class);
        waitForSignallingLogin();

        home.findViewById(R.id.home_icon_03).performClick();
        RecyclerView list = home.findViewById(R.id.recycler_view_remote);
        // Requires both adapter items and both laid-out rows, since rowOf searches laid-out
        // children only.
        waitUntil("the two contacts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // The icon is compared by the resource id its drawable was created from: online for the
        // logged-in dispatcher, offline for the other contact.
        assertEquals(R.mipmap.video_call_video_icon_online, callIconOf(list, "调度员小刘"));
        assertEquals(R.mipmap.video_call_video_icon_offline, callIconOf(list, "服务热线"));

        // (a tap within 4 s of the last one is ignored: tapped again after 4 s, as a user would)
        View row = rowOf(list, "调度员小刘");
        // The same retry as CallDispatcherTest.tapUntil, written inline: one tap at most every
        // 4100 ms until the dispatcher receives an app_inquiry.
        JsonObject[] invitation = new JsonObject[1];
        long[] tapped = {0};
        waitUntil("the dispatcher rung", () -> {
            if (System.currentTimeMillis() - tapped[0] > 4100) {
                tapped[0] = System.currentTimeMillis();
                row.performClick();
            }
            return (invitation[0] = dispatcher.next("app_inquiry")) != null;
        });
        // The staff login is the caller, with id 2.
        assertEquals("2", invitation[0].get("from_id").getAsString());
        // Passes over any other activities started earlier and waits for the call screen.
        Intent call = started(PushActivatingActivity.class);
        assertEquals("ask", call.getStringExtra("type"));
        // remote_id and remote_temp_id must match the dispatcher session's id and client id.
        assertEquals(dispatcher.id, call.getStringExtra("remote_id"));
        assertEquals(dispatcher.clientId, call.getStringExtra("remote_temp_id"));
    }

    @Test
    public void reviewHomeListsTheContactsToo() throws Exception {
        // The review account; no dispatcher is logged in during this test.
        storeLogin("13800000000");
        ExamineActivity home = launch(ExamineActivity.class);
        home.findViewById(R.id.home_icon_03).performClick();
        RecyclerView list = home.findViewById(R.id.recycler_view_remote);
        waitUntil("the two contacts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // The dispatcher is therefore listed but shown offline.
        assertEquals(R.mipmap.video_call_video_icon_offline, callIconOf(list, "调度员小刘"));
    }

    @Test
    public void withoutPermissionsATapAsksForThemAndCallsNobody() throws Exception {
        storeLogin(STAFF_1);
        dispatcher = SecondParty.login("13900000009");
        StaffActivity home = launch(StaffActivity.class);
        waitForSignallingLogin();
        home.findViewById(R.id.home_icon_03).performClick();
        RecyclerView list = home.findViewById(R.id.recycler_view_remote);
        waitUntil("the contacts", () -> list.getAdapter() != null && list.getChildCount() == 2);

        // A single tap with no permissions granted in this test.
        rowOf(list, "调度员小刘").performClick();
        // The permission screen is started for a result from the home itself, so it is read from
        // the home's queue rather than the application's.
        assertEquals(PermissionVideoChatDialogActivity.class.getName(),
                Shadows.shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        idle(3000); // past the 2 s after which a call would go out
        assertNull("rung without permissions", dispatcher.next("app_inquiry"));
        // Drains every queued start; none of them may be the call screen.
        for (Intent i; (i = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(PushActivatingActivity.class.getName(), i.getComponent().getClassName());
        }
    }

    private View rowOf(RecyclerView list, String name) {
        // Only laid-out rows are searched, and the first row holding the name is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), name) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no contact " + name + " in " + texts(list));
    }

    private int callIconOf(RecyclerView list, String name) {
        ImageView icon = rowOf(list, name).findViewById(R.id.image_video_call_user_video);
        // The drawable's shadow reports the resource id it was created from, which the tests
        // compare with the online and offline mipmaps.
        return Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** The next activity of class c the app started (others it started before are passed over). */
    private Intent started(Class<?> c) {
        // A one-element array, so the polling lambda can hand the match out.
        Intent[] found = new Intent[1];
        waitUntil("start of " + c.getSimpleName(), () -> {
            Intent i;
            // Each poll empties the queue up to the first match; non-matching intents taken here
            // are gone for later checks, and intents without a component are passed over.
            while ((i = Shadows.shadowOf(app).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
