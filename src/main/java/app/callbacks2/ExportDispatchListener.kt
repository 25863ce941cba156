/*
 * Routes a chosen export folder to one of three coroutine tasks by kind. The host is cast to the
 * activity type that task needs, and each task is launched on a new main-dispatcher scope.
 */
package app.callbacks2

import app.dialog.listener.FolderSelectListener2
import app.dialog.listener.LockOptionsDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.activity.SlideShowActivity
import vault.gallery.lock.activity.SlideShowNativeActivity
import vault.gallery.lock.activity.VideoPreviewActivity
import vault.gallery.lock.model.ExportFolderModel

class ExportDispatchListener(
    private val dialog: LockOptionsDialog,
    private val host: BaseActivity,
    private val kind: Int
) : FolderSelectListener2 {
    override fun onFolderSelected(model: ExportFolderModel) {
        // kind 0 needs a SlideShowActivity, 1 a SlideShowNativeActivity, and any other value a
        // VideoPreviewActivity; a host of another type makes the cast throw ClassCastException.
        when (kind) {
            0 -> {
                val task = SlideShowExportTask(dialog, host as SlideShowActivity, model)
                CoroutineScope(Dispatchers.Main).launch { task.run() }
            }
            1 -> {
                val task = ExportFolderCoroutine(dialog, host as SlideShowNativeActivity, model)
                CoroutineScope(Dispatchers.Main).launch { task.run() }
            }
            else -> {
                // Only this branch dismisses the dialog before launching; SlideShowExportTask
                // dismisses it itself after its export returns.
                dialog.dismiss()
                // Starts false; the video export fills it, and VideoUnhideTask closes the preview
                // only if it ends true.
                val unhidden = Ref.BooleanRef()
                FolderPrivateListActivity.isRunning = false
                val task = VideoUnhideTask(unhidden, host as VideoPreviewActivity, model)
                CoroutineScope(Dispatchers.Main).launch { task.run() }
            }
        }
    }
}
