/*
 * Wraps the Play Core suspend extension so callers can await the update info from the given
 * AppUpdateManager.
 */
package app.callbacks2

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.ktx.requestAppUpdateInfo

class RequestUpdateInfoCoroutine(private val manager: AppUpdateManager) {

    suspend fun run(): AppUpdateInfo? {
        return manager.requestAppUpdateInfo()
    }
}
