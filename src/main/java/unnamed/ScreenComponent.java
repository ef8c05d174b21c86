package unnamed;

import com.rabbitmq.client.Method;

/**
 * Adds no members to Method, so it differs only as a type.
 */
public interface ScreenComponent extends Method {

}
