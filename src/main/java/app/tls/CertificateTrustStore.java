/*
 * Indexes CA certificates by subject name so that a certificate's issuer can be found by issuer
 * name and confirmed by signature, as okhttp's TrustRootIndex requires. The constructor groups
 * certificates that share a subject into insertion-ordered sets. Lookup picks the set for the
 * certificate's issuer name and tries each candidate's public key in turn. Equality and hash
 * depend only on that map.
 */
package app.tls;

import kotlin.jvm.internal.Intrinsics;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import okhttp3.internal.tls.TrustRootIndex;

public final class CertificateTrustStore implements TrustRootIndex {
    /**
     * Keys are subject names and values are sets of certificates, so a certificate passed twice is
     * stored once.
     */
    public final LinkedHashMap certsByIssuer;

    public CertificateTrustStore(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        LinkedHashMap byIssuer = new LinkedHashMap<>();
        for (X509Certificate x509Certificate : caCerts) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            // Several CAs may share a subject name, so each name maps to a set rather than to one
            // certificate.
            Set set = (Set) byIssuer.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet();
                byIssuer.put(subjectX500Principal, set);
            }
            set.add(x509Certificate);
        }
        certsByIssuer = byIssuer;
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate) {
        Object obj = null;
        Set set = (Set) certsByIssuer.get(x509Certificate.getIssuerX500Principal());
        // No CA carries that subject name, so there is no issuer.
        if (set == null) {
            return null;
        }
        // The issuer is the first candidate whose public key verifies the certificate
        for (Object candidate : set) {
            Certificate aCert = (X509Certificate) candidate;
            boolean verified = false;
            try {
                // verify throws on a wrong key or a bad signature; any exception just moves on to
                // the next candidate.
                x509Certificate.verify(aCert.getPublicKey());
                verified = true;
            } catch (Exception e) {
            }
            if (verified) {
                obj = candidate;
                break;
            }
        }
        // Null when the loop finds no candidate whose key verifies.
        return (X509Certificate) obj;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof CertificateTrustStore) {
            return Intrinsics.areEqual(((CertificateTrustStore) other).certsByIssuer, certsByIssuer);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return certsByIssuer.hashCode();
    }
}
