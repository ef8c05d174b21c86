/*
 * Reads AMQP property values from a stream, with boolean flags packed fifteen to a 16-bit word
 * that is read on demand. Bit 0 of each word marks that another word follows. readBit takes bits
 * from bit 15 down to bit 1 and fetches the next word after the fifteenth.
 */
package unnamed;

import com.rabbitmq.client.impl.ValueReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Map;

public class PackedFlagReader {
	public final ValueReader reader;
	/**
	 * Starting with the continuation bit set and bitIndex at 15 makes the first readBit fetch the
	 * first word.
	 */
	public int flags = 1; // the empty flag word
	public int bitIndex = 15;

	public PackedFlagReader(DataInputStream dataInputStream) throws IOException {
		reader = new ValueReader(dataInputStream);
	}

	public void checkNoContinuation() throws IOException {
		if (hasContinuationFlag())
			throw new IOException("Unexpected continuation flag word");
	}

	public final boolean hasContinuationFlag() {
		return (flags & (1 << 0)) != 0;
	}

	public void readFlagWord() throws IOException {
		if (!hasContinuationFlag())
			throw new IOException("Attempted to read flag word when none advertised");
		flags = reader.readShort();
		bitIndex = 0;
	}

	public int readInt() throws IOException {
		return reader.readLong();
	}

	public boolean readBit() throws IOException {
		if (bitIndex == 15) {
			readFlagWord();
		}
		return (flags & (1 << (15 - (bitIndex++)))) != 0;
	}

	public String readString() throws IOException {
		return reader.readShortstr();
	}

	public Map<String, Object> readMap() throws IOException {
		return reader.readTable();
	}

	public Date readDate() throws IOException {
		return reader.readTimestamp();
	}
}
