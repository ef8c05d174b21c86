package unnamed;

import android.app.Activity;
import android.app.Application;

import com.syrorix.commontools.util.ToastUtils;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.notice.viewmodel.NoticeDetailViewModel;

/**
 * After a notice is deleted: a toast, and the detail screen closes with RESULT_OK so that the
 * list it came from reloads.
 */
public class NoticeDeleteCallback extends ActivityCallback<String> {
    public final NoticeDetailViewModel viewModel;
    public final Application application;

    public NoticeDeleteCallback(NoticeDetailViewModel viewModel, Activity activity, Application application) {
        super(activity);
        this.viewModel = viewModel;
        this.application = application;
    }

    @Override
    public boolean onResult(ApiResult<String> apiResult) {
        Activity activity = getActivity();
        if (apiResult.isSuccess() && activity != null) {
            ToastUtils.show(activity, application.getString(R.string.delete_success));
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
        return false;
    }
}
