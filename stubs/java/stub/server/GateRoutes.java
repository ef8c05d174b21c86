package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stub.server.Store.str;

/**
 * Face-gate setup (RepositoryConfig "api/gate/..."; registered from DashboardRoutes): the school's
 * gate devices and the persons assigned to each (by person type, grade or class, with a time
 * group), the time groups (week days with time ranges), and the sync state a device reports for
 * the persons it holds. A person assigned to a device counts as synced once they have a photo.
 */
public class GateRoutes {
    public static void register(Backend b) {
        b.on("GET", "api/gate/schools/{schoolId}/machines", req -> {
            req.user();
            JsonArray out = new JsonArray();
            for (JsonObject d : req.store.where("gateDevices", "schoolId", req.get("schoolId"))) out.add(machine(req.store, d));
            return out;
        });
        // each registration's person groups merge into the device's: the one of the same type, grade and class
        // takes the new time group, or goes when none is sent; another is added
        b.on("PUT", "api/gate/assignments", req -> {
            req.user();
            for (JsonElement e : req.jsonElement().getAsJsonArray()) {
                JsonObject reg = e.getAsJsonObject();
                JsonObject device = req.store.find("gateDevices", str(reg, "deviceId"));
                if (device == null) throw new Backend.Fail(404, "no such device");
                JsonArray held = groups(device);
                device.add("personGroups", held);
                for (JsonElement s : reg.has("personGroups") ? reg.getAsJsonArray("personGroups") : new JsonArray()) {
                    JsonObject sent = s.getAsJsonObject();
                    int i = 0;
                    while (i < held.size() && !samePersons(held.get(i).getAsJsonObject(), sent)) i++;
                    if (str(sent, "timeGroupId") == null) {
                        if (i < held.size()) held.remove(i);
                    } else if (i < held.size()) {
                        held.set(i, sent);
                    } else {
                        held.add(sent);
                    }
                }
            }
            return "ok";
        });
        b.on("GET", "api/gate/schools/{schoolId}/time-groups", req -> {
            req.user();
            return Store.array(req.store.where("gateTimeGroups", "schoolId", req.get("schoolId")));
        });
        b.on("POST", "api/gate/time-groups", req -> {
            req.user();
            JsonObject body = req.json();
            JsonObject group = new JsonObject();
            group.addProperty("schoolId", str(body, "schoolId"));
            group.addProperty("name", str(body, "name"));
            group.addProperty("type", str(body, "type"));
            group.add("weekTimes", new JsonArray());
            applyWeekTimes(req.store, group, body);
            return str(req.store.insert("gateTimeGroups", group), "id");
        });
        b.on("PUT", "api/gate/time-groups", req -> {
            req.user();
            JsonObject body = req.json();
            JsonObject group = req.store.find("gateTimeGroups", str(body, "id"));
            if (group == null) throw new Backend.Fail(404, "no such time group");
            if (str(body, "name") != null) group.addProperty("name", str(body, "name"));
            applyWeekTimes(req.store, group, body);
            return str(group, "id");
        });
        b.on("POST", "api/gate/time-groups/delete", req -> {
            req.user();
            if (!req.store.delete("gateTimeGroups", str(req.json(), "id"))) throw new Backend.Fail(404, "no such time group");
            return "ok";
        });
        // per device: how many of the school's persons of each type it holds, and how many synced
        b.on("GET", "api/gate/schools/{schoolId}/devices", req -> {
            req.user();
            String school = req.get("schoolId");
            JsonArray out = new JsonArray();
            for (JsonObject d : req.store.where("gateDevices", "schoolId", school)) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "name", "address", "schoolId"}) o.addProperty(f, str(d, f));
                int teachers = 0;
                for (JsonObject u : req.store.where("users", "schoolId", school)) if ("teacher".equals(str(u, "type"))) teachers++;
                JsonArray students = assignedStudents(req.store, d);
                int synced = 0;
                for (JsonElement s : students) if (str(s.getAsJsonObject(), "photoUrl") != null) synced++;
                o.addProperty("teacherCount", teachers);
                o.addProperty("studentCount", req.store.where("students", "schoolId", school).size());
                o.addProperty("takerCount", 0);
                o.addProperty("teacherBindingCount", 0);
                o.addProperty("studentBindingCount", students.size());
                o.addProperty("takerBindingCount", 0);
                o.addProperty("teacherSuccessCount", 0);
                o.addProperty("studentSuccessCount", synced);
                o.addProperty("takerSuccessCount", 0);
                out.add(o);
            }
            return out;
        });
        // the devices whose person groups use the time group (the time-group row's sync status; the path names
        // it deviceId), each synced: the stand-in's devices take a change at once
        b.on("GET", "api/gate/devices/{deviceId}/sync", req -> {
            req.user();
            JsonArray out = new JsonArray();
            for (JsonObject d : req.store.all("gateDevices")) {
                boolean uses = false;
                for (JsonElement g : groups(d)) uses |= req.get("deviceId").equals(str(g.getAsJsonObject(), "timeGroupId"));
                if (!uses) continue;
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "name", "address"}) o.addProperty(f, str(d, f));
                o.addProperty("syncStatus", 1);
                out.add(o);
            }
            return out;
        });
        // the persons whose photos a device holds (the device's students), each with its photo's sync state
        b.on("GET", "api/gate/schools/{schoolId}/photos", req -> {
            req.user();
            JsonObject device = req.store.find("gateDevices", req.get("deviceId"));
            JsonArray out = new JsonArray();
            if (device == null) return out;
            for (JsonElement e : assignedStudents(req.store, device)) {
                JsonObject s = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", str(s, "id"));
                o.addProperty("name", str(s, "name"));
                o.addProperty("photoUrl", str(s, "photoUrl"));
                o.addProperty("syncStatus", str(s, "photoUrl") != null ? 1 : -1);
                out.add(o);
            }
            return out;
        });
        b.on("GET", "api/gate/schools/{schoolId}/students", req -> roster(req, false));
        b.on("GET", "api/gate/schools/{schoolId}/takers", req -> roster(req, true));
        b.on("GET", "api/gate/schools/{schoolId}/grades", req -> {
            req.user();
            JsonArray out = new JsonArray();
            int n = 0;
            for (JsonObject g : req.store.where("grades", "schoolId", req.get("schoolId"))) {
                JsonObject o = g.deepCopy();
                o.addProperty("grade", ++n);
                out.add(o);
            }
            return out;
        });
        b.on("GET", "api/gate/schools/{schoolId}/classes", req -> {
            req.user();
            JsonObject grade = gradeByNumber(req.store, req.get("schoolId"), req.getInt("grade", 0));
            JsonArray out = new JsonArray();
            if (grade == null) return out;
            for (JsonObject c : req.store.where("classes", "gradeId", str(grade, "id"))) out.add(DashboardRoutes.classItem(c));
            return out;
        });
    }

    /** A device with its person groups shown as bindings per person type. */
    static JsonObject machine(Store store, JsonObject d) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "name", "address", "schoolId"}) o.addProperty(f, str(d, f));
        JsonArray bindings = new JsonArray();
        JsonObject byType = new JsonObject();
        for (JsonElement e : groups(d)) {
            JsonObject g = e.getAsJsonObject();
            String type = str(g, "type");
            if (!byType.has(type)) {
                JsonObject binding = new JsonObject();
                binding.addProperty("type", type);
                binding.add("classTimeGroups", new JsonArray());
                byType.add(type, binding);
                bindings.add(binding);
            }
            JsonObject ctg = new JsonObject();
            JsonObject clazz = store.find("classes", str(g, "classId"));
            JsonObject tg = store.find("gateTimeGroups", str(g, "timeGroupId"));
            ctg.addProperty("id", str(g, "classId"));
            ctg.addProperty("name", str(clazz, "name"));
            ctg.addProperty("timeGroupId", str(g, "timeGroupId"));
            ctg.addProperty("timeGroupName", str(tg, "name"));
            ctg.addProperty("grade", str(g, "grade"));
            byType.getAsJsonObject(type).getAsJsonArray("classTimeGroups").add(ctg);
        }
        o.add("personTypeBindings", bindings);
        return o;
    }

    static boolean samePersons(JsonObject a, JsonObject b) {
        for (String f : new String[]{"type", "grade", "classId"}) {
            if (!java.util.Objects.equals(str(a, f), str(b, f))) return false;
        }
        return true;
    }

    static JsonArray groups(JsonObject device) {
        return device.has("personGroups") && device.get("personGroups").isJsonArray() ? device.getAsJsonArray("personGroups") : new JsonArray();
    }

    /** The students a device holds: those of the classes or grades its person groups name. */
    static JsonArray assignedStudents(Store store, JsonObject device) {
        JsonArray out = new JsonArray();
        for (JsonObject s : store.where("students", "schoolId", str(device, "schoolId"))) {
            JsonObject clazz = store.find("classes", str(s, "classId"));
            for (JsonElement e : groups(device)) {
                JsonObject g = e.getAsJsonObject();
                String classId = str(g, "classId");
                JsonObject grade = str(g, "grade") == null ? null : gradeByNumber(store, str(device, "schoolId"), Integer.parseInt(str(g, "grade")));
                if ((classId != null && classId.equals(str(s, "classId")))
                        || (classId == null && grade != null && clazz != null && str(grade, "id").equals(str(clazz, "gradeId")))) {
                    out.add(s);
                    break;
                }
            }
        }
        return out;
    }

    static JsonObject gradeByNumber(Store store, String schoolId, int number) {
        int n = 0;
        for (JsonObject g : store.where("grades", "schoolId", schoolId)) if (++n == number) return g;
        return null;
    }

    /** Grades, their classes and students (or the students' guardians, the takers) with sync state. */
    static Object roster(Backend.Req req, boolean takers) {
        req.user();
        JsonObject device = req.store.find("gateDevices", req.get("deviceId"));
        JsonArray held = device == null ? new JsonArray() : assignedStudents(req.store, device);
        JsonArray out = new JsonArray();
        for (JsonObject g : req.store.where("grades", "schoolId", req.get("schoolId"))) {
            JsonObject grade = new JsonObject();
            grade.addProperty("id", str(g, "id"));
            grade.addProperty("name", str(g, "name"));
            JsonArray classes = new JsonArray();
            for (JsonObject c : req.store.where("classes", "gradeId", str(g, "id"))) {
                JsonObject clazz = new JsonObject();
                clazz.addProperty("id", str(c, "id"));
                clazz.addProperty("name", str(c, "name"));
                JsonArray students = new JsonArray();
                for (JsonObject s : req.store.where("students", "classId", str(c, "id"))) {
                    JsonObject st = new JsonObject();
                    st.addProperty("id", str(s, "id"));
                    st.addProperty("name", str(s, "name"));
                    st.addProperty("photoUrl", str(s, "photoUrl"));
                    st.addProperty("syncStatus", held.contains(s) ? (str(s, "photoUrl") != null ? 1 : 0) : -1);
                    if (takers) {
                        JsonArray ts = new JsonArray();
                        JsonObject guardian = req.store.find("users", str(s, "guardianId"));
                        if (guardian != null) {
                            JsonObject t = new JsonObject();
                            t.addProperty("id", str(guardian, "id"));
                            t.addProperty("name", str(guardian, "name"));
                            t.addProperty("relationship", "guardian");
                            ts.add(t);
                        }
                        st.add("takers", ts);
                    }
                    students.add(st);
                }
                clazz.add("students", students);
                classes.add(clazz);
            }
            grade.add("classes", classes);
            out.add(grade);
        }
        return out;
    }

    /** Week days of a time-group change: "d" drops a day or a range, others add or replace. */
    static void applyWeekTimes(Store store, JsonObject group, JsonObject body) {
        if (!body.has("weekTimes") || !body.get("weekTimes").isJsonArray()) return;
        JsonArray weeks = group.getAsJsonArray("weekTimes");
        for (JsonElement e : body.getAsJsonArray("weekTimes")) {
            JsonObject change = e.getAsJsonObject();
            int index = change.get("index").getAsInt();
            JsonObject week = null;
            for (JsonElement w : weeks) if (w.getAsJsonObject().get("index").getAsInt() == index) week = w.getAsJsonObject();
            if ("d".equals(str(change, "action"))) {
                if (week != null) weeks.remove(week);
                continue;
            }
            if (week == null) {
                week = new JsonObject();
                week.addProperty("id", store.nextId());
                week.addProperty("index", index);
                week.add("dayTimes", new JsonArray());
                weeks.add(week);
            }
            JsonArray days = week.getAsJsonArray("dayTimes");
            if (!change.has("dayTimes") || !change.get("dayTimes").isJsonArray()) continue;
            for (JsonElement d : change.getAsJsonArray("dayTimes")) {
                JsonObject day = d.getAsJsonObject();
                if ("d".equals(str(day, "action"))) {
                    for (int i = days.size() - 1; i >= 0; i--) {
                        if (String.valueOf(str(day, "id")).equals(str(days.get(i).getAsJsonObject(), "id"))) days.remove(i);
                    }
                } else {
                    JsonObject range = new JsonObject();
                    range.addProperty("id", store.nextId());
                    range.add("startTime", day.get("startTime"));
                    range.add("endTime", day.get("endTime"));
                    days.add(range);
                }
            }
        }
    }
}
