package unnamed;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.leave.LeaveInfo;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * Teacher leave lists; extras: userId, filter, completed (-1 all, 0 pending, 1 done), type (0 the
 * user's own requests, 1 those waiting on the user's approval, 2 those copied to the user).
 */
public class LeaveListPresenter extends PagedListLoader<LeaveInfo> {
    public LeaveListPresenter(PagedListView view) {
        super(view);
    }

    @Override
    public Observable<Result<ArrayList<LeaveInfo>>> request(int page, int pageSize, Object... extras) {
        SchoolApiService api = RetrofitClient.getInstance().create(SchoolApiService.class);
        String userId = (String) extras[0];
        String filter = (String) extras[1];
        int completed = (int) extras[2];
        switch ((int) extras[3]) {
            case 1:
                return api.myApproval(userId, filter, completed, page, pageSize);
            case 2:
                return api.copyForMe(userId, filter, completed, page, pageSize);
            default:
                return api.initiatedByMe(userId, filter, completed, page, pageSize);
        }
    }
}
