/*
 * Builds the request for the patrol lines of a company, sent with a token; no paging values reach
 * the service.
 */
package com.syrorix.patrol.presenter.compl.xianlu;

import io.reactivex.Observable;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.LineInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import java.util.ArrayList;


/**
 * 巡更线路
 */
public class LineCompl extends ILoadDataPresenter {
    public LineCompl(ILoadDataProgressView iView) {
        super(iView);
    }

    @Override
    public Observable<Result<ArrayList<LineInfo>>> getObservable(int from, int pagesize, Object... args) {
        // args order is companyId, then token; from and pagesize are ignored, so loading a
        // different page issues the same request.
        String companyId = (String) args[0];
        String token = (String) args[1];
        return RetrofitClient.getInstance().create(PatrolApiService.class).lines(companyId, token);
    }

}
