/*
 * Checks the organization card on page 04 of the staff home and the review home. Once the page
 * loads, the card's text views hold the director, phone, score and complaint count, and tapping
 * the phone icon starts a dial intent for that number. The last test empties the organization held
 * in the static fields of StaffPage04Util and OrganizationPage04Util and blocks the network, so
 * the icon has nothing to dial.
 */
package com.zalvofen.youshifuwu.modelHome.page04;

import android.content.Intent;
import android.widget.TextView;

import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelHome.ExamineActivity;
import com.zalvofen.youshifuwu.modelHome.OrganizationActivity;
import com.zalvofen.youshifuwu.modelHome.StaffActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Page 04 of the staff home shows the staff member's organization
 * (get_mechanism_service): director, phone, score and complaints; 拨打 dials the director. The
 * review account's home shares that page.
 */
public class StaffOrganizationCardTest extends JobTestBase {

    @Test
    public void showsTheOrganizationAndDialsTheDirector() throws Exception {
        storeLogin(STAFF_1);
        StaffActivity home = launch(StaffActivity.class);
        home.findViewById(R.id.home_icon_04).performClick();
        // The card fills in only after the asynchronous request returns, so the test waits for a
        // non-empty name before reading any field.
        waitUntil("the organization card", () -> text(home, R.id.text_home_body_04_organization_name).length() > 0);
        assertEquals("王芳", text(home, R.id.text_home_body_04_organization_name));
        assertEquals("13900000003", text(home, R.id.text_home_body_04_organization_phone));
        assertEquals("4.8", text(home, R.id.text_home_body_04_organization_score_top));
        assertEquals("1", text(home, R.id.text_home_body_04_organization_complaint_top));
        // The same complaint count appears twice: as a bare number at the top, and inside the
        // pending-complaints sentence.
        assertEquals("1个投诉待处理", text(home, R.id.text_home_body_04_organization_complaint));

        home.findViewById(R.id.image_home_body_04_organization_phone).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000003", dial.getDataString());
    }

    @Test
    public void reviewHomeShowsItsOrganizationToo() throws Exception {
        // This account's card values are not fixed by the test, so the dial is checked against
        // whatever phone number the card shows.
        storeLogin("13800000000");
        ExamineActivity home = launch(ExamineActivity.class);
        home.findViewById(R.id.home_icon_04).performClick();
        waitUntil("the organization card", () -> text(home, R.id.text_home_body_04_organization_name).length() > 0);
        home.findViewById(R.id.image_home_body_04_organization_phone).performClick();
        assertEquals("tel:" + text(home, R.id.text_home_body_04_organization_phone),
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void dialBeforeTheOrganizationArrivesDoesNothing() throws Exception {
        // a fresh process whose organization request fails: the card has no organization to dial
        storeLogin(STAFF_1);
        // The static field outlives the activity. Nulling it drops any organization an earlier
        // test loaded, which would otherwise still give the icon a number to dial.
        ReflectionHelpers.setStaticField(StaffPage04Util.class, "mOrganizationInformationObject", null);
        withoutNetwork(() -> dials(launch(StaffActivity.class)));
        storeLogin(PROVIDER);
        ReflectionHelpers.setStaticField(OrganizationPage04Util.class, "mOrganizationInformationObject", null);
        withoutNetwork(() -> dials(launch(OrganizationActivity.class)));
    }

    private void dials(android.app.Activity home) {
        home.findViewById(R.id.home_icon_04).performClick();
        // Gives the failing request time to finish before the icon is tapped.
        idle(1000);
        home.findViewById(R.id.image_home_body_04_organization_phone).performClick();
        // Drains every activity started so far. None of them may be a dial intent, whatever else
        // the page or the tap opened.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_DIAL, i.getAction());
        }
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
