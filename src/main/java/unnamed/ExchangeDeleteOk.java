/*
 * Represents the AMQP exchange.delete-ok method (class 40, method 21), which has no arguments and
 * no content. The reader constructor consumes nothing, writeArguments writes nothing, and
 * appendFields renders ().
 */
package unnamed;

import com.rabbitmq.client.AMQP;

import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;

public class ExchangeDeleteOk extends AmqpMethod implements AMQP.Exchange.DeleteOk {

	public ExchangeDeleteOk() {
	}

	public ExchangeDeleteOk(final BitReader reader) throws IOException {
		this();
	}

	@Override
	public int protocolClassId() {
		return 40;
	}

	@Override
	public int protocolMethodId() {
		return 21;
	}

	@Override
	public String protocolMethodName() {
		return "exchange.delete-ok";
	}

	@Override
	public boolean hasContent() {
		return false;
	}

	@Override
	public void appendFields(StringBuilder builder) {
		builder.append("()");
	}

	@Override
	public void writeArguments(MethodArgumentWriter writer) throws IOException {
	}
}
