/*
 * Models the AMQP basic.deliver method, which hands a message to a consumer. Its five arguments
 * are checked for null on construction, decoded from a BitReader or encoded to a
 * MethodArgumentWriter in the same fixed order, and compared, hashed and printed field by field.
 * Once built, the three string fields are never null, because the main constructor throws
 * IllegalStateException otherwise.
 */
package unnamed;

import com.rabbitmq.client.Method;
import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;

public class BasicDeliverFrame extends AmqpMethod implements Method {
    public final String consumerTag;
    public final long deliveryTag;
    public final boolean redelivered;
    public final String exchange;
    public final String routingKey;

    public BasicDeliverFrame(
            String consumerTag,
            long deliveryTag,
            boolean redelivered,
            String exchange,
            String routingKey
    ) {
        // The delivery tag and the redelivered flag are primitives, so only the three strings need
        // a null check.
        if(consumerTag==null) {
            throw new IllegalStateException("Invalid configuration: 'consumerTag' must be non-null.");
        }
        if(exchange==null) {
            throw new IllegalStateException("Invalid configuration: 'exchange' must be non-null.");
        }
        if(routingKey==null) {
            throw new IllegalStateException("Invalid configuration: 'routingKey' must be non-null.");
        }
        this.consumerTag = consumerTag;
        this.deliveryTag = deliveryTag;
        this.redelivered = redelivered;
        this.exchange = exchange;
        this.routingKey = routingKey;
    }
    /**
     * Reads arguments in wire order: consumer tag, delivery tag, redelivered bit, exchange,
     * routing key. This order must match writeArguments, or fields would be decoded into the wrong
     * slots.
     */
    public BasicDeliverFrame(BitReader reader) throws IOException {
        this(reader.readString(),
                reader.readLong(),
                reader.readBoolean(),
                reader.readString(),
                reader.readString()
        );
    }

    @Override
    public void writeArguments(MethodArgumentWriter writer) throws IOException {
writer.writeShortstr(consumerTag);
        writer.writeLonglong(deliveryTag);
        writer.writeBit(redelivered);
        writer.writeShortstr(exchange);
        writer.writeShortstr(routingKey);
    }

    /**
     * Returns true because, in AMQP, basic.deliver is followed by a content header and body frames
     * carrying the message itself.
     */
    @Override
    public boolean hasContent() {
        return true;
    }

    /**
     * Class id 60 is the AMQP basic class, and method id 60 within it is deliver.
     */
    @Override
    public int protocolClassId() {
        return 60;
    }

    @Override
    public int protocolMethodId() {
        return 60;
    }

    @Override
    public String protocolMethodName() {
        return "basic.deliver";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly the same class, so a subclass instance never equals a
        // BasicDeliverFrame.
        if (o == null || BasicDeliverFrame.class != o.getClass()) return false;
        BasicDeliverFrame that = (BasicDeliverFrame) o;
        if (consumerTag != null ? !consumerTag.equals(that.consumerTag) : that.consumerTag != null)
            return false;
        if (deliveryTag != that.deliveryTag) return false;
        if (redelivered != that.redelivered) return false;
        if (exchange != null ? !exchange.equals(that.exchange) : that.exchange != null)
            return false;
        if (routingKey != null ? !routingKey.equals(that.routingKey) : that.routingKey != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (consumerTag != null ? consumerTag.hashCode() : 0);
        // Folds the 64-bit tag into 32 bits by XORing its high and low halves, as Long.hashCode
        // does; a tag of 5 contributes 5.
        result = 31 * result + (int) (deliveryTag ^ (deliveryTag >>> 32));
        result = 31 * result + (redelivered ? 1 : 0);
        result = 31 * result + (exchange != null ? exchange.hashCode() : 0);
        result = 31 * result + (routingKey != null ? routingKey.hashCode() : 0);
        return result;
    }

    public String getConsumerTag() {
        return consumerTag;
    }

    public long getDeliveryTag() {
        return deliveryTag;
    }

    public boolean isRedelivered() {
        return redelivered;
    }

    /**
     * For sample values this appends "(consumer-tag=ctag, delivery-tag=5, redelivered=false,
     * exchange=ex, routing-key=rk)".
     */
    @Override
    public void appendFields(StringBuilder buf) {
        buf.append("(consumer-tag=");
        buf.append(consumerTag);
        buf.append(", delivery-tag=");
        buf.append(deliveryTag);
        buf.append(", redelivered=");
        buf.append(redelivered);
        buf.append(", exchange=");
        buf.append(exchange);
        buf.append(", routing-key=");
        buf.append(routingKey);
        buf.append(")");
    }

    public String getExchange() {
        return exchange;
    }

    public String getRoutingKey() {
        return routingKey;
    }
}
