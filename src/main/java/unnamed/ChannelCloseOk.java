/*
 * Represents the AMQP channel.close-ok method, class 20 method 41, which has no arguments and no
 * content, so the reader given to the constructor is ignored, nothing is written, and its field
 * text is an empty pair of parentheses.
 */
package unnamed;

import com.rabbitmq.client.Method;
import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;

public class ChannelCloseOk extends AmqpMethod implements Method
{

	public ChannelCloseOk(BitReader reader) throws IOException
	{
		this();
	}
	public ChannelCloseOk()
	{

	}
	
	@Override
	public boolean hasContent() {
		return false;
	}

	@Override
	public int protocolClassId() {
		return 20;
	}

	@Override
	public int protocolMethodId() {
		return 41;
	}

	@Override
	public String protocolMethodName() {
		return "channel.close-ok";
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
