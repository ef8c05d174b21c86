package unnamed;

import java.io.IOException;

public interface ExchangeCodec {
    /**
     * Evaluated when the interface is initialised, which also forces Holder to load.
     */
    boolean INITIALIZED = initialize();

    void finish() throws IOException;

    void writeHeaders(HttpRequest request) throws IOException;

    void cancel();

    BodySource openBody(HttpResponse response) throws IOException;

    HttpResponse.Builder readHeaders(boolean expectContinue) throws IOException;

    void flush() throws IOException;

    long contentLength(HttpResponse response) throws IOException;

    BodySink createBody(HttpRequest request, long contentLength) throws IOException;

    HttpConnection connection();

    final class Holder {
        public static final Holder INSTANCE = new Holder();
    }

    static boolean initialize() {
        // Touches Holder so that it is loaded together with this interface
        Holder holder = Holder.INSTANCE;
        return true;
    }
}
