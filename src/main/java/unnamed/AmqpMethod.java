/*
 * Base for AMQP method objects: subclasses supply the class id, method id, name, content flag and
 * argument encoding, and this class builds a debug string and an outgoing frame from them. toFrame
 * writes the two ids as 16-bit shorts and then lets the subclass write its arguments through a
 * MethodArgumentWriter.
 */
package unnamed;

import com.rabbitmq.client.Method;
import com.rabbitmq.client.impl.Frame;
import com.rabbitmq.client.impl.MethodArgumentWriter;
import com.rabbitmq.client.impl.ValueWriter;

import java.io.DataOutputStream;
import java.io.IOException;

public abstract class AmqpMethod implements Method {

    public abstract int protocolClassId();
    public abstract int protocolMethodId();
    public abstract String protocolMethodName();
    public abstract boolean hasContent();


    /**
     * Default field rendering used by toString when a subclass has no fields to show; subclasses
     * override it to append "(name=value, ...)".
     */
    public void appendFields(StringBuilder builder) {
        builder.append("(?)");
    }

    public abstract void writeArguments(MethodArgumentWriter writer) throws IOException;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("#method").append("<").append(protocolMethodName()).append(">");
        appendFields(builder);
        return builder.toString();
    }

    /**
     * Builds a method frame (frame type 1) for the given channel: class id and method id as
     * big-endian shorts, then the arguments.
     */
    public Frame toFrame(int channelNumber) throws IOException {
        Frame frame = new Frame(1, channelNumber);
        DataOutputStream rawArgumentOutput = frame.getOutputStream();
        rawArgumentOutput.writeShort(protocolClassId());
        rawArgumentOutput.writeShort(protocolMethodId());
        MethodArgumentWriter argumentWriter = new MethodArgumentWriter(new ValueWriter(rawArgumentOutput));
        writeArguments(argumentWriter);
        // Must follow writeArguments so that anything the argument writer still buffers, such as
        // packed bits, reaches the frame's stream before the frame is returned.
        argumentWriter.flush();
        return frame;
    }
}
