/*
 * Exercises the provider's settlement screen under Robolectric against the test backend. Each test
 * logs in as the provider, reaches the screen through the home's fourth tab, and waits for the
 * current month's three rows. It then drives the year and month picker dialogs to load another
 * month. choose() expects a picker dialog to be showing already, so every call follows a tap on a
 * label or a previous choose(). Rows are compared as flattened strings built by row().
 */
package com.zalvofen.youshifuwu.modelSettledManage;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelHome.OrganizationActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * From the provider's home, 结算管理 shows this month's settled orders
 * (get_service_order), one row per service item, and the month's sum; the year and month pickers
 * load another month.
 */
public class SettledManageTest extends JobTestBase {

    @Test
    public void showsThisMonthThenLastMonth() throws Exception {
        storeLogin(PROVIDER);
        SettledManageActivity settled = open(launch(OrganizationActivity.class));
        Calendar now = Calendar.getInstance();
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), text(settled, R.id.text_settled_manage_year_select));
        // Calendar.MONTH counts from zero and the label is padded to two digits, so a MONTH of 2
        // (March) shows as "03".
        assertEquals(String.format("%02d", now.get(Calendar.MONTH) + 1), text(settled, R.id.text_settled_manage_month_select));
        RecyclerView list = settled.findViewById(R.id.recycler_view_service_order_list);
        waitUntil("this month's rows", () -> list.getChildCount() == 3);
        assertEquals("1|SO20240007|送餐上门|25.00|2|50.0|", row(list, 0));
        assertEquals("2|SO20240007|协助进餐|40.00|1|40.0|", row(list, 1));
        assertEquals("3|SO20240010|厨房清洁|80.00|1|80.0|", row(list, 2));
        assertEquals("170.00", text(settled, R.id.text_service_order_total_price_all));

        // last month: within this year the month picker alone; in January the year picker, which
        // then opens the month picker
        Calendar last = Calendar.getInstance();
        // The day is pinned to the 1st before stepping back, so the result is always the first of
        // the previous month, whatever today's day is.
        last.set(Calendar.DAY_OF_MONTH, 1);
        last.add(Calendar.MONTH, -1);
        // Only in January does last month fall in the previous year.
        if (last.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            settled.findViewById(R.id.text_settled_manage_month_select).performClick();
        } else {
            settled.findViewById(R.id.text_settled_manage_year_select).performClick();
            // The year wheel lists years newest first, so index 1 is last year. The year choice
            // then opens the month picker that the next choose() uses.
            choose(1);
        }
        // The month wheel index is the zero-based month, so December is index 11.
        choose(last.get(Calendar.MONTH));
        assertEquals(String.valueOf(last.get(Calendar.YEAR)), text(settled, R.id.text_settled_manage_year_select));
        assertEquals(String.format("%02d", last.get(Calendar.MONTH) + 1), text(settled, R.id.text_settled_manage_month_select));
        waitUntil("last month's row", () -> list.getChildCount() == 1);
        assertEquals("1|SO20240008|上门助浴|120.00|1|120.0|", row(list, 0));
        assertEquals("120.00", text(settled, R.id.text_service_order_total_price_all));
    }

    @Test
    public void yearPickerListsPastYearsAndReloadsOnlyOnMonth() throws Exception {
        storeLogin(PROVIDER);
        SettledManageActivity settled = open(launch(OrganizationActivity.class));
        RecyclerView list = settled.findViewById(R.id.recycler_view_service_order_list);
        waitUntil("this month's rows", () -> list.getChildCount() == 3);

        // this year and the nine before it, newest first
        int year = Calendar.getInstance().get(Calendar.YEAR);
        settled.findViewById(R.id.text_settled_manage_year_select).performClick();
        // Runs the looper so the year dialog is shown before it is searched.
        idle(100);
        NumberPicker years = wheel(latestDialog().getWindow().getDecorView());
        String[] expected = new String[10];
        for (int i = 0; i < 10; i++) expected[i] = String.valueOf(year - i);
        // The message prints the actual wheel values if the arrays differ.
        assertArrayEquals(Arrays.toString(years.getDisplayedValues()), expected, years.getDisplayedValues());

        // a year alone only changes the label and opens the month picker
        choose(2);
        assertEquals(String.valueOf(year - 2), text(settled, R.id.text_settled_manage_year_select));
        Dialog months = latestDialog();
        assertTrue("no month picker after the year", months.isShowing());
        // After a short wait the total is still this month's 170.00, showing that no reload
        // happened yet.
        idle(300);
        assertEquals("170.00", text(settled, R.id.text_service_order_total_price_all));

        // the month reloads: nothing was settled then
        choose(5);
        waitUntil("an empty month", () -> list.getChildCount() == 0
                && text(settled, R.id.text_service_order_total_price_all).equals("0.00"));
        assertEquals("06", text(settled, R.id.text_settled_manage_month_select));
    }

    /** Taps 结算管理 on the provider's "mine" page. */
    private SettledManageActivity open(OrganizationActivity home) {
        home.findViewById(R.id.home_icon_04).performClick();
        idle(100);
        // The 结算管理 text view itself is not the click target; its parent row is.
        View row = findText(home.getWindow().getDecorView(), "结算管理");
        assertNotNull("no 结算管理 row", row);
        ((View) row.getParent()).performClick();
        return follow(SettledManageActivity.class);
    }

    /** Turns the open picker's wheel to index and confirms. */
    private void choose(int index) {
        idle(100);
        // The most recent dialog is the picker that was just opened.
        Dialog picker = latestDialog();
        assertTrue(picker.isShowing());
        wheel(picker.getWindow().getDecorView()).setValue(index);
        clickText(picker.getWindow().getDecorView(), "确定");
        idle(100);
    }

    private String row(RecyclerView list, int i) {
        // Drops each column label along with its trailing separator, leaving only the values, such
        // as "1|SO20240007|送餐上门|25.00|2|50.0|".
        return texts(list.getChildAt(i)).replaceAll("序号\\||工单编号\\||服务项目\\||单价\\||数量\\||合计\\|", "");
    }

    /**
     * Depth-first search of the view tree that returns the first NumberPicker found, or null if
     * there is none.
     */
    private static NumberPicker wheel(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker w = wheel(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
