/*
 * Represents the AMQP exchange.unbind-ok reply, class 40 method 51, which has no arguments and no
 * content, so the constructor ignores its reader, nothing is written, and its field text is empty
 * parentheses.
 */
package unnamed;

import com.rabbitmq.client.AMQP;

import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;

public class ExchangeUnbindOk extends AmqpMethod implements AMQP.Exchange.UnbindOk
{

	public ExchangeUnbindOk(BitReader reader) throws IOException
	{
		this();
	}
	public ExchangeUnbindOk()
	{

	}
	
	@Override
	public boolean hasContent() {
		return false;
	}

	@Override
	public int protocolClassId() {
		return 40;
	}

	@Override
	public int protocolMethodId() {
		return 51;
	}

	@Override
	public String protocolMethodName() {
		return "exchange.unbind-ok";
	}
	
	@Override
	public void writeArguments(MethodArgumentWriter writer) throws IOException {
		
	}

	@Override
	public void appendFields(StringBuilder buffer)
	{
		buffer.append("()");
	}

}
