/*
 * Same as WaitForResultCoroutine, but passes 2 to MediaFileLoader and returns Any.
 */
package app.filetransfer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.MediaFileLoader

suspend fun WaitForTaskCoroutine(): Any =
    withContext(Dispatchers.IO) {
        MediaFileLoader(2).invoke(this)
    }
