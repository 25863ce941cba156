package com.google.firebase.inappmessaging

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.billing.PremiumFeature
import app.callbacks2.getFilePathFromUri
import com.google.android.gms.tasks.OnSuccessListener
import vault.gallery.lock.activity.ImportPhotosActivity
import vault.gallery.lock.activity.ImportVideosActivity
import vault.gallery.lock.activity.SettingsActivity

/**
 * Merged callback of several screens, [c] picking the body: as an activity-result callback 0 takes
 * the images picked in ImportPhotosActivity, 1 the videos picked in ImportVideosActivity, 4 the
 * return from the purchase screen opened by SettingsActivity's place-down row; kind 2 only holds
 * IntruderActivity for the intruder list; as a success listener it hands the value to the
 * function in [d].
 */
class a(@JvmField val d: Any?, @JvmField val c: Int) : ActivityResultCallback<Any?>, OnSuccessListener<Any?> {
    override fun onActivityResult(result: Any?) {
        when (c) {
            0 -> {
                val activity = d as ImportPhotosActivity
                val paths = pickedPaths(activity, result)
                if (paths.isNotEmpty()) {
                    activity.finishWithSelection(paths)
                }
            }
            1 -> {
                val activity = d as ImportVideosActivity
                val paths = pickedPaths(activity, result)
                if (paths.isNotEmpty()) {
                    activity.returnSelectedVideos(paths)
                }
            }
            4 -> {
                val activity = d as SettingsActivity
                // Back from the purchase screen: once premium or a trial unlocks the feature, the
                // place-down switch the user asked for is turned on through its own row.
                if ((result as ActivityResult).resultCode == Activity.RESULT_OK &&
                    (activity.sharePreferenceUtils.isPremium() || PremiumFeature.PLACE_DOWN_LOCK.isTrialActive())
                ) {
                    activity.binding.llPlaceDownLock.performClick()
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (d as (Any?) -> Any?).invoke(result)
    }

    /** File paths behind the picked content URIs (a single Uri or a list of them); URIs without a path are left out. */
    private fun pickedPaths(activity: Activity, result: Any?): ArrayList<String> {
        val uris: List<*> = when (result) {
            is Uri -> listOf(result)
            is List<*> -> result
            else -> emptyList<Any>()
        }
        val paths = ArrayList<String>()
        for (uri in uris) {
            val path = getFilePathFromUri(activity, uri as Uri) ?: continue
            paths.add(path)
        }
        return paths
    }
}
