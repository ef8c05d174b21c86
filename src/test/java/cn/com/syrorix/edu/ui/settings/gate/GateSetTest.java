package cn.com.syrorix.edu.ui.settings.gate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.ViewSwitcher;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.databinding.ListItemGateDeviceFaceStatisticsBinding;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Store;
import unnamed.AppManager;
import unnamed.TeacherDeptListRepository;

/** Face-gate setup from the dashboard: the school's devices with their face statistics, each by its address; time groups; persons assigned to devices. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GateSetTest extends AppStart {
    @Test
    public void theSchoolsDevicesAreListedWithTheirFaceStatistics() {
        Activity gate = gate();
        ListItemGateDeviceFaceStatisticsBinding row = DataBindingUtil.findBinding(find(gate.getWindow().getDecorView(), "North entrance"));
        assertEquals("6", row.totalCountView.getText().toString()); // the school's 3 teachers and 3 students
        assertEquals("2", row.studentBindingView.getText().toString()); // class c1's students, whom the device holds
        assertEquals("2", row.unsuccessfulView.getText().toString()); // neither has a photo yet
        assertFalse(shows(gate, gate.getString(R.string.binding_getting))); // the loading text goes once listed
    }

    @Test
    public void aTimeGroupIsListedAndSet() {
        Activity groups = menu(gate(), R.id.action_gate_time_set);
        Activity set = open(groups, "School days");
        EditText name = first(set.getWindow().getDecorView(), EditText.class);
        assertEquals("School days", name.getText().toString());
        shown(set, set.getString(R.string.week_tuesday) + "(1)"); // the week's days, each with its count of ranges
        name.setText("Weekdays");
        tap(set, set.getString(R.string.settings_gate_time)); // a day's range added
        View range = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        wheelUnder(range, "Start").setValue(8); // each hour wheel under its word
        wheelUnder(range, "End").setValue(9);
        tap(range, "OK");
        shown(set, "08:00~09:00");
        shown(set, set.getString(R.string.week_monday) + "(1)"); // the day picked counts it
        tap(set, "OK");
        waitFor(set::isFinishing); // once stored
        assertEquals("Weekdays", Store.str(store.find("gateTimeGroups", "tg1"), "name"));
        int ranges = 0;
        for (JsonElement week : store.find("gateTimeGroups", "tg1").getAsJsonArray("weekTimes")) ranges += week.getAsJsonObject().getAsJsonArray("dayTimes").size();
        assertEquals(2, ranges); // the seed's and the one added
        result(set, groups);
        shown(groups, "Weekdays"); // the list reloads once the editor returns
    }

    @Test
    public void aTimeGroupsDevicesShowTheirSyncStatus() {
        Activity groups = menu(gate(), R.id.action_gate_time_set);
        Activity status = open(groups, groups.getString(R.string.gate_time_group_sync_status));
        waitFor(() -> find(status.getWindow().getDecorView(), "North entrance") != null);
        assertTrue(shows(status, "同步成功"));
    }

    @Test
    public void aDevicesGradeTreeOpensToItsStudents() {
        Activity gate = gate();
        Activity tree = open(gate, gate.getString(R.string.activity_title_device_face_student_list));
        ViewSwitcher arrow = first((View) shown(tree, "Grade 1").getParent(), ViewSwitcher.class);
        assertNotNull(((ImageView) arrow.getCurrentView()).getDrawable()); // the grade's arrow shows
        tap(tree, "Grade 1");
        assertEquals(180f, arrow.getCurrentView().getRotation(), 0f); // and turns as it opens
        tap(tree, "Class 1");
        shown(tree, "2. Xiao Gang");
    }

    @Test
    public void aDevicesPhotoPersonsAreListed() {
        Activity gate = gate();
        Activity photos = open(gate, gate.getString(R.string.activity_title_gate_photo));
        shown(photos, "Xiao Hong");
        assertFalse(shows(photos, "Xiao Mei")); // of another class, which the device doesn't hold
    }

    @Test
    public void personsAreAssignedToAMachineWithATimeGroup() {
        Activity assign = menu(gate(), R.id.action_face_gate_binding);
        tap(assign, "South entrance");
        String group = Store.str(store.find("gateTimeGroups", "tg1"), "name");
        tap(assign, group); // the time groups offered for the machine picked
        assertNotNull(find((View) shown(assign, group).getParent(), "South entrance")); // now the machine's
        tap(assign, assign.getString(R.string.all_teacher2));
        click(first(assign.getWindow().getDecorView(), MaterialButton.class));
        waitFor(assign::isFinishing);
        JsonObject stored = store.find("gateDevices", "gd2").getAsJsonArray("personGroups").get(0).getAsJsonObject();
        assertEquals("teacher", Store.str(stored, "type"));
        assertEquals("tg1", Store.str(stored, "timeGroupId"));
    }

    /** A machine picked and left without a time group before another is picked is not assigned; the other is. */
    @Test
    public void aMachineLeftWithoutATimeGroupIsNotAssigned() {
        JsonElement before = store.find("gateDevices", "gd1").get("personGroups").deepCopy();
        Activity assign = menu(gate(), R.id.action_face_gate_binding);
        tap(assign, "North entrance");
        tap(assign, "South entrance");
        tap(assign, Store.str(store.find("gateTimeGroups", "tg1"), "name"));
        tap(assign, assign.getString(R.string.all_teacher2));
        click(first(assign.getWindow().getDecorView(), MaterialButton.class));
        waitFor(assign::isFinishing);
        assertEquals("tg1", Store.str(store.find("gateDevices", "gd2").getAsJsonArray("personGroups").get(0).getAsJsonObject(), "timeGroupId"));
        assertEquals(before, store.find("gateDevices", "gd1").get("personGroups"));
    }

    /** Gate bind set: a machine's teachers, picked on its tab, get a time group from the bar the pick opens; the bar's cancel closes it. The class bound before keeps its binding, also once the teachers' is cleared. */
    @Test
    public void aMachinesTeachersAreBoundToATimeGroup() {
        JsonElement before = store.find("gateDevices", "gd1").get("personGroups").deepCopy();
        Activity set = menu(gate(), R.id.action_gate_bind_set);
        ViewPager pager = first(set.getWindow().getDecorView(), ViewPager.class);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("North entrance", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        View bar = set.findViewById(R.id.layout_time_group);
        shown(set, set.getString(R.string.all_teacher2));
        tap(set, "点击设置"); // the teachers' row: no time group yet
        assertEquals(View.VISIBLE, bar.getVisibility());
        tap(set, set.getString(R.string.cancel));
        assertEquals(View.GONE, bar.getVisibility());

        tap(set, "点击设置");
        String group = Store.str(store.find("gateTimeGroups", "tg1"), "name");
        tap(set, group);
        tapDialogOk();
        waitFor(() -> store.find("gateDevices", "gd1").get("personGroups").toString().contains("teacher"));
        assertTrue(store.find("gateDevices", "gd1").getAsJsonArray("personGroups").contains(before.getAsJsonArray().get(0)));
        tap(set, group); // the teachers' row, bound now
        click(set.findViewById(R.id.btn_confirm)); // clears its time group
        tapDialogOk();
        waitFor(() -> before.equals(store.find("gateDevices", "gd1").get("personGroups")));
    }

    /** Gate bind set: the front gate's seeded binding, Grade 1's Class 1 takers in time group tg1, shows on the class's row, opened by the grade's arrow. */
    @Test
    public void aMachinesClassBindingIsShown() {
        Activity set = menu(gate(), R.id.action_gate_bind_set);
        ViewSwitcher arrow = first((View) shown(set, "Grade 1").getParent(), ViewSwitcher.class);
        assertNotNull(((ImageView) arrow.getCurrentView()).getDrawable()); // the grade's arrow shows
        click(arrow); // the grade's classes
        assertNotNull(find((View) shown(set, "Class 1").getParent(), Store.str(store.find("gateTimeGroups", "tg1"), "name")));
        assertEquals(180f, arrow.getCurrentView().getRotation(), 0f); // and turns as it opens
    }

    /** The wheel right after the word in the time range dialog. */
    private static NumberPicker wheelUnder(View dialog, String word) {
        View label = find(dialog, word);
        ViewGroup parent = (ViewGroup) label.getParent();
        return (NumberPicker) parent.getChildAt(parent.indexOfChild(label) + 1);
    }

    /** The dashboard's face-gate item: the gate setup screen, once its devices are listed. */
    private static Activity gate() {
        MainTeacherActivity main = signIn();
        // the dashboard asks for the devices of the teacher's school, known once the teacher's depts have arrived
        waitFor(() -> AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData().getValue() != null);
        Activity gate = open(main, main.getString(R.string.title_face_gate_set));
        waitFor(() -> find(gate.getWindow().getDecorView(), "North entrance") != null);
        return gate;
    }

    /** The gate screen's settings menu, then the popup's entry. */
    private static Activity menu(Activity gate, int entry) {
        shadowOf(gate).clickMenuItem(R.id.action_settings);
        PopupWindow popup = shadowOf(gate.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) throw new AssertionError("the settings popup did not open");
        click(popup.getContentView().findViewById(entry));
        return next(a -> true);
    }
}
