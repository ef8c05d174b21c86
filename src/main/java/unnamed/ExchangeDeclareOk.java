/*
 * Represents the argument-free AMQP exchange.declare-ok method: class 40, method 11, no content
 * body, an empty "()" when printed, and nothing written as arguments.
 */
package unnamed;

import com.rabbitmq.client.AMQP;

import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;

public class ExchangeDeclareOk extends AmqpMethod implements AMQP.Exchange.DeclareOk {
    public ExchangeDeclareOk() {
    }

    /**
     * The reader is left untouched since this method has no fields to decode; construction falls
     * through to the empty constructor.
     */
    public ExchangeDeclareOk(BitReader reader) throws IOException {
        this();
    }

    @Override
    public int protocolClassId() {
        return 40;
    }


    @Override
    public int protocolMethodId() {
        return 11;
    }

    @Override
    public String protocolMethodName() {
        return "exchange.declare-ok";
    }


    @Override
    public boolean hasContent() {
        return false;
    }


    @Override
    public void appendFields(StringBuilder sb) {
        sb.append('(');
        sb.append(')');
    }

    @Override
    public void writeArguments(MethodArgumentWriter writer) throws IOException {
    }

}
