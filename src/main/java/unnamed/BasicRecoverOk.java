/*
 * Represents the argument-free AMQP basic.recover-ok method: it identifies itself as class 60,
 * method 111, carries no content body, prints its fields as an empty "()" and writes no arguments.
 */
package unnamed;

import com.rabbitmq.client.AMQP;

import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;

public class BasicRecoverOk extends AmqpMethod implements AMQP.Basic.RecoverOk {
    public BasicRecoverOk() {
    }

    /**
     * Reads nothing from the reader because the method has no fields to decode; it only delegates
     * to the no-argument constructor.
     */
    public BasicRecoverOk(BitReader reader) throws IOException {
        this();
    }

    @Override
    public int protocolClassId() {
        return 60;
    }


    @Override
    public int protocolMethodId() {
        return 111;
    }

    @Override
    public String protocolMethodName() {
        return "basic.recover-ok";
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
