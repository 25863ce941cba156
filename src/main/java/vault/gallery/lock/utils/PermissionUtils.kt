/*
 * Checks and requests Android permissions, with one storage permission chosen by API level.
 * hasPermissions checks each name against the current grant state, and on API 30+ it checks the
 * storage permission as all-files access. requestPermissions calls hasPermissions first, so a set
 * that is already granted goes straight to the success callback. Otherwise it sorts the names into
 * normal and special sets, moves some names between the sets by API level, and passes both sets to
 * a PermissionBuilder with the explain-reason, settings and result handlers.
 */
package vault.gallery.lock.utils

import app.callbacks2.ShareFromGalleryAction
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import app.server.AppContextProvider
import app.callbacks.SimpleCallback
import com.google.android.exoplayer2.trackselection.c_2
import androidx.core.content.ContextCompat
import callbacks.DispatchCallback
import handlers.PermissionSettingsHandler
import com.permissionx.guolindev.dialog.allSpecialPermissions
import com.permissionx.guolindev.request.PermissionBuilder
import kotlin.jvm.internal.Ref
import app.util.AbstractMessageStream

object PermissionUtils {
    @JvmField
    val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Manifest.permission.MANAGE_EXTERNAL_STORAGE
    } else {
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    }

    fun hasPermissions(vararg permissions: String): Boolean {
        // An empty request counts as granted, so requestPermissions with no names goes straight to
        // the success callback.
        if (permissions.isEmpty()) {
            return true
        }
        val appInForeground = MyApplication.appInForeground
        val context = AppContextProvider.getApplication()
        for (permission in permissions) {
            // All-files access is granted through a system setting, not a runtime grant
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && storagePermission == permission) {
                if (!Environment.isExternalStorageManager()) {
                    return false
                }
            } else if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    fun requestPermissions(
        activity: AppCompatActivity, onRequestPermissionSuccess: SimpleCallback?,
        onRequestPermissionFailed: ShareFromGalleryAction?, vararg permissions: String
    ) {
        if (hasPermissions(*permissions)) {
            // Nothing is shown to the user on this path.
            onRequestPermissionSuccess!!.invoke()
        } else {
            val mSinglePermission =
                permissions.size == 1 && storagePermission == permissions[0]
            val oStatusRequest = Ref.BooleanRef()
            AbstractMessageStream.serverRunning = true
            val permissionList = permissions.toList()
            // Linked sets keep the caller's order and drop duplicate names.
            val normalPermissions: MutableSet<String> = LinkedHashSet<String>()
            val specialPermissions: MutableSet<String> = LinkedHashSet<String>()
            val sdkInt = Build.VERSION.SDK_INT
            val targetSdkVersion = activity.getApplicationInfo().targetSdkVersion
            for (permission in permissionList) {
                if (allSpecialPermissions.contains(permission)) {
                    specialPermissions.add(permission)
                } else {
                    normalPermissions.add(permission)
                }
            }
            // On API 29, or on API 30 with a target SDK below 30, background location is requested
            // as an ordinary runtime permission. On API 30 with target 30+, or on later APIs, it
            // stays in the special set.
            if (specialPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) &&
                (sdkInt == 29 || sdkInt == 30 && targetSdkVersion < 30)
            ) {
                specialPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                normalPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
            // Notifications become a runtime permission only when both the device and the target
            // SDK are 33 or higher; otherwise the name stays in the special set.
            if (specialPermissions.contains(Manifest.permission.POST_NOTIFICATIONS) &&
                sdkInt >= 33 && targetSdkVersion >= 33
            ) {
                specialPermissions.remove(Manifest.permission.POST_NOTIFICATIONS)
                normalPermissions.add(Manifest.permission.POST_NOTIFICATIONS)
            }
            val shareHolder =
                PermissionBuilder(activity, null, normalPermissions, specialPermissions)
            // The explain-reason handler is registered after this call, so it is in place before
            // request() starts.
            shareHolder.explainReasonBeforeRequest()
            shareHolder.onExplainRequestReason(
                c_2(mSinglePermission, oStatusRequest, activity)
            )
            shareHolder.onForwardToSettings(PermissionSettingsHandler(activity))
            // request() holds the screen to its present portrait or landscape while the request
            // runs (not on API 26), then runs the chain: normal, background location, overlay,
            // write settings, all-files access, install packages, notifications, body sensors.
            shareHolder.request(DispatchCallback(
                onRequestPermissionSuccess, 6, onRequestPermissionFailed, activity
            ))
        }
    }
}
