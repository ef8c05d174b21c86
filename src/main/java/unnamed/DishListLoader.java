/*
 * Fetches one page of a school's dishes through the Retrofit SchoolApiService. request maps the
 * three extras, together with page and pageSize, onto the dishs call.
 */
package unnamed;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.recipe.DishInfo;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * The school's dishes, paged; extras: schoolId, userId, filter.
 */
public class DishListLoader extends PagedListLoader<DishInfo> {
    public DishListLoader(PagedListView view) {
        super(view);
    }

    @Override
    public Observable<Result<ArrayList<DishInfo>>> request(int page, int pageSize, Object... extras) {
        // extras must hold at least three Strings, in the order schoolId, userId, filter. Fewer
        // throws ArrayIndexOutOfBoundsException, and another type throws ClassCastException.
        return RetrofitClient.getInstance().create(SchoolApiService.class)
                .dishs((String) extras[0], (String) extras[1], (String) extras[2], page, pageSize);
    }
}
