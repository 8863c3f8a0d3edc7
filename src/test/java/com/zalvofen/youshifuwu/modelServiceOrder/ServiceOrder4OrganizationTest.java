/*
 * Opens the provider's order details screen for fixed order ids and checks which blocks and values
 * appear for each order state. The states are waiting for acceptance, waiting for dispatch,
 * assigned, in service and rated, plus an id the server does not know. open launches the screen
 * with the id in the intent and waits for the order code to appear before any check. Accepting an
 * order is checked both on screen and through get_service_data. shown uses isShown, so a block
 * counts as visible only when it and all its ancestors are visible.
 */
package com.zalvofen.youshifuwu.modelServiceOrder;

import android.content.Intent;
import android.widget.TextView;

import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The provider's service order. The details follow the order's state: an order
 * waiting for dispatch shows the assign block, an assigned one the staff member's card, whose
 * 联系员工 hands the host that member's number to dial.
 */
public class ServiceOrder4OrganizationTest extends JobTestBase {

    @Test
    public void assignBlockThenStaffCardAndItsPhone() throws Exception {
        storeLogin(PROVIDER);
        // waiting for dispatch: the assign block, no staff card
        ServiceOrder4OrganizationActivity order = open("102");
        assertTrue(shown(order, R.id.layout_combination_assign));
        assertFalse(shown(order, R.id.layout_combination_assign_staff));
        assertEquals("赵大爷", text(order, R.id.text_service_order_customer_name));
        assertEquals("紧急", text(order, R.id.text_service_order_urgent));
        assertEquals("共1项服务", text(order, R.id.text_service_order_service_count));
        assertEquals("现金", text(order, R.id.text_service_order_payment_method));
        assertEquals("老人行动不便", text(order, R.id.text_service_order_remarks));
        // The order price and the actually paid price differ, 120.00 against 100.00, and are shown
        // in separate fields with the ￥ sign and two decimals.
        assertEquals("￥120.00", text(order, R.id.text_service_order_order_price));
        assertEquals("￥100.00", text(order, R.id.text_service_order_reality_price));

        // assigned to 李明: his card with the contact and reassign buttons
        order = open("103");
        assertFalse(shown(order, R.id.layout_combination_assign));
        assertTrue(shown(order, R.id.layout_combination_assign_staff));
        assertTrue(shown(order, R.id.layout_assign_button));
        assertEquals("李明", text(order, R.id.text_assign_staff_name));
        assertEquals("男", text(order, R.id.text_assign_staff_gender));
        assertEquals("38", text(order, R.id.text_assign_staff_age));
        assertEquals("13900000001", text(order, R.id.text_assign_staff_phone));
        assertEquals("助洁,助浴", text(order, R.id.text_assign_staff_service_project));
        assertEquals("4.9分", text(order, R.id.text_assign_staff_score));
        assertEquals("2", text(order, R.id.text_assign_staff_service_count)); // SO20240006 and SO20240008 served

        clickText(order.getWindow().getDecorView(), "联系员工");
        // The dial intent is recorded on the order screen's shadow instead of starting a dialer.
        Intent dial = Shadows.shadowOf(order).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void acceptAnOrderWaitingForAcceptance() throws Exception {
        String token = storeLogin(PROVIDER).get("token").getAsString();
        ServiceOrder4OrganizationActivity order = open("101");
        // Order 101 waits for acceptance, so the accept button shows and the assign block does not
        // yet.
        assertTrue(shown(order, R.id.text_service_order_accept_order));
        assertFalse(shown(order, R.id.layout_combination_assign));

        order.findViewById(R.id.text_service_order_accept_order).performClick();
        // The test waits until the assign block appears, the state after acceptance, before
        // checking that the accept button is gone.
        waitUntil("the order to wait for dispatch", () -> shown(order, R.id.layout_combination_assign));
        assertFalse(shown(order, R.id.text_service_order_accept_order));
        // State 2 on the server is the waiting-for-dispatch state the screen now shows.
        assertEquals(2, api("get_service_data", "token", token, "server_id", "101")
                .getAsJsonObject("data").get("state").getAsInt());
    }

    @Test
    public void laterStatesAndAMissingOrder() throws Exception {
        storeLogin(PROVIDER);
        // in service: the card stays, sign-in clocked, no more reassigning
        ServiceOrder4OrganizationActivity order = open("105");
        assertTrue(shown(order, R.id.layout_combination_assign_staff));
        assertFalse(shown(order, R.id.layout_assign_button));
        assertEquals("08:05 已打卡", text(order, R.id.text_service_order_order_sign_in_time));
        assertEquals("签退", text(order, R.id.text_service_order_order_sign_in_sign_out_circular));
        assertEquals("张丽", text(order, R.id.text_assign_staff_name));

        // rated: the score block
        order = open("107");
        // Order 107 has been rated, so the score block is visible, with the score to one decimal.
        assertTrue(shown(order, R.id.layout_combination_06));
        assertEquals("4.7", text(order, R.id.text_service_order_score));
        assertEquals("11:50 已打卡", text(order, R.id.text_service_order_order_sign_out_time));

        // an order the server does not know: the screen says so and closes
        ServiceOrder4OrganizationActivity missing = launch(ServiceOrder4OrganizationActivity.class, intent("999"));
        waitUntil("the screen to close", missing::isFinishing);
        assertEquals("订单不存在", lastToast());
    }

    private Intent intent(String id) {
        // The id goes in as a string extra under service_order_id.
        return new Intent(app, ServiceOrder4OrganizationActivity.class).putExtra("service_order_id", id);
    }

    private ServiceOrder4OrganizationActivity open(String id) {
        ServiceOrder4OrganizationActivity order = launch(ServiceOrder4OrganizationActivity.class, intent(id));
        // An order code starting with SO2024 is taken as the sign that the details have arrived;
        // checks before that could see an unfilled screen.
        waitUntil("details of order " + id, () -> text(order, R.id.text_service_order_code).startsWith("SO2024"));
        return order;
    }

    private static String text(ServiceOrder4OrganizationActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(ServiceOrder4OrganizationActivity a, int id) {
        return a.findViewById(id).isShown();
    }
}
