/*
 * Invokes block with scope as its receiver and discards any Exception it throws. Other Throwables
 * still propagate to the caller.
 */
package app.filetransfer

import kotlinx.coroutines.CoroutineScope

class SafeInvokeRunner(
    private val block: suspend CoroutineScope.() -> Unit,
    private val scope: CoroutineScope,
) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun run() {
        try {
            block(scope)
        } catch (_: Exception) { }
    }
}
