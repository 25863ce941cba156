package app.callback

import androidx.appcompat.app.AppCompatActivity
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import okhttp3.Handshake
import vault.gallery.lock.activity.AppThemeActivity
import vault.gallery.lock.activity.PurchaseNew2Activity
import vault.gallery.lock.activity.PurchaseNewActivity

// Several no-argument lambdas merged into one class; [kind] selects the body that runs.
class DataStoreFactoryLambdas(
    @JvmField val owner: Any,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Kind 4 returns owner as is. Other kinds cast each peer certificate to X509Certificate, which
     * throws on any other type.
     */
    fun certificateList(): List<*> {
        when (kind) {
            4 -> return owner as List<*>
            else -> {
                val handshake = owner as Handshake
                return handshake.peerCertificates.map { it as X509Certificate }
            }
        }
    }

    override fun invoke(): Any? {
        when (kind) {
            // 0 to 3 and 5 were library-internal lazy initialisers (DataStore file registration,
            // saved-state view model, menu source, framework SQLite helper, a provider) whose
            // state is private to those libraries; nothing builds these kinds.
            0, 1, 2, 3, 5 -> throw UnsupportedOperationException("library-internal initializer $kind")
            4 -> {
                return certificateList()
            }
            6 -> {
                return certificateList()
            }
            else -> {
                // Kinds 7 and above run only for their side effect and return Unit.
                invokeUnit()
                return Unit
            }
        }
    }

    fun invokeUnit() {
        when (kind) {
            // 7 was OkHttp's HTTP/2 ping task, whose connection failure path is private to OkHttp;
            // nothing builds this kind.
            7 -> throw UnsupportedOperationException("library-internal ping task")
            8 -> {
                val receiver = owner as AppThemeActivity
                val value: Int = receiver.preference.themeMode
                // Exactly one radio is checked for values 1 to 3; any other value leaves all three
                // unchecked.
                receiver.binding.lightThemeRadio.isChecked = value == 1
                receiver.binding.darkThemeRadio.isChecked = value == 3
                receiver.binding.systemThemeRadio.isChecked = value == 2
            }
            9 -> {
                val receiver = owner as PurchaseNew2Activity
                receiver.handleAction()
            }
            10 -> {
                val receiver = owner as PurchaseNewActivity
                receiver.handleAction()
            }
            else -> {
                // Every kind above 10 just finishes the activity.
                val receiver = owner as AppCompatActivity
                receiver.finish()
            }
        }
    }
}
