/*
 * UI tests for the school module's class management, run against the stub backend's store: the
 * class roster, pick-up persons, student detail and student avatar. Most tests enter through
 * `classes()`, which opens the module from the dashboard, then move from screen to screen by
 * tapping visible text and collecting each new activity with `next`. Some tests rebuild a screen
 * with `recreate()` to check that its restored pages load again. Photo steps never start a real
 * camera: the test catches the intent the screen starts and returns a temp file path in the
 * "PHOTO" extra. Checks read the store or the screen after `waitFor`, because loads and submits
 * finish asynchronously.
 */
package com.syrorix.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.syrorix.pms.core.model.classm.ClassInfo;
import com.syrorix.pms.core.model.classm.StudentInfo;
import com.syrorix.pms.view.activity.classm.ClassActivity;
import com.syrorix.pms.view.activity.classm.ClassManagementActivity;
import com.syrorix.pms.view.activity.classm.ClassStudentSelectListActivity;
import com.syrorix.pms.view.activity.classm.StudentAvatarSettingActivity;
import com.syrorix.pms.view.activity.classm.StudentDetailActivity;
import com.syrorix.pms.view.activity.classm.TakerActivity;
import com.syrorix.pms.view.activity.classm.TakerApprovalActivity;
import com.syrorix.pms.view.activity.classm.TakerListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class ClassManagementTest extends SchoolHost {

    /**
     * Waits until the roster entry is drawn, so the tests' first tap can find it.
     */
    private ClassManagementActivity classes() {
        ClassManagementActivity classes = fromDashboard("Class management", ClassManagementActivity.class);
        waitFor(() -> shows(classes, "班级名单"));
        return classes;
    }

    @Test
    public void rosterListsTheClassTeachersAndStudents() {
        ClassManagementActivity classes = classes();
        tap(classes, "班级名单");
        ClassActivity roster = next(ClassActivity.class);
        waitFor(() -> shows(roster, "Li Ming"));
        assertTrue(shows(roster, "Grade 1Class 1")); // the class title: its grade, then its class, each once
        assertTrue(shows(roster, "Li Ming"));
        ((TabLayout) roster.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor(() -> shows(roster, "Xiao Gang"));
        assertTrue(shows(roster, "Xiao Hong"));
        assertTrue(shows(roster, "Xiao Gang"));
    }

    /** The system recreates the roster (a rotation): its restored pages load the class again. */
    @Test
    public void rosterComesBackAfterARotation() {
        ClassManagementActivity classes = classes();
        tap(classes, "班级名单");
        ClassActivity roster = next(ClassActivity.class);
        waitFor(() -> shows(roster, "Li Ming"));
        // Builds a second instance from the same intent and recreates it, as the system does on
        // rotation. The restored pages must load on their own, since nothing reloads them from
        // outside.
        ClassActivity rotated = Robolectric.buildActivity(ClassActivity.class, roster.getIntent()).setup().recreate().get();
        waitFor(() -> shows(rotated, "Li Ming"));
        ((TabLayout) rotated.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor(() -> shows(rotated, "Xiao Gang"));
        assertTrue(shows(rotated, "Xiao Hong"));
    }

    @Test
    public void pickUpPersonAskedForIsApproved() {
        // A pending ("P") request for student st1; it is listed on the first tab, so it is tapped
        // without switching tabs.
        String id = Store.str(store.insert("takers", row("studentId", "st1", "name", "Zhang Hua",
                "relationship", "Grandma", "phoneNumber", "13900000009", "approvalStatus", "P",
                "createTime", "2026-12-01 08:00:00")), "id");
        ClassManagementActivity classes = classes();
        tap(classes, "接送人管理");
        TakerListActivity takers = next(TakerListActivity.class);
        tap(takers, "Zhang Hua");
        TakerApprovalActivity approval = next(TakerApprovalActivity.class);
        tap(approval, "Approve");
        // The backend copies the sent fields one by one, so both are waited for.
        waitFor(() -> "Y".equals(Store.str(store.find("takers", id), "approvalStatus"))
                && Store.str(store.find("takers", id), "modifyBy") != null);
        assertEquals("Y", Store.str(store.find("takers", id), "approvalStatus"));
        assertEquals("u1", Store.str(store.find("takers", id), "modifyBy"));
        // Closed, as a user leaves it: an open one would answer the edit test's refresh first and
        // re-tag it (the bus hands each screen the same event).
        end(approval);
    }

    /** The system recreates the pick-up person list (a rotation): its restored tabs load their own lists again. */
    @Test
    public void pickUpPersonsComeBackAfterARotation() {
        // Already approved ("Y"), so it appears on the second tab.
        store.insert("takers", row("studentId", "st2", "name", "Qian Lan", "relationship", "Mom",
                "phoneNumber", "13900000005", "approvalStatus", "Y", "createTime", "2026-12-01 08:00:00"));
        ClassManagementActivity classes = classes();
        tap(classes, "接送人管理");
        TakerListActivity takers = next(TakerListActivity.class);
        // The tab is selected at once on the recreated screen; its restored page must load its own
        // list.
        TakerListActivity rotated = Robolectric.buildActivity(TakerListActivity.class, takers.getIntent()).setup().recreate().get();
        ((TabLayout) rotated.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor(() -> shows(rotated, "Qian Lan"));
        assertTrue(shows(rotated, "Qian Lan"));
    }

    /** Its creator edits a pick-up person: Submit closes the form and the person's screen shows the change. */
    @Test
    public void pickUpPersonEdited() {
        // createBy u1 is the signed-in user, the same id the approval test records as modifier.
        String id = Store.str(store.insert("takers", row("studentId", "st2", "name", "Sun Li",
                "relationship", "Mom", "phoneNumber", "13900000006", "approvalStatus", "Y",
                "createBy", "u1", "createTime", "2026-12-01 08:00:00")), "id");
        ClassManagementActivity classes = classes();
        tap(classes, "接送人管理");
        TakerListActivity takers = next(TakerListActivity.class);
        ((TabLayout) takers.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor(() -> shows(takers, "Sun Li"));
        tap(takers, "Sun Li");
        TakerApprovalActivity approval = next(TakerApprovalActivity.class);
        tap(approval, "Edit");
        TakerActivity edit = next(TakerActivity.class);
        // The relationship is stored as the label text itself, so the test reads the label from
        // resources instead of fixing it in code.
        String aunt = edit.getString(R.string.school_gugu);
        tap(edit, aunt);
        click(edit.findViewById(R.id.subButton));
        // Submit closes the form once the save returns; the store is checked only after that.
        waitFor(edit::isFinishing);
        assertEquals(aunt, Store.str(store.find("takers", id), "relationship"));
        // The approval screen stays open under the form and must show the new relationship without
        // being reopened.
        waitFor(() -> shows(approval, aunt));
        assertTrue(shows(approval, aunt));
    }

    @Test
    public void pickUpPersonAddedWithAPhoto() throws Exception {
        ClassManagementActivity classes = classes();
        tap(classes, "接送人管理");
        TakerListActivity takers = next(TakerListActivity.class);
        click(takers.findViewById(R.id.fab));
        TakerActivity add = next(TakerActivity.class);
        // its fields open empty, each with what to write as its hint
        EditText name = add.findViewById(R.id.editText2);
        assertEquals("", name.getText().toString());
        assertEquals(add.getString(R.string.school_plase_input_taker_name), name.getHint().toString());
        // Opens the student picker. The chosen student reaches the form's taker asynchronously,
        // hence the wait.
        click(add.findViewById(R.id.textView));
        ClassStudentSelectListActivity pick = next(ClassStudentSelectListActivity.class);
        tap(pick, "Xiao Gang");
        waitFor(() -> "st2".equals(add.taker.getStudent().getId()));
        ((EditText) add.findViewById(R.id.editText2)).setText("Zhou Qiang");
        tap(add, add.getString(R.string.school_yeye));
        ((EditText) add.findViewById(R.id.editText4)).setText("13900000008");
        // The photo screen hands back the camera's picture.
        click(add.findViewById(R.id.imageView));
        // Catches the photo screen's intent and answers it with a temp file. Three bytes are
        // enough, because only the path is handed back.
        Intent camera = shadowOf(add).getNextStartedActivity();
        File photo = File.createTempFile("taker", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("PHOTO", photo.getPath()));
        click(add.findViewById(R.id.subButton));
        // The new person is saved only after the photo is attached and Submit is tapped; the row
        // is looked up by name.
        waitFor(() -> !store.where("takers", "name", "Zhou Qiang").isEmpty());
        JsonObject taker = store.where("takers", "name", "Zhou Qiang").get(0);
        assertEquals("st2", Store.str(taker, "studentId"));
        assertEquals(add.getString(R.string.school_yeye), Store.str(taker, "relationship"));
        assertEquals("13900000008", Store.str(taker, "phoneNumber"));
    }

    /** A student sent with no pick-up person list (takers null): the class teacher adds the first one from the detail. */
    @Test
    public void firstPickUpPersonAddedFromAStudentWithoutTakers() throws Exception {
        // Signed in directly, because the detail is opened without the dashboard.
        signedIn();
        StudentInfo student = new StudentInfo().setId("st2").setName("Xiao Gang").setTakers(null);
        StudentDetailActivity detail = open(StudentDetailActivity.class, new Intent().putExtra("data", student)
                .putExtra("classData", new ClassInfo().setId("c1").setHeadTeacherId("u1")));
        click(detail.findViewById(R.id.textView11));
        TakerActivity add = next(TakerActivity.class);
        ((EditText) add.findViewById(R.id.editText2)).setText("Wu Fang");
        tap(add, add.getString(R.string.school_mama));
        ((EditText) add.findViewById(R.id.editText4)).setText("13900000007");
        click(add.findViewById(R.id.imageView));
        Intent camera = shadowOf(add).getNextStartedActivity();
        File photo = File.createTempFile("taker", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("PHOTO", photo.getPath()));
        click(add.findViewById(R.id.subButton));
        // With no list to start from, the detail must still show the person just added.
        waitFor(() -> shows(detail, "Wu Fang"));
        assertTrue(shows(detail, "Wu Fang"));
    }

    /** Opened without a student, the detail closes at once. */
    @Test
    public void studentDetailWithoutAStudentCloses() {
        // Without a "data" extra there is no student, and the screen finishes during creation.
        assertTrue(open(StudentDetailActivity.class, new Intent()).isFinishing());
    }

    /** A student's detail from the roster: her guardian and invitation code; the class teacher replaces her avatar with a photo. */
    @Test
    public void studentDetailAndANewAvatar() throws Exception {
        ClassManagementActivity classes = classes();
        tap(classes, "班级名单");
        ClassActivity roster = next(ClassActivity.class);
        ((TabLayout) roster.findViewById(R.id.tabLayout)).getTabAt(1).select();
        tap(roster, "Xiao Hong");
        StudentDetailActivity detail = next(StudentDetailActivity.class);
        // The invitation code is in the student's row only after the detail has loaded it; the
        // screen must then show that same value.
        waitFor(() -> store.find("students", "st1").has("invitationCode"));
        waitFor(() -> shows(detail, Store.str(store.find("students", "st1"), "invitationCode")));
        assertTrue(shows(detail, "Chen Jing"));
        assertTrue(shows(detail, "女"));

        click(detail.findViewById(R.id.linearLayout1));
        StudentAvatarSettingActivity avatar = next(StudentAvatarSettingActivity.class);
        // Opens the capture screen, which is answered with a four-byte temp file.
        click(avatar.findViewById(R.id.imageView));
        // The capture screen hands back the camera's picture.
        Intent capture = shadowOf(avatar).getNextStartedActivity();
        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(avatar).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("PHOTO", photo.getPath()));
        waitFor(() -> store.find("students", "st1").has("photoUrl"));
        String url = Store.str(store.find("students", "st1"), "photoUrl");
        assertEquals(4, store.find("files", url.split("/")[4]).get("size").getAsInt());
        // The detail screen is told the new address.
        waitFor(() -> url.equals(detail.student.getPhotoUrl()));
    }
}
