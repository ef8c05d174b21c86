/*
 * Fetches one page of a class's pick-up persons for the paged list loader, through the school API.
 */
package unnamed;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.classm.TakerInfo;
import java.util.ArrayList;

import io.reactivex.Observable;

/** The pick-up persons of a class, filtered; extras: classId, filter, type (0 awaiting approval, 1 approved or rejected). */
public class TransferPersonPresenter extends PagedListLoader<TakerInfo> {
    public TransferPersonPresenter(PagedListView view) {
        super(view);
    }

    @Override
    public Observable<Result<ArrayList<TakerInfo>>> request(int page, int pageSize, Object... extras) {
        // The extras must be String, String and Integer, in that order, or a cast fails. A type of
        // 0 sends only "P"; any other value sends "Y" and "N".
        return RetrofitClient.getInstance().create(SchoolApiService.class)
                .takers((String) extras[0], (String) extras[1], page, pageSize, ((int) extras[2]) == 0 ? new String[]{"P"} : new String[]{"Y", "N"});
    }
}
