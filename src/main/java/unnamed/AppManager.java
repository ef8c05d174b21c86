package unnamed;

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

import io.objectbox.BoxStore;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The single instance holds app-wide state: stores, HTTP client, API service, repositories and the
 * current profile.
 */
public enum AppManager {
    INSTANCE;

    /**
     * Each class needs a public constructor taking RepositoryConfig. init creates them by
     * reflection and skips any that throw, so such a class is simply absent from services.
     */
    public List<Class<? extends BaseListRepository>> serviceClasses = Arrays.asList(
            ChatRepository.class, UserProfileRepository.class, DiscussRepository.class,
            DiscussRepository2.class, NotifyRepository.class,
            DiscussMemberResource.class, FriendRequestRepo.class,
            PatrolRepository.class, ClassRepository.class,
            ProfileDataLoader.class, GroupRepository.class,
            ChannelRepository.class, PushRepository.class,
            FileRepository.class, ProfileListTask.class, ProfileListRepository.class,
            MessageLoader.class, UserTreeLoader.class,
            StudentProfileViewModel.class, TeacherDeptListRepository.class, ConfigRepository.class,
            ProfileOptionViewModel.class);

    /**
     * Filled by init. Before that, or for a class that failed to construct, getService returns
     * null.
     */
    public Map<Class<? extends BaseListRepository>, BaseListRepository> services = new HashMap<>();

    AppManager() {
        new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    public <T extends Application> T getApplication() {
        return (T) application;
    }

    public RepositoryConfig getApiService() {
        return apiService;
    }

    /**
     * Server time minus SystemClock.elapsedRealtime(). Zero is read as "not synced".
     */
    public long timeOffset;
    /**
     * Set while a time request is in flight or after it ends. A failed request clears it, so the
     * next call retries.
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
    public HttpClient okHttpClient;
    public Application application;

    public String getChannel() {
        return channel;
    }

    /**
     * Takes the first file listed under assets/agreement and returns the text after its last '_'
     * up to the next '.'. For example, "terms_3.html" gives "3". Returns null when there is no
     * file, no '_' or an error.
     */
    public String getAgreementVersion() {
        try {
            String[] fileNames = getApplication().getAssets().list("agreement");
            if (fileNames != null && fileNames.length > 0) {
                int ix = fileNames[0].lastIndexOf('_');
                if (ix >= 0) {
                    String v = fileNames[0].substring(ix + 1);
                    ix = v.indexOf('.');
                    if (ix >= 0)
                        return v.substring(0, ix);
                    else
                        return v;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Once synced, the value is based on elapsedRealtime, so changes to the device clock do not
     * affect it. Until then, this starts a sync and returns the device wall clock.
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

    public BoxStore getAppBoxStore() {
        return appBoxStore;
    }

    @NonNull
    public MyProfile getProfileOrDefault() {
        return profile != null
                ? profile
                : new MyProfile();
    }

    /**
     * A null token is ignored. The stored profile is rewritten only when the token differs.
     */
    public void setToken(String token) {
        if (token != null) {
            this.token = token;
            if (profile != null) {
                if (!TextUtils.equals(profile.getJwtToken(), token)) {
                    profile.setJwtToken(token);
                    appBoxStore.u(MyProfile.class).put(profile);
                }
            }
        }
    }

    public boolean isTimeSynced() {
        return timeOffset != 0;
    }

    /**
     * Chooses the teacher or student repository by profile role. Returns null until that
     * repository's live data holds a profile.
     */
    public String getCurrentSchoolName() {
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
     * Order matters. The previous user store is closed before the new one is opened. The per-user
     * store is named "user_<id>", with "_<buildType>" added outside release builds, so build types
     * keep separate data. Repositories subscribe only after the new store exists, and the login
     * callback runs last.
     */
    public final void switchProfile(MyProfile profile, UserEntity2 userEntity2) {
        syncServerTime();
        this.profile = profile;
        if (userBoxStore != null && !userBoxStore.p0()) {
            userBoxStore.close();
        }
        ServerEnvironment.BuildType buildType = ServerEnvironment.INSTANCE.getConfig(application).buildType;
        String name = "user_" + profile.getUserId();
        if (buildType != ServerEnvironment.BuildType.RELEASE) {
            name += "_" + buildType.name();
        }
        StoreBuilder storeBuilder = TableSchemas.createSchema();
        storeBuilder.setName(name);
        storeBuilder.setContext(application);
        userBoxStore = storeBuilder.build();
        // 创建用户自己的profile。每一个用户帐号对应唯一个UserProfile
        UserProfile userProfile = UserProfile.findOrCreate(profile.getUserId());
        userProfile.updateFromInternal(true, userEntity2, true);
        profile.setUserProfile(userProfile);
        // Stores the user's phone number under "extra_id" in the "preference_app" preferences.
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
        // Rebuilds the API service the same way init does and gives the new instance to every
        // created repository.
        ConverterRegistry.Builder builder = new ConverterRegistry.Builder();
        builder.setBaseUrl(ServerEnvironment.INSTANCE.getConfig(getApplication()).getBaseUrl());
        builder.setClient(okHttpClient);
        builder.addCallAdapterFactory(CallAdapterFactories.createDefault());
        builder.addConverterFactory(s1.f());
        apiService = builder.build().create(RepositoryConfig.class);
        for (Class<? extends BaseListRepository> clazz: services.keySet()) {
            BaseListRepository repository = services.get(clazz);
            if (repository != null) {
                repository.setApiService(apiService);
            }
        }
    }

    /**
     * Writes only when the values change. The first write empties the box and uses id 1, so one
     * Properties row remains.
     */
    public void saveRobotInfo(RobotInfo body) {
        if (properties == null
                || !TextUtils.equals(properties.robotPmId, body.robotPmId)
                || !TextUtils.equals(properties.robotUserId, body.robotUserId)) {
            EntityBox<Properties> box = appBoxStore.u(Properties.class);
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

    public void refreshProfileAgreement() {
        MyProfile profile = getProfileOrDefault();
        profile.setAgreementVersion(getAgreementVersion());
        appBoxStore.u(MyProfile.class).put(profile);
    }

    /**
     * profile.updateFrom reads the token field, so setToken must run before this. Any previously
     * stored MyProfile rows are removed first.
     */
    public void saveLoginProfile(LoginData data, String oldToken) {
        MyProfile profile = new MyProfile();
        profile.updateFrom(token, data);
        profile.setAgreementVersion(getAgreementVersion());
        profile.oldToken = oldToken;
        EntityBox<MyProfile> box = appBoxStore.u(MyProfile.class);
        box.removeAll();
        box.put(profile);
        switchProfile(profile, data);
        // update properties
        RobotInfo info = new RobotInfo("f3341f56354b4c86adbd1734976515f1");
        saveRobotInfo(info);
    }

    public void saveTeacherProfile(TeacherProfile teacherProfile) {
        EntityBox<TeacherProfile> box = appBoxStore.u(TeacherProfile.class);
        box.put(teacherProfile);
    }

    /**
     * 保存用户信息
     */
    public void saveUserProfile(UserProfile profile) {
        // Requires a current profile and an open user store, so it must only be called after
        // switchProfile.
        userBoxStore.u(UserProfile.class).put(profile);
        this.profile.setUserProfile(profile);
    }

    public void stopServices() {
        for (BaseListRepository repository : services.values()) {
            repository.stop();
        }
    }

    public HttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * The flag is set before the request, so repeated calls start only one request while it is
     * pending.
     */
    public final void syncServerTime() {
        if (!timeSynced && apiService != null) {
            timeSynced = true;
            new ICallback<ServerTimeInfo>() {
                @Override
                public void onCallback(ApiResult<ServerTimeInfo> res) {
                    ServerTimeInfo serverTime = res.getData();
                    if (res.isSuccess() && serverTime != null) {
                        // Offset is relative to elapsedRealtime, matching how getServerTimeMillis
                        // adds it back.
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
     * Clears app-store tables and the in-memory token and profile. The user store is left as it
     * is.
     */
    public void clearUserData() {
        appBoxStore.u(MyProfile.class).removeAll();
        appBoxStore.u(Properties.class).removeAll();
        appBoxStore.u(TeacherProfile.class).removeAll();
        appBoxStore.u(GuardianProfile.class).removeAll();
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
        StoreBuilder storeBuilder = TableSchemas.createSchema();
        storeBuilder.setName("app_user");
        storeBuilder.setContext(app);
        appBoxStore = storeBuilder.build();
        HttpClient.Builder builder = new HttpClient.Builder();
        builder.setConnectTimeout(30, TimeUnit.SECONDS);
        // add auth info for request
        builder.addInterceptor(chain -> {
            ConfigData.Builder requestBuilder = chain.request().newBuilder();
            if (profile != null) {
                requestBuilder.addHeader("Authorization", "Bearer " + profile.getJwtToken());
            }
            HttpResponse response = chain.proceed(requestBuilder.build());
            // A 401 broadcasts the logout action with a timeout message. The response is still
            // returned to the caller.
            if (response.code() == 401) {
                // if token expired, logout
                Intent intent = new Intent(AppUrls.getLogoutAction());
                intent.putExtra("extra_data", application.getString(R.string.token_timeout));
                LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
            }
            return response;
        });
        okHttpClient = builder.build();
        ConverterRegistry.Builder retrofitBuilder = new ConverterRegistry.Builder();
        retrofitBuilder.setBaseUrl(ServerEnvironment.INSTANCE.getConfig(app).getBaseUrl());
        retrofitBuilder.setClient(okHttpClient);
        retrofitBuilder.addCallAdapterFactory(CallAdapterFactories.createDefault());
        retrofitBuilder.addConverterFactory(s1.f());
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

        MyProfile profile = appBoxStore.u(MyProfile.class).query().build().findFirst();
        Properties properties = appBoxStore.u(Properties.class).query().build().findFirst();
        // A profile restored from storage has no fresh login data, so null is passed.
        if (profile != null) {
            switchProfile(profile, null);
        }
        if (properties != null) {
            this.properties = properties;
        }
        return profile;
    }
}
