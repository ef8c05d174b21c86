/*
 * Represents one leave request as a list row. The constructor turns the leave's sorted dates into
 * CloseableChip entries, each with the date as yyyy/MM/dd and a morning or afternoon label, shown
 * with the choice-chip layout. The other getters derive the class, status, colour and relative
 * creation time from the leave. openDetail opens the detail screen with the whole leave as an
 * argument.
 */
package cn.com.syrorix.edu.ui.leave.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.leave.LeaveDetailFragment;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.model.SimpleChipData;
import com.syrorix.databindingtools.ViewModelObservable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppManager;
import unnamed.CloseableChip;
import unnamed.LeaveRequest;
import unnamed.TimeFormatter;

public class LeaveItemViewModel extends ViewModelObservable {

    /**
     * One formatter is shared by all rows, using the device's default locale at the time the class
     * loads.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    public final LeaveRequest leave;
    public final List<SimpleChipData> items = new ArrayList<>();
    public LeaveItemViewModel(@NonNull Application application, LeaveRequest leave) {
        super(application);
        this.leave = leave;
        // A leave with null dates gets no chips, and a date whose value is null gets a chip with
        // null text.
        if (leave.dates != null) {
            for (LeaveRequest.LeaveDate date : leave.getSortDates()) {
                items.add(new CloseableChip(date.date == null ? null : dateFormat.format(date.date),
                        getLabelForCode(date.type)));
            }
        }
    }

    public int getLayoutId() {
        return R.layout.layout_choice_chip;
    }

    public void openDetail() {
        Bundle args = new Bundle();
        // The leave is passed whole under "extra_data"; LeaveDetailViewModel.fetchLeave skips the
        // network request when it is handed a leave.
        args.putSerializable("extra_data", leave);
        PlaceholderActivity.start(getActivity2(), getApplication().getString(R.string.leave_detail),
                LeaveDetailFragment.class, args);
    }

    public String getClassText() {
        return getApplication().getString(R.string.class_name_with_grade, leave.classGrade, leave.className);
    }

    public String getStatusLabel() {
        return leave.getStatus();
    }

    public int getStatusColor() {
        LeaveRequest.LeaveStatus status = leave.getLeaveStatus();
        // Same mapping as the detail screen: P, Y and N have their own colours, and anything else
        // uses the secondary text colour.
        @ColorRes int colorId = status == LeaveRequest.LeaveStatus.P ? R.color.status_waiting :
        status == LeaveRequest.LeaveStatus.Y ? R.color.status_ok :
        status == LeaveRequest.LeaveStatus.N ? R.color.status_fail :
                R.color.text_secondary;
        return ContextCompat.getColor(getActivity2(), colorId);
    }

    public String getCreateTimeText() {
        // Measured against the server's clock rather than the device's, so the relative text
        // follows server time.
        return TimeFormatter.formatRelative(AppManager.INSTANCE.getServerTimeMillis(),
                leave.createTime.getTime());
    }

    /**
     * 0 maps to the morning label and 1 to the afternoon label; other codes and null give null.
     */
    public String getLabelForCode(Integer typeCode) {
        Application application = getApplication();
        if (typeCode != null) {
            switch (typeCode) {
                case 0:
                    return application.getString(R.string.am);
                case 1:
                    return application.getString(R.string.pm);
            }
        }
        return null;
    }
}
