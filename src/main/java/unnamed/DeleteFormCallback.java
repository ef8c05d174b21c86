/*
 * Handles the result of a form deletion request. On success it shows a toast, signals the form
 * list to refresh and closes the calling activity. While the activity is available, it also
 * signals the template list to refresh.
 */
package unnamed;

import com.syrorix.commontools.util.ToastUtils;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.syrorix.edu.questionnaire.MyFormListViewModel;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.input.InputListViewModel;
import com.syrorix.edu.questionnaire.template.FormTemplateListViewModel;

public class DeleteFormCallback extends ActivityCallback<String> {
  public final InputListViewModel viewModel;

  public DeleteFormCallback(InputListViewModel viewModel, Activity callerActivity) {
    super(callerActivity);
    this.viewModel = viewModel;
  }

  @Override
  public boolean onResult(ApiResult<String> apiResult) {
    // A failed result gets no handling here: no toast, no refresh and no finish.
    if (apiResult.isSuccess()) {
      ToastUtils.show(getActivity(), viewModel.getApplication().getString(R.string.delete_success));
      MyFormListViewModel.refreshEvent.setValue(true);
      FragmentActivity activity = (FragmentActivity) getActivity();
      // The template list refresh sits inside this check, so it is skipped when no activity is
      // available.
      if (activity != null) {
        activity.finish();
        FormTemplateListViewModel.refreshTrigger.setValue(true);
      }
    }
    return false;
  }
}
