/*
 * Supplies the pages of classes a PagedListLoader shows, each page fetched through the school
 * API's classes call.
 */
package unnamed;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.classm.ClassInfo;
import java.util.ArrayList;

import io.reactivex.Observable;

/** The classes a teacher teaches; extras: userId, schoolId, filter. */
public class ClassManagementPresenter extends PagedListLoader<ClassInfo> {
    public ClassManagementPresenter(PagedListView view) {
        super(view);
    }

    @Override
    public Observable<Result<ArrayList<ClassInfo>>> request(int page, int pageSize, Object... extras) {
        // Needs at least three extras, each a String or null; fewer throws
        // ArrayIndexOutOfBoundsException, any other type ClassCastException.
        return RetrofitClient.getInstance().create(SchoolApiService.class)
                .classes((String) extras[0], (String) extras[1], (String) extras[2], page, pageSize);
    }
}
