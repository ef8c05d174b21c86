package unnamed;

import java.io.IOException;

public class BasicQosOk extends AmqpMethod implements LocalCallMarker {

    public BasicQosOk() {}

    public BasicQosOk(BitReader reader) throws IOException {
        this();
    }

    @Override
    public int getClassId() {
        return 0x003c;
    }

    @Override
    public int getMethodId() {
        return 0x000b;
    }

    @Override
    public String getMethodName() {
        return "basic.qos-ok";
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public void writeArguments(FrameWriter writer) throws IOException {
    }

    @Override
    public void appendFields(StringBuilder buf) {
        buf.append("()");
    }


}
