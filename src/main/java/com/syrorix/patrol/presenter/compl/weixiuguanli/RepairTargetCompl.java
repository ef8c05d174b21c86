/*
 * Builds the request for one page of repair targets belonging to a company.
 */
package com.syrorix.patrol.presenter.compl.weixiuguanli;

import io.reactivex.Observable;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.RepairTargetInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import java.util.ArrayList;


/**
 * 报修对象
 */
public class RepairTargetCompl extends ILoadDataPresenter {
    public RepairTargetCompl(ILoadDataProgressView iView) {
        super(iView);
    }

    @Override
    public Observable<Result<ArrayList<RepairTargetInfo>>> getObservable(int from, int pagesize, Object... args) {
        // Only args[0], the company id, is read, and any extra arguments are ignored; an empty
        // args array throws ArrayIndexOutOfBoundsException.
        String companyId = (String) args[0];
        return RetrofitClient.getInstance().create(PatrolApiService.class).repairTargets(companyId, from, pagesize);
    }

}
