package unnamed;

import java.io.IOException;

/**
 * AMQP exchange.delete-ok is class 40, method 21. It has no arguments, so reading consumes nothing
 * and writing emits nothing.
 */
public class ExchangeDeleteOk extends AmqpMethod implements ExchangeMethod {

	public ExchangeDeleteOk() {
	}

	public ExchangeDeleteOk(final BitReader reader) throws IOException {
		this();
	}

	@Override
	public int getClassId() {
		return 40;
	}

	@Override
	public int getMethodId() {
		return 21;
	}

	@Override
	public String getMethodName() {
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
	public void writeArguments(FrameWriter writer) throws IOException {
	}
}
