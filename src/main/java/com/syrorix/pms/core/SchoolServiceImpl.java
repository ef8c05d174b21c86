/*
 * Entry point the host app uses for the school feature. init points the shared Retrofit client at
 * the given OkHttp client and base URL, and copies the user's school, department, user and
 * permission values, plus any extra values, into shared preferences, where SchoolBaseActivity
 * later reads them. refreshEduCount chains requests on the io scheduler to fill one EduCounts
 * object with taker, patrol, class circle and vote counts, and hands it to the callback set by
 * setEduCountCallBack. init has to run before refreshEduCount, which uses the context and client
 * it stores. The launch methods open the feature's screens with the given values as intent extras.
 */
package com.syrorix.pms.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.circle.ClassCircleInfo;
import com.syrorix.pms.core.model.circle.ClassCircleMessageInfo;
import com.syrorix.pms.view.activity.circle.CircleDetailActivity;
import com.syrorix.pms.view.activity.circle.ClassCircleActivity;
import com.syrorix.pms.view.activity.classm.ClassManagementActivity;
import com.syrorix.pms.view.activity.classm.TakerApprovalActivity;
import com.syrorix.pms.view.activity.leave.LeaveActivity;
import com.syrorix.pms.view.activity.leave.LeaveDetailActivity;
import com.syrorix.pms.view.activity.leave.LeaveInfoActivity;
import com.syrorix.pms.view.activity.patrol.PatrolHomeActivity;
import com.syrorix.pms.view.activity.patrol.patrol.PatrolTargetActivity;
import com.syrorix.pms.view.activity.patrol.problem.PatrolIssueDetailActivity;
import com.syrorix.pms.view.activity.recipe.RecipeActivity;
import com.syrorix.pms.view.activity.sign.SignActivity;
import com.syrorix.pms.view.activity.statistics.StatisticsActivity;
import com.syrorix.pms.view.activity.vote.VoteActivity;
import com.syrorix.pms.view.activity.vote.VoteListActivity;
import com.syrorix.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.EduCountCallBack;
import unnamed.EduCounts;
import io.reactivex.disposables.Disposable;
import okhttp3.OkHttpClient;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;
import unnamed.NamedValue;
import unnamed.SchoolService;
import unnamed.ServiceLocator;

/**
 * Holds the context from init and the counts callback; both stay null until their setters run.
 */
public class SchoolServiceImpl implements SchoolService {
    public Context context;
    public EduCountCallBack callBack;

    /**
     * Static, so the latest init call sets it for every instance.
     */
    public static String baseUrl;


    /**
     * client must be an OkHttpClient, or the cast throws ClassCastException. The client is set
     * before init so the base URL is applied to it.
     */
    @Override
    public void init(Context context, Object client, final String baseUrl, NamedValue... values) {
        this.context = context;
        SchoolServiceImpl.baseUrl = baseUrl;
        RetrofitClient.getInstance().setClient((OkHttpClient) client);
        RetrofitClient.getInstance().init(context, baseUrl);
        // Each profile value is read again from ServiceLocator for every key written.
        SharedPreferenceUtils.put(context, "school_code", ServiceLocator.instance.userProfileService.getOrganization().schoolCode);
        SharedPreferenceUtils.put(context, "school_name", ServiceLocator.instance.userProfileService.getOrganization().schoolName);
        SharedPreferenceUtils.put(context, "user_id", ServiceLocator.instance.userProfileService.getUserId());
        SharedPreferenceUtils.put(context, "user_name", ServiceLocator.instance.userProfileService.getUserName());
        SharedPreferenceUtils.put(context, "dept_id", ServiceLocator.instance.userProfileService.getOrganization().deptId);
        SharedPreferenceUtils.put(context, "dept_name", ServiceLocator.instance.userProfileService.getOrganization().deptName);
        // A null permission list is stored as an empty string, which SchoolBaseActivity reads back
        // as an empty list.
        if (ServiceLocator.instance.userProfileService.getPermissions() == null) {
            SharedPreferenceUtils.put(context, "permissions", "");
        } else {

            SharedPreferenceUtils.put(context, "permissions", new Gson().toJson(ServiceLocator.instance.userProfileService.getPermissions()));
        }
        // Extra values are written after the profile keys, so one with the same key overwrites the
        // profile value.
        if (values != null) {
            for (NamedValue namedValue : values) {
                SharedPreferenceUtils.put(context, namedValue.key, namedValue.value);
            }
        }
    }



    @Override
    public void refreshEduCount() {
        // Nothing is requested when there is no callback, or when the user id or school code is
        // empty.
        if (callBack == null) {
            return;
        }
        if (TextUtils.isEmpty(ServiceLocator.instance.userProfileService.getUserId())
                || TextUtils.isEmpty(ServiceLocator.instance.userProfileService.getOrganization().schoolCode)) {
            return;
        }
        // One counts object is shared and filled in place by every step of the chain; it is
        // delivered only from onComplete.
        final EduCounts eduCounts = new EduCounts();
        //班主任
        RetrofitClient.getInstance()
                .create(SchoolApiService.class)
                .classes(ServiceLocator.instance.userProfileService.getUserId(),
                         ServiceLocator.instance.userProfileService.getOrganization().schoolCode,
                         "",
                         1,
                         -1)
                .flatMap(result -> {
                    // A null data list becomes an empty stream instead of an error.
                    if (result.getData() == null) {
                        return Observable.fromIterable(new ArrayList<>());
                    } else {
                        return Observable.fromIterable(result.getData());
                    }
                })
                .filter(classInfo -> ServiceLocator.instance.userProfileService.getUserId().equalsIgnoreCase(classInfo.getHeadTeacherId()))
                .flatMap(classInfo -> RetrofitClient.getInstance()
                                                    .create(SchoolApiService.class)
                                                    .takers(classInfo.getId(), "", 1, 1, "P"))
                .toList().flatMapObservable(list -> {
                    for (Result result : list) {
                        if (result.getRet() == 200) {
                            eduCounts.setTakerCount((int) (eduCounts.getTakerCount() + result.getTotal()));
                        }
                    }
                    //查异常，查有无管理员权限， 查管理员异常
                    return RetrofitClient.getInstance()
                                         .create(SchoolApiService.class)
                                         .patrolExceptions(ServiceLocator.instance.userProfileService.getOrganization().schoolCode,
                                                           ServiceLocator.instance.userProfileService.getUserId(),
                                                           "1",
                                                           "",
                                                           "pending",
                                                           1,
                                                           1);
                })
                .map(result -> {
                    // The first patrol total is added whatever its ret code.
                    eduCounts.setPatrolCount((int) (eduCounts.getPatrolCount() + result.getTotal()));
                    List<String> permissions = ServiceLocator.instance.userProfileService.getPermissions();
                    return permissions != null
                            && permissions.contains("admin-sign");
                })
                .flatMap(isSignAdmin -> RetrofitClient.getInstance()
                                                      .create(SchoolApiService.class)
                                                      .patrolExceptions(ServiceLocator.instance.userProfileService.getOrganization().schoolCode,
                                                                        ServiceLocator.instance.userProfileService.getUserId(),
                                                                        "2",
                                                                        "",
                                                                        "unallocated",
                                                                        1,
                                                                        1))
                .flatMap(result -> {

                    // The second patrol total counts only for users holding admin-patrol.
                    List<String> permissions = ServiceLocator.instance.userProfileService.getPermissions();
                    if (permissions != null
                            && permissions.contains("admin-patrol")) {
                        eduCounts.setPatrolCount((int) (eduCounts.getPatrolCount() + result.getTotal()));
                    }
                    return RetrofitClient.getInstance()
                                         .create(SchoolApiService.class)
                                         .classMoments("", "", ServiceLocator.instance.userProfileService.getUserId(), "", 1, 1);
                })
                .flatMap(result -> {

                    // The newest class moment is compared with the time stored under the user id
                    // plus last_date, which defaults to 0. If the moment is later, the message
                    // count becomes -1, and the last step replaces that value when its request
                    // returns 200.
                    if (result.getRet() == 200) {
                        ArrayList<ClassCircleInfo> data = result.getData();
                        if (data.size() > 0 && data.get(0).getCreateTime().getTime() > SharedPreferenceUtils.get(context, ServiceLocator.instance.userProfileService.getUserId() + "last_date", 0L)) {
                            eduCounts.setMessageCount(-1);
                        }
                    }
                    return RetrofitClient.getInstance()
                                         .create(SchoolApiService.class)
                                         .voteTodoCount(ServiceLocator.instance.userProfileService.getUserId());
                })
                .flatMap(result -> {

                    if (result.getRet() == 200) {
                        eduCounts.setVoteCount(result.getData());
                    }

                    // When nothing is stored, the default is now minus 24 * 3600 * 1000 =
                    // 86,400,000 ms, one day back; the int product fits before it is widened to
                    // long.
                    long lastTime = SharedPreferenceUtils.get(context, ServiceLocator.instance.userProfileService.getUserId() + "circle_message_last_date", new Date().getTime() - 24 * 3600 * 1000);

                    // The time is sent as a yyyy-MM-dd HH:mm:ss string in the device's time zone.
                    return RetrofitClient.getInstance()
                                     .create(SchoolApiService.class)
                                     .classMomentsMessage(ServiceLocator.instance.userProfileService.getUserId(), DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date(lastTime)).toString());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<ClassCircleMessageInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result<ArrayList<ClassCircleMessageInfo>> result) {
                        // Runs on the main thread; a ret 200 total replaces any -1 set earlier.
                        if (result.getRet() == 200) {
                            eduCounts.setMessageCount((int) result.getTotal());
                        }

                    }

                    // An error at any step ends the chain here without calling the callback, so
                    // that refresh delivers no counts.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Rechecked because setEduCountCallBack may change the callback while the
                        // requests run.
                        if (callBack != null) {
                            callBack.onEduCountsLoaded(eduCounts);
                        }

                    }
                });
    }

    @Override
    public void setEduCountCallBack(EduCountCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Extras are added only when the array is non-null, and no TAG extra is added, unlike
     * SchoolBaseActivity's helpers.
     */
    private void startActivity(Context context, Class<?> clazz, NamedValue... values) {
        Intent intent = new Intent(context, clazz);
        if (values != null) {
            for (NamedValue v : values) {
                intent.putExtra(v.key, v.value);
            }
        }
        context.startActivity(intent);
    }


    /**
     * The result comes back to the given activity's onActivityResult with requestCode.
     */
    private void startActivityForResult(Activity activity, int requestCode, Class<?> clazz, NamedValue... values) {
        Intent intent = new Intent(activity, clazz);
        if (values != null) {
            for (NamedValue v : values) {
                intent.putExtra(v.key, v.value);
            }
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void launchClassCircle(Context context, NamedValue... values) {
        startActivity(context, ClassCircleActivity.class, values);
    }

    public void launchClassCircleDetail(Activity activity, int requestCode, NamedValue... values) {
        startActivityForResult(activity, requestCode, CircleDetailActivity.class, values);
    }

    /**
     * Fragment overload: the result is delivered to the fragment's onActivityResult.
     */
    public void launchClassCircleDetail(Fragment context, int requestCode, NamedValue... values) {
        startActivityForResult(context, requestCode, CircleDetailActivity.class, values);
    }

    private void startActivityForResult(Fragment fragment, int requestCode, Class<?> clazz, NamedValue... values) {
        // fragment.getContext() is null when the fragment is not attached, so call this only while
        // it is attached.
        Intent intent = new Intent(fragment.getContext(), clazz);
        if (values != null) {
            for (NamedValue v : values) {
                intent.putExtra(v.key, v.value);
            }
        }

        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Each launch method opens exactly one screen and adds no extras beyond values.
     */
    @Override
    public void launchClassManagement(Context context, NamedValue... values) {
        startActivity(context, ClassManagementActivity.class, values);
    }

    @Override
    public void launchLeave(Context context, NamedValue... values) {
        startActivity(context, LeaveActivity.class, values);
    }

    @Override
    public void launchLeaveDetail(Context context, NamedValue... values) {
        startActivity(context, LeaveDetailActivity.class, values);
    }

    /**
     * Opens LeaveInfoActivity, a different screen from launchLeaveDetail's LeaveDetailActivity.
     */
    @Override
    public void launchLeaveDetailById(Context context, NamedValue... values) {
        startActivity(context, LeaveInfoActivity.class, values);
    }

    @Override
    public void launchPatrol(Context context, NamedValue... values) {
        startActivity(context, PatrolHomeActivity.class, values);
    }

    @Override
    public void launchPatrolIssue(Context context, NamedValue... values) {
        startActivity(context, PatrolIssueDetailActivity.class, values);
    }

    @Override
    public void launchRecipe(Context context, NamedValue... values) {
        startActivity(context, RecipeActivity.class, values);
    }

    @Override
    public void launchSign(Context context, NamedValue... values) {
        startActivity(context, SignActivity.class, values);
    }

    @Override
    public void launchStatistics(Context context, NamedValue... values) {
        startActivity(context, StatisticsActivity.class, values);
    }

    @Override
    public void launchTakerApproval(Context context, NamedValue... values) {
        startActivity(context, TakerApprovalActivity.class, values);
    }

    /**
     * launchVote opens VoteListActivity, while launchVoteDetail opens VoteActivity.
     */
    @Override
    public void launchVote(Context context, NamedValue... values) {
        startActivity(context, VoteListActivity.class, values);
    }

    @Override
    public void launchVoteDetail(Context context, NamedValue... values) {
        startActivity(context, VoteActivity.class, values);
    }

    /**
     * As with the others, whatever the screen needs must be passed in values.
     */
    @Override
    public void launchPatrolTarget(Context context, NamedValue... values) {
        startActivity(context, PatrolTargetActivity.class, values);
    }


}
