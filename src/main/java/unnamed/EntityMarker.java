package unnamed;

import com.rabbitmq.client.Method;

/**
 * A marker type that adds no members of its own to Method.
 */
public interface EntityMarker extends Method {
}
