package unnamed;

/**
 * Callbacks for request- and session-level failures. Each one receives the failing call or request
 * and its cause.
 */
public interface RequestErrorListener {
    void onRequestError(Request request, Throwable t);

    void onRequestFailure(RequestCall call, Request request, OperationException opException);

    void onRequestRetryFailure(Request request, Throwable t, SessionCallback2 callback, String clientClosedState, String socketClosedState);

    void onSessionError(RequestCall call, Throwable t);

    void onSessionFailure(RequestCall call, Throwable t);

    void onSessionTimeout(RequestCall call, Throwable t);

    void onRequestDropped(Request request, Throwable t);

    void onRequestRejected(Request request, Throwable t);
}
