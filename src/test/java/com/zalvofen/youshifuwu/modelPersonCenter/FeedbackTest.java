/*
 * Exercises the feedback screen reached from page 04 of the staff and organization homes. open
 * taps the 用户反馈 row and follows the started FeedbackActivity, and type sets the text box. The
 * counter and the submit button are then checked against the 250-character limit. What was
 * actually sent is read back from target/backend.log by feedbacks, so each check compares the
 * log's entries before and after a submit.
 */
package com.zalvofen.youshifuwu.modelPersonCenter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelHome.OrganizationActivity;
import com.zalvofen.youshifuwu.modelHome.StaffActivity;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * 用户反馈 opens FeedbackActivity; its counter follows the text (limit
 * 250); empty or over-long text is refused on the screen; sent text (feedback) is stored by the
 * stand-in and the screen closes.
 */
public class FeedbackTest extends JobTestBase {

    @Test
    public void countsSendsAndCloses() throws Exception {
        storeLogin(STAFF_1);
        FeedbackActivity feedback = open(launch(StaffActivity.class));
        assertEquals("0/250", text(feedback, R.id.text_edit_count));

        String content = "师傅服务很及时，希望增加周末的助浴服务。";
        type(feedback, content);
        // The counter shows the text's char count over 250. The message is 20 chars here, so it
        // reads 20/250.
        assertEquals(content.length() + "/250", text(feedback, R.id.text_edit_count));
        clickText(feedback.getWindow().getDecorView(), "提交");
        waitUntil("sent and closed", feedback::isFinishing);
        assertEquals("提交成功", lastToast());
        List<String> stored = feedbacks();
        // The newest logged entry must be this exact message, from member 2 with state 1.
        assertEquals("member 2 state 1 " + content, stored.get(stored.size() - 1));
    }

    @Test
    public void refusesEmptyAndOverLongTakesExactlyTheLimit() throws Exception {
        storeLogin(PROVIDER);
        FeedbackActivity feedback = open(launch(OrganizationActivity.class));
        View root = feedback.getWindow().getDecorView();
        // Entries from earlier tests remain in the file, so this size is the baseline for every
        // check below.
        int before = feedbacks().size();

        clickText(root, "提交");
        assertEquals("请输入内容", lastToast());

        type(feedback, repeat(251));
        TextView counter = feedback.findViewById(R.id.text_edit_count);
        assertEquals("251/250", counter.getText().toString());
        // At 251 chars, one over the limit, the counter turns red. At exactly 250 it goes back to
        // #CCCCCC.
        assertEquals(Color.parseColor("#FF0000"), counter.getCurrentTextColor());
        clickText(root, "提交");
        assertEquals("内容超长，请重新输入", lastToast());
        idle(300);
        assertFalse(feedback.isFinishing());
        assertEquals("nothing was sent", before, feedbacks().size());

        type(feedback, repeat(250));
        assertEquals("250/250", counter.getText().toString());
        assertEquals(Color.parseColor("#CCCCCC"), counter.getCurrentTextColor());
        clickText(root, "提交");
        waitUntil("sent and closed", feedback::isFinishing);
        // The first entry after the baseline must be this 250-char text, sent by member 1.
        assertEquals("member 1 state 1 " + repeat(250), feedbacks().get(before));
    }

    /** Taps 用户反馈 on the home's "mine" page. */
    private FeedbackActivity open(Activity home) {
        home.findViewById(R.id.home_icon_04).performClick();
        idle(100);
        View row = findText(home.getWindow().getDecorView(), "用户反馈");
        assertNotNull("no 用户反馈 row", row);
        ((View) row.getParent()).performClick();
        return follow(FeedbackActivity.class);
    }

    private static void type(FeedbackActivity feedback, String text) {
        ((TextView) feedback.findViewById(R.id.edit_info)).setText(text);
    }

    private static String repeat(int n) {
        StringBuilder b = new StringBuilder();
        // Cycles a to z in plain ASCII, one char per letter. 250 chars is nine full alphabets
        // (234) plus a to p, and 251 adds q.
        for (int i = 0; i < n; i++) b.append((char) ('a' + i % 26));
        return b.toString();
    }

    /** The feedback the stand-in stored, in order, as "member M state S content". */
    private static List<String> feedbacks() throws Exception {
        List<String> out = new ArrayList<>();
        for (String line : Files.readAllLines(new File("target/backend.log").toPath(), StandardCharsets.UTF_8)) {
            // The split stops at seven fields so that the JSON content in the last one keeps its
            // spaces. Fields 2 to 5 are the member and state pairs, and field 1 is not used.
            String[] f = line.split(" ", 7);
            if (f.length == 7 && f[0].equals("FEEDBACK_TEXT")) {
                // The content is decoded from its JSON string form, so escaped characters compare
                // equal to the typed text.
                out.add(f[2] + " " + f[3] + " " + f[4] + " " + f[5] + " " + JsonParser.parseString(f[6]).getAsString());
            }
        }
        return out;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
