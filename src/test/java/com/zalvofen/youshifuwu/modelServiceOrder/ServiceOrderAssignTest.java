package com.zalvofen.youshifuwu.modelServiceOrder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.SecondParty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The provider assigns an order from its order screen. 分派员工 lists the provider's
 * staff for the order (ServiceOrderAssignActivity), searchable by name; a row opens that member's
 * card (ServiceOrderAssignStaffActivity) with service tags and score; confirming assigns the
 * order, both screens close and the order shows the member, who gets it in their list and a
 * new-order notice on the socket. 重新分派 picks another, also once the order was accepted.
 */
@Config(qualifiers = "w360dp-h1200dp") // a tall screen: the staff list sits in a ScrollView and lays out one screenful of rows
public class ServiceOrderAssignTest extends JobTestBase {

    @Test
    public void assignAnOrderWaitingForDispatch() throws Exception {
        storeLogin(PROVIDER);
        SecondParty staff = SecondParty.login(STAFF_1);
        try {
            ActivityController<ServiceOrder4OrganizationActivity> orderScreen = openOrder("102");
            ServiceOrderAssignActivity assign = openAssign(orderScreen, "分派员工");
            RecyclerView list = assign.findViewById(R.id.recycler_view_staff_list);
            // the provider's active staff; the one offering the order's service (助浴) first, marked
            waitForRows(list, "李明(13900000001)", "张丽(13900000002)", "审核账号(13800000000)");
            assertTrue(row(list, "李明").findViewById(R.id.image_appoint_icon).isShown());
            assertFalse(row(list, "张丽").findViewById(R.id.image_appoint_icon).isShown());
            assertEquals("4.9分", text(row(list, "李明"), R.id.text_service_score));

            // search by name, then all again
            search(assign, "张");
            waitForRows(list, "张丽(13900000002)");
            search(assign, "");
            waitForRows(list, "李明(13900000001)", "张丽(13900000002)", "审核账号(13800000000)");

            // 李明's card
            row(list, "李明").performClick();
            ServiceOrderAssignStaffActivity card = follow(ServiceOrderAssignStaffActivity.class);
            assertEquals("李明", text(card, R.id.text_assign_staff_name));
            assertEquals("（13900000001）", text(card, R.id.text_assign_staff_phone));
            assertEquals("38", text(card, R.id.text_assign_staff_age));
            assertEquals("2", text(card, R.id.text_assign_staff_service_count));
            assertEquals("4.9分", text(card, R.id.text_assign_staff_score));
            assertEquals("[助洁, 助浴]", tags(card).toString());
            assertFalse(card.findViewById(R.id.layout_show_service_project).isShown());

            // 确认分派: both screens close, the order shows him
            press(card, "确认分派");
            returnResult(card, assign);
            waitUntil("the list closed", assign::isFinishing);
            assertEquals("指派成功", lastToast());
            ServiceOrder4OrganizationActivity order = backTo(orderScreen);
            waitUntil("the staff card on the order", () -> order.findViewById(R.id.layout_combination_assign_staff).isShown()
                    && text(order, R.id.text_assign_staff_name).equals("李明"));
            assertFalse(order.findViewById(R.id.layout_combination_assign).isShown());

            // 李明 is told on the socket and finds the order among those waiting for his acceptance
            JsonObject[] notice = new JsonObject[1];
            waitUntil("the new-order notice", () -> (notice[0] = staff.next("newmessage")) != null);
            assertEquals("SO20240002", notice[0].getAsJsonObject("data").get("order_number").getAsString());
            assertTrue(staffOrders(STAFF_1, "3").contains("SO20240002"));
        } finally {
            staff.closeBlocking();
        }
    }

    @Test
    public void reassignBackOutAndARefusedAssignment() throws Exception {
        storeLogin(PROVIDER);
        ActivityController<ServiceOrder4OrganizationActivity> orderScreen = openOrder("103");
        ServiceOrderAssignActivity assign = openAssign(orderScreen, "重新分派");
        RecyclerView list = assign.findViewById(R.id.recycler_view_staff_list);
        // the two offering the order's service (助洁) first
        waitForRows(list, "李明(13900000001)", "审核账号(13800000000)", "张丽(13900000002)");

        // 返回 on a card leaves the list open for another choice
        row(list, "审核账号").performClick();
        ServiceOrderAssignStaffActivity card = follow(ServiceOrderAssignStaffActivity.class);
        press(card, "返回");
        returnResult(card, assign);
        assertFalse(assign.isFinishing());

        // 张丽, by the card's 重新分派
        row(list, "张丽").performClick();
        card = follow(ServiceOrderAssignStaffActivity.class);
        assertEquals("[助医, 助餐]", tags(card).toString());
        press(card, "重新分派");
        returnResult(card, assign);
        waitUntil("the list closed", assign::isFinishing);
        ServiceOrder4OrganizationActivity order = backTo(orderScreen);
        waitUntil("the new staff member on the order", () -> text(order, R.id.text_assign_staff_name).equals("张丽"));
        assertFalse(staffOrders(STAFF_1, "3").contains("SO20240003"));
        assertTrue(staffOrders(STAFF_2, "3").contains("SO20240003"));

        // 张丽 accepts: the order waits to start and still goes to another by 重新分派
        assertEquals(1001, api("accept_order", "token", token(STAFF_2), "orderid", "103").get("code").getAsInt());
        assign = openAssign(orderScreen, "重新分派");
        list = assign.findViewById(R.id.recycler_view_staff_list);
        waitForRows(list, "李明(13900000001)", "审核账号(13800000000)", "张丽(13900000002)");
        row(list, "李明").performClick();
        card = follow(ServiceOrderAssignStaffActivity.class);
        press(card, "确认分派");
        returnResult(card, assign);
        waitUntil("the list closed", assign::isFinishing);
        backTo(orderScreen);
        waitUntil("李明 on the order", () -> text(order, R.id.text_assign_staff_name).equals("李明"));
        assertTrue(staffOrders(STAFF_1, "3").contains("SO20240003"));

        // once the service has begun (李明 accepted and signed in), the card's assignment is refused and it stays
        assign = openAssign(orderScreen, "重新分派");
        list = assign.findViewById(R.id.recycler_view_staff_list);
        waitForRows(list, "李明(13900000001)", "审核账号(13800000000)", "张丽(13900000002)");
        row(list, "张丽").performClick();
        ServiceOrderAssignStaffActivity refused = follow(ServiceOrderAssignStaffActivity.class);
        String li = token(STAFF_1);
        assertEquals(1001, api("accept_order", "token", li, "orderid", "103").get("code").getAsInt());
        assertEquals(1001, api("send_message_order", "token", li, "order_number", "SO20240003", "type", "4", "to_id", "6")
                .get("code").getAsInt());
        press(refused, "确认分派");
        waitUntil("the refusal", () -> "订单当前状态不能指派".equals(lastToast()));
        assertFalse(refused.isFinishing());
    }

    private ActivityController<ServiceOrder4OrganizationActivity> openOrder(String id) {
        ActivityController<ServiceOrder4OrganizationActivity> c = Robolectric.buildActivity(ServiceOrder4OrganizationActivity.class,
                new Intent(app, ServiceOrder4OrganizationActivity.class).putExtra("service_order_id", id)).setup();
        waitUntil("details of order " + id, () -> text(c.get(), R.id.text_service_order_code).startsWith("SO2024"));
        return c;
    }

    /** Taps the order screen's assign button; the host covers the order screen with the list. */
    private ServiceOrderAssignActivity openAssign(ActivityController<ServiceOrder4OrganizationActivity> orderScreen, String button) {
        clickText(orderScreen.get().getWindow().getDecorView(), button);
        ServiceOrderAssignActivity assign = follow(ServiceOrderAssignActivity.class);
        orderScreen.pause().stop();
        return assign;
    }

    /** The host's part: the order screen comes back on top once the others closed. */
    private ServiceOrder4OrganizationActivity backTo(ActivityController<ServiceOrder4OrganizationActivity> orderScreen) {
        orderScreen.restart().resume();
        return orderScreen.get();
    }

    /** The host's part: the card closed, its result goes to the list that asked for it. */
    private void returnResult(Activity card, ServiceOrderAssignActivity assign) {
        waitUntil("the card closed", card::isFinishing);
        ShadowActivity shadow = Shadows.shadowOf(card);
        Shadows.shadowOf(assign).receiveResult(card.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Taps the button with this text (the card's title shows "确认分派" too, but is no button). */
    private static void press(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.isShown() && v.isClickable() && ((TextView) v).getText().toString().equals(text)) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private void search(ServiceOrderAssignActivity assign, String name) {
        ((EditText) assign.findViewById(R.id.edit_assign_staff_search)).setText(name);
        clickText(assign.getWindow().getDecorView(), "搜索");
    }

    private void waitForRows(RecyclerView list, String... rows) {
        String want = String.join("|", rows);
        waitUntil("rows " + want, () -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount()
                && String.join("|", rowNames(list)).equals(want));
    }

    private static List<String> rowNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(text(list.getChildAt(i), R.id.text_name_phone));
        return names;
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.text_name_phone).startsWith(name + "(")) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name + " in " + rowNames(list));
    }

    private static List<String> tags(Activity card) {
        ViewGroup flow = card.findViewById(R.id.tag_flow_layout_staff_tag);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) tags.add(((TextView) flow.getChildAt(i)).getText().toString());
        return tags;
    }

    /** A staff member's orders in a state, as that member's list asks for them. */
    private static List<String> staffOrders(String phone, String state) throws Exception {
        String token = token(phone);
        List<String> orders = new ArrayList<>();
        for (JsonElement e : api("get_service_list", "token", token, "page", "1", "pagesize", "100", "condition_select", "",
                "state", state, "sort", "desc").getAsJsonObject("data").getAsJsonArray("data")) {
            orders.add(e.getAsJsonObject().get("order_number").getAsString());
        }
        return orders;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
