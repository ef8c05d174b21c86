package com.syrorix.pms.view.activity.drive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.syrorix.pms.SchoolHost;
import com.syrorix.pms.core.model.drive.DriveFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The school module's folder list (Kotlin) lists a folder through SchoolApiService, and a tapped
 * folder opens its own list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriveListActivityTest extends SchoolHost {

    private JsonObject entry(JsonObject parent, String name, String type) {
        JsonObject row = row("name", name, "type", type, "size", "0", "businessKey", "s1", "businessType", "school",
                "parentId", parent == null ? null : parent.get("id").getAsString(), "createBy", "u1");
        store.insert("drive", row);
        row.addProperty("rootId", parent == null ? row.get("id").getAsString() : parent.get("rootId").getAsString());
        return row;
    }

    @Test
    public void listsTheFolderAndOpensASubfolder() {
        JsonObject root = entry(null, "Sunrise Primary School", "d");
        JsonObject plans = entry(root, "Plans", "d");
        entry(root, "timetable.xlsx", "f");
        entry(plans, "week1.docx", "f");

        DriveFile dir = new DriveFile();
        dir.id = root.get("id").getAsInt();
        dir.name = "Sunrise Primary School";
        dir.businessKey = "s1";
        dir.businessType = "school";
        DriveListActivity list = open(DriveListActivity.class, new Intent().putExtra("data", dir));
        waitFor(() -> shows(list, "timetable.xlsx"));
        assertTrue(shows(list, "Plans"));
        assertFalse(shows(list, "week1.docx"));

        tap(list, "Plans");
        DriveListActivity sub = next(list, DriveListActivity.class);
        waitFor(() -> shows(sub, "week1.docx"));
        assertFalse(shows(sub, "timetable.xlsx"));
    }
}
