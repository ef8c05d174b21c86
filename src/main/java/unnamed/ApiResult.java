package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syrorix.commontools.Status;

/**
 * What a request gives the screens: its status (loading, success, error), the data, the server's
 * message and return code, and for paged lists whether the last page has been reached (noMore).
 * The factories that take another result keep its status, message, code and noMore and carry new
 * data.
 */
public class ApiResult<T> {
    public final Status status;
    public final String message;
    public final int code;
    public final boolean noMore;
    public T data;

    public ApiResult(Status status, T data, String message, int code, boolean noMore) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.code = code;
        this.noMore = noMore;
    }

    public static <T> ApiResult<T> success(T data) {
        return new ApiResult<>(Status.SUCCESS, data, null, 0, false);
    }

    public static <T> ApiResult<T> completed(T data) {
        return success(data);
    }

    /** A successful page after which there is no other. */
    public static <T> ApiResult<T> noMore(T data) {
        return new ApiResult<>(Status.SUCCESS, data, null, 0, true);
    }

    public static <T> ApiResult<T> successHasMore(T data) {
        return noMore(data);
    }

    public static <T> ApiResult<T> loading(T data) {
        return new ApiResult<>(Status.LOADING, data, null, 0, false);
    }

    public static <T> ApiResult<T> error(String msg) {
        return new ApiResult<>(Status.ERROR, null, msg, 0, false);
    }

    public static <T> ApiResult<T> error(String msg, T data) {
        return new ApiResult<>(Status.ERROR, data, msg, 0, false);
    }

    /** An error with the message and code of another result. */
    public static <T> ApiResult<T> error(ApiResult<?> other, T data) {
        return new ApiResult<>(Status.ERROR, data, other == null ? null : other.message, other == null ? 0 : other.code, false);
    }

    public static <T> ApiResult<T> errorFrom(ApiResult<?> other, T data) {
        return error(other, data);
    }

    public static <T> ApiResult<T> fromFailure(ApiResult<?> other, T data) {
        return error(other, data);
    }

    public static <T> ApiResult<T> failure(ApiResult<?> other, T data) {
        return error(other, data);
    }

    /** A server answer that was not ok: its message and return code. */
    public static <T> ApiResult<T> failure(String msg, int code, T data) {
        return new ApiResult<>(Status.ERROR, data, msg, code, false);
    }

    public static <T> ApiResult<T> withData(ApiResult<?> other, T data) {
        return new ApiResult<>(other.status, data, other.message, other.code, other.noMore);
    }

    public static <T> ApiResult<T> from(ApiResult<?> other, T data) {
        return withData(other, data);
    }

    public static <T> ApiResult<T> fromResult(ApiResult<?> other, T data) {
        return withData(other, data);
    }

    public static <T> ApiResult<T> convert(ApiResult<?> other, T data) {
        return withData(other, data);
    }

    public static <T> ApiResult<T> replaceData(ApiResult<?> other, T data) {
        return withData(other, data);
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return status == Status.SUCCESS;
    }

    public boolean isError() {
        return status == Status.ERROR;
    }

    public boolean isFailure() {
        return status == Status.ERROR;
    }

    public boolean isLoading() {
        return status == Status.LOADING;
    }

    /** Success or error: the request has answered. */
    public boolean isFinished() {
        return status == Status.SUCCESS || status == Status.ERROR;
    }

    public boolean isDone() {
        return isFinished();
    }

    public void showError(Context context) {
        if (context != null && isError() && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
