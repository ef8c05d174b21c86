/*
 * TLS platform contract: it reports support, reads the selected protocol from a socket, and
 * configures extensions with a hostname and OkHttp protocols.
 */
package unnamed;

import okhttp3.Protocol;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface TlsPlatform {
    boolean isSupported();

    String getSelectedProtocol(SSLSocket sslSocket);

    boolean hasTlsSupport(SSLSocket sslSocketFactory);

    void configureTlsExtensions(
            SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols);
}
