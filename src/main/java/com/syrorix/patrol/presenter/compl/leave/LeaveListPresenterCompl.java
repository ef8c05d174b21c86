/*
 * Presenter for leave approval lists. It takes a keyword, a status and a list type from args. The
 * list type decides which of two query slots in the approves call receives the keyword.
 */
package com.syrorix.patrol.presenter.compl.leave;

import io.reactivex.Observable;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.ApproveInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import java.util.ArrayList;


/**
 * 请假页面P层实现类
 */
public class LeaveListPresenterCompl extends ILoadDataPresenter {

    public LeaveListPresenterCompl(ILoadDataProgressView iView) {
        super(iView);
    }

    @Override
    public Observable<Result<ArrayList<ApproveInfo>>> getObservable(int pageIndex, int pageSize, Object... args) {
        // Fewer than three arguments triggers showError and a null return, so loadData subscribes
        // to nothing.
        if (args == null || args.length < 3) {
            iView.showError("参数异常");
            return null;
        }

        String keyword = (String) args[0];
        // args[1] and args[2] must be Integer values; a null or a different type throws during
        // unboxing or the cast.
        int status = (int)args[1];
        int path = (int)args[2];
        //按列表类型决定关键字传入的参数位置
        switch (path) {
            case 0:
                return RetrofitClient.getInstance()
                        .create(PatrolApiService.class)
                        .approves(keyword,"",status,
                        pageIndex,
                        pageSize);
            case 1:
                return RetrofitClient.getInstance()
                        .create(PatrolApiService.class)
                        .approves("",keyword,status,
                        pageIndex,
                        pageSize);
            default:
                return null;
        }
    }
}
