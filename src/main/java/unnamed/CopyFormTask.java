package unnamed;

import android.app.Activity;

import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.edu.questionnaire.MyFormListViewModel;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.list.MyFormItemViewModel;

/**
 * Result of copying a form: on success a toast, and the list of my forms is refreshed so the copy
 * shows.
 */
public class CopyFormTask extends ActivityCallback<String> {

    public final MyFormItemViewModel formItem;

    public CopyFormTask(MyFormItemViewModel formItem, Activity activity) {
        super(activity);
        this.formItem = formItem;
    }

    @Override
    public boolean onResult(ApiResult<String> result) {
        if (result.isSuccess()) {
            ToastUtils.show(getActivity(), formItem.getApplication().getString(R.string.copy_success));
            MyFormListViewModel.refreshEvent.setValue(Boolean.TRUE);
        }
        return false;
    }
}
