/*
 * Turns each page request into a books query, passing page and pageSize through unchanged.
 */
package com.syrorix.pms.mvp.books.presenter;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.books.BookInfo;

import java.util.ArrayList;

import io.reactivex.Observable;
import unnamed.PagedListLoader;
import unnamed.PagedListView;

/** The school's books matching the search text; extras: schoolId, filter. */
public class SearchBookPresenter extends PagedListLoader<BookInfo> {
    public SearchBookPresenter(PagedListView view) {
        super(view);
    }

    @Override
    public Observable<Result<ArrayList<BookInfo>>> request(int page, int pageSize, Object... extras) {
        return RetrofitClient.getInstance().create(SchoolApiService.class)
                .books((String) extras[0], (String) extras[1], page, pageSize);
    }
}
