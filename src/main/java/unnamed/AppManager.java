/*
 * Holds the app-wide session in a single enum instance: the app and per-user object stores, the
 * HTTP client and Retrofit API, the logged-in profile and token, and one instance of each listed
 * repository class. init must run first. It opens the app store, builds the client and API,
 * constructs the repositories and, if a saved profile exists, calls switchProfile. switchProfile
 * opens that user's own store and subscribes every registered repository to it, so repositories
 * must exist before any profile switch. Login goes through saveLoginProfile, which replaces the
 * stored profile and then switches to it.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.R;
import cn.com.syrorix.edu.repository2.entity.GuardianProfile;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.Properties;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;
import cn.com.syrorix.edu.repository2.entity.TeacherProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;

import okhttp3.Response;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public enum AppManager {
    INSTANCE;

    /**
     * Each class here needs a public constructor taking a RepositoryConfig, because init builds
     * one instance of each reflectively. A class whose construction throws is left out of
     * services.
     */
    public List<Class<? extends BaseListRepository>> serviceClasses = Arrays.asList(
            ChatRepository.class, UserProfileRepository.class, DiscussRepository.class,
            NotifyRepository.class,
            DiscussMemberResource.class, FriendRequestRepo.class,
            PatrolRepository.class, ClassRepository.class,
            ProfileDataLoader.class, GroupRepository.class,
            ChannelRepository.class, PushRepository.class,
            FileRepository.class, ProfileListTask.class, ProfileListRepository.class,
            MessageLoader.class, UserTreeLoader.class,
            StudentProfileViewModel.class, TeacherDeptListRepository.class, ConfigRepository.class,
            VisitRepository.class, NoticeRepository.class,
            ProfileOptionViewModel.class, UserListRepository.class, DiscussMemberRepository.class,
            NewsManager.class, DriveRepository.class, TaskRepository.class);

    /**
     * Filled by init and keyed by the exact class, so getService returns null before init or for a
     * class that failed to construct.
     */
    public Map<Class<? extends BaseListRepository>, BaseListRepository> services = new HashMap<>();

    AppManager() {
        new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    public <T extends Application> T getApplication() {
        // The caller chooses T, so a mismatched type fails with ClassCastException at the call
        // site.
        return (T) application;
    }

    public RepositoryConfig getApiService() {
        return apiService;
    }

    /**
     * Server time minus elapsedRealtime at the moment of the last successful sync; zero is read as
     * not yet synced.
     */
    public long timeOffset;
    /**
     * Set as soon as a sync request goes out so repeated calls send no second one; cleared again
     * only when the request fails.
     */
    public boolean timeSynced;
    public String channel;
    /**
     * local authentication data for this user.
     */
    public MyProfile profile;
    /**
     * local persistence data.
     */
    public Properties properties;
    public LoginCallback<MyProfile> loginCallback;
    /**
     * access token of this user.
     */
    public String token;
    public BoxStore appBoxStore;
    public BoxStore userBoxStore;
    public RepositoryConfig apiService;
    public OkHttpClient okHttpClient;
    /**
     * Posts each task to the main looper; used as Retrofit's callback executor.
     */
    public static final java.util.concurrent.Executor MAIN_THREAD = new android.os.Handler(android.os.Looper.getMainLooper())::post;
    public Application application;

    public String getChannel() {
        return channel;
    }

    /**
     * Takes the first name listed under the agreement assets, keeps what follows its last
     * underscore and cuts at the first dot: "terms_12.html" gives "12". It returns null when there
     * are no files, no underscore, or an exception.
     */
    public String getAgreementVersion() {
        try {
            String[] fileNames = getApplication().getAssets().list("agreement");
            if (fileNames != null && fileNames.length > 0) {
                int ix = fileNames[0].lastIndexOf('_');
                if (ix >= 0) {
                    String versionPart = fileNames[0].substring(ix + 1);
                    ix = versionPart.indexOf('.');
                    if (ix >= 0)
                        return versionPart.substring(0, ix);
                    else
                        return versionPart;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Once synced, this returns elapsedRealtime plus the offset. For example, server time
     * 1,000,000 ms received at elapsed 400 gives an offset of 999,600, so at elapsed 1,000 this
     * returns 1,000,600. Otherwise it starts a sync and falls back to the device wall clock.
     */
    public long getServerTimeMillis() {
        if (isTimeSynced())
            return SystemClock.elapsedRealtime() + timeOffset;
        syncServerTime();
        return System.currentTimeMillis();
    }

    public BoxStore getUserBoxStore() {
        return userBoxStore;
    }

    public <T extends BaseListRepository> T getService(Class<T> clazz) {
        return (T) services.get(clazz);
    }

    /** The registered repository that is the given profile store (TeacherDeptProfileStore), or null. */
    public <T> T getProfileStore(Class<T> clazz) {
        // HashMap iteration order is not defined, so if several registered repositories match,
        // which one comes back is unspecified.
        for (BaseListRepository service : services.values()) {
            if (clazz.isInstance(service)) {
                return clazz.cast(service);
            }
        }
        return null;
    }

    /** The camera relay's session: the school whose cameras it is asked for (CameraRepository). */
    public String getSession() {
        return getCurrentSchoolId();
    }

    /**
     * Builds a new repository over the current API on each call; it is not registered in services
     * and is never subscribed to profile switches.
     */
    public DeptRepository getDeptRepository() {
        return new DeptRepository(apiService);
    }

    public BoxStore getAppBoxStore() {
        return appBoxStore;
    }

    @NonNull
    public MyProfile getProfileOrDefault() {
        // The fallback is a fresh, unsaved profile, so callers never get null but nothing they
        // change on it is stored.
        return profile != null
                ? profile
                : new MyProfile();
    }

    /**
     * A null token is ignored. The logged-in profile is rewritten to the app store only when its
     * JWT differs, so repeating the same token costs no write.
     */
    public void setToken(String token) {
        if (token != null) {
            this.token = token;
            if (profile != null) {
                if (!TextUtils.equals(profile.getJwtToken(), token)) {
                    profile.setJwtToken(token);
                    appBoxStore.boxFor(MyProfile.class).put(profile);
                }
            }
        }
    }

    public boolean isTimeSynced() {
        return timeOffset != 0;
    }

    /**
     * Teachers read the school from the teacher department repository, everyone else from the
     * student profile model. The result is null while that live data holds no value.
     */
    public String getCurrentSchoolId() {
        if (getProfileOrDefault().isTeacher()) {
            TeacherDeptProfile profile = AppManager.INSTANCE.getService(TeacherDeptListRepository.class)
                    .getProfileLiveData().getValue();
            if (profile != null) {
                return profile.getSchoolId();
            }
        } else {
            StudentProfile profile = AppManager.INSTANCE.getService(StudentProfileViewModel.class)
                    .getProfileLiveData().getValue();
            if (profile != null) {
                return profile.getSchoolId();
            }
        }
        return null;
    }

    /**
     * The steps run in order: close the previous user store, build the new one, store the user
     * profile, then subscribe every repository and notify the login callback.
     */
    public final void switchProfile(MyProfile profile, UserEntity2 userEntity2) {
        syncServerTime();
        this.profile = profile;
        if (userBoxStore != null && !userBoxStore.isClosed()) {
            userBoxStore.close();
        }
        ServerEnvironment.BuildType buildType = ServerEnvironment.INSTANCE.getConfig(application).environment;
        String name = "user_" + profile.getUserId();
        // Store names are user_<userId>, with _<build type name> appended outside release, so each
        // account and environment gets its own store; user 42 in release opens user_42.
        if (buildType != ServerEnvironment.BuildType.RELEASE) {
            name += "_" + buildType.name();
        }
        BoxStoreBuilder storeBuilder = TableSchemas.createSchema();
        storeBuilder.name(name);
        storeBuilder.androidContext(application);
        userBoxStore = storeBuilder.build();
        // 创建用户自己的profile。每一个用户帐号对应唯一个UserProfile
        UserProfile userProfile = UserProfile.findOrCreate(profile.getUserId());
        userProfile.updateFromInternal(true, userEntity2, true);
        profile.setUserProfile(userProfile);
        // Saves the user's phone number under extra_id in the preference_app preferences.
        application.getSharedPreferences("preference_app", Context.MODE_PRIVATE)
                .edit().putString("extra_id", userProfile.getPhoneNo()).apply();
        for (BaseListRepository service : services.values()) {
            service.subscribe(profile, userBoxStore);
        }
        if (loginCallback != null) {
            loginCallback.onLogin(profile);
        }
    }

    /**
     * create the global RepositoryConfig instance.
     */
    public void initApiService() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(ServerEnvironment.INSTANCE.getConfig(getApplication()).getBaseUrl());
        builder.client(okHttpClient);
        builder.callbackExecutor(MAIN_THREAD);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        apiService = builder.build().create(RepositoryConfig.class);
        // The base URL is read again here, and each repository holds its own API reference, so the
        // new instance is pushed to every registered one.
        for (Class<? extends BaseListRepository> clazz: services.keySet()) {
            BaseListRepository repository = services.get(clazz);
            if (repository != null) {
                repository.setApiService(apiService);
            }
        }
    }

    /**
     * Writes only when no properties are loaded or either robot id differs. The first write
     * empties the Properties box and uses id 1, so the box keeps a single row.
     */
    public void saveRobotInfo(RobotInfo body) {
        if (properties == null
                || !TextUtils.equals(properties.robotPmId, body.robotPmId)
                || !TextUtils.equals(properties.robotUserId, body.robotUserId)) {
            Box<Properties> box = appBoxStore.boxFor(Properties.class);
            if (properties == null) {
                // delete old data
                box.removeAll();
                properties = new Properties();
                properties._id = 1;
            }
            properties.robotPmId = body.robotPmId;
            properties.robotUserId = body.robotUserId;
            box.put(properties);
        }
    }

    /**
     * Does nothing when no one is logged in; otherwise it stamps the current asset agreement
     * version and saves the profile.
     */
    public void refreshProfileAgreement() {
        MyProfile profile = this.profile;
        if (profile == null) {
            return;
        }
        profile.setAgreementVersion(getAgreementVersion());
        appBoxStore.boxFor(MyProfile.class).put(profile);
    }

    /**
     * The profile is built from the token field, so setToken must already hold the new token. The
     * app store keeps only this profile (removeAll then put) before switching to it, and the
     * LoginData doubles as the user entity for switchProfile.
     */
    public void saveLoginProfile(LoginData data, String oldToken) {
        MyProfile profile = new MyProfile();
        profile.updateFrom(token, data);
        profile.setAgreementVersion(getAgreementVersion());
        profile.oldToken = oldToken;
        Box<MyProfile> box = appBoxStore.boxFor(MyProfile.class);
        box.removeAll();
        box.put(profile);
        switchProfile(profile, data);
        // update properties
        RobotInfo info = new RobotInfo("f3341f56354b4c86adbd1734976515f1");
        saveRobotInfo(info);
    }

    public void saveTeacherProfile(TeacherProfile teacherProfile) {
        Box<TeacherProfile> box = appBoxStore.boxFor(TeacherProfile.class);
        box.put(teacherProfile);
    }

    /**
     * 保存用户信息
     */
    public void saveUserProfile(UserProfile profile) {
        // Needs an open user store and a logged-in profile: it writes to the store first, then
        // attaches the profile in memory.
        userBoxStore.boxFor(UserProfile.class).put(profile);
        this.profile.setUserProfile(profile);
    }

    public void stopServices() {
        for (BaseListRepository repository : services.values()) {
            repository.stop();
        }
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Because the flag is set before the request, a second call does nothing while the first is
     * pending. A failed result clears the flag so the next call retries.
     */
    public final void syncServerTime() {
        if (!timeSynced && apiService != null) {
            timeSynced = true;
            new ICallback<ServerTimeInfo>() {
                @Override
                public void onCallback(ApiResult<ServerTimeInfo> res) {
                    ServerTimeInfo serverTime = res.getData();
                    if (res.isSuccess() && serverTime != null) {
                        timeOffset = serverTime.getServerTime() - SystemClock.elapsedRealtime();
                    }
                    if (res.isFailure()) {
                        timeSynced = false;
                    }
                }
            }.executeByCall(apiService.getServerTimeCall());
        }
    }

    public void stopAllServices() {
        for (BaseListRepository repository : services.values()) {
            repository.stop();
        }
    }

    /**
     * Empties the profile, properties, teacher and guardian boxes of the app store and forgets the
     * token and profile. The user store and repositories are left as they are.
     */
    public void clearUserData() {
        appBoxStore.boxFor(MyProfile.class).removeAll();
        appBoxStore.boxFor(Properties.class).removeAll();
        appBoxStore.boxFor(TeacherProfile.class).removeAll();
        appBoxStore.boxFor(GuardianProfile.class).removeAll();
        token = null;
        profile = null;
    }

    /**
     * initialize app environment.
     * @param app application
     * @return MyProfile object if user already logged in, otherwise return null
     */
    public MyProfile init(final Application app, String channel, LoginCallback<MyProfile> lc) {
        this.channel = channel;
        loginCallback = lc;
        application = app;
        // The app store opens first because the saved profile and properties are read from it at
        // the end.
        BoxStoreBuilder storeBuilder = TableSchemas.createSchema();
        storeBuilder.name("app_user");
        storeBuilder.androidContext(app);
        appBoxStore = storeBuilder.build();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        // add auth info for request
        builder.addInterceptor(chain -> {
            Request.Builder requestBuilder = chain.request().newBuilder();
            // The header is read from the current profile on every request, so a later login or
            // setToken takes effect without rebuilding the client.
            if (profile != null) {
                requestBuilder.addHeader("Authorization", "Bearer " + profile.getJwtToken());
            }
            Response response = chain.proceed(requestBuilder.build());
            // On a 401 it broadcasts the logout action locally with the timeout message, and the
            // response is still returned to the caller.
            if (response.code() == 401) {
                // if token expired, logout
                Intent intent = new Intent(AppUrls.getLogoutAction());
                intent.putExtra("extra_data", application.getString(R.string.token_timeout));
                LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
            }
            return response;
        });
        okHttpClient = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(ServerEnvironment.INSTANCE.getConfig(app).getBaseUrl());
        retrofitBuilder.client(okHttpClient);
        // Answers reach the callbacks on the main thread, as Retrofit does on Android.
        retrofitBuilder.callbackExecutor(MAIN_THREAD);
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        // Repositories are created only after the API exists, since each receives it in its
        // constructor.
        apiService = retrofitBuilder.build().create(RepositoryConfig.class);
        // create repository objects
        for (Class<? extends BaseListRepository> clazz: serviceClasses) {
            try {
                Constructor constructor = clazz.getConstructor(RepositoryConfig.class);
                BaseListRepository repository = (BaseListRepository) constructor.newInstance(apiService);
                services.put(clazz, repository);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Restores the saved login, if any, passing null as the user entity to switchProfile.
        MyProfile profile = appBoxStore.boxFor(MyProfile.class).query().build().findFirst();
        Properties properties = appBoxStore.boxFor(Properties.class).query().build().findFirst();
        if (profile != null) {
            switchProfile(profile, null);
        }
        if (properties != null) {
            this.properties = properties;
        }
        return profile;
    }
}
