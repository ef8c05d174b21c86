/*
 * Declares the steps of one HTTP exchange on an okhttp RealConnection: write request headers,
 * stream the body through a Sink, flush and finish, read response headers (expectContinue for
 * 100-continue), then open the response body Source; cancel aborts it. INITIALIZED is computed
 * when the interface initialises, which loads Holder at that moment.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;
import okio.Sink;
import okio.Source;

import java.io.IOException;

public interface ExchangeCodec {
    boolean INITIALIZED = initialize();

    void finish() throws IOException;

    void writeHeaders(Request request) throws IOException;

    void cancel();

    Source openBody(Response response) throws IOException;

    Response.Builder readHeaders(boolean expectContinue) throws IOException;

    void flush() throws IOException;

    long contentLength(Response response) throws IOException;

    Sink createBody(Request request, long contentLength) throws IOException;

    RealConnection connection();

    final class Holder {
        public static final Holder INSTANCE = new Holder();
    }

    static boolean initialize() {
        // Touches Holder so that it is loaded together with this interface
        Holder holder = Holder.INSTANCE;
        return true;
    }
}
