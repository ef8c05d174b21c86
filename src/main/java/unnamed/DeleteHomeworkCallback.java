package unnamed;

import android.app.Activity;

import com.syrorix.commontools.util.ToastUtils;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.homework.HomeworkDetailFragment;

/**
 * After a homework is deleted: a toast, and the detail screen closes with RESULT_OK so that the
 * list reloads.
 */
public class DeleteHomeworkCallback extends ActivityCallback<String> {
    public final HomeworkDetailFragment fragment;

    public DeleteHomeworkCallback(HomeworkDetailFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public boolean onResult(ApiResult<String> apiResult) {
        Activity activity = getActivity();
        if (apiResult.isSuccess() && activity != null) {
            ToastUtils.show(activity, activity.getString(R.string.delete_success));
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
        return false;
    }
}
