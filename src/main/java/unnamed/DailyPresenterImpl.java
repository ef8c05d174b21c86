/*
 * Loads, saves and deletes work diary entries through SchoolApiService and reports each outcome to
 * a DailyView. Every request goes through call, which registers the subscription with the view,
 * shows the loading dialog and passes only ret 200 results to a per-request handler. loadDailys
 * fetches one month, groups its entries into dailyMap by day and records the user id that
 * deleteDaily later sends, so a load is expected before any delete.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.pms.DailyInfo;
import com.syrorix.pms.view.activity.pms.DailyActivity;
import com.syrorix.util.SharedPreferenceUtils;

import org.joda.time.LocalDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.function.Consumer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** DailyPresenter on SchoolApiService's api/dailies. */
public class DailyPresenterImpl implements DailyPresenter {
    public final DailyView view;
    /**
     * Maps a day string to that day's entries for the last loaded month only; it is rebuilt on
     * each successful load, and getDailyMap returns this same map.
     */
    public final HashMap<String, ArrayList<DailyInfo>> dailyMap = new HashMap<>();
    /**
     * Set by loadDailys and read by deleteDaily, so a delete before any load sends this initial
     * empty value.
     */
    public String userId = "";

    public DailyPresenterImpl(DailyView view) {
        this.view = view;
    }

    /**
     * Builds a new service proxy for every request from the shared RetrofitClient.
     */
    public SchoolApiService api() {
        return RetrofitClient.getInstance().create(SchoolApiService.class);
    }

    @Override
    public void loadDailys(int year, int month, String userId) {
        this.userId = userId;
        // The month is 1-based. The range runs from the first day at 00:00:00 to the month's
        // maximum day at 23:59:59, so month 2 of a leap year ends on day 29.
        LocalDate first = new LocalDate(year, month, 1);
        // The view is cast to Context here, so it must be an Android Context such as an Activity.
        String schoolId = SharedPreferenceUtils.get((Context) view, "school_code", "");
        call(api().dailys(schoolId, userId, first.toString("yyyy-MM-dd 00:00:00"),
                first.dayOfMonth().withMaximumValue().toString("yyyy-MM-dd 23:59:59"), 1, 0), result -> {
            view.loadingProgressDismiss();
            // The map is cleared only once a ret 200 answer arrives, so a failed load keeps the
            // previous month's entries.
            dailyMap.clear();
            if (result.getData() != null) {
                // Entries with the same work day share one list, in the server's order; two
                // entries on day 5 give one key holding a list of two.
                for (Object o : (ArrayList<?>) result.getData()) {
                    DailyInfo info = (DailyInfo) o;
                    String day = DateFormat.format("yyyy-MM-dd", info.getWorkDay()).toString();
                    if (!dailyMap.containsKey(day)) {
                        dailyMap.put(day, new ArrayList<>());
                    }
                    dailyMap.get(day).add(info);
                }
            }
            // The keys come from a HashMap, so the days reach the calendar in no set order.
            view.setNcalendarPoint(new ArrayList<>(dailyMap.keySet()));
            view.showDailys();
        });
    }

    @Override
    public void saveDaily(DailyActivity activity, DailyInfo info, String userId) {
        // The checks run in this order: type, then text, then date. The first one that fails shows
        // a warning, and nothing is sent.
        if (info.getTypeCode() < 0) {
            view.showWarning("请选择类型");
            return;
        }
        String remark = activity.remarkView.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            view.showWarning("请填写内容");
            return;
        }
        try {
            // The editor's date text must parse as yyyy-MM-dd; any parse failure is treated as no
            // date chosen.
            info.setWorkDay(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(activity.dateView.getText().toString()));
        } catch (Exception e) {
            view.showWarning("请选择日期");
            return;
        }
        // info is changed in place before the request, so it keeps the new day and text even if
        // the save fails.
        info.setRemark(remark);
        // An entry without an id is new and is added; any other entry is updated.
        boolean add = TextUtils.isEmpty(info.getId());
        call(add ? api().addDaily(info) : api().updateDaily(info), result -> {
            // The view gets 0 for an add or 1 for an update before loadingProgressDone closes the
            // dialog.
            view.setDismissListener(add ? 0 : 1);
            view.loadingProgressDone();
        });
    }

    @Override
    public void deleteDaily(DailyInfo info, int position) {
        // position is not sent to the server; it is handed back to the view so that the view can
        // remove that row.
        call(api().deleteDaily(info.getId(), userId), result -> {
            view.loadingProgressDismiss();
            view.deleteItem(position);
        });
    }

    @Override
    public HashMap<String, ArrayList<DailyInfo>> getDailyMap() {
        return dailyMap;
    }

    /** Runs a request with the loading dialog; ret 200 goes to done, anything else shows its message. */
    public void call(Observable<? extends Result> request, Consumer<Result> done) {
        // The request runs on the io scheduler, and the results are delivered on the main thread,
        // where the view is touched.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The view receives the Disposable so that it can cancel the request; the
                        // loading dialog shows before any result arrives.
                        view.markDisposable(d);
                        view.showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result result) {
                        // On ret 200 the done handler must dismiss the loading dialog itself. Any
                        // other code dismisses it here and shows the server's msg.
                        if (result.getRet() == 200) {
                            done.accept(result);
                        } else {
                            view.loadingProgressDismiss();
                            view.showError(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.loadingProgressDismiss();
                        // Network and parsing failures are turned into a message by
                        // ExceptionHandler.
                        view.showError(ExceptionHandler.handle(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
