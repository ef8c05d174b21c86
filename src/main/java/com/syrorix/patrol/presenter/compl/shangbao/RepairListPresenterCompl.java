/*
 * Builds the request for one page of the repair records that the repairMys service call returns
 * for a token and a group.
 */
package com.syrorix.patrol.presenter.compl.shangbao;

import io.reactivex.Observable;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.RepairInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import java.util.ArrayList;


/**
 * 我的报修列表
 */
public class RepairListPresenterCompl extends ILoadDataPresenter {

    public RepairListPresenterCompl(ILoadDataProgressView iView) {
        super(iView);
    }

    @Override
    public Observable<Result<ArrayList<RepairInfo>>> getObservable(int from, int pagesize, Object... args) {
        // The order here is token, then groupId, which is the reverse of
        // RepairConfirmListPresenterCompl; both are sent along with the paging values.
        String token = (String) args[0];
        String groupId = (String) args[1];
        return RetrofitClient.getInstance().create(PatrolApiService.class).repairMys(token, groupId, from, pagesize);
    }

}
