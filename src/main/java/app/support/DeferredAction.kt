/*
 * Bundles several deferred callbacks behind one no-argument function selected by kind. Kind 0
 * returns the preferences DataStore file location. Kind 1 passes received HTTP/2 settings to the
 * connection listener, and kind 2 hands a new stream to it. Any other kind processes a
 * permission-request result for an InvisibleFragment, updating its granted and denied sets and
 * then either finishing the task or handing off to an explain-reason or forward-to-settings
 * callback.
 */
package app.support

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate
import com.permissionx.guolindev.request.InvisibleFragment
import kotlin.jvm.internal.Ref
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import app.tls2.Platform
import java.io.File
import java.io.IOException

class DeferredAction(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?,
) : () -> Any {
    private fun runAction() {
        when (kind) {
            1 -> {
                val connection = target as Http2Connection
                // The settings arrive wrapped in a Ref.ObjectRef holder and are unwrapped here.
                val settings = (payload as Ref.ObjectRef<*>).element as Settings
                connection.listener.onSettings(connection, settings)
            }
            2 -> {
                val stream = payload as Http2Stream
                val connection = target as Http2Connection
                try {
                    connection.listener.onStream(stream)
                } catch (e: IOException) {
                    // A listener IOException is logged through Platform with the connection name,
                    // and the stream is then closed with PROTOCOL_ERROR.
                    Platform.get().log(
                        "Http2Connection.Listener failure for " + connection.connectionName,
                        4,
                        e,
                    )
                    try {
                        // A failure while closing is ignored, so only the listener error is
                        // logged.
                        stream.close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (_: IOException) {
                    }
                }
            }
            else -> {
                val fragment = target as InvisibleFragment
                val grantResults = payload as Map<String, Boolean>
                // When checkForGC returns false, the result is dropped and nothing changes.
                if (fragment.checkForGC()) {
                    // The granted set is rebuilt from this result on every callback.
                    fragment.pb.grantedPermissions.clear()
                    val showReasonList = ArrayList<String>()
                    val forwardList = ArrayList<String>()
                    // A granted permission leaves both denied sets, a denial that still allows a
                    // rationale goes to showReasonList and deniedPermissions, and a denial without
                    // a rationale moves from deniedPermissions to permanentDeniedPermissions and
                    // forwardList.
                    for (entry in grantResults.entries) {
                        val permission = entry.key
                        if (entry.value) {
                            fragment.pb.grantedPermissions.add(permission)
                            fragment.pb.deniedPermissions.remove(permission)
                            fragment.pb.permanentDeniedPermissions.remove(permission)
                        } else if (fragment.shouldShowRequestPermissionRationale(permission)) {
                            showReasonList.add(permission)
                            fragment.pb.deniedPermissions.add(permission)
                        } else {
                            forwardList.add(permission)
                            fragment.pb.permanentDeniedPermissions.add(permission)
                            fragment.pb.deniedPermissions.remove(permission)
                        }
                    }
                    val deniedList = ArrayList<String>()
                    deniedList.addAll(fragment.pb.deniedPermissions)
                    deniedList.addAll(fragment.pb.permanentDeniedPermissions)
                    // Permissions may have been granted meanwhile, e.g. through the settings screen.
                    for (permission in deniedList) {
                        // A result of 0 is PackageManager.PERMISSION_GRANTED, so that permission
                        // moves from denied to granted.
                        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == 0) {
                            fragment.pb.deniedPermissions.remove(permission)
                            fragment.pb.grantedPermissions.add(permission)
                        }
                    }
                    // For example, if 3 normal permissions were requested and all 3 ended up
                    // granted, the task finishes and no callback runs.
                    if (fragment.pb.grantedPermissions.size == fragment.pb.normalPermissions.size) {
                        fragment.task.finish()
                        return
                    }
                    var shouldFinish = true
                    // The explain-reason callback takes priority; it stashes the permanent denials
                    // in tempPermanentDeniedPermissions so a later pass can still forward them.
                    // The forward-to-settings callback runs only otherwise, when either this
                    // result or an earlier stash holds permanent denials, and it clears the stash
                    // first.
                    if (fragment.pb.explainReasonCallback != null && showReasonList.isNotEmpty()) {
                        val explainReasonCallback = fragment.pb.explainReasonCallback!!
                        explainReasonCallback.onExplainReason(
                            fragment.task.explainScope,
                            ArrayList(fragment.pb.deniedPermissions),
                        )
                        fragment.pb.tempPermanentDeniedPermissions.addAll(forwardList)
                        shouldFinish = false
                    } else if (fragment.pb.forwardToSettingsCallback != null &&
                        (forwardList.isNotEmpty() || fragment.pb.tempPermanentDeniedPermissions.isNotEmpty())
                    ) {
                        fragment.pb.tempPermanentDeniedPermissions.clear()
                        val forwardToSettingsCallback = fragment.pb.forwardToSettingsCallback!!
                        forwardToSettingsCallback.onForwardToSettings(
                            fragment.task.forwardScope,
                            ArrayList(fragment.pb.permanentDeniedPermissions),
                        )
                        shouldFinish = false
                    }
                    // The task finishes when no callback took over, or when the callback never set
                    // showDialogCalled; the flag is then reset for the next round.
                    if (shouldFinish || !fragment.pb.showDialogCalled) {
                        fragment.task.finish()
                    }
                    fragment.pb.showDialogCalled = false
                }
            }
        }
    }

    override fun invoke(): Any {
        // For example, a delegate named "settings" resolves to
        // filesDir/datastore/settings.preferences_pb under the application context.
        if (kind == 0) {
            // Location of the preferences DataStore file.
            val context = target as Context
            val name = (payload as PreferenceDataStoreSingletonDelegate).name
            val fileName = "$name.preferences_pb"
            return File(context.applicationContext.filesDir, "datastore/$fileName")
        }
        // Every kind other than 0 returns Unit after its action runs.
        runAction()
        return Unit
    }
}
