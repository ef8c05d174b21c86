package unnamed;

import android.app.Application;
import android.content.Context;

import cn.com.syrorix.edu.repository2.entity.MyProfile;

import io.objectbox.BoxStore;

/**
 * The app-wide context the chat and module code reads (under the names I, INSTANCE and instance):
 * the Application given to init at start, and the current profile, user store, repositories and
 * server time that AppManager holds.
 */
public final class AppContextHolder {
    public static final AppContextHolder I = new AppContextHolder();
    public static final AppContextHolder INSTANCE = I;
    public static final AppContextHolder instance = I;

    private Application application;
    private AppInitConfig initConfig;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return I;
    }

    public void init(Application application) {
        this.application = application;
    }

    /**
     * Starts the app's store, server client and sign-in state (AppManager.init) and keeps the
     * app's package and version for crash reports.
     */
    public MyProfile initialize(Application application, AppInitConfig config, String channel, LoginCallback<MyProfile> callback) {
        this.application = application;
        this.initConfig = config;
        return AppManager.INSTANCE.init(application, channel, callback);
    }

    public AppInitConfig getAppInitConfig() {
        return initConfig;
    }

    /** Crash reports go to the app's server, on its client (its sign-in header). */
    public CrashReportApi getCrashRepository() {
        return serverApi(CrashReportApi.class);
    }

    public Application getApplication() {
        return application != null ? application : AppManager.INSTANCE.getApplication();
    }

    public Context getContext() {
        return getApplication();
    }

    public String getPackageName() {
        return getApplication().getPackageName();
    }

    public MyProfile getMyProfile() {
        return AppManager.INSTANCE.getProfileOrDefault();
    }

    public RepositoryConfig getApiService() {
        return AppManager.INSTANCE.getApiService();
    }

    public BoxStore getBoxStore() {
        return AppManager.INSTANCE.getUserBoxStore();
    }

    /**
     * The repository of that class that AppManager.init created, or null before then.
     */
    @SuppressWarnings("unchecked")
    public <T> T getRepository(Class<T> clazz) {
        return (T) AppManager.INSTANCE.services.get(clazz);
    }

    public long getServerTime() {
        return AppManager.INSTANCE.getServerTimeMillis();
    }

    /** True while the clock is not yet synced with the server, so a sync can still set it right. */
    public boolean canResetTime() {
        return !AppManager.INSTANCE.isTimeSynced();
    }

    public long getTimeMillis() {
        return getServerTime();
    }

    /** The signed-in user's access token (null when signed out). */
    public String getToken() {
        return getMyProfile().getJwtToken();
    }

    /** The Authorization header value of the app's requests, or null when signed out. */
    public String getAuthorization() {
        String token = getToken();
        return token == null ? null : "Bearer " + token;
    }

    public long getCurrentTime() {
        return getServerTime();
    }

    public long currentTimeMillis() {
        return getServerTime();
    }

    // questionnaire2 (com.syrorix.questionnaire2): its server calls, user, school and web page

    /** The signed-in user; before the profile's user is loaded, one with the profile's user id. */
    public cn.com.syrorix.edu.repository2.entity.UserProfile getUser() {
        cn.com.syrorix.edu.repository2.entity.UserProfile user = getMyProfile().getUserProfile();
        return user != null ? user : new cn.com.syrorix.edu.repository2.entity.UserProfile(getMyProfile().getUserId(), null);
    }

    /**
     * The forms calls, on the app's current server and client (its sign-in header), answered on
     * the main thread.
     */
    public FormApi getApi() {
        return serverApi(FormApi.class);
    }

    private <T> T serverApi(Class<T> api) {
        return new retrofit2.Retrofit.Builder()
                .baseUrl(ServerEnvironment.INSTANCE.getConfig(getApplication()).getBaseUrl())
                .client(AppManager.INSTANCE.getOkHttpClient())
                .callbackExecutor(AppManager.MAIN_THREAD)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build().create(api);
    }

    public cn.com.syrorix.edu.repository2.entity.UserProfile getAccount() {
        return getUser();
    }

    public String getSchoolId() {
        return AppManager.INSTANCE.getCurrentSchoolId();
    }

    public String getOrganizationId() {
        return getSchoolId();
    }

    /** The forms web page on the app's server (answer, share, preview). */
    public String getTemplateUrl() {
        return ServerEnvironment.INSTANCE.getConfig(getApplication()).getBaseUrl() + "h5/forms/";
    }

    public long getCurrentTimeMillis() {
        return getServerTime();
    }

    /** The time an ID number's birth year is checked against (PatternUtils.isChinaId). */
    public long getChinaIdRule() {
        return getServerTime();
    }

    private final java.util.Map<Class<?>, Object> services = new java.util.HashMap<>();

    /** A repository AppManager made, else one instance of the class, made on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> clazz) {
        Object service = AppManager.INSTANCE.services.get(clazz);
        if (service == null) {
            service = services.get(clazz);
        }
        if (service == null) {
            try {
                service = clazz.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            services.put(clazz, service);
        }
        return (T) service;
    }
}
