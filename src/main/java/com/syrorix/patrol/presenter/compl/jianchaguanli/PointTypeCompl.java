/*
 * Presenter for the point type list, filtered by the keyword in args[0] and loaded through the
 * base class's request flow.
 */
package com.syrorix.patrol.presenter.compl.jianchaguanli;

import io.reactivex.Observable;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.PointTypeInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import java.util.ArrayList;


/**
 * 点位类别P层实现类
 */
public class PointTypeCompl extends ILoadDataPresenter<PointTypeInfo> {
    /**
     * 子类Presenter继承基类并实现其抽象方法
     *
     * @param iView 父类所持有View接口
     */
    public PointTypeCompl(ILoadDataProgressView iView) {
        super(iView);
    }

    @Override
    public Observable<Result<ArrayList<PointTypeInfo>>> getObservable(int pageIndex, int pageSize, Object... args) {
        String keyword = (String) args[0];
        // pageIndex and pageSize are not forwarded; the last two arguments are passed as null, so
        // every call sends the same request whatever value pi holds.
        return RetrofitClient.getInstance()
                .create(PatrolApiService.class)
                .pointTypes(keyword, null,null);
    }
}
