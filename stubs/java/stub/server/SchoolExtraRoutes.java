/*
 * Registers request handlers on a Backend for work diary entries, student pick-up persons, a
 * district lookup built from stored regions, crash reports, photos, gate pass logs and a school
 * library, each reading the request's parameters or JSON body and reading or changing rows in the
 * shared Store tables. register also calls books, which inserts two book rooms into the store
 * before adding the library routes. In the library, a copy is a labelled instance of a book, and a
 * loan joins a copy to a user; a loan without a returnTime is the open one, which borrow checks
 * before lending and book counts as lent.
 */
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stub.server.SchoolRoutes.blank;
import static stub.server.SchoolRoutes.deleted;
import static stub.server.SchoolRoutes.need;
import static stub.server.SchoolRoutes.now;
import static stub.server.SchoolRoutes.paged;

/**
 * The school module's screens that nothing in the app opens (work diary, crash reports, the
 * library's books, racks and loans): their SchoolApiService endpoints, on the same store.
 */
public class SchoolExtraRoutes {

    public static void register(Backend b) {
        // work diary: the signed-in user's entries, a day's entries by time
        b.on("GET", "api/dailies", r -> {
            String from = r.get("startDate"), to = r.get("endDate");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : r.store.where("dailies", "userId", r.get("userId"))) {
                String day = Store.str(d, "workDay");
                if ((blank(from) || day.compareTo(from) >= 0) && (blank(to) || day.compareTo(to) <= 0)) out.add(d);
            }
            out.sort(java.util.Comparator.comparing(d -> Store.str(d, "workDay")));
            return paged(r, out);
        });
        b.on("POST", "api/dailies", r -> {
            JsonObject d = r.json();
            d.addProperty("userId", Store.str(r.user(), "id"));
            d.addProperty("createTime", now());
            return r.store.insert("dailies", d).get("id");
        });
        b.on("PUT", "api/dailies", r -> {
            JsonObject in = r.json();
            JsonObject d = own(r, need(r.store.find("dailies", Store.str(in, "id"))));
            for (String k : new String[]{"workDay", "typeCode", "typeName", "remark"}) {
                if (in.has(k)) d.add(k, in.get(k));
            }
            d.addProperty("modifyTime", now());
            return Store.str(d, "id");
        });
        b.on("DELETE", "api/dailies", r -> {
            own(r, need(r.store.find("dailies", r.get("id"))));
            return deleted(r.store.delete("dailies", r.get("id")));
        });

        // pick-up persons kept per student (the older taker screens): the body names phone and photo
        b.on("POST", "api/students/{studentId}/takers", r -> {
            need(r.store.find("students", r.get("studentId")));
            JsonObject t = taker(r, new JsonObject());
            t.addProperty("studentId", r.get("studentId"));
            t.addProperty("createTime", now());
            return r.store.insert("takers", t).get("id");
        });
        b.on("PUT", "api/students/{studentId}/takers", r -> {
            JsonObject t = need(r.store.find("takers", Store.str(r.json(), "id")));
            if (!r.get("studentId").equals(Store.str(t, "studentId"))) throw new Backend.Fail(500, "not this student's");
            taker(r, t).addProperty("modifyTime", now());
            if ("Y".equals(Store.str(t, "approvalStatus"))) t.addProperty("transferStatus", "1");
            return null;
        });
        b.on("DELETE", "api/students/{studentId}/takers/{id}", r -> {
            JsonObject t = need(r.store.find("takers", r.get("id")));
            if (!r.get("studentId").equals(Store.str(t, "studentId"))) throw new Backend.Fail(500, "not this student's");
            return deleted(r.store.delete("takers", r.get("id")));
        });

        // the district service AddressSelectActivity asks (a map company's, not the school's): the
        // seed's regions under a country, by level; keywords names the district to open
        b.on("GET", "api/districts", r -> {
            JsonObject country = new JsonObject();
            country.addProperty("name", "Country");
            country.addProperty("level", "country");
            JsonObject found = blank(r.get("keywords")) ? country : null;
            for (JsonObject region : r.store.all("regions")) {
                if (region.get("name").getAsString().equals(r.get("keywords"))) found = district(r.store, region);
            }
            JsonObject out = new JsonObject();
            out.addProperty("infocode", found == null ? "20000" : "10000");
            out.addProperty("info", found == null ? "INVALID_PARAMS" : "OK");
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            if (found != null) {
                com.google.gson.JsonArray children = new com.google.gson.JsonArray();
                String parent = found == country ? null : Store.str(found, "adcode");
                for (JsonObject region : r.store.all("regions")) {
                    if (java.util.Objects.equals(parent, Store.str(region, "parentId"))) children.add(district(r.store, region));
                }
                found.add("districts", children);
                list.add(found);
            }
            out.add("districts", list);
            Backend.Reply reply = new Backend.Reply();
            reply.body = out;
            return reply;
        });

        // crash reports (CrashReporter)
        b.on("POST", "api/crash-reports", r -> r.store.insert("crash_reports", r.json()).get("id"));

        // a photo (a book's cover, a student's avatar): stored, its URL returned
        b.on("POST", "api/photos", r -> {
            JsonObject f = SchoolRoutes.form(r);
            String url = f.getAsJsonArray("attachment").get(0).getAsString();
            if ("student".equals(Store.str(f, "type")) && f.has("id")) {
                need(r.store.find("students", Store.str(f, "id"))).addProperty("photoUrl", url);
            }
            return url;
        });

        // gate passes with the measured temperature; the gate devices write them (the stand-in
        // has no device), each naming its person as businessKey
        b.on("GET", "api/pass-logs", r -> {
            String from = r.get("startTime"), to = r.get("endTime");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject log : r.store.where("pass_logs", "organizationId", org(r))) {
                JsonObject student = r.store.find("students", Store.str(log, "businessKey"));
                String t = Store.str(log, "passTime");
                if (blank(r.get("type")) || r.get("type").equals(Store.str(log, "type")))
                    if (blank(r.get("studentId")) || r.get("studentId").equals(Store.str(log, "businessKey")))
                        if (blank(r.get("classId")) || (student != null && r.get("classId").equals(Store.str(student, "classId"))))
                            if ((blank(from) || t.compareTo(from) >= 0) && (blank(to) || t.compareTo(to) <= 0)) out.add(log);
            }
            return Store.array(out);
        });

        books(b);
    }

    // ---- the library: rooms, racks (columns x, rows y), books, their labelled copies and loans

    static void books(Backend b) {
        for (String[] room : new String[][]{{"br1", "图书室"}, {"br2", "阅览室"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("id", room[0]);
            o.addProperty("name", room[1]);
            o.addProperty("organizationId", "s1");
            b.store.insert("book_rooms", o);
        }
        b.on("GET", "api/book/addresses", r -> Store.array(r.store.where("book_rooms", "organizationId", org(r))));
        b.on("GET", "api/book/racks", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rack : r.store.where("book_racks", "organizationId", org(r))) {
                JsonObject o = rack(r.store, rack);
                if (blank(r.get("roomId")) || r.get("roomId").equals(Store.str(o, "roomId")))
                    if (blank(r.get("code")) || r.get("code").equals(Store.str(o, "code")))
                        if (blank(r.get("filter")) || (Store.str(o, "name") + " " + Store.str(o, "roomName")).contains(r.get("filter")))
                            out.add(o);
            }
            return paged(r, out);
        });
        b.on("POST", "api/book/racks", r -> {
            JsonObject rack = rackFields(r, new JsonObject());
            rack.addProperty("organizationId", schoolOf(r));
            rack.addProperty("createBy", Store.str(r.user(), "id"));
            rack.addProperty("createTime", now());
            r.store.insert("book_racks", rack);
            rack.addProperty("code", "R" + Store.str(rack, "id"));
            return Store.str(rack, "id");
        });
        b.on("PUT", "api/book/racks", r -> Store.str(rackFields(r, need(r.store.find("book_racks", Store.str(r.json(), "id")))), "id"));
        b.on("DELETE", "api/book/racks/{id}", r -> {
            if (r.store.first("book_copies", "rackId", r.get("id")) != null) throw new Backend.Fail(500, "书架上还有图书");
            return deleted(r.store.delete("book_racks", r.get("id")));
        });

        b.on("GET", "api/books", r -> {
            String text = r.get("filter");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject book : r.store.where("books", "organizationId", org(r))) {
                boolean hit = blank(text);
                for (String k : new String[]{"title", "author", "isbn", "subtitle"}) {
                    hit |= String.valueOf(Store.str(book, k)).contains(text == null ? "" : text);
                }
                for (JsonObject copy : r.store.where("book_copies", "bookId", Store.str(book, "id"))) {
                    hit |= Store.str(copy, "code").equals(text);
                }
                if (hit) out.add(book(r.store, book));
            }
            return paged(r, out);
        });
        b.on("GET", "api/books/isbn/{isbn}", r -> {
            for (JsonObject book : r.store.where("books", "isbn", r.get("isbn"))) {
                if (org(r).equals(Store.str(book, "organizationId"))) return book(r.store, book);
            }
            throw new Backend.Fail(404, "未查询到书籍");
        });
        b.on("POST", "api/books", r -> {
            JsonObject book = r.json();
            book.remove("id");
            book.addProperty("organizationId", schoolOf(r));
            book.addProperty("createTime", now());
            return Integer.parseInt(Store.str(r.store.insert("books", book), "id"));
        });
        b.on("PUT", "api/books", r -> {
            JsonObject in = r.json();
            JsonObject book = need(r.store.find("books", Store.str(in, "id")));
            for (String k : in.keySet()) {
                if (!k.equals("id") && !k.equals("organizationId")) book.add(k, in.get(k));
            }
            return Store.str(book, "id");
        });
        b.on("POST", "api/book/prints", r -> {
            JsonObject book = need(r.store.find("books", r.get("bookId")));
            int count = r.getInt("count", 1);
            int next = r.getInt("start", book.has("lastSn") ? book.get("lastSn").getAsInt() + 1 : 1);
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            for (int sn = next; sn < next + count; sn++) {
                JsonObject label = new JsonObject();
                label.addProperty("sn", String.valueOf(sn));
                label.addProperty("code", String.format(java.util.Locale.US, "B%s%04d", Store.str(book, "id"), sn));
                out.add(label);
            }
            book.addProperty("lastSn", Math.max(next + count - 1, book.has("lastSn") ? book.get("lastSn").getAsInt() : 0));
            return out;
        });
        b.on("POST", "api/book/inventories", r -> {
            JsonObject book = need(r.store.find("books", r.get("bookId")));
            String code = r.get("code");
            if (blank(code)) throw new Backend.Fail(500, "条码为空");
            JsonObject copy = r.store.first("book_copies", "code", code);
            if (copy != null && !Store.str(book, "id").equals(Store.str(copy, "bookId"))) throw new Backend.Fail(500, "条码已用于其他图书");
            if (copy == null) {
                copy = new JsonObject();
                copy.addProperty("code", code);
                copy.addProperty("bookId", Store.str(book, "id"));
                copy.addProperty("organizationId", Store.str(book, "organizationId"));
                r.store.insert("book_copies", copy);
            }
            for (String k : new String[]{"roomId", "rackId", "x", "y"}) copy.addProperty(k, r.get(k));
            return code;
        });
        b.on("GET", "api/book/inventories/{code}", r -> {
            JsonObject copy = r.store.first("book_copies", "code", r.get("code"));
            if (copy == null || !org(r).equals(Store.str(copy, "organizationId"))) throw new Backend.Fail(404, "未查询到图书");
            return copyInfo(r.store, copy);
        });
        b.on("POST", "api/book/borrows", SchoolExtraRoutes::borrow);
        b.on("GET", "api/book/borrows", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject loan : r.store.where("book_loans", "userId", r.get("userId"))) {
                JsonObject copy = r.store.find("book_copies", Store.str(loan, "inventoryId"));
                JsonObject book = copy == null ? null : r.store.find("books", Store.str(copy, "bookId"));
                JsonObject o = loan.deepCopy();
                o.addProperty("code", copy == null ? null : Store.str(copy, "code"));
                o.addProperty("title", book == null ? null : Store.str(book, "title"));
                o.addProperty("photo", book == null ? null : Store.str(book, "photo"));
                o.addProperty("expired", expired(loan));
                out.add(o);
            }
            out.sort((x, y) -> Store.str(y, "borrowTime").compareTo(Store.str(x, "borrowTime")));
            return paged(r, out);
        });
        b.on("GET", "api/books/statistic", r -> {
            int all = 0, returned = 0, expired = 0;
            for (JsonObject loan : r.store.where("book_loans", "userId", r.get("userId"))) {
                all++;
                if (Store.str(loan, "returnTime") != null) returned++;
                else if (expired(loan)) expired++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("allBorrowed", all);
            o.addProperty("returned", returned);
            o.addProperty("expired", expired);
            o.addProperty("borrowed", all - returned);
            return o;
        });
    }

    /** Lends, takes back or renews each copy; a copy that can't be gets its reason, the others go on. */
    static Object borrow(Backend.Req r) {
        JsonObject in = r.json();
        String who = Store.str(in, "userId");
        JsonObject user = blank(who) ? null : r.store.find("users", who);
        if (user == null && !blank(who)) user = r.store.first("users", "loginId", who);
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement e : in.getAsJsonArray("books")) {
            JsonObject item = e.getAsJsonObject();
            String type = Store.str(item, "type");
            JsonObject copy = r.store.find("book_copies", Store.str(item, "inventoryId"));
            JsonObject res = copy == null ? new JsonObject() : copyInfo(r.store, copy);
            res.addProperty("borrowType", type);
            JsonObject loan = copy == null ? null : openLoan(r.store, Store.str(copy, "id"));
            String error = null;
            if (copy == null) error = "未查询到图书";
            else if ("borrow".equals(type)) {
                if (user == null) error = "借书人不存在";
                else if (loan != null) error = "已被借出";
                else {
                    loan = new JsonObject();
                    loan.addProperty("inventoryId", Store.str(copy, "id"));
                    loan.addProperty("userId", Store.str(user, "id"));
                    loan.addProperty("borrowTime", now());
                    loan.addProperty("expiryTime", later(30));
                    r.store.insert("book_loans", loan);
                }
            } else if (loan == null) error = "未借出";
            else if ("return".equals(type)) loan.addProperty("returnTime", now());
            else if ("renew".equals(type)) loan.addProperty("expiryTime", later(30));
            else error = "未知操作";
            res.addProperty("success", error == null);
            res.addProperty("errorMsg", error);
            out.add(res);
        }
        return out;
    }

    /** A copy as the borrow screens show it: its code, its book's title, author and cover. */
    static JsonObject copyInfo(Store s, JsonObject copy) {
        JsonObject book = s.find("books", Store.str(copy, "bookId"));
        JsonObject o = new JsonObject();
        o.addProperty("inventoryId", Store.str(copy, "id"));
        o.addProperty("code", Store.str(copy, "code"));
        o.addProperty("title", book == null ? null : Store.str(book, "title"));
        o.addProperty("subTitle", book == null ? null : Store.str(book, "subtitle"));
        o.addProperty("author", book == null ? null : Store.str(book, "author"));
        o.addProperty("photo", book == null ? null : Store.str(book, "photo"));
        return o;
    }

    /** A book with its copies counted and placed ("room rack 3列2行"). */
    static JsonObject book(Store s, JsonObject book) {
        JsonObject o = book.deepCopy();
        com.google.gson.JsonArray places = new com.google.gson.JsonArray();
        int copies = 0, lent = 0;
        for (JsonObject copy : s.where("book_copies", "bookId", Store.str(book, "id"))) {
            copies++;
            if (openLoan(s, Store.str(copy, "id")) != null) lent++;
            JsonObject room = s.find("book_rooms", Store.str(copy, "roomId"));
            JsonObject rack = s.find("book_racks", Store.str(copy, "rackId"));
            String place = (room == null ? "" : Store.str(room, "name")) + (rack == null ? "" : " " + Store.str(rack, "name"))
                    + (Store.str(copy, "x") == null ? "" : " " + Store.str(copy, "x") + "列" + Store.str(copy, "y") + "行");
            if (!place.trim().isEmpty() && !places.contains(new com.google.gson.JsonPrimitive(place.trim()))) places.add(place.trim());
        }
        o.add("locations", places);
        o.addProperty("inventoryCount", copies);
        o.addProperty("borrowCount", lent);
        return o;
    }

    static JsonObject rack(Store s, JsonObject rack) {
        JsonObject o = rack.deepCopy();
        JsonObject room = s.find("book_rooms", Store.str(rack, "roomId"));
        o.addProperty("roomName", room == null ? null : Store.str(room, "name"));
        return o;
    }

    static JsonObject rackFields(Backend.Req r, JsonObject rack) {
        JsonObject in = r.json();
        if (blank(Store.str(in, "name"))) throw new Backend.Fail(500, "请输入名称");
        need(r.store.find("book_rooms", Store.str(in, "roomId")));
        for (String k : new String[]{"name", "roomId", "x", "y"}) rack.add(k, in.get(k));
        return rack;
    }

    static JsonObject openLoan(Store s, String copyId) {
        for (JsonObject loan : s.where("book_loans", "inventoryId", copyId)) {
            if (Store.str(loan, "returnTime") == null) return loan;
        }
        return null;
    }

    static boolean expired(JsonObject loan) {
        return Store.str(loan, "returnTime") == null && Store.str(loan, "expiryTime").compareTo(now()) < 0;
    }

    static String later(int days) {
        return new java.text.SimpleDateFormat(SchoolRoutes.TIME, java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() + days * 86400000L));
    }

    /** The school a request names (organizationId: its code or id). */
    static String org(Backend.Req r) {
        return SchoolRoutes.schoolIdOf(r.store, r.get("organizationId"));
    }

    /** The school of the body's organizationId, else the signed-in user's. */
    static String schoolOf(Backend.Req r) {
        String org = Store.str(r.json(), "organizationId");
        return blank(org) ? Store.str(r.user(), "schoolId") : SchoolRoutes.schoolIdOf(r.store, org);
    }

    /** A region as a district: its id as adcode, its level by depth (province, city, district). */
    static JsonObject district(Store s, JsonObject region) {
        int depth = 0;
        for (JsonObject p = region; Store.str(p, "parentId") != null; p = s.find("regions", Store.str(p, "parentId"))) depth++;
        JsonObject d = new JsonObject();
        d.addProperty("adcode", Store.str(region, "id"));
        d.addProperty("name", Store.str(region, "name"));
        d.addProperty("level", new String[]{"province", "city", "district", "street"}[Math.min(depth, 3)]);
        return d;
    }

    /** The body's given fields on the taker row (phone as phoneNumber, photo as photoUrl). */
    static JsonObject taker(Backend.Req r, JsonObject t) {
        JsonObject in = r.json();
        String[][] names = {{"name", "name"}, {"phone", "phoneNumber"}, {"photo", "photoUrl"}, {"idCard", "idCard"},
                {"relationship", "relationship"}, {"approvalStatus", "approvalStatus"}};
        for (String[] n : names) {
            if (in.has(n[0]) && !in.get(n[0]).isJsonNull()) t.add(n[1], in.get(n[0]));
        }
        return t;
    }

    /** Only its writer changes a diary entry. */
    static JsonObject own(Backend.Req r, JsonObject row) {
        if (!Store.str(r.user(), "id").equals(Store.str(row, "userId"))) throw new Backend.Fail(500, "not yours");
        return row;
    }
}
