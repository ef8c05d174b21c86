/*
 * Signs in as a teacher and drives the notice screens from the dashboard against the stub server's
 * store, checking stored notices as well as what the screens show. Screens open one after another,
 * and each is picked up as the next started activity. A picker's or template list's choice reaches
 * the create form through result, which hands the finished screen's result back to the form.
 * School and class notices are told apart by the stored scope, in or out, and by their receivers.
 * The read-receipt case signs out and back in as the sender to see the count.
 */
package cn.com.syrorix.edu.ui.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.databinding.FragmentNoticeCreateBinding;
import cn.com.syrorix.edu.databinding.ListItemNoticeBinding;
import cn.com.syrorix.edu.ui.account.LoginActivity;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.Store;
import unnamed.AppManager;
import unnamed.DiscussRepository;

/**
 * Notices from the dashboard: the school list, a notice published to the whole school (the dept tree's root), its detail and delete;
 * a class notice to classes from the class tree, in the class list; read receipts; templates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp", shadows = AppStart.ParcelingInstrumentation.class)
public class NoticeTest extends AppStart {
    @Test
    public void schoolNoticeIsPublishedToAPickedDeptThenDeleted() {
        MainTeacherActivity main = signIn();
        Activity notices = open(main, main.getString(R.string.st_message_notice));
        // Waits for the seeded notice, so the list has loaded before the create button is used.
        waitFor(() -> find(notices.getWindow().getDecorView(), "Winter holiday") != null);

        notices.findViewById(R.id.create).performClick();
        Activity create = next(a -> true);
        tap(create, create.getString(R.string.hint_default_template)); // the receivers row
        Activity picker = next(a -> true);
        // The tree counts as loaded when either a department row or the school's own row shows.
        waitFor(() -> find(picker.getWindow().getDecorView(), "General Affairs") != null || find(picker.getWindow().getDecorView(), "Sunrise Primary School") != null);
        View root = shown(picker, picker.getString(R.string.all_dept)); // the tree's root: the school
        while (!(root.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) root = (View) root.getParent();
        click(find(root, picker.getString(R.string.select_row))); // its check box
        // Confirms the picked root and returns to the form.
        shadowOf(picker).clickMenuItem(R.id.action_done);
        result(picker, create);
        // The receivers row then names the whole school.
        waitFor(() -> find(create.getWindow().getDecorView(), create.getString(R.string.all_dept)) != null);

        // Index 2 of the fields group is the title edit text; that title is later used to find the
        // stored notice.
        ViewGroup fields = create.findViewById(R.id.fragment_notice_create_fields);
        ((EditText) fields.getChildAt(2)).setText("Sports day");
        ((EditText) create.findViewById(R.id.fragment_notice_create_knifetext22)).setText("Sports day is on Friday.");
        tap(create, "Send");
        // Sending is asynchronous, so the test waits for a notice with that title to appear in the
        // store.
        waitFor(() -> store.first("notices", "title", "Sports day") != null);
        JsonObject stored = store.first("notices", "title", "Sports day");
        // A notice to the whole school is stored with scope in.
        assertEquals("in", Store.str(stored, "scope"));
        assertEquals(3, stored.getAsJsonArray("receivers").size()); // the school's staff

        // Opens the list of notices this teacher sent, where the new one can be opened and
        // deleted.
        notices.findViewById(R.id.iv_my_notice).performClick();
        Activity mine = next(a -> true);
        waitFor(() -> find(mine.getWindow().getDecorView(), "Sports day") != null);
        tap(mine, "Sports day");
        Activity detail = next(a -> true);
        waitFor(() -> find(detail.getWindow().getDecorView(), "Sports day") != null);
        shadowOf(detail).clickMenuItem(R.id.delete);
        // Confirms the delete dialog, after which the notice must disappear from the store.
        tapDialogOk();
        waitFor(() -> store.first("notices", "title", "Sports day") == null);
        assertNull(store.first("notices", "title", "Sports day"));
    }

    @Test
    public void classNoticeGoesToTheClassesOfAGradePickedFromTheClassTree() {
        MainTeacherActivity main = signIn();
        Activity notices = open(main, main.getString(R.string.st_message_notice));
        tap(notices, notices.getString(R.string.class_inform));
        androidx.viewpager.widget.ViewPager pager = notices.findViewById(R.id.view_pager);
        ((NoticeFragment.NoticePagerAdapter) pager.getAdapter()).fragments[1].requireView().findViewById(R.id.create).performClick();
        Activity create = next(a -> true);
        tap(create, create.getString(R.string.hint_default_template));
        Activity picker = next(a -> true);
        // The grade row's label is built with the same string the picker formats: the grade name
        // with its class count of 2.
        String grade1 = picker.getString(R.string.count_class_several, "Grade 1", 2); // with its two classes
        waitFor(() -> find(picker.getWindow().getDecorView(), grade1) != null);
        tap(picker, grade1);
        shadowOf(picker).clickMenuItem(R.id.action_done);
        result(picker, create);
        // Once the picker's result is applied, the form lists the picked grade with a leading
        // dash.
        waitFor(() -> find(create.getWindow().getDecorView(), "- Grade 1") != null);

        ViewGroup fields = create.findViewById(R.id.fragment_notice_create_fields);
        ((EditText) fields.getChildAt(2)).setText("Parents meeting");
        ((EditText) create.findViewById(R.id.fragment_notice_create_knifetext22)).setText("On Monday at 5 pm.");
        tap(create, "Send");
        waitFor(() -> store.first("notices", "title", "Parents meeting") != null);
        JsonObject stored = store.first("notices", "title", "Parents meeting");
        // A class notice is stored with scope out, unlike the school notice's in.
        assertEquals("out", Store.str(stored, "scope"));
        // the teachers of Grade 1's two classes and the guardian of its one student who has one
        assertEquals("[\"u1\",\"u9\",\"u2\"]", stored.getAsJsonArray("receivers").toString());
        shown(notices, "Parents meeting"); // the class tab lists it (the school tab lists school notices only)
        // its classes have no whole-class discussion, and nothing is left waiting for one
        assertFalse(AppManager.INSTANCE.getService(DiscussRepository.class).query(null, null).liveData.hasObservers());
    }

    @Test
    public void aReceiverOpeningANoticeMarksItReadAndItsSenderSeesTheCount() throws ReflectiveOperationException {
        MainTeacherActivity main = signIn(); // u1, a receiver of Wang Fang's notice nt1
        Activity notices = open(main, main.getString(R.string.st_message_notice));
        // Keeps the row's binding, so the unread mark can be watched on that same row after the
        // detail is opened.
        ListItemNoticeBinding row = DataBindingUtil.findBinding(shown(notices, "Winter holiday"));
        assertEquals(View.VISIBLE, row.unreadText.getVisibility());
        tap(notices, "Winter holiday");
        Activity detail = next(a -> true);
        shown(detail, "Winter holiday");
        // Opening the detail adds u1 to the notice's readBy list in the store.
        waitFor(() -> store.find("notices", "nt1").getAsJsonArray("readBy").contains(new JsonPrimitive("u1")));
        // The list row's unread mark then turns invisible.
        waitFor(() -> row.unreadText.getVisibility() == View.INVISIBLE);

        logout(); // the app's logout, which clears the task; its sender signs in
        // Closes the old screens before the sender signs in.
        end(detail, notices, main);
        login(next(a -> a instanceof LoginActivity), "13800000002", "123456");
        main = next(MainTeacherActivity.class);
        Activity sent = open(main, main.getString(R.string.st_message_notice));
        // The sender's row shows the recipient rate with one reader.
        shown(sent, main.getString(R.string.txt_notice_item_recipient_rate, 1));
    }

    @Test
    public void aTemplatePickedFromTheListFillsTheFormAndIsPreviewed() {
        MainTeacherActivity main = signIn();
        Activity notices = open(main, main.getString(R.string.st_message_notice));
        notices.findViewById(R.id.create).performClick();
        Activity create = next(a -> true);
        // The form's binding gives direct access to its template and preview buttons and to its
        // title and content fields.
        FragmentNoticeCreateBinding form = DataBindingUtil.findBinding(create.findViewById(R.id.fragment_notice_create_fields));
        click(form.templateButton);
        Activity templates = next(a -> true);
        click(shown(templates, "Holiday notice")); // the chip of the school template of type Holiday
        result(templates, create);
        // The picked template fills the title once its result reaches the form, and the content
        // must then match the template's text.
        waitFor(() -> "Holiday notice".contentEquals(form.titleEdit.getText()));
        assertEquals("School is closed on the day named.", form.contentEditor.getText().toString());

        // The preview screen must show the filled title.
        click(form.previewButton);
        Activity preview = next(a -> true);
        shown(preview, "Holiday notice");
    }
}
