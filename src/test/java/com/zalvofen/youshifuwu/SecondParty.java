package com.zalvofen.youshifuwu;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.fail;

/**
 * Another member on the signalling socket (wss://signal.example:8283), played by the test: it logs
 * in with its own account and sends and reads the same JSON messages as the app.
 */
public class SecondParty extends WebSocketClient {

    /** Its member id and connection id, from the server's app_login reply. */
    public String id;
    public String clientId;
    private final List<JsonObject> received = new ArrayList<>();

    private SecondParty() {
        super(URI.create("wss://signal.example:8283"));
    }

    /** Logs phone in over HTTPS, connects and sends app_login with its token. */
    public static SecondParty login(String phone) throws Exception {
        String token = JobTestBase.token(phone);
        SecondParty p = new SecondParty();
        if (!p.connectBlocking(10, TimeUnit.SECONDS)) fail("second party could not connect");
        p.send("app_login", "token", token);
        long end = System.currentTimeMillis() + 10000;
        JsonObject login;
        while ((login = p.next("app_login")) == null) {
            if (System.currentTimeMillis() > end) fail("no app_login reply for " + phone);
            Thread.sleep(20);
        }
        p.id = login.get("id").getAsString();
        p.clientId = login.get("client_id").getAsString();
        return p;
    }

    /** Sends {"type":type, k:v, ...}. */
    public void send(String type, String... keyValues) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        for (int i = 0; i < keyValues.length; i += 2) m.addProperty(keyValues[i], keyValues[i + 1]);
        send(m.toString());
    }

    /** The first message of that type received and not yet taken (taking it), or null. */
    public synchronized JsonObject next(String type) {
        for (Iterator<JsonObject> it = received.iterator(); it.hasNext(); ) {
            JsonObject m = it.next();
            if (m.has("type") && m.get("type").getAsString().equals(type)) {
                it.remove();
                return m;
            }
        }
        return null;
    }

    @Override
    public synchronized void onMessage(String message) {
        received.add(JsonParser.parseString(message).getAsJsonObject());
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception ex) {
    }
}
