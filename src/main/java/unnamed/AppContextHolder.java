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

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return I;
    }

    public void init(Application application) {
        this.application = application;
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

    public long getCurrentTime() {
        return getServerTime();
    }

    public long currentTimeMillis() {
        return getServerTime();
    }
}
