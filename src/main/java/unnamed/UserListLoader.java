/*
 * Supplies the user-list request for the paged loader: the first three extras are cast to String
 * as scope, role code and profession code, and the request is sent with fixed 1 and -1 in place of
 * the given page and page size.
 */
package unnamed;

import io.reactivex.Observable;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.patrol.core.model.UserInfo;

import java.util.ArrayList;

/**
 * 用户列表加载
 */
public class UserListLoader extends PagedListLoader<UserInfo>{
    public UserListLoader(PagedListView view) {
        super(view);
    }

    @Override
    public Observable<Result<ArrayList<UserInfo>>> request(int page, int pageSize, Object... extras) {
        if (extras!=null&&extras.length>=3) {
            String scope = (String) extras[0];
            String roleCode = (String) extras[1];
            String professionCode = (String) extras[2];
            return RetrofitClient.getInstance().create(SchoolApiService.class).users(scope, roleCode, professionCode, 1, -1);
        }
        // With null or fewer than three extras, it shows an error and returns null, and load then
        // does nothing.
        view.showError("error");
        return null;
    }

}
