/*
 * Immutable value describing a publish request. The main constructor rejects a null exchange or
 * routing key, and the BitReader constructor reads the five fields back in the order
 * writeArguments writes them. Equality, hashing and appendFields all cover the same five fields,
 * and hasContent reports that a content body accompanies this method.
 */
package unnamed;

import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;

public class BasicPublish extends AmqpMethod implements TransportRequest
{
    /**
     * Written first, as a short, by writeArguments and read back first by the BitReader
     * constructor.
     */
    public final int ticket;
    public final String exchange;
    public final String routingKey;
    public final boolean mandatory;
    public final boolean immediate;

    public BasicPublish(int ticket, String exchange, String routingKey, boolean mandatory, boolean immediate)
    {
        // A null exchange or routing key aborts construction with IllegalStateException. The
        // BitReader constructor goes through here too, so decoded instances pass the same checks.
        if (exchange == null)
            throw new IllegalStateException("Invalid configuration: 'exchange' must be non-null.");
        if (routingKey == null)
            throw new IllegalStateException("Invalid configuration: 'routingKey' must be non-null.");
        this.ticket = ticket;
        this.exchange = exchange;
        this.routingKey = routingKey;
        this.mandatory = mandatory;
        this.immediate = immediate;
    }

    @Override
    public int protocolClassId()
    {
        // Fixed class and method ids that go together with the name returned by
        // protocolMethodName.
        return 60;
    }

    @Override
    public int protocolMethodId()
    {
        return 40;
    }

    @Override
    public String protocolMethodName() {
        return "basic.publish";
    }

    @Override
    public boolean hasContent() {
        // Always true, so callers treat this method as followed by a content body.
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (o.getClass() != BasicPublish.class)) return false;
        BasicPublish other = (BasicPublish) o;
        return
          (ticket == other.ticket) &&
          ((exchange == null) ? (other.exchange == null) : exchange.equals(other.exchange)) &&
          ((routingKey == null) ? (other.routingKey == null) : routingKey.equals(other.routingKey)) &&
          (mandatory == other.mandatory) &&
          (immediate == other.immediate);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Folds the fields with a 31 multiplier in declaration order, counting each boolean as 1
        // or 0, so it agrees with equals over the same five fields.
        result = 31 * result + ticket;
        result = 31 * result + ((exchange == null) ? 0 : exchange.hashCode());
        result = 31 * result + ((routingKey == null) ? 0 : routingKey.hashCode());
        result = 31 * result + (mandatory ? 1 : 0);
        result = 31 * result + (immediate ? 1 : 0);
        return result;
    }

    @Override
    public void appendFields(StringBuilder sb)
    {
        sb.append("(ticket=");
        sb.append(ticket);
        sb.append(", exchange=");
        sb.append(exchange);
        sb.append(", routing-key=");
        sb.append(routingKey);
        sb.append(", mandatory=");
        sb.append(mandatory);
        sb.append(", immediate=");
        sb.append(immediate);
        sb.append(")");
    }

    @Override
    public void writeArguments(MethodArgumentWriter writer)
      throws IOException
    {
        // The write order is short, two short strings, then two bits. The reading constructor must
        // consume them in exactly this order, or fields would be misassigned on decode.
        writer.writeShort(ticket);
        writer.writeShortstr(exchange);
        writer.writeShortstr(routingKey);
        writer.writeBit(mandatory);
        writer.writeBit(immediate);
    }

    public BasicPublish(BitReader reader)
      throws IOException
    {
        // Java evaluates these arguments left to right, so the reads consume the stream in the
        // same order writeArguments produced it.
        this(reader.readShort(),
             reader.readString(),
             reader.readString(),
             reader.readBoolean(),
             reader.readBoolean());
    }
}
