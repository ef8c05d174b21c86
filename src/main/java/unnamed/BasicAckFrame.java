/*
 * Represents an AMQP basic.ack method that carries a 64-bit delivery tag and a multiple flag, and
 * cannot be changed once built. An instance is built from values or decoded from a BitReader.
 * writeArguments encodes the same two fields in the same order, so decoding and encoding stay
 * symmetric. equals and hashCode both use the two fields.
 */
package unnamed;

import com.rabbitmq.client.Method;
import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;

public class BasicAckFrame extends AmqpMethod implements Method {
    public final long deliveryTag;
    public final boolean multiple;

    public BasicAckFrame(long deliveryTag, boolean multiple) {
        this.deliveryTag = deliveryTag;
        this.multiple = multiple;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || BasicAckFrame.class != o.getClass()) {
            return false;
        }
        BasicAckFrame that = (BasicAckFrame) o;
        if(deliveryTag != that.deliveryTag) {
            return false;
        }
        if(multiple != that.multiple) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // The long tag is folded into an int by XORing its high and low halves. For deliveryTag 1
        // and multiple true, result goes 0, then 1, then 31 * 1 + 1 = 32.
        result = 31 * result + (int) (deliveryTag ^ (deliveryTag >>> 32));
        result = 31 * result + (multiple ? 1 : 0);
        return result;
    }

    @Override
    public void appendFields(StringBuilder sb) {
        sb.append("(");
        sb.append("delivery-tag=");
        sb.append(deliveryTag);
        sb.append(", ");
        sb.append("multiple=");
        sb.append(multiple);
        sb.append(")");
    }

    @Override
    public void writeArguments(MethodArgumentWriter writer) throws IOException {
        writer.writeLonglong(deliveryTag);
        writer.writeBit(multiple);
    }

    /**
     * Public API - {@inheritDoc} */
    @Override
    public int protocolClassId() {
        return 60;
    }

    /**
     * Public API - {@inheritDoc} */
    @Override
    public int protocolMethodId() {
        return 80;
    }

    /**
     * Public API - {@inheritDoc} */
    @Override
    public String protocolMethodName() {
        return "basic.ack";
    }

    public long getDeliveryTag() {
        return deliveryTag;
    }

    public boolean isMultiple() {
        return multiple;
    }

    /**
     * Public API - {@inheritDoc} */
    @Override
    public boolean hasContent() {
        return false;
    }

    /**
     * Construct a new BasicAckFrame and populate its fields by reading in the given BitReader.
     * @param reader;
     * @throws IOException;
     */
    public BasicAckFrame(BitReader reader) throws IOException {
        // Arguments are evaluated left to right, so the long is read before the boolean, which
        // matches the wire order.
        this(reader.readLong(), reader.readBoolean());
    }
}
