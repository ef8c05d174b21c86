/*
 * Handles the result of a leave submission. On success it shows a submitted toast and has the view
 * model remove the selected dates from both chip groups and the item list.
 */
package unnamed;

import com.syrorix.commontools.util.ToastUtils;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.ui.leave.viewmodel.LeaveDetailViewModel;

import com.google.android.material.chip.ChipGroup;

import java.util.List;

/**
 * 活动销毁时候无效的callback
 *
 */
public class LeaveDetailCallback extends ActivityCallback<String> {

  public final LeaveDetailViewModel viewModel;
  public final List chipItems;
  public final ChipGroup firstChipGroup;
  public final ChipGroup secondChipGroup;

  public LeaveDetailCallback(
      LeaveDetailViewModel viewModel,
      Activity activity,
      ChipGroup firstChipGroup,
      ChipGroup secondChipGroup, List chipItems
  ) {
    super(activity);
    this.viewModel = viewModel;
    this.firstChipGroup = firstChipGroup;
    this.secondChipGroup = secondChipGroup;
    this.chipItems = chipItems;
  }

  @Override
  public boolean onResult(ApiResult<String> body) {
    if (body.isSuccess()) {
      Activity activity = (FragmentActivity) getActivity();
      // When getActivity() returns null, neither the toast nor the date removal happens, even
      // after a successful submission.
      if (activity != null) {
        ToastUtils.show(activity, activity.getString(cn.com.syrorix.edu.R.string.submitted_success));
        viewModel.removeSelectedDates(firstChipGroup, secondChipGroup, chipItems);
      }
    }
    // Returns false in every case, whether or not the submission succeeded.
    return false;
  }
}
