package unnamed;

import com.rabbitmq.client.Method;

/**
 * Adds a string identifier to Method.
 */
public interface Identifiable extends Method {
    String getIdentifier();
}
