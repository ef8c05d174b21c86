/*
 * Presenter for the garbage sorting list, searched by keyword and paged with the base class's page
 * number and size.
 */
package com.syrorix.patrol.presenter.compl.lajifenlei;

import io.reactivex.Observable;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.GarbageInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import java.util.ArrayList;


/**
 * 垃圾分类P层实现类
 */
public class GarbageCompl extends ILoadDataPresenter {

    /**
     * 子类Presenter继承基类并实现其抽象方法
     *
     * @param iView 父类所持有View接口
     */
    public GarbageCompl(ILoadDataProgressView iView) {
        super(iView);
    }

    @Override
    public Observable<Result<ArrayList<GarbageInfo>>> getObservable(int pageIndex, int pageSize, Object... args) {
        // The base class is extended without a type argument, so the list item type is not checked
        // at compile time. args[0] must be the keyword String.
        String keyword = (String) args[0];
        return RetrofitClient.getInstance()
                .create(PatrolApiService.class)
                .garbages(keyword, pageIndex, pageSize);
    }
}
