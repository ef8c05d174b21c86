package stub.server;

import com.google.gson.JsonObject;

import static stub.server.Store.str;

/**
 * The main app's endpoints (RepositoryConfig): sign-in by password, phone code or WeChat openid,
 * logout, server time, upgrade check, and WeChat's own sign-in API (oauth2/access_token and
 * userinfo under /sns/) that WXEntryActivity calls.
 */
public class MainRoutes {
    public static void register(Backend b) {
        DashboardRoutes.register(b);
        b.on("POST", "api/auth/login", MainRoutes::login);
        b.on("POST", "api/auth/login/wechat", MainRoutes::login);
        b.on("GET", "api/auth/verify-code", MainRoutes::sendCode);
        b.on("POST", "api/auth/logout", req -> {
            req.user();
            req.store.signOut(req.headers.get("authorization").replaceFirst("^Bearer ", ""));
            return null;
        });
        b.on("GET", "api/users/{userId}/permissions", req -> {
            req.user();
            JsonObject user = req.store.find("users", req.get("userId"));
            return user == null ? null : user.get("permissions");
        });
        // The schools the teacher works at, each with the teacher's dept there.
        b.on("GET", "api/users/{userId}/depts", req -> {
            req.user();
            JsonObject user = req.store.find("users", req.get("userId"));
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            JsonObject school = user == null ? null : req.store.find("schools", str(user, "schoolId"));
            if (school != null) {
                JsonObject info = school.deepCopy();
                JsonObject dept = req.store.find("depts", str(user, "deptId"));
                if (dept != null) info.add("dept", dept);
                out.add(info);
            }
            if (user != null && user.has("otherDeptIds")) { // a teacher at further schools: one dept at each
                for (com.google.gson.JsonElement id : user.getAsJsonArray("otherDeptIds")) {
                    JsonObject dept = req.store.find("depts", id.getAsString());
                    JsonObject info = req.store.find("schools", str(dept, "schoolId")).deepCopy();
                    info.add("dept", dept);
                    out.add(info);
                }
            }
            return out;
        });
        // The school's depts; a top-level one names the school as its parent.
        b.on("GET", "api/schools/{schoolId}/depts", req -> {
            req.user();
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            for (JsonObject d : req.store.where("depts", "schoolId", req.get("schoolId"))) {
                JsonObject o = d.deepCopy();
                if (str(d, "parentId") == null) o.addProperty("parentId", req.get("schoolId"));
                out.add(o);
            }
            return out;
        });
        // One level of the dept picker: the child depts of a dept (of a school: its top-level
        // depts) and the staff in it.
        b.on("GET", "api/depts/{deptId}/contacts", req -> {
            req.user();
            String id = req.get("deptId");
            boolean school = req.store.find("schools", id) != null;
            com.google.gson.JsonArray depts = new com.google.gson.JsonArray();
            for (JsonObject d : req.store.all("depts")) {
                if (school ? id.equals(str(d, "schoolId")) && str(d, "parentId") == null : id.equals(str(d, "parentId"))) depts.add(d);
            }
            com.google.gson.JsonArray contacts = new com.google.gson.JsonArray();
            for (JsonObject u : req.store.where("users", "deptId", id)) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "name", "deptId", "phoneNumber"}) o.addProperty(f, str(u, f));
                contacts.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("depts", depts);
            o.add("contacts", contacts);
            return o;
        });
        // Everything below a dept, flat: its depts at any depth (isParent) and the staff in each.
        b.on("GET", "api/depts/{deptId}/tree", req -> {
            req.user();
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            java.util.ArrayDeque<String> todo = new java.util.ArrayDeque<>(java.util.List.of(req.get("deptId")));
            while (!todo.isEmpty()) {
                String id = todo.poll();
                for (JsonObject d : req.store.where("depts", "parentId", id)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(d, "id"));
                    o.addProperty("name", str(d, "name"));
                    o.addProperty("parentId", id);
                    o.addProperty("isParent", true);
                    out.add(o);
                    todo.add(str(d, "id"));
                }
                for (JsonObject u : req.store.where("users", "deptId", id)) {
                    JsonObject o = new JsonObject();
                    for (String f : new String[]{"id", "name", "sex"}) o.addProperty(f, str(u, f));
                    o.addProperty("phone", str(u, "phoneNumber"));
                    o.addProperty("parentId", id);
                    out.add(o);
                }
            }
            return out;
        });
        b.on("GET", "api/schools", req -> Store.array(SchoolRoutes.filter(req.store.all("schools"), req.get("schoolName"), "name")));
        // The user's business list (notices, homework, leaves, votes sent by or to the user), by
        // entry id, type, read state ("true": viewed "T") and time of creation.
        b.on("GET", "api/tasks", req -> {
            JsonObject me = req.user();
            java.time.ZonedDateTime day = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault());
            long today = day.toInstant().toEpochMilli(), dayMs = 86_400_000L;
            long week = day.minusDays(day.getDayOfWeek().getValue() - 1).toInstant().toEpochMilli();
            java.util.Map<String, long[]> times = java.util.Map.of("today", new long[]{today, Long.MAX_VALUE},
                    "yesterday", new long[]{today - dayMs, today}, "thisWeek", new long[]{week, Long.MAX_VALUE},
                    "lastWeek", new long[]{week - 7 * dayMs, week}, "beforeLastWeek", new long[]{Long.MIN_VALUE, week - 7 * dayMs});
            long[] range = times.getOrDefault(String.valueOf(req.get("time")), new long[]{Long.MIN_VALUE, Long.MAX_VALUE});
            String user = req.get("userId") != null ? req.get("userId") : str(me, "id"), id = req.get("id"), read = req.get("read");
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            for (JsonObject t : req.store.all("tasks")) {
                JsonObject busi = t.getAsJsonObject("busi");
                boolean mine = user.equals(str(busi, "author")) || String.valueOf(t.get("toUser")).contains("\"" + user + "\"");
                long created = busi.get("createdDate").getAsLong();
                if (!mine || (id != null && !id.equals(str(t, "id"))) || created < range[0] || created >= range[1]) continue;
                if (read != null && Boolean.parseBoolean(read) != "T".equals(str(t, "viewed"))) continue;
                if ((req.get("type") != null && !req.get("type").equals(str(busi, "type")))
                        || (req.get("busiType") != null && !req.get("busiType").equals(str(busi, "type")))) continue;
                out.add(t);
            }
            return out;
        });
        // The school's staff, each under its dept (the contact tree).
        b.on("GET", "api/users/{userId}/tree", req -> {
            req.user();
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            for (JsonObject u : req.store.where("users", "schoolId", req.get("schoolId"))) {
                if (str(u, "deptId") == null) continue;
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "name", "deptId", "phoneNumber"}) o.addProperty(f, str(u, f));
                out.add(o);
            }
            return out;
        });
        // A guardian's children, with their class and school names (UserEntity).
        b.on("GET", "api/users/{userId}/students", req -> {
            req.user();
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            for (JsonObject s : req.store.where("students", "guardianId", req.get("userId"))) {
                JsonObject o = s.deepCopy();
                JsonObject clazz = req.store.find("classes", str(s, "classId"));
                JsonObject school = req.store.find("schools", str(s, "schoolId"));
                if (clazz != null) o.addProperty("className", str(clazz, "name"));
                if (school != null) o.addProperty("schoolName", str(school, "name"));
                out.add(o);
            }
            return out;
        });
        b.on("GET", "api/time", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("serverTime", String.valueOf(System.currentTimeMillis()));
            return o;
        });
        b.on("GET", "api/app/version", req -> latestVersion(req.store));
        // The newest version's package (base64 in "package"), where the app's upgrade downloads it: <build>/edu-<app>.apk
        for (String build : new String[]{"release", "test", "dev_host", "dev_ip"}) {
            b.on("GET", build + "/{file}", req -> {
                JsonObject latest = latestVersion(req.store);
                Backend.Reply r = Backend.envelope(404, "no package", null);
                if (latest == null || str(latest, "package") == null) {
                    r.status = 404;
                } else {
                    r.bytes = java.util.Base64.getDecoder().decode(str(latest, "package"));
                }
                return r;
            });
        }
        // The dashboard's news banners of a school, the school's cameras, my profile (nickname, sex)
        // and its review states.
        b.on("GET", "api/news", req -> Store.array(req.store.where("news", "schoolId", req.get("ownerId"))));
        b.on("GET", "api/schools/{schoolId}/cameras", req -> {
            req.user();
            return Store.array(req.store.where("cameras", "schoolId", req.get("schoolId")));
        });
        // The camera relay (a device gateway; unnamed.CameraRepository asks these in its stead):
        // the schools it serves and the cameras it reaches (those with a stream), a camera's
        // snapshot, live stream and recording (playback), each answer a relay message.
        b.on("GET", "relay/online", req -> {
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            for (JsonObject c : req.store.all("cameras")) {
                if (str(c, "stream") != null && !out.contains(c.get("schoolId"))) out.add(c.get("schoolId"));
            }
            return out;
        });
        b.on("GET", "relay/schools/{schoolId}/cameras", req -> {
            com.google.gson.JsonArray ips = new com.google.gson.JsonArray();
            for (JsonObject c : req.store.where("cameras", "schoolId", req.get("schoolId"))) {
                if (str(c, "stream") != null) ips.add(str(c, "ip"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("__event", "rsp-cameras");
            o.add("cameras", ips);
            return o;
        });
        b.on("GET", "relay/schools/{schoolId}/cameras/{ip}/{event}", req -> {
            JsonObject camera = null;
            for (JsonObject c : req.store.where("cameras", "schoolId", req.get("schoolId"))) {
                if (req.get("ip").equals(str(c, "ip")) && str(c, "stream") != null) camera = c;
            }
            if (camera == null) throw new Backend.Fail(404, "camera not reached");
            JsonObject o = new JsonObject();
            o.addProperty("__event", "rsp-" + req.get("event"));
            o.addProperty("cameraIp", req.get("ip"));
            if ("stream".equals(req.get("event"))) o.addProperty("stream", str(camera, "stream"));
            else if ("playback".equals(req.get("event"))) {
                // A recording from the given time: its own stream id, played at the given speed.
                String time = req.get("time"), speed = req.get("speed");
                o.addProperty("streamId", "playback-" + req.get("ip") + "-" + time);
                o.addProperty("stream", str(camera, "stream") + "?start=" + java.net.URLEncoder.encode(time, java.nio.charset.StandardCharsets.UTF_8)
                        + (speed == null ? "" : "&speed=" + speed));
                o.addProperty("startTime", time);
                o.addProperty("speed", speed);
            } else if (!"stop".equals(req.get("event"))) o.addProperty("dataUrl", str(camera, "snapshotUrl"));
            return o;
        });
        b.on("PUT", "api/users/profile", req -> {
            JsonObject me = req.user();
            JsonObject body = req.json();
            if (!str(me, "id").equals(str(body, "id"))) throw new Backend.Fail(10005, "not your profile");
            for (String field : new String[]{"nickName", "sex"}) {
                if (body.has(field) && !body.get(field).isJsonNull()) me.add(field, body.get(field));
            }
            return "ok";
        });
        b.on("GET", "api/users/{userId}/profile-status", req -> {
            req.user();
            return Store.array(req.store.where("profileStatus", "userId", req.get("userId")));
        });
        // The school module's patrol points by the code on their QR label (the scan router opens
        // one), or a school's points, and the check items of a point or of the school.
        b.on("GET", "api/patrol/points", req -> {
            req.user();
            String code = req.get("qrCode");
            java.util.List<JsonObject> points = code != null ? req.store.where("pms_patrol_points", "qrCode", code)
                    : req.store.where("pms_patrol_points", "schoolId", req.get("schoolId"));
            if (points.isEmpty() && code != null) throw new Backend.Fail(404, "no data");
            return Store.array(points);
        });
        b.on("GET", "api/patrol/targets", req -> {
            req.user();
            if (req.get("pointId") == null) return Store.array(req.store.where("pms_patrol_targets", "schoolId", req.get("schoolId")));
            JsonObject point = req.store.find("pms_patrol_points", req.get("pointId"));
            if (point == null) throw new Backend.Fail(404, "no data");
            return point.get("targets");
        });
        // WeChat's sign-in API: an auth code (what the WeChat app hands back) for a token, then the user info.
        b.on("GET", "sns/oauth2/access_token", req -> {
            JsonObject o = new JsonObject();
            JsonObject account = req.store.first("wechat", "code", req.get("code"));
            if (account == null) {
                o.addProperty("errcode", 40029);
                o.addProperty("errmsg", "invalid code");
                return Backend.raw(o);
            }
            String token = req.store.nextId();
            account.addProperty("accessToken", token);
            o.addProperty("access_token", token);
            o.addProperty("expires_in", 7200);
            o.addProperty("openid", str(account, "openid"));
            o.addProperty("scope", "snsapi_userinfo");
            return Backend.raw(o);
        });
        b.on("GET", "sns/userinfo", req -> {
            JsonObject account = req.store.first("wechat", "openid", req.get("openid"));
            JsonObject o = new JsonObject();
            if (account == null || !req.get("access_token").equals(str(account, "accessToken"))) {
                o.addProperty("errcode", 40001);
                o.addProperty("errmsg", "invalid access_token");
                return Backend.raw(o);
            }
            o.addProperty("openid", str(account, "openid"));
            o.addProperty("nickname", str(account, "nickname"));
            o.addProperty("sex", 1);
            return Backend.raw(o);
        });
    }

    /** POST body: the app's LoginRequest {type: account|mobile|wechat, userName, password, phoneNumber, authCode, openId, role}. */
    static Object login(Backend.Req req) {
        JsonObject body = req.json();
        String type = str(body, "type");
        Store store = req.store;
        JsonObject user;
        if ("mobile".equals(type)) {
            String phone = digits(str(body, "phoneNumber"));
            user = store.first("users", "phoneNumber", phone);
            if (user == null) throw new Backend.Fail(10004, "account not found");
            if (!store.useCode(phone, str(body, "authCode"))) throw new Backend.Fail(10002, "wrong verification code");
        } else if ("wechat".equals(type)) {
            user = store.first("users", "openId", str(body, "openId"));
            if (user == null) throw new Backend.Fail(10004, "no account bound to this WeChat user");
        } else {
            String name = digits(str(body, "userName"));
            user = store.first("users", "loginId", name);
            if (user == null) user = store.first("users", "phoneNumber", name);
            if (user == null) throw new Backend.Fail(10004, "account not found");
            if (!str(user, "password").equals(str(body, "password"))) throw new Backend.Fail(10001, "wrong password");
        }
        // The account is signed in whatever its role: the app turns away one that is not a teacher.
        JsonObject data = user.deepCopy();
        data.remove("accessToken");
        return Backend.envelope(200, "ok", data).header("Authorization", store.signIn(user));
    }

    static Object sendCode(Backend.Req req) {
        String phone = digits(req.get("phone"));
        if (req.store.first("users", "phoneNumber", phone) == null) throw new Backend.Fail(10004, "account not found");
        // the text message a phone would show
        System.out.println("(text message to " + phone + ") verification code " + req.store.newCode(phone));
        return "sent";
    }

    /** Phone numbers may come with the spaces the app's field groups them by. */
    static String digits(String phone) {
        return phone == null ? null : phone.replaceAll("\\s", "");
    }

    static JsonObject latestVersion(Store store) {
        JsonObject latest = null;
        for (JsonObject v : store.all("versions")) {
            if (latest == null || v.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt()) latest = v;
        }
        return latest;
    }
}
