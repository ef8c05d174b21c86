package unnamed;

import java.io.IOException;

/**
 * AMQP exchange.declare-ok, class 40 method 11. It has no arguments, so nothing is read or
 * written.
 */
public class ExchangeDeclareOk extends AmqpMethod implements DeclareOkReply {
    public ExchangeDeclareOk() {
    }

    public ExchangeDeclareOk(ArgumentReader reader) throws IOException {
        this();
    }

    @Override
    public int getClassId() {
        return 40;
    }


    @Override
    public int getMethodId() {
        return 11;
    }

    @Override
    public String getMethodName() {
        return "exchange.declare-ok";
    }


    @Override
    public boolean hasContent() {
        return false;
    }


    @Override
    public void appendFields(StringBuilder sb) {
        // With no fields, this always prints "()".
        sb.append('(');
        sb.append(')');
    }

    @Override
    public void writeArguments(ArgumentWriter writer) throws IOException {
    }

}
