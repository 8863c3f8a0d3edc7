package com.zalvofen.youshifuwu.appBase;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.SecondParty;
import com.zalvofen.youshifuwu.appBase.dialog.DialogMessage;
import com.zalvofen.youshifuwu.appBase.dialog.DialogNewOrderMessage;
import com.zalvofen.youshifuwu.modelHome.OrganizationActivity;
import com.zalvofen.youshifuwu.modelHome.StaffActivity;
import com.zalvofen.youshifuwu.modelServiceOrder.ServiceOrder4OrganizationActivity;
import com.zalvofen.youshifuwu.modelServiceOrder.ServiceOrder4StaffActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Notices that arrive on the signalling socket. A new order assigned
 * to the staff member shows DialogNewOrderMessage on the top screen, plays its sound and posts a
 * notification, both of which open the order (for a provider, a customer's new order, opened on the
 * provider's order screen); a watch's alarm in state 0 or 2 shows DialogMessage.
 */
public class SignallingNoticesTest extends JobTestBase {

    private SecondParty watch;
    /** The players the app made, each a sound it played or is playing. */
    private final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();

    @Before
    public void hostMedia() {
        // the device's part: like its player it reports a created player prepared on the main
        // looper, after MediaPlayer.create has returned (MEDIA_PREPARED is posted to the listener)
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            players.add(shadow);
            new Handler(Looper.getMainLooper()).post(shadow::invokePreparedListener);
        });
    }

    @After
    public void closeWatch() {
        if (watch != null) watch.close();
    }

    @Test
    public void newOrderNoticeOpensTheOrder() throws Exception {
        storeLogin(STAFF_1);
        StaffActivity home = launch(StaffActivity.class);
        waitForSignallingLogin();

        // the provider assigns order SO20240002 (id 102) to this staff member (id 2)
        assertEquals(1001, api("assignment_order", "token", token(PROVIDER), "orderid", "102", "service_members_id", "2")
                .get("code").getAsInt());
        waitUntil("the new-order dialog", () -> latestDialog() instanceof DialogNewOrderMessage && latestDialog().isShowing());
        View dialog = latestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog), texts(dialog).startsWith("您有一个新订单|您有一个新订单|忽略|查看订单|"));
        waitUntil("the new-order sound", () -> playing(R.raw.new_message_service_order));

        Notification notice = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(102);
        assertNotNull("no notification for order 102", notice);
        assertTrue(playing(R.raw.notification_message));

        // 查看订单 opens the order for a staff member
        clickText(dialog, "查看订单");
        assertFalse(latestDialog().isShowing());
        ServiceOrder4StaffActivity order = follow(ServiceOrder4StaffActivity.class);
        waitUntil("order SO20240002", () -> texts(order.getWindow().getDecorView()).contains("SO20240002"));

        // so does the notification, also after the notice of another order (SO20240003, id 103)
        assertEquals(1001, api("assignment_order", "token", token(PROVIDER), "orderid", "103", "service_members_id", "2")
                .get("code").getAsInt());
        waitUntil("the notification for order 103", () -> Shadows.shadowOf((NotificationManager) app.getSystemService(
                Context.NOTIFICATION_SERVICE)).getNotification(103) != null);
        notice.contentIntent.send();
        assertEquals("102", follow(ServiceOrder4StaffActivity.class).getIntent().getStringExtra("service_order_id"));
    }

    @Test
    public void providerIsToldOfACustomersNewOrder() throws Exception {
        storeLogin(PROVIDER);
        launch(OrganizationActivity.class);
        waitForSignallingLogin();

        // the customer 钱阿姨 (member 9) orders from the provider
        JsonObject order = placeOrder("member_id", "9", "toptype", "助洁", "item", "居家保洁", "price", "60.00", "number", "2")
                .getAsJsonObject("data");
        String id = order.get("id").getAsString();
        waitUntil("the new-order dialog", () -> latestDialog() instanceof DialogNewOrderMessage && latestDialog().isShowing());
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil("the notification", () -> Shadows.shadowOf(notices).getNotification(Integer.parseInt(id)) != null);
        Notification notice = Shadows.shadowOf(notices).getNotification(Integer.parseInt(id));

        // 查看订单 opens the provider's order screen, as does the notification
        clickText(latestDialog().getWindow().getDecorView(), "查看订单");
        ServiceOrder4OrganizationActivity screen = follow(ServiceOrder4OrganizationActivity.class);
        waitUntil("the new order", () -> texts(screen.getWindow().getDecorView()).contains(order.get("order_number").getAsString()));
        notice.contentIntent.send();
        assertEquals(id, follow(ServiceOrder4OrganizationActivity.class).getIntent().getStringExtra("service_order_id"));
    }

    @Test
    public void watchAlarmShowsItsText() throws Exception {
        storeLogin(STAFF_1);
        launch(StaffActivity.class);
        waitForSignallingLogin();
        watch = SecondParty.login("13700000001");

        watch.send("heart", "message", "赵大爷心率异常：132次/分", "state", "0", "to_id", "2");
        waitUntil("the alarm dialog", () -> latestDialog() instanceof DialogMessage && latestDialog().isShowing());
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("赵大爷心率异常：132次/分"));
        assertEquals("赵大爷心率异常：132次/分", lastToast());

        // state 1 is not shown; state 2 is
        watch.send("sos", "message", "赵大爷已解除求救", "state", "1", "to_id", "2");
        watch.send("sos", "message", "赵大爷发出求救", "state", "2", "to_id", "2");
        waitUntil("the second alarm", () -> texts(latestDialog().getWindow().getDecorView()).contains("赵大爷发出求救"));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(texts(d.getWindow().getDecorView()).contains("赵大爷已解除求救"));
        }
    }

    private boolean playing(int sound) {
        for (ShadowMediaPlayer p : players) if (p.getSourceResId() == sound && p.getState() == ShadowMediaPlayer.State.STARTED) return true;
        return false;
    }
}
