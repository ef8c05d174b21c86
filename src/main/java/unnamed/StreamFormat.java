package unnamed;

import com.rabbitmq.client.Method;

/**
 * A Method subtype that adds no members.
 */
public interface StreamFormat extends Method {
}
