/*
 * Holds the settings for the IM socket client. A Builder collects values through chained setters,
 * and build passes it to the constructor, which copies each value through the Builder's static
 * getters and fills defaults for unset ones: charset utf-8, buffer size 1024, timeout 60, and
 * default handler, strategy and key provider objects. After construction the fields are public,
 * and only addresses and address have setters here.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.syrorix.im.net.LTSocketClientAddress;

import java.io.InputStream;
import java.util.List;

/**
 * config
 */

public class ClientConfig {

    public Context context;
    public String charset;  // 编码类型
    public String appKey;
    public String clusterId;
    public String virtualHost;
    public int bufferSize; // 消息长度
    /**
     * The Builder has no setter for address or addresses, so after build both hold whatever was
     * assigned to the builder's public fields, null by default.
     */
    public LTSocketClientAddress address;

    public boolean autoReconnect; // 断线重连
    /**
     * Defaults to a SessionElementHandler when the builder leaves it null.
     */
    public XmlElementHandler retryPolicy;
    /**
     * Defaults to a DefaultConnectionStrategy when the builder leaves it null.
     */
    public ConnectionStrategy connectionStrategy;
    /**
     * Set to 60 when the builder's value is 0; no unit is fixed by this class.
     */
    public long timeout;

    /**
     * Defaults to a DateSequenceIdGenerator when the builder leaves it null.
     */
    public KeyProvider cacheHandler;
    /**
     * Absolute path; the constructor falls back to the context's cache directory when the
     * builder's value is empty.
     */
    public String cacheDir;

    public List<LTSocketClientAddress> addresses;
    public boolean proxyEnabled;

    public boolean keepAliveEnabled;

    public boolean tlsEnabled;
    public boolean sslEnabled;
    public boolean verifyEnabled;
    public boolean debugEnabled;
    /**
     * Holds the very array given to Builder.setCertificates, not a copy.
     */
    public InputStream[] certificates;

    public ClientConfig(Builder builder) {
        // A null or empty charset becomes "utf-8", since TextUtils.isEmpty treats both alike.
        charset = TextUtils.isEmpty(Builder.getCharset(builder)) ? "utf-8" : Builder.getCharset(builder);
        // Zero, the builder's field default, counts as unset and gives 1024.
        bufferSize = Builder.getBufferSize(builder) == 0 ? 1024 : Builder.getBufferSize(builder);
        autoReconnect = Builder.isAutoReconnect(builder);
        cacheHandler = Builder.getCacheHandler(builder) == null ? new DateSequenceIdGenerator() : Builder.getCacheHandler(builder);
        long delay = Builder.getRetryDelay(builder) == 0 ? 0 : Builder.getRetryDelay(builder);
        // A timeout of 0 becomes 60; any other value, negatives included, is kept.
        timeout = Builder.getTimeout(builder) == 0 ? 60 : Builder.getTimeout(builder);
        retryPolicy = Builder.getRetryPolicy(builder) == null ? new SessionElementHandler() : Builder.getRetryPolicy(builder);
        connectionStrategy = Builder.getConnectionStrategy(builder) == null ? new DefaultConnectionStrategy() : Builder.getConnectionStrategy(builder);
        tlsEnabled = Builder.isTlsEnabled(builder);
        keepAliveEnabled = Builder.isKeepAliveEnabled(builder);
        // The context is read before cacheDir because the fallback below resolves the cache
        // directory from it.
        context = Builder.getContext(builder);
        // When StringUtils2.isEmpty reports the builder's cacheDir as empty, the context's
        // external cache directory is used instead, or the internal one when external storage
        // is unavailable.
        cacheDir = StringUtils2.isEmpty(Builder.getCacheDir(builder))
                ? FileUtils2.getCacheDir(context).getAbsolutePath() : Builder.getCacheDir(builder);
        addresses = Builder.getAddresses(builder);
        address = Builder.getAddress(builder);
        proxyEnabled = Builder.isProxyEnabled(builder);
        sslEnabled = Builder.isSslEnabled(builder);
        appKey = Builder.getAppKey(builder);
        verifyEnabled = Builder.isVerifyEnabled(builder);
        clusterId = Builder.getClusterId(builder);
        virtualHost = Builder.getVirtualHost(builder);
        debugEnabled = Builder.isDebugEnabled(builder);
        certificates = Builder.getCertificates(builder);
    }

    /**
     * Returns the list itself, so changes to it show in this config.
     */
    public List<LTSocketClientAddress> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<LTSocketClientAddress> addresses) {
        this.addresses = addresses;
    }

    public LTSocketClientAddress getAddress() {
        return address;
    }

    public void setAddress(LTSocketClientAddress address) {
        this.address = address;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public String getClusterId() {
        return clusterId;
    }

    public String getVirtualHost() {
        return virtualHost;
    }

    public InputStream[] getCertificates() {
        return certificates;
    }

    public String getCharset() {
        return charset;
    }

    public XmlElementHandler getRetryPolicy() {
        return retryPolicy;
    }

    public ConnectionStrategy getConnectionStrategy() {
        return connectionStrategy;
    }

    public long getTimeout() {
        return timeout;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public KeyProvider getCacheHandler() {
        return cacheHandler;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isVerifyEnabled() {
        return verifyEnabled;
    }

    public boolean isKeepAliveEnabled() {
        return keepAliveEnabled;
    }

    public boolean isProxyEnabled() {
        return proxyEnabled;
    }

    public boolean isTlsEnabled() {
        return tlsEnabled;
    }

    public boolean isSslEnabled() {
        return sslEnabled;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isAutoReconnect() {
        return autoReconnect;
    }

    /**
     * Context and app key are required at construction; the other fields start at Java defaults
     * except autoReconnect. Values the ClientConfig constructor treats as unset (0, null or empty)
     * are replaced there by defaults.
     */
    public static class Builder {
        public Context context;
        public String appKey;
        public String charset;
        public int bufferSize;
        /**
         * Starts true, and no setter here changes it, so built configs have autoReconnect on
         * unless the public field is assigned.
         */
        public boolean autoReconnect = true;
        public long retryDelay;
        public long timeout;
        public XmlElementHandler retryPolicy;
        public ConnectionStrategy connectionStrategy;
        public boolean keepAliveEnabled;
        public boolean tlsEnabled;
        public boolean debugEnabled;
        public boolean sslEnabled;

        public KeyProvider cacheHandler;
        public String cacheDir;
        public List<LTSocketClientAddress> addresses;
        public InputStream[] certificates;
        public boolean verifyEnabled;
        public boolean proxyEnabled;
        public LTSocketClientAddress address;
        public String clusterId;
        public String virtualHost;

        /**
         * Both arguments are annotated non-null; the context is stored as given.
         */
        public Builder(@NonNull Context context, @NonNull String appKey) {
            this.context = context;
            this.appKey = appKey;
        }

        public Builder setCharset(String charset) {
            this.charset = charset;
            return this;
        }

        public Builder setKeepAliveEnabled(boolean keepAliveEnabled) {
            this.keepAliveEnabled = keepAliveEnabled;
            return this;
        }

        public Builder setConnectionStrategy(ConnectionStrategy connectionStrategy) {
            this.connectionStrategy = connectionStrategy;
            return this;
        }

        public Builder setTlsEnabled(boolean tlsEnabled) {
            this.tlsEnabled = tlsEnabled;
            return this;
        }

        /**
         * Sets sslEnabled from enabled and registers receiver with the PushReceiverRegistry
         * singleton immediately, before build is called.
         */
        public Builder enablePushReceiver(boolean enabled, PushManager2.PushReceiverListener receiver) {
            this.sslEnabled = enabled;
            PushReceiverRegistry.getInstance().addPushReceiverListener(receiver);
            return this;
        }

        public Builder setProxyEnabled(boolean proxyEnabled) {
            this.proxyEnabled = proxyEnabled;
            return this;
        }

        public Builder setCertificates(InputStream... certificates) {
            this.certificates = certificates;
            return this;
        }

        public Builder setCacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public Builder setClusterId(String clusterId) {
            this.clusterId = clusterId;
            return this;
        }

        public Builder setVirtualHost(String virtualHost) {
            this.virtualHost = virtualHost;
            return this;
        }

        /**
         * Each call makes a new ClientConfig from the builder's current values and leaves the
         * builder unchanged, so it can be built again.
         */
        public ClientConfig build() {
            return new ClientConfig(this);
        }

        /**
         * Static accessors through which the ClientConfig constructor reads the builder's fields.
         */
        public static String getCharset(Builder builder) {
            return builder.charset;
        }

        public static int getBufferSize(Builder builder) {
            return builder.bufferSize;
        }

        public static boolean isAutoReconnect(Builder builder) {
            return builder.autoReconnect;
        }

        public static long getRetryDelay(Builder builder) {
            return builder.retryDelay;
        }

        public static long getTimeout(Builder builder) {
            return builder.timeout;
        }

        public static XmlElementHandler getRetryPolicy(Builder builder) {
            return builder.retryPolicy;
        }

        public static ConnectionStrategy getConnectionStrategy(Builder builder) {
            return builder.connectionStrategy;
        }

        public static boolean isKeepAliveEnabled(Builder builder) {
            return builder.keepAliveEnabled;
        }

        public static boolean isTlsEnabled(Builder builder) {
            return builder.tlsEnabled;
        }

        public static boolean isSslEnabled(Builder builder) {
            return builder.sslEnabled;
        }

        public static KeyProvider getCacheHandler(Builder builder) {
            return builder.cacheHandler;
        }

        public static String getAppKey(Builder builder) {
            return builder.appKey;
        }

        public static String getCacheDir(Builder builder) {
            return builder.cacheDir;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        /**
         * Returns a raw List, which the constructor assigns to a List<LTSocketClientAddress> field
         * as an unchecked conversion.
         */
        public static List getAddresses(Builder builder) {
            return builder.addresses;
        }


        public static boolean isVerifyEnabled(Builder builder) {
            return builder.verifyEnabled;
        }

        public static boolean isProxyEnabled(Builder builder) {
            return builder.proxyEnabled;
        }

        public static boolean isDebugEnabled(Builder builder) {
            return builder.debugEnabled;
        }

        public static InputStream[] getCertificates(Builder builder) {
            return builder.certificates;
        }

        public static String getClusterId(Builder builder) {
            return builder.clusterId;
        }

        public static String getVirtualHost(Builder builder) {
            return builder.virtualHost;
        }

        public static LTSocketClientAddress getAddress(Builder builder) {
            return builder.address;
        }
    }
}
