/*
 * Plugs Android-specific TLS behaviour into OkHttp by subclassing its Platform. A list of socket
 * adapters, built once at construction, decides how each SSLSocket gets its TLS extensions and
 * reports the negotiated protocol. Certificate chain cleaning uses the platform's trust manager
 * extensions whenever they accept the trust manager. On API 30 and above,
 * getStackTraceForCloseable and logCloseableLeak work as a pair around a CloseGuard, so the object
 * returned by the first must be passed to the second. The file-level suppression lets this code
 * reach OkHttp's internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tls2

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import android.util.CloseGuard
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.Android10SocketAdapter
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import okhttp3.internal.tls.BasicCertificateChainCleaner
import okhttp3.internal.tls.CertificateChainCleaner as c_2
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class AndroidPlatform : Platform() {
    /**
     * The list is ordered by preference. The lookups below take the first adapter whose
     * matchesSocket accepts the socket, so an earlier adapter wins over a later one.
     */
    private val socketAdapters: ArrayList<SocketAdapter>

    init {
        // listOfNotNull drops the Android 10 adapter when buildIfSupported returns null, and the
        // filter then drops any adapter whose isSupported is false.
        socketAdapters =
            listOfNotNull(
                    Android10SocketAdapter.buildIfSupported(),
                    DeferredSocketAdapter(AndroidSocketAdapter.playProviderFactory),
                    DeferredSocketAdapter(ConscryptSocketAdapter.factory),
                    DeferredSocketAdapter(BouncyCastleSocketAdapter.factory)
                    )
                .filterTo(ArrayList()) { it.isSupported() }
    }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): c_2 {
        // The extensions reject trust managers the platform does not support.
        val extensions: X509TrustManagerExtensions? = try {
            X509TrustManagerExtensions(trustManager)
        } catch (e: IllegalArgumentException) {
            null
        }
        // When extensions is null, cleaner stays null and the basic cleaner built from
        // buildTrustRootIndex is returned instead.
        val cleaner: c_2? = if (extensions != null) AndroidCertificateChainCleaner(trustManager, extensions) else null
        return cleaner ?: BasicCertificateChainCleaner(buildTrustRootIndex(trustManager))
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // When no adapter matches, the socket gets no hostname or protocol settings and no error
        // is raised.
        val socketAdapter: SocketAdapter? =
            socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }
        socketAdapter?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val socketAdapter: SocketAdapter? =
            socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }
        // The result is null when no adapter matches or when the matching adapter reports no
        // protocol.
        return socketAdapter?.getSelectedProtocol(sslSocket)
    }

    override fun logCloseableLeak(message: String, stackTrace: Any?) {
        // On API 30 and above, stackTrace must be the CloseGuard returned by
        // getStackTraceForCloseable. Any other value fails the cast.
        if (Build.VERSION.SDK_INT >= 30) {
            (stackTrace as CloseGuard).warnIfOpen()
        } else {
            super.logCloseableLeak(message, stackTrace)
        }
    }

    /**
     * Below API 30 the superclass supplies the value, and logCloseableLeak likewise hands it back
     * to the superclass.
     */
    override fun getStackTraceForCloseable(closer: String): Any? {
        return if (Build.VERSION.SDK_INT >= 30) {
            val closeGuard = CloseGuard()
            closeGuard.open(closer)
            closeGuard
        } else {
            super.getStackTraceForCloseable(closer)
        }
    }

    /**
     * The app's network security policy decides, per host, whether plain HTTP is allowed.
     */
    override fun isCleartextTrafficPermitted(hostname: String): Boolean =
        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)

    companion object {
        // Computed once, when the companion is first loaded. It is true only if
        // IntentFactory.isAndroid() returns true and the device runs API 29 or later.
        val supportsTrustExtensions = IntentFactory.isAndroid() && Build.VERSION.SDK_INT >= 29
    }
}
