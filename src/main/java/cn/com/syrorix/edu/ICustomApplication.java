/*
 * Application class that sets up shared app services and reacts to logins. Only in the app's main
 * process, onCreate starts the chat SDK, creates and registers the WXAPI instance held in wxApi,
 * and routes the local logout broadcast to a LogoutReceiver. Each onLogin installs a notification
 * tap handler that maps every notification type to a screen. The handler reads the item id from
 * the extras and reshapes them with bundleToParams wherever a school-service launcher takes named
 * parameters. The same login attaches schoolSession to two LiveData sources, so the school module
 * is reinitialised with the current HTTP client and server base URL whenever either source emits.
 */
package cn.com.syrorix.edu;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.ui.MeInfoActivity;
import cn.com.syrorix.edu.ui.WelcomeActivity;
import cn.com.syrorix.edu.ui.clazz.ClazzTreeSelectableViewModel;
import cn.com.syrorix.edu.ui.contacts.DeptTreeSelectableViewModel;
import cn.com.syrorix.edu.ui.contacts.DeptTreeViewModel;
import cn.com.syrorix.edu.ui.homework.HomeworkDetailFragment;
import cn.com.syrorix.edu.ui.leave.LeaveDetailFragment;
import cn.com.syrorix.edu.ui.notice.viewmodel.NoticeDetailViewModel;
import cn.com.syrorix.edu.ui.visit.VisitDetailFragment;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.SimpleFragment;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.AppLogger;
import unnamed.AppManager;
import unnamed.AppUrls;
import unnamed.ChatSdkListener;
import unnamed.ChatSdkManager;
import unnamed.LoginCallback;
import unnamed.NamedValue;
import unnamed.NetworkUtils;
import unnamed.NotifyManager;
import unnamed.ProfileOptionViewModel;
import unnamed.ServerEnvironment;
import unnamed.ServiceLocator;
import unnamed.TeacherDeptListRepository;
import unnamed.UpgradeCheckTask;

/**
 * Acts as the LoginCallback for MyProfile; per-session wiring happens in onLogin, not in onCreate.
 */
public class ICustomApplication extends Application implements LoginCallback<MyProfile> {    
    
    /**
     * Stays null in every process but the main one, and in the main one until onCreate assigns it.
     */
    public IWXAPI wxApi;
    
    @Override
    public void onCreate() {
        super.onCreate();
        
        // Application.onCreate runs once in each process the app starts, so the name behind the
        // current pid decides below whether this is the main process, whose name equals the
        // package name.
        String processName = NetworkUtils.getProcessName(this, android.os.Process.myPid());
        AppLogger.logEvent("------------------Application onCreate------------------" + processName);
        
        // Only the main process initialises the SDKs and the logout receiver
        if (processName.equals(getPackageName())) {
    
            // The chat SDK receives the application, the package name and the application itself,
            // which implements LoginCallback<MyProfile>; the listener passed last overrides
            // nothing.
            ChatSdkManager.INSTANCE.init(
                    this,
                    "cn.com.syrorix.edu",
                    this,
                    new ChatSdkListener() {
                    }
            );
    
            // The true argument turns on the SDK's signature check, and registerApp then registers
            // the same app id with the WeChat client.
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            
            // A local broadcast reaches only receivers in this process, so one LogoutReceiver
            // instance handles the logout action for the whole app.
            LocalBroadcastManager.getInstance(this).registerReceiver(new LogoutReceiver(),
                    new IntentFilter(AppUrls.getLogoutAction()));
        }
    }
    
    @Override
    public void onLogin(MyProfile loginUser) {
        // The tap handler is installed together with the main-activity intent from
        // WelcomeActivity; the lambda receives the context, the notification type and its extras.
        ChatSdkManager.INSTANCE.getNotificationHelper().setClickHandler(
                WelcomeActivity.getMainActivityIntent(this),
                (context, type, extras) -> {
                    // id falls back to an empty string when extras is null or has no "id" key, so
                    // every branch below passes a non-null id.
                    String id = "";
                    if (extras != null) {
                        id = extras.getString("id", "");
                    }
                    
                    // This null check comes after id is read and swaps in an empty Bundle, so the
                    // putString and putInt calls in the branches never act on null.
                    if (extras == null) {
                        extras = new Bundle();
                    }
                    switch (type) {
                        case MY_INFO:
                            context.startActivity(new Intent(context, MeInfoActivity.class));
                            break;
                        case SCHOOL_NOTICE:
                        case STUDENT_NOTICE:
                            // Notice, leave, homework and visit screens read their id from
                            // "extra_id", which is added next to the original extras rather than
                            // replacing them.
                            extras.putString("extra_id", id);
                            SimpleFragment.start(context, context.getString(R.string.notice_detail),
                                    R.layout.fragment_notice_detail,
                                    BR.noticeDetailVM, NoticeDetailViewModel.class, extras);
                            break;
                        case MOMENT:
                            // Any pending class-moments notify is removed before the class circle
                            // opens, so hasNotify no longer reports that type afterwards.
                            if (NotifyManager.INSTANCE.hasNotify(NotifyType.TYPE_CLASS_MOMENTS)) {
                                NotifyManager.INSTANCE.removeNotify(NotifyType.TYPE_CLASS_MOMENTS);
                            }
                            
                            ServiceLocator.instance.schoolService.launchClassCircle(context);
                            break;
                        case TEACHER_LEAVE:
                            ServiceLocator.instance.schoolService.launchLeaveDetailById(context,
                                    new NamedValue("leaveId", id));
                            break;
                        case VOTE:
                            ServiceLocator.instance.schoolService.launchVoteDetail(context,
                                    new NamedValue("id", id));
                            break;
                        case SIGN_DETAIL:
                            // Worked example: extras {id: "7"} becomes {id: "7", photo_minSize: 0,
                            // sign_id: "7"}, and bundleToParams turns that into three NamedValue
                            // entries for launchSign.
                            extras.putInt("photo_minSize", 0);
                            extras.putString("sign_id", id);
                            ServiceLocator.instance.schoolService.launchSign(context, bundleToParams(extras));
                            break;
                        case STUDENT_LEAVE_CREATE:
                            extras.putString("extra_id", id);
                            PlaceholderActivity.start(context,
                                    context.getString(R.string.student_leave_detail),
                                    LeaveDetailFragment.class, extras);
                            break;
                        case STUDENT_HOMEWORK:
                            extras.putString("extra_id", id);
                            PlaceholderActivity.start(context,
                                    context.getString(R.string.homework_detail),
                                    HomeworkDetailFragment.class, extras);
                            break;
                        case TAKER_DETAIL:
                            ServiceLocator.instance.schoolService.launchTakerApproval(context,
                                    new NamedValue("id", id));
                            break;
                        case VISIT_DETAIL:
                            extras.putString("extra_id", id);
                            PlaceholderActivity.start(context,
                                    context.getString(R.string.visit_detail),
                                    VisitDetailFragment.class, extras);
                            break;
                        case PATROL_DETAIL:
                        // Both patrol types forward the extras unchanged as named parameters, so
                        // whatever keys the notification carried reach launchPatrolIssue.
                        case PATROL_ISSUE:
                            ServiceLocator.instance.schoolService.launchPatrolIssue(
                                    context, bundleToParams(extras));
                            break;
                        case DEPT_TREE:
                            // The contacts tree needs no arguments, so null is passed here instead
                            // of extras.
                            SimpleFragment.start(context, context.getString(R.string.contacts),
                                    R.layout.layout_list_live_binding_swipe_smart,
                                    com.syrorix.databindingtools.BR.liveVM, DeptTreeViewModel.class, null);
                            break;
                        case SELECT_CLASS:
                            // The class picker opens with request code 23 and the department
                            // picker below with 24, so the two selections return under different
                            // codes.
                            SimpleFragment.startWithRequestCode(context,
                                    context.getString(R.string.notice_select_class), R.layout.layout_list_live_binding_max_height,
                                    com.syrorix.databindingtools.BR.liveVM, ClazzTreeSelectableViewModel.class, extras,
                                    23);
                            break;
                        case SELECT_DEPT:
                            SimpleFragment.startWithRequestCode(context, context.getString(R.string.notice_select_dept),
                                    R.layout.layout_list_live_binding_max_height,
                                    com.syrorix.databindingtools.BR.liveVM, DeptTreeSelectableViewModel.class, null,
                                    24);
                            break;
                        // Any other notification type is ignored, and nothing is opened.
                        default:
                            break;
                    }
                }
        );
        
        // The teacher's school and department come after a first login (the main screen fetches
        // them), and so may the user's permissions, so the school module is handed the session
        // again each time either arrives or changes.
        AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData().observeForever(schoolSession);
        AppManager.INSTANCE.getService(ProfileOptionViewModel.class).loadAll().liveData.observeForever(schoolSession);
    }

    /** Re-initialised on every login, department change and permission change, so it takes the base URL of whichever server environment is configured at that moment. */
    public final Observer<Object> schoolSession = changed -> ServiceLocator.instance.schoolService.init(
                getApplicationContext(),
                AppManager.INSTANCE.getOkHttpClient(),
                ServerEnvironment.INSTANCE.getConfig(this).getBaseUrl());
    
    /**
     * Copies each non-null serializable value of extras into a NamedValue under the same key; a
     * null bundle, or one with no such values, gives an empty array and never null.
     */
    public final NamedValue[] bundleToParams(Bundle extras) {
        List<NamedValue> params = new ArrayList<>();
        if (extras != null) {
            // Entries come out in the order the bundle's key set iterates, which the launchers
            // receive unchanged.
            Set<String> keys = extras.keySet();
            for (String key : keys) {
                Serializable value = extras.getSerializable(key);
                // Keys mapped to null are dropped instead of being passed on as null-valued
                // parameters.
                if (value != null) {
                    params.add(new NamedValue(key, value));
                }
            }
        }
        
        // The array is sized exactly to the kept entries, so toArray fills it in place; two kept
        // keys give an array of length 2.
        NamedValue[] result = new NamedValue[params.size()];
        params.toArray(result);
        return result;
    }
    
    
    /**
     * Runs an upgrade check with false as its flag and refreshes the teacher department list with
     * null arguments; this method sends no logout broadcast itself.
     */
    public void logout(Context context) {
        UpgradeCheckTask.checkForUpgrade(context, false);
        AppManager.INSTANCE.getService(TeacherDeptListRepository.class).refresh(null, null);
    }
    
    
    /**
     * Returns null outside the main process, or before onCreate has run there, because wxApi is
     * assigned only in that branch.
     */
    public IWXAPI getWxApi() {
        return wxApi;
    }
}
