/*
 * Models the argument-free AMQP tx.commit-ok method, class 90 and method 21. Nothing is read from
 * the BitReader, nothing is written, no content follows, and the printed form is "()".
 */
package unnamed;

import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;

public class TxCommitOkFrame extends AmqpMethod implements ExtendedHandler {
    public TxCommitOkFrame(
    ) {
    }

    /**
     * Consumes no bytes, since the method has no arguments.
     */
    public TxCommitOkFrame(BitReader reader) throws IOException {
        this(
        );
    }

    @Override
    public void writeArguments(MethodArgumentWriter writer) throws IOException {

    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public int protocolClassId() {
        return 90;
    }

    @Override
    public int protocolMethodId() {
        return 21;
    }

    @Override
    public String protocolMethodName() {
        return "tx.commit-ok";
    }

    @Override
    public void appendFields(StringBuilder buf) {
        buf.append("()");
    }
}
