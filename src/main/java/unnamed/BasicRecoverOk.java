package unnamed;

import java.io.IOException;

/**
 * AMQP basic.recover-ok, class 60 method 111. It has no arguments, so nothing is read or written.
 */
public class BasicRecoverOk extends AmqpMethod implements RecoverOkReply {
    public BasicRecoverOk() {
    }

    public BasicRecoverOk(ArgumentReader reader) throws IOException {
        this();
    }

    @Override
    public int getClassId() {
        return 60;
    }


    @Override
    public int getMethodId() {
        return 111;
    }

    @Override
    public String getMethodName() {
        return "basic.recover-ok";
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
