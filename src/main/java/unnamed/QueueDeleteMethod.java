/*
 * Models the AMQP queue.delete method (class id 50, method id 40): a ticket, a queue name and
 * three flags. An instance is built from an AmqpReader in wire order or from explicit values, and
 * writeArguments writes the fields back in that same order. equals, hashCode and appendFields
 * cover the same five fields.
 */
package unnamed;

import java.io.IOException;

public class QueueDeleteMethod extends AmqpMethodBase implements QueueCommand {

    public final int ticket;
    public final String queue;
    public final boolean ifUnused;
    public final boolean ifEmpty;
    public final boolean noWait;

    /** Populates an instance from the reader. */
    public QueueDeleteMethod(
            AmqpReader reader
    ) throws IOException         {
        // Arguments are evaluated left to right: the short ticket, then the queue name, then
        // ifUnused, ifEmpty and noWait; writeArguments mirrors this order.
        this(
                reader.readShort(),
                reader.readString(),
                reader.readBoolean(),
                reader.readBoolean(),
                reader.readBoolean()
        );
    }
    /** Public API - Construct a fully initialized instance of this method class. */
    public QueueDeleteMethod(
            int ticket,
            String queue,
            boolean ifUnused,
            boolean ifEmpty,
            boolean noWait
    )        {
        this.ticket = ticket;
        // A null queue is rejected here, which is what lets equals dereference queue without a
        // check.
        if(queue == null )
            throw new IllegalStateException("Invalid configuration: 'queue' must be non-null.");
        this.queue = queue;
        this.ifUnused = ifUnused;
        this.ifEmpty = ifEmpty;
        this.noWait = noWait;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match, so an instance of a subclass never equals this class.
        if (o == null || QueueDeleteMethod.class != o.getClass()) return false;

        QueueDeleteMethod that = (QueueDeleteMethod) o;

        if(ticket != that.ticket) return false;
        if(!queue.equals(that.queue )) return false;
        if(ifUnused != that.ifUnused) return false;
        if(ifEmpty != that.ifEmpty) return false;
        if(noWait != that.noWait) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // The ticket seeds the hash, and each later field multiplies by 31 and then adds its own
        // value; the flags add 1 or 0.
        result = 31 * result + ticket;
        result = 31 * result + (queue != null ? queue.hashCode() : 0);
        result = 31 * result + (ifUnused ? 1 : 0);
        result = 31 * result + (ifEmpty ? 1 : 0);
        result = 31 * result + (noWait ? 1 : 0);
        return result;
    }

    @Override
    public void appendFields(StringBuilder  b) {
        b.append("(ticket=");
        b.append(ticket);
        b.append(", queue=");
        b.append(queue);
        b.append(", if-unused=");
        b.append(ifUnused);
        b.append(", if-empty=");
        b.append(ifEmpty);
        b.append(", nowait=");
        b.append(noWait);
        b.append(")");
    }

    @Override
    public void writeArguments(AmqpWriter writer) throws IOException {
        // The field order must match the reader constructor, or decoding a written method would
        // shift every field.
        writer.writeShort(ticket);
        writer.writeString(queue);
        writer.writeBoolean(ifUnused);
        writer.writeBoolean(ifEmpty);
        writer.writeBoolean(noWait);
    }

    /** Return true if this method is defined to carry content-bearing behaviour, false otherwise. */
    @Override
    public boolean hasContent() { return false; }

    /** Return the unsigned-short numeric identifier for this method's class. */
    @Override
    public int getClassId() { return 50; };

    /** Return the unsigned-short numeric identifier for this particular method. */
    @Override
    public int getMethodId() { return 40; };

    /** Return the human-friendly, C-style name for this method. */
    @Override
    public String getMethodName() { return "queue.delete"; };
}
