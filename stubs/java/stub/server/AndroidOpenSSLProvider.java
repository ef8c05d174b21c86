package stub.server;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Host fact, not part of the app: on a phone the TLS provider is called "AndroidOpenSSL", and the
 * chat client asks for it by that name (SSLContext.getInstance("TLS", "AndroidOpenSSL")). A JVM has
 * no provider of that name, so this one, installed when the chat stand-in starts, hands out
 * Conscrypt's TLS (what Android's provider is; Robolectric installs it) or the JVM's own under it.
 */
public class AndroidOpenSSLProvider extends Provider {
    public AndroidOpenSSLProvider() {
        super("AndroidOpenSSL", "1.0", "the JVM's TLS under the name Android gives its provider");
        put("SSLContext.TLS", TlsContext.class.getName());
        put("SSLContext.TLSv1.2", TlsContext.class.getName());
    }

    public static synchronized void install() {
        if (Security.getProvider("AndroidOpenSSL") == null) {
            Security.addProvider(new AndroidOpenSSLProvider());
        }
    }

    /** The JVM's TLS context, reached through the provider above. */
    public static class TlsContext extends SSLContextSpi {
        private final SSLContext jvm;

        public TlsContext() throws NoSuchAlgorithmException, NoSuchProviderException {
            // Conscrypt is what Android's provider is; the JVM's own TLS where Conscrypt is absent.
            jvm = Security.getProvider("Conscrypt") != null
                    ? SSLContext.getInstance("TLSv1.2", "Conscrypt") : SSLContext.getInstance("TLSv1.2", "SunJSSE");
        }

        @Override
        protected void engineInit(KeyManager[] km, TrustManager[] tm, SecureRandom sr) throws KeyManagementException {
            jvm.init(km, tm, sr);
        }

        @Override
        protected SSLSocketFactory engineGetSocketFactory() {
            return jvm.getSocketFactory();
        }

        @Override
        protected SSLServerSocketFactory engineGetServerSocketFactory() {
            return jvm.getServerSocketFactory();
        }

        @Override
        protected SSLEngine engineCreateSSLEngine() {
            return jvm.createSSLEngine();
        }

        @Override
        protected SSLEngine engineCreateSSLEngine(String host, int port) {
            return jvm.createSSLEngine(host, port);
        }

        @Override
        protected SSLSessionContext engineGetServerSessionContext() {
            return jvm.getServerSessionContext();
        }

        @Override
        protected SSLSessionContext engineGetClientSessionContext() {
            return jvm.getClientSessionContext();
        }
    }
}
