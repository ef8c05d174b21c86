package unnamed;

import java.io.IOException;

/**
 * AMQP confirm.select, with class id 85 and method id 10. The single boolean is the whole wire
 * payload.
 */
public class ConfirmSelectMethod extends AmqpMethodBase implements AmqpCommand {

    public final boolean nowait;

    /** Populates an instance from the reader. */
    public ConfirmSelectMethod(
            AmqpReader reader
    ) throws IOException         {
        // Reads exactly one boolean, matching writeArguments.
        this(
                reader.readBoolean()
        );
    }
    /** Public API - Construct a fully initialized instance of this method class. */
    public ConfirmSelectMethod(
            boolean nowait
    )        {
        this.nowait = nowait;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ConfirmSelectMethod.class != o.getClass()) return false;

        ConfirmSelectMethod that = (ConfirmSelectMethod) o;

        if(nowait != that.nowait) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // The hash is 1 when nowait is true, otherwise 0.
        result = 31 * result + (nowait ? 1 : 0);
        return result;
    }

    @Override
    public void appendFields(StringBuilder  b) {
        b.append("(nowait=");
        b.append(nowait);
        b.append(")");
    }

    @Override
    public void writeArguments(AmqpWriter writer) throws IOException {
        writer.writeBoolean(nowait);
    }

    /** Return true if this method is defined to carry content-bearing behaviour, false otherwise. */
    @Override
    public boolean hasContent() { return false; }

    /** Return the unsigned-short numeric identifier for this method's class. */
    @Override
    public int getClassId() { return 85; };

    /** Return the unsigned-short numeric identifier for this particular method. */
    @Override
    public int getMethodId() { return 10; };

    /** Return the human-friendly, C-style name for this method. */
    @Override
    public String getMethodName() { return "confirm.select"; };

}
