/*
 * Represents the AMQP basic.return method (class 60, method 50), which carries content, with its
 * reply code, reply text, exchange and routing key. An instance is either built directly, which
 * rejects null strings, or read from a BitReader. writeArguments emits the same four fields in the
 * order they are read. equals and hashCode cover all four fields, and appendFields renders them as
 * text.
 */
package unnamed;

import com.rabbitmq.client.Method;
import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;

public class BasicReturn extends AmqpMethod implements Method {

	public final int replyCode;
	public final String replyText;
	public final String exchange;
	public final String routingKey;

	public BasicReturn(final int replyCode, final String replyText, final String exchange, final String routingKey) {
		super();
		// Each null string fails with IllegalStateException before any field is assigned; exchange
		// is checked first.
		if (exchange == null) {
			throw new IllegalStateException("Invalid configuration: 'exchange' must be non-null.");
		}

		if (replyText == null) {
			throw new IllegalStateException("Invalid configuration: 'replyText' must be non-null.");
		}

		if (routingKey == null) {
			throw new IllegalStateException("Invalid configuration: 'routingKey' must be non-null.");
		}

		this.replyCode = replyCode;
		this.replyText = replyText;
		this.exchange = exchange;
		this.routingKey = routingKey;
	}

	public BasicReturn(final BitReader reader) throws IOException {
		// Reads a short and then three strings, in the order writeArguments writes reply code,
		// reply text, exchange and routing key.
		this(reader.readShort(), reader.readString(), reader.readString(), reader.readString());
	}

	public int getReplyCode() {
		return this.replyCode;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || BasicReturn.class != o.getClass())
			return false;

		final BasicReturn other = (BasicReturn) o;
		if (replyCode != other.replyCode)
			return false;
		if (replyText != null ? !replyText.equals(other.replyText) : other.replyText != null)
			return false;
		if (exchange != null ? !exchange.equals(other.exchange) : other.exchange != null)
			return false;
		if (routingKey != null ? !routingKey.equals(other.routingKey) : other.routingKey != null)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = 0;
		// Uses the usual 31-multiplier combination over the same four fields equals compares, so
		// equal instances hash alike.
		result = 31 * result + replyCode;
		result = 31 * result + (replyText != null ? replyText.hashCode() : 0);
		result = 31 * result + (exchange != null ? exchange.hashCode() : 0);
		result = 31 * result + (routingKey != null ? routingKey.hashCode() : 0);
		return result;
	}

	@Override
	public int protocolClassId() {
		return 60;
	}

	@Override
	public int protocolMethodId() {
		return 50;
	}

	@Override
	public String protocolMethodName() {
		return "basic.return";
	}

	@Override
	public boolean hasContent() {
		return true;
	}

	public String getReplyText() {
		return this.replyText;
	}

	@Override
	public void appendFields(StringBuilder builder) {
		// Produces text such as (reply-code=312, reply-text=text, exchange=ex, routing-key=rk).
		builder.append("(");
		builder.append("reply-code=").append(replyCode);
		builder.append(", ");
		builder.append("reply-text=").append(replyText);
		builder.append(", ");
		builder.append("exchange=").append(exchange);
		builder.append(", ");
		builder.append("routing-key=").append(routingKey);
		builder.append(")");
	}

	@Override
	public void writeArguments(MethodArgumentWriter writer) throws IOException {
		// The reply code goes out as a short and each string as a short string, so the order of
		// these calls is the order on the wire.
		writer.writeShort(this.replyCode);
		writer.writeShortstr(this.replyText);
		writer.writeShortstr(this.exchange);
		writer.writeShortstr(this.routingKey);
	}

	public String getExchange() {
		return this.exchange;
	}

	public String getRoutingKey() {
		return this.routingKey;
	}

}
