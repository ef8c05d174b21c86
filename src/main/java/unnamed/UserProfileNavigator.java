package unnamed;

import com.syrorix.commontools.CallbackIntentManager;

/**
 * A user-profile service that can open the app's own screens (class and department pickers and
 * the other routes of CallbackIntentManager.LaunchType) for modules that cannot name them.
 */
public interface UserProfileNavigator {
    CallbackIntentManager getIntentManager();
}
