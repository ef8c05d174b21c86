/*
 * Presenter for one user's tasks on the current day. It first asks the server for its time and
 * turns that into a start and end time for the same calendar day. It then chains the task query
 * for that range with flatMap. The user id and status come from args[0] and args[1].
 */
package com.syrorix.patrol.presenter.compl.jinrirenwu;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import android.text.format.DateFormat;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.PatrolTaskInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import java.util.ArrayList;
import java.util.Calendar;


/**
 * 日常任务列表
 */
public class PatrolTaskPresenterCompl extends ILoadDataPresenter<PatrolTaskInfo> {

    public PatrolTaskPresenterCompl(ILoadDataProgressView iView) {
        super(iView);
    }

    @Override
    public Observable<Result<ArrayList<PatrolTaskInfo>>> getObservable(int pageIndex, int pageSize, Object... args) {
        String userId = (String) args[0];
        String status = (String) args[1];
        // Two requests run in sequence on the IO scheduler; loadData then moves delivery of the
        // final result to the main thread.
        return RetrofitClient.getInstance()
                .create(PatrolApiService.class)
                .serverTime()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(result -> {
                    // If the server time call does not return 200, the calendar keeps the device's
                    // current time, so the day is taken from the local clock.
                    Calendar calendar = Calendar.getInstance();
                    if (result.getRet() == 200) {
                        calendar.setTimeInMillis(result.getData().getServerTime());
                    }
                    // Android DateFormat copies the digits and colons literally and fills in only
                    // the year, month and day. With the day in the device's default time zone, the
                    // result is the first second of that day, and the end time below is its last
                    // second.
                    String startTime = DateFormat.format("yyyy-MM-dd 00:00:00", calendar.getTime()).toString();

                    String endTime = DateFormat.format("yyyy-MM-dd 23:59:59", calendar.getTime()).toString();

                    // Paging values are not sent; the third argument is an empty string.
                    return RetrofitClient.getInstance()
                            .create(PatrolApiService.class)
                            .patrolTasksByUserId(userId, status, "", startTime, endTime);
                });
    }
}
