/*
 * Models the AMQP queue.declare method (class 50, method 10) as an immutable value with no content
 * body. It is built from fields or read from a BitReader, and writeArguments writes the same
 * fields in the same order: ticket, queue name, five flag bits, argument table. equals and
 * hashCode cover all eight fields, so requests with equal settings compare equal and hash alike.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class QueueDeclareRequest extends AmqpMethod implements QueueDeclare {

    public final int ticket;
    public final String queue;
    public final boolean passive;
    public final boolean durable;
    public final boolean exclusive;
    public final boolean autoDelete;
    public final boolean noWait;
    public final Map<String, Object> arguments;

    public QueueDeclareRequest(int ticket, String queue,
                               boolean passive, boolean durable,
                               boolean exclusive, boolean autoDelete,
                               boolean noWait, Map<String, Object> arguments) {
        // Only null is rejected; an empty queue name passes.
        if (queue == null) {
            throw new IllegalStateException("Invalid configuration: 'queue' must be non-null.");
        }

        this.ticket = ticket;
        this.queue = queue;
        this.passive = passive;
        this.durable = durable;
        this.exclusive = exclusive;
        this.autoDelete = autoDelete;
        this.noWait = noWait;
        // The arguments are copied into an unmodifiable map, so later changes to the caller's map
        // do not alter this request. Null stays null and is not turned into an empty map.
        this.arguments = (arguments == null)
                ? null
                : Collections.unmodifiableMap(new HashMap<>(arguments));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is compared, so an instance of a subclass never equals a plain
        // QueueDeclareRequest.
        if (o == null || QueueDeclareRequest.class != o.getClass()) return false;

        QueueDeclareRequest other = (QueueDeclareRequest) o;
        // The negated ternaries compare queue and arguments safely when either side is null.
        return (ticket == other.ticket)
                && !(queue != null ? !queue.equals(other.queue) : other.queue != null)
                && !(passive != other.passive)
                && !(durable != other.durable)
                && !(exclusive != other.exclusive)
                && !(autoDelete != other.autoDelete)
                && !(noWait != other.noWait)
                && !(arguments != null ? !arguments.equals(other.arguments) : other.arguments != null);

    }

    @Override
    public int hashCode() {
        int result = 0;
        // Each field is folded in with the usual 31 multiplier, so field order changes the result.
        // Each boolean adds 1 or 0.
        result = (31 * result) + ticket;
        result = (31 * result) + (queue != null ? queue.hashCode() : 0);
        result = (31 * result) + (passive ? 1 : 0);
        result = (31 * result) + (durable ? 1 : 0);
        result = (31 * result) + (exclusive ? 1 : 0);
        result = (31 * result) + (autoDelete ? 1 : 0);
        result = (31 * result) + (noWait ? 1 : 0);
        result = (31 * result) + (arguments != null ? arguments.hashCode() : 0);
        return result;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public int getClassId() {
        return 50;
    }

    @Override
    public int getMethodId() {
        return 10;
    }

    @Override
    public String getMethodName() {
        return "queue.declare";
    }

    @Override
    public void appendFields(StringBuilder sb) {
        // Example output: (ticket=0, queue=q, passive=false, durable=true, exclusive=false,
        // auto-delete=false, nowait=false, arguments=null).
        sb.append("(");
        sb.append("ticket=");
        sb.append(ticket);
        sb.append(", ");
        sb.append("queue=");
        sb.append(queue);
        sb.append(", ");
        sb.append("passive=");
        sb.append(passive);
        sb.append(", ");
        sb.append("durable=");
        sb.append(durable);
        sb.append(", ");
        sb.append("exclusive=");
        sb.append(exclusive);
        sb.append(", ");
        sb.append("auto-delete=");
        sb.append(autoDelete);
        sb.append(", ");
        sb.append("nowait=");
        sb.append(noWait);
        sb.append(", ");
        sb.append("arguments=");
        sb.append(arguments);
        sb.append(")");
    }

    @Override
    public void writeArguments(FrameWriter writer) throws IOException {
        // The field order must match the BitReader constructor, or decoding would assign values to
        // the wrong fields.
        writer.writeShort(ticket);
        writer.writeShortString(queue);
        writer.writeBit(passive);
        writer.writeBit(durable);
        writer.writeBit(exclusive);
        writer.writeBit(autoDelete);
        writer.writeBit(noWait);
        writer.writeTable(arguments);
    }

    public QueueDeclareRequest(BitReader reader) throws IOException {
        // Java evaluates arguments left to right, so the reads follow wire order. A decoded null
        // queue would throw like a direct call.
        this(reader.readShort(),
                reader.readShortString(),
                reader.readBit(),
                reader.readBit(),
                reader.readBit(),
                reader.readBit(),
                reader.readBit(),
                reader.readTable());
    }
}
