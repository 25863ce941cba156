/*
 * Runs MediaFileLoader with argument 1 on the IO dispatcher and returns its list.
 */
package app.filetransfer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.MediaFileLoader

suspend fun WaitForResultCoroutine(): List<Any> =
    withContext(Dispatchers.IO) {
        MediaFileLoader(1).invoke(this)
    }
