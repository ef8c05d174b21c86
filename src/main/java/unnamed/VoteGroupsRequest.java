package unnamed;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.vote.VoteGroupInfo;

import java.util.ArrayList;

import io.reactivex.Observable;

public class VoteGroupsRequest extends PagedListLoader<VoteGroupInfo> {
    public VoteGroupsRequest(PagedListView view) {
        super(view);
    }

    @Override
    public Observable<Result<ArrayList<VoteGroupInfo>>> request(int page, int pageSize, Object... params) {
        // Expects the signed-in user's id (the account whose groups are listed) as the first param.
        // page and pageSize are not sent, so every page issues the same request.
        String userId = (String) params[0];
        return RetrofitClient.getInstance().create(SchoolApiService.class).groups(userId);
    }

}
