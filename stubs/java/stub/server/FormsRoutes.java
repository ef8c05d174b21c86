/*
 * Serves the questionnaire routes from the tables "forms" and "answers", and the v2 routes from
 * "forms2" and "answers2". Each request is answered from the rows as they currently stand. A list
 * scans its table from the last row back, filters by the caller's flags, and pages only after
 * filtering. Submit info and the statistics are computed again from the answer rows on each call.
 * A v2 form's status comes from its published and started flags and from a text comparison of its
 * deadline with the current time.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static stub.server.Store.str;

/**
 * The questionnaire (forms) endpoints of RepositoryConfig. Forms and templates live in the table
 * "forms" (the app's FormRequest plus id, createTime and creator name); submitted answers in
 * "answers" (the app's SurveySubmission plus formId and time). A form is sent to departments and
 * classes when it is published; a user receives it when their department or one of their classes
 * is among them. Statistics count the answers per question and per option.
 */
public class FormsRoutes {
    public static void register(Backend b) {
        b.on("GET", "api/questionnaires", FormsRoutes::list);
        b.on("GET", "api/questionnaires/{id}/children", FormsRoutes::statistics);
        b.on("GET", "api/questionnaires/{id}/submit-info", FormsRoutes::submitInfo);
        b.on("POST", "api/questionnaires/{id}/answers", FormsRoutes::submit);
        b.on("PUT", "api/questionnaires/{id}/state", FormsRoutes::updateState);
        b.on("DELETE", "api/questionnaires/{id}", req -> delete(req, false));
        b.on("DELETE", "api/templates/{id}", req -> delete(req, true));
        b.on("POST", "api/forms", FormsRoutes::save);
        b.on("PUT", "api/forms", FormsRoutes::save);
        // questionnaire2 (unnamed.FormApi): forms in "forms2", answers in "answers2"
        b.on("GET", "api/v2/forms", FormsRoutes::list2);
        b.on("POST", "api/v2/forms", FormsRoutes::save2);
        b.on("PUT", "api/v2/forms", FormsRoutes::save2);
        b.on("POST", "api/v2/forms/{id}/copy", FormsRoutes::copy2);
        b.on("DELETE", "api/v2/forms/{id}", req -> {
            form2(req);
            req.store.delete("forms2", req.get("id"));
            return req.get("id");
        });
        b.on("PUT", "api/v2/forms/{id}/status", req -> {
            form2(req).addProperty("started", "true".equals(req.get("started")));
            return req.get("id");
        });
        b.on("GET", "api/v2/forms/{id}/statistics", FormsRoutes::statistics2);
        b.on("GET", "api/regions", req -> {
            // One group: the regions under the given parent (top level when there is none).
            JsonArray group = new JsonArray();
            for (JsonObject r : req.store.all("regions")) {
                if (java.util.Objects.equals(req.get("parentId"), str(r, "parentId"))) group.add(r);
            }
            JsonArray groups = new JsonArray();
            groups.add(group);
            return groups;
        });
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static String userId(Backend.Req req) {
        String id = req.get("userId");
        return id != null ? id : str(req.user(), "id");
    }

    static boolean flag(Backend.Req req, String name) {
        return "true".equals(req.get(name));
    }

    static boolean bool(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsBoolean();
    }

    static boolean contains(JsonObject form, String field, String value) {
        JsonElement e = form.get(field);
        if (value == null || e == null || !e.isJsonArray()) return false;
        for (JsonElement x : e.getAsJsonArray()) {
            if (value.equals(x.getAsString())) return true;
        }
        return false;
    }

    /** Whether the form was sent to this user: their department or one of their classes. */
    static boolean sentTo(Store store, JsonObject form, String userId) {
        JsonObject user = store.find("users", userId);
        if (contains(form, "departmentIds", str(user, "deptId"))) return true;
        for (JsonObject c : store.where("classes", "teacherId", userId)) {
            if (contains(form, "classIds", str(c, "id"))) return true;
        }
        for (JsonObject s : store.where("students", "guardianId", userId)) {
            if (contains(form, "classIds", str(s, "classId"))) return true;
        }
        return false;
    }

    static JsonObject named(JsonObject row, String grade) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(row, "id"));
        o.addProperty("name", str(row, "name"));
        if (grade != null) o.addProperty("grade", grade);
        return o;
    }

    static List<JsonObject> answersOf(Store store, String formId) {
        return store.where("answers", "formId", formId);
    }

    /** The form as the app reads it (Questionnaire): with the caller's completed flag. */
    static JsonObject view(Store store, JsonObject form, String userId) {
        JsonObject o = form.deepCopy();
        boolean completed = false;
        for (JsonObject a : answersOf(store, str(form, "id"))) {
            if (userId != null && userId.equals(str(a, "userId"))) completed = true;
        }
        o.addProperty("completed", completed);
        // The people it was sent to, named, as the app shows them (Questionnaire.departments, classes).
        JsonArray departments = new JsonArray();
        for (JsonObject d : store.all("depts")) {
            if (contains(form, "departmentIds", str(d, "id"))) departments.add(named(d, null));
        }
        JsonArray classes = new JsonArray();
        for (JsonObject c : store.all("classes")) {
            if (contains(form, "classIds", str(c, "id"))) classes.add(named(c, ""));
        }
        o.add("departments", departments);
        o.add("classes", classes);
        return o;
    }

    /**
     * template=true: the templates; mine=true: the forms this user made; received=true: published
     * forms sent to this user. Newest first, paged (size -1: all), optionally within a time range.
     */
    static Object list(Backend.Req req) {
        String userId = userId(req);
        boolean template = flag(req, "template");
        String start = req.get("startTime");
        String end = req.get("endTime");
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> forms = req.store.all("forms");
        for (int i = forms.size() - 1; i >= 0; i--) {
            JsonObject f = forms.get(i);
            if (bool(f, "template") != template) continue;
            if (flag(req, "mine") && !userId.equals(str(f, "createBy"))) continue;
            if (flag(req, "received") && !(bool(f, "published") && sentTo(req.store, f, userId))) continue;
            String time = str(f, "createTime");
            if (start != null && time.compareTo(start) < 0) continue;
            if (end != null && time.compareTo(end) >= 0) continue;
            out.add(view(req.store, f, userId));
        }
        int size = req.getInt("size", -1);
        if (size > 0) {
            int from = Math.min(out.size(), (req.getInt("page", 1) - 1) * size);
            out = out.subList(from, Math.min(out.size(), from + size));
        }
        return Store.array(out);
    }

    /** Creates (no id) or updates a form or template; replies with its id. */
    static Object save(Backend.Req req) {
        JsonObject body = req.json();
        String id = str(body, "id");
        JsonObject old = id == null ? null : req.store.find("forms", id);
        if (id != null && old == null) throw new Backend.Fail(404, "no form " + id);
        if (str(body, "title") == null || str(body, "title").isEmpty()) throw new Backend.Fail(400, "title required");
        if (old != null) {
            for (String key : body.keySet()) old.add(key, body.get(key));
            old.addProperty("modifyTime", now());
            return id;
        }
        body.addProperty("createTime", now());
        body.addProperty("recycling", true);
        JsonObject creator = req.store.find("users", str(body, "createBy"));
        body.addProperty("createByName", str(creator, "name"));
        JsonArray questions = body.has("questions") && body.get("questions").isJsonArray() ? body.getAsJsonArray("questions") : new JsonArray();
        for (JsonElement q : questions) {
            JsonObject question = q.getAsJsonObject();
            if (str(question, "id") == null) question.addProperty("id", req.store.nextId());
            if (question.has("options") && question.get("options").isJsonArray()) {
                for (JsonElement op : question.getAsJsonArray("options")) {
                    JsonObject option = op.getAsJsonObject();
                    if (str(option, "id") == null) option.addProperty("id", req.store.nextId());
                }
            }
        }
        body.add("questions", questions);
        return str(req.store.insert("forms", body), "id");
    }

    static Object delete(Backend.Req req, boolean template) {
        JsonObject form = req.store.find("forms", req.get("id"));
        if (form == null || bool(form, "template") != template) throw new Backend.Fail(404, "no such form");
        req.store.delete("forms", req.get("id"));
        return req.get("id");
    }

    /** Stops or restarts collecting answers (recycling), or publishes. */
    static Object updateState(Backend.Req req) {
        JsonObject form = req.store.find("forms", req.get("id"));
        if (form == null) throw new Backend.Fail(404, "no such form");
        JsonObject body = req.json();
        if (body.has("recycling") && !body.get("recycling").isJsonNull()) form.add("recycling", body.get("recycling"));
        if (body.has("published") && !body.get("published").isJsonNull()) form.add("published", body.get("published"));
        return req.get("id");
    }

    /** Stores one user's answers; a form takes answers while it is published and collecting. */
    static Object submit(Backend.Req req) {
        JsonObject form = req.store.find("forms", req.get("id"));
        if (form == null) throw new Backend.Fail(404, "no such form");
        if (!bool(form, "published") || !bool(form, "recycling")) throw new Backend.Fail(400, "the form takes no answers");
        JsonObject body = req.json();
        String userId = str(body, "userId");
        for (JsonObject a : answersOf(req.store, str(form, "id"))) {
            if (userId != null && userId.equals(str(a, "userId"))) throw new Backend.Fail(400, "already submitted");
        }
        body.addProperty("formId", str(form, "id"));
        body.addProperty("createTime", now());
        req.store.insert("answers", body);
        return str(body, "id");
    }

    /** Answers received against answers expected, in total and per class or department. */
    static Object submitInfo(Backend.Req req) {
        JsonObject form = req.store.find("forms", req.get("id"));
        if (form == null) throw new Backend.Fail(404, "no such form");
        List<JsonObject> answers = answersOf(req.store, str(form, "id"));
        JsonObject info = new JsonObject();
        JsonArray classes = new JsonArray();
        JsonArray departments = new JsonArray();
        int expected = 0;
        for (JsonObject c : req.store.all("classes")) {
            if (!contains(form, "classIds", str(c, "id"))) continue;
            List<String> members = new ArrayList<>();
            for (JsonObject s : req.store.where("students", "classId", str(c, "id"))) members.add(str(s, "guardianId"));
            classes.add(group(c, members, answers));
            expected += members.size();
        }
        for (JsonObject d : req.store.all("depts")) {
            if (!contains(form, "departmentIds", str(d, "id"))) continue;
            List<String> members = new ArrayList<>();
            for (JsonObject u : req.store.where("users", "deptId", str(d, "id"))) members.add(str(u, "id"));
            departments.add(group(d, members, answers));
            expected += members.size();
        }
        info.addProperty("toBeRecycledCount", expected);
        info.addProperty("recyclingCount", answers.size());
        info.add("classes", classes);
        info.add("departments", departments);
        return info;
    }

    static JsonObject group(JsonObject g, List<String> members, List<JsonObject> answers) {
        int answered = 0;
        for (JsonObject a : answers) {
            if (members.contains(str(a, "userId"))) answered++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", str(g, "id"));
        o.addProperty("name", str(g, "name"));
        o.addProperty("toBeRecycledCount", members.size());
        o.addProperty("recyclingCount", answered);
        return o;
    }

    /**
     * The form with its answers counted: each question lists who answered and what, and each
     * option who chose it (an "other" choice under the extra option, id "-1", with its text).
     */
    static Object statistics(Backend.Req req) {
        JsonObject form = req.store.find("forms", req.get("id"));
        if (form == null) throw new Backend.Fail(404, "no such form");
        JsonObject o = view(req.store, form, userId(req));
        List<JsonObject> answers = answersOf(req.store, str(form, "id"));
        JsonArray questions = o.has("questions") && o.get("questions").isJsonArray() ? o.getAsJsonArray("questions") : new JsonArray();
        for (JsonElement qe : questions) {
            JsonObject q = qe.getAsJsonObject();
            JsonArray users = new JsonArray();
            JsonArray options = q.has("options") && q.get("options").isJsonArray() ? q.getAsJsonArray("options") : new JsonArray();
            JsonObject other = null;
            for (JsonElement op : options) {
                JsonObject option = op.getAsJsonObject();
                option.add("users", new JsonArray());
                if ("-1".equals(str(option, "id"))) other = option;
            }
            for (JsonObject a : answers) {
                JsonObject answer = answerTo(a, str(q, "id"));
                if (answer == null) continue;
                JsonObject who = respondent(req.store, a, answer);
                users.add(who);
                if (answer.has("options") && answer.get("options").isJsonArray()) {
                    for (JsonElement chosen : answer.getAsJsonArray("options")) {
                        String optionId = str(chosen.getAsJsonObject(), "id");
                        JsonObject option = null;
                        for (JsonElement op : options) {
                            if (optionId != null && optionId.equals(str(op.getAsJsonObject(), "id"))) option = op.getAsJsonObject();
                        }
                        if (option == null && "-1".equals(optionId)) {
                            if (other == null) {
                                other = new JsonObject();
                                other.addProperty("id", "-1");
                                other.add("users", new JsonArray());
                                options.add(other);
                            }
                            option = other;
                        }
                        if (option != null) {
                            JsonObject chooser = who.deepCopy();
                            chooser.addProperty("answer", str(chosen.getAsJsonObject(), "content"));
                            option.getAsJsonArray("users").add(chooser);
                        }
                    }
                }
            }
            q.add("users", users);
        }
        JsonArray out = new JsonArray();
        out.add(o);
        return out;
    }

    static JsonObject answerTo(JsonObject submission, String questionId) {
        JsonElement qs = submission.get("questions");
        if (qs == null || !qs.isJsonArray()) return null;
        for (JsonElement e : qs.getAsJsonArray()) {
            if (questionId != null && questionId.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Who answered (Respondent): name and photo from the users, the answer's text or time. */
    static JsonObject respondent(Store store, JsonObject submission, JsonObject answer) {
        JsonObject user = store.find("users", str(submission, "userId"));
        JsonObject r = new JsonObject();
        r.addProperty("id", str(submission, "userId"));
        r.addProperty("name", str(user, "name"));
        r.addProperty("photoUrl", str(user, "photoUrl"));
        String text = str(answer, "content") != null ? str(answer, "content") : str(answer, "time");
        if (text == null && answer.has("options") && answer.get("options").isJsonArray()) {
            StringBuilder sb = new StringBuilder();
            for (JsonElement op : answer.getAsJsonArray("options")) {
                String content = str(op.getAsJsonObject(), "content");
                if (content == null) continue;
                if (sb.length() > 0) sb.append(',');
                sb.append(content);
            }
            text = sb.toString();
        }
        r.addProperty("answer", text);
        r.addProperty("createTime", str(submission, "createTime"));
        return r;
    }

    static JsonObject form2(Backend.Req req) {
        JsonObject form = req.store.find("forms2", req.get("id"));
        if (form == null) throw new Backend.Fail(404, "no such form");
        return form;
    }

    /** Whether a v2 form goes to the user: the user, their department or one of their classes is among its targets. */
    static boolean targets2(Store store, JsonObject form, String userId) {
        JsonObject setting = form.has("setting") && form.get("setting").isJsonObject() ? form.getAsJsonObject("setting") : new JsonObject();
        if (contains(setting, "targetIds", userId) || contains(setting, "targetIds", str(store.find("users", userId), "deptId"))) return true;
        for (JsonObject c : store.where("classes", "teacherId", userId)) {
            if (contains(setting, "targetIds", str(c, "id"))) return true;
        }
        return false;
    }

    /** The form as FormResponseData: its status, answer count and whether this user still has to answer. */
    static JsonObject view2(Store store, JsonObject form, String userId) {
        JsonObject o = form.deepCopy();
        List<JsonObject> answers = store.where("answers2", "formId", str(form, "id"));
        boolean answered = false;
        for (JsonObject a : answers) {
            if (userId != null && userId.equals(str(a, "userId"))) answered = true;
        }
        String deadline = o.has("setting") && o.get("setting").isJsonObject() ? str(o.getAsJsonObject("setting"), "deadline") : null;
        String status = !bool(form, "published") ? "unpublished"
                : deadline != null && deadline.compareTo(now()) < 0 ? "finished"
                : bool(form, "started") ? "started" : "paused";
        o.addProperty("status", status);
        o.addProperty("answeredCount", String.valueOf(answers.size()));
        o.addProperty("toBeAnswered", !answered);
        return o;
    }

    /** filter toBeAnswered: published forms sent to the user; otherwise the forms the user made. Newest first, paged. */
    static Object list2(Backend.Req req) {
        String userId = req.get("userId");
        boolean toAnswer = "toBeAnswered".equals(req.get("filter"));
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> forms = req.store.all("forms2");
        for (int i = forms.size() - 1; i >= 0; i--) {
            JsonObject f = forms.get(i);
            if (toAnswer ? !(bool(f, "published") && targets2(req.store, f, userId)) : !java.util.Objects.equals(userId, str(f, "userId"))) continue;
            out.add(view2(req.store, f, userId));
        }
        int size = req.getInt("size", -1);
        if (size > 0) {
            int from = Math.min(out.size(), (req.getInt("page", 1) - 1) * size);
            out = out.subList(from, Math.min(out.size(), from + size));
        }
        return Store.array(out);
    }

    /** Creates (no id) or updates a v2 form; a new form collects answers once it is published. */
    static Object save2(Backend.Req req) {
        JsonObject body = req.json();
        if (str(body, "title") == null || str(body, "title").isEmpty()) throw new Backend.Fail(400, "title required");
        String id = str(body, "id");
        if (id != null) {
            JsonObject old = form2(req);
            for (String key : body.keySet()) old.add(key, body.get(key));
            return id;
        }
        body.addProperty("createTime", now());
        body.addProperty("started", true);
        body.addProperty("userName", str(req.store.find("users", str(body, "userId")), "name"));
        return str(req.store.insert("forms2", body), "id");
    }

    /** A copy under the same maker, not published. */
    static Object copy2(Backend.Req req) {
        JsonObject copy = form2(req).deepCopy();
        copy.remove("id");
        copy.addProperty("published", false);
        copy.addProperty("createTime", now());
        return str(req.store.insert("forms2", copy), "id");
    }

    /** The form with, per question, the answers given between start and end (dates, inclusive) and per option who chose it. */
    static Object statistics2(Backend.Req req) {
        JsonObject o = view2(req.store, form2(req), null);
        String start = req.get("start");
        String end = req.get("end");
        JsonArray questions = o.has("questions") && o.get("questions").isJsonArray() ? o.getAsJsonArray("questions") : new JsonArray();
        for (JsonElement qe : questions) {
            JsonObject q = qe.getAsJsonObject();
            JsonArray options = q.has("options") && q.get("options").isJsonArray() ? q.getAsJsonArray("options") : new JsonArray();
            for (JsonElement op : options) op.getAsJsonObject().add("choices", new JsonArray());
            JsonArray completions = new JsonArray();
            int count = 0;
            for (JsonObject a : req.store.where("answers2", "formId", str(o, "id"))) {
                String day = String.valueOf(str(a, "createTime")).substring(0, 10);
                if (start != null && day.compareTo(start) < 0 || end != null && day.compareTo(end) > 0) continue;
                JsonObject answer = answerTo(a, str(q, "id"));
                if (answer == null) continue;
                count++;
                JsonObject who = new JsonObject();
                who.addProperty("content", str(answer, "content"));
                completions.add(who);
                for (JsonElement op : options) {
                    if (contains(answer, "optionIds", str(op.getAsJsonObject(), "id"))) op.getAsJsonObject().getAsJsonArray("choices").add(who);
                }
            }
            q.addProperty("answerCount", count);
            q.add("completions", completions);
        }
        return o;
    }
}
