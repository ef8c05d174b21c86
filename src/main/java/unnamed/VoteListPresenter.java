/*
 * Fetches one page of votes for the paged list loader from the school API, using a user id and a
 * filter passed as extras.
 */
package unnamed;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.vote.VoteInfo;
import java.util.ArrayList;

import io.reactivex.Observable;

/** The votes a user can see, filtered; extras: userId, filter. */
public class VoteListPresenter extends PagedListLoader<VoteInfo> {
    public VoteListPresenter(PagedListView view) {
        super(view);
    }

    @Override
    public Observable<Result<ArrayList<VoteInfo>>> request(int page, int pageSize, Object... extras) {
        // Both extras must be Strings, in that order; a missing one throws
        // ArrayIndexOutOfBoundsException.
        return RetrofitClient.getInstance().create(SchoolApiService.class)
                .votes((String) extras[0], (String) extras[1], page, pageSize);
    }
}
