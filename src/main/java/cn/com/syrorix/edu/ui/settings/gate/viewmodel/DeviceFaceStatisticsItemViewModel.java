/*
 * Presents one gate device's face-registration statistics for data binding and opens detail
 * screens from them. Every count comes from the GateDevice: totals add up teachers, takers and
 * students, binding counts are shown as text, and unsuccessful counts are binding minus success.
 * The click handlers start the same full-screen fragment container with the device id as extra_id.
 * Two of them open GradeTreeViewModel filtered by role, and one opens the photo person list.
 */
package cn.com.syrorix.edu.ui.settings.gate.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.R;

import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;

import unnamed.GateDevice;

public class DeviceFaceStatisticsItemViewModel extends ViewModelObservable {
    public final GateDevice stats;

    public DeviceFaceStatisticsItemViewModel(@NonNull Application application, GateDevice stats) {
        super(application);
        this.stats = stats;
    }

    public String getTotalCount() {
        // The parentheses make the three counts add up before the string conversion; without them
        // the digits would be joined, so 3, 4 and 5 would give "345" instead of "12".
        return "" + (stats.teacherCount + stats.takerCount + stats.studentCount);
    }

    public String getTeacherTotal() {
        return stats.teacherCount + "";
    }

    /**
     * Example: 10 teachers bound and 7 succeeded gives 3; the taker and student variants work the
     * same way.
     */
    public int getTeacherUnsuccessCount() {
        return (stats.teacherBindingCount - stats.teacherSuccessCount);
    }

    public String getTeacherBindingCount() {
        return "" + stats.teacherBindingCount;
    }

    public String getTakerTotal() {
        return stats.takerCount + "";
    }

    public int getTakerUnsuccessCount() {
        return (stats.takerBindingCount - stats.takerSuccessCount);
    }

    public String getTakerBindingCount() {
        return "" + stats.takerBindingCount;
    }

    public String getStudentTotal() {
        return stats.studentCount + "";
    }

    public int getStudentUnsuccessCount() {
        return (stats.studentBindingCount - stats.studentSuccessCount);
    }

    public String getStudentBindingCount() {
        return "" + stats.studentBindingCount;
    }

    public int getUnsuccessfulCount() {
        // Sums the three binding counts, then subtracts the three success counts. Example:
        // bindings 10, 6 and 4 with successes 7, 6 and 2 give 20 − 15 = 5.
        return (stats.teacherBindingCount + stats.takerBindingCount + stats.studentBindingCount) - (stats.teacherSuccessCount + stats.takerSuccessCount + stats.studentSuccessCount);
    }

    public String getTotalBindingCount() {
        return "" + (stats.teacherBindingCount + stats.takerBindingCount + stats.studentBindingCount);
    }

    public void onStudentClick(View view) {
        // Nothing is opened when the view model has no activity.
        FragmentActivity activity = (FragmentActivity) getActivity2();
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_id", stats.id);
            // The role passed in extra_type is what makes the shared grade-tree screen list
            // students here and takers in onTakerClick.
            bundle.putSerializable("extra_type", GradeTreeItemViewModel.NodeRole.STUDENT);
            SimpleFragment.start(activity, activity.getString(R.string.activity_title_device_face_student_list), R.layout.fullscreen_container, 164, GradeTreeViewModel.class, bundle);
        }
    }

    public void onTakerClick(View view) {
        FragmentActivity activity = (FragmentActivity) getActivity2();
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_id", stats.id);
            bundle.putSerializable("extra_type", GradeTreeItemViewModel.NodeRole.TAKER);
            SimpleFragment.start(activity, activity.getString(R.string.activity_title_device_face_taker_list), R.layout.fullscreen_container, 164, GradeTreeViewModel.class, bundle);
        }
    }

    public void onPhotoClick(View view) {
        FragmentActivity activity = (FragmentActivity) getActivity2();
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_id", stats.id);
            SimpleFragment.start(activity, activity.getString(R.string.activity_title_gate_photo), R.layout.fullscreen_container, 164, GatePhotoPersonListViewModel.class, bundle);
        }
    }
}
