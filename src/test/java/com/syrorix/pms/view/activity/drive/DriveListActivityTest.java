/*
 * Checks that DriveListActivity, started with a DriveFile for a folder, lists only that folder's
 * direct children from the drive table. It also checks that tapping a subfolder opens another
 * DriveListActivity for that subfolder. The entry helper builds the folder tree in the store
 * before the screen starts.
 */
package com.syrorix.pms.view.activity.drive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.syrorix.drive.DriveHost;
import com.syrorix.pms.core.model.drive.DriveFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The school module's folder list (Kotlin), started as it starts itself, signed in from the start:
 * it lists a folder through SchoolApiService, and a tapped folder opens its own list.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveListActivityTest extends DriveHost {

    /**
     * Builds and stores a drive row with business key s1 and type school, matching the DriveFile
     * below. Type d is a folder and f a file.
     */
    private JsonObject entry(JsonObject parent, String name, String type) {
        JsonObject row = new JsonObject();
        for (String[] kv : new String[][]{{"name", name}, {"type", type}, {"size", "0"}, {"businessKey", "s1"}, {"businessType", "school"},
                {"parentId", parent == null ? null : parent.get("id").getAsString()}, {"createBy", "u1"}}) {
            row.addProperty(kv[0], kv[1]);
        }
        if (parent == null) row.addProperty("total", 1L << 30); // a space's root has its size, as the backend makes it
        store.insert("drive", row);
        // rootId is read after insert because a row without a parent uses its own id, which insert
        // has set by then. A child copies its parent's rootId.
        row.addProperty("rootId", parent == null ? row.get("id").getAsString() : parent.get("rootId").getAsString());
        return row;
    }

    @Test
    public void listsTheFolderAndOpensASubfolder() throws Exception {
        // The school space's row is the parent, so Term papers sits under it and takes its rootId.
        JsonObject root = entry(store.find("drive", space("school").id), "Term papers", "d");
        JsonObject plans = entry(root, "Plans", "d");
        entry(root, "timetable.xlsx", "f");
        entry(plans, "week1.docx", "f");

        DriveFile dir = new DriveFile();
        dir.id = root.get("id").getAsInt();
        dir.name = "Term papers";
        dir.businessKey = "s1";
        dir.businessType = "school";
        main.startActivity(new Intent(main, DriveListActivity.class).putExtra("data", dir));
        DriveListActivity list = (DriveListActivity) next(a -> a instanceof DriveListActivity);
        waitFor(() -> shows(list, "timetable.xlsx"));
        assertTrue(shows(list, "Plans"));
        // week1.docx sits one level down in Plans, so it must not be listed.
        assertFalse(shows(list, "week1.docx"));

        tap(list, "Plans");
        DriveListActivity sub = (DriveListActivity) next(a -> a instanceof DriveListActivity);
        waitFor(() -> shows(sub, "week1.docx"));
        assertFalse(shows(sub, "timetable.xlsx"));
    }
}
