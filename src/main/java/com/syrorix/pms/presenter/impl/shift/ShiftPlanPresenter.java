/*
 * Turns each page request into a shiftGroups query, passing page and pageSize through unchanged.
 */
package com.syrorix.pms.presenter.impl.shift;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.shift.ShiftPlanInfo;

import java.util.ArrayList;

import io.reactivex.Observable;
import unnamed.PagedListLoader;
import unnamed.PagedListView;

/** The school's shift plans, a page at a time; extras: schoolId, filter. */
public class ShiftPlanPresenter extends PagedListLoader<ShiftPlanInfo> {
    public ShiftPlanPresenter(PagedListView view) {
        super(view);
    }

    @Override
    public Observable<Result<ArrayList<ShiftPlanInfo>>> request(int page, int pageSize, Object... extras) {
        return RetrofitClient.getInstance().create(SchoolApiService.class)
                .shiftGroups((String) extras[0], (String) extras[1], page, pageSize);
    }
}
