package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The school module's endpoints (SchoolApiService, "api/..."): classes with their teachers,
 * students and pick-up persons (takers, approved by the class teacher), class moments with likes,
 * comments and the message list, teacher leave with its approval steps, votes with their results,
 * clock-in records, the patrol with the tasks its schedules give each day, and the patrol issue
 * counts the dashboard shows. Lists are paged by pi/ps (ps < 1: all) and carry the full count in
 * "total".
 */
public class SchoolRoutes {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    public static void register(Backend b) {
        seed(b.store);
        // classes, teachers, students, subjects
        b.on("GET", "api/teachers/{teacherId}/classes", r -> paged(r, filter(classesOf(r.store, r.get("teacherId")), r.get("filter"), "name")));
        b.on("GET", "api/classes/userId/{userId}", r -> Store.array(classesOf(r.store, r.get("userId"))));
        b.on("GET", "api/classes/{classId}/teachers", r -> {
            JsonObject c = need(r.store.find("classes", r.get("classId")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : r.store.where("users", "type", "teacher")) {
                if (Store.str(u, "id").equals(Store.str(c, "teacherId")) || member(c, "teacherIds", Store.str(u, "id"))) {
                    out.add(person(u));
                }
            }
            return Store.array(out);
        });
        b.on("GET", "api/classes/{classId}/students", r -> Store.array(students(r.store, r.store.where("students", "classId", r.get("classId")))));
        b.on("GET", "api/students", r -> Store.array(students(r.store, one(r.store.find("students", r.get("id"))))));
        // the school's staff to pick from (leave approvers), by name, each with the spelling the picker groups by
        b.on("GET", "api/users", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : filter(r.store.where("users", "type", "teacher"), r.get("filter"), "name")) {
                if (!Store.str(u, "schoolId").equals(schoolIdOf(r.store, r.get("schoolCode")))) continue;
                JsonObject o = person(u);
                o.addProperty("deptId", Store.str(u, "deptId"));
                o.addProperty("py", Store.str(u, "name"));
                out.add(o);
            }
            out.sort(java.util.Comparator.comparing(o -> Store.str(o, "py")));
            return paged(r, out);
        });
        // a student's invitation code (parents join with it): made once, then kept on the student
        b.on("GET", "api/students/{studentId}/invitationCodes", r -> {
            JsonObject st = need(r.store.find("students", r.get("studentId")));
            if (!st.has("invitationCode")) st.addProperty("invitationCode", String.valueOf(100000 + new java.util.Random().nextInt(900000)));
            return Store.str(st, "invitationCode");
        });
        // a person's photo (type "student": a student's avatar), answered with its address
        b.on("POST", "api/photos", r -> {
            JsonObject in = form(r);
            if (!in.has("attachment")) throw new Backend.Fail(400, "no photo");
            JsonObject st = need(r.store.find("students", Store.str(in, "id")));
            st.addProperty("photoUrl", in.getAsJsonArray("attachment").get(0).getAsString());
            return Store.str(st, "photoUrl");
        });
        // the school's departments and staff as tree rows (the person pickers and the patrol daily
        // report join them): the school's top departments hang under the school itself (deptId)
        b.on("GET", "api/depts", r -> {
            String school = schoolIdOf(r.store, r.get("deptId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : r.store.where("depts", "schoolId", school)) {
                JsonObject parent = r.store.find("depts", Store.str(d, "parentId"));
                if (parent == null) continue; // the school's own root
                if (!blank(r.get("name")) && !Store.str(d, "name").contains(r.get("name"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(d, "id"));
                o.addProperty("name", Store.str(d, "name"));
                o.addProperty("parentId", Store.str(parent, "parentId") == null ? r.get("deptId") : Store.str(parent, "id"));
                out.add(o);
            }
            return Store.array(out);
        });
        b.on("GET", "api/teachers", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : r.store.where("users", "schoolId", schoolIdOf(r.store, r.get("deptId")))) {
                if (!"teacher".equals(Store.str(u, "type"))) continue;
                if (!blank(r.get("name")) && !Store.str(u, "name").contains(r.get("name"))) continue;
                JsonObject o = person(u);
                o.addProperty("deptId", Store.str(u, "deptId"));
                o.addProperty("sex", Store.str(u, "sex"));
                out.add(o);
            }
            return Store.array(out);
        });
        b.on("GET", "api/subjects", r -> Store.array(r.store.where("subjects", "schoolId", schoolIdOf(r.store, r.get("schoolId")))));
        b.on("GET", "api/schedules", r -> Store.array(r.store.where("schedules", "classId", r.get("classId"))));
        b.on("GET", "api/seatings", r -> Store.array(r.store.where("seatings", "classId", r.get("classId"))));

        // pick-up persons
        b.on("GET", "api/takers", SchoolRoutes::takers);
        b.on("POST", "api/takers", r -> {
            JsonObject t = taker(r);
            t.addProperty("approvalStatus", "P");
            t.addProperty("createTime", now());
            r.store.insert("takers", t);
            JsonObject student = r.store.find("students", Store.str(t, "studentId")), clazz = student == null ? null : r.store.find("classes", Store.str(student, "classId"));
            ChatRoutes.notice("approveTaker", Store.str(t, "id"), "Pick-up person", Store.str(t, "name"), Store.str(r.user(), "id"), java.util.Collections.singletonList(Store.str(clazz, "teacherId")));
            return t.get("id");
        });
        b.on("PUT", "api/takers", r -> {
            JsonObject in = taker(r);
            JsonObject t = need(r.store.find("takers", Store.str(in, "id")));
            for (String k : in.keySet()) t.add(k, in.get(k));
            if ("Y".equals(Store.str(t, "approvalStatus"))) t.addProperty("transferStatus", "1");
            t.addProperty("modifyTime", now());
            return t.get("id");
        });
        b.on("DELETE", "api/takers/{id}", r -> deleted(r.store.delete("takers", r.get("id"))));

        // class moments
        b.on("GET", "api/class/moments", SchoolRoutes::moments);
        b.on("POST", "api/class/moments", r -> {
            JsonObject m = form(r);
            m.add("attachments", m.has("attachment") ? m.remove("attachment") : new JsonArray());
            JsonObject user = need(r.store.find("users", Store.str(m, "userId")));
            m.addProperty("userName", Store.str(user, "name"));
            m.addProperty("photoUrl", Store.str(user, "photoUrl"));
            m.addProperty("createTime", now());
            m.add("likes", new JsonArray());
            m.add("comments", new JsonArray());
            r.store.insert("moments", m);
            JsonObject clazz = r.store.find("classes", Store.str(m, "classId"));
            List<String> people = new ArrayList<>(java.util.Collections.singletonList(Store.str(clazz, "teacherId")));
            for (JsonObject st : r.store.where("students", "classId", Store.str(m, "classId"))) people.add(Store.str(st, "guardianId"));
            ChatRoutes.notice("moment", Store.str(m, "id"), "Class moment", Store.str(user, "name") + ": " + Store.str(m, "content"), Store.str(user, "id"), people);
            return m.get("id");
        });
        b.on("DELETE", "api/class/moments/{id}", r -> deleted(r.store.delete("moments", r.get("id"))));
        b.on("POST", "api/class/moment/likes", r -> {
            JsonObject in = r.json();
            JsonObject m = need(r.store.find("moments", Store.str(in, "classMomentId")));
            JsonObject user = need(r.store.find("users", Store.str(in, "userId")));
            JsonObject like = new JsonObject();
            like.addProperty("id", r.store.nextId());
            like.addProperty("userId", Store.str(user, "id"));
            like.addProperty("photoUrl", Store.str(user, "photoUrl"));
            m.getAsJsonArray("likes").add(like);
            message(r.store, m, user, "like", null);
            return Store.str(like, "id");
        });
        b.on("DELETE", "api/class/moment/likes/{id}", r -> deleted(removeChild(r.store, "likes", r.get("id"))));
        b.on("POST", "api/class/moment/comments", r -> {
            JsonObject in = r.json();
            JsonObject m = need(r.store.find("moments", Store.str(in, "classMomentId")));
            JsonObject user = need(r.store.find("users", Store.str(in, "userId")));
            JsonObject c = new JsonObject();
            c.addProperty("id", r.store.nextId());
            c.addProperty("content", Store.str(in, "content"));
            c.addProperty("userId", Store.str(user, "id"));
            c.addProperty("userName", Store.str(user, "name"));
            String replyTo = Store.str(in, "replyTo");
            c.addProperty("replyTo", replyTo);
            JsonObject to = replyTo == null ? null : r.store.find("users", replyTo);
            c.addProperty("replyToName", to == null ? null : Store.str(to, "name"));
            m.getAsJsonArray("comments").add(c);
            message(r.store, m, user, "comment", Store.str(in, "content"));
            return Store.str(c, "id");
        });
        b.on("DELETE", "api/class/moment/comments/{id}", r -> deleted(removeChild(r.store, "comments", r.get("id"))));
        b.on("GET", "api/class/moment/messages", r -> {
            String since = r.get("startTime");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject msg : r.store.where("moment_messages", "toUserId", r.get("userId"))) {
                if (since == null || Store.str(msg, "createTime").compareTo(since) > 0) out.add(msg);
            }
            return Store.array(out);
        });

        // teacher leave
        b.on("GET", "api/leave-types", r -> paged(r, r.store.all("leave_types")));
        b.on("POST", "api/leaves", SchoolRoutes::addLeave);
        // the applicant changes a request: its type, times, days, reason and photos
        b.on("PUT", "api/leaves", r -> {
            JsonObject in = r.json();
            JsonObject l = need(r.store.find("teacher_leaves", Store.str(in, "id")));
            JsonObject changed = fields(in, "typeId", "startTime", "endTime", "day", "reason", "attachments");
            changed.remove("createTime");
            for (String k : changed.keySet()) l.add(k, changed.get(k));
            JsonObject type = r.store.find("leave_types", Store.str(l, "typeId"));
            l.addProperty("typeName", type == null ? null : Store.str(type, "name"));
            l.addProperty("modifyTime", now());
            return null;
        });
        // the door-keeper registers the one on leave leaving school, then coming back
        b.on("PUT", "api/leaves/check", r -> {
            JsonObject in = r.json();
            JsonObject l = need(r.store.find("teacher_leaves", Store.str(in, "id")));
            for (String k : new String[]{"realStartTime", "realEndTime"}) if (in.has(k)) l.add(k, in.get(k));
            return null;
        });
        b.on("GET", "api/leaves/initiated-by-me", r -> leaves(r, l -> r.get("userId").equals(Store.str(l, "createBy"))));
        b.on("GET", "api/leaves/my-approval", r -> leaves(r, l -> {
            for (JsonElement n : l.getAsJsonArray("nodes")) {
                JsonObject node = n.getAsJsonObject();
                if (!"apply".equals(Store.str(node, "activityId")) && r.get("userId").equals(Store.str(node, "assigneeId"))) return true;
            }
            return false;
        }));
        b.on("GET", "api/leaves/copy-for-me", r -> leaves(r, l -> member(l, "ccIds", r.get("userId"))));
        b.on("GET", "api/leaves/{leaveId}", r -> need(r.store.find("teacher_leaves", r.get("leaveId"))));
        b.on("POST", "api/leaves/approve", SchoolRoutes::approveLeave);
        b.on("POST", "api/leaves/cancel", r -> {
            JsonObject l = need(r.store.first("teacher_leaves", "processInstanceId", r.get("processInstanceId")));
            l.addProperty("approveStatus", "D");
            // the approver's open step ends with the withdrawal, and its reason
            JsonArray nodes = l.getAsJsonArray("nodes");
            JsonObject open = nodes.get(nodes.size() - 1).getAsJsonObject();
            if (!open.has("endTime")) open.addProperty("endTime", now());
            open.addProperty("deleteReason", r.get("reason"));
            assignee(l, null);
            return null;
        });

        // votes
        b.on("GET", "api/votes", r -> r.get("id") != null
                ? vote(r.store, need(r.store.find("votes", r.get("id"))), r.get("userId"))
                : paged(r, votes(r)));
        b.on("GET", "api/votes/todo-count", r -> {
            int n = 0;
            for (JsonObject v : r.store.all("votes")) {
                if (!voted(v, r.get("userId")) && open(v)) n++;
            }
            return n;
        });
        b.on("POST", "api/votes", SchoolRoutes::addVote);
        b.on("POST", "api/vote/results", r -> {
            JsonObject in = r.json();
            String userId = Store.str(in, "userId");
            // the options picked (a multiple-choice vote takes several at once), each checked before any is counted
            List<JsonObject> picked = new ArrayList<>();
            for (JsonElement id : in.getAsJsonArray("optionIds")) {
                for (JsonObject v : r.store.all("votes")) {
                    for (JsonElement o : v.getAsJsonArray("options")) {
                        if (id.getAsString().equals(Store.str(o.getAsJsonObject(), "id"))) {
                            if (!open(v)) throw new Backend.Fail(500, "vote closed");
                            if (voted(v, userId)) throw new Backend.Fail(500, "already voted");
                            picked.add(o.getAsJsonObject());
                        }
                    }
                }
            }
            for (JsonObject o : picked) o.getAsJsonArray("userIds").add(userId);
            return null;
        });
        b.on("DELETE", "api/votes/{id}", r -> deleted(r.store.delete("votes", r.get("id"))));
        // the chat discussion groups the teacher is in (a vote is sent to one)
        b.on("GET", "api/im/groups", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : r.store.where("discussMembers", "userId", r.get("myAccountId"))) {
                JsonObject d = r.store.find("discussions", Store.str(m, "discussId"));
                if (d != null) out.add(d);
            }
            return Store.array(out);
        });

        // clock-in
        b.on("POST", "api/sign", r -> {
            JsonObject in = r.json();
            JsonObject user = r.user();
            JsonObject s = new JsonObject();
            s.addProperty("userId", Store.str(user, "id"));
            s.addProperty("userName", Store.str(user, "name"));
            s.addProperty("deptId", Store.str(in, "departmentId"));
            s.addProperty("schoolId", Store.str(in, "organizationId"));
            s.addProperty("type", Store.str(in, "type"));
            s.addProperty("lat", Store.str(in, "lat"));
            s.addProperty("lon", Store.str(in, "lon"));
            s.addProperty("address", Store.str(in, "address"));
            s.addProperty("createTime", now());
            r.store.insert("signs", s);
            JsonObject res = new JsonObject();
            res.addProperty("type", Store.str(s, "type"));
            res.addProperty("signTime", Store.str(s, "createTime"));
            res.addProperty("rank", r.store.where("signs", "type", Store.str(s, "type")).size());
            return res;
        });
        b.on("PUT", "api/sign", r -> {
            need(r.store.find("signs", r.get("id"))).addProperty("remark", r.get("remark"));
            return null;
        });
        b.on("GET", "api/sign/logs", r -> {
            String from = r.get("startDate"), to = r.get("endDate"), type = r.get("type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : r.store.all("signs")) {
                String t = Store.str(s, "createTime");
                if (blank(r.get("userId")) || r.get("userId").equals(Store.str(s, "userId")))
                    if (blank(type) || type.equals(Store.str(s, "type")))
                        if ((blank(from) || t.compareTo(from) >= 0) && (blank(to) || t.compareTo(to) <= 0)) out.add(s);
            }
            return paged(r, out);
        });

        // recipes: meal times, dishes with their ingredients and photos, and the dishes set for each day and meal
        b.on("GET", "api/recipe/meal/types", r -> sorted(r.store.where("meal_types", "schoolId", r.get("schoolId")), "xh"));
        b.on("POST", "api/recipe/meal/types", r -> Store.str(r.store.insert("meal_types", fields(r.json(), "name", "xh", "schoolId", "createBy", "mealTime")), "id"));
        b.on("PUT", "api/recipe/meal/types", r -> update(r.store, "meal_types", r.json()));
        b.on("PUT", "api/recipe/meal/types/batch", r -> {
            for (JsonElement e : r.jsonElement().getAsJsonArray()) update(r.store, "meal_types", e.getAsJsonObject());
            return null;
        });
        b.on("DELETE", "api/recipe/meal/types/{id}", r -> deleted(r.store.delete("meal_types", r.get("id"))));
        b.on("GET", "api/recipe/dish/types", r -> Store.array(r.store.all("dish_types")));
        b.on("GET", "api/recipe/units", r -> Store.array(r.store.all("dish_units")));
        b.on("GET", "api/recipe/dishes", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : filter(r.store.where("dishes", "schoolId", r.get("schoolId")), r.get("filter"), "name")) out.add(dish(r.store, d));
            return paged(r, out);
        });
        b.on("POST", "api/recipe/dishes", r -> Store.str(r.store.insert("dishes", fields(r.json(), "name", "remark", "dishTypeId", "schoolId", "createBy", "ingredients", "photos")), "id"));
        b.on("PUT", "api/recipe/dishes", r -> update(r.store, "dishes", r.json()));
        b.on("DELETE", "api/recipe/dishes/{id}", r -> deleted(r.store.delete("dishes", r.get("id"))));
        b.on("GET", "api/recipe/ingredients", r -> Store.array(filter(r.store.where("ingredients", "schoolId", r.get("schoolId")), r.get("filter"), "name")));
        b.on("POST", "api/recipe/ingredients", r -> Store.str(r.store.insert("ingredients", fields(r.json(), "name", "schoolId", "createBy")), "id"));
        b.on("PUT", "api/recipe/ingredients", r -> update(r.store, "ingredients", r.json()));
        b.on("DELETE", "api/recipe/ingredients/{id}", r -> deleted(r.store.delete("ingredients", r.get("id"))));
        b.on("GET", "api/recipes", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject x : sorted(recipesIn(r), "xh")) {
                JsonObject o = x.deepCopy();
                JsonObject meal = r.store.find("meal_types", Store.str(x, "mealTypeId"));
                o.addProperty("mealTypeName", meal == null ? null : Store.str(meal, "name"));
                JsonObject d = r.store.find("dishes", Store.str(x, "dishId"));
                if (d != null) o.add("dish", dish(r.store, d));
                out.add(o);
            }
            return out;
        });
        b.on("GET", "api/recipes/days", r -> {
            java.util.TreeSet<String> days = new java.util.TreeSet<>();
            for (JsonObject x : recipesIn(r)) days.add(Store.str(x, "day").substring(0, 10) + " 00:00:00");
            JsonArray out = new JsonArray();
            days.forEach(out::add);
            return out;
        });
        b.on("POST", "api/recipe/dish/meal/types", r -> Store.str(r.store.insert("recipes", fields(r.json(), "day", "mealTypeId", "dishId", "xh", "schoolId", "createBy")), "id"));
        b.on("PUT", "api/recipe/dish/meal/types", r -> update(r.store, "recipes", r.json()));
        b.on("DELETE", "api/recipe/dish/meal/types/{id}", r -> deleted(r.store.delete("recipes", r.get("id"))));

        // patrol in the school module: the day's tasks of a user with their points and check items,
        // a check stored against a point's item, the server clock and the day's counts
        b.on("GET", "api/preferences", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("serverTime", System.currentTimeMillis());
            return o;
        });
        b.on("GET", "api/patrol/tasks", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : patrolTasks(r)) out.add(task(t));
            return out;
        });
        b.on("GET", "api/patrol/tasks/{taskId}/points", r -> need(r.store.find("pms_patrol_tasks", r.get("taskId"))).getAsJsonArray("points"));
        // a point checked (TaskDTO): each of its items checked in the tasks of the one who checks (his own or
        // his group's) whose time holds the moment of the check, and each item found faulty (exceptions:
        // targetId, remark, photos) opens an issue, not yet given to anyone
        b.on("POST", "api/patrol/tasks/complete", r -> {
            JsonObject in = r.json();
            scheduledTasks(r.store, Store.str(in, "schoolId"), null, null);
            java.util.Map<String, JsonObject> faults = new java.util.LinkedHashMap<>();
            if (in.has("exceptions")) {
                for (JsonElement x : in.getAsJsonArray("exceptions")) faults.put(Store.str(x.getAsJsonObject(), "targetId"), x.getAsJsonObject());
            }
            JsonObject checked = null;
            String moment = now();
            for (JsonObject t : r.store.where("pms_patrol_tasks", "schoolId", Store.str(in, "schoolId"))) {
                if (!member(t, "userIds", Store.str(in, "userId")) || !within(moment, Store.str(t, "startTime"), Store.str(t, "endTime"))) continue;
                for (JsonElement p : t.getAsJsonArray("points")) {
                    JsonObject point = p.getAsJsonObject();
                    if (!Store.str(point, "id").equals(Store.str(in, "pointId"))) continue;
                    for (JsonElement e : point.getAsJsonArray("targets")) {
                        JsonObject target = e.getAsJsonObject();
                        target.addProperty("checked", true);
                        target.addProperty("normal", !faults.containsKey(Store.str(target, "id")));
                        target.addProperty("checkedBy", Store.str(in, "userId"));
                    }
                    point.addProperty("completed", true);
                    checked = point;
                }
            }
            if (checked == null) throw new Backend.Fail(500, "no task of yours holds this point now");
            JsonObject by = r.store.find("users", Store.str(in, "userId"));
            for (JsonObject fault : faults.values()) {
                JsonObject ex = fields(in, "pointId", "schoolId");
                ex.addProperty("targetId", Store.str(fault, "targetId"));
                ex.addProperty("remark", Store.str(fault, "remark"));
                ex.add("photos", photos(r, null, fault));
                ex.addProperty("pointName", Store.str(checked, "name"));
                for (JsonElement e : checked.getAsJsonArray("targets")) {
                    if (Store.str(e.getAsJsonObject(), "id").equals(Store.str(fault, "targetId"))) ex.addProperty("targetName", Store.str(e.getAsJsonObject(), "name"));
                }
                ex.addProperty("createBy", Store.str(in, "userId"));
                ex.addProperty("createByName", by == null ? null : Store.str(by, "name"));
                r.store.insert("patrol_exceptions", ex);
            }
            return null;
        });
        // patrol admin: the school's areas, check items, points, lines and schedules, as the admin
        // screens list, create, change and delete them (the points' and items' lists: MainRoutes)
        for (String kind : new String[]{"areas", "targets", "points", "lines", "schedules"}) {
            String table = "pms_patrol_" + kind;
            b.on("POST", "api/patrol/" + kind, r -> Store.str(r.store.insert(table, patrolRow(r.store, r.json(), new JsonObject())), "id"));
            b.on("PUT", "api/patrol/" + kind, r -> {
                JsonObject in = r.json();
                patrolRow(r.store, in, need(r.store.find(table, Store.str(in, "id")))).addProperty("modifyTime", now());
                return null;
            });
            b.on("DELETE", "api/patrol/" + kind + "/{id}", r -> deleted(r.store.delete(table, r.get("id"))));
            if (!kind.equals("targets") && !kind.equals("points")) {
                b.on("GET", "api/patrol/" + kind, r -> paged(r, filter(r.store.where(table, "schoolId", r.get("schoolId")), r.get("filter"), "name")));
            }
        }
        b.on("GET", "api/patrol/statistics", r -> {
            int done = 0, total = 0, unchecked = 0;
            for (JsonObject t : patrolTasks(r)) {
                JsonObject shaped = task(t);
                total++;
                if (shaped.get("completed").getAsBoolean()) done++;
                for (JsonElement p : t.getAsJsonArray("points")) if (!p.getAsJsonObject().has("completed") || !p.getAsJsonObject().get("completed").getAsBoolean()) unchecked++;
            }
            int mine = 0, all = 0;
            for (JsonObject e : r.store.all("patrol_exceptions")) {
                all++;
                if (String.valueOf(r.get("userId")).equals(Store.str(e, "createBy"))) mine++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("completedTaskCount", done);
            o.addProperty("totalTaskCount", total);
            o.addProperty("myExceptionCount", mine);
            o.addProperty("totalExceptionCount", all);
            o.addProperty("uncheckedPointCount", unchecked);
            return o;
        });

        // sign statistics: who of the school's teachers clocked in, and how many a day
        b.on("GET", "api/statistic/signPie", r -> {
            java.util.Set<String> signed = signers(r.store, r.get("schoolId"), r.get("startDate"), r.get("endDate"));
            int teachers = 0;
            for (JsonObject u : r.store.where("users", "schoolId", schoolIdOf(r.store, r.get("schoolId")))) {
                if ("teacher".equals(Store.str(u, "type"))) teachers++;
            }
            int manual = 0;
            for (JsonObject x : r.store.where("signs", "schoolId", r.get("schoolId"))) {
                if ("0".equals(Store.str(x, "type")) && within(Store.str(x, "createTime"), r.get("startDate"), r.get("endDate"))) manual++;
            }
            return chart(new String[]{"已签", "未签", "手动签到", "自动签到"}, new int[]{signed.size(), Math.max(0, teachers - signed.size()), manual, 0});
        });
        b.on("GET", "api/statistic/signLineDay", r -> signDays(r.store, r.get("schoolId"), r.get("startDate").substring(0, 10), r.get("endDate").substring(0, 10)));
        b.on("GET", "api/statistic/signLineWeek", r -> {
            java.time.LocalDate monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY);
            return signDays(r.store, r.get("schoolId"), monday.toString(), monday.plusDays(6).toString());
        });
        b.on("GET", "api/statistic/signLineMonth", r -> {
            java.time.LocalDate first = java.time.LocalDate.now().withDayOfMonth(1);
            return signDays(r.store, r.get("schoolId"), first.toString(), first.plusMonths(1).minusDays(1).toString());
        });

        // patrol issues (the dashboard's count and the module's issue lists)
        b.on("GET", "api/patrol/exceptions", r -> paged(r, exceptions(r)));
        // the reporter corrects an issue while no one has it yet
        b.on("PUT", "api/patrol/exceptions", r -> {
            JsonObject in = r.json();
            JsonObject e = need(r.store.find("patrol_exceptions", Store.str(in, "id")));
            if (!blank(orderStatus(e))) throw new Backend.Fail(500, "the issue is already assigned");
            e.addProperty("remark", Store.str(in, "remark"));
            e.add("photos", photos(r, e.getAsJsonArray("photos"), in));
            e.addProperty("modifyTime", now());
            return null;
        });
        // an admin gives the issue's work order to people (it is opened on the first assignment)
        b.on("POST", "api/patrol/exceptions/assign", r -> {
            JsonObject in = r.json();
            JsonObject e = need(r.store.find("patrol_exceptions", Store.str(in, "exceptionId")));
            if ("completed".equals(orderStatus(e))) throw new Backend.Fail(500, "the issue is already handled");
            JsonObject order = e.has("order") ? e.getAsJsonObject("order") : new JsonObject();
            if (!order.has("id")) {
                order.addProperty("id", r.store.nextId());
                order.addProperty("createBy", Store.str(in, "createBy"));
                order.addProperty("createTime", now());
                order.add("photos", new JsonArray());
            }
            JsonArray users = new JsonArray();
            for (JsonElement id : in.getAsJsonArray("userIds")) users.add(person(need(r.store.find("users", id.getAsString()))));
            order.add("users", users);
            order.addProperty("status", "pending");
            e.add("order", order);
            ChatRoutes.notice("patrol", Store.str(e, "id"), "Patrol issue", Store.str(e, "remark"), Store.str(in, "createBy"), in.getAsJsonArray("userIds"));
            return null;
        });
        // one of the order's people reports it handled, with what was done and photos
        b.on("POST", "api/patrol/exceptions/repair", r -> {
            JsonObject in = r.json();
            for (JsonObject e : r.store.all("patrol_exceptions")) {
                JsonObject order = e.has("order") ? e.getAsJsonObject("order") : null;
                if (order == null || !Store.str(order, "id").equals(Store.str(in, "id"))) continue;
                boolean mine = false;
                for (JsonElement u : order.getAsJsonArray("users")) mine |= Store.str(u.getAsJsonObject(), "id").equals(Store.str(in, "userId"));
                if (!mine || !"pending".equals(orderStatus(e))) throw new Backend.Fail(500, "not yours to handle");
                order.addProperty("status", "completed");
                order.addProperty("remark", Store.str(in, "remark"));
                order.addProperty("modifyBy", Store.str(in, "userId"));
                order.addProperty("modifyByName", Store.str(need(r.store.find("users", Store.str(in, "userId"))), "name"));
                order.addProperty("modifyTime", now());
                order.add("photos", photos(r, order.getAsJsonArray("photos"), in));
                ChatRoutes.notice("patrol", Store.str(e, "id"), "Patrol issue", Store.str(order, "modifyByName") + ": " + Store.str(order, "remark"),
                        Store.str(in, "userId"), java.util.Collections.singletonList(Store.str(order, "createBy")));
                return null;
            }
            throw new Backend.Fail(404, "no such work order");
        });
        // a photo of an issue or of its handling, kept (file); a later save adds it by id ("a")
        b.on("POST", "api/patrol/attachments/{kind}/photos", r -> {
            if (r.files.isEmpty()) throw new Backend.Fail(400, "no photo");
            java.util.Map.Entry<String, byte[]> file = r.files.values().iterator().next();
            String id = file(r.store, file.getKey(), file.getValue());
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("photoUrl", r.url("files/" + id));
            return o;
        });
        // a kept upload's bytes, at the address its upload was answered with
        for (String path : new String[]{"files/{id}", "files/{id}/{name}"}) {
            b.on("GET", path, r -> {
                Backend.Reply reply = new Backend.Reply();
                reply.bytes = java.util.Base64.getDecoder().decode(Store.str(need(r.store.find("files", r.get("id"))), "data"));
                return reply;
            });
        }
    }

    static void seed(Store s) {
        String[][] types = {{"1", "Personal leave"}, {"2", "Sick leave"}, {"3", "Business trip"}};
        for (String[] t : types) {
            JsonObject o = new JsonObject();
            o.addProperty("id", t[0]);
            o.addProperty("name", t[1]);
            s.insert("leave_types", o);
        }
        for (String name : new String[]{"Chinese", "Mathematics", "English"}) {
            JsonObject o = new JsonObject();
            o.addProperty("name", name);
            o.addProperty("schoolId", "s1");
            s.insert("subjects", o);
        }
        String[] dishTypes = {"主食", "荤菜", "素菜", "汤", "点心", "水果"};
        for (int i = 0; i < dishTypes.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", "dt" + (i + 1));
            o.addProperty("name", dishTypes[i]);
            s.insert("dish_types", o);
        }
        // the patrol: the north gate of the east building with its lock, and today's round of it for Li Ming (u1)
        String today = java.time.LocalDate.now().toString();
        s.insert("pms_patrol_areas", com.google.gson.JsonParser.parseString("{id:'pa1',name:'East building',schoolId:'1001'}").getAsJsonObject());
        s.insert("pms_patrol_targets", com.google.gson.JsonParser.parseString("{id:'pt1',name:'Lock',schoolId:'1001'}").getAsJsonObject());
        s.insert("pms_patrol_points", com.google.gson.JsonParser.parseString("{id:'pp1',name:'North gate',qrCode:'NG01',areaId:'pa1',areaName:'East building',"
                + "schoolId:'1001',targets:[{id:'pt1',name:'Lock'}]}").getAsJsonObject());
        s.insert("pms_patrol_tasks", com.google.gson.JsonParser.parseString("{schoolId:'1001',lineName:'East building',startTime:'" + today + " 00:00:01',"
                + "endTime:'" + today + " 23:59:00',userIds:['u1'],users:[{id:'u1',name:'Li Ming'}],"
                + "points:[{id:'pp1',name:'North gate',qrCode:'NG01',completed:false,targets:[{id:'pt1',name:'Lock'}]}]}").getAsJsonObject());
        for (String unit : new String[]{"g", "kg", "ml"}) {
            JsonObject o = new JsonObject();
            o.addProperty("name", unit);
            s.insert("dish_units", o);
        }
    }

    // ---- classes and people

    static List<JsonObject> classesOf(Store s, String teacherId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.all("classes")) {
            if (teacherId.equals(Store.str(c, "teacherId")) || member(c, "teacherIds", teacherId)) {
                JsonObject o = c.deepCopy();
                o.addProperty("headTeacherId", Store.str(c, "teacherId"));
                JsonObject head = s.find("users", Store.str(c, "teacherId"));
                o.addProperty("headTeacherName", head == null ? null : Store.str(head, "name"));
                JsonObject grade = s.find("grades", Store.str(c, "gradeId"));
                o.addProperty("grade", grade == null ? null : Store.str(grade, "name"));
                out.add(o);
            }
        }
        return out;
    }

    static List<JsonObject> students(Store s, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : rows) {
            JsonObject o = st.deepCopy();
            JsonObject c = s.find("classes", Store.str(st, "classId"));
            o.addProperty("className", c == null ? null : Store.str(c, "name"));
            JsonArray guardians = new JsonArray();
            JsonObject g = st.has("guardianId") ? s.find("users", Store.str(st, "guardianId")) : null;
            if (g != null) guardians.add(person(g));
            o.add("guardians", guardians);
            o.add("takers", Store.array(s.where("takers", "studentId", Store.str(st, "id"))));
            out.add(o);
        }
        return out;
    }

    static JsonObject person(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(u, "id"));
        o.addProperty("name", Store.str(u, "name"));
        o.addProperty("photoUrl", Store.str(u, "photoUrl"));
        o.addProperty("phoneNumber", Store.str(u, "phoneNumber"));
        return o;
    }

    static String schoolIdOf(Store s, String codeOrId) {
        JsonObject school = s.first("schools", "code", codeOrId);
        return school == null ? codeOrId : Store.str(school, "id");
    }

    /** A pick-up person as the app sends it: a form, URL-encoded or multipart with the photo as "attachment". */
    static JsonObject taker(Backend.Req r) {
        String type = r.headers.get("content-type");
        JsonObject t = type != null && type.startsWith("application/x-www-form-urlencoded") ? new JsonObject() : form(r);
        if (t.size() == 0) r.query.forEach(t::addProperty);
        if (t.has("attachment")) t.addProperty("photoUrl", t.remove("attachment").getAsJsonArray().get(0).getAsString());
        return t;
    }

    static Object takers(Backend.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        // "P": awaiting approval; any other status asks for the reviewed ones (approved or rejected).
        String status = r.get("approvalStatus");
        for (JsonObject t : r.store.all("takers")) {
            if (r.get("id") != null && !r.get("id").equals(Store.str(t, "id"))) continue;
            if (r.get("studentId") != null && !r.get("studentId").equals(Store.str(t, "studentId"))) continue;
            if (r.get("phoneNumber") != null && !r.get("phoneNumber").equals(Store.str(t, "phoneNumber"))) continue;
            if (r.get("name") != null && !r.get("name").equals(Store.str(t, "name"))) continue;
            JsonObject st = r.store.find("students", Store.str(t, "studentId"));
            if (r.get("classId") != null && (st == null || !r.get("classId").equals(Store.str(st, "classId")))) continue;
            if (status != null && "P".equals(status) != "P".equals(Store.str(t, "approvalStatus"))) continue;
            if (!blank(r.get("filter")) && !(Store.str(t, "name") + Store.str(st, "name")).contains(r.get("filter"))) continue;
            JsonObject o = t.deepCopy();
            if (st != null) {
                o.add("student", st);
                o.addProperty("studentName", Store.str(st, "name"));
            }
            rows.add(o);
        }
        // a person asked for by id and gone: the app shows the taker as deleted
        if (r.get("id") != null && rows.isEmpty()) throw new Backend.Fail(500, "not found");
        return paged(r, rows);
    }

    // ---- moments

    static Object moments(Backend.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : r.store.all("moments")) {
            if (r.get("id") != null && !r.get("id").equals(Store.str(m, "id"))) continue;
            if (!blank(r.get("classId")) && !r.get("classId").equals(Store.str(m, "classId"))) continue;
            if (!blank(r.get("selectedUserId")) && !r.get("selectedUserId").equals(Store.str(m, "userId"))) continue;
            if (!blank(r.get("filter")) && !String.valueOf(Store.str(m, "content")).contains(r.get("filter"))) continue;
            rows.add(0, m);
        }
        return paged(r, rows);
    }

    static void message(Store s, JsonObject moment, JsonObject from, String kind, String content) {
        if (Store.str(from, "id").equals(Store.str(moment, "userId"))) return;
        JsonObject msg = new JsonObject();
        msg.addProperty("toUserId", Store.str(moment, "userId"));
        msg.addProperty("classMomentId", Store.str(moment, "id"));
        msg.addProperty("classMomentUserId", Store.str(moment, "userId"));
        msg.addProperty("classMomentContent", Store.str(moment, "content"));
        msg.add("attachments", moment.get("attachments"));
        msg.addProperty("userId", Store.str(from, "id"));
        msg.addProperty("userName", Store.str(from, "name"));
        msg.addProperty("accountPhotoUrl", Store.str(from, "photoUrl"));
        msg.addProperty("type", kind);
        msg.addProperty("commentContent", content);
        msg.addProperty("createTime", now());
        s.insert("moment_messages", msg);
        ChatRoutes.notice("moment", Store.str(moment, "id"), "Class moment", Store.str(from, "name") + ("like".equals(kind) ? " likes your moment" : ": " + content),
                Store.str(from, "id"), java.util.Collections.singletonList(Store.str(moment, "userId")));
    }

    static boolean removeChild(Store s, String field, String id) {
        for (JsonObject m : s.all("moments")) {
            JsonArray a = m.getAsJsonArray(field);
            for (int i = 0; i < a.size(); i++) {
                if (id.equals(Store.str(a.get(i).getAsJsonObject(), "id"))) {
                    a.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    // ---- leave

    interface RowTest {
        boolean test(JsonObject row);
    }

    static Object leaves(Backend.Req r, RowTest test) {
        int completed = r.getInt("completed", -1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : r.store.all("teacher_leaves")) {
            if (!test.test(l)) continue;
            boolean done = !"R".equals(Store.str(l, "approveStatus"));
            if (completed == 0 && done || completed == 1 && !done) continue;
            if (!blank(r.get("filter")) && !(Store.str(l, "createByName") + Store.str(l, "reason")).contains(r.get("filter"))) continue;
            out.add(0, l);
        }
        return paged(r, out);
    }

    static Object addLeave(Backend.Req r) {
        JsonObject l = r.json();
        JsonObject user = need(r.store.find("users", Store.str(l, "createBy")));
        JsonObject type = r.store.find("leave_types", Store.str(l, "typeId"));
        l.addProperty("createByName", Store.str(user, "name"));
        l.addProperty("typeName", type == null ? null : Store.str(type, "name"));
        l.addProperty("approveStatus", "R");
        l.addProperty("createTime", now());
        l.addProperty("processInstanceId", r.store.nextId());
        JsonArray nodes = new JsonArray();
        nodes.add(node(r.store, "apply", "Apply", user, now()));
        // The first primary approver takes the first step; the others are copied in.
        JsonArray approvers = l.has("approvers") ? l.getAsJsonArray("approvers") : new JsonArray();
        JsonObject first = null;
        JsonArray cc = new JsonArray();
        for (JsonElement e : approvers) {
            JsonObject a = e.getAsJsonObject();
            boolean primary = !a.has("isPrimary") || a.get("isPrimary").getAsBoolean();
            if (primary && first == null) first = r.store.find("users", Store.str(a, "approverId"));
            else cc.add(Store.str(a, "approverId"));
        }
        if (first == null) throw new Backend.Fail(500, "no approver");
        l.add("ccIds", cc);
        nodes.add(node(r.store, "approving", "Approve", first, null));
        l.add("nodes", nodes);
        assignee(l, first);
        JsonObject row = r.store.insert("teacher_leaves", l);
        List<String> told = new ArrayList<>(java.util.Collections.singletonList(Store.str(first, "id")));
        for (JsonElement c : cc) told.add(c.getAsString());
        ChatRoutes.notice("leave", Store.str(row, "id"), "Leave", Store.str(user, "name") + ": " + Store.str(l, "typeName"), Store.str(user, "id"), told);
        return Store.str(row, "id");
    }

    static JsonObject node(Store s, String activityId, String name, JsonObject user, String endTime) {
        JsonObject n = new JsonObject();
        n.addProperty("taskId", s.nextId());
        n.addProperty("activityId", activityId);
        n.addProperty("activityName", name);
        n.addProperty("assigneeId", Store.str(user, "id"));
        n.addProperty("assigneeName", Store.str(user, "name"));
        n.addProperty("startTime", now());
        if (endTime != null) n.addProperty("endTime", endTime);
        return n;
    }

    /** result Y approves, N rejects, R hands the step on to userId. */
    static Object approveLeave(Backend.Req r) {
        JsonObject l = need(r.store.find("teacher_leaves", r.get("leaveId")));
        JsonArray nodes = l.getAsJsonArray("nodes");
        JsonObject open = nodes.get(nodes.size() - 1).getAsJsonObject();
        if (!Store.str(open, "taskId").equals(r.get("taskId")) || open.has("endTime")) {
            throw new Backend.Fail(500, "task already handled");
        }
        open.addProperty("endTime", now());
        open.addProperty("comment", r.get("comment"));
        String result = r.get("result");
        if ("R".equals(result)) {
            JsonObject next = need(r.store.find("users", r.get("userId")));
            nodes.add(node(r.store, "approving", "Approve", next, null));
            assignee(l, next);
        } else {
            open.addProperty("activityId", "Y".equals(result) ? "approved" : "rejected");
            l.addProperty("approveStatus", result);
            assignee(l, null);
        }
        // the next approver has it now, or its applicant learns the decision
        ChatRoutes.notice("leave", Store.str(l, "id"), "Leave", Store.str(l, "createByName") + ": " + Store.str(l, "typeName"), Store.str(open, "assigneeId"),
                java.util.Collections.singletonList("R".equals(result) ? r.get("userId") : Store.str(l, "createBy")));
        return null;
    }

    /** Who has the leave's open step (none once it is decided). */
    static void assignee(JsonObject leave, JsonObject user) {
        leave.addProperty("assigneeId", user == null ? null : Store.str(user, "id"));
        leave.addProperty("assigneeName", user == null ? null : Store.str(user, "name"));
    }

    // ---- recipes

    static JsonObject fields(JsonObject in, String... names) {
        JsonObject o = new JsonObject();
        for (String n : names) {
            if (in.has(n)) o.add(n, in.get(n));
        }
        o.addProperty("createTime", now());
        return o;
    }

    /** Replaces the row's fields with the given ones (the row named by "id"). */
    static Object update(Store s, String table, JsonObject in) {
        JsonObject row = need(s.find(table, Store.str(in, "id")));
        for (String k : in.keySet()) row.add(k, in.get(k));
        row.addProperty("modifyTime", now());
        return null;
    }

    static List<JsonObject> sorted(List<JsonObject> rows, String field) {
        rows.sort(java.util.Comparator.comparingInt(o -> o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0));
        return rows;
    }

    /** A dish as the app reads it: its type's name, its photos as attachments, each ingredient's name. */
    static JsonObject dish(Store s, JsonObject d) {
        JsonObject o = d.deepCopy();
        JsonObject type = s.find("dish_types", Store.str(d, "dishTypeId"));
        o.addProperty("dishTypeName", type == null ? "" : Store.str(type, "name"));
        o.add("attachments", d.has("photos") ? d.get("photos") : new JsonArray());
        JsonArray ingredients = new JsonArray();
        if (d.has("ingredients")) {
            for (JsonElement e : d.getAsJsonArray("ingredients")) {
                JsonObject i = e.getAsJsonObject().deepCopy();
                JsonObject known = s.find("ingredients", Store.str(i, "ingredientId"));
                if (known != null) i.addProperty("ingredientName", Store.str(known, "name"));
                ingredients.add(i);
            }
        }
        o.add("ingredients", ingredients);
        return o;
    }

    /** The school's recipes whose day falls in [startTime, endTime]. */
    static List<JsonObject> recipesIn(Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : r.store.where("recipes", "schoolId", r.get("schoolId"))) {
            String day = Store.str(x, "day");
            if (day != null && (blank(r.get("startTime")) || day.compareTo(r.get("startTime")) >= 0)
                    && (blank(r.get("endTime")) || day.compareTo(r.get("endTime")) <= 0)) out.add(x);
        }
        return out;
    }

    // ---- patrol tasks

    /** The school's tasks (of userId, when given) starting within [startTime, endTime]. */
    static List<JsonObject> patrolTasks(Backend.Req r) {
        scheduledTasks(r.store, r.get("schoolId"), r.get("startTime"), r.get("endTime"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : r.store.where("pms_patrol_tasks", "schoolId", r.get("schoolId"))) {
            if (!blank(r.get("userId")) && !member(t, "userIds", r.get("userId"))) continue;
            String start = Store.str(t, "startTime");
            if (!blank(r.get("startTime")) && start.compareTo(r.get("startTime")) < 0) continue;
            if (!blank(r.get("endTime")) && start.compareTo(r.get("endTime")) > 0) continue;
            out.add(t);
        }
        return out;
    }

    /**
     * Makes the tasks that the school's schedules give for each day from the first to the last
     * (today when not given), from the day a schedule was made up to today: on its date ("day") or
     * its weekdays ("week", 0 is Monday), from its start to its end time, through its line's
     * points or its own, one task for its patrollers together ("group") or one each ("single").
     */
    static void scheduledTasks(Store s, String schoolId, String first, String last) {
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate from = blank(first) ? today : java.time.LocalDate.parse(first.substring(0, 10));
        java.time.LocalDate to = blank(last) ? today : java.time.LocalDate.parse(last.substring(0, 10));
        for (JsonObject sc : s.where("pms_patrol_schedules", "schoolId", schoolId)) {
            java.time.LocalDate made = java.time.LocalDate.parse(Store.str(sc, "createTime").substring(0, 10));
            String cycle = Store.str(sc, "dispatchType"), date = Store.str(sc, "date");
            JsonObject line = s.find("pms_patrol_lines", Store.str(sc, "lineId"));
            JsonArray points = new JsonArray();
            for (JsonElement p : sc.has("points") ? sc.getAsJsonArray("points") : line == null ? new JsonArray() : line.getAsJsonArray("points")) {
                JsonObject point = fields(p.getAsJsonObject(), "id", "name", "qrCode", "targets").deepCopy();
                point.addProperty("completed", false);
                points.add(point);
            }
            for (java.time.LocalDate d = from.isBefore(made) ? made : from; !d.isAfter(to) && !d.isAfter(today); d = d.plusDays(1)) {
                boolean due = "day".equalsIgnoreCase(cycle) ? date != null && date.startsWith(d.toString())
                        : "week".equalsIgnoreCase(cycle) && sc.has("days") && sc.getAsJsonArray("days").contains(new com.google.gson.JsonPrimitive(d.getDayOfWeek().getValue() - 1));
                if (!due) continue;
                if (!"single".equalsIgnoreCase(Store.str(sc, "allocateType"))) {
                    scheduledTask(s, sc, d, points, sc.getAsJsonArray("users"));
                    continue;
                }
                for (JsonElement u : sc.getAsJsonArray("users")) {
                    JsonArray one = new JsonArray();
                    one.add(u);
                    scheduledTask(s, sc, d, points, one);
                }
            }
        }
    }

    /** The schedule's task of the day for these users, unless it is made already. */
    static void scheduledTask(Store s, JsonObject sc, java.time.LocalDate d, JsonArray points, JsonArray users) {
        JsonArray ids = new JsonArray();
        for (JsonElement u : users) ids.add(Store.str(u.getAsJsonObject(), "id"));
        String key = Store.str(sc, "id") + "/" + d + "/" + ids;
        if (s.first("pms_patrol_tasks", "scheduleKey", key) != null) return;
        JsonObject t = fields(sc, "schoolId", "lineId", "lineName", "allocateType", "remark");
        t.addProperty("scheduleKey", key);
        t.addProperty("startTime", d + Store.str(sc, "startTime").substring(10));
        t.addProperty("endTime", d + Store.str(sc, "endTime").substring(10));
        t.add("userIds", ids);
        t.add("users", users.deepCopy());
        t.add("points", points.deepCopy());
        s.insert("pms_patrol_tasks", t);
    }

    /**
     * An admin screen's row into what is stored and listed: a point with its area's name and its
     * check items, a line with its points in order, a schedule with its line's name or its points, and its people.
     */
    static JsonObject patrolRow(Store s, JsonObject in, JsonObject row) {
        if (!row.has("createTime")) row.addProperty("createTime", now());
        for (String k : in.keySet()) row.add(k, in.get(k));
        JsonObject area = s.find("pms_patrol_areas", Store.str(in, "areaId"));
        if (area != null) row.addProperty("areaName", Store.str(area, "name"));
        JsonArray items = new JsonArray();
        for (JsonElement t : in.has("targets") ? in.getAsJsonArray("targets") : new JsonArray()) {
            items.add(t.isJsonObject() ? t : need(s.find("pms_patrol_targets", t.getAsString())));
        }
        if (in.has("targets")) row.add("targets", items);
        JsonArray points = new JsonArray();
        for (JsonElement p : in.has("points") ? in.getAsJsonArray("points") : new JsonArray()) {
            JsonObject point = need(s.find("pms_patrol_points", Store.str(p.getAsJsonObject(), "pointId"))).deepCopy();
            point.addProperty("sn", Store.str(p.getAsJsonObject(), "sn"));
            points.add(point);
        }
        if (in.has("points")) row.add("points", points);
        JsonObject line = s.find("pms_patrol_lines", Store.str(in, "lineId"));
        if (line != null) row.addProperty("lineName", Store.str(line, "name"));
        if (in.has("pointIds")) {
            JsonArray scheduled = new JsonArray();
            for (JsonElement p : in.getAsJsonArray("pointIds")) scheduled.add(need(s.find("pms_patrol_points", p.getAsString())));
            row.add("points", scheduled);
        }
        if (in.has("userIds")) {
            JsonArray users = new JsonArray();
            for (JsonElement u : in.getAsJsonArray("userIds")) users.add(person(need(s.find("users", u.getAsString()))));
            row.add("users", users);
        }
        return row;
    }

    /** A task with its completion: the share of its points whose items are all checked. */
    static JsonObject task(JsonObject t) {
        JsonObject o = t.deepCopy();
        int points = 0, done = 0;
        for (JsonElement p : t.getAsJsonArray("points")) {
            points++;
            if (p.getAsJsonObject().has("completed") && p.getAsJsonObject().get("completed").getAsBoolean()) done++;
        }
        o.addProperty("rate", points == 0 ? 0f : (float) done / points);
        o.addProperty("completed", points > 0 && done == points);
        return o;
    }

    // ---- sign statistics

    static boolean within(String time, String from, String to) {
        return time != null && (blank(from) || time.compareTo(from) >= 0) && (blank(to) || time.compareTo(to) <= 0);
    }

    /** The users of the school who clocked in within [from, to]. */
    static java.util.Set<String> signers(Store s, String schoolId, String from, String to) {
        java.util.Set<String> out = new java.util.TreeSet<>();
        for (JsonObject x : s.where("signs", "schoolId", schoolId)) {
            if ("0".equals(Store.str(x, "type")) && within(Store.str(x, "createTime"), from, to)) out.add(Store.str(x, "userId"));
        }
        return out;
    }

    /** One row a day from first to last ("17日"), counting who clocked in that day. */
    static JsonObject signDays(Store s, String schoolId, String first, String last) {
        List<String> days = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        for (java.time.LocalDate d = java.time.LocalDate.parse(first); !d.isAfter(java.time.LocalDate.parse(last)); d = d.plusDays(1)) {
            days.add(d.getDayOfMonth() + "日");
            counts.add(signers(s, schoolId, d + " 00:00:00", d + " 23:59:59").size());
        }
        return chart(days.toArray(new String[0]), counts.stream().mapToInt(Integer::intValue).toArray());
    }

    static JsonObject chart(String[] types, int[] counts) {
        JsonObject o = new JsonObject();
        JsonArray columns = new JsonArray();
        columns.add("type");
        columns.add("count");
        o.add("columns", columns);
        JsonArray rows = new JsonArray();
        for (int i = 0; i < types.length; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("type", types[i]);
            row.addProperty("count", String.valueOf(counts[i]));
            rows.add(row);
        }
        o.add("rows", rows);
        return o;
    }

    // ---- votes

    static List<JsonObject> votes(Backend.Req r) {
        String filter = r.get("filter");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : r.store.all("votes")) {
            boolean voted = voted(v, r.get("userId"));
            if ("todo".equals(filter) && (voted || !open(v))) continue;
            if ("done".equals(filter) && !voted) continue;
            if ("mine".equals(filter) && !r.get("userId").equals(Store.str(v, "createBy"))) continue;
            out.add(0, vote(r.store, v, r.get("userId")));
        }
        return out;
    }

    static JsonObject vote(Store s, JsonObject v, String userId) {
        JsonObject o = v.deepCopy();
        JsonArray options = new JsonArray();
        // the people who voted (one may pick several options of a multiple-choice vote)
        java.util.Set<String> voters = new java.util.HashSet<>();
        for (JsonElement e : v.getAsJsonArray("options")) {
            JsonObject opt = e.getAsJsonObject().deepCopy();
            JsonArray users = new JsonArray();
            for (JsonElement id : opt.getAsJsonArray("userIds")) {
                JsonObject u = s.find("users", id.getAsString());
                if (u != null) users.add(person(u));
            }
            opt.addProperty("votedCount", users.size());
            opt.addProperty("selected", member(opt, "userIds", userId));
            opt.add("users", Boolean.TRUE.equals(v.has("anonymous") && v.get("anonymous").getAsBoolean()) ? new JsonArray() : users);
            opt.remove("userIds");
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("userIds")) voters.add(id.getAsString());
            options.add(opt);
        }
        o.add("options", options);
        // the groups it was sent to (chat discussions, stored by id) by name, as the list shows them
        JsonArray groups = new JsonArray();
        for (JsonElement g : v.has("groups") ? v.getAsJsonArray("groups") : new JsonArray()) {
            JsonObject d = s.find("discussions", g.getAsString());
            groups.add(d == null ? g.getAsString() : Store.str(d, "name"));
        }
        o.add("groups", groups);
        o.addProperty("votedCount", voters.size());
        o.addProperty("hasVoted", voted(v, userId));
        o.addProperty("effective", open(v));
        return o;
    }

    static Object addVote(Backend.Req r) {
        JsonObject in = r.json();
        JsonObject user = need(r.store.find("users", Store.str(in, "createBy")));
        JsonObject v = new JsonObject();
        for (String k : new String[]{"title", "content", "type", "anonymous", "createBy", "deadline", "groups"}) {
            if (in.has(k)) v.add(k, in.get(k));
        }
        v.addProperty("createByName", Store.str(user, "name"));
        v.addProperty("createByPhotoUrl", Store.str(user, "photoUrl"));
        v.addProperty("createTime", now());
        JsonArray photos = new JsonArray();
        if (in.has("photos")) {
            for (JsonElement p : in.getAsJsonArray("photos")) photos.add(Store.str(p.getAsJsonObject(), "url"));
        }
        v.add("photos", photos);
        JsonArray options = new JsonArray();
        for (JsonElement c : in.getAsJsonArray("options")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", r.store.nextId());
            o.addProperty("content", c.getAsString());
            o.add("userIds", new JsonArray());
            options.add(o);
        }
        if (options.size() < 2) throw new Backend.Fail(500, "a vote needs two options");
        v.add("options", options);
        r.store.insert("votes", v);
        List<String> voters = new ArrayList<>();
        for (JsonElement g : v.has("groups") ? v.getAsJsonArray("groups") : new JsonArray()) voters.addAll(ChatRoutes.memberIds(r.store, g.getAsString()));
        ChatRoutes.notice("voteCount", Store.str(v, "id"), "Vote", Store.str(v, "title"), Store.str(user, "id"), voters);
        return Store.str(v, "id");
    }

    static boolean voted(JsonObject v, String userId) {
        for (JsonElement o : v.getAsJsonArray("options")) {
            if (member(o.getAsJsonObject(), "userIds", userId)) return true;
        }
        return false;
    }

    static boolean open(JsonObject v) {
        String deadline = Store.str(v, "deadline");
        return deadline == null || deadline.compareTo(now()) > 0;
    }

    // ---- patrol issues

    static List<JsonObject> exceptions(Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : r.store.all("patrol_exceptions")) {
            if (r.get("id") != null && !r.get("id").equals(Store.str(e, "id"))) continue;
            if (!blank(r.get("pointId")) && !r.get("pointId").equals(Store.str(e, "pointId"))) continue;
            String status = blank(orderStatus(e)) ? "unallocated" : orderStatus(e);
            if (!blank(r.get("status")) && !"all".equals(r.get("status")) && !r.get("status").equals(status)) continue;
            // type 1: the user's own (reported by or given to them); type 2: the school's
            if ("1".equals(r.get("type")) && !String.valueOf(r.get("userId")).equals(Store.str(e, "createBy")) && !assigned(e, r.get("userId"))) continue;
            if (!blank(r.get("filter")) && !(Store.str(e, "remark") + Store.str(e, "pointName") + Store.str(e, "targetName")).contains(r.get("filter"))) continue;
            out.add(0, e);
        }
        return out;
    }

    static String orderStatus(JsonObject e) {
        return e.has("order") ? Store.str(e.getAsJsonObject("order"), "status") : null;
    }

    static boolean assigned(JsonObject e, String userId) {
        if (!e.has("order") || !e.getAsJsonObject("order").has("users")) return false;
        for (JsonElement u : e.getAsJsonObject("order").getAsJsonArray("users")) {
            if (Store.str(u.getAsJsonObject(), "id").equals(userId)) return true;
        }
        return false;
    }

    /** A photo list after the request's changes: "a" adds the uploaded photo of that id, "d" drops one. */
    static JsonArray photos(Backend.Req r, JsonArray current, JsonObject in) {
        JsonArray out = current == null ? new JsonArray() : current.deepCopy();
        if (!in.has("photos")) return out;
        for (JsonElement c : in.getAsJsonArray("photos")) {
            String id = Store.str(c.getAsJsonObject(), "id");
            if ("d".equals(Store.str(c.getAsJsonObject(), "action"))) {
                for (int i = out.size() - 1; i >= 0; i--) if (id.equals(Store.str(out.get(i).getAsJsonObject(), "id"))) out.remove(i);
            } else if ("a".equals(Store.str(c.getAsJsonObject(), "action"))) {
                JsonObject photo = new JsonObject();
                photo.addProperty("id", id);
                photo.addProperty("url", r.url("files/" + id));
                out.add(photo);
            }
        }
        return out;
    }

    // ---- helpers

    /**
     * A multipart form body (the app's uploads) as one object: text parts by name (a repeated name
     * gives an array, as do file parts), each file part kept (file) and given by its whole address, files/<id>/<file name>.
     */
    static JsonObject form(Backend.Req r) {
        JsonObject out = new JsonObject();
        String type = r.headers.get("content-type");
        if (type == null || !type.contains("boundary=")) return r.json();
        for (java.util.Map.Entry<String[], byte[]> part : r.parts) {
            String key = part.getKey()[0];
            boolean isFile = part.getKey()[1] != null;
            String text = isFile ? r.url("files/" + file(r.store, part.getKey()[1], part.getValue()) + "/" + part.getKey()[1])
                    : new String(part.getValue(), java.nio.charset.StandardCharsets.UTF_8);
            if (isFile || out.has(key)) {
                JsonArray list = new JsonArray();
                if (out.has(key) && out.get(key).isJsonArray()) list = out.getAsJsonArray(key);
                else if (out.has(key)) list.add(out.get(key));
                list.add(text);
                out.add(key, list);
            } else {
                out.addProperty(key, text);
            }
        }
        return out;
    }

    /** An uploaded file, kept by name, size and bytes (base64 "data", served by GET files/<id>); gives its id. */
    static String file(Store s, String name, byte[] bytes) {
        JsonObject f = new JsonObject();
        f.addProperty("name", name);
        f.addProperty("size", bytes.length);
        f.addProperty("data", java.util.Base64.getEncoder().encodeToString(bytes));
        return Store.str(s.insert("files", f), "id");
    }

    static Backend.Reply paged(Backend.Req r, List<JsonObject> rows) {
        int ps = r.getInt("ps", -1);
        int pi = r.getInt("pi", 1);
        List<JsonObject> out = ps < 1 ? rows : rows.subList(Math.min(rows.size(), (pi - 1) * ps), Math.min(rows.size(), pi * ps));
        Backend.Reply reply = Backend.envelope(200, "ok", Store.array(out));
        reply.body.getAsJsonObject().addProperty("total", rows.size());
        return reply;
    }

    static List<JsonObject> filter(List<JsonObject> rows, String text, String field) {
        if (blank(text)) return rows;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            if (String.valueOf(Store.str(o, field)).contains(text)) out.add(o);
        }
        return out;
    }

    static boolean member(JsonObject o, String field, String value) {
        if (o == null || value == null || !o.has(field) || !o.get(field).isJsonArray()) return false;
        for (JsonElement e : o.getAsJsonArray(field)) {
            if (value.equals(e.getAsString())) return true;
        }
        return false;
    }

    static List<JsonObject> one(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null) out.add(o);
        return out;
    }

    static JsonObject need(JsonObject o) {
        if (o == null) throw new Backend.Fail(500, "not found");
        return o;
    }

    static Object deleted(boolean ok) {
        if (!ok) throw new Backend.Fail(500, "not found");
        return null;
    }

    static boolean blank(String s) {
        return s == null || s.isEmpty();
    }

    static String now() {
        return new SimpleDateFormat(TIME, Locale.US).format(new Date());
    }
}
