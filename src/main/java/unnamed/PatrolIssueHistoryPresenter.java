/*
 * Loads the reported issues of one patrol point from the school API for the paged list loader it
 * extends. The view it receives goes straight to the base class.
 */
package unnamed;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.patrol.ExceptionInfo;
import java.util.ArrayList;

import io.reactivex.Observable;

/** All issues reported at a patrol point; extras: pointId. */
public class PatrolIssueHistoryPresenter extends PagedListLoader<ExceptionInfo> {
    public PatrolIssueHistoryPresenter(PagedListView view) {
        super(view);
    }

    /**
     * Page and page size are not sent. extras[0] must be the point id as a String, or the cast
     * throws.
     */
    @Override
    public Observable<Result<ArrayList<ExceptionInfo>>> request(int page, int pageSize, Object... extras) {
        return RetrofitClient.getInstance().create(SchoolApiService.class)
                .patrolExceptions((String) extras[0], "");
    }
}
