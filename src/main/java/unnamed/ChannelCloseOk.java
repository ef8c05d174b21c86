package unnamed;

import java.io.IOException;

/**
 * A method without arguments, with class 20 and method 41. Nothing is written, and the fields
 * print as "()".
 */
public class ChannelCloseOk extends AmqpMethodBase implements AmqpMethod
{

	/**
	 * Nothing is read from reader, because the method carries no arguments.
	 */
	public ChannelCloseOk(AmqpReader reader) throws IOException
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
	public int getClassId() {
		return 20;
	}

	@Override
	public int getMethodId() {
		return 41;
	}

	@Override
	public String getMethodName() {
		return "channel.close-ok";
	}
	
	@Override
	public void writeArguments(AmqpWriter writer) throws IOException {
		
	}

	@Override
	public void appendFields(StringBuilder buffer)
	{
		buffer.append("()");
	}

}
