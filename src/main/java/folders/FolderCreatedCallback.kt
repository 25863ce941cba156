package folders

import app.folders.FolderListFragment
import java.io.File

/**
 * Called with the new folder once the create-folder dialog has made it; reloads the folder list of
 * the fragment that opened the dialog. kind is the dialog's action code (0 or 1).
 */
class FolderCreatedCallback(val fragment: FolderListFragment, val kind: Int) : (File) -> Unit {
    override fun invoke(folder: File) {
        if (fragment.isAdded) {
            fragment.reload()
        }
    }
}
