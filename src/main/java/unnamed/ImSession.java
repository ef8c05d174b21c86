package unnamed;

import android.app.Application;

import com.syrorix.im.listener.LTIMClientListener;
import com.syrorix.im.logic.LTChatManager;
import com.syrorix.im.logic.LTIMClient;
import com.syrorix.im.logic.LTIMConfigure;
import com.syrorix.im.logic.LTUserConfigManager;
import com.syrorix.im.logic.LTUserManager;

/**
 * The app's entry to the chat engine (LTIMClient): starts it from the app's ClientConfig, tells
 * its state and takes its listeners; getInstance is the chat manager the screens send and load
 * messages through.
 */
public final class ImSession {
    private ImSession() {
    }

    /**
     * The ClientConfig's values go to the engine under its own names: the web API address
     * (appKey), the app id (clusterId), the biz type (virtualHost), socket TLS, the web
     * certificates, the attachment folder (cacheDir), external pushes (proxyEnabled), the
     * store browser (keepAliveEnabled) and the message summaries (connectionStrategy).
     */
    public static void init(Application application, ClientConfig config) {
        LTIMConfigure.Builder builder = new LTIMConfigure.Builder(application, config.getAppKey())
                .setAppId(config.getClusterId())
                .setBizType(config.getVirtualHost())
                .setCharsetName(config.getCharset())
                .setAppFolder(config.getCacheDir())
                .enableIMSSL(config.isTlsEnabled())
                .enableExternalPush(config.isProxyEnabled())
                .enableDebugDB(config.isKeepAliveEnabled())
                .setMsgSummaryGenerator(config.getConnectionStrategy());
        builder.enableSystemPush = config.isSslEnabled();
        if (config.getCertificates() != null) {
            builder.setWebCertificates(config.getCertificates());
        }
        LTIMClient.init(application, builder.build());
    }

    public static LTChatManager getInstance() {
        return LTIMClient.getChatManager();
    }

    public static boolean isOnline() {
        return LTIMClient.isIMConnected();
    }

    public static boolean isConnected() {
        return LTIMClient.isIMConnected();
    }

    public static boolean isLoggedIn() {
        return LTIMClient.isUserLogin();
    }

    public static void addConnectionListener(LTIMClientListener listener) {
        LTIMClient.addLTIMClientListener(listener);
    }

    public static void addLoginListener(LTUserManager.LTAutoLoginListener listener) {
        LTIMClient.addLTAutoLoginListener(listener);
    }

    public static void addConversationListener(LTUserConfigManager.LTUserConfigListener listener) {
        LTIMClient.setLTUserConfigListener(listener);
    }
}
