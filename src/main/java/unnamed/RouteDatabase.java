package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Synchronized record of failed routes. Insertion order is kept, and equal routes are stored once.
 */
public final class RouteDatabase {
    public final Set<ConnectionRoute> failedRoutes = new LinkedHashSet<>();

    public final synchronized void removeFailedRoute(ConnectionRoute route) {
        ParamChecks.checkNotNull(route, "route");
        this.failedRoutes.remove(route);
    }

    public final synchronized void addFailedRoute(ConnectionRoute failedRoute) {
        ParamChecks.checkNotNull(failedRoute, "failedRoute");
        this.failedRoutes.add(failedRoute);
    }

    public final synchronized boolean containsFailedRoute(ConnectionRoute route) {
        ParamChecks.checkNotNull(route, "route");
        return this.failedRoutes.contains(route);
    }
}
