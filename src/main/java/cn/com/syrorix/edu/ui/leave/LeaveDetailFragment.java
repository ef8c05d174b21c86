/*
 * Shows one leave request with its dates as chips and lets the approver of a pending request pick
 * dates. The dates start in selectedGroup. The edit action puts the view model into selection mode
 * and makes this fragment the chips' close-icon listener. Clicks then move chips between
 * selectedGroup and unselectedGroup, which are both kept in date order, and the confirm button is
 * enabled only while unselectedGroup holds a chip. Back during selection mode moves every chip
 * home and leaves the mode instead of the screen. The leave comes from the arguments and from
 * fetchLeave, whose callback is onData.
 */
package cn.com.syrorix.edu.ui.leave;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionInflater;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.BaseFragment;
import cn.com.syrorix.edu.ui.leave.viewmodel.LeaveDetailViewModel;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.text.SimpleDateFormat;

import unnamed.DataCallback;
import unnamed.ViewModelBinder;
import unnamed.CloseableChip;
import unnamed.WebViewCallback;
import unnamed.AppManager;
import unnamed.ViewBindingAdapters;
import unnamed.LeaveRequest;

public class LeaveDetailFragment extends BaseFragment implements WebViewCallback, View.OnClickListener, DataCallback<LeaveRequest> {
    public LeaveDetailViewModel viewModel;

    /**
     * The root for the transitions that animate chip moves.
     */
    public ConstraintLayout contentLayout;
    public ChipGroup selectedGroup;
    public ChipGroup unselectedGroup;
    /**
     * Enabled only while unselectedGroup has at least one chip.
     */
    public View confirmButton;

    @Override
    public boolean onBackPressed() {
        // Back is consumed only in selection mode; otherwise false leaves back handling to the
        // caller.
        if (viewModel.isSelectionMode()) {
            AutoTransition transition = new AutoTransition();
            transition.setOrdering(TransitionSet.ORDERING_TOGETHER);
            TransitionManager.beginDelayedTransition(contentLayout, transition);
            while (unselectedGroup.getChildCount() > 0) moveChip(unselectedGroup.getChildAt(0), false);
            // The moveChip calls above pass false so they start no transition of their own, and
            // all moves animate under the one begun here; each call takes child 0 out of
            // unselectedGroup and inserts it into selectedGroup by date, after which every chip is
            // reset to unselected.
            for (int i = 0, cc = selectedGroup.getChildCount(); i < cc; i++) {
                Chip chip = (Chip) selectedGroup.getChildAt(i);
                viewModel.setChipSelected(chip, false);
            }
            viewModel.setSelectionMode(false);
            Activity activity = getActivity();
            if (activity != null) {
                // Rebuilding the menu lets onCreateOptionsMenu show the edit action again now that
                // selection mode is off.
                activity.invalidateOptionsMenu();
            }
            return true;
        }
        return false;
    }

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        final View contentView = inflater.inflate(R.layout.fragment_leave_detail, container, false);
        // The views are looked up before binding, because the back, click and menu handlers use
        // them.
        contentLayout = contentView.findViewById(R.id.content_layout);
        selectedGroup = contentView.findViewById(R.id.date_group);
        unselectedGroup = contentView.findViewById(R.id.unselected_group);
        confirmButton = contentView.findViewById(R.id.confirm);

        return ViewModelBinder.bindFragment(this,
                contentView,
                BR.leaveDetailVM,
                LeaveDetailViewModel.class, viewModel -> {
                    this.viewModel = viewModel;
                    Bundle args = getArguments();
                    if (args != null) {
                        // The serialized leave from "extra_data" is drawn at once with page count
                        // 1, while fetchLeave also loads by "extra_id" and reports back through
                        // onData.
                        LeaveRequest leaveRequest = (LeaveRequest) args.getSerializable("extra_data");
                        viewModel.fetchLeave(args.getString("extra_id"), leaveRequest, this);
                        onData(1, leaveRequest);
                    }
                }).getRoot();
    }

    @Override
    public void onData(int pageCount, LeaveRequest leaveRequest) {
        // A null leave or date list adds nothing.
        if (leaveRequest == null || leaveRequest.dates == null) return;
        SimpleDateFormat dateFormat = LeaveRequest.LeaveDate.getDateFormat();
        // Chips are added in getSortDates order, so selectedGroup starts in the date order that
        // moveChip's insertion expects.
        for (LeaveRequest.LeaveDate date : leaveRequest.getSortDates()) {
            CloseableChip closeableChip = new CloseableChip(date.getDateString(dateFormat), viewModel.getLabelForCode(date.type), false, null);
            closeableChip.setTagObj(date);
            final Chip item = ViewBindingAdapters.bindChip(selectedGroup, null, closeableChip, R.layout.layout_choice_chip, 0, false);
            item.setChipIconSizeResource(R.dimen.base_text_size);
            item.setCloseIconSizeResource(R.dimen.base_text_size);
            item.setChipIconTintResource(R.color.chip_icon_tint);
            selectedGroup.addView(item);
        }
    }

    public final void moveChip(View v, boolean toUnselectedLayout) {
        // Only views tagged with a CloseableChip that wraps a LeaveDate are moved; anything else
        // is left where it is.
        Object tag = v.getTag(R.id.tag_key);
        if (tag instanceof CloseableChip) {
            Object tagObj = ((CloseableChip) tag).getTagObj();
            if (tagObj instanceof LeaveRequest.LeaveDate) {
                LeaveRequest.LeaveDate date = (LeaveRequest.LeaveDate) tagObj;
                // Only user clicks start a move transition here; onBackPressed supplies its own
                // transition.
                if (toUnselectedLayout) {
                    TransitionManager.beginDelayedTransition(contentLayout, TransitionInflater.from(v.getContext()).inflateTransition(android.R.transition.move));
                }
                ViewGroup fromGroup;
                ViewGroup toGroup;
                int chipBackgroundColor;
                Chip chip = (Chip) v;
                // The direction depends on the current parent: a chip in selectedGroup goes to
                // unselectedGroup with the unchecked background, and otherwise it goes back with
                // the checked one.
                if (v.getParent() == selectedGroup) {
                    fromGroup = selectedGroup;
                    toGroup = unselectedGroup;
                    chipBackgroundColor = R.color.chip_bg_unchecked;
                } else {
                    fromGroup = unselectedGroup;
                    toGroup = selectedGroup;
                    chipBackgroundColor = R.color.chip_bg_checked;
                }
                fromGroup.removeView(v);
                chip.setChipBackgroundColorResource(chipBackgroundColor);
                // keep the target group sorted by date
                int index = -1;
                // The chip goes before the first child with a strictly later date, so equal dates
                // go after; for example, moving the 4th into [1st, 3rd, 5th] gives index 2, and
                // moving the 6th finds none and appends.
                for (int i = 0, childCount = toGroup.getChildCount(); i < childCount; i++) {
                    Chip childChip = (Chip) toGroup.getChildAt(i);
                    Object childTag = childChip.getTag(R.id.tag_key);
                    if (childTag instanceof CloseableChip) {
                        Object childTagObj = ((CloseableChip) childTag).getTagObj();
                        if (childTagObj instanceof LeaveRequest.LeaveDate && ((LeaveRequest.LeaveDate) childTagObj).date.getTime() > date.date.getTime()) {
                            index = i;
                            break;
                        }
                    }
                }
                if (index >= 0) {
                    toGroup.addView(v, index);
                } else {
                    toGroup.addView(v);
                }
                // Checked after every move in either direction.
                confirmButton.setEnabled(unselectedGroup.getChildCount() > 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Outside selection mode, clicks are ignored.
        if (viewModel.isSelectionMode()) {
            moveChip(v, true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        LeaveRequest leave = viewModel.getLeave();
        if (leave != null) {
            // The edit action appears only when a leave is loaded, the current user is its
            // approver, its status is P, and selection mode is off.
            if (TextUtils.equals(leave.approverId, AppManager.INSTANCE.getProfileOrDefault().getUserId()) && leave.getLeaveStatus() == LeaveRequest.LeaveStatus.P && !viewModel.isSelectionMode()) {
                inflater.inflate(R.menu.menu_leave_detail, menu);
                MenuItem item = menu.findItem(R.id.action_edit);
                // The action view is a TextView styled as a button that shows the item's title.
                TextView button = (TextView) item.getActionView();
                int textPaddingVertical = getResources().getDimensionPixelOffset(R.dimen.base_padding);
                int textPaddingHorizontal = getResources().getDimensionPixelOffset(R.dimen.double_padding);
                button.setPadding(textPaddingHorizontal, textPaddingVertical, textPaddingHorizontal, textPaddingVertical);
                button.setTextColor(ContextCompat.getColor(getContext(), R.color.text_secondary));
                button.setText(item.getTitle());
                button.setBackgroundResource(R.drawable.bg_leave_action_button);
                button.setOnClickListener(v -> {
                    AutoTransition transition = new AutoTransition();
                    transition.setOrdering(TransitionSet.ORDERING_TOGETHER);
                    TransitionManager.beginDelayedTransition(contentLayout, transition);
                    for (int i = 0, cc = selectedGroup.getChildCount(); i < cc; i++) {
                        Chip chip = (Chip) selectedGroup.getChildAt(i);
                        // Each chip is marked selected and routes its close-icon taps to onClick,
                        // which moves it.
                        viewModel.setChipSelected(chip, true);
                        chip.setOnCloseIconClickListener(this);
                    }
                    viewModel.setSelectionMode(true);
                    Activity activity = getActivity();
                    if (activity != null) {
                        // Rebuilding the menu hides the edit action, since selection mode is now
                        // on.
                        activity.invalidateOptionsMenu();
                    }
                });
            }
        }
    }
}
