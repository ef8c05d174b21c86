package unnamed;

import com.rabbitmq.client.Method;

/**
 * Adds nothing beyond Method.
 */
public interface ChannelHandler extends Method {

}
