/*
 * Supplies PagedListLoader with the request for a class's students, built on SchoolApiService from
 * the shared RetrofitClient.
 */
package unnamed;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.classm.StudentInfo;
import java.util.ArrayList;

import io.reactivex.Observable;

/** The students of a class; extras: classId. */
public class StudentListPresenter extends PagedListLoader<StudentInfo> {
    public StudentListPresenter(PagedListView view) {
        super(view);
    }

    /**
     * Only extras[0], cast to String as the class id, is sent; page and pageSize go unused, and
     * missing extras throw.
     */
    @Override
    public Observable<Result<ArrayList<StudentInfo>>> request(int page, int pageSize, Object... extras) {
        return RetrofitClient.getInstance().create(SchoolApiService.class)
                .students((String) extras[0]);
    }
}
