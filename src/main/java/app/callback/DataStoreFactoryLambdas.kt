package app.callback

import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuSource
import androidx.lifecycle.ViewModelStoreOwner
import holder.ValueHolder
import http2.Http2Session
import java.io.File
import java.io.IOException
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import lifecycle.ViewModelLookup
import provider.ValueProvider
import sqlite.DatabaseOpenHelper
import sqlite.FrameworkOpenHelper
import tls.TlsHandshake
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
                val handshake = owner as TlsHandshake
                return handshake.peerCertificates().map { it as X509Certificate }
            }
        }
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val receiver = owner as FileDataStore
                val file = receiver.produceFile()
                val absolutePath = file.absolutePath
                // The check and the add share one lock, so two stores cannot both register the
                // same absolute path; a second registration throws.
                synchronized(FileDataStore.activeFilesLock) {
                    val activeFiles = FileDataStore.activeFiles
                    if (activeFiles.contains(absolutePath)) {
                        throw IllegalStateException(
                            "There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                        )
                    }
                    activeFiles.add(absolutePath)
                }
                return file
            }
            1 -> {
                val receiver = owner as ViewModelStoreOwner
                return ViewModelLookup.viewModelFor(receiver)
            }
            2 -> {
                val receiver = owner as MenuSource
                return receiver.create()
            }
            3 -> {
                val receiver = owner as FrameworkOpenHelper
                val name = receiver.name
                val helper: SQLiteOpenHelper
                // noBackupFilesDir exists only from API 23. A null name (an in-memory database) or
                // the option being off uses the plain name.
                if (Build.VERSION.SDK_INT >= 23 && name != null && receiver.useNoBackupDirectory) {
                    val noBackupFilesDir = receiver.context.noBackupFilesDir
                    val file = File(noBackupFilesDir, name)
                    helper = DatabaseOpenHelper(
                        receiver.context,
                        file.absolutePath,
                        ValueHolder(null, 26),
                        receiver.callback,
                        receiver.allowDataLossOnRecovery
                    )
                } else {
                    helper = DatabaseOpenHelper(
                        receiver.context,
                        name,
                        ValueHolder(null, 26),
                        receiver.callback,
                        receiver.allowDataLossOnRecovery
                    )
                }

                // The write-ahead flag is set before the helper is handed out.
                helper.setWriteAheadLoggingEnabled(receiver.writeAheadLoggingEnabled)
                return helper
            }
            4 -> {
                return certificateList()
            }
            5 -> {
                val receiver = (owner as ValueProvider).source
                return receiver.get()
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
            7 -> {
                val receiver = owner as Http2Session
                try {
                    // A failed ping fails the whole connection instead of propagating the
                    // IOException.
                    receiver.writer.ping(2, 0, false)
                } catch (e: IOException) {
                    receiver.failConnection(e)
                }
            }
            8 -> {
                val receiver = owner as AppThemeActivity
                val value: Int = receiver.preference.appTheme
                // Exactly one radio is checked for values 1 to 3; any other value leaves all three
                // unchecked.
                receiver.binding.lightThemeRadio.isChecked = value == 1
                receiver.binding.darkThemeRadio.isChecked = value == 2
                receiver.binding.systemThemeRadio.isChecked = value == 3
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
