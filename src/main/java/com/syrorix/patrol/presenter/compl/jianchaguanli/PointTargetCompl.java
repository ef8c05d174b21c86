/*
 * Presenter for the patrol target list, searched by keyword and paged with the base class's page
 * number and size.
 */
package com.syrorix.patrol.presenter.compl.jianchaguanli;

import io.reactivex.Observable;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.PointTargetInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import java.util.ArrayList;


/**
 * 巡查目标列表P层实现类
 */
public class PointTargetCompl extends ILoadDataPresenter<PointTargetInfo> {
    /**
     * 子类Presenter继承基类并实现其抽象方法
     *
     * @param iView 父类所持有View接口
     */
    public PointTargetCompl(ILoadDataProgressView iView) {
        super(iView);
    }

    @Override
    public Observable<Result<ArrayList<PointTargetInfo>>> getObservable(int pageIndex, int pageSize, Object... args) {
        // args[0] must be the keyword String; an empty args array throws
        // ArrayIndexOutOfBoundsException from loadData on the caller's thread, before any
        // subscription.
        String keyword = (String) args[0];
        return RetrofitClient.getInstance()
                .create(PatrolApiService.class)
                .patrolTargets(keyword, pageIndex, pageSize);
    }
}
