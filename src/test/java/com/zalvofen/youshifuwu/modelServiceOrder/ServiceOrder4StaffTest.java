package com.zalvofen.youshifuwu.modelServiceOrder;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A staff member's service order. The details follow the order's state; "我要抢单"
 * accepts an order waiting for acceptance and the screen shows the new state; 导航 hands the host
 * the Amap intent; 拨打电话 hands the host the customer's number to dial.
 */
public class ServiceOrder4StaffTest extends JobTestBase {

    @Test
    public void grabNavigateAndDial() throws Exception {
        String token = storeLogin(STAFF_1).getAsJsonObject("data").get("token").getAsString();
        ServiceOrder4StaffActivity order = open("103");
        assertEquals("13700000001", text(order, R.id.text_service_order_customer_phone));
        assertEquals("深圳市南山区南头街道12号", text(order, R.id.text_service_order_customer_address));
        assertEquals("一般", text(order, R.id.text_service_order_urgent));
        assertEquals("共2项服务", text(order, R.id.text_service_order_service_count));
        assertEquals("厨房清洁|助洁|￥80.00|x1", text(order, R.id.text_service_order_name_01) + "|" + text(order, R.id.text_service_order_describe_01)
                + "|" + text(order, R.id.text_service_order_unit_price_01) + "|" + text(order, R.id.text_service_order_number_01));
        assertEquals("衣物洗护|￥30.00|x2", text(order, R.id.text_service_order_name_02)
                + "|" + text(order, R.id.text_service_order_unit_price_02) + "|" + text(order, R.id.text_service_order_number_02));
        assertEquals("SO20240003", text(order, R.id.text_service_order_code));
        assertEquals("支付宝", text(order, R.id.text_service_order_payment_method));
        assertEquals("￥140.00", text(order, R.id.text_service_order_order_price));
        assertTrue(shown(order, R.id.layout_service_order_customer_wear)); // 赵大爷 wears a watch
        assertFalse(shown(order, R.id.layout_combination_05));

        // 我要抢单: the order waits to start, the sign-in block appears
        clickText(order.getWindow().getDecorView(), "我要抢单");
        waitUntil("the accepted order", () -> !shown(order, R.id.text_service_order_accept_order) && shown(order, R.id.layout_combination_05));
        assertEquals("签到", text(order, R.id.text_service_order_order_sign_in_sign_out_circular));
        assertEquals("未打卡", text(order, R.id.text_service_order_order_sign_in_time));
        assertEquals(4, api("get_service_data", "token", token, "server_id", "103").getAsJsonObject("data").get("state").getAsInt());

        // 导航: there is no Amap on this host, so the app sends the user to Amap's download page
        clickText(order.getWindow().getDecorView(), "导航");
        Intent amap = nextStarted();
        assertEquals(Intent.ACTION_VIEW, amap.getAction());
        assertTrue(amap.getDataString(), amap.getDataString().startsWith("http://daohang.amap.com/"));
        assertEquals("高德地图没有安装", lastToast());

        // 拨打电话: the dialler with the customer's number
        clickText(order.getWindow().getDecorView(), "拨打电话");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000001", dial.getDataString());
    }

    @Test
    public void detailsFollowTheState() throws Exception {
        storeLogin(STAFF_1);
        // 4 waits to start: sign in, nothing clocked yet
        ServiceOrder4StaffActivity order = open("104");
        assertTrue(shown(order, R.id.layout_combination_05));
        assertFalse(shown(order, R.id.layout_combination_06));
        assertEquals("签到", text(order, R.id.text_service_order_order_sign_in_sign_out_circular));
        assertEquals("未打卡", text(order, R.id.text_service_order_order_sign_out_time));
        assertEquals("微信", text(order, R.id.text_service_order_payment_method));

        // 6 served: both times clocked, done
        order = open("106");
        assertFalse(shown(order, R.id.text_service_order_accept_order));
        assertEquals("09:02 已打卡", text(order, R.id.text_service_order_order_sign_in_time));
        assertEquals("10:55 已打卡", text(order, R.id.text_service_order_order_sign_out_time));
        assertTrue(shown(order, R.id.text_service_order_order_sign_in_sign_over_circular));
        assertFalse(shown(order, R.id.text_service_order_order_sign_in_sign_out_circular));
        assertFalse(shown(order, R.id.layout_combination_06));

        // 7 rated: the staff member's score
        order = open("108");
        assertTrue(shown(order, R.id.layout_combination_06));
        assertEquals("4.9", text(order, R.id.text_service_order_score));
        assertEquals("现金", text(order, R.id.text_service_order_payment_method));
    }

    @Test
    public void theSignInClockStopsWhenTheScreenCloses() throws Exception {
        storeLogin(STAFF_1);
        ActivityController<ServiceOrder4StaffActivity> screen = Robolectric.buildActivity(ServiceOrder4StaffActivity.class, intent("104")).setup();
        ServiceOrder4StaffActivity order = screen.get();
        waitUntil("details of order 104", () -> text(order, R.id.text_service_order_code).startsWith("SO2024"));
        TextView clock = order.findViewById(R.id.text_service_order_order_sign_in_sign_out_circular_time);
        String shown = clock.getText().toString();
        waitUntil("the clock to tick", () -> !clock.getText().toString().equals(shown));

        screen.pause().stop().destroy();
        String last = clock.getText().toString();
        idle(2500);
        assertEquals("the clock of a closed screen still ticks", last, clock.getText().toString());
    }

    @Test
    public void refusedRequestsAndStaleState() throws Exception {
        storeLogin(STAFF_1);
        // another staff member's order: the screen says so and closes
        ServiceOrder4StaffActivity other = launch(ServiceOrder4StaffActivity.class, intent("105"));
        waitUntil("the screen to close", other::isFinishing);
        assertEquals("订单不存在", lastToast());

        // the same member accepts the order on another device; the grab here is refused, the screen stays
        ServiceOrder4StaffActivity order = open("103");
        String elsewhere = token(STAFF_1);
        assertEquals(1001, api("accept_order", "token", elsewhere, "orderid", "103").get("code").getAsInt());
        clickText(order.getWindow().getDecorView(), "我要抢单");
        waitUntil("the refusal", () -> "订单状态已变更，无法接单".equals(lastToast()));
        assertFalse(order.isFinishing());

        // pull-down shows the order as it is now
        pullDown(order.findViewById(R.id.pull_refresh_scrollview));
        waitUntil("the fresh state", () -> !shown(order, R.id.text_service_order_accept_order) && shown(order, R.id.layout_combination_05));
    }

    private Intent intent(String id) {
        return new Intent(app, ServiceOrder4StaffActivity.class).putExtra("service_order_id", id);
    }

    /** Opens the order screen as a row's details arrow does and waits for the details. */
    private ServiceOrder4StaffActivity open(String id) {
        ServiceOrder4StaffActivity order = launch(ServiceOrder4StaffActivity.class, intent(id));
        waitUntil("details of order " + id, () -> text(order, R.id.text_service_order_code).startsWith("SO2024"));
        return order;
    }

    private Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitUntil("an intent for the host", () -> (next[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String text(ServiceOrder4StaffActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(ServiceOrder4StaffActivity a, int id) {
        return a.findViewById(id).isShown();
    }

    /** A finger drags the page down from its top and lets go. */
    private static void pullDown(View pull) {
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 600, 0));
    }
}
