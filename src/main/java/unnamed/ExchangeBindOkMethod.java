package unnamed;

import java.io.IOException;

/**
 * AMQP exchange.bind-ok method, which has no arguments.
 */
public class ExchangeBindOkMethod extends AmqpMethodBase
        implements AmqpBindMarker
{
    @Override
    public void appendFields(StringBuilder builder)
    {
        builder.append("(");
        builder.append(")");
    }

    public ExchangeBindOkMethod()
    {
    }

    /**
     * Nothing is written because the method carries no fields.
     */
    @Override
    public void writeArguments(FrameWriter writer)
            throws IOException
    {
    }

    public ExchangeBindOkMethod(BitReader reader)
            throws IOException
    {
        this();
    }

    @Override
    public boolean hasContent()
    {
        return false;
    }

    /**
     * Class id 40 and method id 31 together identify exchange.bind-ok in a method frame.
     */
    @Override
    public int getClassId()
    {
        return 40;
    }

    @Override
    public int getMethodId() {
        return 31;
    }

    @Override
    public String getMethodName() {
        return "exchange.bind-ok";
    }
}
