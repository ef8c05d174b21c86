/*
 * Loads a user's patrol tasks for the current calendar day through the paged-list loader, building
 * the day's start and end timestamps from the device clock on every request.
 */
package unnamed;

import android.text.format.DateFormat;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.patrol.PatrolTaskInfo;

import java.util.ArrayList;
import java.util.Date;

import io.reactivex.Observable;

/** Today's patrol tasks of a user; extras: schoolId, userId. */
public class LoadDataPresenterImpl extends PagedListLoader<PatrolTaskInfo> {
    public LoadDataPresenterImpl(PagedListView view) {
        super(view);
    }

    @Override
    public Observable<Result<ArrayList<PatrolTaskInfo>>> request(int page, int pageSize, Object... extras) {
        // The date uses the device's clock and time zone, so the window runs from 00:00:00 to
        // 23:59:59 of that local day; page and pageSize are not sent, so each page request repeats
        // the same query.
        String today = DateFormat.format("yyyy-MM-dd", new Date()).toString();
        return RetrofitClient.getInstance().create(SchoolApiService.class)
                .patrolTasksByUserId((String) extras[0], (String) extras[1], "", today + " 00:00:00", today + " 23:59:59");
    }
}
