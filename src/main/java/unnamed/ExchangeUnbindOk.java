package unnamed;

import java.io.IOException;

/**
 * A method without arguments, with class 40 and method 51. Nothing is written, and the fields
 * print as "()".
 */
public class ExchangeUnbindOk extends AmqpMethodBase implements ExchangeMethod
{

	/**
	 * Nothing is read from reader, because the method carries no arguments.
	 */
	public ExchangeUnbindOk(AmqpReader reader) throws IOException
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
	public int getClassId() {
		return 40;
	}

	@Override
	public int getMethodId() {
		return 51;
	}

	@Override
	public String getMethodName() {
		return "exchange.unbind-ok";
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
