/*
 * Represents the AMQP connection.blocked method, whose only argument is a reason string that is
 * also exposed as the item's title. An instance is built directly or decoded from a BitReader, and
 * writeArguments encodes the reason as an AMQP short string. The reason is non-null after
 * construction, so equality and hashing depend only on its text.
 */
package unnamed;

import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;

public class ConnectionBlockedFrame extends AmqpMethod implements TitledItem {

    public final String reason;

    public ConnectionBlockedFrame(String reason) {
        // Null is rejected here, and this also covers the BitReader constructor when readString
        // yields null.
        if(reason == null) {
            throw new IllegalStateException("Invalid configuration: 'reason' must be non-null.");
        }
        this.reason = reason;
    }

    /**
     * Public API - {@inheritDoc} */
    @Override
    public String getTitle() {
        return this.reason;
    }


    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || ConnectionBlockedFrame.class != o.getClass()) {
            return false;
        }
        ConnectionBlockedFrame that = (ConnectionBlockedFrame) o;
        if(reason != null ? !reason.equals(that.reason)
                : that.reason != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // With a non-null reason this equals reason.hashCode(), since 31 * 0 adds nothing.
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        return result;
    }

    @Override
    public void appendFields(StringBuilder sb) {
        sb.append("(");
        sb.append("reason=");
        sb.append(reason);
        sb.append(")");
    }

    @Override
    public void writeArguments(MethodArgumentWriter writer) throws IOException {
        // An AMQP short string carries a one-octet length, so the encoded reason is limited to 255
        // bytes.
        writer.writeShortstr(reason);
    }

    /**
     * Public API - {@inheritDoc} */
    @Override
    public int protocolClassId() {
        return 10;
    }

    /**
     * Public API - {@inheritDoc} */
    @Override
    public int protocolMethodId() {
        return 60;
    }

    /**
     * Public API - {@inheritDoc} */
    @Override
    public String protocolMethodName() {
        return "connection.blocked";
    }

    /**
     * Public API - {@inheritDoc} */
    @Override
    public boolean hasContent() {
        return false;
    }

    /**
     * Construct a new ConnectionBlockedFrame and populate its fields by reading in the given BitReader.
     * @param reader;
     * @throws IOException;
     */
    public ConnectionBlockedFrame(BitReader reader) throws IOException {
        this(reader.readString());
    }
}
