/*
 * Builds the request that loads one page of patrol tasks for a company between a start and an end
 * time, and reports bad arguments to the view held by the base class as iView.
 */
package com.syrorix.patrol.presenter.compl.paiban;

import io.reactivex.Observable;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.TaskInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import java.util.ArrayList;


/**
 * 巡更任务-管理
 */
public class PatrolManagePresenterCompl extends ILoadDataPresenter {
    public PatrolManagePresenterCompl(ILoadDataProgressView iView) {
        super(iView);
    }

    @Override
    public Observable<Result<ArrayList<TaskInfo>>> getObservable(int from, int pagesize, Object... args) {
        // A null args array or one with fewer than four entries shows an error on the view and
        // returns null instead of an Observable.
        if (args == null || args.length < 4) {
            iView.showError("参数异常");
            return null;
        }
        String companyId = (String) args[0];
        String token = (String) args[1];
        String startTime = (String) args[2];
        String endTime = (String) args[3];
        // The service takes the values in a different order from args: companyId, startTime,
        // endTime, token, then from and pagesize.
        return RetrofitClient.getInstance().create(PatrolApiService.class)
                .patrolTasks(companyId, startTime, endTime, token, from, pagesize);
    }

}
