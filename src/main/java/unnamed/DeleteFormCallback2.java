/*
 * Handles the result of a form delete request. On success it shows a localised toast and signals
 * the form list to refresh; it does nothing on failure.
 */
package unnamed;

import com.syrorix.commontools.util.ToastUtils;

import android.app.Activity;

import com.syrorix.edu.questionnaire.MyFormListViewModel;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.list.MyFormItemViewModel;

public class DeleteFormCallback2 extends ActivityCallback<String> {

    public final MyFormItemViewModel formItem;

    public DeleteFormCallback2(MyFormItemViewModel formItem, Activity activity) {
        super(activity);

        this.formItem = formItem;
    }

    @Override
    public boolean onResult(ApiResult<String> result) {
        if (result.isSuccess()) {
            ToastUtils.show(getActivity(), formItem.getApplication().getString(R.string.delete_success));
            // MutableLiveData.setValue must be called on the main thread.
            MyFormListViewModel.refreshEvent.setValue(Boolean.TRUE);
        }
        // Returns false for both outcomes.
        return false;
    }
}
