/*
 * Models the AMQP basic.qos-ok reply: class 0x003c, method 0x000b, with no content and no
 * arguments. It writes nothing when serialized and prints its fields as "()".
 */
package unnamed;

import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;

public class BasicQosOk extends AmqpMethod implements LocalCallMarker {

    public BasicQosOk() {}

    /**
     * The reader is never read, because this method has no fields to decode.
     */
    public BasicQosOk(BitReader reader) throws IOException {
        this();
    }

    @Override
    public int protocolClassId() {
        return 0x003c;
    }

    @Override
    public int protocolMethodId() {
        return 0x000b;
    }

    @Override
    public String protocolMethodName() {
        return "basic.qos-ok";
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public void writeArguments(MethodArgumentWriter writer) throws IOException {
    }

    @Override
    public void appendFields(StringBuilder buf) {
        buf.append("()");
    }


}
