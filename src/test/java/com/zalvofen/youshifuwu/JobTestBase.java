package com.zalvofen.youshifuwu;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvofen.youshifuwu.sign.service.AlarmServiceUtil;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.zalvofen.youshifuwu.whNetwork.service.RetrofitHelperJson;
import com.zalvofen.youshifuwu.whUtil.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.fail;

/**
 * What the job tests share: the backend stand-in (started by Maven in its own process, reached
 * through the JVM hosts file and trust store), a main looper that runs while the network answers,
 * and the host's part (starting the activities and services the app asks for).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    public static final String PASSWORD = "abc123";
    public static final String PROVIDER = "13900000003";
    public static final String STAFF_1 = "13900000001";
    public static final String STAFF_2 = "13900000002";

    protected Application app;

    @BeforeClass
    public static void waitForBackend() throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            try (Socket s = new Socket("127.0.0.1", 443); Socket w = new Socket("127.0.0.1", 8283)) {
                return;
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(200);
            }
        }
    }

    @Before
    public void setUpApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // each test begins from the stand-in's seed
        try (Response r = HTTP.newCall(new Request.Builder().url("https://service.example/reset")
                .post(new FormBody.Builder().build()).build()).execute()) {
            if (!r.isSuccessful()) fail("reset of the backend stand-in failed");
        }
    }

    @After
    public void closeSignalling() {
        closeSignallingAndWait();
        // Requests still on their way would be answered after the next test's reset (9999), and
        // their callbacks would run in that test: let this test's traffic settle first.
        File log = new File("target/backend.log");
        long[] last = {log.length(), System.currentTimeMillis()};
        waitUntil("the app's requests to settle", () -> {
            if (log.length() != last[0]) {
                last[0] = log.length();
                last[1] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - last[1] > 800;
        }, 10000);
    }

    /** Runs the main looper until cond holds (network replies arrive on other threads). */
    protected void waitUntil(String what, BooleanSupplier cond) {
        waitUntil(what, cond, 15000);
    }

    protected void waitUntil(String what, BooleanSupplier cond, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The system dialog's answer when the user allows the camera and refuses the rest. */
    protected static int[] cameraOnly(String[] requested) {
        int[] results = new int[requested.length];
        for (int i = 0; i < results.length; i++) {
            if (!android.Manifest.permission.CAMERA.equals(requested[i])) results[i] = -1;
        }
        return results;
    }

    /** Runs r while the network fails: the app's HTTPS requests go to a proxy on a closed port. */
    protected void withoutNetwork(Runnable r) {
        // connections the app keeps open from earlier requests would still reach the stand-in
        ReflectionHelpers.setStaticField(RetrofitHelperJson.class, "instance", null);
        ReflectionHelpers.<OkHttpClient>getStaticField(SimpleBodyRequest.class, "CLIENT").connectionPool().evictAll();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        try {
            r.run();
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    /** Lets the main looper run for a while of simulated and real time. */
    protected void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected <T extends Activity> T launch(Class<T> c) {
        return launch(c, new Intent(app, c));
    }

    protected <T extends Activity> T launch(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The host's part: the next activity the app asked for, checked and started. */
    protected <T extends Activity> T follow(Class<T> c) {
        Intent[] next = new Intent[1];
        waitUntil("start of " + c.getSimpleName(), () -> {
            Intent i = Shadows.shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent() != null) next[0] = i;
            return next[0] != null;
        });
        if (!c.getName().equals(next[0].getComponent().getClassName())) {
            fail("expected " + c.getName() + " but the app started " + next[0].getComponent().getClassName());
        }
        return launch(c, next[0]);
    }

    /** The host's part for services: starts the service the app asked for. */
    protected <T extends Service> T followService(Class<T> c) {
        Intent[] next = new Intent[1];
        waitUntil("start of " + c.getSimpleName(), () -> {
            Intent i = Shadows.shadowOf(app).getNextStartedService();
            if (i != null && i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) next[0] = i;
            return next[0] != null;
        });
        return Robolectric.buildService(c, next[0]).create().startCommand(0, 1).get();
    }

    protected String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    protected Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the first visible view under root whose text is exactly text. */
    protected void clickText(View root, String text) {
        View v = findText(root, text);
        if (v == null) fail("no view with text " + text);
        v.performClick();
    }

    protected View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** All visible texts under root, joined by '|'. */
    protected String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), b);
        }
    }

    // ---- the backend stand-in, as a second party or a fixture ----

    private static final OkHttpClient HTTP = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();

    /** Posts a form to https://service.example/api/NAME and returns the JSON reply. */
    public static JsonObject api(String name, String... keyValues) throws Exception {
        return post("/api/" + name, keyValues);
    }

    /** Posts a form to https://service.example + path and returns the JSON reply. */
    private static JsonObject post(String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) form.add(keyValues[i], keyValues[i + 1]);
        Request request = new Request.Builder().url("https://service.example" + path).post(form.build()).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** A fresh token of the account, as another device of it would log in. */
    public static String token(String phone) throws Exception {
        return api("service_login", "khusername", phone, "password", PASSWORD).getAsJsonObject("data").get("token").getAsString();
    }

    /** Stores a login of the given account as LoginActivity does after service_login. */
    protected JsonObject storeLogin(String phone) throws Exception {
        JsonObject reply = api("service_login", "khusername", phone, "password", PASSWORD);
        SharedPreferencesUtil.writeLoginSuccessReturnInfo(app, reply.toString());
        SharedPreferencesUtil.writeServiceAgreementIsAgree(app, true);
        return reply;
    }

    /** The last SMS code the stand-in "sent" to phone (its log stands for the SMS gateway). */
    public static String smsCode(String phone) throws Exception {
        List<String> lines = Files.readAllLines(new File("target/backend.log").toPath(), StandardCharsets.UTF_8);
        for (int i = lines.size() - 1; i >= 0; i--) {
            String[] f = lines.get(i).trim().split("\\s+");
            int at = java.util.Arrays.asList(f).indexOf("SMS");
            if (at >= 0 && f.length > at + 2 && f[at + 1].equals(phone)) return f[at + 2];
        }
        fail("no SMS code for " + phone);
        return null;
    }

    // ---- a new app version, published at the stand-in (the version check's second party) ----

    /** Makes version the stand-in's current one; older apps are then told stateWhenOlder (2 suggested, 3 urged). */
    public static void release(String version, int stateWhenOlder) throws Exception {
        FormBody form = new FormBody.Builder().add("version", version).add("state_when_older", String.valueOf(stateWhenOlder)).build();
        try (Response r = HTTP.newCall(new Request.Builder().url("https://service.example/release").post(form).build()).execute()) {
            if (!r.isSuccessful()) fail("release at the backend stand-in failed");
        }
    }

    /** A customer places an order at the stand-in (the provider's new-order notice); returns the reply. */
    public static JsonObject placeOrder(String... keyValues) throws Exception {
        return post("/order", keyValues);
    }

    // ---- the login form: opening the login screen and logging in through it ----

    /** Opens the login screen with the privacy dialog already agreed to, its form ready. */
    protected com.zalvofen.youshifuwu.account.LoginActivity openLogin() {
        SharedPreferencesUtil.writeServiceAgreementIsAgree(app, true);
        com.zalvofen.youshifuwu.account.LoginActivity login = launch(com.zalvofen.youshifuwu.account.LoginActivity.class);
        waitUntil("the login form", () -> login.findViewById(R.id.edit_phone_01) != null);
        return login;
    }

    /** Types phone and password into the login form and taps 登录 (the agreement box is the caller's). */
    protected void submitLogin(Activity login, String phone, String password) {
        ((TextView) login.findViewById(R.id.edit_phone_01)).setText(phone);
        ((TextView) login.findViewById(R.id.edit_password_01)).setText(password);
        clickText(login.getWindow().getDecorView(), "登录");
    }

    // ---- the signalling socket and the host's sound (video calls, notices) ----

    /**
     * The host plays the app's raw sounds: Robolectric's MediaPlayer knows only the sources it is
     * told of, and MediaPlayer.create gives null for any other.
     */
    @Before
    public void hostPlaysRawSounds() {
        for (java.lang.reflect.Field f : R.raw.class.getFields()) {
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                    org.robolectric.shadows.util.DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/"
                            + org.robolectric.util.ReflectionHelpers.getStaticField(R.raw.class, f.getName())),
                    new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        }
    }

    /**
     * The host's part for the service the home asked for (AlarmService), then waits until the app
     * has logged in on the stand-in's socket; returns the app's client_id there. LoginUtil.init
     * ignores a second init within 5 s of the last (EventRateUtils); a new process has none, but
     * here the app's statics outlive the test before, so its window is waited out first.
     */
    protected String followSignalling(String memberId) {
        waitUntil("the app's 5 s login window to pass", () -> System.currentTimeMillis()
                - (long) org.robolectric.util.ReflectionHelpers.getStaticField(
                        com.zalvofen.youshifuwu.whUtil.EventRateUtils.class, "lastLoginUtilInitTime") > 5000, 6000);
        int before = backendLog("WS login " + memberId + " ").size();
        followService(com.zalvofen.youshifuwu.sign.service.AlarmService.class);
        waitUntil("the app's socket login", () -> backendLog("WS login " + memberId + " ").size() > before, 30000);
        List<String> logins = backendLog("WS login " + memberId + " ");
        String[] f = logins.get(logins.size() - 1).trim().split("\\s+");
        return f[f.length - 1];
    }

    /** The stand-in's log lines that start with start (its log stands for what the server saw). */
    public static List<String> backendLog(String start) {
        try {
            List<String> lines = Files.readAllLines(new File("target/backend.log").toPath(), StandardCharsets.UTF_8);
            lines.removeIf(l -> !l.trim().startsWith(start));
            return lines;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Closes the app's signalling socket and waits until it has closed: its last callbacks run on
     * the socket's thread and send broadcasts, which must not outlive this test's Application.
     */
    protected void closeSignallingAndWait() {
        org.java_websocket.client.WebSocketClient client = com.zalvofen.youshifuwu.sign.service.AlarmService.mWebSocketClient;
        AlarmServiceUtil.close();
        if (client != null) waitUntil("the app's socket to close", () -> {
            if (client.isOpen()) client.close();
            return client.isClosed();
        });
    }

    // ---- the signalling service (AlarmService), the host's and the system's part ----

    private com.zalvofen.youshifuwu.sign.service.AlarmService alarmService;
    private int alarmServiceStartId;

    /**
     * What the system does for AlarmService: a start the app asked for goes to the service (created
     * on the first one, onStartCommand on each), and its alarm, once due, is fired (AlarmReceiver).
     */
    protected void hostSignalling() {
        org.robolectric.shadows.ShadowAlarmManager alarms = Shadows.shadowOf(
                (android.app.AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE));
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm due = alarms.peekNextScheduledAlarm();
        if (due != null && due.triggerAtTime <= System.currentTimeMillis()) {
            alarms.fireAlarm(due);
            Shadows.shadowOf(Looper.getMainLooper()).idle(); // AlarmReceiver gets the broadcast
        }
        Intent i;
        while ((i = Shadows.shadowOf(app).peekNextStartedService()) != null
                && com.zalvofen.youshifuwu.sign.service.AlarmService.class.getName().equals(i.getComponent().getClassName())) {
            Shadows.shadowOf(app).getNextStartedService();
            if (alarmService == null) {
                alarmService = Robolectric.buildService(com.zalvofen.youshifuwu.sign.service.AlarmService.class, i).create().get();
            }
            alarmService.onStartCommand(i, 0, ++alarmServiceStartId);
        }
    }

    /**
     * Runs the host's part of AlarmService until the app has logged in on the signalling socket once
     * more (first waiting out LoginUtil's 5 s window, as followSignalling does).
     */
    protected void waitForSignallingLogin() {
        int before = signallingLogins();
        waitUntil("the app's 5 s login window to pass", () -> System.currentTimeMillis()
                - (long) org.robolectric.util.ReflectionHelpers.getStaticField(
                        com.zalvofen.youshifuwu.whUtil.EventRateUtils.class, "lastLoginUtilInitTime") > 5000, 6000);
        waitUntil("login on the signalling socket", () -> {
            hostSignalling();
            return signallingLogins() > before;
        }, 40000);
    }

    private int signallingLogins = -1;

    /** How many times this test's app logged in on the signalling socket (its login_success broadcasts). */
    protected int signallingLogins() {
        if (signallingLogins < 0) {
            signallingLogins = 0;
            app.registerReceiver(new android.content.BroadcastReceiver() {
                @Override
                public void onReceive(android.content.Context context, Intent intent) {
                    if ("login_success".equals(intent.getStringExtra("message"))) signallingLogins++;
                }
            }, new android.content.IntentFilter("com.zalvofen.youshifuwu.sign"));
        }
        return signallingLogins;
    }
}
