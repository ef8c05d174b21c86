/*
 * Serves the patrol module's HTTP endpoints from the in-memory Store. register seeds a small site
 * when patrol_points is empty, then crud wires list, create, update and delete for each table.
 * Listed rows pass through a shape function that joins in names, points, types and users. Tasks
 * are not stored; task builds them on request from a schedule and a day, with an id of the
 * schedule id, an underscore and yyyyMMdd, so the id can be split back into both parts, and a
 * point counts as completed when a patrol record for it carries that day's date. check stores a
 * patrol record and opens one work order for each listed exception; an order keeps its steps
 * newest first in its tasks array, and open reads only the first. step ends that open step and
 * puts the next one in front: assign leads to handle, an accepted handle to confirm, a rejected
 * handle back to assign, and a rejected confirm back to handle.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The patrol module's endpoints (PatrolApiService, "patrol-server/..."): areas, points, lines,
 * point types and their check items, repair types and targets, schedules; today's tasks are
 * worked out from the schedules, a check at a point completes it in every task that holds it, and
 * each abnormal check item opens a work order that goes assign, handle, confirm (its steps newest
 * first).
 */
public class PatrolRoutes {
    static final String P = "patrol-server/";
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    public static void register(Backend b) {
        seed(b.store);
        crud(b, "patrol/lines", "patrol_lines", PatrolRoutes::line);
        crud(b, "areas", "patrol_areas", PatrolRoutes::area);
        crud(b, "points", "patrol_points", PatrolRoutes::point);
        crud(b, "point-types", "patrol_point_types", PatrolRoutes::pointType);
        crud(b, "patrol/targets", "patrol_targets", PatrolRoutes::target);
        crud(b, "repair-types", "patrol_repair_types", (s, r) -> r);
        crud(b, "repair/targets", "patrol_repair_targets", (s, r) -> r);
        crud(b, "repairs", "patrol_repairs", (s, r) -> r);
        crud(b, "patrol/schedules", "patrol_schedules", PatrolRoutes::schedule);
        b.on("GET", P + "points/targets", PatrolRoutes::pointTargets);
        b.on("GET", P + "preferences", r -> obj("serverTime", System.currentTimeMillis()));
        b.on("GET", P + "patrol/tasks", PatrolRoutes::tasks);
        b.on("GET", P + "patrol/tasks/{taskId}/points", r -> {
            String[] id = r.get("taskId").split("_");
            JsonObject task = task(r.store, r.store.find("patrol_schedules", id[0]), day(id[1], "yyyyMMdd"));
            return task.get("points");
        });
        b.on("POST", P + "patrols", PatrolRoutes::check);
        b.on("DELETE", P + "patrols/{id}", r -> r.store.delete("patrol_patrols", r.get("id")) ? null : notFound());
        b.on("GET", P + "patrols", r -> Store.array(inWindow(r, r.store.where("patrol_patrols", "createBy", r.get("userId")))));
        b.on("GET", P + "patrols/days", r -> {
            JsonArray days = new JsonArray();
            for (JsonObject p : inWindow(r, byUser(r.store.all("patrol_patrols"), r.get("userId")))) {
                String d = Store.str(p, "createTime").substring(0, 10) + " 00:00:00";
                if (!days.contains(new com.google.gson.JsonPrimitive(d))) days.add(d);
            }
            return days;
        });
        b.on("GET", P + "patrols/statistics", PatrolRoutes::statistics);
        b.on("GET", P + "orders/todo", r -> page(r, orders(r, true)));
        b.on("GET", P + "orders/finished", r -> page(r, orders(r, false)));
        b.on("GET", P + "orders/todoCount", r -> {
            int n = 0;
            for (JsonObject o : r.store.where("patrol_orders", "organizationId", r.get("organizationId"))) {
                if (open(o) != null) n++;
            }
            return n;
        });
        b.on("GET", P + "orders/{id}/details", r -> {
            JsonObject o = r.store.find("patrol_orders", r.get("id"));
            if (o == null) throw new Backend.Fail(404, "no such order");
            return o;
        });
        b.on("POST", P + "orders/assign", r -> step(r, "assign"));
        b.on("POST", P + "orders/process", r -> step(r, "handle"));
        b.on("POST", P + "orders/ack", r -> step(r, "confirm"));
        b.on("POST", P + "repair-confirms", r -> {
            JsonObject dto = r.json();
            JsonObject repair = r.store.find("patrol_repairs", Store.str(dto, "repairId"));
            if (repair == null) return notFound();
            dto.addProperty("id", r.store.nextId());
            dto.addProperty("createTime", now());
            repair.add("confirm", dto);
            return null;
        });
        b.on("GET", P + "repairs/my", r -> page(r, repairs(r, "createBy")));
        b.on("GET", P + "repairs/todo", r -> page(r, repairs(r, null)));
        b.on("GET", "user-server/departments/{deptId}/tree", PatrolRoutes::deptTree);
    }

    interface Shape {
        JsonObject apply(Store s, JsonObject row);
    }

    /** GET lists (filtered by the query fields the rows hold, and "filter" on the name), POST, PUT and DELETE. */
    static void crud(Backend b, String path, String table, Shape shape) {
        b.on("GET", P + path, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : r.store.all(table)) {
                if (matches(r, row)) rows.add(shape.apply(r.store, row.deepCopy()));
            }
            if (rows.isEmpty() && r.query.containsKey("qrCode")) throw new Backend.Fail(404, "no data");
            return page(r, rows);
        });
        b.on("POST", P + path, r -> {
            JsonObject row = r.json();
            row.remove("id");
            row.addProperty("createTime", now());
            r.store.insert(table, row);
            return row.get("id").getAsString();
        });
        b.on("PUT", P + path, r -> {
            JsonObject dto = r.json();
            JsonObject row = r.store.find(table, Store.str(dto, "id"));
            if (row == null) return notFound();
            dto.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
            row.addProperty("modifyTime", now());
            return null;
        });
        b.on("DELETE", P + path + "/{id}", r -> r.store.delete(table, r.get("id")) ? null : notFound());
    }

    static boolean matches(Backend.Req r, JsonObject row) {
        for (String key : r.query.keySet()) {
            String v = r.query.get(key);
            if (v == null || v.isEmpty() || key.equals("pi") || key.equals("ps")) continue;
            if (key.equals("filter")) {
                String name = Store.str(row, "name");
                if (name == null || !name.contains(v)) return false;
            } else if (row.has(key) && !v.equals(Store.str(row, key))) {
                return false;
            }
        }
        return true;
    }

    /** Page pi (from 1) of ps rows; no ps, or ps below 1, gives all. An empty page answers 404. */
    static Object page(Backend.Req r, List<JsonObject> rows) {
        int ps = r.getInt("ps", -1);
        int pi = r.getInt("pi", 1);
        List<JsonObject> out = ps < 1 ? rows : rows.subList(Math.min(rows.size(), (pi - 1) * ps), Math.min(rows.size(), pi * ps));
        if (out.isEmpty()) throw new Backend.Fail(404, "no data");
        return Store.array(out);
    }

    static Object notFound() {
        throw new Backend.Fail(500, "not found");
    }

    // ---- shapes: rows as the app reads them

    static JsonObject point(Store s, JsonObject p) {
        JsonObject area = s.find("patrol_areas", Store.str(p, "areaId"));
        p.addProperty("areaName", area == null ? "" : Store.str(area, "name"));
        JsonArray types = new JsonArray();
        for (String id : strings(p, "typeIds")) {
            JsonObject t = s.find("patrol_point_types", id);
            if (t != null) types.add(t);
        }
        p.add("types", types);
        p.addProperty("assigned", !schedulesOf(s, "pointIds", Store.str(p, "id")).isEmpty());
        return p;
    }

    static JsonObject area(Store s, JsonObject a) {
        JsonArray points = new JsonArray();
        s.where("patrol_points", "areaId", Store.str(a, "id")).forEach(p -> points.add(point(s, p.deepCopy())));
        a.add("points", points);
        return a;
    }

    static JsonObject line(Store s, JsonObject l) {
        JsonArray points = new JsonArray();
        for (String id : strings(l, "pointIds")) {
            JsonObject p = s.find("patrol_points", id);
            if (p != null) points.add(point(s, p.deepCopy()));
        }
        l.add("points", points);
        l.addProperty("assigned", !s.where("patrol_schedules", "lineId", Store.str(l, "id")).isEmpty());
        return l;
    }

    /** Users of a type come as {id, manager}; managers and ordinary users are also listed apart. */
    static JsonObject pointType(Store s, JsonObject t) {
        JsonArray users = new JsonArray(), man = new JsonArray(), ord = new JsonArray();
        if (t.has("users")) {
            for (JsonElement e : t.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                JsonObject user = s.find("users", Store.str(u, "id"));
                JsonObject tree = obj("id", Store.str(u, "id"));
                tree.addProperty("name", user == null ? Store.str(u, "id") : Store.str(user, "name"));
                tree.addProperty("manager", u.has("manager") && u.get("manager").getAsBoolean());
                users.add(tree);
                (tree.get("manager").getAsBoolean() ? man : ord).add(tree);
            }
        }
        t.add("users", users);
        t.add("manUsers", man);
        t.add("ordUsers", ord);
        return t;
    }

    static JsonObject target(Store s, JsonObject t) {
        JsonArray types = new JsonArray();
        for (String id : strings(t, "typeIds")) {
            JsonObject type = s.find("patrol_point_types", id);
            if (type != null) types.add(pointType(s, type.deepCopy()));
        }
        t.add("types", types);
        return t;
    }

    static JsonObject schedule(Store s, JsonObject sc) {
        JsonObject l = s.find("patrol_lines", Store.str(sc, "lineId"));
        sc.addProperty("lineName", l == null ? null : Store.str(l, "name"));
        JsonArray points = new JsonArray();
        for (String id : strings(sc, "pointIds")) {
            JsonObject p = s.find("patrol_points", id);
            if (p != null) points.add(p);
        }
        sc.add("points", points);
        JsonArray users = new JsonArray();
        for (String id : strings(sc, "userIds")) {
            JsonObject u = s.find("users", id);
            JsonObject tree = obj("id", id);
            tree.addProperty("name", u == null ? id : Store.str(u, "name"));
            users.add(tree);
        }
        sc.add("users", users);
        return sc;
    }

    // ---- checks and tasks

    /** The check items of the point with this QR code: the items of the point's types. */
    static Object pointTargets(Backend.Req r) {
        JsonObject p = r.store.first("patrol_points", "qrCode", r.get("qrCode"));
        if (p == null) throw new Backend.Fail(404, "no such point");
        List<String> types = strings(p, "typeIds");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : r.store.all("patrol_targets")) {
            for (String id : strings(t, "typeIds")) {
                if (types.contains(id)) {
                    out.add(obj("id", Store.str(t, "id")));
                    out.get(out.size() - 1).addProperty("name", Store.str(t, "name"));
                    out.get(out.size() - 1).addProperty("remark", Store.str(t, "remark"));
                    break;
                }
            }
        }
        if (out.isEmpty()) throw new Backend.Fail(404, "no data");
        return Store.array(out);
    }

    /** Records a check; each abnormal item opens a work order assigned to the managers of the point's types. */
    static Object check(Backend.Req r) {
        JsonObject dto = r.json();
        JsonObject p = r.store.first("patrol_points", "qrCode", Store.str(dto, "qrCode"));
        if (p == null) throw new Backend.Fail(500, "该点位不存在");
        JsonObject user = r.store.find("users", Store.str(dto, "userId"));
        JsonObject rec = new JsonObject();
        rec.addProperty("createTime", now());
        rec.addProperty("createBy", Store.str(dto, "userId"));
        rec.addProperty("createByName", user == null ? "" : Store.str(user, "name"));
        rec.addProperty("organizationId", Store.str(dto, "organizationId"));
        rec.addProperty("pointId", Store.str(p, "id"));
        rec.add("point", point(r.store, p.deepCopy()));
        rec.addProperty("remark", Store.str(dto, "remark"));
        JsonArray exceptions = dto.has("exceptions") ? dto.getAsJsonArray("exceptions") : new JsonArray();
        rec.add("exceptions", exceptions);
        r.store.insert("patrol_patrols", rec);
        for (JsonElement e : exceptions) {
            JsonObject ex = e.getAsJsonObject();
            JsonObject target = r.store.find("patrol_targets", Store.str(ex, "targetId"));
            JsonObject order = new JsonObject();
            order.addProperty("organizationId", Store.str(dto, "organizationId"));
            order.addProperty("createBy", Store.str(dto, "userId"));
            order.addProperty("createByName", Store.str(rec, "createByName"));
            order.addProperty("createTime", now());
            order.addProperty("pointId", Store.str(p, "id"));
            order.addProperty("pointName", Store.str(p, "name"));
            order.addProperty("pointAddress", Store.str(p, "address"));
            order.addProperty("areaId", Store.str(p, "areaId"));
            order.addProperty("areaName", Store.str(rec.getAsJsonObject("point"), "areaName"));
            order.addProperty("targetId", Store.str(ex, "targetId"));
            order.addProperty("targetName", target == null ? "" : Store.str(target, "name"));
            order.addProperty("remark", Store.str(ex, "remark"));
            order.add("photos", ex.has("photos") ? ex.get("photos") : new JsonArray());
            order.add("tasks", new JsonArray());
            List<String> managers = new ArrayList<>();
            for (String typeId : strings(p, "typeIds")) {
                JsonObject type = r.store.find("patrol_point_types", typeId);
                if (type == null || !type.has("users")) continue;
                for (JsonElement u : type.getAsJsonArray("users")) {
                    JsonObject o = u.getAsJsonObject();
                    if (o.has("manager") && o.get("manager").getAsBoolean()) managers.add(Store.str(o, "id"));
                }
            }
            addTask(r.store, order, "assign", "分配", managers);
            r.store.insert("patrol_orders", order);
        }
        return Store.str(rec, "id");
    }

    /** The tasks of the schedules (of userId, when given) for each day of [startTime, endTime]; "id" names one task. */
    static Object tasks(Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        String id = r.get("id");
        if (id != null && !id.isEmpty()) {
            String[] parts = id.split("_");
            JsonObject sc = r.store.find("patrol_schedules", parts[0]);
            if (sc != null) out.add(task(r.store, sc, day(parts[1], "yyyyMMdd")));
        } else {
            Date start = day(r.get("startTime"), TIME), end = day(r.get("endTime"), TIME);
            String userId = r.get("userId"), pointId = r.get("pointId");
            for (JsonObject sc : r.store.all("patrol_schedules")) {
                if (!empty(r.get("organizationId")) && !r.get("organizationId").equals(Store.str(sc, "organizationId"))) continue;
                if (!empty(userId) && !strings(sc, "userIds").contains(userId)) continue;
                Calendar c = Calendar.getInstance();
                c.setTime(start);
                for (int n = 0; c.getTime().before(end) && n < 62; n++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                    List<String> days = strings(sc, "days");
                    int weekday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
                    if (!days.isEmpty() && !days.contains(String.valueOf(weekday))) continue;
                    JsonObject task = task(r.store, sc, c.getTime());
                    if (!empty(pointId) && !task.toString().contains("\"" + pointId + "\"")) continue;
                    out.add(task);
                }
            }
        }
        if (out.isEmpty()) throw new Backend.Fail(404, "no data");
        return Store.array(out);
    }

    /** One schedule's task on one day: its points, each completed once a check at it is recorded that day. */
    static JsonObject task(Store s, JsonObject sc, Date day) {
        JsonObject shaped = schedule(s, sc.deepCopy());
        String d = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day);
        JsonObject task = new JsonObject();
        task.addProperty("id", Store.str(sc, "id") + "_" + d.replace("-", ""));
        task.addProperty("lineId", Store.str(sc, "lineId"));
        task.addProperty("lineName", Store.str(shaped, "lineName"));
        task.addProperty("remark", Store.str(sc, "remark"));
        task.addProperty("schoolId", Store.str(sc, "organizationId"));
        task.addProperty("allocateType", Store.str(sc, "allocateType"));
        task.addProperty("createTime", d + " 00:00:00");
        task.addProperty("startTime", d + " " + timeOf(Store.str(sc, "startTime"), "00:00:00"));
        task.addProperty("endTime", d + " " + timeOf(Store.str(sc, "endTime"), "23:59:59"));
        task.add("users", shaped.get("users"));
        List<String> pointIds = strings(sc, "pointIds");
        JsonObject line = s.find("patrol_lines", Store.str(sc, "lineId"));
        if (line != null) pointIds = strings(line, "pointIds");
        JsonArray points = new JsonArray();
        int done = 0;
        for (String pid : pointIds) {
            JsonObject p = s.find("patrol_points", pid);
            if (p == null) continue;
            JsonObject tp = new JsonObject();
            tp.addProperty("id", pid);
            tp.addProperty("name", Store.str(p, "name"));
            tp.addProperty("qrCode", Store.str(p, "qrCode"));
            tp.addProperty("address", Store.str(p, "address"));
            JsonObject rec = null;
            for (JsonObject c : s.where("patrol_patrols", "pointId", pid)) {
                if (Store.str(c, "createTime").startsWith(d)) rec = c;
            }
            tp.addProperty("completed", rec != null);
            if (rec != null) {
                tp.addProperty("completedTime", Store.str(rec, "createTime"));
                done++;
            }
            JsonArray targets = new JsonArray();
            for (JsonObject t : s.all("patrol_targets")) {
                for (String typeId : strings(t, "typeIds")) {
                    if (strings(p, "typeIds").contains(typeId)) {
                        JsonObject tt = obj("id", Store.str(t, "id"));
                        tt.addProperty("name", Store.str(t, "name"));
                        tt.addProperty("normal", rec == null || !rec.toString().contains("\"" + Store.str(t, "id") + "\""));
                        targets.add(tt);
                        break;
                    }
                }
            }
            tp.add("targets", targets);
            points.add(tp);
        }
        task.add("points", points);
        task.addProperty("rate", points.size() == 0 ? 0f : (float) done / points.size());
        return task;
    }

    static Object statistics(Backend.Req r) {
        JsonObject st = new JsonObject();
        int total = 0, completed = 0, unchecked = 0;
        try {
            JsonArray tasks = (JsonArray) tasks(r);
            for (JsonElement e : tasks) {
                total++;
                int open = 0;
                for (JsonElement p : e.getAsJsonObject().getAsJsonArray("points")) {
                    if (!p.getAsJsonObject().get("completed").getAsBoolean()) open++;
                }
                if (open == 0) completed++;
                if (day(Store.str(e.getAsJsonObject(), "endTime"), TIME).before(new Date())) unchecked += open;
            }
        } catch (Backend.Fail ignored) {
            // no tasks in the window
        }
        int mine = 0, all = 0;
        for (JsonObject o : r.store.where("patrol_orders", "organizationId", r.get("organizationId"))) {
            all++;
            if (String.valueOf(Store.str(o, "createBy")).equals(r.get("userId"))) mine++;
        }
        st.addProperty("totalTaskCount", total);
        st.addProperty("completedTaskCount", completed);
        st.addProperty("uncheckedPointCount", unchecked);
        st.addProperty("myExceptionCount", mine);
        st.addProperty("totalExceptionCount", all);
        return st;
    }

    // ---- work orders

    static JsonObject open(JsonObject order) {
        JsonArray tasks = order.getAsJsonArray("tasks");
        if (tasks.size() == 0) return null;
        JsonObject current = tasks.get(0).getAsJsonObject();
        return current.has("endTime") && !current.get("endTime").isJsonNull() ? null : current;
    }

    static void addTask(Store s, JsonObject order, String activityId, String activityName, List<String> assignees) {
        JsonObject t = new JsonObject();
        t.addProperty("id", s.nextId());
        t.addProperty("activityId", activityId);
        t.addProperty("activityName", activityName);
        t.addProperty("assigneeId", String.join(",", assignees));
        List<String> names = new ArrayList<>();
        for (String id : assignees) {
            JsonObject u = s.find("users", id);
            names.add(u == null ? id : Store.str(u, "name"));
        }
        t.addProperty("assigneeName", String.join(",", names));
        t.addProperty("createTime", now());
        t.add("comments", new JsonArray());
        t.add("photos", new JsonArray());
        JsonArray tasks = new JsonArray();
        tasks.add(t);
        tasks.addAll(order.getAsJsonArray("tasks"));
        order.add("tasks", tasks);
    }

    /** To-do: open orders waiting for the user; finished: orders with a step the user has ended. */
    static List<JsonObject> orders(Backend.Req r, boolean todo) {
        String userId = r.get("userId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r.store.where("patrol_orders", "organizationId", r.get("organizationId"))) {
            JsonObject cur = open(o);
            boolean waiting = cur != null && Store.str(cur, "assigneeId").contains(userId);
            boolean handled = false;
            for (JsonElement t : o.getAsJsonArray("tasks")) {
                JsonObject task = t.getAsJsonObject();
                handled |= task.has("endTime") && userId.equals(Store.str(task, "userId"));
            }
            if (todo ? waiting : handled) out.add(o);
        }
        return out;
    }

    /** Ends the open step (it must be the given one and waiting for the user) and opens the next. */
    static Object step(Backend.Req r, String activityId) {
        JsonObject dto = r.json();
        JsonObject order = r.store.find("patrol_orders", Store.str(dto, "orderId"));
        if (order == null) throw new Backend.Fail(404, "该工单已被删除");
        JsonObject cur = open(order);
        String userId = Store.str(dto, "userId");
        if (cur == null || !activityId.equals(Store.str(cur, "activityId"))
                || !Store.str(cur, "assigneeId").contains(String.valueOf(userId))) {
            throw new Backend.Fail(500, "该工单已被处理");
        }
        boolean yes = !"N".equals(Store.str(dto, "result"));
        cur.addProperty("endTime", now());
        cur.addProperty("userId", userId);
        cur.addProperty("result", yes ? "Y" : "N");
        if (!empty(Store.str(dto, "comment"))) cur.getAsJsonArray("comments").add(Store.str(dto, "comment"));
        if (dto.has("photos")) cur.add("photos", dto.get("photos"));
        List<String> assignees = strings(dto, "assigneeIds");
        if ("assign".equals(activityId)) {
            if (assignees.isEmpty()) throw new Backend.Fail(500, "请选择处理人");
            order.addProperty("assignedBy", userId);
            addTask(r.store, order, "handle", "处理", assignees);
            order.add("handlers", toArray(assignees));
        } else if ("handle".equals(activityId)) {
            addTask(r.store, order, yes ? "confirm" : "assign", yes ? "确认" : "分配", List.of(Store.str(order, "assignedBy")));
        } else if (!yes) {
            addTask(r.store, order, "handle", "处理", strings(order, "handlers"));
        }
        return null;
    }

    static List<JsonObject> repairs(Backend.Req r, String byField) {
        List<JsonObject> out = new ArrayList<>();
        String status = r.get("status");
        for (JsonObject rep : r.store.all("patrol_repairs")) {
            if (byField != null && !String.valueOf(r.get("userId")).equals(Store.str(rep, byField))) continue;
            boolean done = rep.has("confirm");
            if ("pending".equals(status) && done || "completed".equals(status) && !done) continue;
            JsonObject shaped = rep.deepCopy();
            JsonObject p = r.store.find("patrol_points", Store.str(rep, "pointId"));
            if (p != null) shaped.add("point", point(r.store, p.deepCopy()));
            JsonObject type = r.store.find("patrol_repair_types", Store.str(rep, "typeId"));
            shaped.addProperty("typeName", type == null ? "" : Store.str(type, "name"));
            out.add(shaped);
        }
        return out;
    }

    /**
     * The departments under deptId (a department, or a school for all of its departments) as one
     * flat list, each naming its parent (the top ones deptId), with their users when hasUser.
     */
    static Object deptTree(Backend.Req r) {
        String deptId = r.get("deptId");
        boolean users = "true".equals(r.get("hasUser"));
        JsonArray out = new JsonArray();
        List<JsonObject> depts = new ArrayList<>();
        for (JsonObject d : r.store.all("depts")) {
            if (deptId.equals(Store.str(d, "schoolId")) || deptId.equals(Store.str(d, "parentId"))) depts.add(d);
        }
        if (depts.isEmpty()) throw new Backend.Fail(404, "no such department");
        for (JsonObject d : depts) {
            JsonObject node = obj("id", Store.str(d, "id"));
            node.addProperty("name", Store.str(d, "name"));
            String parent = Store.str(d, "parentId");
            node.addProperty("parentId", parent == null ? deptId : parent);
            node.addProperty("isParent", true);
            out.add(node);
            if (!users) continue;
            for (JsonObject u : r.store.where("users", "deptId", Store.str(d, "id"))) {
                JsonObject un = obj("id", Store.str(u, "id"));
                un.addProperty("name", Store.str(u, "name"));
                un.addProperty("parentId", Store.str(d, "id"));
                un.addProperty("photoUrl", Store.str(u, "photoUrl"));
                un.addProperty("isParent", false);
                out.add(un);
            }
        }
        return out;
    }

    // ---- helpers

    static List<JsonObject> inWindow(Backend.Req r, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        String start = r.get("startTime"), end = r.get("endTime");
        for (JsonObject row : rows) {
            String t = Store.str(row, "createTime");
            if ((empty(start) || t.compareTo(start) >= 0) && (empty(end) || t.compareTo(end) <= 0)) out.add(row);
        }
        return out;
    }

    static List<JsonObject> byUser(List<JsonObject> rows, String userId) {
        if (empty(userId)) return rows;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) if (userId.equals(Store.str(row, "createBy"))) out.add(row);
        return out;
    }

    static List<String> schedulesOf(Store s, String field, String id) {
        List<String> out = new ArrayList<>();
        for (JsonObject sc : s.all("patrol_schedules")) if (strings(sc, field).contains(id)) out.add(Store.str(sc, "id"));
        return out;
    }

    static List<String> strings(JsonObject o, String field) {
        List<String> out = new ArrayList<>();
        if (o.has(field) && o.get(field).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(field)) {
                out.add(e.isJsonObject() ? Store.str(e.getAsJsonObject(), "id") : e.getAsString());
            }
        }
        return out;
    }

    static JsonArray toArray(List<String> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, Backend.GSON.toJsonTree(value));
        return o;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static String now() {
        return new SimpleDateFormat(TIME, Locale.US).format(new Date());
    }

    static Date day(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException | NullPointerException e) {
            throw new Backend.Fail(500, "bad time " + text);
        }
    }

    /** The time of day of a "yyyy-MM-dd HH:mm:ss" value. */
    static String timeOf(String dateTime, String def) {
        return dateTime == null || dateTime.length() < 19 ? def : dateTime.substring(11);
    }

    /** A small site for the school of the seed data: one area, two points, a line patrolled every day by u1. */
    static void seed(Store s) {
        if (!s.all("patrol_points").isEmpty()) return;
        s.insert("patrol_areas", json("{id:'a1',name:'Teaching Building',organizationId:'s1'}"));
        s.insert("patrol_point_types", json("{id:'t1',name:'Fire safety',organizationId:'s1',users:[{id:'u1',manager:true},{id:'u2',manager:false}]}"));
        s.insert("patrol_targets", json("{id:'g1',name:'Extinguisher',remark:'pressure in the green',organizationId:'s1',typeIds:['t1']}"));
        s.insert("patrol_targets", json("{id:'g2',name:'Exit sign',organizationId:'s1',typeIds:['t1']}"));
        s.insert("patrol_points", json("{id:'p1',name:'Gate',areaId:'a1',qrCode:'P001',address:'Floor 1',organizationId:'s1',typeIds:['t1']}"));
        s.insert("patrol_points", json("{id:'p2',name:'Stairs',areaId:'a1',qrCode:'P002',address:'Floor 2',organizationId:'s1',typeIds:['t1']}"));
        s.insert("patrol_lines", json("{id:'l1',name:'Morning round',organizationId:'s1',pointIds:['p1','p2'],remark:'daily'}"));
        s.insert("patrol_schedules", json("{id:'sc1',lineId:'l1',organizationId:'s1',userIds:['u1'],days:[0,1,2,3,4,5,6],"
                + "startTime:'1970-01-01 00:00:00',endTime:'1970-01-01 23:59:59',allocateType:'group'}"));
        s.insert("patrol_repair_types", json("{id:'rt1',name:'Lighting',organizationId:'s1',users:[{id:'u1'}]}"));
        s.insert("patrol_repair_targets", json("{id:'rg1',name:'Lamp',organizationId:'s1',typeId:'rt1',types:[{id:'rt1',name:'Lighting'}]}"));
    }

    static JsonObject json(String text) {
        return com.google.gson.JsonParser.parseString(text).getAsJsonObject();
    }
}
