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
 * login. Its envelope is {"ret":0,"msg":..,"data":..}. Users are the backend's. Also the discussion
 * groups (list, create, rename, quit/delete) and friends (list, request, remark, delete) of the REST
 * API; a group's members are the "discussMembers" rows of its id, the chat server delivers a
 * group message to them and tells them of each change. The system notices of the other routes'
 * events go out through the chat server's push (notice). And the profile's photo uploads (the
 * teacher photo, the avatar).
 */
public class ChatRoutes {
    public static ChatServer socket;

    /** The push of a friend request or its answer: {type, data: {id, approved, desc}}. */
    static String friendPush(String type, String fromId, Boolean approved, String desc) {
        JsonObject data = new JsonObject();
        data.addProperty("id", fromId);
        if (approved != null) data.addProperty("approved", approved);
        if (desc != null) data.addProperty("desc", desc);
        JsonObject push = new JsonObject();
        push.addProperty("type", type);
        push.add("data", data);
        return push.toString();
    }

    /**
     * A system notice of a kind the app knows (its NotifyType key: viewNotice, homework, leave ...)
     * about one row, pushed to each receiver but the one who caused it: {type, data: {id, title,
     * msg, time}}, the time as "yyyy-MM-dd HH:mm:ss".
     */
    static void notice(String type, String id, String title, String msg, String from, Iterable<?> receivers) {
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("title", title);
        data.addProperty("msg", msg);
        data.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault()).format(new java.util.Date()));
        JsonObject push = new JsonObject();
        push.addProperty("type", type);
        push.add("data", data);
        java.util.Set<String> sent = new java.util.HashSet<>();
        for (Object r : receivers) {
            String to = r instanceof JsonElement ? (((JsonElement) r).isJsonNull() ? null : ((JsonElement) r).getAsString()) : (String) r;
            if (to != null && !to.equals(from) && sent.add(to)) socket.push(to, "edu", push.toString());
        }
    }

    /**
     * A discussion's change told to its members but the one who made it, as the chat server's
     * notice: discuss_add (the group is new to them), discuss_delete (dismissed), or discuss_change
     * with the base64 id and an action (change: renamed or members changed; none: the receiver's
     * app syncs the group, which it has left).
     */
    static void discussNotice(String event, String discussId, String action, String from, List<String> members) {
        String text = java.util.Base64.getEncoder().encodeToString(discussId.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        for (String to : members) if (!to.equals(from)) socket.notice(to, event, action == null ? text : text + ":" + action);
    }

    static List<String> memberIds(Store store, String discussId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject m : store.where("discussMembers", "discussId", discussId)) ids.add(str(m, "userId"));
        return ids;
    }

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
                    return memberIds(b.store, discussId);
                }

                @Override
                public String[] discuss(String discussId) {
                    JsonObject d = b.store.find("discussions", discussId);
                    return d == null ? null : new String[]{str(d, "name"), str(d, "ownerId")};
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
            common.add(pair("transfer_address", "127.0.0.1:" + socket.filePort()));
            data.add("commonList", common);
            data.add("settingList", new JsonArray());
            JsonObject u = new JsonObject();
            u.addProperty("id", str(user, "id"));
            data.add("user", u);
            return reply(0, "ok", data);
        });
        // the system pushes a user has not read yet (uid: the IM user id), and the app's read mark on one
        b.on("GET", "lingtalk/app/api/externalpush/queryPushUserDetail", req -> reply(0, "ok",
                new com.google.gson.Gson().toJsonTree(socket.pushes(req.get("uid")))));
        b.on("GET", "lingtalk/externalpush/queryPushUserDetail", req -> reply(0, "ok",
                new com.google.gson.Gson().toJsonTree(socket.pushes(req.get("uid")))));
        b.on("POST", "lingtalk/app/api/externalpush/pushstateset", req -> {
            socket.pushRead(req.get("uid"), req.get("authId"));
            return reply(0, "ok", null);
        });
        b.on("GET", "lingtalk/app/api/message/receipt/status", req -> reply(0, "ok",
                new com.google.gson.Gson().toJsonTree(socket.receiptStatus(List.of(String.valueOf(req.get("ids")).split(","))))));

        // the profile's photos (MyProfileViewModel): the teacher photo the capture took ("teacher") or the avatar ("account"),
        // kept as a file that the user's photo URL then names
        b.on("POST", "api/attachments", req -> {
            JsonObject me = req.user();
            java.util.Map.Entry<String, byte[]> photo = req.files.get("attachment");
            if (photo == null) throw new Backend.Fail(400, "no photo");
            if (!str(me, "id").equals(req.get("id"))) throw new Backend.Fail(10005, "not your profile");
            String url = req.url("files/" + SchoolRoutes.file(req.store, photo.getKey(), photo.getValue()));
            ("teacher".equals(req.get("type")) ? me.getAsJsonObject("teacher") : me).addProperty("photoUrl", url);
            return url;
        });
        registerFriends(b);
        registerMembers(b);
        // discussion groups over the REST API (RepositoryConfig); their members get the group's messages
        b.on("GET", "api/users/{userId}/discussions", req -> {
            req.user();
            JsonArray list = new JsonArray();
            for (JsonObject m : req.store.where("discussMembers", "userId", req.get("userId"))) {
                JsonObject d = req.store.find("discussions", str(m, "discussId"));
                if (d != null) list.add(itemInfo(req.store, d));
            }
            return list;
        });
        b.on("POST", "api/discussions", req -> {
            JsonObject user = req.user();
            JsonObject body = req.json();
            JsonObject d = new JsonObject();
            d.addProperty("name", str(body, "name"));
            d.addProperty("ownerId", str(user, "id"));
            d.addProperty("version", System.currentTimeMillis());
            req.store.insert("discussions", d);
            List<String> members = new ArrayList<>();
            members.add(str(user, "id"));
            if (body.has("memberIds")) {
                for (JsonElement id : body.getAsJsonArray("memberIds")) {
                    if (!members.contains(id.getAsString())) members.add(id.getAsString());
                }
            }
            for (String id : members) {
                JsonObject m = new JsonObject();
                m.addProperty("discussId", str(d, "id"));
                m.addProperty("userId", id);
                req.store.insert("discussMembers", m);
            }
            discussNotice("discuss_add", str(d, "id"), null, str(user, "id"), members);
            return Long.parseLong(str(d, "id"));
        });
        // one member of a discussion: the membership and the member's account (DiscussMemberInfo)
        b.on("GET", "api/discussions/{discussId}/members/{userId}", req -> {
            JsonObject me = req.user();
            JsonArray list = new JsonArray();
            for (JsonObject m : req.store.where("discussMembers", "discussId", req.get("discussId"))) {
                JsonObject u = req.store.find("users", str(m, "userId"));
                if (u == null || !str(u, "id").equals(req.get("userId"))) continue;
                JsonObject o = userEntity(req.store, str(me, "id"), u);
                o.addProperty("id", str(m, "id"));
                o.addProperty("accountId", str(u, "id"));
                o.addProperty("accountNickName", str(u, "nickName"));
                o.addProperty("groupNickName", str(m, "nickName"));
                o.addProperty("version1", 0);
                list.add(o);
            }
            return list;
        });
        b.on("PUT", "api/discussions", req -> {
            JsonObject user = req.user();
            JsonObject body = req.json();
            JsonObject d = req.store.find("discussions", str(body, "id"));
            if (d == null) throw new Backend.Fail(404, "no such group");
            d.addProperty("name", str(body, "name"));
            d.addProperty("version", System.currentTimeMillis());
            discussNotice("discuss_change", str(d, "id"), "change", str(user, "id"), memberIds(req.store, str(d, "id")));
            return itemInfo(req.store, d);
        });
        // a face camera's capture of a person to watch (a task message links to it by id); null when unknown
        b.on("GET", "api/attention-captures/{id}", req -> req.store.find("attentionCaptures", req.get("id")));
        // one gate pass of the school's pass log; null when unknown
        b.on("GET", "api/pass-logs/{id}", req -> req.store.find("pass_logs", req.get("id")));
        // the owner deletes the group, a member leaves it
        b.on("DELETE", "api/discussions/{id}", req -> {
            JsonObject user = req.user();
            JsonObject d = req.store.find("discussions", req.get("id"));
            if (d == null) throw new Backend.Fail(404, "no such group");
            List<String> members = memberIds(req.store, str(d, "id"));
            boolean dismissed = str(user, "id").equals(str(d, "ownerId"));
            for (JsonObject m : req.store.where("discussMembers", "discussId", str(d, "id"))) {
                if (dismissed || str(user, "id").equals(str(m, "userId"))) {
                    req.store.delete("discussMembers", str(m, "id"));
                }
            }
            if (dismissed) req.store.delete("discussions", str(d, "id"));
            discussNotice(dismissed ? "discuss_delete" : "discuss_change", str(d, "id"), dismissed ? null : "change", str(user, "id"), members);
            return Long.parseLong(str(d, "id"));
        });
    }

    /** Friends are "friends" rows (userId, friendId, remark), one per direction. */
    static void registerFriends(Backend b) {
        b.on("GET", "api/users/{userId}/friends", req -> {
            req.user();
            JsonArray list = new JsonArray();
            for (JsonObject f : req.store.where("friends", "userId", req.get("userId"))) {
                JsonObject u = req.store.find("users", str(f, "friendId"));
                if (u != null) list.add(friend(req.store, req.get("userId"), u, str(f, "remark")));
            }
            return list;
        });
        // a request is accepted at once: both become friends
        b.on("POST", "api/friends/{userId}", req -> {
            JsonObject me = req.user();
            JsonObject other = req.store.find("users", req.get("userId"));
            if (other == null) throw new Backend.Fail(404, "no such user");
            for (String[] pair : new String[][]{{str(me, "id"), str(other, "id")}, {str(other, "id"), str(me, "id")}}) {
                if (friendRow(req.store, pair[0], pair[1]) == null) {
                    JsonObject f = new JsonObject();
                    f.addProperty("userId", pair[0]);
                    f.addProperty("friendId", pair[1]);
                    req.store.insert("friends", f);
                }
            }
            // accepting a request tells its sender
            for (JsonObject r : req.store.where("friendRequests", "userId", str(other, "id"))) {
                if (str(me, "id").equals(str(r, "friendId"))) {
                    socket.push(str(other, "id"), "edu", friendPush("approveFriend", str(me, "id"), true, null));
                    break;
                }
            }
            return friend(req.store, str(me, "id"), other, null);
        });
        // one user as the viewer sees it (UserEntity2); none for an unknown id
        b.on("GET", "api/users/{userId}/profile", req -> {
            JsonObject me = req.user();
            JsonObject u = req.store.find("users", req.get("userId"));
            return u == null ? null : userEntity(req.store, str(me, "id"), u);
        });
        // the members of a discussion, or the user with that id
        b.on("GET", "api/users/profiles", req -> {
            JsonObject me = req.user();
            JsonArray list = new JsonArray();
            String id = req.get("id");
            List<JsonObject> members = req.store.where("discussMembers", "discussId", id);
            if (members.isEmpty() && user(req.store, id) != null) {
                list.add(userEntity(req.store, str(me, "id"), user(req.store, id)));
            }
            for (JsonObject m : members) {
                JsonObject u = req.store.find("users", str(m, "userId"));
                if (u != null) list.add(userEntity(req.store, str(me, "id"), u));
            }
            return list;
        });
        b.on("PUT", "api/friends/{userId}/remark", req -> {
            JsonObject me = req.user();
            JsonObject f = friendRow(req.store, str(me, "id"), req.get("userId"));
            if (f == null) throw new Backend.Fail(404, "not a friend");
            f.addProperty("remark", req.get("remark"));
            return friend(req.store, str(me, "id"), req.store.find("users", req.get("userId")), req.get("remark"));
        });
        b.on("DELETE", "api/friends/{userId}", req -> {
            JsonObject me = req.user();
            JsonObject f = friendRow(req.store, str(me, "id"), req.get("userId"));
            if (f != null) req.store.delete("friends", str(f, "id"));
            return null;
        });
    }

    /** The members of a discussion ("discussMembers" rows: discussId, userId, nickName). */
    static void registerMembers(Backend b) {
        b.on("GET", "api/discussions/{discussId}/members", req -> {
            JsonObject me = req.user();
            JsonArray list = new JsonArray();
            for (JsonObject m : req.store.where("discussMembers", "discussId", req.get("discussId"))) {
                JsonObject u = req.store.find("users", str(m, "userId"));
                if (u != null) list.add(memberInfo(req.store, str(me, "id"), m, u));
            }
            return list;
        });
        // any member adds users; one already in the group is not added twice
        b.on("POST", "api/discussions/{discussId}/members", req -> {
            JsonObject me = req.user();
            String discussId = req.get("discussId");
            if (req.store.find("discussions", discussId) == null) throw new Backend.Fail(404, "no such group");
            if (member(req.store, discussId, str(me, "id")) == null) throw new Backend.Fail(403, "not a member");
            List<String> before = memberIds(req.store, discussId);
            List<String> added = new ArrayList<>();
            for (JsonElement id : req.jsonElement().getAsJsonArray()) {
                if (req.store.find("users", id.getAsString()) != null && member(req.store, discussId, id.getAsString()) == null) {
                    JsonObject m = new JsonObject();
                    m.addProperty("discussId", discussId);
                    m.addProperty("userId", id.getAsString());
                    req.store.insert("discussMembers", m);
                    added.add(id.getAsString());
                }
            }
            discussNotice("discuss_add", discussId, null, str(me, "id"), added);
            discussNotice("discuss_change", discussId, "change", str(me, "id"), before);
            return null;
        });
        // only the owner removes members (by membership id)
        b.on("DELETE", "api/discussions/{discussId}/members", req -> {
            JsonObject me = req.user();
            JsonObject d = req.store.find("discussions", req.get("discussId"));
            if (d == null) throw new Backend.Fail(404, "no such group");
            if (!str(me, "id").equals(str(d, "ownerId"))) throw new Backend.Fail(403, "only the owner removes members");
            List<String> removed = new ArrayList<>();
            for (String id : req.get("memberIds").split(",")) {
                JsonObject m = req.store.find("discussMembers", id);
                if (m != null && str(d, "id").equals(str(m, "discussId"))) {
                    req.store.delete("discussMembers", id);
                    removed.add(str(m, "userId"));
                }
            }
            discussNotice("discuss_change", str(d, "id"), null, str(me, "id"), removed);
            discussNotice("discuss_change", str(d, "id"), "change", str(me, "id"), memberIds(req.store, str(d, "id")));
            return null;
        });
        // the staff of a school with their departments (the global search's contacts)
        b.on("GET", "api/schools/{schoolId}/contacts", req -> {
            req.user();
            JsonArray list = new JsonArray();
            for (JsonObject u : req.store.where("users", "schoolId", req.get("schoolId"))) {
                if (str(u, "deptId") == null) continue;
                JsonObject dept = req.store.find("depts", str(u, "deptId"));
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "name", "phoneNumber", "photoUrl"}) o.addProperty(f, str(u, f));
                o.addProperty("deptName", dept == null ? null : str(dept, "name"));
                list.add(o);
            }
            return list;
        });
        // staff whose name, phone or department holds the keyword (the server side contact search)
        b.on("GET", "api/contacts", req -> {
            JsonObject me = req.user();
            String schoolId = req.get("schoolId");
            String keyword = req.get("keyword");
            JsonArray list = new JsonArray();
            for (JsonObject u : req.store.where("users", "schoolId",
                    schoolId == null || schoolId.isEmpty() ? str(me, "schoolId") : schoolId)) {
                if (str(u, "deptId") == null) continue;
                JsonObject dept = req.store.find("depts", str(u, "deptId"));
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "name", "phoneNumber", "photoUrl"}) o.addProperty(f, str(u, f));
                o.addProperty("deptName", dept == null ? null : str(dept, "name"));
                for (String f : new String[]{"name", "phoneNumber", "deptName"}) {
                    if (keyword != null && str(o, f) != null && str(o, f).contains(keyword)) {
                        list.add(o);
                        break;
                    }
                }
            }
            return list;
        });
        // a friend request with its message, kept for the user it is sent to
        b.on("POST", "api/friend-requests", req -> {
            JsonObject me = req.user();
            JsonObject body = req.json();
            if (req.store.find("users", str(body, "friendId")) == null) throw new Backend.Fail(404, "no such user");
            JsonObject r = new JsonObject();
            r.addProperty("userId", str(me, "id"));
            r.addProperty("friendId", str(body, "friendId"));
            r.addProperty("desc", str(body, "desc"));
            r.addProperty("time", System.currentTimeMillis());
            req.store.insert("friendRequests", r);
            socket.push(str(body, "friendId"), "edu", friendPush("addFriend", str(me, "id"), null, str(body, "desc")));
            return null;
        });
        // the classes a user teaches, or where their children are (the user card's class list)
        b.on("GET", "api/users/{userId}/classes", req -> {
            req.user();
            String userId = req.get("userId");
            JsonArray list = new JsonArray();
            for (JsonObject c : req.store.all("classes")) {
                JsonArray students = new JsonArray();
                for (JsonObject st : req.store.where("students", "classId", str(c, "id"))) {
                    if (!userId.equals(str(st, "guardianId"))) continue;
                    JsonObject s = new JsonObject();
                    s.addProperty("name", str(st, "name"));
                    s.addProperty("relationship", "guardian");
                    students.add(s);
                }
                if (!userId.equals(str(c, "teacherId")) && students.size() == 0) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", str(c, "id"));
                o.addProperty("schoolId", str(c, "schoolId"));
                o.addProperty("name", str(c, "name"));
                o.add("subjects", c.has("subjects") ? c.get("subjects") : new JsonArray()); // those taught to the class
                o.add("students", students);
                list.add(o);
            }
            return list;
        });
        b.on("PUT", "api/discussions/{discussId}/nick", req -> {
            JsonObject me = req.user();
            JsonObject m = member(req.store, req.get("discussId"), str(me, "id"));
            if (m == null) throw new Backend.Fail(403, "not a member");
            m.addProperty("nickName", req.get("nick"));
            return null;
        });
    }

    static JsonObject member(Store store, String discussId, String userId) {
        for (JsonObject m : store.where("discussMembers", "discussId", discussId)) {
            if (userId.equals(str(m, "userId"))) return m;
        }
        return null;
    }

    /** A membership and the member's account as the app reads it (DiscussMemberInfo). */
    static JsonObject memberInfo(Store store, String me, JsonObject m, JsonObject u) {
        JsonObject o = userEntity(store, me, u);
        o.addProperty("id", str(m, "id"));
        o.addProperty("accountId", str(u, "id"));
        o.addProperty("accountNickName", str(u, "nickName"));
        o.addProperty("groupNickName", str(m, "nickName"));
        o.addProperty("version1", 0);
        return o;
    }

    static JsonObject friendRow(Store store, String userId, String friendId) {
        for (JsonObject f : store.where("friends", "userId", userId)) {
            if (friendId.equals(str(f, "friendId"))) return f;
        }
        return null;
    }

    /** A user as the REST API sends it (UserEntity2): added and remark are the viewer's friendship. */
    static JsonObject userEntity(Store store, String me, JsonObject u) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "name", "type", "loginId", "phoneNumber", "nickName", "sex", "photoUrl"}) {
            o.addProperty(f, str(u, f));
        }
        JsonObject f = me == null ? null : friendRow(store, me, str(u, "id"));
        o.addProperty("added", f != null);
        o.addProperty("beDeleted", me == null || friendRow(store, str(u, "id"), me) == null);
        o.addProperty("remark", f == null ? null : str(f, "remark"));
        return o;
    }

    /** A friend as the app stores it (UserProfile). */
    static JsonObject friend(Store store, String me, JsonObject u, String remark) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(u, "id"));
        o.addProperty("nickName", str(u, "nickName"));
        o.addProperty("realName", str(u, "name"));
        o.addProperty("sex", str(u, "sex"));
        o.addProperty("photoUrl", str(u, "photoUrl"));
        o.addProperty("phoneNo", str(u, "phoneNumber"));
        o.addProperty("accountId", str(u, "loginId"));
        o.addProperty("type", str(u, "type"));
        o.addProperty("remark", remark);
        o.addProperty("myFriend", true);
        o.addProperty("othersFriend", friendRow(store, str(u, "id"), me) != null);
        return o;
    }

    /** A group as the app lists it (ItemInfo). */
    static JsonObject itemInfo(Store store, JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(d, "id"));
        o.addProperty("name", str(d, "name"));
        o.addProperty("type", "temporary");
        o.addProperty("ownerId", str(d, "ownerId"));
        JsonObject owner = store.find("users", str(d, "ownerId"));
        o.addProperty("ownerName", owner == null ? null : str(owner, "name"));
        o.addProperty("version1", d.get("version").getAsLong());
        o.addProperty("version2", d.get("version").getAsLong());
        o.addProperty("mine", true);
        o.add("photoUrls", new JsonArray());
        return o;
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
