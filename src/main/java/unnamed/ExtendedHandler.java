package unnamed;

import com.rabbitmq.client.Method;

/**
 * Adds no members; it only marks a Method subtype.
 */
public interface ExtendedHandler extends Method {
}
