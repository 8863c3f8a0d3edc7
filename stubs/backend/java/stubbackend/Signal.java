// Stand-in for the app's backend: the signalling socket (wss://signal.example:8283), Java-WebSocket's server.
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static stubbackend.State.num;
import static stubbackend.State.str;

/**
 * Text frames of JSON with a "type".
 * server -> app on open: on_connect {client_id}.
 * app_login {token} -> app_login {id, client_id, nickname, headimgurl, realname, user_identity_type},
 * or server_reply {code "9999"} for an unknown token. pong -> pong_re.
 * Calls: a message names its peer by "to_client_id" (the peer's client_id) or "to_id" (member id).
 * app_inquiry (also "invitation") -> the peer gets app_inquiry with from_id, from_client_id,
 * from_realname, from_headimgurl, groupid; the caller gets server_reply 4002 (peer offline) or 4001 (busy).
 * feedback {state "1" accept | "2" refuse, url} -> the caller gets feedback (+ from_*, groupid); accepting
 * puts both in a call group, the callee with its url. sendurl {url} -> the group's others get sendurl, then everyone in the
 * group gets new_group_list {groupid, group: [from_realname, from_headimgurl, from_id, from_client_id, url, time]}.
 * byebye -> the group's others get byebye {groupid, group: the members left}; a peer still ringing
 * gets byebye {groupid "0"}. Other fields of a call message are passed on unchanged.
 * Alarms (heart, blood, bp, sos, sos_nb, gps, out_of_bed, breathe, medication {message, state}, sent
 * for a watch by its member) go to the member named by to_client_id or to_id, with from_*; the sender
 * gets server_reply 4002 when that member is offline.
 */
class Signal extends WebSocketServer {

    private final State state;
    private final CountDownLatch started;

    /** What a connection is: its client_id and, after app_login, its member. */
    private static class Peer {
        String clientId;
        int memberId;
    }

    Signal(InetSocketAddress address, State state, CountDownLatch started) {
        super(address, 1); // one decoding thread: messages are handled in the order they were read
        this.state = state;
        this.started = started;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Peer peer = new Peer();
        synchronized (state) {
            peer.clientId = state.newClientId();
            state.clients.put(peer.clientId, conn);
        }
        conn.setAttachment(peer);
        JsonObject m = new JsonObject();
        m.addProperty("type", "on_connect");
        m.addProperty("client_id", peer.clientId);
        conn.send(m.toString());
        Backend.log("WS open " + peer.clientId);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Peer peer = conn.getAttachment();
        if (peer == null) return;
        synchronized (state) {
            state.clients.remove(peer.clientId);
            if (peer.memberId != 0 && peer.clientId.equals(state.online.get(peer.memberId))) {
                leave(peer.memberId);
                state.online.remove(peer.memberId);
            }
        }
        Backend.log("WS close " + peer.clientId + " member " + peer.memberId);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        Backend.log("WS error " + ex);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        Peer peer = conn.getAttachment();
        JsonObject m;
        try {
            m = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            Backend.log("WS bad message from " + peer.clientId);
            return;
        }
        String type = str(m, "type");
        Backend.log("WS in " + peer.memberId + " " + type);
        synchronized (state) {
            switch (type) {
                case "app_login":
                    login(conn, peer, m);
                    break;
                case "pong":
                    JsonObject r = new JsonObject();
                    r.addProperty("type", "pong_re");
                    r.addProperty("current_time", State.now());
                    conn.send(r.toString());
                    break;
                case "app_inquiry":
                case "invitation":
                    if (loggedIn(conn, peer)) invite(conn, peer, m);
                    break;
                case "feedback":
                    if (loggedIn(conn, peer)) feedback(conn, peer, m);
                    break;
                case "sendurl":
                    if (loggedIn(conn, peer)) sendUrl(conn, peer, m);
                    break;
                case "byebye":
                    if (loggedIn(conn, peer)) leave(peer.memberId);
                    break;
                case "heart":
                case "blood":
                case "bp":
                case "sos":
                case "sos_nb":
                case "gps":
                case "out_of_bed":
                case "breathe":
                case "medication":
                    if (loggedIn(conn, peer)) alarm(conn, peer, m, type);
                    break;
                default:
                    break;
            }
        }
    }

    private void login(WebSocket conn, Peer peer, JsonObject m) {
        Integer id = state.memberOfToken(str(m, "token"));
        if (id == null) {
            reply(conn, "9999", "登录已失效，请重新登录");
            return;
        }
        String old = state.online.get(id);
        if (old != null && !old.equals(peer.clientId)) leave(id);
        peer.memberId = id;
        state.online.put(id, peer.clientId);
        JsonObject me = state.member(id);
        JsonObject r = new JsonObject();
        r.addProperty("type", "app_login");
        r.addProperty("id", String.valueOf(id));
        r.addProperty("client_id", peer.clientId);
        r.addProperty("nickname", str(me, "nickname"));
        r.addProperty("headimgurl", str(me, "headimgurl"));
        r.addProperty("realname", str(me, "realname"));
        r.addProperty("user_identity_type", num(me, "identity"));
        conn.send(r.toString());
        Backend.log("WS login " + id + " " + peer.clientId);
    }

    private boolean loggedIn(WebSocket conn, Peer peer) {
        if (peer.memberId != 0 && peer.clientId.equals(state.online.get(peer.memberId))) return true;
        reply(conn, "9999", "请先登录");
        return false;
    }

    /** The member a call message names, or 0 when it names nobody who is online. */
    private int target(JsonObject m) {
        String cid = str(m, "to_client_id");
        WebSocket conn = cid.isEmpty() ? null : state.clients.get(cid);
        Peer p = conn == null ? null : conn.getAttachment();
        if (p != null && p.memberId != 0 && cid.equals(state.online.get(p.memberId))) return p.memberId;
        int id = 0;
        try {
            id = Integer.parseInt(str(m, "to_id"));
        } catch (NumberFormatException ignored) {
        }
        return state.online.containsKey(id) ? id : 0;
    }

    private void invite(WebSocket conn, Peer peer, JsonObject m) {
        int to = target(m);
        if (to == 0) {
            reply(conn, "4002", "对方不在线");
            return;
        }
        if (to == peer.memberId || state.inCall(to)) {
            reply(conn, "4001", "对方忙，请稍后再呼叫");
            return;
        }
        state.invites.add(new int[]{peer.memberId, to});
        JsonObject out = relay(m, "app_inquiry", peer);
        out.addProperty("groupid", String.valueOf(state.groupOf(peer.memberId)));
        state.sendTo(to, out);
        Backend.log("CALL " + peer.memberId + " -> " + to);
    }

    /** A watch's alarm, passed on to the member it names. */
    private void alarm(WebSocket conn, Peer peer, JsonObject m, String type) {
        int to = target(m);
        if (to == 0) {
            reply(conn, "4002", "对方不在线");
            return;
        }
        state.sendTo(to, relay(m, type, peer));
        Backend.log("ALARM " + type + " " + peer.memberId + " -> " + to);
    }

    private void feedback(WebSocket conn, Peer peer, JsonObject m) {
        int caller = target(m);
        if (caller == 0) {
            reply(conn, "4002", "对方不在线");
            return;
        }
        String answer = m.has("state") ? str(m, "state") : str(m, "feedback");
        boolean invited = false;
        for (Iterator<int[]> it = state.invites.iterator(); it.hasNext(); ) {
            int[] i = it.next();
            if (i[0] == caller && i[1] == peer.memberId) {
                it.remove();
                invited = true;
            }
        }
        int group = state.groupOf(caller);
        if (invited && answer.equals("1")) {
            if (group == 0) {
                group = state.nextGroupId++;
                state.groups.put(group, new ArrayList<>());
                join(group, caller);
            }
            join(group, peer.memberId);
            // the answer carries the callee's own stream name
            List<JsonObject> entries = state.groups.get(group);
            entries.get(entries.size() - 1).addProperty("url", str(m, "url"));
            entries.get(entries.size() - 1).addProperty("time", System.currentTimeMillis() / 1000);
        }
        JsonObject out = relay(m, "feedback", peer);
        out.addProperty("state", answer);
        out.addProperty("groupid", String.valueOf(group));
        state.sendTo(caller, out);
        Backend.log("CALL " + peer.memberId + " answers " + caller + " " + answer + " group " + group);
    }

    private void join(int group, int memberId) {
        JsonObject e = new JsonObject();
        e.addProperty("member_id", memberId);
        e.addProperty("url", "");
        e.addProperty("time", 0);
        state.groups.get(group).add(e);
        state.member(memberId).addProperty("call_state", 2);
    }

    private void sendUrl(WebSocket conn, Peer peer, JsonObject m) {
        int group = state.groupOf(peer.memberId);
        if (group == 0) {
            reply(conn, "4003", "不在通话中");
            return;
        }
        List<JsonObject> entries = state.groups.get(group);
        for (JsonObject e : entries) {
            if (num(e, "member_id") == peer.memberId) {
                e.addProperty("url", str(m, "url"));
                e.addProperty("time", System.currentTimeMillis() / 1000);
            }
        }
        JsonObject out = relay(m, "sendurl", peer);
        out.addProperty("groupid", String.valueOf(group));
        JsonObject list = new JsonObject();
        list.addProperty("type", "new_group_list");
        list.addProperty("groupid", String.valueOf(group));
        list.add("group", groupBeans(entries));
        for (JsonObject e : entries) {
            if (num(e, "member_id") != peer.memberId) state.sendTo(num(e, "member_id"), out);
        }
        for (JsonObject e : entries) state.sendTo(num(e, "member_id"), list);
    }

    /** The member leaves its call (byebye, or its socket closed): the others are told. */
    private void leave(int memberId) {
        JsonObject me = state.member(memberId);
        for (Iterator<int[]> it = state.invites.iterator(); it.hasNext(); ) {
            int[] i = it.next();
            if (i[0] != memberId && i[1] != memberId) continue;
            it.remove();
            JsonObject bye = byebye(me, "0", new ArrayList<>());
            state.sendTo(i[0] == memberId ? i[1] : i[0], bye);
        }
        int group = state.groupOf(memberId);
        if (group == 0) return;
        List<JsonObject> entries = state.groups.get(group);
        entries.removeIf(e -> num(e, "member_id") == memberId);
        if (me != null) me.addProperty("call_state", 1);
        JsonObject bye = byebye(me, String.valueOf(group), entries);
        for (JsonObject e : entries) state.sendTo(num(e, "member_id"), bye);
        if (entries.size() <= 1) {
            for (JsonObject e : entries) {
                JsonObject left = state.member(num(e, "member_id"));
                if (left != null) left.addProperty("call_state", 1);
            }
            state.groups.remove(group);
        }
        Backend.log("CALL " + memberId + " leaves group " + group);
    }

    private JsonObject byebye(JsonObject from, String group, List<JsonObject> entries) {
        JsonObject m = new JsonObject();
        m.addProperty("type", "byebye");
        m.addProperty("groupid", group);
        m.add("group", groupBeans(entries));
        from(m, from);
        return m;
    }

    /** GroupBean: from_realname, from_headimgurl, from_id, from_client_id, url, time. */
    private JsonArray groupBeans(List<JsonObject> entries) {
        JsonArray a = new JsonArray();
        for (JsonObject e : entries) {
            JsonObject b = new JsonObject();
            from(b, state.member(num(e, "member_id")));
            b.addProperty("url", str(e, "url"));
            b.addProperty("time", e.get("time").getAsLong());
            a.add(b);
        }
        return a;
    }

    private void from(JsonObject m, JsonObject member) {
        int id = num(member, "id");
        m.addProperty("from_id", String.valueOf(id));
        m.addProperty("from_client_id", state.clientId(id));
        m.addProperty("from_realname", str(member, "realname"));
        m.addProperty("from_headimgurl", str(member, "headimgurl"));
    }

    /** The message as the peer gets it: its own fields, without token and addressee, plus from_*. */
    private JsonObject relay(JsonObject m, String type, Peer peer) {
        JsonObject out = m.deepCopy();
        for (String k : new String[]{"token", "to_id", "to_client_id"}) out.remove(k);
        out.addProperty("type", type);
        from(out, state.member(peer.memberId));
        return out;
    }

    private static void reply(WebSocket conn, String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("type", "server_reply");
        r.addProperty("code", code);
        r.addProperty("message", message);
        conn.send(r.toString());
        Backend.log("WS reply " + code);
    }
}
