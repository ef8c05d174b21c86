/*
 * Shows a leave calendar in a dialog window 90% as wide as the screen. onCreateView inflates the
 * layout and attaches a LeaveCalendarRenderer built from the calendar's own leave data map, with
 * LeaveDetailFragment as the detail screen. It passes the optional "extra_id" argument on as the
 * student id, and the close button dismisses the dialog. onStart then resizes the window and
 * clears its background.
 */
package cn.com.syrorix.edu.ui.leave;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.syrorix.edu.R;
import com.syrorix.edu.im.ui.leave.LeaveCalendarView;

import unnamed.LeaveCalendarRenderer;
import unnamed.ContextUtils;

public class PagedLeaveDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_paged_leave, container, false);
        LeaveCalendarView leaveCalendarView = root.findViewById(R.id.calendar_leave);
        leaveCalendarView.setAdapter(new LeaveCalendarRenderer(getActivity(),
                leaveCalendarView, leaveCalendarView.getLeaveDataMap(), LeaveDetailFragment.class));
        Bundle args = getArguments();
        // Without arguments, no student id is set on the calendar.
        if (args != null) {
            leaveCalendarView.setStudentId(args.getString("extra_id"));
        }
        // Dismissing with state loss allowed avoids an exception if the click arrives after the
        // host has saved its state.
        root.findViewById(R.id.btn_leave_close).setOnClickListener(view -> dismissAllowingStateLoss());
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // For example, a screen 1080 pixels wide gives 972; the window is sized here
                // because the dialog's window exists once the dialog has started.
                int width = (int) (ContextUtils.getScreenWidth(dialog.getContext()) * 0.9);
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }
}
