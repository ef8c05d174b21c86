/*
 * Holds an immutable consumer tag and no-wait flag for a cancel request. writeArguments sends them
 * as a short string followed by a bit, and the reader constructor reads them back in that same
 * order, so the two must stay in step. Equality and hashing cover both fields, and the tag also
 * serves as the identifier.
 */
package unnamed;

import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;

/**
 * Метод basic.cancel (класс 60, метод 30): отмена потребителя по его тегу.
 */
public class BasicCancelMethod extends AmqpMethod implements Identifiable {

	/**
	 * consumerTag
	 * Тег отменяемого потребителя.
	 */
	public final String consumerTag;
	/**
	 * nowait
	 * Флаг «не ждать ответа».
	 */
	public final boolean nowait;

	public BasicCancelMethod(String consumerTag, boolean nowait) {
		// A null tag is rejected here, so every instance holds a non-null tag, including one
		// decoded from a reader.
		if (consumerTag == null) {
			throw new IllegalStateException("Invalid configuration: 'consumerTag' must be non-null.");
		}
		this.consumerTag = consumerTag;
		this.nowait = nowait;
	}

	@Override
	public int protocolClassId() {
		return 60;
	}

	@Override
	public int protocolMethodId() {
		return 30;
	}

	@Override
	public String protocolMethodName() {
		return "basic.cancel";
	}

	@Override
	public boolean hasContent() {
		return false;
	}

	@Override
	public String getIdentifier() {
		// Two cancels for the same tag with different nowait flags share an identifier but are not
		// equal.
		return consumerTag;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || BasicCancelMethod.class != obj.getClass()) {
			return false;
		}

		BasicCancelMethod that = (BasicCancelMethod) obj;

		if (consumerTag != null ? !consumerTag.equals(that.consumerTag) : that.consumerTag != null) {
			return false;
		}
		return nowait == that.nowait;
	}

	@Override
	public int hashCode() {
		int result = 0;

		// Example: tag "a" (hash 97) with nowait true gives 31 * (31 * 0 + 97) + 1 = 3008.
		result = 31 * result + (consumerTag != null ? consumerTag.hashCode() : 0);
		result = 31 * result + (nowait ? 1 : 0);

		return result;
	}

	@Override
	public void appendFields(final StringBuilder buffer) {
		buffer.append("(consumer-tag=").append(this.consumerTag)
				.append(", nowait=").append(this.nowait)
				.append(")");
	}

	@Override
	public void writeArguments(final MethodArgumentWriter writer) throws IOException {
		writer.writeShortstr(this.consumerTag);
		writer.writeBit(this.nowait);
	}

	public BasicCancelMethod(final BitReader reader) throws IOException {
		// Java evaluates arguments left to right, so the string is read before the boolean,
		// matching the write order.
		this(reader.readString(), reader.readBoolean());
	}

}
