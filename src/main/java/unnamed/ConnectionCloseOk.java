/*
 * Represents the AMQP connection.close-ok method, which has no arguments. Serializing writes
 * nothing, reading consumes nothing, and its text form is just empty parentheses.
 */
package unnamed;

import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;

/**
 * AMQP method {@code connection.close-ok}.
 */
public class ConnectionCloseOk extends AmqpMethod implements Transport {

    public ConnectionCloseOk() {
    }

    @Override
    public void appendFields(StringBuilder acc) {
        acc.append("()");
    }

    /**
     * Empty because the method has no fields; the reading constructor likewise reads nothing,
     * keeping both directions in step.
     */
    @Override
    public void writeArguments(MethodArgumentWriter __w) throws IOException {
    }

    /**
     * Reads the method from {@code reader}; the method has no arguments.
     *
     * @param  reader
     * @throws IOException
     */
    public ConnectionCloseOk(BitReader reader) throws IOException {
        this(
        );
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public int protocolClassId() {
        return 0x0A;  // 10
    }

    @Override
    public int protocolMethodId() {
        return 0x33;  // 51
    }

    @Override
    public String protocolMethodName() {
        return "connection.close-ok";
    }

}
