/*
 * An AMQP basic.recover method carrying one requeue flag, with value equality, a parenthesised
 * text form and symmetric encoding. writeArguments emits the flag as one boolean, and the
 * BitReader constructor reads it back the same way. It has no content body and identifies itself
 * by class 60, method 110.
 */
package unnamed;

import java.io.IOException;

public class BasicRecoverMethod extends AmqpMethodBase
        implements AmqpMethodMarker
{
    public final boolean requeue;

    public BasicRecoverMethod(boolean requeue) {
        this.requeue = requeue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Exact class comparison rather than instanceof, so a subclass instance never equals a
        // BasicRecoverMethod even when the flag matches.
        if (BasicRecoverMethod.class != o.getClass()) return false;
        BasicRecoverMethod bo = (BasicRecoverMethod)o;
        return (this.requeue == bo.requeue);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Starting from 0, the result is 1 when requeue is true and 0 otherwise, which is
        // consistent with equals comparing only that flag.
        result = 31 * result + (this.requeue ? 1 : 0);
        return result;
    }

    @Override
    public void appendFields(StringBuilder builder) {
        builder.append("(");
        builder.append("requeue=");
        builder.append(this.requeue);
        builder.append(")");
    }

    @Override
    public void writeArguments(FrameWriter writer) throws IOException {
        writer.writeBoolean(this.requeue);
    }

    /**
     * Reads exactly the one boolean that writeArguments writes, so a written method decodes to an
     * equal one.
     */
    public BasicRecoverMethod(BitReader reader) throws IOException {
        this(reader.readBoolean());
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public int getClassId()
    {
        return 60;
    }

    @Override
    public int getMethodId() {
        return 110;
    }

    @Override
    public String getMethodName() {
        return "basic.recover";
    }
}
