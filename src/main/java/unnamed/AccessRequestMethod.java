/*
 * Models the AMQP access.request method (class id 30, method id 10) as a realm string plus five
 * flags. An instance is built either from a BitReader, in wire order, or from explicit values, and
 * writeArguments sends the fields back out in that same order. equals, hashCode and appendFields
 * cover the same six fields, so value comparison and the debug text stay consistent.
 */
package unnamed;

import com.rabbitmq.client.Method;
import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;

public class AccessRequestMethod extends AmqpMethod implements Method {

    public final String realm;
    public final boolean exclusive;
    public final boolean passive;
    public final boolean active;
    public final boolean write;
    public final boolean read;

    /** Populates an instance from the reader. */
    public AccessRequestMethod(
            BitReader reader
    ) throws IOException         {
        // Constructor arguments are evaluated left to right, so the string is read first and then
        // the booleans in exclusive, passive, active, write, read order; writeArguments must keep
        // this order.
        this(
                reader.readString(),
                reader.readBoolean(),
                reader.readBoolean(),
                reader.readBoolean(),
                reader.readBoolean(),
                reader.readBoolean()
        );
    }
    /** Public API - Construct a fully initialized instance of this method class. */
    public AccessRequestMethod(
            String realm,
            boolean exclusive,
            boolean passive,
            boolean active,
            boolean write,
            boolean read
    )        {
        // Rejecting null here lets equals call realm.equals without a null check.
        if(realm == null )
            throw new IllegalStateException("Invalid configuration: 'realm' must be non-null.");
        this.realm = realm;
        this.exclusive = exclusive;
        this.passive = passive;
        this.active = active;
        this.write = write;
        this.read = read;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match, not instanceof, so an instance of a subclass never compares equal.
        if (o == null || AccessRequestMethod.class != o.getClass()) return false;

        AccessRequestMethod that = (AccessRequestMethod) o;

        if(!realm.equals(that.realm )) return false;
        if(exclusive != that.exclusive) return false;
        if(passive != that.passive) return false;
        if(active != that.active) return false;
        if(write != that.write) return false;
        if(read != that.read) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Realm is never null after construction, so the zero branch is not taken; with all flags
        // false the result is realm.hashCode() multiplied by 31 five times, with int overflow
        // wrapping.
        result = 31 * result + (realm != null ? realm.hashCode() : 0);
        result = 31 * result + (exclusive ? 1 : 0);
        result = 31 * result + (passive ? 1 : 0);
        result = 31 * result + (active ? 1 : 0);
        result = 31 * result + (write ? 1 : 0);
        result = 31 * result + (read ? 1 : 0);
        return result;
    }

    @Override
    public void appendFields(StringBuilder  b) {
        b.append("(realm=");
        b.append(realm);
        b.append(", exclusive=");
        b.append(exclusive);
        b.append(", passive=");
        b.append(passive);
        b.append(", active=");
        b.append(active);
        b.append(", write=");
        b.append(write);
        b.append(", read=");
        b.append(read);
        b.append(")");
    }

    @Override
    public void writeArguments(MethodArgumentWriter writer) throws IOException {
        // The string is followed by five writeBit calls in the order the reader constructor
        // consumes them.
        writer.writeShortstr(realm);
        writer.writeBit(exclusive);
        writer.writeBit(passive);
        writer.writeBit(active);
        writer.writeBit(write);
        writer.writeBit(read);
    }

    /** Return true if this method is defined to carry content-bearing behaviour, false otherwise. */
    @Override
    public boolean hasContent() { return false; }

    /** Return the unsigned-short numeric identifier for this method's class. */
    @Override
    public int protocolClassId() { return 30; };

    /** Return the unsigned-short numeric identifier for this particular method. */
    @Override
    public int protocolMethodId() { return 10; };

    /** Return the human-friendly, C-style name for this method. */
    @Override
    public String protocolMethodName() { return "access.request"; };

}
