/*
 * Adds nothing to RabbitMQ's Method; the nested factory returns a new ConnectionCloseOk on each
 * call.
 */
package unnamed;

import com.rabbitmq.client.Method;

public interface Transport extends Method {

    final class TransportFactory {
        public Transport createTransport() {
            return new ConnectionCloseOk();
        }
    }
}
