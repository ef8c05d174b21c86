/*
 * Loads one page of a school's patrol areas for the paged list. The first extra is the school id
 * and the second is the filter, and both are passed through as Strings.
 */
package unnamed;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.patrol.AreaInfo;
import java.util.ArrayList;

import io.reactivex.Observable;

/** A school's patrol areas, filtered; extras: schoolId, filter. */
public class AreaListLoader extends PagedListLoader<AreaInfo> {
    public AreaListLoader(PagedListView view) {
        super(view);
    }

    @Override
    public Observable<Result<ArrayList<AreaInfo>>> request(int page, int pageSize, Object... extras) {
        // extras needs at least two String entries. A shorter array or a non-String value throws
        // here.
        return RetrofitClient.getInstance().create(SchoolApiService.class)
                .patrolAreas((String) extras[0], (String) extras[1], page, pageSize);
    }
}
