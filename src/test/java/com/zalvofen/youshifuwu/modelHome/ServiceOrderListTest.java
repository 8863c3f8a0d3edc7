package com.zalvofen.youshifuwu.modelHome;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelServiceOrder.ServiceOrder4OrganizationActivity;
import com.zalvofen.youshifuwu.modelServiceOrder.ServiceOrder4StaffActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;

/**
 * Tab 0 of a home lists the member's service orders. A status chip narrows the list
 * to that state, "全部" shows them all, the search box narrows one request by text, pull-down
 * reloads the chosen chip; a row shows customer, address, service, appointment time and state,
 * and its details arrow opens the order.
 */
@Config(qualifiers = "w360dp-h2000dp") // a tall screen: the list sits in a ScrollView and lays out one screenful of rows
public class ServiceOrderListTest extends JobTestBase {

    @Test
    public void staffChipsSearchPullAndOpen() throws Exception {
        storeLogin(STAFF_1);
        StaffActivity home = launch(StaffActivity.class);
        RecyclerView list = home.findViewById(R.id.recycler_view_service_order_list);

        // first load: 待接单
        waitForOrders(list, "SO20240003");
        View row = list.getChildAt(0);
        assertEquals("赵大爷", text(row, R.id.text_name));
        assertEquals("深圳市南山区南头街道12号", text(row, R.id.text_address));
        assertEquals("助洁", text(row, R.id.text_toptype_name));
        assertEquals("今天 16:00-17:00", text(row, R.id.text_time));
        assertEquals("待接单", text(row, R.id.text_state));

        home.findViewById(R.id.home_01_icon_start).performClick(); // 待开始
        waitForOrders(list, "SO20240004");
        assertEquals("待开始", text(list.getChildAt(0), R.id.text_state));
        home.findViewById(R.id.home_01_icon_02).performClick(); // 服务中: none of this member's
        waitForOrders(list);
        home.findViewById(R.id.home_01_icon_03).performClick(); // 已完成
        waitForOrders(list, "SO20240008");
        home.findViewById(R.id.home_01_icon_04).performClick(); // 全部: another staff member's orders are not listed
        waitForOrders(list, "SO20240003", "SO20240004", "SO20240006", "SO20240008");

        // search within 全部; the box is emptied after the one request
        EditText search = home.findViewById(R.id.edit_home_body_01_search);
        search.setText("SO20240006");
        home.findViewById(R.id.image_home_body_01_search).performClick();
        waitForOrders(list, "SO20240006");
        assertEquals("", search.getText().toString());

        // the provider assigns SO20240002 to this member; pull-down reloads 全部 without the search
        String provider = token(PROVIDER);
        assertEquals(1001, api("assignment_order", "token", provider, "orderid", "102", "service_members_id", "2")
                .get("code").getAsInt());
        pullDown(home.findViewById(R.id.pull_refresh_scrollview_home_body_01));
        waitForOrders(list, "SO20240002", "SO20240003", "SO20240004", "SO20240006", "SO20240008");

        // the details arrow opens the order
        View second = rowOf(list, "SO20240004");
        second.findViewById(R.id.image_home_02_message_block_details).performClick();
        ServiceOrder4StaffActivity order = follow(ServiceOrder4StaffActivity.class);
        assertEquals("104", order.getIntent().getStringExtra("service_order_id"));
    }

    @Test
    public void providerAndReviewHomesListTheirOwnStates() throws Exception {
        storeLogin(PROVIDER);
        OrganizationActivity org = launch(OrganizationActivity.class);
        RecyclerView list = org.findViewById(R.id.recycler_view_service_order_list);
        // first load: 待分派 (state 2), shown as 待派单
        waitForOrders(list, "SO20240002");
        assertEquals("待派单", text(list.getChildAt(0), R.id.text_state));
        org.findViewById(R.id.home_01_icon_01).performClick(); // 待接单: the provider's staff's orders too
        waitForOrders(list, "SO20240003", "SO20240009");
        org.findViewById(R.id.home_01_icon_02).performClick(); // 服务中
        waitForOrders(list, "SO20240005");
        org.findViewById(R.id.home_01_icon_03).performClick(); // 已完成
        waitForOrders(list, "SO20240007", "SO20240008", "SO20240010");
        assertEquals("已完成", text(list.getChildAt(0), R.id.text_state));
        org.findViewById(R.id.home_01_icon_04).performClick(); // 全部 (all ten), then searched by customer
        waitUntil("all ten orders", () -> list.getAdapter().getItemCount() == 10);
        ((EditText) org.findViewById(R.id.edit_home_body_01_search)).setText("钱阿姨");
        org.findViewById(R.id.image_home_body_01_search).performClick();
        waitForOrders(list, "SO20240001", "SO20240005", "SO20240007", "SO20240009");
        rowOf(list, "SO20240001").findViewById(R.id.image_home_02_message_block_details).performClick();
        ServiceOrder4OrganizationActivity order = follow(ServiceOrder4OrganizationActivity.class);
        assertEquals("101", order.getIntent().getStringExtra("service_order_id"));
        org.finish();

        // the review account (LoginActivity sends 13800000000 to ExamineActivity) sees its own orders
        storeLogin("13800000000");
        ExamineActivity review = launch(ExamineActivity.class);
        RecyclerView reviewList = review.findViewById(R.id.recycler_view_service_order_list);
        waitForOrders(reviewList, "SO20240009");
        review.findViewById(R.id.home_01_icon_04).performClick();
        waitForOrders(reviewList, "SO20240009", "SO20240010");
    }

    @Test
    public void anOrderWithoutAnAppointmentTimeIsListed() throws Exception {
        // the customer 钱阿姨 (member 9) orders from the provider and picks no time
        placeOrder("member_id", "9", "toptype", "助洁", "item", "居家保洁", "price", "60.00", "number", "1");
        storeLogin(PROVIDER);
        OrganizationActivity org = launch(OrganizationActivity.class);
        RecyclerView list = org.findViewById(R.id.recycler_view_service_order_list);
        waitForOrders(list, "SO20240002");
        org.findViewById(R.id.home_01_icon_04).performClick(); // 全部, searched by customer
        waitUntil("all eleven orders", () -> list.getAdapter().getItemCount() == 11);
        ((EditText) org.findViewById(R.id.edit_home_body_01_search)).setText("钱阿姨");
        org.findViewById(R.id.image_home_body_01_search).performClick();
        waitForOrders(list, "SO20240001", "SO20240005", "SO20240007", "SO20240009", "SO20240011");
        assertEquals("-", text(rowOf(list, "SO20240011"), R.id.text_time));
    }

    /** Waits until the list shows exactly these order numbers (in any order), all rows laid out. */
    private void waitForOrders(RecyclerView list, String... orders) {
        String want = new TreeSet<>(Arrays.asList(orders)).toString();
        String[] shown = {""};
        try {
            waitUntil("orders " + want, () -> {
                if (list.getAdapter() == null || list.getChildCount() != list.getAdapter().getItemCount()) return false;
                shown[0] = new TreeSet<>(shown(list)).toString();
                return shown[0].equals(want);
            });
        } catch (AssertionError e) {
            throw new AssertionError("wanted " + want + " but the list shows " + shown[0] + " items " + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount()) + " children " + list.getChildCount() + " " + shown(list));
        }
    }

    private static List<String> shown(RecyclerView list) {
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) codes.add(text(list.getChildAt(i), R.id.text_order_code));
        return codes;
    }

    private static View rowOf(RecyclerView list, String order) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.text_order_code).equals(order)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + order + " in " + shown(list));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger drags the list down from its top and lets go. */
    private void pullDown(View pull) {
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 600, 0));
    }
}
