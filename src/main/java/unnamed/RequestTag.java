package unnamed;

import com.rabbitmq.client.Method;

/**
 * Marker type that adds no members beyond Method.
 */
public interface RequestTag extends Method {
}
