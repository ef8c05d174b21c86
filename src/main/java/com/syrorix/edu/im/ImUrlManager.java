/*
 * Holds one IM server address per server environment and returns the one at the index
 * ServerEnvironment has saved, so that index must lie between 0 and 2.
 */
package com.syrorix.edu.im;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Locale;

import unnamed.ServerEnvironment;

public class ImUrlManager {
    public static final ImUrl[] BASE_URLS = new ImUrl[]{
            /* 正式 */
            new ImUrl("正式环境", "http", "203.0.113.1", 8084, "lingtalk/", "PROD_APP_ID"),
            /* 测试环境 */
            new ImUrl("测试环境", "http", "203.0.113.2", 8084, "lingtalk/", "TEST_APP_ID"),
            /* 本地环境 */
            new ImUrl("本地环境", "http", "203.0.113.2", 8084, "lingtalk/", "TEST_APP_ID"),
    };

    public static ImUrl get(Context context) {
        return BASE_URLS[ServerEnvironment.INSTANCE.getSavedIndex(context)];
    }

    public static class ImUrl {

        public final String desc;
        public final String protocol;
        public final String hostname;
        public final int port;
        public final String path;
        public final String appId;

        public ImUrl(String desc, String protocol, String hostname, int port, String path, String appId) {
            this.desc = desc;
            this.protocol = protocol;
            this.hostname = hostname;
            this.port = port;
            this.path = path;
            this.appId = appId;
        }

        public String get() {
            return ServerEnvironment.toLocal(String.format(Locale.ROOT, "%s://%s:%d/%s", protocol, hostname, port, path));
        }

        @NonNull
        @Override
        public String toString() {
            // Combines desc with the URL after toLocal has been applied.
            return String.format("%s(%s)", desc, get());
        }
    }
}
