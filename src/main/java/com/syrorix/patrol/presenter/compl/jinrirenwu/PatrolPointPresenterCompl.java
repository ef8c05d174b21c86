/*
 * Presenter for the points of one task, identified by the task id in args[0] and loaded in a
 * single request through the base class.
 */
package com.syrorix.patrol.presenter.compl.jinrirenwu;

import io.reactivex.Observable;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.PatrolPointInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import java.util.ArrayList;


/**
 * 点位P层实现类
 */
public class PatrolPointPresenterCompl extends ILoadDataPresenter<PatrolPointInfo> {

    public PatrolPointPresenterCompl(ILoadDataProgressView iView) {
        super(iView);
    }

    @Override
    public Observable<Result<ArrayList<PatrolPointInfo>>> getObservable(int pageIndex, int pageSize, Object... args) {
        // With no arguments it reports the problem through showError and returns null, so loadData
        // stops without touching the progress layout.
        if (args == null || args.length < 1) {
            iView.showError("参数异常");
            return null;
        }

        // Only the task id is sent, so paging values from the base class have no effect on the
        // request.
        String taskId = (String) args[0];
        return RetrofitClient.getInstance()
                .create(PatrolApiService.class)
                .taskPoints(taskId);
    }
}
