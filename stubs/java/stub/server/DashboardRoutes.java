/*
 * Registers Backend handlers that answer the dashboard's leave, visit, homework, notice and grade
 * calls from the Store's JsonObject rows. Paged lists go through page, which keeps the rows
 * passing a predicate, sorts them by the string value of a time field in descending order and
 * slices them by the page and size parameters. Each kept row then passes through a view;
 * leaveView, homeworkView and noticeView deep-copy the row and add derived fields. Detail calls
 * use one, which gives an empty array for an unknown id. Writes insert or edit rows, send
 * ChatRoutes notices, and throw Backend.Fail with an HTTP status on rejected input.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import static stub.server.Store.str;

/**
 * The main app's dashboard jobs (RepositoryConfig, registered from MainRoutes): student leave
 * approval, visitors, homework, notices, the teacher's classes and the school's grade tree. Lists
 * are newest first and paged (page from 1, size; size -1 or absent: all).
 */
public class DashboardRoutes {
    public static void register(Backend b) {
        GateRoutes.register(b);
        // leave approval: the leaves the user approves (or one student's), filtered
        b.on("GET", "api/student-leaves", req -> leaves(req, l -> true));
        b.on("GET", "api/student-leaves/pending", req -> leaves(req, l -> "P".equals(str(l, "status"))));
        b.on("GET", "api/student-leaves/approved", req -> leaves(req, l -> !"P".equals(str(l, "status"))));
        b.on("GET", "api/student-leaves/{id}", req -> {
            req.user();
            return one(req.store.find("student_leaves", req.get("id")), l -> leaveView(req.store, l));
        });
        b.on("PUT", "api/student-leaves", DashboardRoutes::updateLeave);
        // a student's leaves with a date in [start, end) ("yyyy-MM-dd HH:mm:ss"), for the calendar
        b.on("GET", "api/students/{studentId}/leaves", req -> {
            req.user();
            String from = req.get("start") == null ? "" : req.get("start").substring(0, 10);
            String to = req.get("end") == null ? "9999" : req.get("end").substring(0, 10);
            return page(req, req.store.where("student_leaves", "studentId", req.get("studentId")), l -> {
                for (JsonElement d : l.getAsJsonArray("dates")) {
                    String day = String.valueOf(str(d.getAsJsonObject(), "date")).substring(0, 10);
                    if (day.compareTo(from) >= 0 && day.compareTo(to) < 0) return true;
                }
                return false;
            }, "createTime", l -> leaveView(req.store, l));
        });
        // the school's grades, each with its classes
        b.on("GET", "api/schools/{schoolId}/grades", req -> {
            req.user();
            JsonArray grades = new JsonArray();
            for (JsonObject g : req.store.where("grades", "schoolId", req.get("schoolId"))) {
                JsonObject o = g.deepCopy();
                JsonArray classes = new JsonArray();
                for (JsonObject c : req.store.where("classes", "gradeId", str(g, "id"))) classes.add(classItem(c));
                o.add("classes", classes);
                grades.add(o);
            }
            JsonObject school = new JsonObject();
            school.addProperty("schoolId", req.get("schoolId"));
            school.add("grades", grades);
            JsonArray out = new JsonArray();
            out.add(school);
            return out;
        });

        // visitors
        b.on("GET", "api/visits", req -> {
            req.user();
            String teacher = req.get("teacherId");
            String school = req.get("schoolId");
            String visitor = req.get("visitorId");
            return page(req, req.store.all("visits"), v -> (teacher == null || teacher.equals(str(v, "teacherId")))
                    && (school == null || school.equals(str(v, "schoolId")))
                    && (visitor == null || visitor.equals(str(v, "visitorId"))), "createTime", v -> v);
        });
        b.on("GET", "api/visits/{id}", req -> {
            req.user();
            return one(req.store.find("visits", req.get("id")), v -> v);
        });
        b.on("POST", "api/visits", req -> {
            JsonObject user = req.user();
            JsonObject v = new JsonObject();
            for (String f : VISIT_FIELDS) if (req.get(f) != null) v.addProperty(f, req.get(f));
            if (str(v, "visitorId") == null && str(v, "phoneNumber") != null) {
                JsonObject known = req.store.first("visitors", "phoneNumber", str(v, "phoneNumber"));
                if (known == null) {
                    known = new JsonObject();
                    known.addProperty("name", str(v, "name"));
                    known.addProperty("phoneNumber", str(v, "phoneNumber"));
                    req.store.insert("visitors", known);
                }
                v.addProperty("visitorId", str(known, "id"));
            }
            JsonObject school = req.store.find("schools", str(v, "schoolId"));
            if (school != null) v.addProperty("schoolName", str(school, "name"));
            v.addProperty("teacherId", str(user, "id"));
            v.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            Map.Entry<String, byte[]> photo = req.files.get("attachment");
            if (photo != null) v.addProperty("photoUrl", req.url("files/" + SchoolRoutes.file(req.store, photo.getKey(), photo.getValue())));
            req.store.insert("visits", v);
            return null;
        });
        // the audit: the visit's new status
        b.on("PUT", "api/visits", req -> {
            req.user();
            JsonObject v = req.store.find("visits", req.get("id"));
            if (v == null) throw new Backend.Fail(404, "visit not found");
            if (!"pending".equals(str(v, "status"))) throw new Backend.Fail(400, "visit already audited");
            v.addProperty("status", req.get("status"));
            return null;
        });
        b.on("GET", "api/visitors", req -> {
            req.user();
            String phone = req.get("phoneNumber");
            String name = req.get("name");
            JsonArray out = new JsonArray();
            for (JsonObject v : req.store.all("visitors")) {
                if ((phone == null || phone.equals(str(v, "phoneNumber"))) && (name == null || name.equals(str(v, "name")))) out.add(v);
            }
            return out;
        });

        // homework
        b.on("GET", "api/homeworks", req -> {
            req.user();
            String user = req.get("userId");
            String clazz = req.get("classId");
            String keyword = req.get("keyword");
            return page(req, req.store.all("homeworks"), h -> user.equals(str(h, "createBy"))
                    && (clazz == null || clazz.equals(str(h, "classId")))
                    && (keyword == null || String.valueOf(str(h, "remark")).contains(keyword)), "createTime", h -> homeworkView(req.store, h));
        });
        // a teacher's new homework for a class: answered with its id
        b.on("POST", "api/homeworks", req -> {
            JsonObject user = req.user();
            JsonObject h = req.json();
            if (str(h, "classId") == null || str(h, "subjectId") == null) throw new Backend.Fail(400, "class and subject required");
            JsonObject clazz = req.store.find("classes", str(h, "classId"));
            if (clazz != null) {
                // the class gives its name, its grade's name and the subject's name
                h.addProperty("className", str(clazz, "name"));
                JsonObject grade = req.store.find("grades", str(clazz, "gradeId"));
                if (grade != null) h.addProperty("grade", str(grade, "name"));
                for (JsonElement s : clazz.has("subjects") ? clazz.getAsJsonArray("subjects") : new JsonArray()) {
                    if (str(h, "subjectId").equals(str(s.getAsJsonObject(), "id"))) h.addProperty("subjectName", str(s.getAsJsonObject(), "name"));
                }
            }
            h.addProperty("teacherName", str(user, "name"));
            h.addProperty("createTime", now());
            h.addProperty("startTime", now());
            // the end time is a time of the day ("HH:mm:ss"): the homework ends today then
            String end = str(h, "endTime");
            if (end != null && end.length() == 8) {
                h.addProperty("endTime", java.time.LocalDate.now().atTime(java.time.LocalTime.parse(end)).atZone(java.time.ZoneId.systemDefault()).toInstant().toString());
            }
            JsonArray attachments = new JsonArray();
            if (h.has("attachments") && h.get("attachments").isJsonArray()) {
                for (JsonElement a : h.getAsJsonArray("attachments")) {
                    JsonObject f = req.store.find("files", str(a.getAsJsonObject(), "id"));
                    if (f == null) continue;
                    JsonObject att = new JsonObject();
                    att.addProperty("id", str(f, "id"));
                    att.addProperty("originFileName", str(f, "name"));
                    att.addProperty("url", req.url("files/" + str(f, "id")));
                    attachments.add(att);
                }
            }
            h.add("attachments", attachments);
            req.store.insert("homeworks", h);
            List<String> guardians = new ArrayList<>();
            for (JsonObject st : req.store.where("students", "classId", str(h, "classId"))) {
                guardians.add(str(st, "guardianId"));
                // the pupil's row, not yet replied (no guardian): the guardian's reply fills it
                JsonObject r = new JsonObject();
                r.addProperty("homeworkId", str(h, "id"));
                r.addProperty("studentId", str(st, "id"));
                r.addProperty("studentName", str(st, "name"));
                req.store.insert("homeworkReplies", r);
            }
            ChatRoutes.notice("homework", str(h, "id"), "Homework", str(h, "subjectName") + ": " + str(h, "remark"), str(user, "id"), guardians);
            return str(h, "id");
        });
        b.on("GET", "api/homeworks/{id}", req -> {
            req.user();
            return one(req.store.find("homeworks", req.get("id")), h -> homeworkView(req.store, h));
        });
        b.on("GET", "api/homeworks/{id}/replies", req -> {
            req.user();
            return Store.array(req.store.where("homeworkReplies", "homeworkId", req.get("id")));
        });
        // a teacher's comment on a submission
        b.on("PUT", "api/homeworks/replies", req -> {
            JsonObject user = req.user();
            JsonObject r = req.store.find("homeworkReplies", req.get("id"));
            if (r == null) throw new Backend.Fail(404, "reply not found");
            r.addProperty("comment", req.get("comment"));
            r.addProperty("commentTime", now());
            r.addProperty("modifyBy", str(user, "id"));
            return "ok";
        });
        b.on("DELETE", "api/homeworks/{id}", req -> {
            JsonObject user = req.user();
            JsonObject h = req.store.find("homeworks", req.get("id"));
            if (h == null) throw new Backend.Fail(404, "homework not found");
            if (!str(user, "id").equals(str(h, "createBy"))) throw new Backend.Fail(403, "not your homework");
            req.store.delete("homeworks", str(h, "id"));
            for (JsonObject r : req.store.where("homeworkReplies", "homeworkId", str(h, "id"))) req.store.delete("homeworkReplies", str(r, "id"));
            return "deleted";
        });

        // an uploaded file of a notice: kept (SchoolRoutes.file), answered with its new id and address
        b.on("POST", "api/files", req -> {
            req.user();
            if (req.files.isEmpty()) throw new Backend.Fail(400, "no file");
            Map.Entry<String, byte[]> file = req.files.values().iterator().next();
            JsonObject f = new JsonObject();
            f.addProperty("id", SchoolRoutes.file(req.store, file.getKey(), file.getValue()));
            f.addProperty("url", req.url("files/" + str(f, "id")));
            return f;
        });

        // notices
        // the notices of a scope (in: school, out: class) the user receives or created; mine: created
        b.on("GET", "api/notices", req -> {
            JsonObject user = req.user();
            String me = str(user, "id");
            String scope = req.get("scope");
            boolean mine = "true".equals(req.get("mine"));
            return page(req, req.store.all("notices"), n -> (scope == null || scope.equals(str(n, "scope")))
                    && (me.equals(str(n, "createBy")) || (!mine && n.has("receivers") && n.getAsJsonArray("receivers").contains(new JsonPrimitive(me)))),
                    "createTime", n -> noticeView(n, me));
        });
        // publish: a school notice goes to the staff of the depts named, a class notice to the
        // class teachers and the students' guardians; each receiver gets its system notice
        b.on("POST", "api/notices", req -> {
            JsonObject user = req.user();
            JsonObject body = req.json();
            String target = str(body, "target");
            JsonArray receivers = new JsonArray();
            if ("in".equals(target) && body.has("deptIds") && body.get("deptIds").isJsonArray()) {
                for (JsonElement d : body.getAsJsonArray("deptIds")) {
                    for (JsonObject u : req.store.all("users")) {
                        if (inDept(req.store, str(u, "deptId"), d.getAsString())) receivers.add(str(u, "id"));
                    }
                }
            } else if (body.has("classIds") && body.get("classIds").isJsonArray()) {
                for (JsonElement c : body.getAsJsonArray("classIds")) {
                    JsonObject clazz = req.store.find("classes", c.getAsString());
                    if (clazz != null && str(clazz, "teacherId") != null) receivers.add(str(clazz, "teacherId"));
                    for (JsonObject st : req.store.where("students", "classId", c.getAsString())) {
                        if (str(st, "guardianId") != null) receivers.add(str(st, "guardianId"));
                    }
                }
            }
            if (receivers.size() == 0) throw new Backend.Fail(400, "no receivers");
            JsonObject n = new JsonObject();
            n.addProperty("scope", target);
            n.addProperty("schoolId", str(body, "schoolId"));
            n.addProperty("typeId", str(body, "typeId"));
            n.addProperty("title", str(body, "title"));
            n.addProperty("content", str(body, "content"));
            n.addProperty("createBy", str(user, "id"));
            n.addProperty("createByName", str(user, "name"));
            n.addProperty("createByPhotoUrl", str(user, "photoUrl"));
            n.addProperty("createTime", now());
            n.add("receivers", receivers);
            n.add("readBy", new JsonArray());
            if (body.has("attachments")) n.add("attachments", body.get("attachments"));
            req.store.insert("notices", n);
            ChatRoutes.notice("in".equals(target) ? "viewNotice" : "classNotice", str(n, "id"),
                    "in".equals(target) ? "School notice" : "Class notice", str(n, "title"), str(user, "id"), receivers);
            return str(n, "id");
        });
        // notice templates: the types offered for a notice target, and the templates of a type
        b.on("GET", "api/notice-templates/types", req -> {
            req.user();
            JsonArray out = new JsonArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (JsonObject t : req.store.all("noticeTemplates")) {
                if (req.get("target") != null && !req.get("target").equals(str(t, "target"))) continue;
                if (!seen.add(str(t, "typeId"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", str(t, "typeId"));
                o.addProperty("name", str(t, "typeName"));
                out.add(o);
            }
            return out;
        });
        b.on("GET", "api/notice-templates", req -> {
            req.user();
            JsonArray out = new JsonArray();
            for (JsonObject t : req.store.all("noticeTemplates")) {
                if ((req.get("target") == null || req.get("target").equals(str(t, "target")))
                        && (req.get("typeId") == null || req.get("typeId").equals(str(t, "typeId")))) out.add(t);
            }
            return out;
        });
        b.on("GET", "api/notices/{id}", req -> {
            JsonObject user = req.user();
            return one(req.store.find("notices", req.get("id")), n -> noticeView(n, str(user, "id")));
        });
        b.on("POST", "api/notices/read", req -> {
            req.user();
            JsonObject n = req.store.find("notices", req.get("noticeId"));
            if (n == null) throw new Backend.Fail(404, "notice not found");
            JsonArray readBy = n.has("readBy") ? n.getAsJsonArray("readBy") : new JsonArray();
            JsonPrimitive reader = new JsonPrimitive(req.get("userId"));
            if (!readBy.contains(reader)) readBy.add(reader);
            n.add("readBy", readBy);
            return "ok";
        });
        b.on("DELETE", "api/notices/{id}", req -> {
            JsonObject user = req.user();
            JsonObject n = req.store.find("notices", req.get("id"));
            if (n == null) throw new Backend.Fail(404, "notice not found");
            if (!str(user, "id").equals(str(n, "createBy"))) throw new Backend.Fail(403, "not your notice");
            req.store.delete("notices", str(n, "id"));
            return "deleted";
        });
    }

    static final String[] VISIT_FIELDS = {"schoolId", "status", "type", "visitorId", "name", "phoneNumber", "idCode",
            "vehicleNumber", "photoId", "remark", "teacherName", "teacherPhoneNumber", "startTime", "endTime"};

    static Object leaves(Backend.Req req, Predicate<JsonObject> filter) {
        req.user();
        String user = req.get("userId");
        String student = req.get("studentId");
        String status = req.get("status");
        String clazz = req.get("classId");
        String keyword = req.get("keyword");
        return page(req, req.store.all("student_leaves"), l -> filter.test(l)
                && (student != null ? student.equals(str(l, "studentId")) : user == null || user.equals(str(l, "approverId")))
                && (status == null || status.equals(str(l, "status")))
                && (clazz == null || clazz.equals(str(l, "classId")))
                && (keyword == null || keyword.isEmpty() || String.valueOf(str(req.store.find("students", str(l, "studentId")), "name")).contains(keyword)),
                "createTime", l -> leaveView(req.store, l));
    }

    /** A leave with its student's name and photo, class and grade names. */
    static JsonObject leaveView(Store store, JsonObject l) {
        JsonObject o = l.deepCopy();
        JsonObject student = store.find("students", str(l, "studentId"));
        JsonObject clazz = store.find("classes", str(l, "classId"));
        JsonObject grade = clazz == null ? null : store.find("grades", str(clazz, "gradeId"));
        o.addProperty("studentName", str(student, "name"));
        o.addProperty("studentPhotoUrl", str(student, "photoUrl"));
        o.addProperty("className", str(clazz, "name"));
        o.addProperty("classGrade", str(grade, "name"));
        return o;
    }

    /** Approve or reject (status and reply), cancel the whole leave (D) or some of its dates. */
    static Object updateLeave(Backend.Req req) {
        JsonObject user = req.user();
        JsonObject body = req.json();
        JsonObject leave = req.store.find("student_leaves", str(body, "id"));
        if (leave == null) throw new Backend.Fail(404, "leave not found");
        if (!str(user, "id").equals(str(leave, "approverId"))) throw new Backend.Fail(403, "not the approver");
        String status = str(body, "status");
        if (status != null) {
            if (!"P".equals(str(leave, "status"))) throw new Backend.Fail(400, "leave already handled");
            leave.addProperty("status", status);
            if (str(body, "reply") != null) leave.addProperty("reply", str(body, "reply"));
            JsonObject student = req.store.find("students", str(leave, "studentId"));
            ChatRoutes.notice("approveStudentLeave", str(leave, "id"), "Student leave", str(student, "name") + ": "
                    + ("Y".equals(status) ? "approved" : "not approved"), str(user, "id"), java.util.Collections.singletonList(str(student, "guardianId")));
        }
        if (body.has("dates") && body.get("dates").isJsonArray()) {
            JsonArray dates = leave.getAsJsonArray("dates");
            for (JsonElement e : body.getAsJsonArray("dates")) {
                JsonObject item = e.getAsJsonObject();
                if (!"d".equals(str(item, "operation"))) continue;
                for (int i = dates.size() - 1; i >= 0; i--) {
                    if (str(item, "id").equals(str(dates.get(i).getAsJsonObject(), "id"))) dates.remove(i);
                }
            }
        }
        return "ok";
    }

    /** Whether a dept is the given one or lies below it. */
    static boolean inDept(Store store, String deptId, String ancestor) {
        if (deptId != null && ancestor.equals(str(store.find("depts", deptId), "schoolId"))) return true; // a school's id: all its depts
        for (String d = deptId; d != null; d = str(store.find("depts", d), "parentId")) {
            if (d.equals(ancestor)) return true;
        }
        return false;
    }

    static JsonObject classItem(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(c, "id"));
        o.addProperty("schoolId", str(c, "schoolId"));
        o.addProperty("name", str(c, "name"));
        return o;
    }

    static JsonObject homeworkView(Store store, JsonObject h) {
        JsonObject o = h.deepCopy();
        int done = 0;
        for (JsonObject r : store.where("homeworkReplies", "homeworkId", str(h, "id"))) if (str(r, "guardianId") != null) done++;
        o.addProperty("completedCount", done);
        return o;
    }

    /** A notice as a reader sees it: read count and whether the reader has read it. */
    static JsonObject noticeView(JsonObject n, String reader) {
        JsonObject o = n.deepCopy();
        JsonArray readBy = n.has("readBy") ? n.getAsJsonArray("readBy") : new JsonArray();
        o.addProperty("readCount", readBy.size());
        o.addProperty("hasRead", readBy.contains(new JsonPrimitive(reader)) || reader.equals(str(n, "createBy")));
        o.remove("readBy");
        return o;
    }

    /** A one-item list, as the detail calls answer; an unknown id gives an empty one. */
    static JsonArray one(JsonObject row, java.util.function.Function<JsonObject, JsonObject> view) {
        JsonArray out = new JsonArray();
        if (row != null) out.add(view.apply(row));
        return out;
    }

    /** Rows that pass the filter, newest first by a time field, one page of them. */
    static JsonArray page(Backend.Req req, List<JsonObject> rows, Predicate<JsonObject> filter, String timeField,
                          java.util.function.Function<JsonObject, JsonObject> view) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject r : rows) if (filter.test(r)) hits.add(r);
        hits.sort(Comparator.comparing((JsonObject r) -> String.valueOf(str(r, timeField))).reversed());
        int page = req.getInt("page", 1);
        int size = req.getInt("size", -1);
        int from = size < 0 ? 0 : Math.min((page - 1) * size, hits.size());
        int to = size < 0 ? hits.size() : Math.min(from + size, hits.size());
        JsonArray out = new JsonArray();
        for (JsonObject r : hits.subList(from, to)) out.add(view.apply(r));
        return out;
    }

    static String now() {
        return Instant.now().toString();
    }
}
