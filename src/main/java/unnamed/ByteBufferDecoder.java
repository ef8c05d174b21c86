/*
 * Adapts a buffered decoder for subclasses that work on raw byte arrays. decode hands the input
 * buffer's backing array and limit to decodeBuffer. It then stores the resulting SegmentIndex in
 * the output buffer, together with the input's timestamp and offset. Decode errors are returned
 * rather than thrown.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Base class for decoders that decode from the byte array of the input buffer's data.
 */
public abstract class ByteBufferDecoder
        extends BufferedDecoder<InputBuffer, OutputBuffer, DecodeException>
        implements SeekableDecoder {

    public ByteBufferDecoder(String name) {
        // Two input and two output buffers are handed to the base class, and input buffers start
        // at 1024 bytes.
        super(new InputBuffer[2], new OutputBuffer[2]);
        setInputBufferSize(1024);
    }

    public final void releaseOutput(OutputBuffer buffer) {
        super.releaseOutputBuffer(buffer);
    }

    @Override
    public final InputBuffer createInputBuffer() {
        return new InputBuffer();
    }

    @Override
    public final OutputBuffer createOutputBuffer() {
        return new PooledOutputBuffer(this);
    }

    @Override
    public final DecodeException createError(Throwable e) {
        return new DecodeException("Unexpected decode error", e);
    }

    @Override
    public void seek(long positionUs) {
        // Do nothing
    }

    @Override
    public final DecodeException decode(InputBuffer inputBuffer, OutputBuffer outputBuffer, boolean reset) {
        try {
            ByteBuffer inputBufferData = inputBuffer.data;
            // array() needs an array-backed buffer. The size passed is the limit, so
            // implementations read from index 0 up to size - 1.
            SegmentIndex output =
                    decodeBuffer(inputBufferData.array(), inputBuffer.data.limit(), reset);
            // Set the output buffer's timing and data.
            outputBuffer.setContent(inputBuffer.timestamp, output, inputBuffer.offset);
            outputBuffer.clearFlag(Integer.MIN_VALUE);
            return null;
        } catch (DecodeException e) {
            // A DecodeException from decodeBuffer goes back to the caller as the return value;
            // null means success.
            return e;
        }
    }

    public abstract SegmentIndex decodeBuffer(
            byte[] inputBufferData, int size, boolean reset) throws DecodeException;
}
