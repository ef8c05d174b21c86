/*
 * Loads a school's patrol points page by page from the school API for the paged list loader it
 * extends.
 */
package unnamed;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.patrol.PointInfo;
import java.util.ArrayList;

import io.reactivex.Observable;

/** A school's patrol points, filtered; extras: schoolId, filter. */
public class PointListPresenter extends PagedListLoader<PointInfo> {
    public PointListPresenter(PagedListView view) {
        super(view);
    }

    /**
     * Sends page and pageSize as given. extras must hold two Strings: the school id, then the
     * filter.
     */
    @Override
    public Observable<Result<ArrayList<PointInfo>>> request(int page, int pageSize, Object... extras) {
        return RetrofitClient.getInstance().create(SchoolApiService.class)
                .patrolPoints((String) extras[0], (String) extras[1], page, pageSize);
    }
}
