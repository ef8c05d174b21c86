/*
 * Models the AMQP basic.get-ok method, the reply that carries one message fetched from a queue, as
 * an immutable value. It is built from field values or read off a BitReader, and writeArguments
 * emits the same five fields in the same order, so a written frame reads back into an equal
 * object. equals and hashCode cover all five fields, and hasContent reports that message content
 * follows the method.
 */
package unnamed;

import java.io.IOException;

/**
 * The basic.get-ok method.
 */
public class BasicGetOk extends AmqpMethod implements GetOkMethod {
	
	public final long deliveryTag;
    public final boolean redelivered;
    public final String exchange;
    public final String routingKey;
    public final int messageCount;
    
	/**
	 * A null exchange or routing key raises IllegalStateException; the fields are set before the
	 * check, but the throw means no instance is returned.
	 */
	public BasicGetOk(long deliveryTag, boolean redelivered, String exchange, String routingKey, int messageCount) {
		super();
		this.deliveryTag = deliveryTag;
		this.redelivered = redelivered;
		this.exchange = exchange;
		if(exchange == null) {
            throw new IllegalStateException("Invalid configuration: 'exchange' must be non-null.");
        }
		this.routingKey = routingKey;
		if(routingKey == null) {
            throw new IllegalStateException("Invalid configuration: 'routingKey' must be non-null.");
        }
		this.messageCount = messageCount;
	}
	
	/**
	 * Reads delivery tag, redelivered flag, exchange, routing key and message count; this order
	 * must match writeArguments or a round trip would mix up the fields.
	 */
	public BasicGetOk(BitReader reader) throws IOException {
        this(reader.readLong(),
                reader.readBoolean(),
                reader.readString(),
                reader.readString(),
                reader.readInt());
    }
	
	@Override
    public void appendFields(StringBuilder builder) {
        builder.append("(");
        builder.append("delivery-tag").append("=").append(this.deliveryTag);
        builder.append(", redelivered").append("=").append(this.redelivered);
        builder.append(", exchange").append("=").append(this.exchange);
        builder.append(", routing-key").append("=").append(this.routingKey);
        builder.append(", message-count").append("=").append(this.messageCount);
        builder.append(")");
    }
	
	@Override
    public void writeArguments(FrameWriter writer) throws IOException {
    	writer.writeLong(deliveryTag);
        writer.writeBoolean(this.redelivered);
        writer.writeString(exchange);
        writer.writeString(routingKey);
        writer.writeInt(messageCount);
    }

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
        if (o == null || BasicGetOk.class != o.getClass()) return false;

        BasicGetOk other = (BasicGetOk) o;

        if(this.deliveryTag != other.deliveryTag) return false;
        if(redelivered != other.redelivered) return false;
        if(this.exchange != null ? !this.exchange.equals(other.exchange) : other.exchange != null) return false;
        if(this.routingKey != null ? !this.routingKey.equals(other.routingKey) : other.routingKey != null) return false;
        if(this.messageCount != other.messageCount) return false;

        return true;
	}
	
	@Override
    public int hashCode() {
        int result = 0;
        // Folds the high 32 bits of the long tag into the low ones before the int cast, so tags
        // that differ only above bit 31 still hash apart; a tag of 2^32 gives 2^32 ^ 1, which
        // casts to 1 rather than 0.
        result = 31 * result + ((int) (deliveryTag ^ (deliveryTag >>> 32)));
        result = 31 * result + (redelivered ? 1 : 0);
        result = 31 * result + (exchange != null ? exchange.hashCode() : 0);
        result = 31 * result + (routingKey != null ? routingKey.hashCode() : 0);
        result = 31 * result + messageCount;
        return result;
    }

	@Override
	public int getClassId() {
		// 60 and 71 are the AMQP class and method ids that identify basic.get-ok on the wire.
		return 60;
	}

	@Override
	public int getMethodId() {
		return 71;
	}

	@Override
	public String getMethodName() {
		return "basic.get-ok";
	}

	@Override
	public boolean hasContent() {
		return true;
	}

}
