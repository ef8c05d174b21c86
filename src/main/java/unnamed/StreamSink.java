/*
 * Adapts an OutputStream to ByteSink: write drains bytes from the head of a SegmentBuffer into the
 * stream, while close, flush and timeout pass through to the stream or the stored Timeout. Each
 * loop pass checks the deadline, writes at most the rest of the head segment, moves the segment's
 * position and the buffer's size forward, and hands a used-up segment to the pool. Any throwable
 * from write is rethrown unchanged through sneakyThrow, checked exceptions included.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An {@link ByteSink} which redirects all operations to an {@link OutputStream}
 */
public final class StreamSink implements ByteSink {

    public final OutputStream stream;

    public final Timeout timeout;

    public StreamSink(OutputStream out, Timeout timeout) {
        ParamChecks.checkNotNull(out, "out");
        ParamChecks.checkNotNull(timeout, "timeout");
        stream = out;
        this.timeout = timeout;
    }

    @Override
    public void write(SegmentBuffer source, long byteCount) {
        try {
            ParamChecks.checkNotNull(source, "source");
            Bounds.checkOffsetAndCount(source.size(), 0L, byteCount);
            long remaining = byteCount;
            while (remaining > 0L) {
                timeout.checkDeadline();
                Segment head = source.head;
                if (head == null) {
                    ParamChecks.throwNullPointer();
                    throw null;
                }
                // The int cast cannot overflow because the result is at most head.limit -
                // head.pos; for example, 10000 remaining with 8192 left in the head writes 8192
                // and loops again.
                int toCopy = (int) Math.min(remaining, head.limit - head.pos);

                // Copy bytes from the head segment.
                stream.write(head.data, head.pos, toCopy);

                head.pos += toCopy;
                remaining -= toCopy;
                // Size shrinks with each chunk, so if a later write throws it still counts only
                // the bytes not yet written.
                source.setSize(source.size() - (long) toCopy);

                // The used-up head is replaced by what pop returns before it goes to the pool, so
                // the buffer no longer points at a pooled segment.
                if (head.pos == head.limit) {
                    source.head = head.pop();
                    SegmentPool.INSTANCE.recycle(head);
                }
            }
        }
        catch (Throwable e) {
            // The throw only satisfies the compiler; sneakyThrow throws itself and never returns.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public void flush() throws IOException {
        stream.flush();
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public String toString() {
        return "sink(" + stream + ")";
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
