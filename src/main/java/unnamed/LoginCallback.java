package unnamed;

/**
 * Told of each login (and of a profile restored at start) by AppManager.switchProfile.
 */
public interface LoginCallback<T> {
    void onLogin(T profile);
}
