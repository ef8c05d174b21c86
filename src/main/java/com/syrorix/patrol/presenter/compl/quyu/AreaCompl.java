/*
 * Builds the request for one page of patrol areas belonging to a company.
 */
package com.syrorix.patrol.presenter.compl.quyu;

import io.reactivex.Observable;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.AreaInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import java.util.ArrayList;


/**
 * 巡逻区域
 */
public class AreaCompl extends ILoadDataPresenter {

    public AreaCompl(ILoadDataProgressView iView) {
        super(iView);
    }

    @Override
    public Observable<Result<ArrayList<AreaInfo>>> getObservable(int from, int pagesize, Object... args) {
        // Only args[0] is read, as the company id; from and pagesize go to the service unchanged,
        // so the page fetched is whatever the caller passes.
        String companyId = (String) args[0];
        return RetrofitClient.getInstance().create(PatrolApiService.class).areas(companyId, from, pagesize);
    }

}
