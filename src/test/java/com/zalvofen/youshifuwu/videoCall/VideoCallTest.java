package com.zalvofen.youshifuwu.videoCall;

import android.Manifest;
import android.content.res.Configuration;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.SecondParty;
import com.zalvofen.youshifuwu.modelHome.StaffActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import cn.nodemedia.NodePlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Video calls between the app (staff 李明, member 2) and a second member (the
 * dispatcher 调度员小刘, member 6) played by the test on the signalling socket. A call from the
 * hotline tab rings the member; its accept opens the talk (group list shown, the member's stream
 * handed to the main player); a hang-up from either side ends the call and posts update_call_state.
 * A refused call and a call to an offline member end with their messages. An incoming call opens
 * the call screen as "answer"; 挂断 declines it; 接听 opens the talk, and the member's hang-up before
 * that closes it.
 */
public class VideoCallTest extends JobTestBase {

    private static final String DISPATCHER = "13900000009";
    private static final String APP_ID = "2";
    private static final String RTMP_HOME = "rtmp://203.0.113.10/live/";
    private static final String MEMBER_STREAM = "mp4:6_20240101120000";

    private SecondParty member;

    @After
    public void closeMember() {
        if (member != null) member.close();
    }

    @Test
    public void callRingsMemberWhoAcceptsAndHangsUp() throws Exception {
        member = SecondParty.login(DISPATCHER);
        StaffActivity home = staffHomeOnline();
        MainVideoCallActivity call = callFromHotline(home, "调度员小刘", "ask");
        assertTrue(shown(call), shown(call).contains("正在呼叫调度员小刘……"));

        // the member is rung by the app
        JsonObject ring = await(member, "app_inquiry");
        assertEquals(APP_ID, ring.get("from_id").getAsString());
        assertEquals("李明", ring.get("from_realname").getAsString());

        // it accepts with its stream: the app announces its own, both get the group of two
        member.send("feedback", "state", "1", "to_id", APP_ID, "to_client_id", ring.get("from_client_id").getAsString(),
                "url", MEMBER_STREAM);
        JsonObject group = await(member, "new_group_list");
        assertEquals(2, group.getAsJsonArray("group").size());
        assertTalk(call);

        // the member hangs up: the app's call ends and reports its state
        int posted = callStatePosts();
        member.send("byebye", "groupid", group.get("groupid").getAsString(), "to_id", APP_ID);
        waitUntil("the call to end", call::isFinishing);
        waitUntil("update_call_state", () -> callStatePosts() > posted);
    }

    @Test
    public void incomingCallAnsweredAndHungUpByApp() throws Exception {
        member = SecondParty.login(DISPATCHER);
        staffHomeOnline();

        // a first call declined with 挂断: the member is refused and at once calls again (the app's
        // byebye that closed the declined call must not end the new one)
        member.send("app_inquiry", "call_type", "1", "call_type_detail", "1", "to_id", APP_ID, "to_client_id", appClientId);
        follow(PushActivatingActivity.class);
        MainVideoCallActivity declined = follow(MainVideoCallActivity.class);
        clickText(declined.getWindow().getDecorView(), "挂断");
        assertEquals("2", await(member, "feedback").get("state").getAsString());
        assertTrue(declined.isFinishing());
        member.send("app_inquiry", "call_type", "1", "call_type_detail", "1", "to_id", APP_ID, "to_client_id", appClientId);
        PushActivatingActivity push = follow(PushActivatingActivity.class);
        assertEquals("answer", push.getIntent().getStringExtra("type"));
        assertEquals("调度员小刘", push.getIntent().getStringExtra("remote_name"));
        MainVideoCallActivity call = follow(MainVideoCallActivity.class);
        assertTrue(shown(call), shown(call).contains("来自调度员小刘的呼叫……"));

        // 接听: the member gets the answer with the app's stream, announces its own, the talk opens
        clickText(call.getWindow().getDecorView(), "接听");
        JsonObject answer = await(member, "feedback");
        assertEquals("1", answer.get("state").getAsString());
        assertEquals(APP_ID, answer.get("from_id").getAsString());
        assertTrue(answer.toString(), answer.get("url").getAsString().startsWith("mp4:" + APP_ID + "_"));
        member.send("sendurl", "url", MEMBER_STREAM, "groupid", answer.get("groupid").getAsString(), "to_id", "", "url_type", "1");
        assertTalk(call);

        // the app hangs up: the member is left alone in the room, the app reports its state
        int posted = callStatePosts();
        clickText(call.getWindow().getDecorView(), "挂断");
        JsonObject bye = await(member, "byebye");
        assertEquals(answer.get("groupid").getAsString(), bye.get("groupid").getAsString());
        assertEquals(1, bye.getAsJsonArray("group").size());
        assertTrue(call.isFinishing());
        waitUntil("update_call_state", () -> callStatePosts() > posted);
    }

    @Test
    public void incomingCallCancelledByMemberCloses() throws Exception {
        member = SecondParty.login(DISPATCHER);
        staffHomeOnline();
        member.send("app_inquiry", "call_type", "1", "call_type_detail", "1", "to_id", APP_ID, "to_client_id", appClientId);
        follow(PushActivatingActivity.class);
        MainVideoCallActivity call = follow(MainVideoCallActivity.class);

        // the member hangs up before the app answers: the ringing screen closes
        member.send("byebye", "groupid", "0", "to_id", APP_ID);
        waitUntil("the ringing to end", call::isFinishing);
    }

    @Test
    public void refusedCallEndsWithItsMessage() throws Exception {
        member = SecondParty.login(DISPATCHER);
        StaffActivity home = staffHomeOnline();
        MainVideoCallActivity call = callFromHotline(home, "调度员小刘", "ask");
        JsonObject ring = await(member, "app_inquiry");

        member.send("feedback", "state", "2", "to_id", APP_ID, "to_client_id", ring.get("from_client_id").getAsString(),
                "url", MEMBER_STREAM);
        waitUntil("the call to end", call::isFinishing);
        assertEquals("对方拒绝", lastToast());
    }

    @Test
    public void callToOfflineMemberEndsWithItsMessage() throws Exception {
        // 服务热线 is on the hotline but nobody is logged in with it
        StaffActivity home = staffHomeOnline();
        MainVideoCallActivity call = callFromHotline(home, "服务热线", "ask");
        waitUntil("the call to end", call::isFinishing);
        assertEquals("对方不在线", lastToast());
    }

    @Test
    public void withoutTheMicrophoneAnIncomingCallIsNotTakenUp() throws Exception {
        member = SecondParty.login(DISPATCHER);
        storeLogin(STAFF_1);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        launch(StaffActivity.class);
        appClientId = followSignalling(APP_ID);
        member.send("app_inquiry", "call_type", "1", "call_type_detail", "1", "to_id", APP_ID, "to_client_id", appClientId);
        PushActivatingActivity push = follow(PushActivatingActivity.class);

        // the screen turns while the system asks, then the user allows the camera only
        Configuration turned = new Configuration(push.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        push.onConfigurationChanged(turned);
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(push).getLastRequestedPermission();
        push.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, cameraOnly(asked.requestedPermissions));
        assertTrue(push.isFinishing());
        idle(1500);
        for (Intent i; (i = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNull("the call screen opened without the microphone", i.getComponent());
        }
    }

    // ---- helpers ----

    private String appClientId;

    /** Staff 李明's home with the call permissions granted and its signalling socket logged in. */
    private StaffActivity staffHomeOnline() throws Exception {
        storeLogin(STAFF_1);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StaffActivity home = launch(StaffActivity.class);
        appClientId = followSignalling(APP_ID);
        return home;
    }

    /** Taps the contact on the hotline tab and follows the call to its call screen. */
    private MainVideoCallActivity callFromHotline(StaffActivity home, String name, String type) {
        home.findViewById(R.id.home_icon_03).performClick();
        RecyclerView list = home.findViewById(R.id.recycler_view_remote);
        waitUntil("the hotline list", () -> list.getAdapter() != null && findText(list, name) != null);
        View row = rowOf(list, name).findViewById(R.id.layout_body);
        // The app ignores a tap within 4 s of the last one (ButtonUtils keeps the time in a static,
        // which here outlives a test), so the test taps again after 4 s, as a user would.
        long[] lastTap = {0};
        waitUntil("the call to be placed", () -> {
            if (Shadows.shadowOf(app).peekNextStartedActivity() != null) return true;
            if (System.currentTimeMillis() - lastTap[0] > 4100) {
                lastTap[0] = System.currentTimeMillis();
                row.performClick();
            }
            return false;
        });
        PushActivatingActivity push = follow(PushActivatingActivity.class);
        Intent asked = push.getIntent();
        assertEquals(type, asked.getStringExtra("type"));
        assertEquals(name, asked.getStringExtra("remote_name"));
        return follow(MainVideoCallActivity.class);
    }

    /** The talk: group list shown, the member's stream in the main player, its name on a tile. */
    private void assertTalk(MainVideoCallActivity call) {
        waitUntil("the talk", () -> call.findViewById(R.id.layout_switch_button).getVisibility() == View.VISIBLE);
        NodePlayer main = ReflectionHelpers.getField(call, "mNodePlayer");
        assertEquals(RTMP_HOME + MEMBER_STREAM, main.getInputUrl());
        assertTrue(main.isPlaying());
        assertEquals(View.GONE, call.findViewById(R.id.layout_answer_button).getVisibility());
        assertTrue(shown(call), shown(call).contains("调度员小刘"));
        assertFalse(call.isFinishing());
    }

    private JsonObject await(SecondParty p, String type) {
        JsonObject[] m = new JsonObject[1];
        waitUntil(type + " at the second member", () -> (m[0] = p.next(type)) != null);
        assertNotNull(m[0]);
        return m[0];
    }

    private String shown(MainVideoCallActivity call) {
        return texts(call.getWindow().getDecorView());
    }

    /** The stand-in's update_call_state posts from the app's member. */
    private static int callStatePosts() {
        return backendLog("CALLSTATE " + APP_ID + " ").size();
    }

    private View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), name) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name + " in " + texts(list));
    }
}
