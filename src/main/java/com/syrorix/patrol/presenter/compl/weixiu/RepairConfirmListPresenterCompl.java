/*
 * Builds the request for one page of repair records from the repairTodos service call for a group.
 */
package com.syrorix.patrol.presenter.compl.weixiu;

import io.reactivex.Observable;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.RepairInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import java.util.ArrayList;


/**
 * 待处理报修列表
 */
public class RepairConfirmListPresenterCompl extends ILoadDataPresenter {
    public RepairConfirmListPresenterCompl(ILoadDataProgressView iView) {
        super(iView);
    }

    @Override
    public Observable<Result<ArrayList<RepairInfo>>> getObservable(int from, int pagesize, Object... args) {
        // args must hold groupId, then token; from and pagesize are forwarded, so each call
        // fetches a single page.
        String groupId = (String) args[0];
        String token = (String) args[1];
        return RetrofitClient.getInstance().create(PatrolApiService.class).repairTodos(groupId, token, from, pagesize);
    }

}
