/*
 * The exchange.bind-ok AMQP method, which has no arguments. writeArguments writes nothing, the
 * BitReader constructor reads nothing and delegates to the no-arg constructor, and the text form
 * is just "()". It carries no content body and reports class 40, method 31.
 */
package unnamed;

import com.rabbitmq.client.AMQP;

import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;

public class ExchangeBindOkMethod extends AmqpMethod
        implements AMQP.Exchange.BindOk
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

    @Override
    public void writeArguments(MethodArgumentWriter writer)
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

    @Override
    public int protocolClassId()
    {
        return 40;
    }

    @Override
    public int protocolMethodId() {
        return 31;
    }

    @Override
    public String protocolMethodName() {
        return "exchange.bind-ok";
    }
}
