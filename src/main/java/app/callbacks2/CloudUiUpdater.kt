/*
 * Maps sync updates onto the views of a CloudActivity's binding, working as a plain (Any?) -> Unit
 * callback. The type given at construction fixes how every later payload is read. With 0 it
 * expects a SyncFileInfo and rewrites the sync message. With 1 it expects a list whose first
 * element is a WorkInfo, and sets the message, status icon, status text and animation. Any other
 * type expects a map of CloudCountData keyed by file type and fills fifteen count fields. Each
 * call reads only its payload and the activity, so calls may come in any order and the latest one
 * sets the views it touches.
 */
package app.callbacks2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import app.upload.SyncFileInfo
import androidx.work.WorkInfo
import vault.gallery.lock.R
import vault.gallery.lock.activity.CloudActivity
import vault.gallery.lock.database.file.CloudCountData

/**
 * A payload of the wrong kind for the chosen type makes a cast in invoke throw ClassCastException,
 * and nothing here catches it.
 */
class CloudUiUpdater(val activity: CloudActivity, val type: Int) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (type) {
            // progress of the file currently being synced
            0 -> {
                val list = data as SyncFileInfo
                // Subtracting one makes SyncFileInfo types 1 to 5 select cases 0 to 4. For
                // example, type 3 with name a.jpg and progress 40 shows "Uploading a.jpg | 40%". A
                // type outside 1 to 5 matches no case and leaves the message as it was.
                when (list.type - 1) {
                    0 -> {
                        activity.binding.tvSyncMessage.setText(R.string.your_files_are_safe_and_protected)
                    }
                    1 -> {
                        activity.binding.tvSyncMessage.text = "Deleting files..."
                    }
                    2 -> {
                        // A progress of 0 drops the percentage, so an upload that has not reported
                        // yet shows just "Uploading a.jpg" rather than "| 0%".
                        if (list.progress == 0)
                            activity.binding.tvSyncMessage.text = "Uploading ${list.name}"
                        else
                            activity.binding.tvSyncMessage.text =
                                "Uploading ${list.name} | ${list.progress}%"
                    }
                    3 -> {
                        activity.binding.tvSyncMessage.text = String.format("Updating %s", list.name)
                    }
                    4 -> {
                        // Same rule as uploads: a progress of 0 shows the name without a
                        // percentage.
                        if (list.progress == 0)
                            activity.binding.tvSyncMessage.text = "Downloading ${list.name}"
                        else
                            activity.binding.tvSyncMessage.text =
                                "Downloading ${list.name} | ${list.progress}%"
                    }
                }
            }
            // state of the sync work
            1 -> {
                // A null or empty list changes nothing; only the first element is read, and any
                // later elements are ignored.
                val data1 = data as List<*>?
                if (data1 != null && data1.isNotEmpty()) {
                    // The message is set from the state number (ordinal + 1): 2 keeps the current
                    // message, 3 sets the protected text, and any other value clears it.
                    when (((data1[0] as WorkInfo).state.ordinal + 1)) {
                        // WorkInfo.State is declared as ENQUEUED, RUNNING, SUCCEEDED, FAILED,
                        // BLOCKED, CANCELLED, so ordinal + 1 gives 1 to 6 in that order; 2 is
                        // RUNNING and 3 is SUCCEEDED.
                        2 -> {
                            // message is left unchanged while running
                        }
                        3 -> activity.binding.tvSyncMessage.setText(R.string.your_files_are_safe_and_protected)
                        else -> activity.binding.tvSyncMessage.setText("")
                    }
                    // The icon and status text are set from that number. 2 is running and shows the
                    // animation. 3 is paused or complete. 6 is paused. 1 is waiting for Wi-Fi. 4
                    // and 5 mean no internet. Any other value leaves the icon, status text and
                    // animation visibility as they were.
                    if (((data1[0] as WorkInfo).state.ordinal + 1) == 2) {
                        (activity.binding.lav as LottieAnimationView).visibility = View.VISIBLE
                        (activity.binding.ivSyncStatus as ImageView).setImageResource(R.drawable.ic_cloud_sync_running)
                        activity.binding.tvSyncStatus.setText(R.string.sync_status_running)
                    } else if (((data1[0] as WorkInfo).state.ordinal + 1) ==
                            3
                    ) {
                        // A SUCCEEDED state alone does not tell a paused sync from a finished one,
                        // so the stored pause flag from sharePreferenceUtils picks between the
                        // pause and complete icon and text.
                        if (activity.sharePreferenceUtils.isSyncPaused()) {
                            (activity.binding.ivSyncStatus as ImageView).setImageResource(R.drawable.ic_cloud_sync_pause)
                            (activity.binding.lav as LottieAnimationView).visibility = View.INVISIBLE
                            activity.binding.tvSyncStatus.setText(R.string.sync_status_pause)
                        } else {
                            (activity.binding.ivSyncStatus as ImageView).setImageResource(R.drawable.ic_cloud_sync_complete)
                            (activity.binding.lav as LottieAnimationView).visibility = View.INVISIBLE
                            activity.binding.tvSyncStatus.setText(R.string.sync_status_complete)
                        }
                    } else if (((data1[0] as WorkInfo).state.ordinal + 1) ==
                            6
                    ) {
                        (activity.binding.ivSyncStatus as ImageView).setImageResource(R.drawable.ic_cloud_sync_pause)
                        (activity.binding.lav as LottieAnimationView).visibility = View.INVISIBLE
                        // 6 is CANCELLED, which gets the same pause icon and text as a paused
                        // success, without reading the flag.
                        activity.binding.tvSyncStatus.setText(R.string.sync_status_pause)
                    } else if (((data1[0] as WorkInfo).state.ordinal + 1) ==
                            1
                    ) {
                        (activity.binding.ivSyncStatus as ImageView).setImageResource(R.drawable.ic_sync)
                        (activity.binding.lav as LottieAnimationView).visibility = View.INVISIBLE
                        // 1 is ENQUEUED, shown with the plain sync icon and the waiting-for-Wi-Fi
                        // text.
                        activity.binding.tvSyncStatus.setText(R.string.waiting_for_wifi)
                    } else if (((data1[0] as WorkInfo).state.ordinal + 1) ==
                            5
                        || ((data1[0] as WorkInfo).state.ordinal + 1) ==
                            4
                    ) {
                        (activity.binding.ivSyncStatus as ImageView).setImageResource(R.drawable.ic_sync)
                        (activity.binding.lav as LottieAnimationView).visibility = View.INVISIBLE
                        // 5 is BLOCKED and 4 is FAILED; both show the plain sync icon with the
                        // no-internet text.
                        activity.binding.tvSyncStatus.setText(R.string.sync_no_internet)
                    }
                }
            }
            // counts per file type, keyed 1 to 5
            else -> {
                // Each key from 1 to 5 fills that type's total, synced and pending fields from
                // total, completed and remaining. The elvis applies to 0.toString() across the
                // line break, so a missing key or a null count shows "0". For example, a map
                // holding only key 2 leaves types 1, 3, 4 and 5 at "0".
                val map = data as Map<*, *>
                (activity.binding.tvType1Total as TextView).text =
                    (map[1] as CloudCountData?)?.total?.toString() ?: 0
                        .toString()
                (activity.binding.tvType1Synced as TextView).text =
                    (map[1] as CloudCountData?)?.completed?.toString() ?: 0
                        .toString()
                (activity.binding.tvType1Pending as TextView).text =
                    (map[1] as CloudCountData?)?.remaining?.toString() ?: 0
                        .toString()
                (activity.binding.tvType2Total as TextView).text =
                    (map[2] as CloudCountData?)?.total?.toString() ?: 0
                        .toString()
                (activity.binding.tvType2Synced as TextView).text =
                    (map[2] as CloudCountData?)?.completed?.toString() ?: 0
                        .toString()
                (activity.binding.tvType2Pending as TextView).text =
                    (map[2] as CloudCountData?)?.remaining?.toString() ?: 0
                        .toString()
                // Keys are looked up as boxed Int values, so a map keyed by another number type
                // such as Long would match nothing and show "0".
                activity.binding.tvType3Total.text =
                    (map[3] as CloudCountData?)?.total?.toString() ?: 0
                        .toString()
                activity.binding.tvType3Synced.text =
                    (map[3] as CloudCountData?)?.completed?.toString() ?: 0
                        .toString()
                activity.binding.tvType3Pending.text =
                    (map[3] as CloudCountData?)?.remaining?.toString() ?: 0
                        .toString()
                (activity.binding.tvType4Total as TextView).text =
                    (map[4] as CloudCountData?)?.total?.toString() ?: 0
                        .toString()
                activity.binding.tvType4Synced.text =
                    (map[4] as CloudCountData?)?.completed?.toString() ?: 0
                        .toString()
                (activity.binding.tvType4Pending as TextView).text =
                    (map[4] as CloudCountData?)?.remaining?.toString() ?: 0
                        .toString()
                (activity.binding.tvType5Total as TextView).text =
                    (map[5] as CloudCountData?)?.total?.toString() ?: 0
                        .toString()
                (activity.binding.tvType5Synced as TextView).text =
                    (map[5] as CloudCountData?)?.completed?.toString() ?: 0
                        .toString()
                (activity.binding.tvType5Pending as TextView).text =
                    (map[5] as CloudCountData?)?.remaining?.toString() ?: 0
                        .toString()
            }
        }
    }
}
