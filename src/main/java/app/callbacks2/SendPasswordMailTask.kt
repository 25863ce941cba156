/*
 * Posts the registered email address, a code and the device language as a form, and stores the
 * outcome in activity.mailEvent for the caller to read. If the TLS handshake fails, the request is
 * retried once with a client built from the default trust managers and PlatformHostnameVerifier.
 * Any other failure, on either attempt, stores a failed MailEvent with a fixed message.
 */
package app.callbacks2

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Locale
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.CoroutineScope
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import vault.gallery.lock.activity.ForgetPasswordActivity
import vault.gallery.lock.model.MailEvent

class SendPasswordMailTask(
    val activity: ForgetPasswordActivity,
    val verificationCode: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val email = activity.sharePreferenceUtils.registerEmail
        // The system property vault.recoveryMailUrl, where set, points the post at another endpoint.
        val url = System.getProperty("vault.recoveryMailUrl") ?: try {
            String(
                Base64.decode(
                    "aHR0cHM6Ly9waG90b2tlZXBzYWZlLmNvbS9lbWFpbC9pbmRleC5waHA=".toByteArray(Charset.forName("UTF-8")),
                    Base64.DEFAULT
                ),
                Charsets.UTF_8
            )
        } catch (e: UnsupportedEncodingException) {
            return
        }
        val formBody =
            FormBody.Builder().add("address", email).add("code", verificationCode)
                .add("ln", Locale.getDefault().language)
                .build()
        val request = Request.Builder().url(url).post(formBody).build()
        try {
            // execute blocks the calling thread; ShowMailResultTask runs this task on
            // Dispatchers.IO.
            val response = OkHttpClient().newCall(request).execute()
            activity.mailEvent =
                if (response.isSuccessful) {
                    // A 2xx status keeps the response body text as the message, and any other
                    // status keeps the HTTP reason phrase.
                    MailEvent(true, response.body!!.string())
                } else {
                    MailEvent(false, response.message)
                }
        } catch (ce: SSLHandshakeException) {
            // Retry with a client that uses the platform trust store and host name checks.
            val trustManagers: Array<TrustManager> = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(null as KeyStore?) }.trustManagers
            // If SSLContext setup throws, sc stays null and the retry uses OkHttp's default socket
            // factory, still with the custom hostname verifier.
            var sc: SSLContext? = null
            try {
                sc = SSLContext.getInstance("SSL")
                sc.init(null, trustManagers, SecureRandom())
            } catch (ignored: NoSuchAlgorithmException) {
            } catch (ignored: KeyManagementException) {
            }
            val sslSocketFactory = sc?.socketFactory
            val newBuilder = OkHttpClient.Builder()
            if (sslSocketFactory != null) {
                // OkHttp needs an X509TrustManager to go with a custom socket factory, so the
                // first default trust manager is cast to one.
                newBuilder.sslSocketFactory(
                    sslSocketFactory,
                    trustManagers[0] as X509TrustManager
                )
            }
            newBuilder.hostnameVerifier(PlatformHostnameVerifier())
            try {
                val response = newBuilder.build().newCall(request).execute()
                activity.mailEvent =
                    if (response.isSuccessful) {
                        MailEvent(true, response.body!!.string())
                    } else {
                        MailEvent(false, response.message)
                    }
            } catch (e: Exception) {
                // Every failure of the retry ends here, so the outer catch below only sees
                // non-handshake failures of the first attempt.
                activity.mailEvent = MailEvent(false, "There was a problem in mail send.")
            }
        } catch (e: Exception) {
            activity.mailEvent = MailEvent(false, "There was a problem in mail send.")
        }
    }
}
