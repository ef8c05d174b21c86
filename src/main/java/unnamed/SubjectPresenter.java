/*
 * Supplies PagedListLoader with the request for a school's subjects, built on SchoolApiService
 * from the shared RetrofitClient.
 */
package unnamed;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.classm.SubjectInfo;
import java.util.ArrayList;

import io.reactivex.Observable;

/** The subjects of a school; extras: schoolId. */
public class SubjectPresenter extends PagedListLoader<SubjectInfo> {
    public SubjectPresenter(PagedListView view) {
        super(view);
    }

    /**
     * Only extras[0], cast to String as the school id, is sent; page and pageSize go unused, and
     * missing extras throw.
     */
    @Override
    public Observable<Result<ArrayList<SubjectInfo>>> request(int page, int pageSize, Object... extras) {
        return RetrofitClient.getInstance().create(SchoolApiService.class)
                .subjects((String) extras[0]);
    }
}
