/*
 * Groups types used around an HTTP response source: exceptions for a bad response code or content
 * type, a header store, and an abstract builder that creates responses with its own headers.
 * Headers keeps a mutable map plus a lazily built read-only snapshot; put clears the snapshot and
 * toMap rebuilds it, both under the same lock. ResponseBuilder.create() hands its Headers to the
 * subclass's create(Headers), so headers set through getHeaders before create reach the new
 * response.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface HttpResponse extends DataSource {

    /**
     * Set once, when the interface initializes, to the value createPredicate returns, which is
     * always true.
     */
    boolean predicateCreated = createPredicate();

    static boolean createPredicate() {
        Evaluator<String> predicate = (Evaluator<String>) ContentTypeFilter::accept;
        return true;
    }

    final class ResponseCodeException extends HttpResponseException {

        /** The response code that caused the exception. */
        public final int code;

        public ResponseCodeException(
                int responseCode,
                @Nullable String responseMessage,
                Map<String, List<String>> headerFields,
                DataSpec dataSpec) {
            // The message embeds the code, e.g. 404 gives Response code: 404; the code is also
            // kept in the public field.
            super("Response code: " + responseCode, dataSpec, 1);
            this.code = responseCode;
        }

    }

    final class InvalidContentTypeException extends HttpResponseException {

        public InvalidContentTypeException(String contentType, DataSpec dataSpec) {
            super("Invalid content type: " + contentType, dataSpec, 1);
        }

    }


    /**
     * Its three constructors map onto IOException's cause, message, and message-with-cause forms.
     */
    class HttpResponseException extends IOException {

        /**
         * @param cause The cause of the exception.
         * @param dataSpec The data spec.
         */
        public HttpResponseException(
                IOException cause,
                DataSpec dataSpec,
                int type) {
            super(cause);
        }

        /**
         * @param message The detail message.
         * @param dataSpec The data spec.
         */
        public HttpResponseException(String message, DataSpec dataSpec, int type) {
            super(message);
        }

        /**
         * @param message The detail message.
         * @param cause The cause of the exception.
         * @param dataSpec The data spec.
         */
        public HttpResponseException(
                String message,
                IOException cause,
                DataSpec dataSpec,
                int type) {
            super(message, cause);
        }

    }

    final class Headers {

        public final Map<String, String> headers;

        public Map<String, String> unmodifiableHeaders;

        public Headers() {
            headers = new HashMap<>();
        }

        public synchronized Map<String, String> toMap() {
            // The snapshot is a copy, so callers holding it see no later puts; it is reused until
            // put clears it.
            if (unmodifiableHeaders == null) {
                unmodifiableHeaders = Collections.unmodifiableMap(new HashMap<>(headers));
            }
            return unmodifiableHeaders;
        }

        public synchronized void put(String name, String value) {
            // Clearing first forces the next toMap call to rebuild with this value included.
            unmodifiableHeaders = null;
            headers.put(name, value);
        }

    }

    abstract class ResponseBuilder implements Factory {

        public final Headers headers;

        public ResponseBuilder() {
            headers = new Headers();
        }

        @Override
        public final HttpResponse create() {
            return create(headers);
        }

        public final Headers getHeaders() {
            return headers;
        }

        public abstract HttpResponse create(Headers requestHeaders);

    }
}
