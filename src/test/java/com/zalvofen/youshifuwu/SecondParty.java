package com.zalvofen.youshifuwu;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.fail;

/**
 * Another member on the signalling socket (wss://signal.example:8283), played by a test through the
 * backend stand-in: it logs in with its own token and speaks the app's JSON messages
 * (/work/socket-keys.md). Messages arrive on the socket's thread; poll takes them without blocking,
 * so a test can run the main looper meanwhile (waitUntil).
 */
public class SecondParty implements AutoCloseable {

    private final LinkedBlockingQueue<JsonObject> inbox = new LinkedBlockingQueue<>();
    private final WebSocketClient client;
    /** This member's id and its connection's client_id, from the server's app_login reply. */
    public String id;
    public String clientId;

    private SecondParty() {
        client = new WebSocketClient(URI.create("wss://signal.example:8283")) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                inbox.add(JsonParser.parseString(message).getAsJsonObject());
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
    }

    /** Logs the account in (service_login), connects and sends app_login with its token. */
    public static SecondParty login(String phone) throws Exception {
        String token = JobTestBase.api("service_login", "khusername", phone, "password", JobTestBase.PASSWORD)
                .getAsJsonObject("data").get("token").getAsString();
        SecondParty party = new SecondParty();
        if (!party.client.connectBlocking(10, TimeUnit.SECONDS)) fail("no signalling socket for " + phone);
        party.send("type", "app_login", "token", token);
        JsonObject reply = party.await("app_login");
        party.id = reply.get("id").getAsString();
        party.clientId = reply.get("client_id").getAsString();
        return party;
    }

    /** Sends one message: keys and values, all as strings, like the app's own messages. */
    public void send(String... keyValues) {
        JsonObject m = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) m.addProperty(keyValues[i], keyValues[i + 1]);
        client.send(m.toString());
    }

    /** The oldest received message of this type (taken out), or null. */
    public JsonObject poll(String type) {
        for (Iterator<JsonObject> it = inbox.iterator(); it.hasNext(); ) {
            JsonObject m = it.next();
            if (m.has("type") && m.get("type").getAsString().equals(type)) {
                it.remove();
                return m;
            }
        }
        return null;
    }

    /** Blocks (without running the main looper) until a message of this type arrives. */
    public JsonObject await(String type) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            JsonObject m = poll(type);
            if (m != null) return m;
            Thread.sleep(20);
        }
        fail("no " + type + " for member " + id);
        return null;
    }

    @Override
    public void close() throws InterruptedException {
        client.closeBlocking();
    }
}
