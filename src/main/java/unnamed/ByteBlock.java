/*
 * Holds a byte array together with a separately given length; both are stored as passed.
 */
package unnamed;

public final class ByteBlock {
	public final byte[] data;
	public final int length;

	public ByteBlock(byte[] data, int length) {
		this.data = data;
		this.length = length;
	}
}
