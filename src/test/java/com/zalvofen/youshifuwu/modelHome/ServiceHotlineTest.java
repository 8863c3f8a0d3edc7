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
import com.zalvofen.youshifuwu.account.LoginActivity;
import com.zalvofen.youshifuwu.modelPermission.PermissionVideoChatDialogActivity;
import com.zalvofen.youshifuwu.videoCall.PushActivatingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Issue 14 item 4 (J14): the hotline tab lists the contacts of get_service_video_list with their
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
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StaffActivity home = launch(StaffActivity.class);
        waitForSignallingLogin();

        home.findViewById(R.id.home_icon_03).performClick();
        RecyclerView list = home.findViewById(R.id.recycler_view_remote);
        waitUntil("the two contacts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals(R.mipmap.video_call_video_icon_online, callIconOf(list, "调度员小刘"));
        assertEquals(R.mipmap.video_call_video_icon_offline, callIconOf(list, "服务热线"));

        rowOf(list, "调度员小刘").performClick();
        JsonObject[] invitation = new JsonObject[1];
        waitUntil("the dispatcher rung", () -> (invitation[0] = dispatcher.next("app_inquiry")) != null);
        assertEquals("2", invitation[0].get("from_id").getAsString());
        Intent call = started(PushActivatingActivity.class);
        assertEquals("ask", call.getStringExtra("type"));
        assertEquals(dispatcher.id, call.getStringExtra("remote_id"));
        assertEquals(dispatcher.clientId, call.getStringExtra("remote_temp_id"));
    }

    @Test
    public void withoutPermissionsNoCallAndARevokedTokenLogsOut() throws Exception {
        storeLogin(STAFF_1);
        dispatcher = SecondParty.login("13900000009");
        StaffActivity home = launch(StaffActivity.class);
        waitForSignallingLogin();
        home.findViewById(R.id.home_icon_03).performClick();
        RecyclerView list = home.findViewById(R.id.recycler_view_remote);
        waitUntil("the contacts", () -> list.getAdapter() != null && list.getChildCount() == 2);

        // without camera, microphone and storage the tap asks for them and calls nobody
        rowOf(list, "调度员小刘").performClick();
        assertEquals(PermissionVideoChatDialogActivity.class.getName(),
                Shadows.shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        idle(3000);
        assertNull("rung without permissions", dispatcher.next("app_inquiry"));

        // the provider stops this staff member: the next hotline load (tab click) logs out
        String provider = api("service_login", "khusername", PROVIDER, "password", PASSWORD).getAsJsonObject("data").get("token").getAsString();
        assertEquals(1001, api("update_service_freeze", "token", provider, "mem_id", "2", "type", "freeze", "state", "-1").get("code").getAsInt());
        home.findViewById(R.id.home_icon_03).performClick();
        started(LoginActivity.class);
        assertTrue(home.isFinishing());
    }

    private View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), name) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no contact " + name + " in " + texts(list));
    }

    private int callIconOf(RecyclerView list, String name) {
        ImageView icon = rowOf(list, name).findViewById(R.id.image_video_call_user_video);
        return Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** The next activity of class c the app started (others it started before are passed over). */
    private Intent started(Class<?> c) {
        Intent[] found = new Intent[1];
        waitUntil("start of " + c.getSimpleName(), () -> {
            Intent i;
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
