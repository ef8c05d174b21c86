/*
 * Turns each page request into a book-rack query, passing page and pageSize through unchanged.
 */
package com.syrorix.pms.mvp.presenter.books;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.books.BookRackInfo;

import java.util.ArrayList;

import io.reactivex.Observable;
import unnamed.PagedListLoader;
import unnamed.PagedListView;

/** The school's book racks, filtered by name or room; extras: schoolId, filter. */
public class ListPresenter extends PagedListLoader<BookRackInfo> {
    public ListPresenter(PagedListView view) {
        super(view);
    }

    @Override
    public Observable<Result<ArrayList<BookRackInfo>>> request(int page, int pageSize, Object... extras) {
        // The two nulls leave bookRacks' third and fourth parameters unset. extras needs schoolId
        // and the filter as Strings, in that order; otherwise the index or the cast throws.
        return RetrofitClient.getInstance().create(SchoolApiService.class)
                .bookRacks((String) extras[0], null, null, (String) extras[1], page, pageSize);
    }
}
