/*
 * Represents the argument-less connection.unblocked AMQP method. It reports its class and method
 * ids and its name, and prints as "()". It writes no arguments and reads none, so the BitReader
 * constructor just delegates to the no-arg one.
 */
package unnamed;

import com.rabbitmq.client.AMQP;

import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;

public class ConnectionUnblockedMethod extends AmqpMethod implements AMQP.Connection.Unblocked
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
    public int protocolClassId()
    {
        return 10;
    }

    @Override
    public int protocolMethodId()
    {
        return 61;
    }

    @Override
    public String protocolMethodName()
    {
        return "connection.unblocked";
    }

    @Override
    public void appendFields(StringBuilder builder)
    {
        builder.append("()");
    }

    /**
     * The body is empty because the method carries no fields on the wire.
     */
    @Override
    public void writeArguments(MethodArgumentWriter out)
        throws IOException
    {
    }

    public ConnectionUnblockedMethod(BitReader in)
        throws IOException
    {
        this();
    }

}
