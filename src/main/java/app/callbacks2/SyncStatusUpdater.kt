/*
 * Updates the main screen's premium badge and sync status card, chosen by mode. Mode 0 takes a
 * Boolean and decides whether the premium badge shows and whether the card switches to the
 * cloud-backup prompt. Any other mode takes the sync work's WorkInfo list and maps the first
 * entry's state to a card colour, icon and text. Both modes only write to the activity's binding
 * and, for some states, its signedIn field.
 */
package app.callbacks2

import android.graphics.Color
import android.view.View
import androidx.work.WorkInfo
import app.billing.PremiumFeature
import com.google.android.gms.auth.api.signin.GoogleSignIn
import vault.gallery.lock.R
import vault.gallery.lock.activity.MainActivity

class SyncStatusUpdater(
    private val mode: Int,
    private val activity: MainActivity
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // The badge is hidden when p1 is true or the FOLDER_STYLE trial is active; p1
                // false with no trial shows it. A null p1 fails the cast.
                val showCloudBackup = !(p1 as Boolean || PremiumFeature.FOLDER_STYLE.isTrialActive())
                activity.binding.ivSyncPremium.visibility = if (showCloudBackup) View.VISIBLE else View.GONE
                // The card switches to the cloud-backup prompt only when p1 is false and the
                // CLOUD_BACKUP trial is inactive; otherwise the card is left as it was.
                if (!(p1 as Boolean) && !PremiumFeature.CLOUD_BACKUP.isTrialActive()) {
                    activity.binding.ivSyncStatus.setImageResource(R.drawable.cloud_error)
                    activity.binding.cardSyncStatus.setCardBackgroundColor(Color.parseColor("#FF6D99"))
                    activity.binding.tvSyncStatus.setText(R.string.cloud_backup)
                }
            }
            else -> {
                val it = p1 as List<WorkInfo>?
                if (it != null && it.size > 0) {
                    val workInfo = it[0]
                    // Without premium the real state is ignored and BLOCKED is used, so a
                    // non-premium user always sees the cloud-backup prompt.
                    val state = if (activity.sharePreferenceUtils.isPremium()) {
                        workInfo.state
                    } else {
                        WorkInfo.State.BLOCKED
                    }
                    // All six WorkInfo states have a branch; RUNNING uses the same card colour as
                    // a completed, unpaused sync.
                    if (state == WorkInfo.State.RUNNING) {
                        activity.binding.cardSyncStatus.setCardBackgroundColor(Color.parseColor("#41D068"))
                        activity.binding.ivSyncStatus.setImageResource(R.drawable.cloud_sync_running)
                        activity.binding.tvSyncStatus.setText(R.string.sync_running)
                    } else if (state == WorkInfo.State.SUCCEEDED) {
                        // On success and on cancellation, sign-in is read again from the last
                        // Google account and stored on the activity before it is used here.
                        activity.signedIn =
                            GoogleSignIn.getLastSignedInAccount(activity.context) != null
                        if (activity.signedIn) {
                            // A paused sync shows the pause state even though the work itself
                            // succeeded.
                            if (activity.sharePreferenceUtils.isSyncPaused) {
                                activity.binding.cardSyncStatus.setCardBackgroundColor(Color.parseColor("#FFB615"))
                                activity.binding.ivSyncStatus.setImageResource(R.drawable.cloud_sync_pause)
                                activity.binding.tvSyncStatus.setText(R.string.sync_pause)
                            } else {
                                activity.binding.cardSyncStatus.setCardBackgroundColor(Color.parseColor("#41D068"))
                                activity.binding.ivSyncStatus.setImageResource(R.drawable.cloud_sync_complete)
                                activity.binding.tvSyncStatus.setText(R.string.sync_complete)
                            }
                        } else {
                            activity.binding.cardSyncStatus.setCardBackgroundColor(Color.parseColor("#FF6D99"))
                            activity.binding.ivSyncStatus.setImageResource(R.drawable.cloud_error)
                            activity.binding.tvSyncStatus.setText(R.string.cloud_backup)
                        }
                    } else if (state == WorkInfo.State.CANCELLED) {
                        // Cancelled work shows as paused for a signed-in user and as the
                        // cloud-backup prompt otherwise.
                        activity.signedIn =
                            GoogleSignIn.getLastSignedInAccount(activity.context) != null
                        if (activity.signedIn) {
                            activity.binding.cardSyncStatus.setCardBackgroundColor(Color.parseColor("#FFB615"))
                            activity.binding.ivSyncStatus.setImageResource(R.drawable.cloud_sync_pause)
                            activity.binding.tvSyncStatus.setText(R.string.sync_pause)
                        } else {
                            activity.binding.ivSyncStatus.setImageResource(R.drawable.cloud_error)
                            activity.binding.cardSyncStatus.setCardBackgroundColor(Color.parseColor("#FF6D99"))
                            activity.binding.tvSyncStatus.setText(R.string.cloud_backup)
                        }
                    } else if (state == WorkInfo.State.ENQUEUED) {
                        // ENQUEUED, FAILED and BLOCKED share the error icon and colour and differ
                        // only in the status string.
                        activity.binding.ivSyncStatus.setImageResource(R.drawable.cloud_error)
                        activity.binding.cardSyncStatus.setCardBackgroundColor(Color.parseColor("#FF6D99"))
                        activity.binding.tvSyncStatus.setText(R.string.waiting_for_wifi)
                    } else if (state == WorkInfo.State.FAILED) {
                        activity.binding.ivSyncStatus.setImageResource(R.drawable.cloud_error)
                        activity.binding.cardSyncStatus.setCardBackgroundColor(Color.parseColor("#FF6D99"))
                        activity.binding.tvSyncStatus.setText(R.string.sync_no_internet)
                    } else if (state == WorkInfo.State.BLOCKED) {
                        activity.binding.ivSyncStatus.setImageResource(R.drawable.cloud_error)
                        activity.binding.cardSyncStatus.setCardBackgroundColor(Color.parseColor("#FF6D99"))
                        activity.binding.tvSyncStatus.setText(R.string.cloud_backup)
                    }
                }
            }
        }
    }

}
