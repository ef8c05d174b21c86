/*
 * Supplies PagedListLoader with the paged request for a school's published patrol schedules, built
 * on SchoolApiService from the shared RetrofitClient.
 */
package unnamed;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.patrol.TaskInfo;

import java.util.ArrayList;

import io.reactivex.Observable;

/** A school's published patrol schedules, filtered; extras: schoolId, keyword. */
public class TaskManagePresenter extends PagedListLoader<TaskInfo> {
    public TaskManagePresenter(PagedListView view) {
        super(view);
    }

    /**
     * Sends extras[0] as school id and extras[1] as keyword with page and pageSize; a null keyword
     * casts without error.
     */
    @Override
    public Observable<Result<ArrayList<TaskInfo>>> request(int page, int pageSize, Object... extras) {
        return RetrofitClient.getInstance().create(SchoolApiService.class)
                .patrolTasks((String) extras[0], (String) extras[1], page, pageSize);
    }
}
