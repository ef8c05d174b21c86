/*
 * Picks the server the app talks to from four fixed configurations. The choice is an index stored
 * in the "preference_app" shared preferences under "baseUrl", defaulting to 0, the first entry.
 * Each ServerConfig formats scheme, host, port and path into a base URL, which toLocal may
 * rewrite. Callers build request URLs from getConfig and get a short build name from the entry's
 * BuildType. saveIndex changes which entry later calls pick.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.Locale;

public enum ServerEnvironment {
    /**
     * The single constant serves as a singleton and holds no state, since the selection lives in
     * shared preferences.
     */
    INSTANCE;

    /**
     * 服务器环境类型。
     */
    public enum BuildType {
        RELEASE, TEST, LOCAL_HOST, LOCAL_IP
    }

    public static class ServerConfig {
        public final String label;
        public final String scheme;
        public final String host;
        public final int port;
        public final String path;
        public final BuildType environment;

        public ServerConfig(String label, String scheme, String host, int port, String path, BuildType environment) {
            this.label = label;
            this.scheme = scheme;
            this.host = host;
            this.port = port;
            this.path = path;
            this.environment = environment;
        }

        public String getBaseUrl() {
            return toLocal(String.format(Locale.getDefault(), "%s://%s:%d/%s", scheme, host, port, path));
        }

        public BuildType getEnvironment() {
            return environment;
        }

        @Override
        @NonNull
        public String toString() {
            return String.format("%s(%s)", label, getBaseUrl());
        }
    }

    public static final ServerConfig[] configs = new ServerConfig[]{
            new ServerConfig("正式环境", "https", "api.campus.example", 443, "release/edu-server/", BuildType.RELEASE),
            new ServerConfig("测试环境", "https", "api.campus.example", 443, "test/edu-server/", BuildType.TEST),
            new ServerConfig("本地环境", "http", "dev.campus.example", 80, "edu-server/", BuildType.LOCAL_HOST),
            new ServerConfig("本地环境", "http", "10.35.128.192", 8080, "edu-server/", BuildType.LOCAL_IP),
    };

    /**
     * The setting that points the app at this machine: the system property "edu.server" (for
     * example http://127.0.0.1:8090, the stubs/ backend) replaces the scheme, host and port of an
     * address the code names, and keeps its path. Without it the address is kept.
     */
    public static String toLocal(String url) {
        String local = System.getProperty("edu.server");
        if (local == null || local.isEmpty()) {
            return url;
        }
        // The pattern matches the scheme and authority up to the first slash, so the path after it
        // survives. The property value is a replaceFirst replacement, so any $ or backslash in it
        // is treated as a group reference or escape.
        return url.replaceFirst("^[a-z]+://[^/]+", local);
    }

    public ServerConfig getConfig(Context context) {
        int savedIndex = getSavedIndex(context);
        // There is no range check: a saved index outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        return configs[savedIndex];
    }

    public String buildAccountsUrl(Context context, String username) {
        ServerConfig config = getConfig(context);
        // Every configured path ends in a slash, so username "u1" gives a URL ending in
        // edu-server/api/im/accounts/u1.
        return config.getBaseUrl() + "api/im/accounts/" + username;
    }

    public String getBuildName(Context context) {
        BuildType environment = getConfig(context).getEnvironment();
        switch (environment) {
            case RELEASE:
                return "release";
            case TEST:
                return "test";
            case LOCAL_HOST:
                return "dev_host";
            case LOCAL_IP:
            // LOCAL_IP and any other value map to "dev_ip".
            default:
                return "dev_ip";
        }
    }

    public int getSavedIndex(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("preference_app", Context.MODE_PRIVATE);
        return preferences.getInt("baseUrl", 0);
    }

    /**
     * apply writes to disk in the background, but the in-memory preferences change at once, so an
     * immediate getConfig sees the new index.
     */
    public void saveIndex(Context context, int index) {
        context.getSharedPreferences("preference_app", Context.MODE_PRIVATE).edit()
                .putInt("baseUrl", index).apply();
    }
}
