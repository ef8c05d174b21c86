/*
 * Backs the leave detail screen. It holds one LeaveRequest, exposes its fields and its
 * status-dependent visibility and colour to data binding, and shows its photos in a read-only
 * picture grid inherited from PictureGridViewModel. fetchLeave or applyLeave must supply the leave
 * first: most getters return null, GONE or 0 until then, while the action methods read leave
 * directly. Approve, reject and whole-leave cancel all go through submitStatusReply, which sends
 * an update and, on success, closes the activity with RESULT_OK. Cancelling only some dates sends
 * a per-date update instead, and removeSelectedDates clears those dates from the chips and the
 * local list.
 */
package cn.com.syrorix.edu.ui.leave.viewmodel;

import cn.com.syrorix.edu.R;
import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.commontools.Status;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import cn.com.syrorix.edu.ui.leave.LeaveAllListFragment;
import cn.com.syrorix.edu.ui.leave.LeaveStudentListActivity;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.ui.display.viewmodel.PictureGridViewModel;
import com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallback;
import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.CloseableChip;
import unnamed.DataCallback;
import unnamed.DialogUtils;
import unnamed.LeaveDetailCallback;
import unnamed.LeavePhoto;
import unnamed.LeaveRequest;
import unnamed.LeaveUpdateRequest;
import unnamed.TimeFormatter;
import com.syrorix.commontools.util.ToastUtils;

public class LeaveDetailViewModel extends PictureGridViewModel {

    public boolean selectionMode;
    public LeaveRequest leave;

    public LeaveDetailViewModel(@NonNull Application application) {
        super(application, 210,
                R.layout.grid_item_picture, 4);
        // At most four pictures, and the grid cannot be edited from this screen.
        setMaxCount(4);
        setReadOnly(true);
    }

    /**
     * Approval carries no reply text.
     */
    public void approve() {
        updateStatus(LeaveRequest.LeaveStatus.Y, getApplication().getString(R.string.submit_success));
    }

    public void confirmCancelDates(ChipGroup dateChipGroup, ChipGroup selectedDateChipGroup) {
        // Without a hosting activity, no dialog is shown and nothing is sent.
        final FragmentActivity activity = (FragmentActivity) getActivity2();
        if (activity == null) {
            return;
        }
        final List<LeaveRequest.LeaveDate> selectedDateList = new ArrayList<>();
        // Only children tagged with a CloseableChip whose tag object is a LeaveDate are counted;
        // any other child is skipped.
        for (int i = 0, childCount = selectedDateChipGroup.getChildCount(); i < childCount; i++) {
            Object childTag = selectedDateChipGroup.getChildAt(i).getTag(R.id.tag_obj);
            if (childTag instanceof CloseableChip) {
                Object tagObj = ((CloseableChip) childTag).getTagObj();
                if (tagObj instanceof LeaveRequest.LeaveDate) {
                    selectedDateList.add((LeaveRequest.LeaveDate) tagObj);
                }
            }
        }
        // The whole leave counts as selected only when both lists are equal element by element in
        // the same order. An empty selection never counts, so it takes the per-date path.
        boolean allSelected = !selectedDateList.isEmpty() && selectedDateList.equals(leave.dates);

        DialogUtils.showConfirm(activity, activity.getString(R.string.student_leave_cancel),
                activity.getString(allSelected ? R.string.student_leave_confirm_cancel_all :
                        R.string.student_leave_confirm_cancel),
                getApplication().getString(R.string.ok), (dialog, which) -> {
                    // Cancelling every date is sent as a status change to D for the whole leave
                    // rather than as edits to single dates.
                    if (allSelected) {
                        updateStatus(LeaveRequest.LeaveStatus.D, getApplication().getString(R.string.student_leave_cancel_success));
                    } else {
                        LeaveUpdateRequest request = new LeaveUpdateRequest();
                        request.id = leave.id;
                        request.dates = new ArrayList<>();
                        // If leave.dates is null, the request goes out with an empty date list.
                        if (leave.dates != null) {
                            for (LeaveRequest.LeaveDate date : selectedDateList) {
                                // Each selected date is identified by its id alone, with the code
                                // "d" and both other fields left null.
                                request.dates.add(new LeaveUpdateRequest.DateItem(date.id, null, null, "d"));
                            }
                        }
                        request.modifyBy = AppManager.INSTANCE.getProfileOrDefault().getUserId();

                        new LeaveDetailCallback(this, getActivity2(), dateChipGroup, selectedDateChipGroup, selectedDateList)
                                .executeByCall(AppManager.INSTANCE.getApiService().updateLeave(request));
                    }
                });
    }

    public final void removeSelectedDates(ChipGroup dateChipGroup, ChipGroup selectedDateChipGroup, List<LeaveRequest.LeaveDate> selectedDateList) {
        // Walks up from the date chips to the nearest ancestor with id month_view_root, or to the
        // topmost ViewGroup if none has that id, so the transition covers everything the removal
        // moves.
        ViewGroup root = dateChipGroup;
        while (root.getParent() != null && root.getParent() instanceof ViewGroup) {
            root = (ViewGroup) root.getParent();
            if (root.getId() == R.id.month_view_root) {
                break;
            }
        }
        TransitionSet transition = new AutoTransition();
        transition.setOrdering(AutoTransition.ORDERING_TOGETHER);
        // The transition has to begin before the views change, so it can record their starting
        // layout and animate to the new one.
        TransitionManager.beginDelayedTransition(root, transition);

        for (int i = 0, childCount = dateChipGroup.getChildCount(); i < childCount; i++) {
            // Every child of dateChipGroup is assumed to be a Chip, and each one is reset to its
            // unselected icons.
            Chip chip = (Chip) dateChipGroup.getChildAt(i);
            setChipSelected(chip, false);
        }
        selectedDateChipGroup.removeAllViews();
        // removeAll drops every element of leave.dates that equals one in the selection.
        leave.dates.removeAll(selectedDateList);

        setSelectionMode(false);
        notifyPropertyChanged(76);

        FragmentActivity activity = (FragmentActivity) getActivity2();
        if (activity != null) {
            // RESULT_OK lets the screen that launched this activity see that the leave changed.
            activity.setResult(Activity.RESULT_OK);
            activity.invalidateOptionsMenu();
        }
    }

    public void updateStatus(@NonNull LeaveRequest.LeaveStatus status, final String message) {
        submitStatusReply(status, null, message);
    }

    /**
     * The reply is attached only when it is non-empty, so a blank rejection reason sends none. On
     * success the message is toasted and the activity finishes with RESULT_OK; on failure nothing
     * is done here.
     */
    public void submitStatusReply(@NonNull LeaveRequest.LeaveStatus status, String reply, String message) {
        LeaveUpdateRequest request = new LeaveUpdateRequest();
        request.id = leave.id;
        request.status = status.name();
        if (!TextUtils.isEmpty(reply)) {
            request.reply = reply;
        }
        request.modifyBy = AppManager.INSTANCE.getProfileOrDefault().getUserId();

        new ActivityCallback<String>(getActivity2()) {

            @Override
            public boolean onResult(ApiResult<String> apiResult) {
                if (apiResult.isSuccess()) {
                    FragmentActivity activity = (FragmentActivity) getActivity();
                    if (activity != null) {
                        ToastUtils.show(activity, message);
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }
                return false;
            }
        }.executeByCall(AppManager.INSTANCE.getApiService().updateLeave(request));

    }

    @Bindable
    public int getSelectionVisibility() {
        return selectionMode ? View.VISIBLE : View.GONE;
    }

    public String getCreateTimeText() {
        if (leave == null) {
            return null;
        }
        // createTime is read without a null check, so any loaded leave must have one.
        return TimeFormatter.formatTime(leave.createTime.getTime());
    }

    /**
     * Maps 0 to the morning label and 1 to the afternoon label; null or any other code gives null.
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

    @Bindable
    public String getDaysText() {
        if (leave == null) {
            return null;
        }
        return leave.getDays();
    }

    public LeaveRequest getLeave() {
        return leave;
    }

    public String getTypeName() {
        return leave == null ? null : leave.typeName;
    }

    /**
     * The approve controls show only for a pending (P) leave whose approverId matches the current
     * user's id.
     */
    public int getApproveVisibility() {
        if (leave != null) {
            String profileId = AppManager.INSTANCE.getProfileOrDefault().getUserId();
            if (leave.getLeaveStatus() == LeaveRequest.LeaveStatus.P
                    && TextUtils.equals(profileId, leave.approverId)) {
                return View.VISIBLE;
            }
        }
        return View.GONE;
    }

    public String getReason() {
        return leave == null ? null : leave.reason;
    }

    public String getReply() {
        return leave == null ? null : leave.reply;
    }

    public int getReplyVisibility() {
        // The reply is shown only for a leave in status N that has a non-empty reply.
        if (leave != null && leave.getLeaveStatus() == LeaveRequest.LeaveStatus.N &&
                !TextUtils.isEmpty(leave.reply)) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    public String getStatusLabel() {
        if (leave == null) {
            return null;
        }
        return leave.getStatus();
    }

    public int getStatusColor() {
        if (leave != null) {
            LeaveRequest.LeaveStatus status = leave.getLeaveStatus();
            // P, Y and N each get their own colour; any other status, such as D, uses the
            // secondary text colour.
            @ColorRes int colorId = status == LeaveRequest.LeaveStatus.P ? R.color.status_waiting :
                    status == LeaveRequest.LeaveStatus.Y ? R.color.status_ok :
                            status == LeaveRequest.LeaveStatus.N ? R.color.status_fail :
                                    R.color.text_secondary;
            // The colour is resolved against the activity context; with no leave the result is 0.
            return ContextCompat.getColor(getActivity2(), colorId);
        }
        return 0;
    }

    public String getClassText() {
        if (leave != null) {
            return getApplication().getString(R.string.class_name_with_grade, leave.classGrade, leave.className);
        }
        return null;
    }

    public String getStudentName() {
        return leave == null ? null : leave.studentName;
    }

    public String getStudentPhotoUrl() {
        return leave == null ? null : leave.studentPhotoUrl;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void reject() {
        // The typed reply becomes the rejection reason and goes through the same submit path as
        // approve, with status N.
        DialogUtils.showInput(getActivity2(),
                R.string.student_leave_reject_title, R.string.student_leave_reject_hint, null,
                (dialog, reply) -> submitStatusReply(LeaveRequest.LeaveStatus.N,
                        reply, getApplication().getString(R.string.submit_success)));
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyPropertyChanged(24);
    }

    public final void applyLeave(@NonNull LeaveRequest leave, boolean notify) {
        // Photos become grid items of the inherited itemWidth; when photos is null, the previous
        // pictures stay in the grid.
        this.leave = leave;
        if (leave.photos != null) {
            List<PictureItemViewModel> pictures = new ArrayList<>();
            for (LeavePhoto photo : this.leave.photos) {
                pictures.add(new PictureItemViewModel(photo.photoUrl, itemWidth, null, null, null));
            }
            replacePictures(pictures);
        }
        // With notify set, the options menu is rebuilt and notifyChange makes every binding reread
        // its values.
        if (notify) {
            Activity activity = (FragmentActivity) getActivity2();
            if (activity != null) {
                activity.invalidateOptionsMenu();
            }
            notifyChange();
        }
    }

    public void fetchLeave(String leaveId, LeaveRequest leave, DataCallback<LeaveRequest> callback) {
        // A leave passed in is shown without notifying and without calling callback.
        if (leave != null) {
            applyLeave(leave, false);
        } else {
            new ActivityCallback<List<LeaveRequest>>(getActivity2(),
                    getApplication().getString(R.string.querying), true) {

                @Override
                public boolean onResult(ApiResult<List<LeaveRequest>> apiResult) {
                    if (apiResult.isSuccess()) {
                        // A null or empty list means the leave no longer exists, so the user sees
                        // the deleted message and the screen closes. Only the first entry is used.
                        if (apiResult.getData() != null && apiResult.getData().size() > 0) {
                            final LeaveRequest leaveRequest = apiResult.getData().get(0);
                            applyLeave(leaveRequest, true);
                            callback.onData(1, leaveRequest);
                        } else {
                            showErrorAndFinish(LeaveDetailViewModel.this.getApplication().getString(R.string.student_leave_msg_deleted));
                        }
                    } else if (apiResult.status == Status.ERROR) {
                        showErrorAndFinish(apiResult.message);
                    }
                    return true;
                }
            }.executeByCall(AppManager.INSTANCE.getApiService().getLeaveById(leaveId));
        }
    }

    public final void showErrorAndFinish(String message) {
        // The activity is looked up again when the dialog callback runs, and it finishes only if
        // it is still present.
        DialogUtils.showMessage(getActivity2(), message,
                dialog -> {
                    FragmentActivity activity = (FragmentActivity) getActivity2();
                    if (activity != null) {
                        activity.finish();
                    }
                });
    }

    public void openStudentList() {
        Bundle args = new Bundle();
        // PagedLeaveDialogFragment reads the same "extra_id" key back as the student id.
        args.putString("extra_id", leave.studentId);
        FragmentActivity activity = (FragmentActivity) getActivity2();
        if (activity != null) {
            Intent intent = PlaceholderActivity.getIntent(activity,
                    activity.getString(R.string.student_leave_person_list, leave.studentName),
                    LeaveAllListFragment.class, args);
            // The intent is built for PlaceholderActivity and then retargeted to
            // LeaveStudentListActivity. CLEAR_TOP closes any activities above an existing instance
            // of it in the task.
            intent.setClass(activity, LeaveStudentListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    /**
     * Swaps icons between the two slots so that deselecting can restore them. When selected, an
     * empty chip-icon slot takes the current close icon, then the close slot gets the cross
     * drawable. When deselected, a chip icon is moved back into the close slot with the normal
     * tint; with no chip icon, the close icon is simply hidden.
     */
    public void setChipSelected(Chip chip, boolean selected) {
        if (selected) {
            if (chip.getChipIcon() == null) {
                Drawable chipIcon = chip.getCloseIcon();
                if (chipIcon != null) {
                    chip.setChipIcon(chipIcon);
                }
            }
            chip.setCloseIcon(ContextCompat.getDrawable(chip.getContext(), R.drawable.ic_chip_close));
            chip.setCloseIconTintResource(R.color.chip_close_tint);
            chip.setCloseIconVisible(true);
        } else {
            Drawable closeIcon = chip.getChipIcon();
            if (closeIcon != null) {
                chip.setChipIcon(null);
                chip.setCloseIcon(closeIcon);
                chip.setCloseIconTintResource(R.color.chip_icon_tint);
                chip.setCloseIconVisible(true);
            } else {
                chip.setCloseIconVisible(false);
            }
        }
    }

}
