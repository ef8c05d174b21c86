/*
 * Reads typed values from a ValueReader and packs consecutive boolean reads into the bits of one
 * octet. Every non-boolean read calls reset first, so the next readBoolean fetches a fresh octet.
 * bitBuffer and bitMask hold this bit cursor between calls.
 */
package unnamed;

import com.rabbitmq.client.impl.ValueReader;

import com.rabbitmq.client.LongString;

import java.io.IOException;
import java.util.Map;

public class BitReader {
    public int bitBuffer;
    public int bitMask;
    public final ValueReader input;
    public BitReader(ValueReader input) {
        this.input = input;
        reset();
    }

    public final void reset() {
        bitBuffer = 0;
        // 256 is above 0x80, so the next readBoolean loads a new octet instead of reusing old
        // bits.
        bitMask = 256;
    }

    public final boolean readBoolean() throws IOException {
        // A mask past 0x80 means all eight bits are used; after the eighth call the mask is 0x100,
        // so the ninth call reads a new octet.
        if (bitMask > 0x80) {
            bitBuffer = input.readOctet();
            bitMask = 0x01;
        }
        boolean result = (bitBuffer & bitMask) != 0;
        bitMask = bitMask << 1;
        return result;
    }

    public final int readInt()
            throws IOException {
        reset();
        return input.readLong();
    }

    public final long readLong()
            throws IOException {
        reset();
        return input.readLonglong();
    }

    public final LongString readDecimal()
            throws IOException {
        reset();
        return input.readLongstr();
    }

    public final int readByte()
            throws IOException {
        reset();
        return input.readOctet();
    }

    public final int readShort()
            throws IOException {
        reset();
        return input.readShort();
    }

    public final String readString()
            throws IOException {
        reset();
        return input.readShortstr();
    }

    public final Map<String, Object> readMap()
            throws IOException {
        reset();
        return input.readTable();
    }

}
