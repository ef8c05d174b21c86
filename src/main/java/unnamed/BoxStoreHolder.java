/*
 * Keeps one process-wide ObjectBox store in static fields, together with the Android context and
 * IM settings it is built from. Callers set the context and settings first, then call initBoxStore
 * with a database name; getBoxStore throws until that succeeds. Re-initialising with a name that
 * converts to the same IM id does nothing, while a different id closes the open store and builds a
 * new one.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syrorix.im.entity.MyObjectBox;
import com.syrorix.im.logic.LTIMConfigure;
import com.syrorix.im.util.LTUtil;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.android.AndroidObjectBrowser;

public class BoxStoreHolder {
    static public BoxStore boxStore;
    static public Context context;
    static public LTIMConfigure settings;
    static public String dbName;
    static public String dbNameKey;
    static public boolean initialized;

    static public BoxStore getBoxStore() {
        if (boxStore == null) {
            throw new RuntimeException("Please init box store first");
        }
        return boxStore;
    }

    static public LTIMConfigure getSettings() {
        return settings;
    }

    static public Context getContext() {
        return context;
    }

    public static String getDbName() {
        return dbName;
    }

    /**
     * Synchronized so two threads cannot both close and rebuild the store. Names are compared
     * after LTUtil.convertToIMId, so two raw names that convert to the same id reuse the open
     * store.
     */
    static public synchronized void initBoxStore(String dbName) {
        if (initialized && TextUtils.equals(BoxStoreHolder.dbNameKey, LTUtil.convertToIMId(dbName))) {
            return;
        } else if (initialized && boxStore != null) {
            boxStore.close();
        }
        BoxStoreHolder.dbName = dbName;
        BoxStoreHolder.dbNameKey = LTUtil.convertToIMId(dbName);
        BoxStoreBuilder dbBuilder = MyObjectBox.builder();
        dbBuilder.name(LTUtil.convertToIMId(dbName));
        dbBuilder.androidContext(context);
        boxStore = dbBuilder.build();
        initialized = true;

        // settings must already be set, because isDebugDb is read here; when it is true, the
        // ObjectBox browser starts on the new store.
        if (settings.isDebugDb()) {
            AndroidObjectBrowser initializer = new AndroidObjectBrowser(boxStore);
            initializer.start(context);
        }
    }

    static public void setSettings(LTIMConfigure settings) {
        BoxStoreHolder.settings = settings;
    }

    static public void setContext(Context context) {
        BoxStoreHolder.context = context;
    }
}
