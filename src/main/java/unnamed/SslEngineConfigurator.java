package unnamed;

import java.io.IOException;

import javax.net.ssl.SSLEngine;

/**
 * Configure the {@link SSLEngine} during {@link #configure(SSLEngine)} calling.
 */
@FunctionalInterface
public interface SslEngineConfigurator {

    /**
     * Configure the {@link SSLEngine}.
     * @param sslEngine SslEngine to configure.
     * @throws IOException Any IOException while configuring.
     */
    void configure(SSLEngine sslEngine) throws IOException;
}
