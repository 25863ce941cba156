package app.callbacks2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import vault.gallery.lock.activity.AllPrivateListActivity
import vault.gallery.lock.database.file.Files

/** Launched as a coroutine block: deletes the selected files under the loading dialog; [completion] is not kept. */
class AllPrivateDeleteTask(
    private val selectedItems: ArrayList<*>,
    completion: Continuation<*>?,
    private val activity: AllPrivateListActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        DeleteSelectedCoroutine(selectedItems as ArrayList<Files>, activity).run()
    }
}
