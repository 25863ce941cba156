package callbacks

import app.callbacks2.ConfirmActionHandler
import app.dialog.listener.ConfirmListener
import app.dialog.listener.PromptListener
import app.filetransfer.FolderViewModel
import vault.gallery.lock.activity.MainActivity

/**
 * Prompt actions for an empty folder: either choice deletes the selected folder through the view
 * model's folder delete job.
 */
class EmptyFolderDeleteAction(val activity: MainActivity, val data: FolderViewModel) : PromptListener, ConfirmListener {
    override fun onActionSelected() {
        ConfirmActionHandler(0, activity, data).execute()
    }

    override fun onDeleteSelected() {
        ConfirmActionHandler(0, activity, data).execute()
    }

    /** The confirm card's delete button (the empty-folder prompt is a confirm PromptDialog). */
    override fun execute() {
        ConfirmActionHandler(0, activity, data).execute()
    }
}
