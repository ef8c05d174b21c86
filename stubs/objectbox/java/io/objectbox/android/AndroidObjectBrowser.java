// Stands in for ObjectBox (objectbox-android 3.1.2) on machines without its native library (pom profile objectbox-stand-in).
package io.objectbox.android;

import android.content.Context;
import android.util.Log;

import io.objectbox.BoxStore;

/** The data browser needs the native library's browser build; like the plain objectbox-android, start declines. */
public class AndroidObjectBrowser {
    private final BoxStore boxStore;
    private int notificationId = 19772011;

    public AndroidObjectBrowser(BoxStore boxStore) {
        this.boxStore = boxStore;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public boolean start(Context context) {
        Log.i("ObjectBox", "ObjectBrowser is not available in this build");
        return false;
    }
}
