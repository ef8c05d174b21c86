package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The school module's shift scheduling and sign statistics (SchoolApiService "api/shift/...",
 * "api/holidays", "api/depts/users", "api/sign/statistics", "api/sign/unsigned"): shift times,
 * shift plans that give a set of users one shift time on some weekdays or dates, and the counts a
 * user's sign records make against those plans (a sign-in after the shift starts is late, a
 * sign-out before it ends is early).
 */
public class ShiftRoutes {

    public static void register(Backend b) {
        b.on("GET", "api/shift/times", r -> SchoolRoutes.sorted(r.store.where("shift_times", "organizationId", r.get("schoolId")), "sn"));
        b.on("POST", "api/shift/times", r -> Store.str(r.store.insert("shift_times", stamped(r.json())), "id"));
        b.on("PUT", "api/shift/times", r -> SchoolRoutes.update(r.store, "shift_times", r.json()));
        b.on("DELETE", "api/shift/times/{id}", r -> SchoolRoutes.deleted(r.store.delete("shift_times", r.get("id"))));

        b.on("GET", "api/shift/plans", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : SchoolRoutes.filter(r.store.where("shift_plans", "organizationId", r.get("schoolId")), r.get("filter"), "name")) {
                out.add(0, plan(r.store, p));
            }
            return SchoolRoutes.paged(r, out);
        });
        b.on("POST", "api/shift/plans", r -> Store.str(r.store.insert("shift_plans", stamped(r.json())), "id"));
        b.on("PUT", "api/shift/plans", r -> SchoolRoutes.update(r.store, "shift_plans", r.json()));
        b.on("DELETE", "api/shift/plans/{id}", r -> SchoolRoutes.deleted(r.store.delete("shift_plans", r.get("id"))));

        b.on("GET", "api/holidays", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : r.store.all("holidays")) {
                if (SchoolRoutes.within(day(Store.str(h, "date")), r.get("startDate"), r.get("endDate"))) out.add(h);
            }
            return Store.array(out);
        });

        // the departments of the school and the users placed in them (teachers and staff; a
        // guardian has no department), as one flat list
        b.on("GET", "api/depts/users", r -> {
            String schoolId = SchoolRoutes.schoolIdOf(r.store, r.get("accountId"));
            JsonArray out = new JsonArray();
            for (JsonObject d : r.store.where("depts", "schoolId", schoolId)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(d, "id"));
                o.addProperty("name", Store.str(d, "name"));
                o.addProperty("parentId", Store.str(d, "parentId") == null ? r.get("accountId") : Store.str(d, "parentId"));
                o.addProperty("isParent", true);
                out.add(o);
            }
            for (JsonObject u : r.store.where("users", "schoolId", schoolId)) {
                if (Store.str(u, "deptId") == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(u, "id"));
                o.addProperty("name", Store.str(u, "name"));
                o.addProperty("parentId", Store.str(u, "deptId"));
                o.addProperty("photo", Store.str(u, "photoUrl"));
                o.addProperty("sex", Store.str(u, "sex"));
                o.addProperty("isParent", false);
                out.add(o);
            }
            return out;
        });

        b.on("GET", "api/sign/statistics", r -> {
            JsonObject user = SchoolRoutes.need(r.store.find("users", r.get("userId")));
            JsonObject dept = r.store.find("depts", Store.str(user, "deptId"));
            long should = 0, in = 0, out = 0, late = 0, early = 0;
            LocalDate last = LocalDate.parse(day(r.get("endDate")));
            if (last.isAfter(LocalDate.now())) last = LocalDate.now();
            for (LocalDate d = LocalDate.parse(day(r.get("startDate"))); !d.isAfter(last); d = d.plusDays(1)) {
                JsonObject time = shiftOf(r.store, r.get("schoolId"), Store.str(user, "id"), d);
                String first = null, lastOut = null;
                for (JsonObject s : r.store.where("signs", "userId", Store.str(user, "id"))) {
                    String t = Store.str(s, "createTime");
                    if (!d.toString().equals(day(t))) continue;
                    if ("0".equals(Store.str(s, "type")) && (first == null || t.compareTo(first) < 0)) first = t;
                    if ("1".equals(Store.str(s, "type")) && (lastOut == null || t.compareTo(lastOut) > 0)) lastOut = t;
                }
                if (time != null) should++;
                if (first != null) {
                    in++;
                    if (time != null && clock(first).compareTo(clock(Store.str(time, "startTime"))) > 0) late++;
                }
                if (lastOut != null) {
                    out++;
                    if (time != null && clock(lastOut).compareTo(clock(Store.str(time, "endTime"))) < 0) early++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("departmentId", Store.str(user, "deptId"));
            o.addProperty("departmentName", dept == null ? null : Store.str(dept, "name"));
            o.addProperty("shouldCount", should);
            o.addProperty("actualInCount", in);
            o.addProperty("actualOutCount", out);
            o.addProperty("arriveLateCount", late);
            o.addProperty("leaveEarlyCount", early);
            return SchoolRoutes.paged(r, SchoolRoutes.one(o));
        });

        // the school's teachers with no sign-in on the day, each with the leaves that cover it
        b.on("GET", "api/sign/unsigned", r -> {
            String date = day(r.get("date"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : r.store.where("users", "schoolId", SchoolRoutes.schoolIdOf(r.store, r.get("schoolId")))) {
                if (!"teacher".equals(Store.str(u, "type"))) continue;
                boolean signed = false;
                for (JsonObject s : r.store.where("signs", "userId", Store.str(u, "id"))) {
                    if ("0".equals(Store.str(s, "type")) && date.equals(day(Store.str(s, "createTime")))) signed = true;
                }
                if (signed) continue;
                JsonObject o = new JsonObject();
                o.addProperty("userId", Store.str(u, "id"));
                o.addProperty("userName", Store.str(u, "name"));
                o.addProperty("sex", Store.str(u, "sex"));
                o.addProperty("avatar", Store.str(u, "photoUrl"));
                JsonArray leaves = new JsonArray();
                for (JsonObject l : r.store.where("teacher_leaves", "createBy", Store.str(u, "id"))) {
                    if ("N".equals(Store.str(l, "approveStatus"))) continue;
                    if (date.compareTo(day(Store.str(l, "startTime"))) < 0 || date.compareTo(day(Store.str(l, "endTime"))) > 0) continue;
                    JsonObject leave = new JsonObject();
                    for (String k : new String[]{"typeName", "startTime", "endTime", "reason"}) leave.add(k, l.get(k));
                    leaves.add(leave);
                }
                o.add("leaves", leaves);
                out.add(o);
            }
            return Store.array(out);
        });
    }

    static JsonObject stamped(JsonObject o) {
        o.addProperty("createTime", SchoolRoutes.now());
        return o;
    }

    /** A plan as the app reads it: its shift time, its users by name, and whether it has begun. */
    static JsonObject plan(Store s, JsonObject p) {
        JsonObject o = p.deepCopy();
        o.add("time", s.find("shift_times", Store.str(p, "timeId")));
        JsonArray users = new JsonArray();
        for (JsonElement id : array(p, "userIds")) {
            JsonObject u = s.find("users", id.getAsString());
            if (u == null) continue;
            JsonObject user = new JsonObject();
            user.addProperty("id", Store.str(u, "id"));
            user.addProperty("name", Store.str(u, "name"));
            user.addProperty("photo", Store.str(u, "photoUrl"));
            user.addProperty("parentId", Store.str(u, "deptId"));
            users.add(user);
        }
        o.add("users", users);
        String today = LocalDate.now().toString();
        String begins = Store.str(p, "cycleStartTime");
        if ("day".equals(Store.str(p, "type"))) {
            begins = null;
            for (JsonElement d : array(p, "days")) {
                if (begins == null || day(d.getAsString()).compareTo(begins) < 0) begins = day(d.getAsString());
            }
        }
        o.addProperty("effectFlag", begins == null ? !"day".equals(Store.str(p, "type")) : day(begins).compareTo(today) <= 0);
        return o;
    }

    /** The shift time of the plan that gives the user work on that day, or null: a day off. */
    static JsonObject shiftOf(Store s, String schoolId, String userId, LocalDate d) {
        boolean holiday = false;
        for (JsonObject h : s.where("holidays", "type", "3")) {
            if (d.toString().equals(day(Store.str(h, "date")))) holiday = true;
        }
        for (JsonObject p : s.where("shift_plans", "organizationId", schoolId)) {
            if (!contains(array(p, "userIds"), userId)) continue;
            boolean works = false;
            if ("day".equals(Store.str(p, "type"))) {
                for (JsonElement e : array(p, "days")) works |= d.toString().equals(day(e.getAsString()));
            } else {
                // a weekly plan skips the holidays unless it says it works on them ("holiday")
                boolean onHolidays = p.has("holiday") && p.get("holiday").getAsBoolean();
                works = contains(array(p, "weeks"), String.valueOf(d.getDayOfWeek().getValue() % 7))
                        && SchoolRoutes.within(d.toString(), day(Store.str(p, "cycleStartTime")), day(Store.str(p, "cycleEndTime")))
                        && (onHolidays || !holiday);
            }
            if (works) return s.find("shift_times", Store.str(p, "timeId"));
        }
        return null;
    }

    static JsonArray array(JsonObject o, String field) {
        return o.has(field) && o.get(field).isJsonArray() ? o.getAsJsonArray(field) : new JsonArray();
    }

    static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    /** "yyyy-MM-dd" of a "yyyy-MM-dd HH:mm:ss" time (null stays null). */
    static String day(String time) {
        return time == null || time.length() < 10 ? time : time.substring(0, 10);
    }

    /** "HH:mm:ss" of a "yyyy-MM-dd HH:mm:ss" time. */
    static String clock(String time) {
        return time == null || time.length() < 19 ? "" : time.substring(11, 19);
    }
}
