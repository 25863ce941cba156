/*
 * Signals scan start, fills a list from AudioFolderLoader on the IO dispatcher, adds it to
 * selectedPaths and signals done.
 */
package app.filetransfer

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AddAlbumsCoroutine(model: ImportFolderViewModel, context: Context) {
    model.callback?.onScanStarted()
    val results = ArrayList<Any>()

    withContext(Dispatchers.IO) {
        AudioFolderLoader(context, model, results, null).invoke(this, null)
    }

    if (results.size > 0) {
        // Runs back on the caller's context once withContext has returned.
        model.selectedPaths.addAll(results)
    }

    // Fires even when nothing was found.
    model.callback?.onDone()
}
