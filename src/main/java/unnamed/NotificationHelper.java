package unnamed;

import android.app.Application;
import android.content.Intent;

import com.syrorix.commontools.CallbackIntentManager;

/**
 * Opens the app's screens for the chat part: the main screen intent and the handler that opens a
 * screen by type, both set on each login (setClickHandler), and the app's launch intent.
 */
public class NotificationHelper extends CallbackIntentManager {

    public NotificationHelper(Application application) {
        super(application);
    }

    public void setClickHandler(Intent mainIntent, OnLaunchListener handler) {
        setIntentAndCallback(mainIntent, handler);
    }

    /**
     * The intent the launcher would start, for a push that names no chat.
     */
    public Intent createLaunchIntent() {
        return application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
    }
}
