/*
 * Loads a single patrol exception record through the paged-list loader: request ignores page and
 * pageSize and asks the school API for the record whose id is the first extra.
 */
package unnamed;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.patrol.ExceptionInfo;
import java.util.ArrayList;

import io.reactivex.Observable;

/** One patrol issue by id (a one-row list); extras: issueId. */
public class IssueDetailPresenter extends PagedListLoader<ExceptionInfo> {
    public IssueDetailPresenter(PagedListView view) {
        super(view);
    }

    @Override
    public Observable<Result<ArrayList<ExceptionInfo>>> request(int page, int pageSize, Object... extras) {
        // extras[0] must be a String id; if it is missing or not a String, the call throws before
        // any request is built.
        return RetrofitClient.getInstance().create(SchoolApiService.class)
                .patrolExceptionById((String) extras[0], "");
    }
}
