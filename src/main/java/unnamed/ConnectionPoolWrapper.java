/*
 * Holds one ConnectionPoolDelegate, built on TaskScheduler.INSTANCE when given limits; the
 * no-argument constructor allows 5 idle connections kept alive for 5 minutes.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class ConnectionPoolWrapper {
    public final ConnectionPoolDelegate delegate;

    public ConnectionPoolWrapper(ConnectionPoolDelegate delegate) {
        this.delegate = delegate;
    }

    public final ConnectionPoolDelegate getDelegate() {
        return this.delegate;
    }

    public ConnectionPoolWrapper(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this(new ConnectionPoolDelegate(TaskScheduler.INSTANCE, maxIdleConnections, keepAliveDuration, timeUnit));
    }

    public ConnectionPoolWrapper() {
        this(5, 5L, TimeUnit.MINUTES);
    }
}
