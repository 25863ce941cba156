/*
 * Runs a suspend action with its scope and prints any Exception it throws instead of passing it
 * on.
 */
package app.filetransfer

import kotlinx.coroutines.CoroutineScope

class SafeInvokeCoroutine(
    private val action: suspend (CoroutineScope) -> Unit,
    private val scope: CoroutineScope
) {
    suspend fun invoke() {
        try {
            action(scope)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
