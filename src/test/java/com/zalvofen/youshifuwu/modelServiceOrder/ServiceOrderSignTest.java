package com.zalvofen.youshifuwu.modelServiceOrder;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wh.view.util.DialogUtil;
import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.SecondParty;
import com.zalvofen.youshifuwu.modelHome.StaffActivity;
import com.zalvofen.youshifuwu.modelPermission.PermissionVideoChatDialogActivity;
import com.zalvofen.youshifuwu.videoCall.MainVideoCallActivity;
import com.zalvofen.youshifuwu.videoCall.PushActivatingActivity;

import com.zalvofen.youshifuwu.whUtil.ButtonUtils;
import com.zalvofen.youshifuwu.whUtil.EventRateUtils;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A staff member signs in and out of a service by a video call to the idle
 * dispatcher (get_admin_v2). When the dispatcher (a second member on the socket) accepts,
 * send_message_order moves the order on: waiting to start -> in service -> ended.
 */
public class ServiceOrderSignTest extends JobTestBase {

    private static final String DISPATCHER = "13900000009";

    @Test
    public void signInAndOutByCallingTheDispatcher() throws Exception {
        String token = storeLogin(STAFF_1).getAsJsonObject("data").get("token").getAsString();
        SecondParty dispatcher = SecondParty.login(DISPATCHER);
        try {
            ServiceOrder4StaffActivity order = openOnline("104");
            assertEquals("签到", text(order, R.id.text_service_order_order_sign_in_sign_out_circular));

            // 签到: the dispatcher is called, accepts, the order is in service
            MainVideoCallActivity call = callAndAccept(order, dispatcher);
            waitUntil("the order in service", () -> text(order, R.id.text_service_order_order_sign_in_sign_out_circular).equals("签退"));
            assertTrue(text(order, R.id.text_service_order_order_sign_in_time).endsWith(" 已打卡"));
            assertEquals(5, state(token, "104"));
            assertFalse("the loading dialog still covers the order", loading());
            assertEquals("李明已签到，订单SO20240004开始服务", take(dispatcher, "newmessage").get("message").getAsString());
            hangUp(dispatcher, call);

            // 签退
            call = callAndAccept(order, dispatcher);
            waitUntil("the service ended", () -> order.findViewById(R.id.text_service_order_order_sign_in_sign_over_circular).isShown());
            assertTrue(text(order, R.id.text_service_order_order_sign_out_time).endsWith(" 已打卡"));
            assertEquals(6, state(token, "104"));
            assertEquals("李明已签退，订单SO20240004服务结束", take(dispatcher, "newmessage").get("message").getAsString());
            hangUp(dispatcher, call);
        } finally {
            dispatcher.closeBlocking();
        }
    }

    @Test
    public void withoutPermissionsOrDispatcherNothingMoves() throws Exception {
        String token = storeLogin(STAFF_1).getAsJsonObject("data").get("token").getAsString();
        ServiceOrder4StaffActivity order = openOnline("104");

        // no dispatcher online: get_admin_v2 says so, nobody is called
        tapSign(order);
        waitUntil("the refusal", () -> "暂无空闲的调度员，请稍后再试".equals(lastToast()));
        idle(2500);
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        assertEquals(4, state(token, "104"));
        assertFalse("the loading dialog still covers the order", loading());

        // the permissions taken back: the permission dialog opens instead
        Shadows.shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        tapSign(order);
        Intent asked = Shadows.shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(PermissionVideoChatDialogActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals(4, state(token, "104"));
    }

    /** Opens the order with the app's socket up and logged in, as after the staff home started it. */
    private ServiceOrder4StaffActivity openOnline(String id) {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch(StaffActivity.class);
        followSignalling("2");
        ServiceOrder4StaffActivity order = launch(ServiceOrder4StaffActivity.class,
                new Intent(app, ServiceOrder4StaffActivity.class).putExtra("service_order_id", id));
        waitUntil("details of order " + id, () -> text(order, R.id.text_service_order_code).length() > 0);
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) ; // what the home asked for before
        return order;
    }

    /** Taps the sign button; the app calls the dispatcher (the host opens the call screens), who accepts. */
    private MainVideoCallActivity callAndAccept(ServiceOrder4StaffActivity order, SecondParty dispatcher) {
        tapSign(order);
        JsonObject[] inquiry = new JsonObject[1];
        inquiry[0] = take(dispatcher, "app_inquiry");
        assertEquals("2", inquiry[0].get("from_id").getAsString());
        PushActivatingActivity push = follow(PushActivatingActivity.class);
        assertEquals("ask", push.getIntent().getStringExtra("type"));
        assertEquals(dispatcher.id, push.getIntent().getStringExtra("remote_id"));
        MainVideoCallActivity call = follow(MainVideoCallActivity.class);
        dispatcher.send("feedback", "state", "1", "to_id", "2", "to_client_id", inquiry[0].get("from_client_id").getAsString(),
                "url", "mp4:" + dispatcher.id + "_dispatcher", "groupid", "0");
        return call;
    }

    /** Taps 签到/签退 as a user does who waited out the app's 4 s guards against repeated taps. */
    private void tapSign(ServiceOrder4StaffActivity order) {
        waitUntil("4 s after the last tap", () -> since(ButtonUtils.class, "lastClickTime") > 4100
                && since(EventRateUtils.class, "lastGetServiceStaffTime") > 4100, 10000);
        order.findViewById(R.id.image_service_order_order_sign_in_sign_out_circular).performClick();
    }

    /** Whether the app's loading dialog (DialogUtil's) is showing. */
    private static boolean loading() {
        Dialog d = ReflectionHelpers.getStaticField(DialogUtil.class, "mDialogSystemProgress");
        return d != null && d.isShowing();
    }

    /** Milliseconds since the time kept in an app guard's static field (read only). */
    private static long since(Class<?> guard, String field) {
        return System.currentTimeMillis() - (long) ReflectionHelpers.getStaticField(guard, field);
    }

    /** The next message of this type the second party gets, while the app's looper runs. */
    private JsonObject take(SecondParty party, String type) {
        JsonObject[] m = new JsonObject[1];
        waitUntil(type + " for member " + party.id, () -> (m[0] = party.next(type)) != null);
        return m[0];
    }

    /** The dispatcher hangs up once the app has joined the call; the app's call screen closes. */
    private void hangUp(SecondParty dispatcher, MainVideoCallActivity call) {
        take(dispatcher, "new_group_list"); // the app is in the call
        dispatcher.send("byebye", "to_id", "2");
        waitUntil("the call screen closed", call::isFinishing);
    }

    private static int state(String token, String id) throws Exception {
        return api("get_service_data", "token", token, "server_id", id).getAsJsonObject("data").get("state").getAsInt();
    }

    private static String text(ServiceOrder4StaffActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
