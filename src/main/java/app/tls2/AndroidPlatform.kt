package app.tls2

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import android.util.CloseGuard
import app.tls.BasicCertificateChainCleaner
import app.tls.android.AndroidCertificateChainCleaner
import app.tls.android.ConscryptSocketAdapter
import app.tls.android.DelegatingSocketAdapter
import app.tls.android.ModernSocketAdapterFactory
import app.tls.android.ReflectionSocketAdapterFactory
import app.tls.android.SocketAdapter
import app.tls.android.StandardSocketAdapter
import app.util.CollectionUtils
import com.bumptech.glide.c_2
import com.google.firebase.crashlytics.internal.common.d_2
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

/**
 * Android platform hooks that pick a socket adapter for each TLS socket and use the OS cleartext
 * and CloseGuard facilities.
 */
class AndroidPlatform : Platform() {
    private val socketAdapters: ArrayList<SocketAdapter>

    init {
        // Order sets priority, because lookups take the first matching adapter. Conscrypt comes
        // first when present. Unsupported adapters are dropped once, at construction.
        socketAdapters =
            CollectionUtils.toArrayList(
                    if (ConscryptSocketAdapter.isAvailable()) ConscryptSocketAdapter() else null,
                    DelegatingSocketAdapter(StandardSocketAdapter.factory),
                    DelegatingSocketAdapter(ReflectionSocketAdapterFactory.build()),
                    DelegatingSocketAdapter(ModernSocketAdapterFactory.build())
                    )
                .filterTo(ArrayList()) { it.isSupported }
    }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): c_2 {
        // The extensions reject trust managers the platform does not support.
        val extensions: X509TrustManagerExtensions? = try {
            X509TrustManagerExtensions(trustManager)
        } catch (e: IllegalArgumentException) {
            null
        }
        // If the extensions were rejected, chain cleaning falls back to a cleaner built from the
        // trust root index.
        val cleaner: c_2? = if (extensions != null) AndroidCertificateChainCleaner(trustManager, extensions) else null
        return cleaner ?: BasicCertificateChainCleaner(buildTrustRootIndex(trustManager))
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol?>
    ) {
        val socketAdapter: SocketAdapter? =
            socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }
        // When no adapter matches the socket, TLS extensions are left unconfigured and no error is
        // raised.
        socketAdapter?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val socketAdapter: SocketAdapter? =
            socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }
        // Returns null when no adapter matches the socket.
        return socketAdapter?.getSelectedProtocol(sslSocket)
    }

    override fun logCloseableLeak(stackTrace: Any?, message: String) {
        // On API 30 and above, stackTrace must be the CloseGuard returned by
        // createStackTraceForCloseable. Any other value fails the cast.
        if (Build.VERSION.SDK_INT >= 30) {
            (stackTrace as CloseGuard).warnIfOpen()
        } else {
            super.logCloseableLeak(stackTrace, message)
        }
    }

    override fun createStackTraceForCloseable(): Any? {
        return if (Build.VERSION.SDK_INT >= 30) {
            val closeGuard: CloseGuard = d_2.f()
            d_2.m(closeGuard)
            // The guard is the opaque token that is later passed back to logCloseableLeak.
            closeGuard
        } else {
            super.createStackTraceForCloseable()
        }
    }

    override fun isCleartextTrafficPermitted(hostname: String): Boolean =
        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)

    companion object {
        val supportsTrustExtensions = IntentFactory.isAndroid() && Build.VERSION.SDK_INT >= 29
    }
}
