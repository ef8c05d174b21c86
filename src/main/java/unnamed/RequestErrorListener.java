package unnamed;

import retrofit2.Call;

/**
 * Callbacks for request- and session-level failures. Each one receives the failing call or request
 * and its cause.
 */
public interface RequestErrorListener {
    void onRequestError(Request request, Throwable t);

    void onRequestFailure(Call call, Request request, OperationException opException);

    void onRequestRetryFailure(Request request, Throwable t, SessionCallback2 callback, String clientClosedState, String socketClosedState);

    void onSessionError(Call call, Throwable t);

    void onSessionFailure(Call call, Throwable t);

    void onSessionTimeout(Call call, Throwable t);

    void onRequestDropped(Request request, Throwable t);

    void onRequestRejected(Request request, Throwable t);
}
