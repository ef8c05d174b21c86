/*
 * Interface adding no members to the AMQP Channel.Open method type.
 */
package unnamed;

import com.rabbitmq.client.AMQP;

public interface TrackSource extends AMQP.Channel.Open {
}
