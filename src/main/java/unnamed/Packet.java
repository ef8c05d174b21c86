/*
 * A RabbitMQ client Method type that adds no members of its own.
 */
package unnamed;

import com.rabbitmq.client.Method;

public interface Packet extends Method {
}
