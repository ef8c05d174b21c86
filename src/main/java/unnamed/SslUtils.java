/*
 * Builds TLS trust objects from certificates. createSslSocketFactory loads the given certificate
 * streams into a fresh key store through createKeyStore and builds its trust managers from that
 * store, so only those certificates act as trust anchors. loadTrustManagers instead pins to one
 * certificate read from a raw resource: a server chain is accepted only if every certificate is
 * unexpired and verifies against that certificate's key. Failures are printed and become a null
 * factory, a null store, or a manager that rejects every server. createHostnameVerifier wraps the
 * platform default verifier.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.RawRes;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {

    /**
     * Fetches the default verifier at each check, so a default replaced later through
     * setDefaultHostnameVerifier is picked up.
     */
    public static HostnameVerifier createHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }

    /**
     * Prints the stack trace and returns null on any failure, including when the named provider is
     * not present on the device.
     */
    public static SSLSocketFactory createSslSocketFactory(Context context, InputStream[] streams) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS", "AndroidOpenSSL");
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory
                    .getDefaultAlgorithm());
            KeyStore keyStore = createKeyStore(streams);
            // A certificate that can't be read leaves an empty store, so nothing is trusted, rather than
            // the system's default store that a null store would give.
            tmf.init(keyStore != null ? keyStore : createKeyStore(new InputStream[0]));
            // No key managers are passed, so no client certificate is offered; the factory's trust
            // managers alone decide which servers are accepted.
            sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads each stream as one X.509 certificate and stores it under its index as alias, "0", "1"
     * and so on; an empty array gives an empty store. Any exception, such as unreadable
     * certificate data or a null array, returns null instead of a partial store.
     */
    public static KeyStore createKeyStore(InputStream[] streams) {
        String key = "X.509";
        try {
            CertificateFactory cf = CertificateFactory.getInstance(key);
            String keyType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyType);
            // Loading with a null stream and password initializes an empty store, which must be
            // done before entries can be added.
            keyStore.load(null, null);
            for (int i = 0; i < streams.length; i++) {
                InputStream is = streams[i];
                Certificate certificate = cf.generateCertificate(is);
                keyStore.setCertificateEntry(String.valueOf(i), certificate);
                // This method closes each stream after reading it, so callers must not reuse the
                // streams.
                if (is != null) {
                    is.close();
                }
            }
            return keyStore;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Always returns a one-element array when it returns. A resource that opens but fails to parse
     * yields the rejecting fallback. A missing resource makes openRawResource throw
     * Resources.NotFoundException, which this method does not catch.
     */
    public static X509TrustManager[] loadTrustManagers(Context context, @RawRes int certificateRes) {
        final Certificate caCertificate;
        InputStream stream = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            stream = context.getResources().openRawResource(certificateRes);
            caCertificate = certificateFactory.generateCertificate(stream);
            return new X509TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    // Each certificate, leaf and intermediates alike, must be signed directly by
                    // the bundled key; a leaf signed by an intermediate fails here.
                    for (X509Certificate cert : chain) {
                        // Make sure that it hasn't expired.
                        cert.checkValidity();

                        // Verify the certificate against the bundled certificate's public key.
                        try {
                            cert.verify(caCertificate.getPublicKey());
                        } catch (Exception e) {
                            // Wrapping keeps the signature failure as the cause while throwing the
                            // only checked type the interface allows.
                            throw new CertificateException(e);
                        }
                    }
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }};
        } catch (CertificateException e) {
            e.printStackTrace();
        } finally {
            // Closes the resource stream whether or not parsing succeeded; the returned manager
            // keeps only the parsed certificate.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after a CertificateException, so the caller still gets a manager, one that
        // fails every server check.
        return new X509TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // no certificate could be loaded, so nothing is trusted
                throw new CertificateException("No trusted certificate available");
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }
        };
    }
}
