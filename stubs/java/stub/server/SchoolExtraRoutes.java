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

        // crash reports (CrashReporter)
        b.on("POST", "api/crash-reports", r -> r.store.insert("crash_reports", r.json()).get("id"));
    }

    /** Only its writer changes a diary entry. */
    static JsonObject own(Backend.Req r, JsonObject row) {
        if (!Store.str(r.user(), "id").equals(Store.str(row, "userId"))) throw new Backend.Fail(500, "not yours");
        return row;
    }
}
