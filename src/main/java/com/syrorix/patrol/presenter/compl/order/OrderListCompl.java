/*
 * Presenter for orders assigned to a user, switching between the to-do and the finished list. The
 * choice comes from a flag in args[0]. Both lists use the same user id, keyword and paging, so
 * only the endpoint differs.
 */
package com.syrorix.patrol.presenter.compl.order;

import io.reactivex.Observable;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.OrderInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import java.util.ArrayList;


/**
 * 待办/已完成单据列表P层实现类
 */
public class OrderListCompl extends ILoadDataPresenter<OrderInfo> {

    public OrderListCompl(ILoadDataProgressView iView) {
        super(iView);
    }

    @Override
    public Observable<Result<ArrayList<OrderInfo>>> getObservable(int pageIndex, int pageSize, Object... args) {
        // Argument order is flag, user id, keyword; a null flag throws a NullPointerException on
        // unboxing, and fewer than three args throws ArrayIndexOutOfBoundsException.
        boolean todo = (Boolean) args[0];
        String userId = (String) args[1];
        String keyword = (String) args[2];
        // true calls orderTodo and false calls orderFinished. Both get the base class's current pi
        // and ps, so refresh and load-more page through whichever list is selected.
        if (todo) {
            return RetrofitClient.getInstance()
                    .create(PatrolApiService.class)
                    .orderTodo(
                            userId,
                            keyword,
                            pageIndex,
                            pageSize
                    );
        } else {
            return RetrofitClient.getInstance()
                    .create(PatrolApiService.class)
                    .orderFinished(
                            userId,
                            keyword,
                            pageIndex,
                            pageSize
                    );
        }
    }
}
