/*
 * Turns each page request into a query for a class's pick-up persons, passing page and pageSize
 * through unchanged.
 */
package com.syrorix.pms.presenter.classm.taker;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.classm.TakerInfo;

import java.util.ArrayList;

import io.reactivex.Observable;
import unnamed.PagedListLoader;
import unnamed.PagedListView;

/** All pick-up persons of a class, whatever their approval; extras: classId, filter. */
public class TakerListPresenter extends PagedListLoader<TakerInfo> {
    public TakerListPresenter(PagedListView view) {
        super(view);
    }

    @Override
    public Observable<Result<ArrayList<TakerInfo>>> request(int page, int pageSize, Object... extras) {
        return RetrofitClient.getInstance().create(SchoolApiService.class)
                .takers((String) extras[0], (String) extras[1], page, pageSize);
    }
}
