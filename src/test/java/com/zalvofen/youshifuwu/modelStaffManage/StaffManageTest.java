/*
 * Drives the provider's staff-management screen end to end and checks each result both on screen
 * and in the backend's get_mechanism_member reply. Each test logs in as the provider, reaches
 * StaffManageActivity through open(), and waits for the four-row list before acting. Row helpers
 * locate a member by matching text in the attached children of the RecyclerView, and pickRow must
 * run before a button press, because an action with no pick only shows 请选择员工. freezeOf reads a
 * member's state straight from the backend with the login token, so the checks do not rely on how
 * the list draws it.
 */
package com.zalvofen.youshifuwu.modelStaffManage;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelHome.OrganizationActivity;
import com.zalvofen.youshifuwu.modelStaffManage.dialog.DialogStaffManage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * From the provider's home, 员工管理 lists the provider's staff
 * (get_mechanism_member), searches them, and enables, disables or deletes the picked one through
 * DialogStaffManage (update_service_freeze); the list shows the change.
 */
public class StaffManageTest extends JobTestBase {

    /**
     * Text colour of an enabled member's name; the tests compare text_staff_name against it rather
     * than reading a state flag.
     */
    private static final int ENABLED = Color.parseColor("#4A4A4A");
    /**
     * Text colour of a disabled member's name; 孙强 starts with it and 张丽 takes it after 停用.
     */
    private static final int DISABLED = Color.parseColor("#C3C3C3");

    @Test
    public void listsSearchesDisablesEnablesDeletes() throws Exception {
        // The token comes from the stored login reply and is reused for direct backend queries in
        // freezeOf and for the final member count.
        String token = storeLogin(PROVIDER).getAsJsonObject("data").get("token").getAsString();
        StaffManageActivity staff = open(launch(OrganizationActivity.class));
        RecyclerView list = staff.findViewById(R.id.recycler_view_staff_list);
        waitUntil("the provider's four staff", () -> list.getChildCount() == 4);
        // texts joins every shown text with a trailing "|", so this pins the row order and each
        // row's name, phone and rating; the third row is the review account.
        assertEquals("李明|13900000001|4.9分|张丽|13900000002|4.7分|审核账号|13800000000|5.0分|孙强|13900000004|4.2分|", texts(list));
        assertEquals(DISABLED, nameOf(list, "孙强").getCurrentTextColor());

        // search by name, then by part of a phone number
        search(staff, "张");
        waitUntil("search 张", () -> texts(list).equals("张丽|13900000002|4.7分|"));
        search(staff, "0000000");
        // "0000000" occurs in all four phone numbers (13900000001 holds seven zeros in a row,
        // 13800000000 eight), so a search by part of a phone brings back the whole list.
        waitUntil("search by phone", () -> list.getChildCount() == 4);

        // 张丽: 停用
        act(staff, list, "张丽", "停用", "是否停用 ");
        waitUntil("张丽 greyed", () -> nameOf(list, "张丽").getCurrentTextColor() == DISABLED);
        // After 停用 the backend holds freeze -1; after 启用 it holds 1, as the 孙强 check below shows.
        assertEquals(-1, freezeOf(token, "张丽"));
        // 孙强: 启用
        act(staff, list, "孙强", "启用", "是否启用 ");
        waitUntil("孙强 in colour", () -> nameOf(list, "孙强").getCurrentTextColor() == ENABLED);
        assertEquals(1, freezeOf(token, "孙强"));
        // 李明: 删除
        act(staff, list, "李明", "删除", "是否删除 ");
        waitUntil("李明 gone", () -> list.getChildCount() == 3 && !texts(list).contains("李明"));
        // The deletion is checked against the backend too: an empty condition_select with a page
        // size of 100 returns every member, and three remain.
        assertEquals(3, api("get_mechanism_member", "token", token, "condition_select", "", "page", "1", "pagesize", "100")
                .getAsJsonObject("data").getAsJsonArray("data").size());
    }

    @Test
    public void needsAPickAndCancelSendsNothing() throws Exception {
        String token = storeLogin(PROVIDER).getAsJsonObject("data").get("token").getAsString();
        StaffManageActivity staff = open(launch(OrganizationActivity.class));
        RecyclerView list = staff.findViewById(R.id.recycler_view_staff_list);
        waitUntil("the staff list", () -> list.getChildCount() == 4);
        View root = staff.getWindow().getDecorView();

        // nobody picked: each button only asks for a pick
        for (String button : new String[]{"启用", "停用", "删除"}) {
            // The dialog that was latest before the tap lets assertSame prove the tap opened no
            // new one.
            Dialog before = latestDialog();
            clickText(root, button);
            assertEquals("请选择员工", lastToast());
            assertSame("a dialog opened without a pick", before, latestDialog());
        }

        // picked, then 取消 in the dialog: nothing changes
        pickRow(list, "张丽");
        clickText(root, "停用");
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof DialogStaffManage && dialog.isShowing());
        clickText(dialog.getWindow().getDecorView(), "取消");
        // Gives any request the cancelled dialog might send time to reach the backend, so freeze
        // still being 1 means nothing was sent.
        idle(300);
        assertEquals(1, freezeOf(token, "张丽"));

        // after a change the pick is cleared (the list is rebuilt)
        clickText(root, "停用");
        clickText(latestDialog().getWindow().getDecorView(), "确定");
        waitUntil("张丽 greyed", () -> nameOf(list, "张丽").getCurrentTextColor() == DISABLED);
        // Once the list is rebuilt after a change, the earlier pick is gone, so 删除 only asks for a
        // pick again.
        clickText(root, "删除");
        assertEquals("请选择员工", lastToast());
    }

    /** Taps 员工管理 on the provider's "mine" page. */
    private StaffManageActivity open(OrganizationActivity home) {
        // home_icon_04 switches the home to the page that holds the 员工管理 row.
        home.findViewById(R.id.home_icon_04).performClick();
        idle(100);
        View row = findText(home.getWindow().getDecorView(), "员工管理");
        assertNotNull("no 员工管理 row", row);
        ((View) row.getParent()).performClick();
        return follow(StaffManageActivity.class);
    }

    private void search(StaffManageActivity staff, String text) {
        ((TextView) staff.findViewById(R.id.edit_staff_search)).setText(text);
        clickText(staff.getWindow().getDecorView(), "搜索");
    }

    /** Picks the row of name, presses button, checks the dialog's question and confirms. */
    private void act(StaffManageActivity staff, RecyclerView list, String name, String button, String question) {
        pickRow(list, name);
        clickText(staff.getWindow().getDecorView(), button);
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof DialogStaffManage && dialog.isShowing());
        assertEquals(question, ((TextView) dialog.findViewById(R.id.text_content)).getText().toString());
        assertEquals(name, ((TextView) dialog.findViewById(R.id.text_name)).getText().toString());
        clickText(dialog.getWindow().getDecorView(), "确定");
        // The dialog must be dismissed by the time the 确定 click returns; the list change is
        // awaited by the caller.
        assertTrue(!dialog.isShowing());
    }

    private void pickRow(RecyclerView list, String name) {
        // The selection image on the row is what picks a member; idle(100) lets the pick settle
        // before a button press reads it.
        rowOf(list, name).findViewById(R.id.image_staff_manage_select).performClick();
        idle(100);
    }

    private TextView nameOf(RecyclerView list, String name) {
        return rowOf(list, name).findViewById(R.id.text_staff_name);
    }

    private View rowOf(RecyclerView list, String name) {
        // Only attached children are searched, which covers all rows here because the list never
        // holds more than four.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (findText(row, name) != null) return row;
        }
        // The message includes the whole list text so a failed lookup shows what was on screen.
        throw new AssertionError("no row " + name + " in " + texts(list));
    }

    /** The freeze state of a staff member, asked of the stand-in. */
    private static int freezeOf(String token, String name) throws Exception {
        JsonObject reply = api("get_mechanism_member", "token", token, "condition_select", name, "page", "1", "pagesize", "100");
        for (JsonElement e : reply.getAsJsonObject("data").getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("realname").getAsString().equals(name)) return e.getAsJsonObject().get("freeze").getAsInt();
        }
        throw new AssertionError("no staff " + name);
    }
}
