package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * Thrown when a continuation call for a method on a channel times out.
 */
public class ContinuationTimeoutException extends IOException {
    public final Object channel;

    public ContinuationTimeoutException(TimeoutException e, Object channel, int transportHighWaterMark, AmqpMethod method) {
        super("Continuation call for method " + method + " on channel " + channel + " (#" + transportHighWaterMark + ") timed out", e);
        this.channel = channel;
    }
}
