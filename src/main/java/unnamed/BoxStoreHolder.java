package unnamed;

import android.content.Context;
import android.text.TextUtils;

import io.objectbox.BoxStore;

public class BoxStoreHolder {
    static public BoxStore boxStore;
    static public Context context;
    static public ClientConfig settings;
    static public String dbName;
    static public String dbNameKey;
    static public boolean initialized;

    /**
     * Throws until initBoxStore has built a store.
     */
    static public BoxStore getBoxStore() {
        if (boxStore == null) {
            throw new RuntimeException("Please init box store first");
        }
        return boxStore;
    }

    static public ClientConfig getSettings() {
        return settings;
    }

    static public Context getContext() {
        return context;
    }

    public static String getDbName() {
        return dbName;
    }

    /**
     * Synchronized, so concurrent callers cannot build two stores. The same escaped name reuses
     * the open store, and a different name closes it first. Context and settings must be set
     * beforehand, because settings is read on every build.
     */
    static public synchronized void initBoxStore(String dbName) {
        if (initialized && TextUtils.equals(BoxStoreHolder.dbNameKey, EscapeUtil.escape(dbName))) {
            return;
        } else if (initialized && boxStore != null) {
            boxStore.close();
        }
        BoxStoreHolder.dbName = dbName;
        BoxStoreHolder.dbNameKey = EscapeUtil.escape(dbName);
        DbBuilder dbBuilder = MessageSchemas.createDescriptor();
        dbBuilder.setName(EscapeUtil.escape(dbName));
        dbBuilder.setContext(context);
        boxStore = dbBuilder.build();
        initialized = true;

        if (settings.isKeepAliveEnabled()) {
            SchemaInitializer initializer = new SchemaInitializer(boxStore);
            initializer.initialize(context);
        }
    }

    static public void setSettings(ClientConfig settings) {
        BoxStoreHolder.settings = settings;
    }

    static public void setContext(Context context) {
        BoxStoreHolder.context = context;
    }
}
