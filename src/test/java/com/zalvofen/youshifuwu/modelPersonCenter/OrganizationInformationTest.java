/*
 * Logs in as the provider, opens the organization information form from the mine tab and checks
 * every field against the stored record. It then changes the service hours through two time
 * pickers and the weekday set through a list dialog, saves, reads the record back through the API
 * and reopens the form. open navigates to the form and waits for it to fill. pick finds the time
 * picker's wheels through wheels and sets them, and text reads a field. pick must be called right
 * after the click that shows a picker, because it acts on the latest dialog.
 */
package com.zalvofen.youshifuwu.modelPersonCenter;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelHome.OrganizationActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * From the provider's home, 机构信息 opens OrganizationInformationActivity, which shows
 * the stored information (get_mechanism_service); a changed service time and weekday set are saved
 * (uptate_mechanism_service) and shown again when the screen is opened anew.
 */
public class OrganizationInformationTest extends JobTestBase {

    @Test
    public void showsEditsSavesAndShowsAgain() throws Exception {
        // The login reply's data.token is kept so the test can query the API as this provider.
        String token = storeLogin(PROVIDER).getAsJsonObject("data").get("token").getAsString();
        OrganizationActivity home = launch(OrganizationActivity.class);

        OrganizationInformationActivity info = open(home);
        assertEquals("南山安康居家服务中心", text(info, R.id.edit_organization_information_name));
        assertEquals("王芳", text(info, R.id.edit_organization_information_director));
        assertEquals("13900000003", text(info, R.id.edit_organization_information_director_phone));
        assertEquals("广东省-深圳市-南山区", text(info, R.id.text_organization_information_area));
        assertEquals("深圳市南山区科技园南路18号", text(info, R.id.edit_organization_information_address));
        assertEquals("08:00", text(info, R.id.text_organization_information_service_time_start));
        assertEquals("20:00", text(info, R.id.text_organization_information_service_time_end));
        assertEquals("周一、周二、周三、周四、周五、周六、周日", text(info, R.id.text_organization_information_workday));
        assertEquals("居家养老上门服务", text(info, R.id.edit_organization_information_describe));

        // service hours: 09:30 to 18:00 through the two time pickers
        info.findViewById(R.id.text_organization_information_service_time_start).performClick();
        // Sets hour 9 and minute 30; the start field then reads the zero-padded 09:30.
        pick(9, 30);
        assertEquals("09:30", text(info, R.id.text_organization_information_service_time_start));
        info.findViewById(R.id.text_organization_information_service_time_end).performClick();
        pick(18, 0);
        assertEquals("18:00", text(info, R.id.text_organization_information_service_time_end));

        // service days: untick 周六 and 周日 in the weekday dialog
        info.findViewById(R.id.text_organization_information_workday).performClick();
        idle(200);
        Dialog days = latestDialog();
        assertTrue(days.isShowing());
        View dayRoot = days.getWindow().getDecorView();
        RecyclerView dayList = days.findViewById(R.id.recycler_view_device_type);
        // Waits until all seven weekday rows are in the list before looking up labels; each lookup
        // returns the label, and the click goes to its parent row.
        waitUntil("weekday rows", () -> dayList.getChildCount() == 7);
        ((View) findText(dayList, "周六").getParent()).performClick();
        idle(100);
        ((View) findText(dayList, "周日").getParent()).performClick();
        idle(100);
        clickText(dayRoot, "确定");
        idle(100);
        assertEquals("周一、周二、周三、周四、周五", text(info, R.id.text_organization_information_workday));

        // save
        info.findViewById(R.id.text_organization_information_submit).performClick();
        OrganizationInformationActivity saved = info;
        // Saving closes the form, so waiting for it to finish keeps the toast check after the save
        // reply.
        waitUntil("save and close", saved::isFinishing);
        assertEquals("保存成功", lastToast());

        JsonObject stored = api("get_mechanism_service", "token", token).getAsJsonObject("data");
        // The API keeps seconds, so the 09:30 chosen on screen is stored as 09:30:00; unticking
        // the weekend leaves days 1 to 5.
        assertEquals("09:30:00", stored.get("start_at").getAsString());
        assertEquals("18:00:00", stored.get("end_at").getAsString());
        assertEquals("[1,2,3,4,5]", stored.get("weekday").toString());

        // reopened: the saved values are shown
        OrganizationInformationActivity again = open(home);
        assertEquals("09:30", text(again, R.id.text_organization_information_service_time_start));
        assertEquals("18:00", text(again, R.id.text_organization_information_service_time_end));
        assertEquals("周一、周二、周三、周四、周五", text(again, R.id.text_organization_information_workday));
    }

    /** Taps 机构信息 on the provider's "mine" page and waits for the form to be filled. */
    private OrganizationInformationActivity open(OrganizationActivity home) {
        home.findViewById(R.id.home_icon_04).performClick();
        idle(100);
        View row = findText(home.getWindow().getDecorView(), "机构信息");
        assertNotNull("no 机构信息 row", row);
        ((View) row.getParent()).performClick();
        OrganizationInformationActivity info = follow(OrganizationInformationActivity.class);
        // A non-empty name is taken as the sign that the form has been filled; reading fields
        // before that could see empty text.
        waitUntil("organization information", () -> text(info, R.id.edit_organization_information_name).length() > 0);
        return info;
    }

    /** Sets the open time picker's hour and minute wheels and confirms. */
    private void pick(int hour, int minute) {
        idle(100);
        Dialog picker = latestDialog();
        assertTrue(picker.isShowing());
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), wheels);
        // Exactly two wheels are expected, hour first and minute second, in the order the
        // depth-first walk meets them.
        assertEquals(2, wheels.size());
        wheels.get(0).setValue(hour);
        wheels.get(1).setValue(minute);
        clickText(picker.getWindow().getDecorView(), "确定");
        idle(100);
    }

    private static void wheels(View v, List<NumberPicker> out) {
        // Depth-first walk that collects every NumberPicker and does not descend into one, so the
        // inner views of a picker are never counted.
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Casts the view to TextView, so the same helper serves both the editable fields and the plain
     * text rows.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
