package unnamed;

import com.rabbitmq.client.Method;

/**
 * Declares no members; only gives Method another type name.
 */
public interface BridgeContract extends Method {
}
