package unnamed;

import com.syrorix.commontools.Status;

/**
 * The state of a load or a connection as a screen shows it (a list's footer and empty view, the
 * chat status bar): PREPARE (idle), LOADING, SUCCESS, FINISH (no more pages), ERROR with its
 * message, CANCEL (logged out).
 */
public class NetworkStatus {
    public final Status state;
    public final String message;

    public NetworkStatus(Status state, String message) {
        this.state = state;
        this.message = message;
    }

    public static NetworkStatus idle() {
        return new NetworkStatus(Status.PREPARE, null);
    }

    public static NetworkStatus getDefault() {
        return idle();
    }

    public static NetworkStatus loading() {
        return new NetworkStatus(Status.LOADING, null);
    }

    public static NetworkStatus connecting() {
        return loading();
    }

    public static NetworkStatus success() {
        return new NetworkStatus(Status.SUCCESS, null);
    }

    public static NetworkStatus end() {
        return new NetworkStatus(Status.FINISH, null);
    }

    public static NetworkStatus error(String message) {
        return new NetworkStatus(Status.ERROR, message);
    }

    public static NetworkStatus loggedOut() {
        return new NetworkStatus(Status.CANCEL, null);
    }

    /** A toast of the error's message. */
    public void showError(android.content.Context context) {
        if (context != null && isError() && message != null) {
            android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    public static NetworkStatus fromResult(ApiResult<?> result) {
        if (result.isLoading()) {
            return loading();
        }
        if (result.isError()) {
            return error(result.message);
        }
        return result.noMore ? end() : success();
    }

    public boolean isSuccess() {
        return state == Status.SUCCESS || state == Status.FINISH;
    }

    public boolean isError() {
        return state == Status.ERROR;
    }

    public boolean isNetworkError() {
        return isError();
    }

    /** Answered: success, end, error or cancelled. */
    public boolean isFinished() {
        return state != Status.LOADING && state != Status.PREPARE;
    }

    /** Loading or connecting: not answered yet (idle is not). */
    public boolean isInProgress() {
        return state == Status.LOADING;
    }

    /** Loaded, so an empty list means there is nothing. */
    public boolean isEmpty() {
        return isSuccess();
    }

    public boolean canRefresh() {
        return state != Status.LOADING;
    }
}
