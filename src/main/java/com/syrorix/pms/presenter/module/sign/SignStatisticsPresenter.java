/*
 * Turns each page request into a sign-statistics query, passing page and pageSize through
 * unchanged.
 */
package com.syrorix.pms.presenter.module.sign;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.sign.SignStatisticsInfo;

import java.util.ArrayList;

import io.reactivex.Observable;
import unnamed.PagedListLoader;
import unnamed.PagedListView;

/** One user's sign-in counts a day over a range; extras: schoolId, userId, start and end time. */
public class SignStatisticsPresenter extends PagedListLoader<SignStatisticsInfo> {
    public SignStatisticsPresenter(PagedListView view) {
        super(view);
    }

    @Override
    public Observable<Result<ArrayList<SignStatisticsInfo>>> request(int page, int pageSize, Object... extras) {
        return RetrofitClient.getInstance().create(SchoolApiService.class)
                .signStatistics((String) extras[0], (String) extras[1], (String) extras[2], (String) extras[3], page, pageSize);
    }
}
