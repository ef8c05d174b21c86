/*
 * Models the basic.qos method as an immutable value. The three QoS fields can be built directly or
 * read from a BitReader, are written back to a FrameWriter in the same order, and are rendered for
 * logs by appendFields. Equality and hashing cover all three fields.
 */
package unnamed;

import java.io.IOException;

public class BasicQosMethod extends AmqpMethod implements ProtocolMethod
{
    public final int prefetchSize;
    public final int prefetchCount;
    public final boolean global;

    public BasicQosMethod(int prefetchSize, int prefetchCount, boolean global)
    {
        this.prefetchSize = prefetchSize;
        this.prefetchCount = prefetchCount;
        this.global = global;
    }

    @Override
    public boolean hasContent()
    {
        return false;
    }

    @Override
    public int getClassId()
    {
        return 60;
    }

    @Override
    public int getMethodId()
    {
        return 10;
    }

    @Override
    public String getMethodName()
    {
        return "basic.qos";
    }

    @Override
    public void appendFields(StringBuilder builder)
    {
        builder.append("(prefetch-size=");
        builder.append(this.prefetchSize);
        builder.append(", prefetch-count=");
        builder.append(this.prefetchCount);
        builder.append(", global=");
        builder.append(this.global);
        builder.append(")");
    }

    @Override
    public void writeArguments(FrameWriter out)
        throws IOException
    {
        // The order is int, short, boolean, and it must match the BitReader constructor below,
        // which reads the same fields in the same order.
        out.writeInt(prefetchSize);
        out.writeShort(prefetchCount);
        out.writeBoolean(global);
    }

    public BasicQosMethod(BitReader in)
        throws IOException
    {
        // Java evaluates arguments left to right, so the reads consume prefetch-size, then
        // prefetch-count, then global.
        this(in.readInt(), in.readShort(), in.readBoolean());
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o)
        {
            return true;
        }
        // This is an exact class match, so an instance of a subclass never equals a
        // BasicQosMethod.
        if((o == null) || (BasicQosMethod.class != o.getClass()))
        {
            return false;
        }

        BasicQosMethod that = (BasicQosMethod) o;
        if(prefetchSize != that.prefetchSize)
            return false;
        if(prefetchCount != that.prefetchCount)
            return false;
        return this.global == that.global;
    }

    @Override
    public int hashCode()
    {
        // Example: prefetchSize 0, prefetchCount 10 and global true give 0, then 10, then 31*10+1
        // = 311.
        int r = 0;
        r = 31 * r + this.prefetchSize;
        r = 31 * r + this.prefetchCount;
        r = 31 * r + (this.global ? 1 : 0);
        return r;
    }
}
