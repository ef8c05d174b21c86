package unnamed;

import java.io.IOException;

/** A source which forwards all calls to another source. */
public abstract class ForwardingSource implements ByteSource {
    public final ByteSource delegate;

    public ForwardingSource(ByteSource delegate) {
        // A null delegate is rejected up front, so every forwarded call has a target.
        ParamChecks.checkNotNull(delegate, "delegate");
        this.delegate = delegate;
    }

    public final ByteSource getDelegate() {
        return delegate;
    }

    @Override
    public long read(DataBuffer sink, long l) throws IOException {
        // A null sink is rejected here, before the delegate sees it.
        ParamChecks.checkNotNull(sink, "sink");
        return delegate.read(sink, l);
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public TimeoutPolicy timeout() {
        return delegate.timeout();
    }

    @Override
    public String toString() {
        // For example, "Foo(Bar)" for a Foo that wraps a Bar.
        return getClass().getSimpleName() + "(" + delegate.toString() + ")";
    }
}
