/*
 * Loads the check items of one patrol point from the school API for the paged list loader it
 * extends.
 */
package unnamed;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.patrol.PatrolTargetInfo;
import java.util.ArrayList;

import io.reactivex.Observable;

/** The check items of a patrol point; extras: pointId. */
public class PatrolTargetPresenter extends PagedListLoader<PatrolTargetInfo> {
    public PatrolTargetPresenter(PagedListView view) {
        super(view);
    }

    /**
     * Page and page size are not sent. extras[0] must be the point id as a String, or the cast
     * throws.
     */
    @Override
    public Observable<Result<ArrayList<PatrolTargetInfo>>> request(int page, int pageSize, Object... extras) {
        return RetrofitClient.getInstance().create(SchoolApiService.class)
                .patrolTargets((String) extras[0]);
    }
}
