/*
 * Finds the CA certificate that issued a given certificate, for OkHttp's trust root lookup. The
 * constructor groups the CA certificates into insertion-ordered sets keyed by subject name.
 * findByIssuerAndSignature looks up the set for a certificate's issuer name and returns the first
 * member whose public key verifies that certificate's signature. Equality and hash code follow the
 * map alone, so two indexes built from the same certificates compare equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.tls.TrustRootIndex;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CaCertificateIndex implements TrustRootIndex {
    public final Map<X500Principal, Set<X509Certificate>> issuersByPrincipal;

    public CaCertificateIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNull(caCerts, "caCerts");
        Map<X500Principal, Set<X509Certificate>> issuersByPrincipal = new LinkedHashMap<>();
        for (X509Certificate caCert : caCerts) {
            X500Principal principal = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(principal, "caCert.subjectX500Principal");
            // Certificates that share a subject name share one set, so an equal certificate passed
            // twice is stored once, while distinct certificates under one name are all kept for
            // the signature check.
            Set<X509Certificate> certs = issuersByPrincipal.get(principal);
            if (certs == null) {
                certs = new LinkedHashSet<>();
                issuersByPrincipal.put(principal, certs);
            }

            certs.add(caCert);
        }
        this.issuersByPrincipal = issuersByPrincipal;
    }


    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        Intrinsics.checkNotNull(cert, "cert");
        X500Principal principal = cert.getIssuerX500Principal();
        Set<X509Certificate> caCerts = this.issuersByPrincipal.get(principal);
        if (caCerts == null) {
            return null;
        }

        // Candidates are tried in the order they were given to the constructor, and the first one
        // whose key verifies wins.
        for (X509Certificate caCert : caCerts) {
            int verified = 0;
            // Any exception from verify, such as a bad signature or an unusable key, only skips
            // this candidate and moves on to the next.
            try {
                cert.verify(caCert.getPublicKey());
                verified = 1;
            } catch (Exception e) {
                // not signed by this CA
            }

            if (verified == 0) {
                continue;
            }

            return caCert;
        }

        // Null is returned both when no CA has the issuer name and when none of the CAs with that
        // name verifies the signature.
        return null;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (other != this) {
            if (other instanceof CaCertificateIndex && Intrinsics.areEqual(((CaCertificateIndex) other).issuersByPrincipal, this.issuersByPrincipal)) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public int hashCode() {
        return this.issuersByPrincipal.hashCode();
    }
}
