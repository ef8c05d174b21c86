/*
 * Heartbeat message of type 12 with a fixed XML body, marked as not retryable.
 */
package unnamed;

public class HeartbeatRequest extends Request2 {
    public HeartbeatRequest() {
        setRetryable(false);
    }

    @Override
    public byte[] getBody() {
        return "<hbreq/>".getBytes();
    }

    @Override
    public int getMessageType() {
        return 12;
    }
}
