/*
 * Builds the request for the patrol points of a group within a company; the paging values are
 * accepted but not sent.
 */
package com.syrorix.patrol.presenter.compl.point;

import io.reactivex.Observable;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import java.util.ArrayList;


/**
 * 巡更点
 */
public class PointCompl extends ILoadDataPresenter {
    public PointCompl(ILoadDataProgressView iView) {
        super(iView);
    }

    @Override
    public Observable<Result<ArrayList<PointInfo>>> getObservable(int from, int pagesize, Object... args) {
        // args must hold at least three Strings in the order groupId, companyId, token; nothing
        // checks the length, so a shorter array throws ArrayIndexOutOfBoundsException.
        String groupId = (String) args[0];
        String companyId = (String) args[1];
        String token = (String) args[2];
        return RetrofitClient.getInstance().create(PatrolApiService.class).points(groupId, companyId, token);
    }

}
