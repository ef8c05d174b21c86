package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

public abstract class AmqpMethod implements BridgeBase {

    public abstract int getClassId();
    public abstract int getMethodId();
    public abstract String getMethodName();
    public abstract boolean hasContent();


    /**
     * Subclasses that don't override this show the "(?)" placeholder in toString.
     */
    public void appendFields(StringBuilder builder) {
        builder.append("(?)");
    }

    public abstract void writeArguments(FrameWriter writer) throws IOException;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("#method").append("<").append(getMethodName()).append(">");
        appendFields(builder);
        return builder.toString();
    }

    /**
     * Builds a Frame(1, channelNumber) whose payload starts with the class id and method id, each
     * written as a 16-bit short, followed by the arguments.
     */
    public Frame toFrame(int channelNumber) throws IOException {
        Frame frame = new Frame(1, channelNumber);
        DataOutputStream rawArgumentOutput = frame.getOutputStream();
        rawArgumentOutput.writeShort(getClassId());
        rawArgumentOutput.writeShort(getMethodId());
        FrameWriter argumentWriter = new FrameWriter(new DataOutputWrapper(rawArgumentOutput));
        writeArguments(argumentWriter);
        // Flushed so the arguments reach the frame stream before the frame is returned.
        argumentWriter.flush();
        return frame;
    }
}
