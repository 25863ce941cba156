/*
 * Checks Play for an app update and either prompts to install one that is already downloaded or
 * starts the Play update flow. run works in two guarded phases. The first gets the update manager,
 * registers the main activity for install-state callbacks and fetches update info off the main
 * thread. The second decides what to do with that info. A failure in either phase is only logged,
 * and the check ends quietly.
 */
package app.callbacks2

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.util.AbstractMessageStream
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import timber.log.Timber
import vault.gallery.lock.R
import vault.gallery.lock.activity.MainActivity

/** Launched as a coroutine block; [completion] is the launcher's and is not kept. */
class AppUpdateCheckTask(
    private val fragment: FragmentActivity,
    private val mainActivity: MainActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    companion object {
        /** The Play update manager the check and the update snackbar use; null takes Play's own. */
        @JvmField var manager: AppUpdateManager? = null
    }

    suspend fun run() {
        val updateInfo: AppUpdateInfo
        val appUpdateManager: AppUpdateManager

        try {
            // The activity is registered before the info is fetched, so install-state changes from
            // a flexible download started below reach it.
            appUpdateManager  = manager ?: AppUpdateManagerFactory.create(fragment)
            appUpdateManager.registerListener(mainActivity)
            // Tasks.await blocks the calling thread, so it runs on the IO dispatcher; a failed or
            // cancelled Task comes out as an exception caught below.
            updateInfo = withContext(Dispatchers.IO) {
                Tasks.await(appUpdateManager.appUpdateInfo)
            }
        } catch (e: Exception) {
            Timber.e("App update check failed -> %s", e.message)
            return
        }

        try {
            // 1) Update already downloaded → show snackbar/ prompt
            if (updateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                mainActivity.showUpdateSnackbar()
                return
            }

            // 2) Decide if update is available & which policy
            val updateAvailability =  updateInfo.updateAvailability()
            // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS is treated like an available update, so the
            // flow is started for it as well.
            val isUpdateAvailable = updateAvailability == UpdateAvailability.UPDATE_AVAILABLE ||
                    updateAvailability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS

            if (!isUpdateAvailable) return

            val forceUpdate = FirebaseRemoteConfig.getInstance().getBoolean("isImmediateUpdate")
            // IMMEDIATE needs both Play's permission and the remote flag. For example, IMMEDIATE
            // allowed with the flag false gives FLEXIBLE; false is also what getBoolean returns
            // when the key is absent.
            val updateType = if (updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) && forceUpdate)
                AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE

            // The shared flag is set and the broadcast is sent before the update flow is started.
            AbstractMessageStream.serverRunning = true
            val broadcastIntent = Intent()
            broadcastIntent.action = fragment.resources.getString(R.string.exclude_from_relock)
            fragment.sendBroadcast(broadcastIntent)
            // 526 is the request code that comes back with the flow's outcome in the activity's
            // result callback.
            appUpdateManager.startUpdateFlowForResult(updateInfo, updateType, fragment,
                526
            )

        } catch (e: Exception) {
            Timber.e("App update check failed -> %s", e.message)
        }
    }


}
