/*
 * Keeps the set of routes that have failed so callers can record them, check them and later clear
 * them. Each method synchronizes on the instance, and the set holds one entry per equal route in
 * insertion order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Route;

import java.util.LinkedHashSet;
import java.util.Set;

public final class RouteDatabase {
    public final Set<Route> failedRoutes = new LinkedHashSet<>();

    public final synchronized void removeFailedRoute(Route route) {
        Intrinsics.checkNotNull(route, "route");
        this.failedRoutes.remove(route);
    }

    public final synchronized void addFailedRoute(Route failedRoute) {
        Intrinsics.checkNotNull(failedRoute, "failedRoute");
        this.failedRoutes.add(failedRoute);
    }

    public final synchronized boolean containsFailedRoute(Route route) {
        Intrinsics.checkNotNull(route, "route");
        return this.failedRoutes.contains(route);
    }
}
