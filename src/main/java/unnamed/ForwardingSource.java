/*
 * Wraps an okio Source and passes read, close and timeout straight to the delegate. read and close
 * are not final, so subclasses can override them around the delegate call.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import okio.Source;
import okio.Timeout;

import java.io.IOException;

/** A source which forwards all calls to another source. */
public abstract class ForwardingSource implements Source {
    public final Source delegate;

    public ForwardingSource(Source delegate) {
        Intrinsics.checkNotNull(delegate, "delegate");
        this.delegate = delegate;
    }

    public final Source getDelegate() {
        return delegate;
    }

    @Override
    public long read(Buffer sink, long l) throws IOException {
        Intrinsics.checkNotNull(sink, "sink");
        return delegate.read(sink, l);
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public String toString() {
        // Yields the subclass's simple name with the delegate's text in parentheses, as in
        // Name(delegate).
        return getClass().getSimpleName() + "(" + delegate.toString() + ")";
    }
}
