/*
 * Checks the messages tab of the provider and staff homes against the backend. Each test logs in,
 * keeps the token from the login reply, and opens tab 2. It then waits for four adapter items and
 * four laid-out rows, because rows are searched among laid-out children only. Each chip tap is
 * checked twice: on screen, through unreadDotOf and the row texts, and on the server, through
 * unreadCount, which queries get_app_message_list directly with the same token. chip scrolls the
 * chip row when the wanted chip is not laid out.
 */
package com.zalvofen.youshifuwu.modelHome;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The messages tab of a logged-in home lists that member's messages from
 * get_app_message_list; a category chip marks that category read (batch_read_app_message) and
 * narrows the list to it; "全部" shows them all again.
 */
public class HomeMessagesTest extends JobTestBase {

    @Test
    public void organizationHomeListsMarksReadAndNarrows() throws Exception {
        // The token is read from the login reply so unreadCount can query the backend as this
        // member.
        String token = storeLogin(PROVIDER).getAsJsonObject("data").get("token").getAsString();
        OrganizationActivity home = launch(OrganizationActivity.class);
        // Switches the home to its messages tab.
        home.findViewById(R.id.home_icon_02).performClick();
        RecyclerView list = home.findViewById(R.id.recycler_view_home_02_message_list);
        View tab = home.findViewById(R.id.activity_home_body_02);

        // this member's four messages (the stand-in holds others' too), newest first
        waitUntil("the member's messages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4
                && list.getChildCount() == 4);
        // Texts of the whole tab, which takes in the chip row as well as the list.
        String shown = texts(tab);
        assertTrue(shown, shown.contains("新订单") && shown.contains("订单 SO20240002 待指派服务人员。"));
        assertTrue(shown, shown.contains("系统通知") && shown.contains("服务签到") && shown.contains("告警消息"));
        // SO20240003 appears only in another member's message, so its absence shows the list is
        // limited to this member.
        assertFalse("another member's message is listed: " + shown, shown.contains("SO20240003"));
        // The dot is VISIBLE on an unread row and GONE on a read one.
        assertEquals(View.VISIBLE, unreadDotOf(list, "系统通知").getVisibility());
        assertEquals(View.GONE, unreadDotOf(list, "服务签到").getVisibility());
        // Before any chip tap, the server holds one unread message in category 2.
        assertEquals(1, unreadCount(token, "2"));

        // chip 2 "系统通知": mark category 2 read, then list only it
        chip(home, "系统通知").performClick();
        // Waits for the list to narrow to the single row of category 2.
        waitUntil("category 2 only", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1
                && texts(list).contains("本月结算已生成"));
        assertEquals(View.GONE, unreadDotOf(list, "系统通知").getVisibility());
        // The chip tap marked category 2 read on the server, not only on screen.
        assertEquals("category 2 read on the server", 0, unreadCount(token, "2"));
        // Category 1 keeps its unread message, so marking read is limited to the tapped category.
        assertEquals(1, unreadCount(token, "1"));

        // chip 0 "全部": all four again, category 2 now read, category 1 still unread
        chip(home, "全部").performClick();
        // After 全部 the list holds four rows again, and its dots show category 2 read and category
        // 1 still unread.
        waitUntil("all messages again", () -> list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4);
        assertEquals(View.GONE, unreadDotOf(list, "系统通知").getVisibility());
        assertEquals(View.VISIBLE, unreadDotOf(list, "新订单").getVisibility());
    }

    @Test
    public void staffHomeListsAndNarrows() throws Exception {
        // Token kept for the server-side unread checks below.
        String token = storeLogin(STAFF_1).getAsJsonObject("data").get("token").getAsString();
        StaffActivity home = launch(StaffActivity.class);
        home.findViewById(R.id.home_icon_02).performClick();
        RecyclerView list = home.findViewById(R.id.recycler_view_home_02_message_list);

        waitUntil("the staff member's messages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4
                && list.getChildCount() == 4);
        String shown = texts(list);
        assertTrue(shown, shown.contains("您有一个新订单 SO20240003，请及时接单。") && shown.contains("赵大爷的手表上报心率异常。"));
        // One unread message of category 4 before its chip is tapped.
        assertEquals(1, unreadCount(token, "4"));

        // chip 4 "告警消息"
        chip(home, "告警消息").performClick();
        waitUntil("category 4 only", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1
                && texts(list).contains("赵大爷的手表上报心率异常。"));
        assertEquals(View.GONE, unreadDotOf(list, "告警消息").getVisibility());
        // The chip tap brought category 4's unread count on the server down to 0.
        assertEquals(0, unreadCount(token, "4"));
    }

    /** The chip (its clickable row) whose text is name. */
    private View chip(android.app.Activity home, String name) {
        RecyclerView chips = home.findViewById(R.id.recycler_view_home_02_message_type);
        // Searched only among the chips currently laid out.
        View text = findText(chips, name);
        if (text == null) { // off screen: swipe the chip row along, as a user would
            // Scrolls once, to the last chip, then lets layout run for 200 ms before searching
            // again.
            chips.scrollToPosition(chips.getAdapter().getItemCount() - 1);
            idle(200);
            text = findText(chips, name);
        }
        assertNotNull("no chip " + name, text);
        // The text's parent is returned because it is the chip's clickable row.
        return (View) text.getParent();
    }

    private View unreadDotOf(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The first laid-out row holding the title gives its image_unread view.
            if (findText(row, title) != null) return row.findViewById(R.id.image_unread);
        }
        // Fails with the list's texts, so the message shows what was actually listed.
        throw new AssertionError("no row titled " + title + " in " + texts(list));
    }

    /** Unread messages of one category, asked of the stand-in directly. */
    private static int unreadCount(String token, String category) throws Exception {
        // Asks for page 1 with page size 100, so at most 100 messages of the category are counted.
        JsonObject reply = api("get_app_message_list", "token", token, "condition_select", category, "page", "1", "pagesize", "100");
        JsonArray data = reply.getAsJsonObject("data").getAsJsonObject("app_message_list").getAsJsonArray("data");
        int n = 0;
        // State 0 counts as unread; for example, states 0, 1, 0 give 2.
        for (JsonElement e : data) if (e.getAsJsonObject().get("state").getAsInt() == 0) n++;
        return n;
    }
}
