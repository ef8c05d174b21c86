/*
 * Loads the points of one patrol task from the school API for the paged list loader it extends.
 */
package unnamed;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.patrol.PatrolPointInfo;

import java.util.ArrayList;

import io.reactivex.Observable;

/** The points of a patrol task; extras: taskId. */
public class PatrolPointPresenter extends PagedListLoader<PatrolPointInfo> {
    public PatrolPointPresenter(PagedListView view) {
        super(view);
    }

    /**
     * Page and page size are not sent. extras[0] must be the task id as a String, or the cast
     * throws.
     */
    @Override
    public Observable<Result<ArrayList<PatrolPointInfo>>> request(int page, int pageSize, Object... extras) {
        return RetrofitClient.getInstance().create(SchoolApiService.class)
                .taskPoints((String) extras[0]);
    }
}
