/*
 * Supplies SocketHandler settings for new sockets: DEFAULT, returned by getDefault, enables
 * TCP_NODELAY, and withHttpsIdentification turns on HTTPS hostname checking in TLS parameters.
 */
package unnamed;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public abstract class SocketConfigs {
    public  static final SocketHandler TCP_NO_DELAY = (socket) ->
    {
        socket.setTcpNoDelay(true);
    };
    public static SocketHandler getDefault() {
        return DEFAULT;
    }

    static {
        SocketHandler httpsIdentification = (socket) -> {
            if (socket instanceof SSLSocket) {
                SSLSocket sslSocket = (SSLSocket) socket;
                sslSocket.setSSLParameters(withHttpsIdentification(sslSocket.getSSLParameters()));
            }
        };
    }

    public static final SocketHandler DEFAULT = TCP_NO_DELAY;

    /**
     * Builds a fresh SSLParameters when given null; otherwise sets the algorithm on the passed
     * object and returns that same object.
     */
    public static final SSLParameters withHttpsIdentification(SSLParameters source)
    {
        if (source == null) {
            source = new SSLParameters();
        }
        source.setEndpointIdentificationAlgorithm("HTTPS");
        return source;
    }
}
