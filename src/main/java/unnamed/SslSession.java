package unnamed;

import javax.net.ssl.SSLEngine;

/**
 * Pairs an SslChannel with its SSLEngine. Both are fixed at construction and are not checked for
 * null.
 */
public class SslSession {
    public final SslChannel session;
    public final SSLEngine engine;

    public SslSession(SslChannel session, SSLEngine engine) {
        this.session = session;
        this.engine = engine;
    }

    public SslChannel getSession() {
        return session;
    }

    public SSLEngine getEngine() {
        return engine;
    }
}
