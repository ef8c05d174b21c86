/*
 * Represents the AMQP basic.cancel-ok method, which carries one consumer tag. An instance is built
 * either from a tag or by reading that tag from a BitReader. When serialized, it writes the tag
 * back as a short string. Equality and hashing depend on the tag alone.
 */
package unnamed;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;

/**
 * AMQP method {@code basic.cancel-ok}.
 */
public class BasicCancelOk extends AmqpMethod implements AMQP.Basic.CancelOk {
    /**
     * Set once by the tag constructor, which rejects null; the reading constructor delegates to
     * it, so every instance holds a non-null tag.
     */
    private final String consumerTag;

    public BasicCancelOk(String consumerTag) {
        if (consumerTag == null) {
            throw new IllegalStateException(

                    "Invalid configuration: 'consumerTag' must be non-null.");
        }

        this.consumerTag = consumerTag;
    }

    @Override
    public String getConsumerTag() {
        return consumerTag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact runtime classes, so a subclass instance never equals a BasicCancelOk,
        // even with the same tag.
        if (o == null || BasicCancelOk.class != o.getClass()) return false;

        BasicCancelOk other = (BasicCancelOk) o;

        return

                (consumerTag == null ? other.getConsumerTag() == null :
                        consumerTag.equals(other.getConsumerTag()));
    }

    @Override
    public int hashCode() {
        int result = 0;

        // With a single field this yields the tag's own hash code, since 31 * 0 adds nothing; e.g.
        // tag "a" gives 97.
        result = 31 * result + (consumerTag == null ? 0 : consumerTag.hashCode());
        return result;
    }

    @Override
    public void appendFields(StringBuilder acc) {
        // Extends the caller's builder with text such as (consumer-tag=abc) rather than returning
        // a new string.
        acc.append("(");

        // consumerTag
        acc.append("consumer-tag=").append(consumerTag).append(')');
    }

    @Override
    public void writeArguments(MethodArgumentWriter __w) throws IOException {

        // The tag is the only argument, written as a short string; the reading constructor below
        // must consume exactly this one field.
        __w.writeShortstr(consumerTag);
    }

    /**
     * Reads the method arguments from {@code reader}.
     *
     * @param reader
     * @throws IOException
     */
    public BasicCancelOk(BitReader reader) throws IOException {
        // Delegates to the tag constructor, so a null value from the reader fails the same null
        // check.
        this(

                reader.readString());
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public int protocolClassId() {
        // The pair (60, 31) is what identifies basic.cancel-ok in an AMQP method frame.
        return 0x3C;  // 60
    }

    @Override
    public int protocolMethodId() {
        return 0x1F;  // 31
    }

    @Override
    public String protocolMethodName() {
        return "basic.cancel-ok";
    }
}
