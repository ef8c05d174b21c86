/*
 * Models the AMQP connection.secure method, which carries a single challenge long string. The
 * challenge is checked for null on construction, decoded from a BitReader and written as a long
 * string, and it alone drives equals, hashCode and the printed form.
 */
package unnamed;

import com.rabbitmq.client.AMQP;

import com.rabbitmq.client.LongString;
import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;

public class SecureConnectionFrame extends AmqpMethod implements AMQP.Connection.Secure {
    public final LongString challenge;

    public SecureConnectionFrame(
            LongString challenge
    ) {
        if(challenge==null) {
            throw new IllegalStateException("Invalid configuration: 'challenge' must be non-null.");
        }
        this.challenge = challenge;
    }
    public SecureConnectionFrame(BitReader reader) throws IOException {
        // Reads the one argument through readDecimal; the result must be non-null, or the main
        // constructor throws.
        this(reader.readDecimal()
        );
    }

    @Override
    public void writeArguments(MethodArgumentWriter writer) throws IOException {
writer.writeLongstr(challenge);
    }

    /**
     * Returns false because connection.secure has no content header or body frames after it.
     */
    @Override
    public boolean hasContent() {
        return false;
    }

    /**
     * Class id 10 is the AMQP connection class, and method id 20 within it is secure.
     */
    @Override
    public int protocolClassId() {
        return 10;
    }

    @Override
    public int protocolMethodId() {
        return 20;
    }

    @Override
    public String protocolMethodName() {
        return "connection.secure";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SecureConnectionFrame.class != o.getClass()) return false;
        SecureConnectionFrame that = (SecureConnectionFrame) o;
        if (challenge != null ? !challenge.equals(that.challenge) : that.challenge != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (challenge != null ? challenge.hashCode() : 0);
        return result;
    }

    @Override
    public LongString getChallenge() {
        return challenge;
    }

    @Override
    public void appendFields(StringBuilder buf) {
        // Prints "(challenge=...)" using the challenge's own toString.
        buf.append("(challenge=");
        buf.append(challenge);
        buf.append(")");
    }
}
