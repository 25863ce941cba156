package com.google.firebase.inappmessaging

import app.callbacks.SimpleCallback
import app.callbacks2.ExportDispatchListener
import app.callbacks2.SlideShowLoadJob
import app.dialog.listener.LockOptionsDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vault.gallery.lock.activity.SlideShowNativeActivity
import vault.gallery.lock.database.file.Files

/**
 * Runs once the storage permission is granted. Kind 5 (the native slideshow's export button) opens
 * the export-folder picker for the shown photo, as SlideShowInsetsListener does for SlideShowActivity.
 */
class ActivityAction(private val activity: SlideShowNativeActivity, private val kind: Int) : SimpleCallback {
    override fun invoke() {
        // currentIndex must be within photos, or this throws.
        val previousPath = (activity.photos[activity.currentIndex] as Files).previousPath
        val lockOptionsDialog = LockOptionsDialog(activity.context, previousPath)
        lockOptionsDialog.listener = ExportDispatchListener(lockOptionsDialog, activity, 1)
        CoroutineScope(Dispatchers.Main).launch { SlideShowLoadJob(lockOptionsDialog, activity).run() }
    }
}
