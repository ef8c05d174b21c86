package unnamed;

import com.rabbitmq.client.Method;

/**
 * Declares no members of its own beyond those of Method.
 */
public interface ExtendedTransport extends Method {
}
