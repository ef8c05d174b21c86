/*
 * Turns each page request into a loan-log query for one user, passing page and pageSize through
 * unchanged.
 */
package com.syrorix.pms.presenter.books.borrow;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.books.BookBorrowLogInfo;

import java.util.ArrayList;

import io.reactivex.Observable;
import unnamed.PagedListLoader;
import unnamed.PagedListView;

/** A user's loans, newest first; extras: userId, schoolId. */
public class BookBorrowLogActivityPresenter extends PagedListLoader<BookBorrowLogInfo> {
    public BookBorrowLogActivityPresenter(PagedListView view) {
        super(view);
    }

    @Override
    public Observable<Result<ArrayList<BookBorrowLogInfo>>> request(int page, int pageSize, Object... extras) {
        // Order matters: extras[0] is the userId and extras[1] the schoolId, the reverse of the
        // other presenters, which lead with a school or class. Both are cast to String.
        return RetrofitClient.getInstance().create(SchoolApiService.class)
                .bookBorrowLogs((String) extras[0], (String) extras[1], page, pageSize);
    }
}
