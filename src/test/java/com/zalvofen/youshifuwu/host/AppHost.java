/*
 * Runs the app under Robolectric as a JUnit test and records each screen it reaches. main runs the
 * class through JUnitCore; run resolves the launcher activity, starts it through start, then loops
 * for RUN_MILLIS of wall time. Each round advances the main looper, starts any explicit activity
 * intent the app queued, and reports any newly shown dialog. report draws the activity's or
 * dialog's decor view into a PNG named by a running screen number, and prints the visible texts
 * that collect gathers depth first. The shown activity and the last reported dialog are the only
 * state carried from one round to the next.
 */
package com.zalvofen.youshifuwu.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host of the app on this machine: Robolectric plays the Android system. It creates
 * MainApplication (from the manifest), launches the manifest's launcher activity, lets the main
 * looper run, starts each activity the app asks for, and for every screen it reaches prints the
 * activity's class and visible texts and saves a PNG in target/screens. It does the host's part
 * and no more. Run by the README's start command (it is not a test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppHost {

    /**
     * Wall-clock length of the run loop in milliseconds, read from the system property
     * host.millis, or 8000 when it is unset.
     */
    static final long RUN_MILLIS = Long.getLong("host.millis", 8000);

    public static void main(String[] args) {
        // Any exception or assertion failure inside run makes the result unsuccessful, so the
        // process exits with 1; a clean run exits with 0.
        boolean ok = JUnitCore.runClasses(AppHost.class).wasSuccessful();
        System.exit(ok ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        // The first matching activity is taken; with no launcher activity in the manifest, get(0)
        // throws and the run fails.
        String launcher = found.get(0).activityInfo.name;
        // The query intent carries no component, and start reads the class name from the
        // component, so it is set here.
        launch.setClassName(app, launcher);
        Activity shown = start(launch);
        Dialog shownDialog = null;
        int n = 0;
        long end = System.currentTimeMillis() + RUN_MILLIS;
        while (System.currentTimeMillis() < end) {
            // Each round advances the main looper's clock by 100 ms, then sleeps 50 ms of real
            // time so work on other threads can progress before the next check.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            // Queued starts are taken one per round, oldest first; an intent without a component
            // is dropped and never started.
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                shown = start(next);
                shownDialog = null;
                report(shown, null, ++n);
                // Skips the dialog check this round, so a dialog the new activity shows is picked
                // up in the next round.
                continue;
            }
            Dialog d = ShadowDialog.getLatestDialog();
            // Comparing by identity with the last reported dialog keeps one open dialog from being
            // saved again every round.
            if (d != null && d.isShowing() && d != shownDialog) {
                shownDialog = d;
                report(shown, d, ++n);
            }
            // Reports the launcher screen when the first round started nothing and showed no
            // dialog, so every run saves at least one screen; once n is above 0 this never fires
            // again.
            if (n == 0) report(shown, null, ++n);
        }
    }

    private Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start, resume and visible, so its views are
        // laid out before it is reported.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private void report(Activity activity, Dialog dialog, int n) throws Exception {
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== screen " + n + ": " + activity.getClass().getName()
                + (dialog != null ? " + dialog " + dialog.getClass().getName() : ""));
        for (String t : texts) System.out.println("   " + t.replace('\n', ' '));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The name is the zero-padded number, the activity name and an optional dialog name:
        // screen 3 of MainActivity with an AlertDialog gives 03-MainActivity-AlertDialog.png,
        // overwriting a file of that name from an earlier run.
        File png = new File(dir, String.format("%02d-%s%s.png", n, activity.getClass().getSimpleName(),
                dialog != null ? "-" + dialog.getClass().getSimpleName() : ""));
        // A view not yet laid out has size 0, and createBitmap rejects a zero width or height, so
        // each side is at least 1 pixel.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect; the try block closes the
            // stream even when compress fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   [saved " + png + "]");
    }

    private void collect(View v, List<String> texts) {
        // An INVISIBLE or GONE view is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Subclasses such as buttons and edit fields count as TextView, so their texts are listed
        // too; empty texts are left out.
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) texts.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are visited in index order, so texts come out in pre-order of the view
            // tree.
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), texts);
        }
    }
}
