/*
 * Turns a Retrofit response into an unchecked exception whose message reads, for example, "HTTP
 * 404 Not Found", with the status code kept readable.
 */
package unnamed;

import retrofit2.Response;

import java.util.Objects;

public class HttpException extends RuntimeException {

    public final int statusCode;

    public HttpException(Response<?> response) {
        // A null response fails inside formatMessage with "response == null" before code() is
        // read.
        super(formatMessage(response));
        this.statusCode = response.code();
        response.message();
    }

    public static String formatMessage(Response<?> response) {
        Objects.requireNonNull(response, "response == null");
        return "HTTP " + response.code() + " " + response.message();
    }

    public int getStatusCode() {
        return statusCode;
    }
}
