package unnamed;

import com.google.android.exoplayer2.util.Assertions;

/**
 * Wraps a byte array and reads bits from it, starting with the least significant bit of each
 * byte.
 */
public final class ParsableBitArray {

  public final byte[] data;

  // The offset within data, and the bit offset within that offset.
  public int byteOffset;
  public int bitOffset;

  // The offset up to which reads can occur.
  public final int limit;

  /**
   * Creates a new instance that wraps the given data.
   */
  public ParsableBitArray(byte[] data) {
    this.data = data;
    this.limit = data.length;
  }

  /**
   * Verifies that the positions represented by the current {@link #byteOffset} and
   * {@link #bitOffset} are valid within the data.
   */
  public final void checkInvariants() {
    Assertions.checkState(byteOffset >= 0
        && (byteOffset < limit || (byteOffset == limit && bitOffset == 0)));
  }

  /**
   * Returns the number of bits already read.
   *
   * @return The number of bits already read.
   */
  public int getBitPosition() {
    return byteOffset * 8 + bitOffset;
  }

  /**
   * Reads the next bit.
   *
   * @return Whether the bit is true.
   */
  public boolean readBit() {
    boolean returnValue = ((data[byteOffset] & 0xFF) >> bitOffset & 0x1) == 1;
    skipBits(1);
    return returnValue;
  }

  /**
   * Reads up to 32 bits.
   *
   * @param numBits The number of bits to read.
   * @return An integer whose bottom {@code numBits} bits are set to the values of the bits read, and
   *     remaining top bits are 0.
   */
  public int readBits(int numBits) {
    int tempByteOffset = byteOffset;
    int tempBitOffset = Math.min(numBits, 8 - bitOffset);

    int readValue = (data[tempByteOffset++] & 0xFF) >> bitOffset & (0xFF >> (8 - tempBitOffset));
    while (tempBitOffset < numBits) {
      readValue |= (data[tempByteOffset++] & 0xFF) << tempBitOffset;
      tempBitOffset += 8;
    }

    // The top bits of the read value may be set, so mask appropriately before returning.
    readValue &= 0xFFFFFFFF >>> (32 - numBits);

    skipBits(numBits);
    return readValue;
  }

  /**
   * Skips the specified number of bits.
   *
   * @param numBits The number of bits to skip.
   */
  public void skipBits(int numBits) {
    byteOffset += numBits / 8;
    bitOffset += numBits % 8;
    if (bitOffset > 7) {
      byteOffset++;
      bitOffset -= 8;
    }
    checkInvariants();
  }

}
