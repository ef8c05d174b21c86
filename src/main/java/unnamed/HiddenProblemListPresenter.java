package unnamed;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.patrol.ExceptionInfo;
import com.syrorix.pms.core.model.patrol.ExceptionStatus;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * Patrol issue lists; extras: schoolId, userId, list type, filter. List types 1 and 2 are the
 * user's own issues (pending, completed); 3, 4 and 5 are the admin's (unallocated, pending,
 * completed); 0 is every issue of the user.
 */
public class HiddenProblemListPresenter extends PagedListLoader<ExceptionInfo> {
    public HiddenProblemListPresenter(PagedListView view) {
        super(view);
    }

    @Override
    public Observable<Result<ArrayList<ExceptionInfo>>> request(int page, int pageSize, Object... extras) {
        String type;
        String status;
        switch ((int) extras[2]) {
            case 1: type = "1"; status = ExceptionStatus.PENDING; break;
            case 2: type = "1"; status = ExceptionStatus.COMPLETED; break;
            case 3: type = "2"; status = ExceptionStatus.UNALLOCATED; break;
            case 4: type = "2"; status = ExceptionStatus.PENDING; break;
            case 5: type = "2"; status = ExceptionStatus.COMPLETED; break;
            default: type = "1"; status = ExceptionStatus.ALL; break;
        }
        return RetrofitClient.getInstance().create(SchoolApiService.class)
                .patrolExceptions((String) extras[0], (String) extras[1], type, (String) extras[3], status, page, pageSize);
    }
}
