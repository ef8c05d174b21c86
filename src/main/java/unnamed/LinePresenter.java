/*
 * Feeds the paged-list loader with patrol lines: each page request becomes one school API call
 * carrying the school id and filter text from extras plus the loader's page and page size.
 */
package unnamed;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.patrol.LineInfo;
import java.util.ArrayList;

import io.reactivex.Observable;

/** A school's patrol lines, filtered; extras: schoolId, filter. */
public class LinePresenter extends PagedListLoader<LineInfo> {
    public LinePresenter(PagedListView view) {
        super(view);
    }

    @Override
    public Observable<Result<ArrayList<LineInfo>>> request(int page, int pageSize, Object... extras) {
        // Both extras must be Strings, in the order schoolId then filter; a null filter is passed
        // on unchanged.
        return RetrofitClient.getInstance().create(SchoolApiService.class)
                .patrolLines((String) extras[0], (String) extras[1], page, pageSize);
    }
}
