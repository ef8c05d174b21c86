/*
 * Callbacks keyed by a string id: open, close and error events, a shutdown signal passed to
 * onHeader, and messages with their envelope, properties and body bytes.
 */
package unnamed;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Envelope;
import com.rabbitmq.client.ShutdownSignalException;

import java.io.IOException;

public interface SessionCallback2 {
    void onClosed(String id);

    void onMessage(String id, Envelope envelope, AMQP.BasicProperties properties, byte[] data) throws IOException;

    void onHeader(String id, ShutdownSignalException info);

    void onOpened(String id);

    void onError(String id) throws IOException;
}
