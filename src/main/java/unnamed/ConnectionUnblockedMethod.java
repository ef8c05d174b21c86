package unnamed;

import java.io.IOException;

/**
 * Method with no arguments, class 10 and method 61. Nothing is written, and the reading
 * constructor consumes nothing.
 */
public class ConnectionUnblockedMethod extends AmqpMethod implements UnblockableMethod
{
    public ConnectionUnblockedMethod()
    {
    }

    @Override
    public boolean hasContent()
    {
        return false;
    }

    @Override
    public int getClassId()
    {
        return 10;
    }

    @Override
    public int getMethodId()
    {
        return 61;
    }

    @Override
    public String getMethodName()
    {
        return "connection.unblocked";
    }

    @Override
    public void appendFields(StringBuilder builder)
    {
        builder.append("()");
    }

    @Override
    public void writeArguments(FrameWriter out)
        throws IOException
    {
    }

    public ConnectionUnblockedMethod(BitReader in)
        throws IOException
    {
        this();
    }

}
