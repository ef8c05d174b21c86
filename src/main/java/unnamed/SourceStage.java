package unnamed;

import com.rabbitmq.client.Method;

/**
 * Adds no members of its own beyond Method.
 */
public interface SourceStage extends Method {
}
