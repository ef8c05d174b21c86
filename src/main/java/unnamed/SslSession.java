package unnamed;

import com.rabbitmq.client.impl.nio.NioParams;

import javax.net.ssl.SSLEngine;

/**
 * Pairs an NioParams with its SSLEngine. Both are fixed at construction and are not checked for
 * null.
 */
public class SslSession {
    public final NioParams session;
    public final SSLEngine engine;

    public SslSession(NioParams session, SSLEngine engine) {
        this.session = session;
        this.engine = engine;
    }

    public NioParams getSession() {
        return session;
    }

    public SSLEngine getEngine() {
        return engine;
    }
}
