/*
 * Supplies PagedListLoader with the paged request for a school's check items, built on
 * SchoolApiService from the shared RetrofitClient.
 */
package unnamed;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.patrol.TargetInfo;
import java.util.ArrayList;

import io.reactivex.Observable;

/** A school's check items, filtered; extras: schoolId, filter. */
public class TargetListPresenter extends PagedListLoader<TargetInfo> {
    public TargetListPresenter(PagedListView view) {
        super(view);
    }

    /**
     * Sends extras[0] as school id and extras[1] as filter with page and pageSize; a null filter
     * casts without error.
     */
    @Override
    public Observable<Result<ArrayList<TargetInfo>>> request(int page, int pageSize, Object... extras) {
        return RetrofitClient.getInstance().create(SchoolApiService.class)
                .patrolTargets((String) extras[0], (String) extras[1], page, pageSize);
    }
}
