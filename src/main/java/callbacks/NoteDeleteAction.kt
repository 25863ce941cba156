package callbacks

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.dialog.listener.PromptListener
import app.sync.SyncScheduler
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.MainActivity
import vault.gallery.lock.database.file.FileDatabaseClient

/**
 * Prompt actions for the note selected on the notes tab (MainActivity.files): either choice deletes
 * it. Signed in, the row is kept and marked deleted (noteType 1) for the sync; otherwise it is
 * removed. The note file goes in both cases, then the notes list is refreshed.
 */
class NoteDeleteAction(val activity: MainActivity) : PromptListener {
    override fun onActionSelected() {
        deleteNote()
    }

    override fun onDeleteSelected() {
        deleteNote()
    }

    private fun deleteNote() {
        val note = activity.files ?: return
        val context = activity.context
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val fileDao = FileDatabaseClient.getInstance(context).fileDatabase.fileDao
            note.noteType = 1
            if (activity.signedIn) {
                fileDao.update(note)
            } else {
                fileDao.delete(note)
            }
            File(note.newPath + File.separator + note.fileName).delete()
            if (!activity.fromFake) {
                SyncScheduler.scheduleSync(true, context, activity.sharePreferenceUtils)
            }
            withContext(Dispatchers.Main) {
                context.sendBroadcast(Intent(context.resources.getString(R.string.ACTION_REFRESH_DATA)))
            }
        }
    }
}
