/*
 * Callback contract for failures. Per-request events receive the rabbitmq Channel and per-session
 * events receive the Connection. onRequestFailure gets both plus an OperationException, and
 * onRequestRetryFailure also gets a SessionCallback2 and two state strings.
 */
package unnamed;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;

public interface RequestErrorListener {
    void onRequestError(Channel request, Throwable t);

    void onRequestFailure(Connection call, Channel request, OperationException opException);

    void onRequestRetryFailure(Channel request, Throwable t, SessionCallback2 callback, String clientClosedState, String socketClosedState);

    void onSessionError(Connection call, Throwable t);

    void onSessionFailure(Connection call, Throwable t);

    void onSessionTimeout(Connection call, Throwable t);

    void onRequestDropped(Channel request, Throwable t);

    void onRequestRejected(Channel request, Throwable t);
}
