/*
 * Shows one-based progress, such as 3/10 for counter 2 with ten folders, through onError.
 */
package app.callbacks2

import kotlin.jvm.internal.Ref
import vault.gallery.lock.activity.FolderPrivateListActivity

/**
 * Top-level suspend function: updateCounter
 */
suspend fun updateCounter(activity: FolderPrivateListActivity, counter: Ref.IntRef, folders: ArrayList<*>) {
    activity.onError("${counter.element + 1}/${folders.size}")
}
