/*
 * Builds TLS trust material from certificates. getSSLFactory loads certificate streams into an
 * in-memory KeyStore through getTrustKeyStore and turns it into a socket factory that trusts only
 * chains anchored in that store. getTrustKeyStore(Context, int[]) does the same from raw resource
 * ids. getTrustManager instead checks every certificate in a chain against one CA public key. The
 * two hostname verifiers either defer to the platform default or match an exact list. Most
 * failures are printed and reported as null rather than thrown, so callers must check results.
 */
package com.syrorix.im.logic;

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
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class LTSSLFactory {

    /**
     * The context is only checked for null. The result is null if the provider lookup, the store
     * or the context initialisation fails. getTrustKeyStore closes the given streams.
     */
    public static SSLSocketFactory getSSLFactory(Context context, InputStream[] resids) {
        if(context == null){
            throw new NullPointerException("context == null");
        }

        SSLSocketFactory mTrustedFactory = null;
        SSLContext sslContext;
        try {
            // Asking for the "AndroidOpenSSL" provider by name throws where that provider is not
            // registered, and the method then returns null.
            sslContext = SSLContext.getInstance("TLS", "AndroidOpenSSL");
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            KeyStore trustKeyStore = getTrustKeyStore(resids);
            // A certificate that can't be read leaves an empty store, so nothing is trusted, rather than
            // the system's default store that a null store would give.
            tmf.init(trustKeyStore != null ? trustKeyStore : getTrustKeyStore(new InputStream[0]));
            TrustManager[] trustManagers = tmf.getTrustManagers();
            // Passing null key managers means no client certificate is offered during the
            // handshake.
            sslContext.init(null, trustManagers, new SecureRandom());
            mTrustedFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mTrustedFactory;
    }

    /**
     * Each certificate is stored under its array index as alias ("0", "1", ...). A single
     * unreadable certificate makes the whole result null. An empty array gives a loaded but empty
     * store.
     */
    public static KeyStore getTrustKeyStore(InputStream[] caCertInputStream) {
        KeyStore trustKeyStore = null;
        try {
            CertificateFactory cerFactory = CertificateFactory.getInstance("X.509");
            trustKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null sets up an empty store; setCertificateEntry throws on a store that
            // was never loaded.
            trustKeyStore.load(null, null);
            InputStream caInput = null;
            for(int i = 0; i < caCertInputStream.length; i++){
                caInput = caCertInputStream[i];
                java.security.cert.Certificate cert = cerFactory.generateCertificate(caInput);
                trustKeyStore.setCertificateEntry(String.valueOf(i), cert);
                if(caInput != null){
                    caInput.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Streams are closed here on both success and failure; closing a stream already closed
            // in the loop is tolerated.
            if (caCertInputStream != null) {
                for (InputStream in : caCertInputStream) {
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return trustKeyStore;
    }

    // Use the signed certificate from CA to verify the server certificate
    public static X509TrustManager[] getTrustManager(Context context, @RawRes int certificateId) {
        // Declared outside the try so the finally block can close it whether or not parsing
        // succeeds.
        InputStream input = null;
        Certificate ca;
        try {
            // Load the CA certificate from a raw resource
            CertificateFactory cerFactory = CertificateFactory.getInstance("X.509");
            input = context.getResources().openRawResource(certificateId);
            ca = cerFactory.generateCertificate(input);
            return new X509TrustManager[] {
                    new X509TrustManager() {
                        public void checkServerTrusted(X509Certificate[] chain,
                                                       String authType) throws CertificateException {
                            // Every certificate in the chain must carry a signature made directly
                            // by the loaded CA's key. A leaf signed by an intermediate whose key
                            // differs from the CA's fails verify.
                            for (X509Certificate cert : chain) {
                                // Make sure that it hasn't expired.
                                cert.checkValidity();
                                // Verify the certificate against the CA's public key.
                                try {
                                    cert.verify(ca.getPublicKey());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Wrapping turns any verify failure, such as a bad signature
                                    // or the wrong key, into the exception type the TLS layer
                                    // treats as untrusted.
                                    throw new CertificateException(e);
                                }
                            }
                        }

                        public void checkClientTrusted(X509Certificate[] chain,
                                                       String authType) throws CertificateException {
                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[]{};
                        }
                    }
            };
        } catch (CertificateException e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Fallback when the CA certificate could not be loaded: no server certificate is trusted.
        return new X509TrustManager[] {
                new X509TrustManager() {
                    public void checkClientTrusted(X509Certificate[] chain,
                                                   String authType) throws CertificateException {
                    }

                    public void checkServerTrusted(X509Certificate[] chain,
                                                   String authType) throws CertificateException {
                        throw new CertificateException("CA certificate not available");
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[]{};
                    }
                }
        };
    }

    /**
     * The platform default is looked up on every call, so a default set later through
     * HttpsURLConnection applies here too.
     */
    public static HostnameVerifier getHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }

    /**
     * A host passes only if it equals an entry ignoring case, with no wildcard matching. For
     * example {"a.example"} accepts "A.EXAMPLE" and rejects "b.a.example". An empty array rejects
     * every host.
     */
    public static HostnameVerifier getHostnameVerifier(final String[] str) {
        return  new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                boolean ret = false;
                for(String s : str){
                    if (s.equalsIgnoreCase(hostname)) {
                        ret = true;
                    }
                }
                return ret;
            }
        };
    }

    /**
     * Any failure, including an unknown resource id, is printed and gives null instead of a
     * partial store.
     */
    public static KeyStore getTrustKeyStore(Context mContext,int[] caCertIds) {
        KeyStore trustKeyStore = null;
        try {
            CertificateFactory cerFactory = CertificateFactory.getInstance("X.509");
            trustKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustKeyStore.load(null, null);
            for(int i = 0; i < caCertIds.length; i++){
                InputStream caInput = mContext.getResources().openRawResource(
                        caCertIds[i]);
                java.security.cert.Certificate cert = cerFactory.generateCertificate(caInput);
                // Aliases follow positions in caCertIds, so ids {r1, r2} become entries "0" and
                // "1".
                trustKeyStore.setCertificateEntry(String.valueOf(i), cert);
                if(caInput != null){
                    caInput.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return trustKeyStore;
    }
}
