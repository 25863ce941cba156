/*
 * Finds the trusted root certificate that issued and signed a given certificate by calling a
 * reflective Method on the trust manager. That method must take the certificate and return a
 * TrustAnchor. Two instances are equal exactly when both their trust managers and their Methods
 * are equal.
 */
package app.tls2

import okhttp3.internal.tls.TrustRootIndex
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

class CustomTrustRootIndex(private val trustManager: X509TrustManager,
private val findByIssuerAndSignatureMethod: Method
) :
    TrustRootIndex {
    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        try {
            // An exception thrown inside the invoked method arrives as InvocationTargetException
            // and is read as "no matching root". An access failure is treated as a broken setup
            // and raised as an AssertionError.
            val trustAnchor = findByIssuerAndSignatureMethod.invoke(trustManager, cert)
            return (trustAnchor as TrustAnchor).trustedCert
        } catch (e: IllegalAccessException) {
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            return null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomTrustRootIndex) return false

        if (trustManager != other.trustManager) return false
        if (findByIssuerAndSignatureMethod != other.findByIssuerAndSignatureMethod) return false

        return true
    }

    override fun hashCode(): Int {
        // Both fields are combined with the usual 31 multiplier, matching the two fields that
        // equals compares.
        var result = trustManager.hashCode()
        result = 31 * result + findByIssuerAndSignatureMethod.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomTrustRootIndex(trustManager=$trustManager, findByIssuerAndSignatureMethod=$findByIssuerAndSignatureMethod)"
    }
}
