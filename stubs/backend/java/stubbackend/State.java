// Stand-in for the app's backend: its state, in memory, seeded from data.json at start.
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Records are the JsonObjects of data.json, changed in place. Every caller holds the lock of this
 * object (synchronized (state)) while it reads or changes anything here.
 */
class State {

    final String dataFile;
    JsonObject version;
    JsonArray areas, mechanisms, members, orders, settlements, messages;
    JsonObject agreements;
    JsonArray feedbacks;

    final SecureRandom random = new SecureRandom();
    /** token -> member id */
    final Map<String, Integer> tokens = new HashMap<>();
    /** phone|type -> {code, expiry millis} */
    final Map<String, String[]> smsCodes = new HashMap<>();
    /** stored uploads: name -> bytes */
    final Map<String, byte[]> files = new HashMap<>();

    // socket: connections, who is online, pending invitations and call groups
    final Map<String, WebSocket> clients = new HashMap<>();      // client_id -> connection
    final Map<Integer, String> online = new HashMap<>();         // member id -> client_id
    final List<int[]> invites = new ArrayList<>();               // {caller, callee}
    final Map<Integer, List<JsonObject>> groups = new LinkedHashMap<>(); // group id -> {member_id, url, time}
    int nextGroupId = 1;

    State(String dataFile) throws Exception {
        this.dataFile = dataFile;
        load();
    }

    /** (Re)reads the seed: at start, and when a test asks for a fresh state (POST /reset). */
    void load() throws Exception {
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        Calendar c = Calendar.getInstance();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat month = new SimpleDateFormat("yyyy-MM");
        text = text.replace("{today}", day.format(c.getTime())).replace("{this_month}", month.format(c.getTime()));
        c.add(Calendar.DAY_OF_MONTH, 1);
        text = text.replace("{tomorrow}", day.format(c.getTime()));
        c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -1);
        text = text.replace("{last_month}", month.format(c.getTime()));
        JsonObject d = JsonParser.parseString(text).getAsJsonObject();
        version = d.getAsJsonObject("version");
        areas = d.getAsJsonArray("areas");
        mechanisms = d.getAsJsonArray("mechanisms");
        members = d.getAsJsonArray("members");
        orders = d.getAsJsonArray("orders");
        settlements = d.getAsJsonArray("settlements");
        messages = d.getAsJsonArray("messages");
        agreements = d.getAsJsonObject("agreements");
        feedbacks = new JsonArray();
        tokens.clear();
        smsCodes.clear();
        files.clear();
        // nobody is online in the seed: a connection left over from before is no one's any more
        online.clear();
        invites.clear();
        groups.clear();
    }

    // ---------- lookups

    static JsonObject byKey(JsonArray list, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    JsonObject member(int id) {
        JsonObject m = byKey(members, "id", String.valueOf(id));
        return m == null || bool(m, "deleted") ? null : m;
    }

    JsonObject memberByPhone(String phone) {
        JsonObject m = byKey(members, "phone", phone);
        return m == null || bool(m, "deleted") ? null : m;
    }

    JsonObject mechanism(int id) {
        return byKey(mechanisms, "id", String.valueOf(id));
    }

    JsonObject order(String id) {
        return byKey(orders, "id", id);
    }

    JsonObject area(String code) {
        return byKey(areas, "area_code", code);
    }

    /** The member a token belongs to, or null (unknown token, deleted or frozen member). */
    Integer memberOfToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        if (id == null) return null;
        JsonObject m = member(id);
        return m == null || num(m, "freeze") == -1 ? null : id;
    }

    String issueToken(int memberId) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), memberId);
        return sb.toString();
    }

    String newClientId() {
        String id;
        do {
            id = String.format("7f00000108fc%08x", random.nextInt() & 0x7fffffff);
        } while (clients.containsKey(id));
        return id;
    }

    static int nextId(JsonArray list) {
        int max = 0;
        for (JsonElement e : list) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---------- field helpers

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static int num(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsInt();
    }

    static boolean bool(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).getAsBoolean();
    }

    // ---------- socket helpers

    String clientId(int memberId) {
        String cid = online.get(memberId);
        return cid == null ? "" : cid;
    }

    /** Sends a message to the member's connection; false when the member is not online. */
    boolean sendTo(int memberId, JsonObject message) {
        String cid = online.get(memberId);
        WebSocket conn = cid == null ? null : clients.get(cid);
        if (conn == null || !conn.isOpen()) return false;
        conn.send(message.toString());
        Backend.log("WS out " + memberId + " " + message.get("type").getAsString());
        return true;
    }

    int groupOf(int memberId) {
        for (Map.Entry<Integer, List<JsonObject>> g : groups.entrySet()) {
            for (JsonObject e : g.getValue()) if (num(e, "member_id") == memberId) return g.getKey();
        }
        return 0;
    }

    /** In a call, or ringing / being rung. */
    boolean inCall(int memberId) {
        if (groupOf(memberId) != 0) return true;
        for (int[] i : invites) if (i[0] == memberId || i[1] == memberId) return true;
        return false;
    }
}
