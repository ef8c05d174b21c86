package unnamed;

import java.io.IOException;

public class BasicAckFrame extends AmqpMethodBase implements AmqpMethod {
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
    public void writeArguments(AmqpWriter writer) throws IOException {
        writer.writeLong(deliveryTag);
        writer.writeBoolean(multiple);
    }

    /**
     * Public API - {@inheritDoc} */
    @Override
    public int getClassId() {
        return 60;
    }

    /**
     * Public API - {@inheritDoc} */
    @Override
    public int getMethodId() {
        return 80;
    }

    /**
     * Public API - {@inheritDoc} */
    @Override
    public String getMethodName() {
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
     * Construct a new BasicAckFrame and populate its fields by reading in the given AmqpReader.
     * @param reader;
     * @throws IOException;
     */
    public BasicAckFrame(AmqpReader reader) throws IOException {
        this(reader.readLong(), reader.readBoolean());
    }
}
