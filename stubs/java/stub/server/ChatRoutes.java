package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stub.server.Store.str;

/**
 * The chat web API (under "lingtalk/", where ImUrlManager's address points): the chat login that
 * checks the user's chat password and hands out the chat socket's address (ChatServer, started
 * here on a free loopback port), plus the push and receipt queries the chat engine makes after
 * login. Its envelope is {"ret":0,"msg":..,"data":..}. Users are the backend's; a discussion's
 * members are the "discussMembers" rows of its id.
 */
public class ChatRoutes {
    public static ChatServer socket;

    public static void register(Backend b) {
        try {
            socket = new ChatServer(new ChatServer.Directory() {
                @Override
                public String check(String idOrAccount, String password) {
                    JsonObject user = user(b.store, idOrAccount);
                    return user != null && password != null && password.equals(str(user, "pmPassword")) ? str(user, "id") : null;
                }

                @Override
                public List<String> members(String discussId) {
                    List<String> ids = new ArrayList<>();
                    for (JsonObject m : b.store.where("discussMembers", "discussId", discussId)) ids.add(str(m, "userId"));
                    return ids;
                }
            }, null).start(0, true);
        } catch (Exception e) {
            throw new IllegalStateException("chat socket", e);
        }
        b.on("POST", "lingtalk/app/api/login", req -> {
            JsonObject user = user(req.store, req.get("uid"));
            if (user == null || !String.valueOf(req.get("pwd")).equals(str(user, "pmPassword"))) {
                return reply(20001, "wrong user or password", null);
            }
            socket.setAppId(req.get("appId"));
            JsonObject data = new JsonObject();
            JsonArray common = new JsonArray();
            common.add(pair("login_address", "127.0.0.1:" + socket.port()));
            data.add("commonList", common);
            data.add("settingList", new JsonArray());
            JsonObject u = new JsonObject();
            u.addProperty("id", str(user, "id"));
            data.add("user", u);
            return reply(0, "ok", data);
        });
        // offline system pushes and their read state: none are kept
        b.on("GET", "lingtalk/app/api/externalpush/queryPushUserDetail", req -> reply(0, "ok", new JsonArray()));
        b.on("GET", "lingtalk/externalpush/queryPushUserDetail", req -> reply(0, "ok", new JsonArray()));
        b.on("POST", "lingtalk/app/api/externalpush/pushstateset", req -> reply(0, "ok", null));
        b.on("GET", "lingtalk/app/api/message/receipt/status", req -> reply(0, "ok", new JsonArray()));
    }

    /** A user by id or login account. */
    static JsonObject user(Store store, String idOrAccount) {
        if (idOrAccount == null) return null;
        JsonObject user = store.find("users", idOrAccount);
        return user != null ? user : store.first("users", "loginId", idOrAccount);
    }

    static JsonObject pair(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", value);
        return o;
    }

    static Backend.Reply reply(int ret, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("msg", msg);
        o.add("data", data);
        return Backend.raw(o);
    }
}
